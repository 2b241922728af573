package dao;

import roomdb.Database;

/** DAO of the MovieStream table. */
public final class MovieStreamDao {
    public final Database db;

    public MovieStreamDao(Database db) {
        this.db = db;
    }
}
