package app.local;

/** The task that runTransaction runs: clears the three histories through deleteAll. */
public final class DeleteAllTask implements Runnable {
    public final int id;
    public final LocalDataSourceImpl source;

    public DeleteAllTask(int id, LocalDataSourceImpl source) {
        this.id = id;
        this.source = source;
    }

    @Override
    public void run() {
        source.deleteAll();
    }
}
