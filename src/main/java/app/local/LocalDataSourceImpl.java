/*
 * Implements LocalDataSource on top of an AppDatabase, reaching each table through a DAO from the
 * database and passing that DAO's db field to the query helpers. Every Single read is built by
 * RxRoom.singleFromQuery from a small query object: NoArgQuery, KeyQuery, TwoKeyQuery,
 * ThreeKeyQuery or LimitQuery. The observe methods turn such a Single into an Observable, usually
 * mapped through a ResultMapper. Boolean, Long and List results and most writes go through
 * DBUtil.performBlocking or a blocking Rx call on the caller's thread. Batch and multi-step work
 * is handed to the database's runInTransaction.
 */
package app.local;

import com.mbm_soft.megotvnew.data.local.db.AppDatabase;
import com.mbm_soft.megotvnew.data.model.EpisodeWatchHistory;
import com.mbm_soft.megotvnew.data.model.ItemSettings;
import com.mbm_soft.megotvnew.data.model.LiveStream;
import com.mbm_soft.megotvnew.data.model.WatchHistory;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import mappers.ResultMapper;
import roomdb.DBUtil;
import roomdb.NoArgQuery;
import roomdb.RxRoom;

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

public final class LocalDataSourceImpl implements LocalDataSource {

    /**
     * No DAO is kept in a field, so each method asks this database for the DAO it needs at the
     * moment it is called.
     */
    public final AppDatabase database;

    public LocalDataSourceImpl(AppDatabase database) {
        this.database = database;
    }

    @Override
    public Single getFavouriteMovieStreams() {
        // Methods like this one only build and return the query object. Other methods call
        // DBUtil.performBlocking and hand back a value computed before they return.
        return RxRoom.singleFromQuery(database.movieStreamDao().db, new NoArgQuery(27));
    }

    @Override
    public Single getItemSettings(String itemId, String itemGroup, String itemType) {
        // Uses the same id, group and type triple as isFavourite and hasItemSetting, but with a
        // different final ThreeKeyQuery argument, and it returns a Single instead of blocking.
        return RxRoom.singleFromQuery(database.itemSettingsDao().db, new ThreeKeyQuery(itemId, itemGroup, itemType, 1));
    }

    @Override
    public Single searchSeries(String query) {
        return RxRoom.singleFromQuery(database.seriesDao().db, new KeyQuery(query, 4));
    }

    @Override
    public Boolean isInWatchHistory(String itemId, String itemGroup) {
        // The result is cast to Boolean, so whatever DBUtil.performBlocking returns for this query
        // must be a Boolean or a ClassCastException follows.
        return (Boolean) DBUtil.performBlocking(database.watchHistoryDao().db, true, false, new TwoKeyQuery(itemId, itemGroup, 4));
    }

    @Override
    public Observable observeCategories() {
        Single query = RxRoom.singleFromQuery(database.categoryDao().db, new NoArgQuery(19));
        ResultMapper mapper = new ResultMapper(29);
        // A Single converted with toObservable emits at most one value and then completes.
        // Subscribers therefore get the category list once, not a stream of later updates, and a
        // failed query arrives as onError.
        return query.map(mapper).toObservable();
    }

    @Override
    public Single searchLiveStreams(String query) {
        return RxRoom.singleFromQuery(database.liveStreamDao().db, new KeyQuery(query, 6));
    }

    @Override
    public Single getAllCategories() {
        return RxRoom.singleFromQuery(database.categoryDao().db, new NoArgQuery(17));
    }

    @Override
    public Observable observeLiveStreamsByCategory(String categoryId) {
        // getLiveStreamsByCategory reads the same DAO with a different KeyQuery and hands back the
        // unmapped Single. This method adds the ResultMapper step and the Observable wrapper.
        Single query = RxRoom.singleFromQuery(database.liveStreamDao().db, new KeyQuery(categoryId, 7));
        ResultMapper mapper = new ResultMapper(24);
        return query.map(mapper).toObservable();
    }

    @Override
    public void saveWatchHistory(WatchHistory history) {
        WatchHistoryDao watchHistoryDao = database.watchHistoryDao();
        // Unlike deleteWatchHistory, which hands back a Completable, this write runs through
        // DBUtil.performBlocking and gives the caller nothing to subscribe to.
        DBUtil.performBlocking(watchHistoryDao.db, false, true, new DaoWriteTask(watchHistoryDao, 9, history));
    }

