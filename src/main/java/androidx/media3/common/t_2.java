package androidx.media3.common;

import app.local.LocalDataSourceImpl;
import com.bumptech.glide.f_2;
import dao.DaoWriteTask;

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
        f_2.o(source.database, false, true, new DaoWriteTask(source.database, id, models));
    }
}
