/*
 * Declares the local storage contract for streams, series, episodes, categories, channels, watch
 * history, recent items and per-item settings. Reads come back either as RxJava Single or
 * Observable values, or as plain Boolean, Long and List results. LocalDataSourceImpl computes the
 * plain results before returning and hands the Rx ones to the caller to subscribe to. Writes
 * return void, except insertLiveStream and deleteWatchHistory, which return Completable. The Rx
 * and collection types are raw, so callers must cast the elements they receive.
 */
package app.local;

import com.mbm_soft.megotvnew.data.model.EpisodeWatchHistory;
import com.mbm_soft.megotvnew.data.model.ItemSettings;
import com.mbm_soft.megotvnew.data.model.LiveStream;
import com.mbm_soft.megotvnew.data.model.WatchHistory;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.List;

public interface LocalDataSource {
    Single getFavouriteMovieStreams();

    Single getItemSettings(String itemId, String itemGroup, String itemType);

    Single searchSeries(String query);

    /**
     * Returns a boxed Boolean rather than a Single, and unboxing it into a boolean throws
     * NullPointerException if an implementation ever returns null.
     */
    Boolean isInWatchHistory(String itemId, String itemGroup);

    Observable observeCategories();

    Single searchLiveStreams(String query);

    Single getAllCategories();

    Observable observeLiveStreamsByCategory(String categoryId);

    void saveWatchHistory(WatchHistory history);

    void saveCustomOrder(String itemId, String itemGroup, String order);

    Observable observeMovieStreamsByCategory(String categoryId);

    void insertLiveStreams(List streams);

    Single getWatchHistory(String itemId, String itemGroup);

    void saveSettings(ItemSettings itemSettings);

    void insertMovieStreams(List streams);

    void insertSeries(List series);

    Observable observeEpisodes();

    void insertCategories(List categories);

    Boolean isMovieFavourite(String streamId);

    Observable observeChannels();

    List getAllLiveCategories();

    Completable insertLiveStream(LiveStream liveStream);

    Single observeRecentItems(int limit);

    void insertEpisodes(List episodes);

    Single getFavouriteLiveStreams();

    Single searchMovieStreams(String query);

    Single getAllMovieStreams();

    Single getEpisodeHistory(String seriesId);

    Boolean hasEpisodeHistory(String seriesId);

    Single getMovieStreamsByCategory(String categoryId);

    Single getAllLiveStreams();

    Single getLiveStreamsByCategory(String categoryId);

    void deleteSettings(ItemSettings itemSettings);

    Boolean hasItemSetting(String itemId, String itemGroup, String itemType);

    Single getAllChannels();

    Single getSeriesByCategory(String categoryId);

    Completable deleteWatchHistory(String itemId, String itemGroup);

    Boolean isLiveStreamsEmpty();

    void insertWatchHistory(List items);

    Single getAllEpisodes();

    Single observeRecentLimited(int limit);

    Single getEpisodeHistoryEntry(String seriesId, String episodeId);

    /**
     * LocalDataSourceImpl returns 0 rather than null when no position is found, and it calls
     * equals on itemGroup, so itemGroup must not be null there.
     */
    Long getPlaybackPosition(String videoId, String itemGroup);

    void deleteAll();

    void runTransaction();

    Single getAllSettings();

    void saveEpisodeHistory(EpisodeWatchHistory episodeHistory);

    Boolean isFavourite(String videoId, String itemGroup, String itemType);

    Observable observeAllSeries();

    Single getAllSeries();

    Boolean isSeriesFavourite(String seriesId);

    /**
     * Takes an ArrayList, not a List, so a caller holding another List type has to copy it into an
     * ArrayList first.
     */
    void insertBatch(ArrayList models);
}
