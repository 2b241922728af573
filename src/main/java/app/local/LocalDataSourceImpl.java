package app.local;

import androidx.media3.common.t_2;

import com.bumptech.glide.f_2;
import com.mbm_soft.megotvnew.data.local.db.AppDatabase;
import com.mbm_soft.megotvnew.data.local.db.AppDatabase_Impl;
import com.mbm_soft.megotvnew.data.model.EpisodeWatchHistory;
import com.mbm_soft.megotvnew.data.model.ItemSettings;
import com.mbm_soft.megotvnew.data.model.LiveStream;
import com.mbm_soft.megotvnew.data.model.WatchHistory;

import actions.ActionCompletable;
import blocking.BlockingResultObserver;
import completables.CompletableTask;
import mappers.ResultMapper;
import mapping.MappedStream;
import reactive.StreamSource;
import roomdb.Database;
import roomdb.NoArgQuery;
import singles.CallableSingle;
import singles.MappedSingle;
import singles.SingleStream;

import java.util.ArrayList;
import java.util.List;

import dao.CategoryDao;
import dao.ChannelDao;
import dao.DaoWriteTask;
import dao.EpisodeDao;
import dao.EpisodeWatchHistoryDao;
import dao.ItemSettingsDao;
import dao.KeyQuery;
import dao.LimitQuery;
import dao.LiveStreamDao;
import dao.MovieStreamDao;
import dao.SeriesDao;
import dao.SettingsWriteTask;
import dao.ThreeKeyQuery;
import dao.TwoKeyQuery;
import dao.WatchHistoryDao;

/**
 * Implements LocalDataSource over one AppDatabase. Every read and write goes through the db field
 * of the matching DAO, and this class keeps no state of its own.
 */
public final class LocalDataSourceImpl implements LocalDataSource {

    public final AppDatabase database;

    public LocalDataSourceImpl(AppDatabase database) {
        this.database = database;
    }

    @Override
    public android.support.v4.media.session.a_2 getFavouriteMovieStreams() {
        // Methods like this one only build and return the query object. Other methods call f_2.o
        // and hand back a value computed before they return.
        return StreamSource.singleFromQuery((AppDatabase_Impl) database.movieStreamDao().db, new NoArgQuery(27));
    }

    @Override
    public android.support.v4.media.session.a_2 getItemSettings(String itemId, String itemGroup, String itemType) {
        return StreamSource.singleFromQuery((Database) database.itemSettingsDao().db, new ThreeKeyQuery(itemId, itemGroup, itemType, 1));
    }

    @Override
    public android.support.v4.media.session.a_2 searchSeries(String query) {
        return StreamSource.singleFromQuery((Database) database.seriesDao().db, new KeyQuery(query, 4));
    }

    @Override
    public Boolean isInWatchHistory(String itemId, String itemGroup) {
        // The result is cast to Boolean, so whatever f_2.o returns for this query must be a
        // Boolean or a ClassCastException follows.
        return (Boolean) f_2.o((Database) database.watchHistoryDao().db, true, false, new TwoKeyQuery(itemId, itemGroup, 4));
    }

    @Override
    public StreamSource observeCategories() {
        CallableSingle query = StreamSource.singleFromQuery((AppDatabase_Impl) database.categoryDao().db, new NoArgQuery(19));
        ResultMapper mapper = new ResultMapper(29);
        MappedSingle mapped = new MappedSingle(query, mapper, 0);
        return new SingleStream(mapped);
    }

    @Override
    public android.support.v4.media.session.a_2 searchLiveStreams(String query) {
        return StreamSource.singleFromQuery((AppDatabase_Impl) database.liveStreamDao().db, new KeyQuery(query, 6));
    }

    @Override
    public android.support.v4.media.session.a_2 getAllCategories() {
        return StreamSource.singleFromQuery((AppDatabase_Impl) database.categoryDao().db, new NoArgQuery(17));
    }

    @Override
    public StreamSource observeLiveStreamsByCategory(String categoryId) {
        CallableSingle query = StreamSource.singleFromQuery((AppDatabase_Impl) database.liveStreamDao().db, new KeyQuery(categoryId, 7));
        ResultMapper mapper = new ResultMapper(24);
        MappedSingle mapped = new MappedSingle(query, mapper, 0);
        return new SingleStream(mapped);
    }

    @Override
    public void saveWatchHistory(WatchHistory history) {
        WatchHistoryDao watchHistoryDao = database.watchHistoryDao();
        f_2.o((Database) watchHistoryDao.db, false, true, new DaoWriteTask(watchHistoryDao, 9, history));
    }

