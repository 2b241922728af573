package dao;

import roomdb.Database;

/** DAO of the Episode table. */
public final class EpisodeDao {
    public final Database db;

    public EpisodeDao(Database db) {
        this.db = db;
    }
}
