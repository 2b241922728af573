package dao;

import roomdb.Database;

/** DAO of the RecentItem table. */
public final class RecentItemDao {
    public final Database db;

    public RecentItemDao(Database db) {
        this.db = db;
    }
}
