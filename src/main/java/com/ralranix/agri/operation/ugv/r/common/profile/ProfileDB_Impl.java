/*
 * Implements a Room database with one `profiles` table, keyed by owner, owner_id and key, holding
 * an optional text value. createOpenHelper wires a schema delegate into the SQLite open helper.
 * The delegate creates or drops the table, records the schema identity hash, and on each open
 * checks the live table against the expected layout before Room uses it. getProfileDao lazily
 * builds one DAO bound to this database, and clearAllTables empties the table off the main thread.
 */
package com.ralranix.agri.operation.ugv.r.common.profile;

import android.content.Context;

import androidx.room.RoomDatabase;

import app.db.dao.ProfileDao;
import app.rtk.profile.dao.ProfileDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;

public final class ProfileDB_Impl extends ProfileDB {
    public volatile ProfileDao _profileDao;

    @Override
    protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration config) {
        // The delegate is schema version 1. On open, Room compares the hash stored in
        // room_master_table with the hashes passed after the delegate, and fails if they do not
        // match.
        RoomOpenHelper openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            // Runs on a fresh file. The composite primary key makes a second row with the same
            // owner, owner_id and key conflict rather than be added. The master-table row stores
            // the same identity hash given to RoomOpenHelper.
            @Override
            public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                ((androidx.sqlite.db.SupportSQLiteDatabase) _db).execSQL("CREATE TABLE IF NOT EXISTS `profiles` (`owner` TEXT NOT NULL, `owner_id` TEXT NOT NULL, `key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`owner`, `owner_id`, `key`))");
                androidx.sqlite.db.SupportSQLiteDatabase frameworkDb = (androidx.sqlite.db.SupportSQLiteDatabase) _db;
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                frameworkDb.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ee8541ed7349f581f3eba10d3c4571be')");
            }

            // Used when Room recreates the database destructively, and profiles is the only table
            // dropped.
            @Override
            public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                ((androidx.sqlite.db.SupportSQLiteDatabase) _db).execSQL("DROP TABLE IF EXISTS `profiles`");
                List<? extends RoomDatabase.Callback> list = ProfileDB_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(ProfileDB_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                List<? extends RoomDatabase.Callback> list = ProfileDB_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(ProfileDB_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            // The open handle is stored before the invalidation tracker starts, because the
            // tracker needs it to watch profiles for writes made through this database.
            @Override
            public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                ProfileDB_Impl.this.mDatabase = _db;
                ProfileDB_Impl.this.internalInitInvalidationTracker(_db);
                List<? extends RoomDatabase.Callback> list = ProfileDB_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(ProfileDB_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
            }

            // The expected layout has owner, owner_id and key as NOT NULL with primary-key
            // positions 1 to 3, value nullable and outside the key, and no foreign keys or
            // indices. Any difference from the columns read from the file returns an invalid
            // result naming the entity and both layouts, which Room turns into an error.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                HashMap hashMap = new HashMap(4);
                hashMap.put("owner", new TableInfo.Column("owner", "TEXT", true, 1, null, 1));
                hashMap.put("owner_id", new TableInfo.Column("owner_id", "TEXT", true, 2, null, 1));
                hashMap.put("key", new TableInfo.Column("key", "TEXT", true, 3, null, 1));
                hashMap.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
                HashSet foreignKeys = new HashSet(0);
                TableInfo expected = new TableInfo("profiles", hashMap, foreignKeys, new HashSet(0));
                TableInfo existing = TableInfo.read(_db, "profiles");
                if (!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "profiles(com.ralranix.agri.operation.ugv.r.common.profile.entity.ProfileData).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
            }
        }, "ee8541ed7349f581f3eba10d3c4571be", "ebb841f76edcf46812fd52f812f85b2a");
        // A null context cannot build the helper configuration, so it fails here with
        // IllegalArgumentException.
        Context context = config.context;
        String name = config.name;
        if (context != null) {
            androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration configuration = new androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration(context, name, openCallback, false, false);
            return config.sqliteOpenHelperFactory.create(configuration);
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no view or shadow-table mappings, and profiles is the only table tracked for
        // invalidation.
        HashMap<String, String> hashMap = new HashMap<>(0);
        HashMap<String, Set<String>> hashMap2 = new HashMap<>(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "profiles");
    }

    @Override
    public void clearAllTables() {
        // Room rejects this call on the main thread unless main-thread queries were allowed.
        super.assertNotMainThread();
        final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `profiles`");
            super.setTransactionSuccessful();
        } finally {
            // Runs whether or not the delete succeeded. The checkpoint copies the write-ahead log
            // into the main file. SQLite cannot VACUUM inside a transaction, so when this call is
            // nested in an outer transaction the VACUUM is skipped.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public ProfileDao getProfileDao() {
        ProfileDao profileDao;
        // Uses double-checked locking on the volatile field. The fast path skips the lock once the
        // DAO exists, and the second check under the lock keeps two threads from each creating a
        // ProfileDaoImpl.
        if (this._profileDao != null) {
            return this._profileDao;
        }
        synchronized (this) {
            if (this._profileDao == null) {
                this._profileDao = new ProfileDaoImpl(this);
            }
            profileDao = this._profileDao;
        }
        return profileDao;
    }
}
