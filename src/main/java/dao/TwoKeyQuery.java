/*
 * Runs one of five statements chosen by id, binding first and then second to the two placeholders
 * in that order; any other id throws.
 */
package dao;

import com.mbm_soft.megotvnew.data.model.EpisodeWatchHistory;
import com.mbm_soft.megotvnew.data.model.WatchHistory;

import roomdb.Database;

import java.sql.Connection;
import java.util.function.Function;

/** A query on a pair of keys of the watch histories; its id picks which one. */
public final class TwoKeyQuery implements Function<Connection, Object> {
    /**
     * Used by ids 1 to 4, with first as itemId and second as itemGroup, which is WatchHistory's
     * primary key. Each of them therefore touches at most one row; id 3 deletes that row and
     * leaves the same itemId in other groups.
     */
    private static final String ITEM = " FROM WatchHistory WHERE itemId = ? AND itemGroup = ?";

    public final String first;
    public final String second;
    public final int id;

    public TwoKeyQuery(String first, String second, int id) {
        this.first = first;
        this.second = second;
        this.id = id;
    }

    @Override
    public Object apply(Connection c) {
        return switch (id) {
            // Here first is the seriesId and second the episodeId, so callers must pass the series
            // first.
            case 0 -> Database.row(c, EpisodeWatchHistory.class,
                    "SELECT * FROM EpisodeWatchHistory WHERE seriesId = ? AND episodeId = ?", first, second);
            case 1 -> Database.value(c, Long.class, "SELECT position" + ITEM, first, second);
            case 2 -> Database.row(c, WatchHistory.class, "SELECT *" + ITEM, first, second);
            case 3 -> Database.update(c, "DELETE" + ITEM, first, second);
            case 4 -> Database.value(c, Boolean.class, "SELECT EXISTS(SELECT 1" + ITEM + ")", first, second);
            default -> throw new IllegalArgumentException("Unknown query " + id);
        };
    }
}
