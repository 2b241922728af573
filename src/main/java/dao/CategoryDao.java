package dao;

import roomdb.Database;

/** DAO of the Category table. */
public final class CategoryDao {
    public final Database db;

    public CategoryDao(Database db) {
        this.db = db;
    }
}
