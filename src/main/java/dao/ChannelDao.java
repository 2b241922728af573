package dao;

import roomdb.Database;

/** DAO of the Channel table. */
public final class ChannelDao {
    public final Database db;

    public ChannelDao(Database db) {
        this.db = db;
    }
}
