/*
 * Abstract database that passes its file path to the Database base constructor and requires a
 * subclass to supply a factory method for each of the eleven table DAOs. AppDatabase_Impl is the
 * subclass here; the data source reaches tables through these methods.
 */
package com.mbm_soft.megotvnew.data.local.db;

import dao.CategoryDao;
import dao.ChannelDao;
import dao.EpisodeDao;
import dao.EpisodeWatchHistoryDao;
import dao.ItemSettingsDao;
import dao.LiveCategoryDao;
import dao.LiveStreamDao;
import dao.MovieStreamDao;
import dao.RecentItemDao;
import dao.SeriesDao;
import dao.WatchHistoryDao;
import roomdb.Database;

/** The app's database: one DAO for each table. */
public abstract class AppDatabase extends Database {

    /**
     * Protected, so only a subclass can be built; the path goes unchanged to Database.
     */
    protected AppDatabase(String path) {
        super(path);
    }

    public abstract CategoryDao categoryDao();

    public abstract ChannelDao channelDao();

    public abstract EpisodeDao episodeDao();

    public abstract EpisodeWatchHistoryDao episodeWatchHistoryDao();

    public abstract ItemSettingsDao itemSettingsDao();

    public abstract LiveCategoryDao liveCategoryDao();

    public abstract LiveStreamDao liveStreamDao();

    public abstract MovieStreamDao movieStreamDao();

    public abstract RecentItemDao recentItemDao();

    public abstract SeriesDao seriesDao();

    public abstract WatchHistoryDao watchHistoryDao();
}