    @Override
    public void saveCustomOrder(String itemId, String itemGroup, String order) {
        // The order string becomes the fourth constructor argument of an ItemSettings row typed
        // item_type_custom_order. The row is then written exactly as saveSettings writes, through
        // a SettingsWriteTask with the same final argument 0.
        ItemSettings settings = new ItemSettings(itemId, itemGroup, "item_type_custom_order", order);
        ItemSettingsDao itemSettingsDao = database.itemSettingsDao();
        DBUtil.performBlocking(itemSettingsDao.db, false, true, new SettingsWriteTask(itemSettingsDao, settings, 0));
    }

    @Override
    public Observable observeMovieStreamsByCategory(String categoryId) {
        Single query = RxRoom.singleFromQuery(database.movieStreamDao().db, new KeyQuery(categoryId, 10));
        ResultMapper mapper = new ResultMapper(26);
        return query.map(mapper).toObservable();
    }

    @Override
    public void insertLiveStreams(List streams) {
        // Both null and empty lists are skipped, so no DAO is fetched and no write is attempted.
        if (streams != null && !streams.isEmpty()) {
            LiveStreamDao liveStreamDao = database.liveStreamDao();
            DBUtil.performBlocking(liveStreamDao.db, false, true, new DaoWriteTask(liveStreamDao, 6, streams));
        }
    }

    @Override
    public Single getWatchHistory(String itemId, String itemGroup) {
        return RxRoom.singleFromQuery(database.watchHistoryDao().db, new TwoKeyQuery(itemId, itemGroup, 2));
    }

    @Override
    public void saveSettings(ItemSettings itemSettings) {
        ItemSettingsDao itemSettingsDao = database.itemSettingsDao();
        DBUtil.performBlocking(itemSettingsDao.db, false, true, new SettingsWriteTask(itemSettingsDao, itemSettings, 0));
    }

    @Override
    public void insertMovieStreams(List streams) {
        if (streams != null && !streams.isEmpty()) {
            MovieStreamDao movieStreamDao = database.movieStreamDao();
            DBUtil.performBlocking(movieStreamDao.db, false, true, new DaoWriteTask(movieStreamDao, 8, streams));
        }
    }

    @Override
    public void insertSeries(List series) {
        // Only an empty list is skipped here. Unlike insertLiveStreams and insertMovieStreams, a
        // null list throws NullPointerException at isEmpty, and insertCategories, insertEpisodes
        // and insertWatchHistory behave the same way.
        if (series.isEmpty()) {
            return;
        }
        SeriesDao seriesDao = database.seriesDao();
        DBUtil.performBlocking(seriesDao.db, false, true, new DaoWriteTask(seriesDao, 3, series));
    }

    @Override
    public Observable observeEpisodes() {
        Single query = RxRoom.singleFromQuery(database.episodeDao().db, new NoArgQuery(25));
        ResultMapper mapper = new ResultMapper(25);
        return query.map(mapper).toObservable();
    }

    @Override
    public void insertCategories(List categories) {
        if (categories.isEmpty()) {
            return;
        }
        CategoryDao categoryDao = database.categoryDao();
        DBUtil.performBlocking(categoryDao.db, false, true, new DaoWriteTask(categoryDao, 5, categories));
    }

    @Override
    public Boolean isMovieFavourite(String streamId) {
        // Only settings stored under exactly this group string with type item_type_favourite
        // count, so a favourite saved for the same id under the series group is not found.
        return isFavourite(streamId, "item_group_movie_stream", "item_type_favourite");
    }

    @Override
    public Observable observeChannels() {
        Single query = RxRoom.singleFromQuery(database.channelDao().db, new NoArgQuery(10));
        ResultMapper mapper = new ResultMapper(28);
        return query.map(mapper).toObservable();
    }

    @Override
    public List getAllLiveCategories() {
        // Unchecked cast to a raw List, so the element type is up to the caller. A null result
        // passes through unchanged.
        return (List) DBUtil.performBlocking(database.liveCategoryDao().db, true, false, new NoArgQuery(5));
    }

    @Override
    public Completable insertLiveStream(LiveStream liveStream) {
        // Completable.fromAction runs the action only when the Completable is subscribed to, and
        // again on each further subscription. Nothing is stored if the caller never subscribes.
        InsertLiveStreamAction action = new InsertLiveStreamAction(this, 14, liveStream);
        return Completable.fromAction(action);
    }

