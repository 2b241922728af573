package dao;

import roomdb.Database;

/** DAO of the LiveCategory table. */
public final class LiveCategoryDao {
    public final Database db;

    public LiveCategoryDao(Database db) {
        this.db = db;
    }
}
