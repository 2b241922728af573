package dao;

import roomdb.Database;

/** DAO of the WatchHistory table. */
public final class WatchHistoryDao {
    public final Database db;

    public WatchHistoryDao(Database db) {
        this.db = db;
    }
}
