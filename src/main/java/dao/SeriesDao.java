package dao;

import roomdb.Database;

/** DAO of the Series table. */
public final class SeriesDao {
    public final Database db;

    public SeriesDao(Database db) {
        this.db = db;
    }
}
