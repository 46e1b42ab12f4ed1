/*
 * Room data access for the store table: an insertion adapter that writes key/value rows and a
 * lookup that reads one row by key. SQLiteStore.put drives insertionAdapter inside its own
 * transaction, and readValue calls findByKey, which closes its cursor and releases its pooled
 * query even when reading throws.
 */
package telnera.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.ralranix.support.telnera.db.StoreData;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class StoreDaoImpl implements StoreDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<StoreData> insertionAdapter;

    public StoreDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<StoreData>(database) {
            public String createQuery() {
                // OR REPLACE makes a conflicting row be replaced rather than failing the insert.
                return "INSERT OR REPLACE INTO `store` (`key`,`value`) VALUES (?,?)";
            }

            // Placeholders are 1-based: key binds to 1 and value to 2, and a null field binds SQL
            // NULL.
            public void bind(SupportSQLiteStatement statement, StoreData entity) {
                String text = entity.getKey();
                if (text == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, text);
                }

                text = entity.getValue();
                if (text == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, text);
                }

            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    public StoreData findByKey(String key) {
        // acquire takes a pooled query sized for one argument, which must be handed back with
        // release when done.
        RoomSQLiteQuery stmt = RoomSQLiteQuery.acquire("SELECT * FROM store WHERE `key`=?", 1);
        if(key == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, key);
        }
        this.database.assertNotSuspendingTransaction();
        StoreData store = null;
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, stmt, false, null);
        try {
            int keyIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "key");
            int valueIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "value");
            // Only the first matching row is read; no match leaves store null, which readValue
            // turns into the default.
            if(cursor.moveToFirst()) {
                String key2 = cursor.getString(keyIndex);
                String value = cursor.getString(valueIndex);
                store = new StoreData(key2, value);
            }
        } finally {
            cursor.close();
            stmt.release();
        }
        return store;
    }

}
