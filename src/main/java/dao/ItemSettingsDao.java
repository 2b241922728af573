package dao;

import roomdb.Database;

/** DAO of the ItemSettings table. */
public final class ItemSettingsDao {
    public final Database db;

    public ItemSettingsDao(Database db) {
        this.db = db;
    }
}
