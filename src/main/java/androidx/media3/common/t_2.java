package androidx.media3.common;

import app.local.LocalDataSourceImpl;
import dao.DaoWriteTask;
import roomdb.DBUtil;

import java.util.List;

/** The task that insertBatch runs: writes every model of the list into its table. */
public final class t_2 implements Runnable {
    public final LocalDataSourceImpl source;
    public final int id;
    public final List<?> models;

    public t_2(LocalDataSourceImpl source, int id, List<?> models) {
        this.source = source;
        this.id = id;
        this.models = models;
    }

    @Override
    public void run() {
        DBUtil.performBlocking(source.database, false, true, new DaoWriteTask(source.database, id, models));
    }
}