    @Override
    public Single observeRecentItems(int limit) {
        // Despite its name, this returns a Single, which yields one result rather than ongoing
        // updates. The limit goes to LimitQuery unchanged.
        return RxRoom.singleFromQuery(database.recentItemDao().db, new LimitQuery(limit, 0));
    }

    @Override
    public void insertEpisodes(List episodes) {
        if (episodes.isEmpty()) {
            return;
        }
        EpisodeDao episodeDao = database.episodeDao();
        DBUtil.performBlocking(episodeDao.db, false, true, new DaoWriteTask(episodeDao, 7, episodes));
    }

    @Override
    public Single getFavouriteLiveStreams() {
        return RxRoom.singleFromQuery(database.liveStreamDao().db, new NoArgQuery(21));
    }

    @Override
    public Single searchMovieStreams(String query) {
        return RxRoom.singleFromQuery(database.movieStreamDao().db, new KeyQuery(query, 9));
    }

    @Override
    public Single getAllMovieStreams() {
        return RxRoom.singleFromQuery(database.movieStreamDao().db, new NoArgQuery(26));
    }

    @Override
    public Single getEpisodeHistory(String seriesId) {
        return RxRoom.singleFromQuery(database.episodeWatchHistoryDao().db, new KeyQuery(seriesId, 2));
    }

    @Override
    public Boolean hasEpisodeHistory(String seriesId) {
        // Like isInWatchHistory, the result is cast straight to Boolean. This call passes true for
        // both flags, where isInWatchHistory passes true then false.
        return (Boolean) DBUtil.performBlocking(database.episodeWatchHistoryDao().db, true, true, new KeyQuery(seriesId, 1));
    }

    @Override
    public Single getMovieStreamsByCategory(String categoryId) {
        return RxRoom.singleFromQuery(database.movieStreamDao().db, new KeyQuery(categoryId, 8));
    }

    @Override
    public Single getAllLiveStreams() {
        return RxRoom.singleFromQuery(database.liveStreamDao().db, new NoArgQuery(20));
    }

    @Override
    public Single getLiveStreamsByCategory(String categoryId) {
        return RxRoom.singleFromQuery(database.liveStreamDao().db, new KeyQuery(categoryId, 5));
    }

    @Override
    public void deleteSettings(ItemSettings itemSettings) {
        ItemSettingsDao itemSettingsDao = database.itemSettingsDao();
        // Uses the same SettingsWriteTask path as saveSettings; only the final argument differs, 1
        // here against 0 there.
        DBUtil.performBlocking(itemSettingsDao.db, false, true, new SettingsWriteTask(itemSettingsDao, itemSettings, 1));
    }

    @Override
    public Boolean hasItemSetting(String itemId, String itemGroup, String itemType) {
        return (Boolean) DBUtil.performBlocking(database.itemSettingsDao().db, true, true, new ThreeKeyQuery(itemId, itemGroup, itemType, 2));
    }

    @Override
    public Single getAllChannels() {
        return RxRoom.singleFromQuery(database.channelDao().db, new NoArgQuery(9));
    }

    @Override
    public Single getSeriesByCategory(String categoryId) {
        return RxRoom.singleFromQuery(database.seriesDao().db, new KeyQuery(categoryId, 3));
    }

    @Override
    public Completable deleteWatchHistory(String itemId, String itemGroup) {
        // The caller gets a Completable to subscribe to or await. deleteAll uses the same helper
        // and blocks on each result itself.
        return RxRoom.completableFromQuery(database.watchHistoryDao().db, new TwoKeyQuery(itemId, itemGroup, 3));
    }

    @Override
    public Boolean isLiveStreamsEmpty() {
        // The calling thread waits for the count. The result is true only when the count is
        // exactly 0.
        Single countQuery = RxRoom.singleFromQuery(database.recentItemDao().db, new NoArgQuery(15));
        // blockingGet rethrows a failed query as an exception on the calling thread. The cast also
        // requires the query to yield an Integer.
        return ((Integer) countQuery.blockingGet()).intValue() == 0;
    }

    @Override
    public void insertWatchHistory(List items) {
        if (items.isEmpty()) {
            return;
        }
        ChannelDao channelDao = database.channelDao();
        // An empty list returns before any DAO is fetched, but a null list throws
        // NullPointerException at isEmpty.
        DBUtil.performBlocking(channelDao.db, false, true, new DaoWriteTask(channelDao, 2, items));
    }

    @Override
    public Single getAllEpisodes() {
        return RxRoom.singleFromQuery(database.episodeDao().db, new NoArgQuery(23));
    }