    @Override
    public void saveCustomOrder(String itemId, String itemGroup, String order) {
        // Custom order is stored as an ordinary ItemSettings row with the type
        // "item_type_custom_order". It then goes through the same write path as saveSettings.
        ItemSettings settings = new ItemSettings(itemId, itemGroup, "item_type_custom_order", order);
        ItemSettingsDao itemSettingsDao = database.itemSettingsDao();
        f_2.o((Database) itemSettingsDao.db, false, true, new SettingsWriteTask(itemSettingsDao, settings, 0));
    }

    @Override
    public StreamSource observeMovieStreamsByCategory(String categoryId) {
        CallableSingle query = StreamSource.singleFromQuery((AppDatabase_Impl) database.movieStreamDao().db, new KeyQuery(categoryId, 10));
        ResultMapper mapper = new ResultMapper(26);
        MappedSingle mapped = new MappedSingle(query, mapper, 0);
        return new SingleStream(mapped);
    }

    @Override
    public void insertLiveStreams(List streams) {
        // Null and empty lists are both skipped, so no write is issued for them.
        if (streams != null && !streams.isEmpty()) {
            LiveStreamDao liveStreamDao = database.liveStreamDao();
            f_2.o((AppDatabase_Impl) liveStreamDao.db, false, true, new DaoWriteTask(liveStreamDao, 6, streams));
        }
    }

    @Override
    public android.support.v4.media.session.a_2 getWatchHistory(String itemId, String itemGroup) {
        return StreamSource.singleFromQuery((Database) database.watchHistoryDao().db, new TwoKeyQuery(itemId, itemGroup, 2));
    }

    @Override
    public void saveSettings(ItemSettings itemSettings) {
        ItemSettingsDao itemSettingsDao = database.itemSettingsDao();
        f_2.o((Database) itemSettingsDao.db, false, true, new SettingsWriteTask(itemSettingsDao, itemSettings, 0));
    }

    @Override
    public void insertMovieStreams(List streams) {
        if (streams != null && !streams.isEmpty()) {
            MovieStreamDao movieStreamDao = database.movieStreamDao();
            f_2.o((AppDatabase_Impl) movieStreamDao.db, false, true, new DaoWriteTask(movieStreamDao, 8, streams));
        }
    }

    @Override
    public void insertSeries(List series) {
        // Unlike insertLiveStreams and insertMovieStreams, there is no null check here, so a null
        // list throws NullPointerException. An empty list returns without touching the database.
        if (series.isEmpty()) {
            return;
        }
        SeriesDao seriesDao = database.seriesDao();
        f_2.o((Database) seriesDao.db, false, true, new DaoWriteTask(seriesDao, 3, series));
    }

    @Override
    public StreamSource observeEpisodes() {
        CallableSingle query = StreamSource.singleFromQuery((AppDatabase_Impl) database.episodeDao().db, new NoArgQuery(25));
        ResultMapper mapper = new ResultMapper(25);
        MappedSingle mapped = new MappedSingle(query, mapper, 0);
        return new SingleStream(mapped);
    }

    @Override
    public void insertCategories(List categories) {
        // A null list throws NullPointerException; an empty list writes nothing.
        if (categories.isEmpty()) {
            return;
        }
        CategoryDao categoryDao = database.categoryDao();
        f_2.o((AppDatabase_Impl) categoryDao.db, false, true, new DaoWriteTask(categoryDao, 5, categories));
    }

    @Override
    public Boolean isMovieFavourite(String streamId) {
        // The group and type strings must match the ones the favourite rows were saved with, or
        // this never finds a match.
        return isFavourite(streamId, "item_group_movie_stream", "item_type_favourite");
    }

    @Override
    public StreamSource observeChannels() {
        CallableSingle query = StreamSource.singleFromQuery((AppDatabase_Impl) database.channelDao().db, new NoArgQuery(10));
        ResultMapper mapper = new ResultMapper(28);
        MappedSingle mapped = new MappedSingle(query, mapper, 0);
        return new SingleStream(mapped);
    }

    @Override
    public List getAllLiveCategories() {
        return (List) f_2.o((AppDatabase_Impl) database.liveCategoryDao().db, true, false, new NoArgQuery(5));
    }

    @Override
    public CompletableTask insertLiveStream(LiveStream liveStream) {
        androidx.media3.exoplayer.analytics.b_2 action = new androidx.media3.exoplayer.analytics.b_2(this, 14, liveStream);
        return new ActionCompletable(1, action);
    }

    @Override
    public android.support.v4.media.session.a_2 observeRecentItems(int limit) {
        return StreamSource.singleFromQuery((Database) database.recentItemDao().db, new LimitQuery(limit, 0));
    }

