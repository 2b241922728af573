package dao;

import roomdb.Database;

/** DAO of the EpisodeWatchHistory table. */
public final class EpisodeWatchHistoryDao {
    public final Database db;

    public EpisodeWatchHistoryDao(Database db) {
        this.db = db;
    }
}
