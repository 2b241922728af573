/*
 * Concrete database. After the base constructor takes the path, it runs CREATE TABLE IF NOT EXISTS
 * on the inherited connection for each entry of TABLES, so a new file and an already populated one
 * both end up with all eleven tables. Each DAO method returns a new DAO that holds only this
 * database. The query and write task classes write their SQL against the table and column names
 * declared here, so renaming a column means changing those SQL strings as well.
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

/** AppDatabase over the SQLite file at path (":memory:" for none); creates the tables it lacks. */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Column lists appended to CREATE TABLE IF NOT EXISTS; the primary keys decide what counts as
     * a duplicate. RecentItem and WatchHistory are keyed by itemId and itemGroup, so one id in two
     * groups gives two rows. ItemSettings is keyed by all three ids, so one item can hold a
     * favourite mark and a custom order side by side. NOT NULL on key columns makes a row with a
     * null key fail.
     */
    private static final String[] TABLES = {
        "Category (categoryId TEXT NOT NULL PRIMARY KEY, name TEXT)",
        "LiveCategory (categoryId TEXT NOT NULL PRIMARY KEY, name TEXT)",
        "LiveStream (streamId TEXT NOT NULL PRIMARY KEY, name TEXT, categoryId TEXT)",
        "MovieStream (streamId TEXT NOT NULL PRIMARY KEY, name TEXT, categoryId TEXT)",
        "Series (seriesId TEXT NOT NULL PRIMARY KEY, name TEXT, categoryId TEXT)",
        "Episode (episodeId TEXT NOT NULL PRIMARY KEY, seriesId TEXT, title TEXT)",
        "Channel (channelId TEXT NOT NULL PRIMARY KEY, name TEXT)",
        "RecentItem (itemId TEXT NOT NULL, itemGroup TEXT NOT NULL, time INTEGER NOT NULL, PRIMARY KEY (itemId, itemGroup))",
        "WatchHistory (itemId TEXT NOT NULL, itemGroup TEXT NOT NULL, position INTEGER NOT NULL, time INTEGER NOT NULL, PRIMARY KEY (itemId, itemGroup))",
        "EpisodeWatchHistory (episodeId TEXT NOT NULL PRIMARY KEY, seriesId TEXT, position INTEGER NOT NULL)",
        "ItemSettings (itemId TEXT NOT NULL, itemGroup TEXT NOT NULL, itemType TEXT NOT NULL, value TEXT, PRIMARY KEY (itemId, itemGroup, itemType))",
    };

    public AppDatabase_Impl(String path) {
        super(path);
        // IF NOT EXISTS makes this loop harmless on reopening a file: existing tables and their
        // rows stay as they are.
        for (String table : TABLES) {
            update(connection, "CREATE TABLE IF NOT EXISTS " + table);
        }
    }

    @Override
    public CategoryDao categoryDao() {
        // A fresh DAO on every call; it carries only this database, so repeated calls give
        // distinct objects over the same connection.
        return new CategoryDao(this);
    }

    @Override
    public ChannelDao channelDao() {
        return new ChannelDao(this);
    }

    @Override
    public EpisodeDao episodeDao() {
        return new EpisodeDao(this);
    }

    @Override
    public EpisodeWatchHistoryDao episodeWatchHistoryDao() {
        return new EpisodeWatchHistoryDao(this);
    }

    @Override
    public ItemSettingsDao itemSettingsDao() {
        return new ItemSettingsDao(this);
    }

    @Override
    public LiveCategoryDao liveCategoryDao() {
        return new LiveCategoryDao(this);
    }

    @Override
    public LiveStreamDao liveStreamDao() {
        return new LiveStreamDao(this);
    }

    @Override
    public MovieStreamDao movieStreamDao() {
        return new MovieStreamDao(this);
    }

    @Override
    public RecentItemDao recentItemDao() {
        return new RecentItemDao(this);
    }

    @Override
    public SeriesDao seriesDao() {
        return new SeriesDao(this);
    }

    @Override
    public WatchHistoryDao watchHistoryDao() {
        return new WatchHistoryDao(this);
    }
}
