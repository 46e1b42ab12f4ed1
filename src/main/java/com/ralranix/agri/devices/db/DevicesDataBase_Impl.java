/*
 * Implements DevicesDataBase for Room. It defines the schema of my_devices and table_devices,
 * checks an existing file against that schema on open, and hands out one DAO of each kind per
 * database. Room calls createOpenHelper and createInvalidationTracker while it builds the
 * database. The open helper's delegate then creates the tables on first open, validates them after
 * migrations and records the opened connection. clearAllTables empties both tables in one
 * transaction and then compacts the file.
 */
package com.ralranix.agri.devices.db;

import android.content.Context;

import androidx.room.RoomDatabase;

import app.devices.db.dao.DeviceDao;
import app.devices.db.dao.DeviceDaoImpl;
import app.devices.db.dao.MyDeviceDao;
import app.devices.db.dao.MyDeviceDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;

public final class DevicesDataBase_Impl extends DevicesDataBase {
   /**
    * Volatile so that the unlocked read in the getters sees a DAO fully built by another thread.
    */
   public volatile MyDeviceDao myDeviceDao;
   public volatile DeviceDao deviceDao;

   @Override
   public MyDeviceDao getMyDeviceDao() {
      // Fast path without locking; the synchronized block below checks again, so concurrent first
      // calls still create only one MyDeviceDaoImpl.
      if (this.myDeviceDao != null) {
         return this.myDeviceDao;
      }
      synchronized (this) {
         if (this.myDeviceDao == null) {
            this.myDeviceDao = new MyDeviceDaoImpl(this);
         }
         return this.myDeviceDao;
      }
   }

   @Override
   public DeviceDao getDeviceDao() {
      // Same double-checked pattern as getMyDeviceDao, guarded by the same lock on this database.
      if (this.deviceDao != null) {
         return this.deviceDao;
      }
      synchronized (this) {
         if (this.deviceDao == null) {
            this.deviceDao = new DeviceDaoImpl(this);
         }
         return this.deviceDao;
      }
   }

