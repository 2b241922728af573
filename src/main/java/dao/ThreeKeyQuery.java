/*
 * Looks up ItemSettings by its full composite key, binding the three fields in that order. Ids 0
 * and 2 return whether such a row exists, and id 1 returns the row itself. Because the key is
 * unique, at most one row can match, and the value column plays no part in the match; any other id
 * throws.
 */
package dao;

import com.mbm_soft.megotvnew.data.model.ItemSettings;

import roomdb.Database;

import java.sql.Connection;
import java.util.function.Function;

/** A query on the ItemSettings row with the three ids; its id picks which one. */
public final class ThreeKeyQuery implements Function<Connection, Object> {
    private static final String ROW = " FROM ItemSettings WHERE itemId = ? AND itemGroup = ? AND itemType = ?";

    public final String itemId;
    public final String itemGroup;
    public final String itemType;
    public final int id;

    public ThreeKeyQuery(String itemId, String itemGroup, String itemType, int id) {
        this.itemId = itemId;
        this.itemGroup = itemGroup;
        this.itemType = itemType;
        this.id = id;
    }

    @Override
    public Object apply(Connection c) {
        return switch (id) {
            case 0, 2 -> Database.value(c, Boolean.class, "SELECT EXISTS(SELECT 1" + ROW + ")", itemId, itemGroup, itemType);
            case 1 -> Database.row(c, ItemSettings.class, "SELECT *" + ROW, itemId, itemGroup, itemType);
            default -> throw new IllegalArgumentException("Unknown query " + id);
        };
    }
}
