package telnera.db;

import android.database.Cursor;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.room.RoomDatabase;

import com.ralranix.support.telnera.db.StoreData;

import java.util.concurrent.atomic.AtomicBoolean;

import k0.w.c;
import k0.w.i;
import k0.y.a.f.f;

/**
 * Accesses the `store` table, which has a `key` and a `value` column, both bound and read as
 * strings.
 */
public final class StoreDaoImpl implements StoreDao {
    public final RoomDatabase database;
    public final c<StoreData> insertionAdapter;

    public StoreDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new c<StoreData>(database) {
            public String c() {
                // A row is replaced only on a constraint conflict. findByKey reads just the first
                // match either way.
                return "INSERT OR REPLACE INTO `store` (`key`,`value`) VALUES (?,?)";
            }

            public void e(f statement, StoreData entity) {
                String text = entity.getKey();
                // Nulls are bound as SQL NULL, so placeholders 1 and 2 are always bound in column
                // order.
                if (text == null) {
                    statement.a.bindNull(1);
                } else {
                    statement.a.bindString(1, text);
                }

                text = entity.getValue();
                if (text == null) {
                    statement.a.bindNull(2);
                } else {
                    statement.a.bindString(2, text);
                }

            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    public StoreData findByKey(String key) {
        i stmt = i.j("SELECT * FROM store WHERE `key`=?", 1);
        // `key`=NULL is never true in SQL, so a null key finds no row and returns null.
        if(key == null) {
            stmt.t(1);
        } else {
            stmt.F(1, key);
        }
        this.database.b();
        StoreData store = null;
        Cursor cursor = k0.w.n.b_2.b(this.database, stmt, false, null);
        try {
            int keyIndex = AppCompatDelegateImpl.i.D(cursor, "key");
            int valueIndex = AppCompatDelegateImpl.i.D(cursor, "value");
            // Only the first matching row is read. No match returns null, which readValue turns
            // into the default.
            if(cursor.moveToFirst()) {
                String key2 = cursor.getString(keyIndex);
                String value = cursor.getString(valueIndex);
                store = new StoreData(key2, value);
            }
        } finally {
            // Closed in finally so the cursor and statement are released even when reading a
            // column throws.
            cursor.close();
            stmt.M();
        }
        return store;
    }

}