    @Override
    public void insertEpisodes(List episodes) {
        // A null list throws NullPointerException; an empty list writes nothing.
        if (episodes.isEmpty()) {
            return;
        }
        EpisodeDao episodeDao = database.episodeDao();
        f_2.o((AppDatabase_Impl) episodeDao.db, false, true, new DaoWriteTask(episodeDao, 7, episodes));
    }

    @Override
    public android.support.v4.media.session.a_2 getFavouriteLiveStreams() {
        return StreamSource.singleFromQuery((AppDatabase_Impl) database.liveStreamDao().db, new NoArgQuery(21));
    }

    @Override
    public android.support.v4.media.session.a_2 searchMovieStreams(String query) {
        return StreamSource.singleFromQuery((AppDatabase_Impl) database.movieStreamDao().db, new KeyQuery(query, 9));
    }

    @Override
    public android.support.v4.media.session.a_2 getAllMovieStreams() {
        return StreamSource.singleFromQuery((AppDatabase_Impl) database.movieStreamDao().db, new NoArgQuery(26));
    }

    @Override
    public android.support.v4.media.session.a_2 getEpisodeHistory(String seriesId) {
        return StreamSource.singleFromQuery((Database) database.episodeWatchHistoryDao().db, new KeyQuery(seriesId, 2));
    }

    @Override
    public Boolean hasEpisodeHistory(String seriesId) {
        return (Boolean) f_2.o((Database) database.episodeWatchHistoryDao().db, true, true, new KeyQuery(seriesId, 1));
    }

    @Override
    public android.support.v4.media.session.a_2 getMovieStreamsByCategory(String categoryId) {
        return StreamSource.singleFromQuery((AppDatabase_Impl) database.movieStreamDao().db, new KeyQuery(categoryId, 8));
    }

    @Override
    public android.support.v4.media.session.a_2 getAllLiveStreams() {
        return StreamSource.singleFromQuery((AppDatabase_Impl) database.liveStreamDao().db, new NoArgQuery(20));
    }

    @Override
    public android.support.v4.media.session.a_2 getLiveStreamsByCategory(String categoryId) {
        return StreamSource.singleFromQuery((AppDatabase_Impl) database.liveStreamDao().db, new KeyQuery(categoryId, 5));
    }

    @Override
    public void deleteSettings(ItemSettings itemSettings) {
        ItemSettingsDao itemSettingsDao = database.itemSettingsDao();
        f_2.o((Database) itemSettingsDao.db, false, true, new SettingsWriteTask(itemSettingsDao, itemSettings, 1));
    }

    @Override
    public Boolean hasItemSetting(String itemId, String itemGroup, String itemType) {
        return (Boolean) f_2.o((Database) database.itemSettingsDao().db, true, true, new ThreeKeyQuery(itemId, itemGroup, itemType, 2));
    }

    @Override
    public android.support.v4.media.session.a_2 getAllChannels() {
        return StreamSource.singleFromQuery((AppDatabase_Impl) database.channelDao().db, new NoArgQuery(9));
    }

    @Override
    public android.support.v4.media.session.a_2 getSeriesByCategory(String categoryId) {
        return StreamSource.singleFromQuery((Database) database.seriesDao().db, new KeyQuery(categoryId, 3));
    }

    @Override
    public CompletableTask deleteWatchHistory(String itemId, String itemGroup) {
        return StreamSource.completableFromQuery((Database) database.watchHistoryDao().db, new TwoKeyQuery(itemId, itemGroup, 3));
    }

    @Override
    public Boolean isLiveStreamsEmpty() {
        // The calling thread waits on the observer for the count. The result is true only when the
        // count is exactly 0.
        android.support.v4.media.session.a_2 countQuery = StreamSource.singleFromQuery((Database) database.recentItemDao().db, new NoArgQuery(15));
        BlockingResultObserver observer = new BlockingResultObserver(1);
        countQuery.x(observer);
        return ((Integer) observer.blockingGet()).intValue() == 0;
    }

    @Override
    public void insertWatchHistory(List items) {
        // A null list throws NullPointerException; an empty list writes nothing.
        if (items.isEmpty()) {
            return;
        }
        ChannelDao channelDao = database.channelDao();
        f_2.o((AppDatabase_Impl) channelDao.db, false, true, new DaoWriteTask(channelDao, 2, items));
    }

    @Override
    public android.support.v4.media.session.a_2 getAllEpisodes() {
        return StreamSource.singleFromQuery((AppDatabase_Impl) database.episodeDao().db, new NoArgQuery(23));
    }

    @Override
    public android.support.v4.media.session.a_2 observeRecentLimited(int limit) {
        return StreamSource.singleFromQuery((Database) database.watchHistoryDao().db, new LimitQuery(limit, 1));
    }

