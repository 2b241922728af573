package roomdb;

import java.sql.Connection;
import java.util.function.Function;

/**
 * Stand-in for Room's blocking query helper: applies a block to the database's connection while
 * holding its lock, inside a transaction when asked.
 */
public final class DBUtil {
    private DBUtil() {
    }

    public static Object performBlocking(Database db, boolean readOnly, boolean inTransaction, Function<Connection, Object> block) {
        synchronized (db) {
            if (!inTransaction) {
                return block.apply(db.connection);
            }
            Object[] result = new Object[1];
            db.runInTransaction(() -> result[0] = block.apply(db.connection));
            return result[0];
        }
    }
}
