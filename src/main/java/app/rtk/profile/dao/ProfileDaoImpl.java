package app.rtk.profile.dao;

import android.database.Cursor;

import java.io.IOException;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.dao.ProfileDao;

import com.ralranix.agri.operation.uav.p.base.db.db.personal.entity.ProfileEntity;

/**
 * The UGV ProfileDB's rows: table `profiles` (owner, owner_id, key, value), as ProfileDB_Impl
 * creates it; a row's owner and owner id are a profile's object name and object id.
 */
public final class ProfileDaoImpl implements ProfileDao {
    private final RoomDatabase database;

    public ProfileDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    @Override
    public long insert(ProfileEntity profile) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        SupportSQLiteStatement statement = null;
        try {
            statement = database.compileStatement(
                    "INSERT OR REPLACE INTO `profiles` (`owner`,`owner_id`,`key`,`value`) VALUES (?,?,?,?)");
            String[] values = {profile.getObject(), profile.getObjectId(), profile.getKey(), profile.getValue()};
            for (int i = 0; i < values.length; i++) {
                if (values[i] == null) {
                    statement.bindNull(i + 1);
                } else {
                    statement.bindString(i + 1, values[i]);
                }
            }
            long id = statement.executeInsert();
            database.setTransactionSuccessful();
            return id;
        } finally {
            if (statement != null) {
                try {
                    statement.close();
                } catch (IOException ignored) {
                }
            }
            database.endTransaction();
        }
    }

    @Override
    public ProfileEntity getProfile(String owner, String ownerId, String key) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT * FROM profiles WHERE owner=? AND owner_id=? AND `key`=? LIMIT 1", 3);
        query.bindString(1, owner);
        query.bindString(2, ownerId);
        query.bindString(3, key);
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new ProfileEntity(cursor.getString(cursor.getColumnIndexOrThrow("owner")),
                    cursor.getString(cursor.getColumnIndexOrThrow("owner_id")),
                    cursor.getString(cursor.getColumnIndexOrThrow("key")),
                    cursor.getString(cursor.getColumnIndexOrThrow("value")));
        } finally {
            cursor.close();
            query.release();
        }
    }
}