    @Override
    public android.support.v4.media.session.a_2 getEpisodeHistoryEntry(String seriesId, String episodeId) {
        return StreamSource.singleFromQuery((Database) database.episodeWatchHistoryDao().db, new TwoKeyQuery(seriesId, episodeId, 0));
    }

    @Override
    public Long getPlaybackPosition(String videoId, String itemGroup) {
        // A null itemGroup throws NullPointerException here. Episode positions are looked up by
        // videoId alone, while every other group is keyed by videoId plus itemGroup.
        boolean isEpisode = itemGroup.equals("item_group_series_episode");
        long defaultPosition = 0L;
        if (isEpisode) {
            Long position = (Long) f_2.o((Database) database.episodeWatchHistoryDao().db, true, false, new KeyQuery(videoId, 0));
            // When no row is stored the result is 0, so callers never receive null. For example,
            // an unseen episode starts at position 0.
            return position != null ? position.longValue() : defaultPosition;
        }
        Long position = (Long) f_2.o((Database) database.watchHistoryDao().db, true, false, new TwoKeyQuery(videoId, itemGroup, 1));
        return position != null ? position.longValue() : defaultPosition;
    }

    @Override
    public void deleteAll() {
        // The three clears run strictly one after another, and each one is awaited before the next
        // starts. They are not wrapped in runInTransaction here. If one step throws, the later
        // tables are left untouched while the earlier ones stay cleared.
        CompletableTask clearWatchHistory = StreamSource.completableFromQuery((Database) database.watchHistoryDao().db, new NoArgQuery(29));
        BlockingResultObserver watchHistoryObserver = new BlockingResultObserver(1);
        clearWatchHistory.subscribe(watchHistoryObserver);
        watchHistoryObserver.blockingGet();
        CompletableTask clearEpisodeHistory = StreamSource.completableFromQuery((Database) database.episodeWatchHistoryDao().db, new NoArgQuery(7));
        BlockingResultObserver episodeHistoryObserver = new BlockingResultObserver(1);
        clearEpisodeHistory.subscribe(episodeHistoryObserver);
        episodeHistoryObserver.blockingGet();
        CompletableTask clearRecentItems = StreamSource.completableFromQuery((Database) database.recentItemDao().db, new NoArgQuery(16));
        BlockingResultObserver recentItemsObserver = new BlockingResultObserver(1);
        clearRecentItems.subscribe(recentItemsObserver);
        recentItemsObserver.blockingGet();
    }

    @Override
    public void runTransaction() {
        androidx.core.app.a_2 task = new androidx.core.app.a_2(21, this);
        // Everything the task does runs inside a single Room transaction, so its writes commit
        // together or not at all.
        database.runInTransaction(task);
    }

    @Override
    public android.support.v4.media.session.a_2 getAllSettings() {
        return StreamSource.singleFromQuery((Database) database.itemSettingsDao().db, new NoArgQuery(8));
    }

    @Override
    public void saveEpisodeHistory(EpisodeWatchHistory episodeHistory) {
        EpisodeWatchHistoryDao episodeWatchHistoryDao = database.episodeWatchHistoryDao();
        f_2.o((Database) episodeWatchHistoryDao.db, false, true, new DaoWriteTask(episodeWatchHistoryDao, 1, episodeHistory));
    }

    @Override
    public Boolean isFavourite(String videoId, String itemGroup, String itemType) {
        return (Boolean) f_2.o((Database) database.itemSettingsDao().db, true, true, new ThreeKeyQuery(videoId, itemGroup, itemType, 0));
    }

    @Override
    public StreamSource observeAllSeries() {
        // This method returns the MappedStream directly, while the other observe methods wrap
        // their mapped query in SingleStream.
        CallableSingle query = StreamSource.singleFromQuery((Database) database.seriesDao().db, new NoArgQuery(14));
        ResultMapper mapper = new ResultMapper(27);
        return new MappedStream(query, mapper);
    }

    @Override
    public android.support.v4.media.session.a_2 getAllSeries() {
        return StreamSource.singleFromQuery((Database) database.seriesDao().db, new NoArgQuery(12));
    }

    @Override
    public Boolean isSeriesFavourite(String seriesId) {
        // The group and type strings must match the ones the favourite rows were saved with.
        return isFavourite(seriesId, "item_group_series_stream", "item_type_favourite");
    }

    @Override
    public void insertBatch(ArrayList models) {
        t_2 task = new t_2(this, 22, models);
        // The whole batch is written in one transaction, so a failure partway leaves none of it
        // applied.
        database.runInTransaction(task);
    }
}
