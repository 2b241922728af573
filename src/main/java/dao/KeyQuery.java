/*
 * Runs on a JDBC connection one of ten lookups chosen by id, each binding the single key string as
 * its only parameter. The lookups are an episode's stored position, whether a series has episode
 * history and its rows, and series, live stream or movie stream rows found by category or by name
 * search.
 */
package dao;

import com.mbm_soft.megotvnew.data.model.EpisodeWatchHistory;
import com.mbm_soft.megotvnew.data.model.LiveStream;
import com.mbm_soft.megotvnew.data.model.MovieStream;
import com.mbm_soft.megotvnew.data.model.Series;

import roomdb.Database;

import java.sql.Connection;
import java.util.function.Function;

/** A query on one key: an id, a category or a search text; its id picks which one. */
public final class KeyQuery implements Function<Connection, Object> {
    /**
     * SQLite's || concatenates, so key "News" becomes the pattern %News% and matches any name
     * containing it. The key is bound, not spliced, but a % or _ inside it still acts as a LIKE
     * wildcard.
     */
    private static final String CONTAINS = " WHERE name LIKE '%' || ? || '%'";

    public final String key;
    public final int id;

    public KeyQuery(String key, int id) {
        this.key = key;
        this.id = id;
    }

    @Override
    public Object apply(Connection c) {
        // Ids 5 and 7 run the same category query, and so do 8 and 10; every id outside 0 to 10
        // throws IllegalArgumentException.
        return switch (id) {
            case 0 -> Database.value(c, Long.class, "SELECT position FROM EpisodeWatchHistory WHERE episodeId = ?", key);
            case 1 -> Database.value(c, Boolean.class, "SELECT EXISTS(SELECT 1 FROM EpisodeWatchHistory WHERE seriesId = ?)", key);
            case 2 -> Database.rows(c, EpisodeWatchHistory.class, "SELECT * FROM EpisodeWatchHistory WHERE seriesId = ?", key);
            case 3 -> Database.rows(c, Series.class, "SELECT * FROM Series WHERE categoryId = ?", key);
            case 4 -> Database.rows(c, Series.class, "SELECT * FROM Series" + CONTAINS, key);
            case 5, 7 -> Database.rows(c, LiveStream.class, "SELECT * FROM LiveStream WHERE categoryId = ?", key);
            case 6 -> Database.rows(c, LiveStream.class, "SELECT * FROM LiveStream" + CONTAINS, key);
            case 8, 10 -> Database.rows(c, MovieStream.class, "SELECT * FROM MovieStream WHERE categoryId = ?", key);
            case 9 -> Database.rows(c, MovieStream.class, "SELECT * FROM MovieStream" + CONTAINS, key);
            default -> throw new IllegalArgumentException("Unknown query " + id);
        };
    }
}
