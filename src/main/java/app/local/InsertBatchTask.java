package app.local;

import dao.DaoWriteTask;
import roomdb.DBUtil;

import java.util.List;

/** The task that insertBatch runs: writes every model of the list into its table. */
public final class InsertBatchTask implements Runnable {
    public final LocalDataSourceImpl source;
    public final int id;
    public final List<?> models;

    public InsertBatchTask(LocalDataSourceImpl source, int id, List<?> models) {
        this.source = source;
        this.id = id;
        this.models = models;
    }

    @Override
    public void run() {
        DBUtil.performBlocking(source.database, false, true, new DaoWriteTask(source.database, id, models));
    }
}
