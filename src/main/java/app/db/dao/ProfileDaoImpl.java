/*
 * Stores and looks up key/value rows of private_profile, each scoped by object and object id,
 * through Room. Writes go through an EntityInsertionAdapter that binds a ProfileEntity into an
 * INSERT OR REPLACE statement inside a transaction. Reads bind the three scope values into a
 * pooled query and map at most one row back to a ProfileEntity, returning null when nothing
 * matches.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.ralranix.agri.operation.uav.p.base.db.db.personal.entity.ProfileEntity;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ProfileDaoImpl implements ProfileDao {
    public final RoomDatabase database;

    public final androidx.room.EntityInsertionAdapter<ProfileEntity> insertionAdapter;

    public ProfileDaoImpl(RoomDatabase roomDatabase) {
        database = roomDatabase;
        // The adapter prepares createQuery's SQL and calls bind for each entity; bind's indexes 1
        // to 4 must follow the column list object, object_id, key, value.
        insertionAdapter = new androidx.room.EntityInsertionAdapter<ProfileEntity>(roomDatabase) {

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, ProfileEntity profileEntity) {
                // Each null field is bound as SQL NULL, since bindString does not accept null.
                if (profileEntity.getObject() == null) {
                    statement.bindNull(1);
                } else {
                    String object = profileEntity.getObject();
                    statement.bindString(1, object);
                }
                if (profileEntity.getObjectId() == null) {
                    statement.bindNull(2);
                } else {
                    String objectId = profileEntity.getObjectId();
                    statement.bindString(2, objectId);
                }
                if (profileEntity.getKey() == null) {
                    statement.bindNull(3);
                } else {
                    String key = profileEntity.getKey();
                    statement.bindString(3, key);
                }
                if (profileEntity.getValue() == null) {
                    statement.bindNull(4);
                } else {
                    String value = profileEntity.getValue();
                    statement.bindString(4, value);
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE makes a row that clashes with an existing one on a unique or primary
                // key replace it rather than fail.
                return "INSERT OR REPLACE INTO `private_profile` (`object`,`object_id`,`key`,`value`) VALUES (?,?,?,?)";
            }
        };
        // Flags are created but not kept
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    /**
     * Returns the row id SQLite assigns the written row. If insertion throws,
     * setTransactionSuccessful is skipped and endTransaction rolls the write back.
     */
    public long insert(ProfileEntity profileEntity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            long insertAndReturnId = insertionAdapter.insertAndReturnId(profileEntity);
            database.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            database.endTransaction();
        }
    }


    /**
     * Returns the row matching all three of object, object_id and key, or null if none matches.
     * key is backquoted because KEY is an SQLite keyword, as in the insert statement.
     */
    public ProfileEntity getProfile(String object, String objectId, String key) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM private_profile WHERE object=? AND object_id=? AND `key`=? LIMIT 1", 3);
        query.bindString(1, object);
        query.bindString(2, objectId);
        query.bindString(3, key);
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        try {
            int objectColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "object");
            int objectIdColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "object_id");
            int keyColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "key");
            int valueColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "value");
            ProfileEntity profileEntity = null;
            if (cursor.moveToFirst()) {
                profileEntity = new ProfileEntity(cursor.getString(objectColumn), cursor.getString(objectIdColumn), cursor.getString(keyColumn), cursor.getString(valueColumn));
            }
            return profileEntity;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
