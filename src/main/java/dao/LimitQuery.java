/*
 * Sorts by time descending and binds limit to the LIMIT placeholder. With times 10, 30 and 20 and
 * a limit of 2, the rows come back as 30, then 20. In SQLite a negative limit means no bound.
 */
package dao;

import com.mbm_soft.megotvnew.data.model.RecentItem;
import com.mbm_soft.megotvnew.data.model.WatchHistory;

import roomdb.Database;

import java.sql.Connection;
import java.util.function.Function;

/** The newest rows first, at most limit of them: id 0 recent items, 1 watch history. */
public final class LimitQuery implements Function<Connection, Object> {
    public final int limit;
    public final int id;

    public LimitQuery(int limit, int id) {
        this.limit = limit;
        this.id = id;
    }

    @Override
    public Object apply(Connection c) {
        return switch (id) {
            case 0 -> Database.rows(c, RecentItem.class, "SELECT * FROM RecentItem ORDER BY time DESC LIMIT ?", limit);
            case 1 -> Database.rows(c, WatchHistory.class, "SELECT * FROM WatchHistory ORDER BY time DESC LIMIT ?", limit);
            default -> throw new IllegalArgumentException("Unknown query " + id);
        };
    }
}
