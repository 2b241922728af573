/*
 * Exercises LocalDataSource against a fresh in-memory AppDatabase_Impl for each test, supplied
 * through the factory's provider. The tests cover each table's writes and reads, favourites kept
 * in ItemSettings, watch and episode histories, clearing with and without a transaction, batch
 * rollback, null and empty lists, playback positions and the factory's provider ids. Reads come
 * back as RxJava sources and are awaited with blocking calls, so every assertion sees a finished
 * query.
 */
package app.local;

import com.mbm_soft.megotvnew.data.local.db.AppDatabase_Impl;
import com.mbm_soft.megotvnew.data.model.*;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import roomdb.Database;
import settings.UserSettingsManager;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class LocalDataSourceTest {
    /**
     * Same text that NoArgQuery binds in its favourite filters, so rows saved with it are the ones
     * favourite reads match.
     */
    private static final String FAVOURITE = "item_type_favourite";
    private AppDatabase_Impl db;
    private LocalDataSource source;

    /**
     * A new ":memory:" database per test means no rows carry over between tests, and every table
     * starts empty.
     */
    @BeforeEach
    void open() {
        db = new AppDatabase_Impl(":memory:");
        source = (LocalDataSource) new LocalDataSourceFactory(() -> db).get();
    }

    /**
     * Stores a favourite row with value "1"; only the id, group and type decide whether favourite
     * reads pick it up.
     */
    private void favourite(String id, String group) {
        source.saveSettings(new ItemSettings(id, group, FAVOURITE, "1"));
    }

    /**
     * Counts rows straight through the connection, so these checks do not depend on the source's
     * own reads.
     */
    private int count(String table) {
        return Database.value(db.connection, Integer.class, "SELECT COUNT(*) FROM " + table);
    }

    @Test
    void liveStreams() {
        LiveStream a = new LiveStream("1", "News One", "c1"), b = new LiveStream("2", "Sport", "c1"), c = new LiveStream("3", "News Two", "c2");
        assertTrue(source.isLiveStreamsEmpty());
        source.insertLiveStreams(List.of(a, b));
        source.insertLiveStream(c).blockingAwait();
        assertFalse(source.isLiveStreamsEmpty());
        assertEquals(List.of(a, b, c), source.getAllLiveStreams().blockingGet());
        assertEquals(List.of(a, b), source.getLiveStreamsByCategory("c1").blockingGet());
        // toList yielding exactly one list shows that the observe call emits the current rows once
        // and then completes; if it never completed, this line would block.
        assertEquals(List.of(List.of(a, b)), source.observeLiveStreamsByCategory("c1").toList().blockingGet());
        // The pattern %News% matches "News One" and "News Two" but not "Sport".
        assertEquals(List.of(a, c), source.searchLiveStreams("News").blockingGet());
        favourite("3", "item_group_live_stream");
        // A movie-group favourite with id 2 must not appear among live favourites, so only c is
        // expected.
        favourite("2", "item_group_movie_stream");
        assertEquals(List.of(c), source.getFavouriteLiveStreams().blockingGet());
    }

    @Test
    void movieStreams() {
        MovieStream a = new MovieStream("1", "Alien", "c1"), b = new MovieStream("2", "Aliens", "c2"), c = new MovieStream("3", "Heat", "c1");
        source.insertMovieStreams(List.of(a, b, c));
        assertEquals(List.of(a, b, c), source.getAllMovieStreams().blockingGet());
        assertEquals(List.of(a, c), source.getMovieStreamsByCategory("c1").blockingGet());
        assertEquals(List.of(List.of(a, c)), source.observeMovieStreamsByCategory("c1").toList().blockingGet());
        // "lien" occurs inside "Alien" and "Aliens" but not inside "Heat".
        assertEquals(List.of(a, b), source.searchMovieStreams("lien").blockingGet());
        favourite("2", "item_group_movie_stream");
        assertEquals(List.of(b), source.getFavouriteMovieStreams().blockingGet());
        assertTrue(source.isMovieFavourite("2"));
    }

    @Test
    void seriesAndEpisodes() {
        Series a = new Series("1", "Dark", "c1"), b = new Series("2", "Darker", "c2"), c = new Series("3", "Lost", "c1");
        source.insertSeries(List.of(a, b, c));
        assertEquals(List.of(a, b, c), source.getAllSeries().blockingGet());
        assertEquals(List.of(a, b, c), source.observeAllSeries().toList().blockingGet());
        assertEquals(List.of(a, c), source.getSeriesByCategory("c1").blockingGet());
        assertEquals(List.of(a, b), source.searchSeries("Dark").blockingGet());
        favourite("3", "item_group_series_stream");
        assertTrue(source.isSeriesFavourite("3"));
        Episode one = new Episode("e1", "1", "Pilot"), two = new Episode("e2", "1", "Two");
        source.insertEpisodes(List.of(one, two));
        assertEquals(List.of(one, two), source.getAllEpisodes().blockingGet());
        assertEquals(List.of(List.of(one, two)), source.observeEpisodes().toList().blockingGet());
    }

    @Test
    void categoriesAndChannels() {
        Category a = new Category("1", "Films"), b = new Category("2", "Shows");
        source.insertCategories(List.of(a, b));
        assertEquals(List.of(a, b), source.getAllCategories().blockingGet());
        assertEquals(List.of(List.of(a, b)), source.observeCategories().toList().blockingGet());
        LiveCategory news = new LiveCategory("1", "News"), sport = new LiveCategory("2", "Sport");
        // insertBatch takes a mutable list of models; these LiveCategory rows go to their own
        // table and are read back as a plain list, not as a reactive source.
        source.insertBatch(new ArrayList<>(List.of(news, sport)));
        assertEquals(List.of(news, sport), source.getAllLiveCategories());
        Channel one = new Channel("1", "One"), two = new Channel("2", "Two");
        // insertWatchHistory receives Channel records here, and getAllChannels reads the same rows
        // back.
        source.insertWatchHistory(List.of(one, two));
        assertEquals(List.of(one, two), source.getAllChannels().blockingGet());
        assertEquals(List.of(List.of(one, two)), source.observeChannels().toList().blockingGet());
    }

    @Test
    void watchHistory() {
        WatchHistory old = new WatchHistory("1", "item_group_movie_stream", 50, 100);
        // Item "1" appears in two groups, and because WatchHistory is keyed by id plus group, both
        // rows are kept.
        WatchHistory late = new WatchHistory("2", "item_group_movie_stream", 70, 300), mid = new WatchHistory("1", "item_group_live_stream", 10, 200);
        source.saveWatchHistory(old);
        source.saveWatchHistory(late);
        source.saveWatchHistory(mid);
        assertEquals(old, source.getWatchHistory("1", "item_group_movie_stream").blockingGet());
        assertEquals(50L, source.getPlaybackPosition("1", "item_group_movie_stream"));
        // With times 100, 300 and 200 and a limit of 2, the newest two are late (300), then mid
        // (200).
        assertEquals(List.of(late, mid), source.observeRecentLimited(2).blockingGet());
        source.deleteWatchHistory("1", "item_group_movie_stream").blockingAwait();
        // Deleting by id and group removes only the movie-group row, and the live-group row with
        // the same id survives.
        assertFalse(source.isInWatchHistory("1", "item_group_movie_stream"));
        assertTrue(source.isInWatchHistory("1", "item_group_live_stream"));
    }

    @Test
    void episodeHistory() {
        EpisodeWatchHistory one = new EpisodeWatchHistory("e1", "s1", 40), two = new EpisodeWatchHistory("e2", "s1", 90);
        source.saveEpisodeHistory(one);
        source.saveEpisodeHistory(two);
        source.saveEpisodeHistory(new EpisodeWatchHistory("e3", "s2", 5));
        // e3 belongs to s2, so only one and two come back for s1.
        assertEquals(List.of(one, two), source.getEpisodeHistory("s1").blockingGet());
        // The series id goes first, then the episode id.
        assertEquals(two, source.getEpisodeHistoryEntry("s1", "e2").blockingGet());
        assertTrue(source.hasEpisodeHistory("s1"));
        // For the series-episode group, the position is read by episode id from episode history,
        // where e2 stored 90.
        assertEquals(90L, source.getPlaybackPosition("e2", "item_group_series_episode"));
    }

    @Test
    void itemSettings() {
        ItemSettings fav = new ItemSettings("7", "item_group_live_stream", FAVOURITE, "1");
        ItemSettings order = new ItemSettings("7", "item_group_live_stream", "item_type_custom_order", "3");
        source.saveSettings(fav);
        // Builds the custom-order row with value "3", equal to order; it coexists with fav because
        // itemType is part of the key.
        source.saveCustomOrder("7", "item_group_live_stream", "3");
        assertEquals(List.of(fav, order), source.getAllSettings().blockingGet());
        assertEquals(order, source.getItemSettings("7", "item_group_live_stream", "item_type_custom_order").blockingGet());
        assertTrue(source.hasItemSetting("7", "item_group_live_stream", FAVOURITE));
        // Deleting by the three ids removes only the favourite row, so isFavourite then reports
        // false.
        source.deleteSettings(fav);
        assertFalse(source.isFavourite("7", "item_group_live_stream", FAVOURITE));
    }

    @Test
    void recentItemsNewestFirstWithLimit() {
        RecentItem a = new RecentItem("1", "g", 10), b = new RecentItem("2", "g", 30), c = new RecentItem("3", "g", 20);
        source.insertBatch(new ArrayList<>(List.of(a, b, c)));
        // Times 10, 30 and 20 with a limit of 2 give b (30), then c (20).
        assertEquals(List.of(b, c), source.observeRecentItems(2).blockingGet());
    }

    /**
     * Puts one row into each of the three history tables so that clearing has something to remove.
     */
    private void fillHistories() {
        source.saveWatchHistory(new WatchHistory("1", "g", 1, 1));
        source.saveEpisodeHistory(new EpisodeWatchHistory("e1", "s1", 1));
        source.insertBatch(new ArrayList<>(List.of(new RecentItem("1", "g", 1))));
    }

    @Test
    void clearing() {
        fillHistories();
        source.deleteAll();
        assertEquals(0, count("WatchHistory") + count("EpisodeWatchHistory") + count("RecentItem"));
        fillHistories();
        source.runTransaction();
        assertEquals(0, count("WatchHistory") + count("EpisodeWatchHistory") + count("RecentItem"));
    }

    @Test
    void failingClearStopsDeleteAllAndRollsBackRunTransaction() {
        fillHistories();
        // Dropping EpisodeWatchHistory makes its clear fail partway through.
        Database.update(db.connection, "DROP TABLE EpisodeWatchHistory");
        assertThrows(RuntimeException.class, source::runTransaction);
        // WatchHistory still holds its row after runTransaction fails, so its clear was rolled
        // back.
        assertEquals(1, count("WatchHistory"));
        assertThrows(RuntimeException.class, source::deleteAll);
        // deleteAll has already cleared WatchHistory when EpisodeWatchHistory fails, and it stops
        // before RecentItem, giving counts of 0 and 1: it clears in that order, without a
        // transaction.
        assertEquals(0, count("WatchHistory"));
        assertEquals(1, count("RecentItem"));
    }

    @Test
    void insertBatchWritesEachModelToItsTableOrNone() {
        LiveStream stream = new LiveStream("1", "One", "c1");
        Category category = new Category("1", "Films");
        // A list that mixes types writes each model to the table of its record type.
        source.insertBatch(new ArrayList<>(List.of(stream, category)));
        assertEquals(List.of(stream), source.getAllLiveStreams().blockingGet());
        assertEquals(List.of(category), source.getAllCategories().blockingGet());
        // The null seriesId breaks Series' NOT NULL key after the MovieStream was already written;
        // the empty MovieStream table afterwards shows the whole batch is undone.
        ArrayList<Object> bad = new ArrayList<>(List.of(new MovieStream("1", "Heat", "c1"), new Series(null, "No key", "c1")));
        assertThrows(RuntimeException.class, () -> source.insertBatch(bad));
        assertEquals(List.of(), source.getAllMovieStreams().blockingGet());
    }

    @Test
    void listsThatAreSkippedOrRefused() {
        // insertLiveStreams accepts null and an empty list without writing, while insertSeries
        // accepts an empty list but throws on null.
        source.insertLiveStreams(null);
        source.insertLiveStreams(List.of());
        source.insertSeries(List.of());
        assertThrows(NullPointerException.class, () -> source.insertSeries(null));
        assertTrue(source.isLiveStreamsEmpty());
    }

    @Test
    void playbackPositionIsZeroWhenNothingIsStored() {
        // The movie-group row for e1 is not used by other groups: both the series-episode and live
        // groups yield 0 rather than failing, while a null group throws.
        source.saveWatchHistory(new WatchHistory("e1", "item_group_movie_stream", 30, 1));
        assertEquals(0L, source.getPlaybackPosition("e1", "item_group_series_episode"));
        assertEquals(0L, source.getPlaybackPosition("e1", "item_group_live_stream"));
        assertThrows(NullPointerException.class, () -> source.getPlaybackPosition("e1", null));
    }

    @Test
    void factoryHandsOutByProviderId() {
        UserSettingsManager settings = new UserSettingsManager();
        LocalDataSourceImpl impl = new LocalDataSourceImpl(db);
        // Provider id 0 builds a new LocalDataSourceImpl over the supplied database on each get,
        // giving distinct instances that share db.
        LocalDataSourceFactory first = new LocalDataSourceFactory(null, () -> db, 0);
        assertNotSame(first.get(), first.get());
        assertSame(db, ((LocalDataSourceImpl) first.get()).database);
        // Ids 1 and 2 hand out the provider's object itself.
        assertSame(settings, new LocalDataSourceFactory(null, () -> settings, 1).get());
        assertSame(impl, new LocalDataSourceFactory(null, () -> impl, 2).get());
        // A null from the provider is refused with NullPointerException, both for id 1 and for id
        // 5.
        assertThrows(NullPointerException.class, () -> new LocalDataSourceFactory(null, () -> null, 1).get());
        assertThrows(NullPointerException.class, () -> new LocalDataSourceFactory(null, () -> null, 5).get());
    }
}
