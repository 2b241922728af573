package dao;

import roomdb.Database;

/** DAO of the LiveStream table. */
public final class LiveStreamDao {
    public final Database db;

    public LiveStreamDao(Database db) {
        this.db = db;
    }
}