   @Override
   protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
      // Schema version 2. Opening an older file runs the migrations given to the builder, such as
      // CreateMyDevicesMigration, before onValidateSchema.
      RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
         @Override
         public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
            androidx.sqlite.db.SupportSQLiteDatabase frameworkDb = (androidx.sqlite.db.SupportSQLiteDatabase) db;
            // The columns and types here must match the TableInfo built in onValidateSchema, or a
            // fresh database would fail its own validation.
            frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `my_devices` (`fc_id` TEXT NOT NULL, `sn` TEXT NOT NULL, `name` TEXT NOT NULL, `model` TEXT NOT NULL, `model_type` TEXT NOT NULL, `lock_at` INTEGER NOT NULL, PRIMARY KEY(`fc_id`))");
            frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `table_devices` (`device_id` BLOB NOT NULL, `address` BLOB NOT NULL, `type` INTEGER NOT NULL, `firmware_version` INTEGER NOT NULL, `hardware_version` INTEGER NOT NULL, `sn` TEXT NOT NULL, `device_name` TEXT NOT NULL, `product_name` TEXT NOT NULL, `edition` INTEGER NOT NULL, `region` INTEGER NOT NULL, `model` INTEGER NOT NULL, `lock` INTEGER NOT NULL, `is_deploy` INTEGER NOT NULL, `update_at` INTEGER NOT NULL, `link_key_infos` TEXT NOT NULL, PRIMARY KEY(`device_id`))");
            frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // Row 42 stores the schema identity hash. On later opens Room compares it with the
            // first hash passed to RoomOpenHelper, and a mismatch stops the database from opening.
            frameworkDb.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5e57325afc8943d157bb617fefa5c8b0')");
         }

         @Override
         public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
            ((androidx.sqlite.db.SupportSQLiteDatabase)db).execSQL("DROP TABLE IF EXISTS `my_devices`");
            ((androidx.sqlite.db.SupportSQLiteDatabase)db).execSQL("DROP TABLE IF EXISTS `table_devices`");
            // Each registered callback must be non-null, or this throws NullPointerException.
            List<? extends RoomDatabase.Callback> callbacks = DevicesDataBase_Impl.this.mCallbacks;
            if(callbacks != null) {
               int i = 0;
               int size = callbacks.size();

               for(; i < size; ++i) {
                  Objects.requireNonNull(DevicesDataBase_Impl.this.mCallbacks.get(i));
               }
            }

         }

         @Override
         public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
            List<? extends RoomDatabase.Callback> callbacks = DevicesDataBase_Impl.this.mCallbacks;
            if(callbacks != null) {
               int i = 0;
               int size = callbacks.size();

               for(; i < size; ++i) {
                  Objects.requireNonNull(DevicesDataBase_Impl.this.mCallbacks.get(i));
               }
            }

         }

         @Override
         public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
            // Stores the connection and starts invalidation tracking before the callbacks run, so
            // DAO queries and observers work once the open completes.
            DevicesDataBase_Impl.this.mDatabase = db;
            DevicesDataBase_Impl.this.internalInitInvalidationTracker(db);
            List<? extends RoomDatabase.Callback> callbacks = DevicesDataBase_Impl.this.mCallbacks;
            if(callbacks != null) {
               int i = 0;
               int size = callbacks.size();

               for(; i < size; ++i) {
                  Objects.requireNonNull(DevicesDataBase_Impl.this.mCallbacks.get(i));
               }
            }

         }

         @Override
         public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
            // Removes FTS sync triggers before migrations change tables; this schema declares no
            // FTS tables.
            androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
         }

         @Override
         public RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase db) {
            HashMap<String, TableInfo.Column> columns = new HashMap<>(6);
            // The column arguments are name, SQL type, not-null flag, primary-key position (1
            // marks the key column, 0 marks none), default value and how the column was defined.
            columns.put("fc_id", new TableInfo.Column("fc_id", "TEXT", true, 1, (String)null, 1));
            columns.put("sn", new TableInfo.Column("sn", "TEXT", true, 0, (String)null, 1));
            columns.put("name", new TableInfo.Column("name", "TEXT", true, 0, (String)null, 1));
            columns.put("model", new TableInfo.Column("model", "TEXT", true, 0, (String)null, 1));
            columns.put("model_type", new TableInfo.Column("model_type", "TEXT", true, 0, (String)null, 1));
            columns.put("lock_at", new TableInfo.Column("lock_at", "INTEGER", true, 0, (String)null, 1));
            HashSet foreignKeys = new HashSet(0);
            TableInfo expected = new TableInfo("my_devices", columns, foreignKeys, new HashSet<TableInfo.Index>(0));
            // Reads the table's actual columns from the file. If sn were nullable there, for
            // example, notNull would differ, and validation would fail with both layouts in the
            // message.
            TableInfo existing = TableInfo.read(db, "my_devices");
            if(!expected.equals(existing)) {
               return new RoomOpenHelper.ValidationResult(false, "my_devices(com.ralranix.agri.devices.db.entity.MyDeviceData).\n Expected:\n" + expected + "\n" + " Found:\n" + existing);
            } else {
               // table_devices is checked only after my_devices matches, so a failure report names
               // at most one table.
               HashMap<String, TableInfo.Column> deviceColumns = new HashMap<>(15);
               deviceColumns.put("device_id", new TableInfo.Column("device_id", "BLOB", true, 1, (String)null, 1));
               deviceColumns.put("address", new TableInfo.Column("address", "BLOB", true, 0, (String)null, 1));
               deviceColumns.put("type", new TableInfo.Column("type", "INTEGER", true, 0, (String)null, 1));
               deviceColumns.put("firmware_version", new TableInfo.Column("firmware_version", "INTEGER", true, 0, (String)null, 1));
               deviceColumns.put("hardware_version", new TableInfo.Column("hardware_version", "INTEGER", true, 0, (String)null, 1));
               deviceColumns.put("sn", new TableInfo.Column("sn", "TEXT", true, 0, (String)null, 1));
               deviceColumns.put("device_name", new TableInfo.Column("device_name", "TEXT", true, 0, (String)null, 1));
               deviceColumns.put("product_name", new TableInfo.Column("product_name", "TEXT", true, 0, (String)null, 1));
               deviceColumns.put("edition", new TableInfo.Column("edition", "INTEGER", true, 0, (String)null, 1));
               deviceColumns.put("region", new TableInfo.Column("region", "INTEGER", true, 0, (String)null, 1));
               deviceColumns.put("model", new TableInfo.Column("model", "INTEGER", true, 0, (String)null, 1));
               deviceColumns.put("lock", new TableInfo.Column("lock", "INTEGER", true, 0, (String)null, 1));
               deviceColumns.put("is_deploy", new TableInfo.Column("is_deploy", "INTEGER", true, 0, (String)null, 1));
               deviceColumns.put("update_at", new TableInfo.Column("update_at", "INTEGER", true, 0, (String)null, 1));
               deviceColumns.put("link_key_infos", new TableInfo.Column("link_key_infos", "TEXT", true, 0, (String)null, 1));
               HashSet deviceForeignKeys = new HashSet(0);
               TableInfo expectedDevices = new TableInfo("table_devices", deviceColumns, deviceForeignKeys, new HashSet<TableInfo.Index>(0));
               TableInfo existingDevices = TableInfo.read(db, "table_devices");
               // Passing needs both tables to equal their expected layout exactly, so extra or
               // missing columns also fail.
               return !expectedDevices.equals(existingDevices)?new RoomOpenHelper.ValidationResult(false, "table_devices(com.ralranix.agri.devices.db.entity.DeviceData).\n Expected:\n" + expectedDevices + "\n" + " Found:\n" + existingDevices):new RoomOpenHelper.ValidationResult(true, (String)null);
            }
         }

         @Override
         public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
         }
      }, "5e57325afc8943d157bb617fefa5c8b0", "5db1738a3faf970dcd2cae9a09153579");
      Context context = configuration.context;
      String name = configuration.name;
      // Room needs a context to locate the file; without one this throws before any helper is
      // created.
      if(context == null) {
         throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
      } else {
         // Passes the database name from the builder, which DatabaseInitializer sets per account,
         // to the factory that opens the file.
         androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration helperConfiguration = new androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration(context, name, openHelper, false, false);
         return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
      }
   }

   @Override
   protected InvalidationTracker createInvalidationTracker() {
      HashMap<String, String> shadowTables = new HashMap<>(0);
      HashMap<String, Set<String>> viewTables = new HashMap<>(0);
      // There are no shadow or view tables, and only these two names are watched, so they must
      // match the table names in the schema.
      return new InvalidationTracker(this, shadowTables, viewTables, new String[]{"my_devices", "table_devices"});
   }

   @Override
   public void clearAllTables() {
      // Throws on the main thread unless the builder allowed main-thread queries.
      super.assertNotMainThread();
      final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
      try {
         // Both deletes share one transaction. If either throws, setTransactionSuccessful is
         // skipped and endTransaction rolls both back.
         super.beginTransaction();
         _db.execSQL("DELETE FROM `my_devices`");
         _db.execSQL("DELETE FROM `table_devices`");
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
         // Runs even after a failure. The checkpoint writes the WAL back into the main file, then
         // VACUUM shrinks the file, but only outside a transaction, because SQLite refuses VACUUM
         // inside one.
         _db.query("PRAGMA wal_checkpoint(FULL)").close();
         if (!_db.inTransaction()) {
            _db.execSQL("VACUUM");
         }
      }
   }
}
