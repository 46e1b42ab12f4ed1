/*
 * Builds the concrete Room database for the abstract class. createOpenHelper wraps a
 * RoomOpenHelper whose delegate creates, drops and checks four tables and writes an identity row
 * into room_master_table. It hands that helper to the configuration's factory. onOpen stores the
 * opened connection and starts the InvalidationTracker, which watches the same four tables. Each
 * of the four DAO accessors builds its DAO once, caches it in a volatile field and synchronizes on
 * this object. clearAllTables empties all four tables in one transaction, then checkpoints the
 * write-ahead log and vacuums.
 */
package com.ralranix.agri.operation.ugv.r.mission.db;

import android.content.Context;

import app.mission.dao.DeviceTaskDao;
import app.mission.dao.DeviceTaskDaoImpl;
import app.mission.dao.DeviceTaskProgressDao;
import app.mission.dao.DeviceTaskProgressDaoImpl;
import app.mission.dao.DeviceTaskRecordLogDao;
import app.mission.dao.DeviceTaskRecordLogDaoImpl;
import app.mission.dao.DeviceWorkDao;
import app.mission.dao.MissionDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;

/**
 * Table names in createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and
 * clearAllTables must agree. A table renamed in one place but not the others fails validation or
 * leaves observers silent.
 */
public final class RUGVTaskDataBase_Impl extends RUGVTaskDataBase {

    /**
     * Stays null until the first deviceTaskDao call. It is volatile so the unlocked null check in
     * that accessor sees a fully built instance from another thread.
     */
    public volatile DeviceTaskDao m_deviceTaskDao;

    /**
     * Cache for deviceWorkDao, which holds a DeviceTaskProgressDaoImpl. It follows the same lazy,
     * volatile pattern as m_deviceTaskDao.
     */
    public volatile DeviceTaskProgressDao m_deviceWorkDao;

    /**
     * Cache for deviceTaskProgressDao, which holds a DeviceTaskRecordLogDaoImpl built on first
     * call.
     */
    public volatile DeviceTaskRecordLogDao m_deviceTaskProgressDao;

    /**
     * Cache for deviceTaskRecordLogDao, which holds a DeviceWorkDao typed as MissionDao and built
     * on first call.
     */
    public volatile MissionDao m_deviceTaskRecordLogDao;

