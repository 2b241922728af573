/*
 * Maps each id to a fixed statement on the connection: full-table reads, a LiveStream row count,
 * two favourite filters and three table clears. The ids are sparse: several pairs share one
 * statement, and unlisted ids such as 0 to 4 or 6 throw IllegalArgumentException.
 */
package roomdb;

import com.mbm_soft.megotvnew.data.model.Category;
import com.mbm_soft.megotvnew.data.model.Channel;
import com.mbm_soft.megotvnew.data.model.Episode;
import com.mbm_soft.megotvnew.data.model.ItemSettings;
import com.mbm_soft.megotvnew.data.model.LiveCategory;
import com.mbm_soft.megotvnew.data.model.LiveStream;
import com.mbm_soft.megotvnew.data.model.MovieStream;
import com.mbm_soft.megotvnew.data.model.Series;

import java.sql.Connection;
import java.util.function.Function;

/** A query without arguments; its id picks which one. */
public final class NoArgQuery implements Function<Connection, Object> {
    /**
     * Keeps only streams whose streamId appears as an itemId in ItemSettings with the given type
     * and group. The group matters, so a movie favourite with id 2 does not make live stream 2 a
     * favourite. The value column is not checked, so a favourite row counts whatever its value.
     */
    private static final String FAVOURITES =
            " WHERE streamId IN (SELECT itemId FROM ItemSettings WHERE itemType = ? AND itemGroup = ?)";

    public final int id;

    public NoArgQuery(int id) {
        this.id = id;
    }

    @Override
    public Object apply(Connection c) {
        return switch (id) {
            case 5 -> Database.rows(c, LiveCategory.class, "SELECT * FROM LiveCategory");
            case 7 -> Database.update(c, "DELETE FROM EpisodeWatchHistory");
            case 8 -> Database.rows(c, ItemSettings.class, "SELECT * FROM ItemSettings");
            case 9, 10 -> Database.rows(c, Channel.class, "SELECT * FROM Channel");
            case 12, 14 -> Database.rows(c, Series.class, "SELECT * FROM Series");
            // COUNT(*) yields 0, not an absent row, for an empty table.
            case 15 -> Database.value(c, Integer.class, "SELECT COUNT(*) FROM LiveStream");
            case 16 -> Database.update(c, "DELETE FROM RecentItem");
            case 17, 19 -> Database.rows(c, Category.class, "SELECT * FROM Category");
            case 20 -> Database.rows(c, LiveStream.class, "SELECT * FROM LiveStream");
            // Arguments follow the placeholder order: the type first, then the group.
            case 21 -> Database.rows(c, LiveStream.class, "SELECT * FROM LiveStream" + FAVOURITES,
                    "item_type_favourite", "item_group_live_stream");
            case 23, 25 -> Database.rows(c, Episode.class, "SELECT * FROM Episode");
            case 26 -> Database.rows(c, MovieStream.class, "SELECT * FROM MovieStream");
            case 27 -> Database.rows(c, MovieStream.class, "SELECT * FROM MovieStream" + FAVOURITES,
                    "item_type_favourite", "item_group_movie_stream");
            case 29 -> Database.update(c, "DELETE FROM WatchHistory");
            default -> throw new IllegalArgumentException("Unknown query " + id);
        };
    }
}
