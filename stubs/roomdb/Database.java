package roomdb;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.lang.reflect.Constructor;
import java.lang.reflect.RecordComponent;

/**
 * Stand-in for Room's database base class: one JDBC connection to SQLite, transactions that a
 * nested call joins, and the statement helpers that the query classes call. One thread at a time.
 */
public abstract class Database {
    public final Connection connection;

    protected Database(String path) {
        this.connection = jdbc(() -> DriverManager.getConnection("jdbc:sqlite:" + path));
    }

    /** Commits when the task ends, rolls back and rethrows when it throws; joins a running one. */
    public synchronized void runInTransaction(Runnable task) {
        jdbc(() -> {
            if (!connection.getAutoCommit()) {
                task.run();
                return null;
            }
            connection.setAutoCommit(false);
            try {
                task.run();
                connection.commit();
            } catch (RuntimeException | Error e) {
                connection.rollback();
                throw e;
            } finally {
                connection.setAutoCommit(true);
            }
            return null;
        });
    }

    /** Runs the statement and returns how many rows it changed. */
    public static int update(Connection connection, String sql, Object... args) {
        return jdbc(() -> {
            try (PreparedStatement statement = bind(connection, sql, args)) {
                return statement.executeUpdate();
            }
        });
    }

    /** Reads every row into a record of the type, its columns in order. */
    public static List<Object> rows(Connection connection, Class<? extends Record> type, String sql, Object... args) {
        return jdbc(() -> {
            Constructor<?> canonical = type.getDeclaredConstructors()[0];
            Class<?>[] types = canonical.getParameterTypes();
            List<Object> rows = new ArrayList<>();
            try (PreparedStatement statement = bind(connection, sql, args); ResultSet result = statement.executeQuery()) {
                while (result.next()) {
                    Object[] values = new Object[types.length];
                    for (int i = 0; i < types.length; i++) {
                        values[i] = types[i] == long.class ? result.getLong(i + 1) : result.getString(i + 1);
                    }
                    rows.add(canonical.newInstance(values));
                }
            }
            return rows;
        });
    }

    /** The first row as a record of the type, or null when there is none. */
    public static Object row(Connection connection, Class<? extends Record> type, String sql, Object... args) {
        List<Object> rows = rows(connection, type, sql, args);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The first column of the first row as the type, or null when there is no row. */
    public static <T> T value(Connection connection, Class<T> type, String sql, Object... args) {
        return jdbc(() -> {
            try (PreparedStatement statement = bind(connection, sql, args); ResultSet result = statement.executeQuery()) {
                return result.next() ? result.getObject(1, type) : null;
            }
        });
    }

    /** Writes the record into the table named after its class, replacing the row with its key. */
    public static void insert(Connection connection, Record model) {
        RecordComponent[] components = model.getClass().getRecordComponents();
        Object[] values = new Object[components.length];
        for (int i = 0; i < components.length; i++) {
            RecordComponent component = components[i];
            values[i] = jdbc(() -> component.getAccessor().invoke(model));
        }
        String marks = "?" + ", ?".repeat(components.length - 1);
        update(connection, "INSERT OR REPLACE INTO " + model.getClass().getSimpleName() + " VALUES (" + marks + ")", values);
    }

    private static PreparedStatement bind(Connection connection, String sql, Object[] args) throws SQLException {
        PreparedStatement statement = connection.prepareStatement(sql);
        for (int i = 0; i < args.length; i++) {
            statement.setObject(i + 1, args[i]);
        }
        return statement;
    }

    private interface Step<T> {
        T run() throws Exception;
    }

    private static <T> T jdbc(Step<T> step) {
        try {
            return step.run();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
