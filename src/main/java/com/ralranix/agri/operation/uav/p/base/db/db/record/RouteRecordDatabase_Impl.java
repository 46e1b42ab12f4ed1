/*
 * Backs the route record database with two tables, route_record_log and route_record, and hands
 * out their DAOs. createOpenHelper wraps a delegate that Room's open helper drives. It calls
 * createAllTables on a fresh file, onValidateSchema to check an existing file against the expected
 * columns, and onOpen to attach the live connection and start the invalidation tracker. The
 * tracker watches the same two table names that clearAllTables empties. Each DAO getter builds its
 * object once under a lock and caches it in a volatile field.
 */
package com.ralranix.agri.operation.uav.p.base.db.db.record;

import android.content.Context;

import androidx.room.RoomDatabase;

import app.route.dao.RouteDao;
import app.route.dao.RouteRecordDao;
import app.route.dao.RouteRecordLogDao;
import app.route.dao.RouteRecordLogDaoApi;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;

public final class RouteRecordDatabase_Impl extends RouteRecordDatabase {
    /**
     * Cached DAO objects, volatile so that a DAO built inside the lock by one thread is seen fully
     * built by another thread reading the field without the lock.
     */
    public volatile RouteRecordLogDaoApi routeRecordDao;
    public volatile RouteDao routeRecordLogDao;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables and no views, so both maps stay empty.
        HashMap shadowTables = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        // These table names must match the tables created in createAllTables below.
        return new InvalidationTracker(this, shadowTables, viewTables, "route_record_log", "route_record");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // Both deletes share one transaction: unless both succeed, setTransactionSuccessful is
        // never reached and endTransaction rolls back, leaving both tables as they were.
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `route_record_log`");
            _db.execSQL("DELETE FROM `route_record`");
            super.setTransactionSuccessful();
        } finally {
            // The finally block runs even after a failed delete, so the checkpoint and the vacuum
            // are still tried after a rollback.
            super.endTransaction();
            // A full WAL checkpoint copies logged pages back into the main file before VACUUM
            // rebuilds it. The cursor is closed at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while a caller's outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
        // This is schema version 1. The first hash must equal the identity hash that
        // createAllTables writes, because the open helper compares it with the stored value on
        // later opens.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {

            // Runs on a new database file. Because route_record_log uses AUTOINCREMENT, SQLite
            // never hands out a deleted row's id again.
            @Override
            public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
                ((androidx.sqlite.db.SupportSQLiteDatabase) db).execSQL("CREATE TABLE IF NOT EXISTS `route_record_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `route_guid` TEXT, `user_guid` TEXT, `object` TEXT, `create_at` INTEGER NOT NULL)");
                androidx.sqlite.db.SupportSQLiteDatabase database = (androidx.sqlite.db.SupportSQLiteDatabase) db;
                // route_guid is the NOT NULL text primary key, so each guid has at most one row,
                // and inserting the same guid again conflicts.
                database.execSQL("CREATE TABLE IF NOT EXISTS `route_record` (`route_guid` TEXT NOT NULL, `route_id` INTEGER NOT NULL, `route_type` INTEGER NOT NULL, `route_progress` INTEGER NOT NULL, `route_state` INTEGER NOT NULL, `route_seq` INTEGER NOT NULL, `user_guid` TEXT, `uav_sn` TEXT, `land_id` INTEGER NOT NULL, `land_guid` TEXT, `object` TEXT, `submit_record` INTEGER NOT NULL, `submit_record_at` INTEGER NOT NULL, `submit_logs` INTEGER NOT NULL, `submit_logs_at` INTEGER NOT NULL, `create_at` INTEGER NOT NULL, `update_at` INTEGER NOT NULL, `date_at` INTEGER NOT NULL, PRIMARY KEY(`route_guid`))");
                // The master table keeps the schema identity hash in a single row, and INSERT OR
                // REPLACE keeps it to one row if this runs again.
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd5212289ca3c32e5b7e86a69cdf218d2')");
            }

            // Drops both tables. IF EXISTS lets this run on a file where either table is already
            // gone.
            @Override
            public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
                ((androidx.sqlite.db.SupportSQLiteDatabase) db).execSQL("DROP TABLE IF EXISTS `route_record_log`");
                ((androidx.sqlite.db.SupportSQLiteDatabase) db).execSQL("DROP TABLE IF EXISTS `route_record`");
                List<? extends RoomDatabase.Callback> list = RouteRecordDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(RouteRecordDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
                List<? extends RoomDatabase.Callback> list = RouteRecordDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(RouteRecordDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // Stores the opened connection first, because the invalidation tracker needs the
                // live database before it can record changes to the two watched tables.
                RouteRecordDatabase_Impl.this.mDatabase = db;
                RouteRecordDatabase_Impl.this.internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> list = RouteRecordDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(RouteRecordDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
            }

            // Drops any FTS sync triggers before a migration alters tables.
            @Override
            public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
                androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
            }

            // Compares the live schema with what createAllTables creates. The first table that differs gives a
            // failing result whose message names the entity and shows both the expected and found
            // layouts.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // Each column entry must mirror the CREATE TABLE text in createAllTables. A column renamed,
                // retyped or added in one place but not the other fails this check.
                HashMap columns = new HashMap(6);
                // The arguments are column name, SQL type, not-null flag, primary key position (0
                // means not part of the key) and default value. Here id is NOT NULL and key column
                // 1.
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                columns.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                // route_guid is nullable here but is the NOT NULL primary key of route_record
                // below, so its two entries differ.
                columns.put("route_guid", new TableInfo.Column("route_guid", "TEXT", false, 0, null, 1));
                columns.put("user_guid", new TableInfo.Column("user_guid", "TEXT", false, 0, null, 1));
                columns.put("object", new TableInfo.Column("object", "TEXT", false, 0, null, 1));
                columns.put("create_at", new TableInfo.Column("create_at", "INTEGER", true, 0, null, 1));
                HashSet foreignKeys = new HashSet(0);
                TableInfo expected = new TableInfo("route_record_log", columns, foreignKeys, new HashSet(0));
                // TableInfo.read loads the columns, foreign keys and indices the file actually
                // has, and equals then compares them with the expected table.
                TableInfo found = TableInfo.read(db, "route_record_log");
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "route_record_log(com.ralranix.agri.operation.uav.p.base.db.db.record.entity.RouteRecordLog).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                HashMap recordColumns = new HashMap(18);
                // Key position 1 with not-null true matches PRIMARY KEY(`route_guid`) and TEXT NOT
                // NULL in the CREATE statement.
                recordColumns.put("route_guid", new TableInfo.Column("route_guid", "TEXT", true, 1, null, 1));
                recordColumns.put("route_id", new TableInfo.Column("route_id", "INTEGER", true, 0, null, 1));
                recordColumns.put("route_type", new TableInfo.Column("route_type", "INTEGER", true, 0, null, 1));
                recordColumns.put("route_progress", new TableInfo.Column("route_progress", "INTEGER", true, 0, null, 1));
                recordColumns.put("route_state", new TableInfo.Column("route_state", "INTEGER", true, 0, null, 1));
                recordColumns.put("route_seq", new TableInfo.Column("route_seq", "INTEGER", true, 0, null, 1));
                recordColumns.put("user_guid", new TableInfo.Column("user_guid", "TEXT", false, 0, null, 1));
                recordColumns.put("uav_sn", new TableInfo.Column("uav_sn", "TEXT", false, 0, null, 1));
                recordColumns.put("land_id", new TableInfo.Column("land_id", "INTEGER", true, 0, null, 1));
                recordColumns.put("land_guid", new TableInfo.Column("land_guid", "TEXT", false, 0, null, 1));
                recordColumns.put("object", new TableInfo.Column("object", "TEXT", false, 0, null, 1));
                // Flag columns such as submit_record are plain INTEGER columns, since SQLite has
                // no boolean type.
                recordColumns.put("submit_record", new TableInfo.Column("submit_record", "INTEGER", true, 0, null, 1));
                recordColumns.put("submit_record_at", new TableInfo.Column("submit_record_at", "INTEGER", true, 0, null, 1));
                recordColumns.put("submit_logs", new TableInfo.Column("submit_logs", "INTEGER", true, 0, null, 1));
                recordColumns.put("submit_logs_at", new TableInfo.Column("submit_logs_at", "INTEGER", true, 0, null, 1));
                recordColumns.put("create_at", new TableInfo.Column("create_at", "INTEGER", true, 0, null, 1));
                recordColumns.put("update_at", new TableInfo.Column("update_at", "INTEGER", true, 0, null, 1));
                recordColumns.put("date_at", new TableInfo.Column("date_at", "INTEGER", true, 0, null, 1));
                TableInfo expectedRecord = new TableInfo("route_record", recordColumns, new HashSet(0), new HashSet(0));
                TableInfo foundRecord = TableInfo.read(db, "route_record");
                // This line is reached only when route_record_log matched, and a passing result
                // carries no message.
                return !expectedRecord.equals(foundRecord) ? new RoomOpenHelper.ValidationResult(false, "route_record(com.ralranix.agri.operation.uav.p.base.db.db.record.entity.RouteRecord).\n Expected:\n" + expectedRecord + "\n Found:\n" + foundRecord) : new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "d5212289ca3c32e5b7e86a69cdf218d2", "b0d5f16f5cac1e7d6110d4dd64180484");
        // The configuration must carry a context, otherwise no open helper is built and the call
        // throws.
        Context context = configuration.context;
        String name = configuration.name;
        if (context != null) {
            // The helper factory from the configuration builds the real SQLite helper, with the
            // delegate above as its callback.
            return configuration.sqliteOpenHelperFactory.create(new androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration(context, name, openHelper, false, false));
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    /**
     * The fast path returns the cached DAO without locking. Otherwise the lock ensures that only
     * one RouteRecordLogDao is created when threads race, and the value read inside the lock is
     * returned.
     */
    @Override
    public RouteRecordLogDaoApi routeRecordDao() {
        RouteRecordLogDaoApi routeRecordLogDaoApi;
        if (this.routeRecordDao != null) {
            return this.routeRecordDao;
        }
        synchronized (this) {
            if (this.routeRecordDao == null) {
                this.routeRecordDao = new RouteRecordLogDao(this);
            }
            routeRecordLogDaoApi = this.routeRecordDao;
        }
        return routeRecordLogDaoApi;
    }

    /**
     * Uses the same double-checked pattern as routeRecordDao, here creating and caching a
     * RouteRecordDao behind the RouteDao type.
     */
    @Override
    public RouteDao routeRecordLogDao() {
        RouteDao routeDao;
        if (this.routeRecordLogDao != null) {
            return this.routeRecordLogDao;
        }
        synchronized (this) {
            if (this.routeRecordLogDao == null) {
                this.routeRecordLogDao = new RouteRecordDao(this);
            }
            routeDao = this.routeRecordLogDao;
        }
        return routeDao;
    }
}
