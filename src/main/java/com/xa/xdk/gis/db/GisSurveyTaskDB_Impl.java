/*
 * Room implementation of GisSurveyTaskDB at schema version 2 over a single table, gis_survey_task.
 * createOpenHelper builds a RoomOpenHelper delegate that creates, drops, prepares for migration
 * and validates that table, then passes the helper to the configured SQLite open-helper factory.
 * taskDao lazily builds one SurveyTaskDaoImpl and hands the same instance to every caller.
 * clearAllTables empties the table and must run off the main thread. The DDL here, the column map
 * in onValidateSchema and the migration in GisSurveyTaskDB describe the same schema and must be
 * changed together.
 */
package com.xa.xdk.gis.db;

import android.content.Context;

import androidx.room.RoomDatabase;

import app.survey.db.SurveyTaskDao;
import app.survey.db.SurveyTaskDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;

public final class GisSurveyTaskDB_Impl extends GisSurveyTaskDB {

    /**
     * Volatile so that the unlocked null check in taskDao sees a fully constructed DAO published
     * by another thread.
     */
    public volatile SurveyTaskDao taskDaoInstance;

    @Override // com.xa.xdk.gis.db.GisSurveyTaskDB
    public SurveyTaskDao taskDao() {
        SurveyTaskDao surveyTaskDao;
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
        // check under the lock stops two racing threads from each creating a DAO.
        if (taskDaoInstance != null) {
            return taskDaoInstance;
        }
        synchronized (this) {
            if (taskDaoInstance == null) {
                taskDaoInstance = new SurveyTaskDaoImpl(this);
            }
            surveyTaskDao = taskDaoInstance;
        }
        return surveyTaskDao;
    }


    @Override // androidx.room.RoomDatabase
    protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
        // Version 2 matches the end version of Migration1To2, so a version 1 file is upgraded
        // through that migration.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                androidx.sqlite.db.SupportSQLiteDatabase db = (androidx.sqlite.db.SupportSQLiteDatabase) _db;
                // Must stay identical to the columns checked in onValidateSchema, including
                // detailRawData being the only nullable column.
                db.execSQL("CREATE TABLE IF NOT EXISTS `gis_survey_task` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `locationX` REAL NOT NULL, `locationY` REAL NOT NULL, `createTime` INTEGER NOT NULL, `address` TEXT NOT NULL, `aerialTime` INTEGER NOT NULL, `area` REAL NOT NULL, `extent` TEXT NOT NULL, `projectName` TEXT NOT NULL, `resolution` INTEGER NOT NULL, `type` INTEGER NOT NULL, `typeDesc` TEXT NOT NULL, `dataResultType` TEXT NOT NULL, `detailRawData` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Writes the same identity hash that is passed to RoomOpenHelper below; on open
                // the helper compares the stored row with it to detect a schema mismatch.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cabd9ddf0b3169b5b3ec6811dcd58131')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                androidx.sqlite.db.SupportSQLiteDatabase db = (androidx.sqlite.db.SupportSQLiteDatabase) _db;
                db.execSQL("DROP TABLE IF EXISTS `gis_survey_task`");
                List<? extends RoomDatabase.Callback> list = GisSurveyTaskDB_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(GisSurveyTaskDB_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                List<? extends RoomDatabase.Callback> list = GisSurveyTaskDB_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(GisSurveyTaskDB_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // Keeps the opened handle and starts the invalidation tracker before any DAO query
                // runs on it.
                GisSurveyTaskDB_Impl.this.mDatabase = _db;
                GisSurveyTaskDB_Impl.this.internalInitInvalidationTracker(_db);
                List<? extends RoomDatabase.Callback> list = GisSurveyTaskDB_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(GisSurveyTaskDB_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // Runs before migrations so that sync triggers left on the old schema do not
                // interfere with the table rewrite.
                androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
            }


            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // Capacity 15 matches the 15 columns of the table.
                HashMap hashMap = new HashMap(15);
                // Column arguments are name, type affinity, not-null flag, primary-key position,
                // default value and origin; only id has position 1, and the other columns use 0.
                hashMap.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                hashMap.put("locationX", new TableInfo.Column("locationX", "REAL", true, 0, null, 1));
                hashMap.put("locationY", new TableInfo.Column("locationY", "REAL", true, 0, null, 1));
                hashMap.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
                hashMap.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
                hashMap.put("aerialTime", new TableInfo.Column("aerialTime", "INTEGER", true, 0, null, 1));
                hashMap.put("area", new TableInfo.Column("area", "REAL", true, 0, null, 1));
                hashMap.put("extent", new TableInfo.Column("extent", "TEXT", true, 0, null, 1));
                hashMap.put("projectName", new TableInfo.Column("projectName", "TEXT", true, 0, null, 1));
                hashMap.put("resolution", new TableInfo.Column("resolution", "INTEGER", true, 0, null, 1));
                hashMap.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                hashMap.put("typeDesc", new TableInfo.Column("typeDesc", "TEXT", true, 0, null, 1));
                hashMap.put("dataResultType", new TableInfo.Column("dataResultType", "TEXT", true, 0, null, 1));
                // The not-null flag is false here, matching the plain TEXT declaration in the DDL.
                TableInfo.Column detailRawDataColumn = new TableInfo.Column("detailRawData", "TEXT", false, 0, null, 1);
                hashMap.put("detailRawData", detailRawDataColumn);
                HashSet datumSet = new HashSet(0);
                // The expected table has no foreign keys and no indices, so any extra index on the
                // real table would also fail validation.
                TableInfo expected = new TableInfo("gis_survey_task", hashMap, datumSet, new HashSet(0));
                TableInfo existing = TableInfo.read(_db, "gis_survey_task");
                // On a mismatch, the result carries the expected and found table descriptions,
                // which RoomOpenHelper reports when it refuses to open the database.
                if (expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "gis_survey_task(com.xa.xdk.gis.db.GisSurveyTaskData).\n Expected:\n" + expected + "\n Found:\n" + existing);
            }
        }, "cabd9ddf0b3169b5b3ec6811dcd58131", "790755401951213ed23941332c5a9ce0");
        Context context = configuration.context;
        String str = configuration.name;
        // The configuration's last two flags turn off the no-backup directory and data loss on
        // recovery; a null context is rejected with the exception below.
        if (context != null) {
            return configuration.sqliteOpenHelperFactory.create(new androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration(context, str, openHelper, false, false));
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        // Empty shadow-table and view maps leave gis_survey_task as the only table the tracker
        // watches.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "gis_survey_task");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the delete and VACUUM block.
        super.assertNotMainThread();
        final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `gis_survey_task`");
            super.setTransactionSuccessful();
        } finally {
            // Ending the transaction in finally rolls back if the delete failed; the WAL
            // checkpoint then flushes the change, and VACUUM runs only outside an enclosing
            // transaction, since SQLite refuses VACUUM inside one.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }
}
