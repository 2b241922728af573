package dao;

import roomdb.Database;

import java.sql.Connection;
import java.util.List;
import java.util.function.Function;

/** Writes the model, or each model of the list, into the table of its type. */
public final class DaoWriteTask implements Function<Connection, Object> {
    public final Object dao;
    public final int id;
    public final Object value;

    public DaoWriteTask(Object dao, int id, Object value) {
        this.dao = dao;
        this.id = id;
        this.value = value;
    }

    @Override
    public Object apply(Connection c) {
        for (Object model : value instanceof List<?> list ? list : List.of(value)) {
            Database.insert(c, (Record) model);
        }
        return null;
    }
}