    @Override
    public Single observeRecentLimited(int limit) {
        // Built the same way as observeRecentItems, but it reads through the watch history DAO and
        // passes 1 rather than 0 as LimitQuery's second argument.
        return RxRoom.singleFromQuery(database.watchHistoryDao().db, new LimitQuery(limit, 1));
    }

    @Override
    public Single getEpisodeHistoryEntry(String seriesId, String episodeId) {
        return RxRoom.singleFromQuery(database.episodeWatchHistoryDao().db, new TwoKeyQuery(seriesId, episodeId, 0));
    }

    @Override
    public Long getPlaybackPosition(String videoId, String itemGroup) {
        // Episodes are looked up by videoId alone in the episode watch history. Every other group
        // is looked up in the watch history by both videoId and itemGroup.
        boolean isEpisode = itemGroup.equals("item_group_series_episode");
        long defaultPosition = 0L;
        if (isEpisode) {
            Long position = (Long) DBUtil.performBlocking(database.episodeWatchHistoryDao().db, true, false, new KeyQuery(videoId, 0));
            // A null result becomes 0L and is boxed back into a Long, while a stored 90000 comes
            // back as 90000.
            return position != null ? position.longValue() : defaultPosition;
        }
        Long position = (Long) DBUtil.performBlocking(database.watchHistoryDao().db, true, false, new TwoKeyQuery(videoId, itemGroup, 1));
        return position != null ? position.longValue() : defaultPosition;
    }

    @Override
    public void deleteAll() {
        // The three completables run one after another, and each is awaited before the next
        // starts. If one fails, blockingAwait throws and the ones after it are never run.
        Completable clearWatchHistory = RxRoom.completableFromQuery(database.watchHistoryDao().db, new NoArgQuery(29));
        clearWatchHistory.blockingAwait();
        Completable clearEpisodeHistory = RxRoom.completableFromQuery(database.episodeWatchHistoryDao().db, new NoArgQuery(7));
        clearEpisodeHistory.blockingAwait();
        Completable clearRecentItems = RxRoom.completableFromQuery(database.recentItemDao().db, new NoArgQuery(16));
        clearRecentItems.blockingAwait();
    }

    @Override
    public void runTransaction() {
        DeleteAllTask task = new DeleteAllTask(21, this);
        database.runInTransaction(task);
    }

    @Override
    public Single getAllSettings() {
        return RxRoom.singleFromQuery(database.itemSettingsDao().db, new NoArgQuery(8));
    }

    @Override
    public void saveEpisodeHistory(EpisodeWatchHistory episodeHistory) {
        EpisodeWatchHistoryDao episodeWatchHistoryDao = database.episodeWatchHistoryDao();
        // hasEpisodeHistory, getEpisodeHistory, getEpisodeHistoryEntry and the episode branch of
        // getPlaybackPosition all read through this same DAO.
        DBUtil.performBlocking(episodeWatchHistoryDao.db, false, true, new DaoWriteTask(episodeWatchHistoryDao, 1, episodeHistory));
    }

    @Override
    public Boolean isFavourite(String videoId, String itemGroup, String itemType) {
        // isMovieFavourite and isSeriesFavourite both end here, each with fixed itemGroup and
        // itemType strings.
        return (Boolean) DBUtil.performBlocking(database.itemSettingsDao().db, true, true, new ThreeKeyQuery(videoId, itemGroup, itemType, 0));
    }

    @Override
    public Observable observeAllSeries() {
        // This method emits each series of the list as its own item, while the other observe
        // methods emit the whole list as one item.
        Single query = RxRoom.singleFromQuery(database.seriesDao().db, new NoArgQuery(14));
        ResultMapper mapper = new ResultMapper(27);
        return query.flattenAsObservable(mapper);
    }

    @Override
    public Single getAllSeries() {
        return RxRoom.singleFromQuery(database.seriesDao().db, new NoArgQuery(12));
    }

    @Override
    public Boolean isSeriesFavourite(String seriesId) {
        // Uses item_group_series_stream, so a favourite stored for the same id under the movie
        // group or another series group is not found.
        return isFavourite(seriesId, "item_group_series_stream", "item_type_favourite");
    }

    @Override
    public void insertBatch(ArrayList models) {
        // The models go into the task together with this data source, and the task runs through
        // runInTransaction instead of DBUtil.performBlocking, which the single-list inserts use.
        InsertBatchTask task = new InsertBatchTask(this, 22, models);
        database.runInTransaction(task);
    }
}
