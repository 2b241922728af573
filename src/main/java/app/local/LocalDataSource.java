package app.local;

import com.mbm_soft.megotvnew.data.model.EpisodeWatchHistory;
import com.mbm_soft.megotvnew.data.model.ItemSettings;
import com.mbm_soft.megotvnew.data.model.LiveStream;
import com.mbm_soft.megotvnew.data.model.WatchHistory;

import completables.CompletableTask;
import reactive.StreamSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Local storage for streams, categories, series, episodes, watch history and per-item settings.
 * Items are identified by an id plus group strings such as "item_group_movie_stream". Settings
 * additionally carry a type string such as "item_type_favourite".
 */
public interface LocalDataSource {
    android.support.v4.media.session.a_2 getFavouriteMovieStreams();

    android.support.v4.media.session.a_2 getItemSettings(String itemId, String itemGroup, String itemType);

    android.support.v4.media.session.a_2 searchSeries(String query);

    Boolean isInWatchHistory(String itemId, String itemGroup);

    StreamSource observeCategories();

    android.support.v4.media.session.a_2 searchLiveStreams(String query);

    android.support.v4.media.session.a_2 getAllCategories();

    StreamSource observeLiveStreamsByCategory(String categoryId);

    void saveWatchHistory(WatchHistory history);

    void saveCustomOrder(String itemId, String itemGroup, String order);

    StreamSource observeMovieStreamsByCategory(String categoryId);

    void insertLiveStreams(List streams);

    android.support.v4.media.session.a_2 getWatchHistory(String itemId, String itemGroup);

    void saveSettings(ItemSettings itemSettings);

    void insertMovieStreams(List streams);

    void insertSeries(List series);

    StreamSource observeEpisodes();

    void insertCategories(List categories);

    Boolean isMovieFavourite(String streamId);

    StreamSource observeChannels();

    /**
     * Returns the list itself, so the query has already run by the time the call returns.
     */
    List getAllLiveCategories();

    CompletableTask insertLiveStream(LiveStream liveStream);

    android.support.v4.media.session.a_2 observeRecentItems(int limit);

    void insertEpisodes(List episodes);

    android.support.v4.media.session.a_2 getFavouriteLiveStreams();

    android.support.v4.media.session.a_2 searchMovieStreams(String query);

    android.support.v4.media.session.a_2 getAllMovieStreams();

    android.support.v4.media.session.a_2 getEpisodeHistory(String seriesId);

    Boolean hasEpisodeHistory(String seriesId);

    android.support.v4.media.session.a_2 getMovieStreamsByCategory(String categoryId);

    android.support.v4.media.session.a_2 getAllLiveStreams();

    android.support.v4.media.session.a_2 getLiveStreamsByCategory(String categoryId);

    void deleteSettings(ItemSettings itemSettings);

    Boolean hasItemSetting(String itemId, String itemGroup, String itemType);

    android.support.v4.media.session.a_2 getAllChannels();

    android.support.v4.media.session.a_2 getSeriesByCategory(String categoryId);

    CompletableTask deleteWatchHistory(String itemId, String itemGroup);

    /**
     * Blocks until the count query finishes. The result is true only for a count of 0.
     */
    Boolean isLiveStreamsEmpty();

    void insertWatchHistory(List items);

    android.support.v4.media.session.a_2 getAllEpisodes();

    android.support.v4.media.session.a_2 observeRecentLimited(int limit);

    android.support.v4.media.session.a_2 getEpisodeHistoryEntry(String seriesId, String episodeId);

    /**
     * Returns 0 when no position is stored. Episodes are matched by id only; other groups are
     * matched by id and group.
     */
    Long getPlaybackPosition(String videoId, String itemGroup);

    /**
     * Clears watch history, episode history and recent items in that order. Each clear finishes
     * before the next one starts.
     */
    void deleteAll();

    void runTransaction();

    android.support.v4.media.session.a_2 getAllSettings();

    void saveEpisodeHistory(EpisodeWatchHistory episodeHistory);

    Boolean isFavourite(String videoId, String itemGroup, String itemType);

    StreamSource observeAllSeries();

    android.support.v4.media.session.a_2 getAllSeries();

    Boolean isSeriesFavourite(String seriesId);

    /**
     * Writes every model in one transaction.
     */
    void insertBatch(ArrayList models);
}
