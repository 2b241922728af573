/*
 * Performs one write on ItemSettings through the connection: id 0 inserts the whole record through
 * Database.insert, and id 1 deletes by the composite key itemId, itemGroup, itemType, ignoring
 * value. Since those three columns form the key, deleting one type, such as a favourite mark,
 * leaves the item's other types in place.
 */
package dao;

import com.mbm_soft.megotvnew.data.model.ItemSettings;

import roomdb.Database;

import java.sql.Connection;
import java.util.function.Function;

/** Saves an ItemSettings row (id 0) or deletes the row with its three ids (id 1). */
public final class SettingsWriteTask implements Function<Connection, Object> {
    public final ItemSettingsDao dao;
    public final ItemSettings settings;
    public final int id;

    public SettingsWriteTask(ItemSettingsDao dao, ItemSettings settings, int id) {
        this.dao = dao;
        this.settings = settings;
        this.id = id;
    }

    @Override
    public Object apply(Connection c) {
        return switch (id) {
            case 0 -> {
                Database.insert(c, settings);
                yield null;
            }
            case 1 -> Database.update(c, "DELETE FROM ItemSettings WHERE itemId = ? AND itemGroup = ? AND itemType = ?",
                    settings.itemId(), settings.itemGroup(), settings.itemType());
            default -> throw new IllegalArgumentException("Unknown write " + id);
        };
    }
}
