package app.db.dao;

import android.database.Cursor;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.room.RoomDatabase;

import com.ralranix.agri.operation.uav.p.base.db.db.personal.entity.ProfileEntity;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ProfileDaoImpl implements ProfileDao {
    public final RoomDatabase database;

    public final k0.w.c<ProfileEntity> insertionAdapter;

    public ProfileDaoImpl(RoomDatabase roomDatabase) {
        database = roomDatabase;
        // Binds object, object_id, key and value to placeholders 1 to 4 of the statement from c().
        // Null strings are bound as SQL NULL.
        insertionAdapter = new k0.w.c<ProfileEntity>(roomDatabase) {

            @Override
            public void e(k0.y.a.f.f statement, ProfileEntity profileEntity) {
                if (profileEntity.getObject() == null) {
                    statement.a.bindNull(1);
                } else {
                    String object = profileEntity.getObject();
                    statement.a.bindString(1, object);
                }
                if (profileEntity.getObjectId() == null) {
                    statement.a.bindNull(2);
                } else {
                    String objectId = profileEntity.getObjectId();
                    statement.a.bindString(2, objectId);
                }
                if (profileEntity.getKey() == null) {
                    statement.a.bindNull(3);
                } else {
                    String key = profileEntity.getKey();
                    statement.a.bindString(3, key);
                }
                if (profileEntity.getValue() == null) {
                    statement.a.bindNull(4);
                } else {
                    String value = profileEntity.getValue();
                    statement.a.bindString(4, value);
                }
            }

            @Override
            public String c() {
                // OR REPLACE overwrites any existing row that conflicts with the new one on a
                // unique or primary key.
                return "INSERT OR REPLACE INTO `private_profile` (`object`,`object_id`,`key`,`value`) VALUES (?,?,?,?)";
            }
        };
        // Flags are created but not kept
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    /**
     * Returns the value from h(). g() runs even when h() throws, and l() is reached only after h()
     * returns.
     */
    public long insert(ProfileEntity profileEntity) {
        database.b();
        database.c();
        try {
            long insertAndReturnId = insertionAdapter.h(profileEntity);
            database.l();
            return insertAndReturnId;
        } finally {
            database.g();
        }
    }


    public ProfileEntity getProfile(String object, String objectId, String key) {
        // key is backtick-quoted here, as in the INSERT, because KEY is an SQLite keyword.
        k0.w.i query = k0.w.i.j("SELECT * FROM private_profile WHERE object=? AND object_id=? AND `key`=? LIMIT 1", 3);
        query.F(1, object);
        query.F(2, objectId);
        query.F(3, key);
        database.b();
        Cursor cursor = k0.w.n.b_2.b(database, query, false, null);
        try {
            int objectColumn = AppCompatDelegateImpl.i.D(cursor, "object");
            int objectIdColumn = AppCompatDelegateImpl.i.D(cursor, "object_id");
            int keyColumn = AppCompatDelegateImpl.i.D(cursor, "key");
            int valueColumn = AppCompatDelegateImpl.i.D(cursor, "value");
            ProfileEntity profileEntity = null;
            // Returns null when no row matches all three values.
            if (cursor.moveToFirst()) {
                // Argument order must follow the ProfileEntity constructor. All four are strings,
                // so a swap would still compile.
                profileEntity = new ProfileEntity(cursor.getString(objectColumn), cursor.getString(objectIdColumn), cursor.getString(keyColumn), cursor.getString(valueColumn));
            }
            return profileEntity;
        } finally {
            cursor.close();
            query.M();
        }
    }
}