    @Override
    protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration databaseConfiguration) {
        // The Delegate is given schema version 1. The first hash passed after the delegate is the
        // same string that createAllTables writes into room_master_table, so RoomOpenHelper can
        // compare the stored identity with the expected one when a file is opened.
        RoomOpenHelper callback = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // Every callback casts db to androidx.sqlite.db.SupportSQLiteDatabase and runs SQL through its b field. A db of
                // any other type throws ClassCastException.
                androidx.sqlite.db.SupportSQLiteDatabase sqliteDb = (androidx.sqlite.db.SupportSQLiteDatabase) db;
                // device_task has 22 columns. id autoincrements, and task_content is the only
                // nullable column. IF NOT EXISTS makes a second run against an existing file a
                // no-op.
                sqliteDb.execSQL("CREATE TABLE IF NOT EXISTS `device_task` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `guid` TEXT NOT NULL, `parent_guid` TEXT NOT NULL, `create_at` INTEGER NOT NULL, `update_at` INTEGER NOT NULL, `scene` INTEGER NOT NULL, `type` INTEGER NOT NULL, `recovery` INTEGER NOT NULL, `status` INTEGER NOT NULL, `field_guid` TEXT NOT NULL, `contract_guid` TEXT NOT NULL, `contract_id` INTEGER NOT NULL, `contract_guid_name` TEXT NOT NULL, `progress` INTEGER NOT NULL, `user_guid` TEXT NOT NULL, `device_sn` TEXT NOT NULL, `submit_record` INTEGER NOT NULL, `submit_record_at` INTEGER NOT NULL, `submit_logs` INTEGER NOT NULL, `submit_logs_at` INTEGER NOT NULL, `date_at` INTEGER NOT NULL, `task_content` TEXT)");
                // device_task_progress has 19 columns, all NOT NULL. The completed waypoint index
                // lists are stored as TEXT.
                sqliteDb.execSQL("CREATE TABLE IF NOT EXISTS `device_task_progress` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `task_guid` TEXT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `alt` REAL NOT NULL, `field_guid` TEXT NOT NULL, `create_at` INTEGER NOT NULL, `update_at` INTEGER NOT NULL, `current_waypoint_index` INTEGER NOT NULL, `completed_waypoint_indexs` TEXT NOT NULL, `current_waypoint_profile_index` INTEGER NOT NULL, `completed_waypoint_profile_indexs` TEXT NOT NULL, `task_status` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `progress_area_size` REAL NOT NULL, `total_area_size` REAL NOT NULL, `progress_length` REAL NOT NULL, `total_length` REAL NOT NULL, `total_waypoint_count` INTEGER NOT NULL)");
                // device_works has 17 columns, and work_content is the only nullable one.
                sqliteDb.execSQL("CREATE TABLE IF NOT EXISTS `device_works` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `guid` TEXT NOT NULL, `create_at` INTEGER NOT NULL, `scene` INTEGER NOT NULL, `type` INTEGER NOT NULL, `status` INTEGER NOT NULL, `field_guid` TEXT NOT NULL, `contract_guid` TEXT NOT NULL, `contract_id` INTEGER NOT NULL, `contract_guid_name` TEXT NOT NULL, `progress` INTEGER NOT NULL, `last_wp_task_index` INTEGER NOT NULL, `last_wp_index` INTEGER NOT NULL, `completed` INTEGER NOT NULL, `user_guid` TEXT NOT NULL, `device_sn` TEXT NOT NULL, `work_content` TEXT)");
                // In device_task_record_log, route_guid, user_guid and object may be null, while
                // type and create_at may not.
                sqliteDb.execSQL("CREATE TABLE IF NOT EXISTS `device_task_record_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `route_guid` TEXT, `user_guid` TEXT, `object` TEXT, `create_at` INTEGER NOT NULL)");
                // room_master_table is not an entity table, so dropAllTables leaves it and
                // clearAllTables does not empty it.
                sqliteDb.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Fixed id 42 with INSERT OR REPLACE keeps a single identity row, which is
                // overwritten rather than duplicated on rerun.
                sqliteDb.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7f8ff8393fd038719bcec564b68cb31e')");
            }

            @Override
            public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
                androidx.sqlite.db.SupportSQLiteDatabase sqliteDb = (androidx.sqlite.db.SupportSQLiteDatabase) db;
                // Only the four entity tables are dropped. No table declares foreign keys, so the
                // drop order does not matter.
                sqliteDb.execSQL("DROP TABLE IF EXISTS `device_task`");
                sqliteDb.execSQL("DROP TABLE IF EXISTS `device_task_progress`");
                sqliteDb.execSQL("DROP TABLE IF EXISTS `device_works`");
                sqliteDb.execSQL("DROP TABLE IF EXISTS `device_task_record_log`");
                // The loop only requires each registered callback entry to be non-null; a null
                // entry throws NullPointerException.
                if (RUGVTaskDataBase_Impl.this.mCallbacks != null) {
                    for (int i = 0; i < RUGVTaskDataBase_Impl.this.mCallbacks.size(); i++) {
                        Objects.requireNonNull(RUGVTaskDataBase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // Runs after the tables exist. Like the other hooks, it only null-checks each
                // registered callback.
                if (RUGVTaskDataBase_Impl.this.mCallbacks != null) {
                    for (int i = 0; i < RUGVTaskDataBase_Impl.this.mCallbacks.size(); i++) {
                        Objects.requireNonNull(RUGVTaskDataBase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // The connection is stored before the tracker is set up, so the base class has a
                // live database when internalInitInvalidationTracker runs on it.
                RUGVTaskDataBase_Impl.this.mDatabase = db;
                // This hooks change tracking onto this connection. Without it, invalidation
                // observers on the four tables get no notifications.
                RUGVTaskDataBase_Impl.this.internalInitInvalidationTracker(db);
                if (RUGVTaskDataBase_Impl.this.mCallbacks != null) {
                    for (int i = 0; i < RUGVTaskDataBase_Impl.this.mCallbacks.size(); i++) {
                        Objects.requireNonNull(RUGVTaskDataBase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // Runs before any migration step and removes Room's FTS sync triggers from the
                // file.
                androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // Builds the expected shape of each table and compares it with TableInfo.read from
                // disk, table by table. The first mismatch returns an invalid result with expected
                // and found text, and later tables go unchecked. For example, a device_task file
                // lacking date_at reads back 21 columns, equals fails, and the message names
                // DeviceTaskData.
                HashMap hashMap = new HashMap(22);
                // The Column arguments are name, type affinity, not-null flag, primary-key
                // position, default value and created-from. Position 1 marks id as the sole key
                // column, and 0 means a column is outside the key.
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("guid", new TableInfo.Column("guid", "TEXT", true, 0, null, 1));
                hashMap.put("parent_guid", new TableInfo.Column("parent_guid", "TEXT", true, 0, null, 1));
                hashMap.put("create_at", new TableInfo.Column("create_at", "INTEGER", true, 0, null, 1));
                hashMap.put("update_at", new TableInfo.Column("update_at", "INTEGER", true, 0, null, 1));
                hashMap.put("scene", new TableInfo.Column("scene", "INTEGER", true, 0, null, 1));
                hashMap.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                hashMap.put("recovery", new TableInfo.Column("recovery", "INTEGER", true, 0, null, 1));
                hashMap.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                hashMap.put("field_guid", new TableInfo.Column("field_guid", "TEXT", true, 0, null, 1));
                hashMap.put("contract_guid", new TableInfo.Column("contract_guid", "TEXT", true, 0, null, 1));
                hashMap.put("contract_id", new TableInfo.Column("contract_id", "INTEGER", true, 0, null, 1));
                hashMap.put("contract_guid_name", new TableInfo.Column("contract_guid_name", "TEXT", true, 0, null, 1));
                hashMap.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, 1));
                hashMap.put("user_guid", new TableInfo.Column("user_guid", "TEXT", true, 0, null, 1));
                hashMap.put("device_sn", new TableInfo.Column("device_sn", "TEXT", true, 0, null, 1));
                hashMap.put("submit_record", new TableInfo.Column("submit_record", "INTEGER", true, 0, null, 1));
                hashMap.put("submit_record_at", new TableInfo.Column("submit_record_at", "INTEGER", true, 0, null, 1));
                hashMap.put("submit_logs", new TableInfo.Column("submit_logs", "INTEGER", true, 0, null, 1));
                hashMap.put("submit_logs_at", new TableInfo.Column("submit_logs_at", "INTEGER", true, 0, null, 1));
                hashMap.put("date_at", new TableInfo.Column("date_at", "INTEGER", true, 0, null, 1));
                hashMap.put("task_content", new TableInfo.Column("task_content", "TEXT", false, 0, null, 1));
                // The two empty sets mean the table is expected to have no foreign keys and no
                // indices.
                TableInfo taskTable = new TableInfo("device_task", hashMap, new HashSet(0), new HashSet(0));
                TableInfo existingTaskTable = TableInfo.read(db, "device_task");
                if (!taskTable.equals(existingTaskTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "device_task(com.ralranix.agri.operation.ugv.r.mission.db.data.DeviceTaskData).\n Expected:\n" + taskTable + "\n Found:\n" + existingTaskTable);
                }
                HashMap hashMap2 = new HashMap(19);
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap2.put("task_guid", new TableInfo.Column("task_guid", "TEXT", true, 0, null, 1));
                hashMap2.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
                hashMap2.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, 1));
                hashMap2.put("alt", new TableInfo.Column("alt", "REAL", true, 0, null, 1));
                hashMap2.put("field_guid", new TableInfo.Column("field_guid", "TEXT", true, 0, null, 1));
                hashMap2.put("create_at", new TableInfo.Column("create_at", "INTEGER", true, 0, null, 1));
                hashMap2.put("update_at", new TableInfo.Column("update_at", "INTEGER", true, 0, null, 1));
                hashMap2.put("current_waypoint_index", new TableInfo.Column("current_waypoint_index", "INTEGER", true, 0, null, 1));
                hashMap2.put("completed_waypoint_indexs", new TableInfo.Column("completed_waypoint_indexs", "TEXT", true, 0, null, 1));
                hashMap2.put("current_waypoint_profile_index", new TableInfo.Column("current_waypoint_profile_index", "INTEGER", true, 0, null, 1));
                hashMap2.put("completed_waypoint_profile_indexs", new TableInfo.Column("completed_waypoint_profile_indexs", "TEXT", true, 0, null, 1));
                hashMap2.put("task_status", new TableInfo.Column("task_status", "INTEGER", true, 0, null, 1));
                hashMap2.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, 1));
                hashMap2.put("progress_area_size", new TableInfo.Column("progress_area_size", "REAL", true, 0, null, 1));
                hashMap2.put("total_area_size", new TableInfo.Column("total_area_size", "REAL", true, 0, null, 1));
                hashMap2.put("progress_length", new TableInfo.Column("progress_length", "REAL", true, 0, null, 1));
                hashMap2.put("total_length", new TableInfo.Column("total_length", "REAL", true, 0, null, 1));
                hashMap2.put("total_waypoint_count", new TableInfo.Column("total_waypoint_count", "INTEGER", true, 0, null, 1));
                // This is the same check for device_task_progress, with all 19 columns expected
                // NOT NULL.
                TableInfo progressTable = new TableInfo("device_task_progress", hashMap2, new HashSet(0), new HashSet(0));
                TableInfo existingProgressTable = TableInfo.read(db, "device_task_progress");
                if (!progressTable.equals(existingProgressTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "device_task_progress(com.ralranix.agri.operation.ugv.r.mission.db.data.DeviceTaskProgressData).\n Expected:\n" + progressTable + "\n Found:\n" + existingProgressTable);
                }
                HashMap hashMap3 = new HashMap(17);
                hashMap3.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap3.put("guid", new TableInfo.Column("guid", "TEXT", true, 0, null, 1));
                hashMap3.put("create_at", new TableInfo.Column("create_at", "INTEGER", true, 0, null, 1));
                hashMap3.put("scene", new TableInfo.Column("scene", "INTEGER", true, 0, null, 1));
                hashMap3.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                hashMap3.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                hashMap3.put("field_guid", new TableInfo.Column("field_guid", "TEXT", true, 0, null, 1));
                hashMap3.put("contract_guid", new TableInfo.Column("contract_guid", "TEXT", true, 0, null, 1));
                hashMap3.put("contract_id", new TableInfo.Column("contract_id", "INTEGER", true, 0, null, 1));
                hashMap3.put("contract_guid_name", new TableInfo.Column("contract_guid_name", "TEXT", true, 0, null, 1));
                hashMap3.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, 1));
                hashMap3.put("last_wp_task_index", new TableInfo.Column("last_wp_task_index", "INTEGER", true, 0, null, 1));
                hashMap3.put("last_wp_index", new TableInfo.Column("last_wp_index", "INTEGER", true, 0, null, 1));
                hashMap3.put("completed", new TableInfo.Column("completed", "INTEGER", true, 0, null, 1));
                hashMap3.put("user_guid", new TableInfo.Column("user_guid", "TEXT", true, 0, null, 1));
                hashMap3.put("device_sn", new TableInfo.Column("device_sn", "TEXT", true, 0, null, 1));
                hashMap3.put("work_content", new TableInfo.Column("work_content", "TEXT", false, 0, null, 1));
                // device_works is checked against 17 expected columns, with only work_content
                // allowed to be null.
                TableInfo worksTable = new TableInfo("device_works", hashMap3, new HashSet(0), new HashSet(0));
                TableInfo existingWorksTable = TableInfo.read(db, "device_works");
                if (!worksTable.equals(existingWorksTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "device_works(com.ralranix.agri.operation.ugv.r.mission.db.data.DeviceWorkData).\n Expected:\n" + worksTable + "\n Found:\n" + existingWorksTable);
                }
                HashMap hashMap4 = new HashMap(6);
                hashMap4.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap4.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                hashMap4.put("route_guid", new TableInfo.Column("route_guid", "TEXT", false, 0, null, 1));
                hashMap4.put("user_guid", new TableInfo.Column("user_guid", "TEXT", false, 0, null, 1));
                hashMap4.put("object", new TableInfo.Column("object", "TEXT", false, 0, null, 1));
                hashMap4.put("create_at", new TableInfo.Column("create_at", "INTEGER", true, 0, null, 1));
                TableInfo recordLogTable = new TableInfo("device_task_record_log", hashMap4, new HashSet(0), new HashSet(0));
                TableInfo existingRecordLogTable = TableInfo.read(db, "device_task_record_log");
                // This is the last table, so the test is reversed: reaching a match here means all
                // four tables passed, and the result is valid with no message.
                if (recordLogTable.equals(existingRecordLogTable)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "device_task_record_log(com.ralranix.agri.operation.ugv.r.mission.db.data.DeviceTaskRecordLogData).\n Expected:\n" + recordLogTable + "\n Found:\n" + existingRecordLogTable);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
            }
        }, "7f8ff8393fd038719bcec564b68cb31e", "02296fcf291673576410992e22a448b1");
        Context context = databaseConfiguration.context;
        String name = databaseConfiguration.name;
        // databaseConfiguration.name is passed on even when null; with Android's open helpers, a
        // null name gives an in-memory database.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // Both boolean options are off, and the RoomOpenHelper built above becomes the callback
        // that receives create, upgrade and open events.
        androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration configuration = new androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration(context, name, callback, false, false);
        // The configured factory chooses the SupportSQLiteOpenHelper implementation.
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The two empty maps declare no shadow tables and no views. The four names must match the
        // created tables, or writes to an unlisted table notify no observers.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "device_task", "device_task_progress", "device_works", "device_task_record_log");
    }

    @Override
    public void clearAllTables() {
        // This throws on the main thread unless the database allows main-thread queries.
        super.assertNotMainThread();
        final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // A single transaction deletes the rows of all four tables or of none. If a DELETE
            // throws, setTransactionSuccessful is skipped and endTransaction rolls back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `device_task`");
            _db.execSQL("DELETE FROM `device_task_progress`");
            _db.execSQL("DELETE FROM `device_works`");
            _db.execSQL("DELETE FROM `device_task_record_log`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The FULL checkpoint runs even after a rollback. Its cursor is closed at once because
            // only the side effect is needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so if the caller holds an outer
            // transaction, inTransaction is true and the vacuum is skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * This uses double-checked locking. Most calls return the cached DAO without taking the lock.
     * If threads A and B both see null, A enters the lock and builds the DAO, then B enters, finds
     * it set and returns A's instance, so only one DAO is ever created.
     */
    @Override
    public DeviceTaskDao deviceTaskDao() {
        DeviceTaskDao deviceTaskDao;
        if (this.m_deviceTaskDao != null) {
            return this.m_deviceTaskDao;
        }
        // All four accessors lock on this same object, so first-time creation of different DAOs is
        // serialized.
        synchronized (this) {
            if (this.m_deviceTaskDao == null) {
                this.m_deviceTaskDao = new DeviceTaskDaoImpl(this);
            }
            deviceTaskDao = this.m_deviceTaskDao;
        }
        return deviceTaskDao;
    }

    /**
     * This uses the same pattern as deviceTaskDao, and a DeviceTaskProgressDaoImpl is built here
     * and cached in m_deviceWorkDao.
     */
    @Override
    public DeviceTaskProgressDao deviceWorkDao() {
        DeviceTaskProgressDao deviceTaskProgressDao;
        if (this.m_deviceWorkDao != null) {
            return this.m_deviceWorkDao;
        }
        synchronized (this) {
            if (this.m_deviceWorkDao == null) {
                this.m_deviceWorkDao = new DeviceTaskProgressDaoImpl(this);
            }
            deviceTaskProgressDao = this.m_deviceWorkDao;
        }
        return deviceTaskProgressDao;
    }

    /**
     * This uses the same pattern, and a DeviceTaskRecordLogDaoImpl is cached in
     * m_deviceTaskProgressDao.
     */
    @Override
    public DeviceTaskRecordLogDao deviceTaskProgressDao() {
        DeviceTaskRecordLogDao deviceTaskRecordLogDao;
        if (this.m_deviceTaskProgressDao != null) {
            return this.m_deviceTaskProgressDao;
        }
        synchronized (this) {
            if (this.m_deviceTaskProgressDao == null) {
                this.m_deviceTaskProgressDao = new DeviceTaskRecordLogDaoImpl(this);
            }
            deviceTaskRecordLogDao = this.m_deviceTaskProgressDao;
        }
        return deviceTaskRecordLogDao;
    }

    /**
     * This uses the same pattern, and a DeviceWorkDao is built and returned as the MissionDao
     * cached in m_deviceTaskRecordLogDao.
     */
    @Override
    public MissionDao deviceTaskRecordLogDao() {
        MissionDao missionDao;
        if (this.m_deviceTaskRecordLogDao != null) {
            return this.m_deviceTaskRecordLogDao;
        }
        synchronized (this) {
            if (this.m_deviceTaskRecordLogDao == null) {
                this.m_deviceTaskRecordLogDao = new DeviceWorkDao(this);
            }
            missionDao = this.m_deviceTaskRecordLogDao;
        }
        return missionDao;
    }
}
