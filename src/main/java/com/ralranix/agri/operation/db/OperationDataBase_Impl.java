/*
 * Room's concrete database for the contracts, contractLands and private_profile tables.
 * createOpenHelper hands a version-1 delegate to RoomOpenHelper. On a new file, the delegate
 * creates the tables and the room_master_table hash row. On open, it stores the connection and
 * starts the invalidation tracker. onValidateSchema compares each expected table layout with the
 * one read from the file. clearAllTables empties the same three tables that
 * createInvalidationTracker tracks. Each DAO getter builds its DAO once on first use, and all
 * callers share it.
 */
package com.ralranix.agri.operation.db;

import android.content.Context;

import androidx.room.RoomDatabase;

import app.data.contractland.ContractDaoImpl;
import app.data.contractland.ContractLandDao;
import app.data.contractland.ContractQuery;
import app.data.contractland.ContractStore;

import app.util.TextUtils2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class OperationDataBase_Impl extends OperationDataBase {

    /**
     * Volatile so that the unlocked first check in the getters below sees a DAO that another
     * thread has fully built.
     */
    public volatile ContractQuery contractDao;
    public volatile ContractStore contractLandDao;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // This schema has no FTS shadow tables or views, so both maps are empty. The tracked names
        // are the same three tables that createAllTables creates and clearAllTables empties.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "contracts", "contractLands", "private_profile");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread, unless main-thread queries were allowed when the database was
        // built, because the deletes and VACUUM below block on disk work.
        super.assertNotMainThread();
        final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The three deletes share one transaction, so either every table is emptied or, on an
            // exception, none is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `contracts`");
            _db.execSQL("DELETE FROM `contractLands`");
            _db.execSQL("DELETE FROM `private_profile`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even when a delete throws, and ends the transaction before any checkpoint or
            // vacuum.
            super.endTransaction();
            // Forces the write-ahead log into the main file. The cursor is closed at once because
            // only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so if the caller still holds an outer
            // one, the file is left unshrunk.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate version 1 is the schema version. The first hash string passed with it is the
        // same value written into room_master_table below.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            // Creates all tables of the schema
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                SupportSQLiteDatabase genericSupportSQLiteDatabase = (SupportSQLiteDatabase) db;
                // Column order and NOT NULL flags here must agree with the TableInfo built in
                // onValidateSchema, where range is the only nullable column of contracts.
                genericSupportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `contracts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contract_id` INTEGER NOT NULL, `guid` TEXT NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL, `area_size` REAL NOT NULL, `crop` TEXT NOT NULL, `description` TEXT NOT NULL, `unit_price` REAL NOT NULL, `user_uid` TEXT NOT NULL, `start_at` INTEGER NOT NULL, `end_at` INTEGER NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `create_at` INTEGER NOT NULL, `update_microts` INTEGER NOT NULL, `spray_area_size` REAL NOT NULL, `survey_area_size` REAL NOT NULL, `range` TEXT, `contract_land_offset` INTEGER NOT NULL, `contract_content` TEXT NOT NULL)");
                SupportSQLiteDatabase genericSupportSQLiteDatabase2 = (SupportSQLiteDatabase) db;
                // gis is the only nullable column. contract_id is a plain integer column with no
                // foreign key declared.
                genericSupportSQLiteDatabase2.execSQL("CREATE TABLE IF NOT EXISTS `contractLands` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `container_field_id` INTEGER NOT NULL, `field_id` INTEGER NOT NULL, `container_field_guid` TEXT NOT NULL, `field_guid` TEXT NOT NULL, `type` INTEGER NOT NULL, `source` INTEGER NOT NULL, `name` TEXT NOT NULL, `area_id` INTEGER NOT NULL, `area_name` TEXT NOT NULL, `bound_area_size` REAL NOT NULL, `bound_count` INTEGER NOT NULL, `center_lat` REAL NOT NULL, `center_lng` REAL NOT NULL, `city_id` INTEGER NOT NULL, `city_name` TEXT NOT NULL, `province_id` INTEGER NOT NULL, `province_name` TEXT NOT NULL, `update_at` INTEGER NOT NULL, `create_at` INTEGER NOT NULL, `update_microts` INTEGER NOT NULL, `contract_id` INTEGER NOT NULL, `gis` TEXT)");
                // There is no surrogate id: a row is identified by the object, object_id and key
                // triple, so inserting an existing triple breaks the primary-key constraint.
                genericSupportSQLiteDatabase2.execSQL("CREATE TABLE IF NOT EXISTS `private_profile` (`object` TEXT NOT NULL, `object_id` TEXT NOT NULL, `key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`object`, `object_id`, `key`))");
                // Room reads this fixed row, id 42, to check that the file was created from the
                // same schema hash.
                genericSupportSQLiteDatabase2.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                genericSupportSQLiteDatabase2.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd07733214d9ac09ca45dbb2172e40623')");
            }

            // Drops all tables of the schema
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops in creation order. IF EXISTS keeps the call from failing on a file where a
                // table is missing.
                SupportSQLiteDatabase genericSupportSQLiteDatabase = (SupportSQLiteDatabase) db;
                genericSupportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `contracts`");
                SupportSQLiteDatabase genericSupportSQLiteDatabase2 = (SupportSQLiteDatabase) db;
                genericSupportSQLiteDatabase2.execSQL("DROP TABLE IF EXISTS `contractLands`");
                genericSupportSQLiteDatabase2.execSQL("DROP TABLE IF EXISTS `private_profile`");
                // Walks the registered callbacks and throws NullPointerException if any entry is
                // null.
                List<? extends RoomDatabase.Callback> list = OperationDataBase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(OperationDataBase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                List<? extends RoomDatabase.Callback> list = OperationDataBase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(OperationDataBase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Keeps the opened connection for later queries and starts the invalidation
                // tracker on it, which the tracker needs before it can report table changes.
                OperationDataBase_Impl.this.mDatabase = db;
                OperationDataBase_Impl.this.internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> list = OperationDataBase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(OperationDataBase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Room helper that removes FTS sync triggers before a migration runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Compares the expected table layouts with the ones found in the database
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Capacity 21 equals the contracts column count: 20 columns are put directly, and
                // the 21st, contract_content, is passed to the helper call below.
                HashMap<String, TableInfo.Column> contractColumns = new HashMap<>(21);
                // The Column arguments are name, SQL type, not-null, primary-key position (1 for
                // id, 0 for the rest) and default value; each entry must mirror the CREATE TABLE
                // statement above.
                contractColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                contractColumns.put("contract_id", new TableInfo.Column("contract_id", "INTEGER", true, 0, null, 1));
                contractColumns.put("guid", new TableInfo.Column("guid", "TEXT", true, 0, null, 1));
                contractColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                contractColumns.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
                contractColumns.put("area_size", new TableInfo.Column("area_size", "REAL", true, 0, null, 1));
                contractColumns.put("crop", new TableInfo.Column("crop", "TEXT", true, 0, null, 1));
                contractColumns.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
                contractColumns.put("unit_price", new TableInfo.Column("unit_price", "REAL", true, 0, null, 1));
                contractColumns.put("user_uid", new TableInfo.Column("user_uid", "TEXT", true, 0, null, 1));
                contractColumns.put("start_at", new TableInfo.Column("start_at", "INTEGER", true, 0, null, 1));
                contractColumns.put("end_at", new TableInfo.Column("end_at", "INTEGER", true, 0, null, 1));
                contractColumns.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
                contractColumns.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, 1));
                contractColumns.put("create_at", new TableInfo.Column("create_at", "INTEGER", true, 0, null, 1));
                contractColumns.put("update_microts", new TableInfo.Column("update_microts", "INTEGER", true, 0, null, 1));
                contractColumns.put("spray_area_size", new TableInfo.Column("spray_area_size", "REAL", true, 0, null, 1));
                contractColumns.put("survey_area_size", new TableInfo.Column("survey_area_size", "REAL", true, 0, null, 1));
                // range is declared not-null false, matching the TEXT column without NOT NULL in
                // the create statement.
                contractColumns.put("range", new TableInfo.Column("range", "TEXT", false, 0, null, 1));
                contractColumns.put("contract_land_offset", new TableInfo.Column("contract_land_offset", "INTEGER", true, 0, null, 1));
                // The set returned by TextUtils2.putAndCreateSet is used as this table's
                // foreign-key set; the same pattern closes each of the three tables.
                HashSet contractForeignKeys = TextUtils2.putAndCreateSet(contractColumns, "contract_content", new TableInfo.Column("contract_content", "TEXT", true, 0, null, 1), 0);
                HashSet<TableInfo.Index> contractIndices = new HashSet<>(0);
                TableInfo contractInfo = new TableInfo("contracts", contractColumns, contractForeignKeys, contractIndices);
                // Reads the live layout from the opened file so it can be compared with the
                // expected one.
                TableInfo contractExisting = TableInfo.read(db, "contracts");
                // Returns at the first mismatching table, so contractLands and private_profile go
                // unchecked when contracts already differs; the message shows both layouts.
                if (!contractInfo.equals(contractExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, TextUtils2.concat("contracts(com.ralranix.agri.operation.db.data.ContractData).\n Expected:\n", String.valueOf(contractInfo), "\n Found:\n", String.valueOf(contractExisting)));
                }
                // Capacity 23: 22 columns are put directly, and gis goes through the helper call
                // below.
                HashMap<String, TableInfo.Column> contractLandColumns = new HashMap<>(23);
                contractLandColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                contractLandColumns.put("container_field_id", new TableInfo.Column("container_field_id", "INTEGER", true, 0, null, 1));
                contractLandColumns.put("field_id", new TableInfo.Column("field_id", "INTEGER", true, 0, null, 1));
                contractLandColumns.put("container_field_guid", new TableInfo.Column("container_field_guid", "TEXT", true, 0, null, 1));
                contractLandColumns.put("field_guid", new TableInfo.Column("field_guid", "TEXT", true, 0, null, 1));
                contractLandColumns.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                contractLandColumns.put("source", new TableInfo.Column("source", "INTEGER", true, 0, null, 1));
                contractLandColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                contractLandColumns.put("area_id", new TableInfo.Column("area_id", "INTEGER", true, 0, null, 1));
                contractLandColumns.put("area_name", new TableInfo.Column("area_name", "TEXT", true, 0, null, 1));
                contractLandColumns.put("bound_area_size", new TableInfo.Column("bound_area_size", "REAL", true, 0, null, 1));
                contractLandColumns.put("bound_count", new TableInfo.Column("bound_count", "INTEGER", true, 0, null, 1));
                contractLandColumns.put("center_lat", new TableInfo.Column("center_lat", "REAL", true, 0, null, 1));
                contractLandColumns.put("center_lng", new TableInfo.Column("center_lng", "REAL", true, 0, null, 1));
                contractLandColumns.put("city_id", new TableInfo.Column("city_id", "INTEGER", true, 0, null, 1));
                contractLandColumns.put("city_name", new TableInfo.Column("city_name", "TEXT", true, 0, null, 1));
                contractLandColumns.put("province_id", new TableInfo.Column("province_id", "INTEGER", true, 0, null, 1));
                contractLandColumns.put("province_name", new TableInfo.Column("province_name", "TEXT", true, 0, null, 1));
                contractLandColumns.put("update_at", new TableInfo.Column("update_at", "INTEGER", true, 0, null, 1));
                contractLandColumns.put("create_at", new TableInfo.Column("create_at", "INTEGER", true, 0, null, 1));
                contractLandColumns.put("update_microts", new TableInfo.Column("update_microts", "INTEGER", true, 0, null, 1));
                contractLandColumns.put("contract_id", new TableInfo.Column("contract_id", "INTEGER", true, 0, null, 1));
                // gis is declared not-null false, the only nullable column in contractLands.
                HashSet contractLandForeignKeys = TextUtils2.putAndCreateSet(contractLandColumns, "gis", new TableInfo.Column("gis", "TEXT", false, 0, null, 1), 0);
                HashSet<TableInfo.Index> contractLandIndices = new HashSet<>(0);
                TableInfo contractLandInfo = new TableInfo("contractLands", contractLandColumns, contractLandForeignKeys, contractLandIndices);
                TableInfo contractLandExisting = TableInfo.read(db, "contractLands");
                if (!contractLandInfo.equals(contractLandExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, TextUtils2.concat("contractLands(com.ralranix.agri.operation.db.data.ContractLandData).\n Expected:\n", String.valueOf(contractLandInfo), "\n Found:\n", String.valueOf(contractLandExisting)));
                }
                HashMap<String, TableInfo.Column> profileColumns = new HashMap<>(4);
                // Key positions 1, 2 and 3 encode PRIMARY KEY(object, object_id, key) in that
                // order; swapping them would fail validation against the created table.
                profileColumns.put("object", new TableInfo.Column("object", "TEXT", true, 1, null, 1));
                profileColumns.put("object_id", new TableInfo.Column("object_id", "TEXT", true, 2, null, 1));
                profileColumns.put("key", new TableInfo.Column("key", "TEXT", true, 3, null, 1));
                HashSet profileForeignKeys = TextUtils2.putAndCreateSet(profileColumns, "value", new TableInfo.Column("value", "TEXT", false, 0, null, 1), 0);
                HashSet<TableInfo.Index> profileIndices = new HashSet<>(0);
                TableInfo profileInfo = new TableInfo("private_profile", profileColumns, profileForeignKeys, profileIndices);
                TableInfo profileExisting = TableInfo.read(db, "private_profile");
                // Reached only when both earlier tables matched, so a true result means that all
                // three layouts agree.
                if (profileInfo.equals(profileExisting)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, TextUtils2.concat("private_profile(com.ralranix.agri.operation.db.data.ProfileData).\n Expected:\n", String.valueOf(profileInfo), "\n Found:\n", String.valueOf(profileExisting)));
            }
        }, "d07733214d9ac09ca45dbb2172e40623", "cab79154e5235788faafcaf4270fae9e");
        Context context = configuration.context;
        String name = configuration.name;
        // The builder's context is required. Without it, no SupportSQLiteOpenHelper is made and an
        // IllegalArgumentException is thrown instead.
        if (context != null) {
            // The configured factory builds the real helper, with openHelper as the callback that
            // drives the delegate above.
            return configuration.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(context, name, openHelper, false, false));
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public ContractQuery contractDao() {
        ContractQuery contractQuery;
        // Fast path with no lock once the DAO exists.
        if (this.contractDao != null) {
            return this.contractDao;
        }
        // The second check under the lock stops two threads from each building a ContractDaoImpl;
        // both then return the same instance.
        synchronized (this) {
            if (this.contractDao == null) {
                this.contractDao = new ContractDaoImpl(this);
            }
            contractQuery = this.contractDao;
        }
        return contractQuery;
    }

    @Override
    public ContractStore contractLandDao() {
        ContractStore contractStore;
        if (this.contractLandDao != null) {
            return this.contractLandDao;
        }
        // Same double-checked pattern as contractDao, so each database instance gets exactly one
        // ContractLandDao.
        synchronized (this) {
            if (this.contractLandDao == null) {
                this.contractLandDao = new ContractLandDao(this);
            }
            contractStore = this.contractLandDao;
        }
        return contractStore;
    }
}
