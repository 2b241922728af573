package androidx.core.app;

import app.local.LocalDataSourceImpl;

/** The task that runTransaction runs: clears the three histories through deleteAll. */
public final class a_2 implements Runnable {
    public final int id;
    public final LocalDataSourceImpl source;

    public a_2(int id, LocalDataSourceImpl source) {
        this.id = id;
        this.source = source;
    }

    @Override
    public void run() {
        source.deleteAll();
    }
}
