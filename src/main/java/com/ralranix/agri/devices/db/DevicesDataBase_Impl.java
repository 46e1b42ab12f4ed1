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

import k0.w.f;
import k0.w.h;
import k0.w.n.d;

/**
 * The CREATE statements, the column maps in g and the table list in e must all name the same
 * tables and columns.
 */
public final class DevicesDataBase_Impl extends DevicesDataBase {
   /**
    * Volatile, so a DAO built under the lock is fully visible to threads that read it without
    * locking.
    */
   public volatile MyDeviceDao myDeviceDao;
   public volatile DeviceDao deviceDao;

   /**
    * Built lazily, at most once per database object. The unlocked first check skips the lock after
    * creation.
    */
   @Override
   public MyDeviceDao getMyDeviceDao() {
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

   /**
    * Same lazy, once-only creation as getMyDeviceDao.
    */
   @Override
   public DeviceDao getDeviceDao() {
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
   public k0.y.a.c f(k0.w.a configuration) {
      // The identity hash inserted into room_master_table must equal the first hash passed at the
      // end of this call. Change both together whenever the schema changes.
      h openHelper = new h(configuration, new h.a(2) {
         @Override
         public void a(k0.y.a.b_2 db) {
            k0.y.a.f.a frameworkDb = (k0.y.a.f.a) db;
            // The primary keys are fc_id here and device_id below. The column maps give exactly
            // these columns position 1 and all others 0.
            frameworkDb.b.execSQL("CREATE TABLE IF NOT EXISTS `my_devices` (`fc_id` TEXT NOT NULL, `sn` TEXT NOT NULL, `name` TEXT NOT NULL, `model` TEXT NOT NULL, `model_type` TEXT NOT NULL, `lock_at` INTEGER NOT NULL, PRIMARY KEY(`fc_id`))");
            frameworkDb.b.execSQL("CREATE TABLE IF NOT EXISTS `table_devices` (`device_id` BLOB NOT NULL, `address` BLOB NOT NULL, `type` INTEGER NOT NULL, `firmware_version` INTEGER NOT NULL, `hardware_version` INTEGER NOT NULL, `sn` TEXT NOT NULL, `device_name` TEXT NOT NULL, `product_name` TEXT NOT NULL, `edition` INTEGER NOT NULL, `region` INTEGER NOT NULL, `model` INTEGER NOT NULL, `lock` INTEGER NOT NULL, `is_deploy` INTEGER NOT NULL, `update_at` INTEGER NOT NULL, `link_key_infos` TEXT NOT NULL, PRIMARY KEY(`device_id`))");
            frameworkDb.b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            frameworkDb.b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5e57325afc8943d157bb617fefa5c8b0')");
         }

         // Drops both tables, so every stored row is lost when this runs.
         @Override
         public void b(k0.y.a.b_2 db) {
            ((k0.y.a.f.a)db).b.execSQL("DROP TABLE IF EXISTS `my_devices`");
            ((k0.y.a.f.a)db).b.execSQL("DROP TABLE IF EXISTS `table_devices`");
            List<RoomDatabase.b_2> callbacks = DevicesDataBase_Impl.this.g;
            if(callbacks != null) {
               int i = 0;
               int size = callbacks.size();

               for(; i < size; ++i) {
                  Objects.requireNonNull(DevicesDataBase_Impl.this.g.get(i));
               }
            }

         }

         @Override
         public void c(k0.y.a.b_2 db) {
            List<RoomDatabase.b_2> callbacks = DevicesDataBase_Impl.this.g;
            if(callbacks != null) {
               int i = 0;
               int size = callbacks.size();

               for(; i < size; ++i) {
                  Objects.requireNonNull(DevicesDataBase_Impl.this.g.get(i));
               }
            }

         }

         @Override
         public void d(k0.y.a.b_2 db) {
            // The opened handle is stored before i is called with it.
            DevicesDataBase_Impl.this.a_4 = db;
            DevicesDataBase_Impl.this.i(db);
            List<RoomDatabase.b_2> callbacks = DevicesDataBase_Impl.this.g;
            if(callbacks != null) {
               int i = 0;
               int size = callbacks.size();

               for(; i < size; ++i) {
                  Objects.requireNonNull(DevicesDataBase_Impl.this.g.get(i));
               }
            }

         }

         @Override
         public void f(k0.y.a.b_2 db) {
            k0.w.n.b_2.a(db);
         }

         @Override
         public h.b_2 g(k0.y.a.b_2 db) {
            // Capacity 6 matches the six columns of my_devices. Each name, type and NOT NULL flag
            // must agree with the CREATE statement, or the check fails.
            HashMap<String, d.a> columns = new HashMap<>(6);
            columns.put("fc_id", new d.a("fc_id", "TEXT", true, 1, (String)null, 1));
            columns.put("sn", new d.a("sn", "TEXT", true, 0, (String)null, 1));
            columns.put("name", new d.a("name", "TEXT", true, 0, (String)null, 1));
            columns.put("model", new d.a("model", "TEXT", true, 0, (String)null, 1));
            columns.put("model_type", new d.a("model_type", "TEXT", true, 0, (String)null, 1));
            columns.put("lock_at", new d.a("lock_at", "INTEGER", true, 0, (String)null, 1));
            HashSet foreignKeys = new HashSet(0);
            d expected = new d("my_devices", columns, foreignKeys, new HashSet<d.d_2>(0));
            d existing = d.a(db, "my_devices");
            // Stops at the first mismatch, so table_devices is only checked once my_devices
            // matches.
            if(!expected.equals(existing)) {
               return new h.b_2(false, "my_devices(com.ralranix.agri.devices.db.entity.MyDeviceData).\n Expected:\n" + expected + "\n" + " Found:\n" + existing);
            } else {
               // Fifteen entries, one for each column of table_devices.
               HashMap<String, d.a> deviceColumns = new HashMap<>(15);
               deviceColumns.put("device_id", new d.a("device_id", "BLOB", true, 1, (String)null, 1));
               deviceColumns.put("address", new d.a("address", "BLOB", true, 0, (String)null, 1));
               deviceColumns.put("type", new d.a("type", "INTEGER", true, 0, (String)null, 1));
               deviceColumns.put("firmware_version", new d.a("firmware_version", "INTEGER", true, 0, (String)null, 1));
               deviceColumns.put("hardware_version", new d.a("hardware_version", "INTEGER", true, 0, (String)null, 1));
               deviceColumns.put("sn", new d.a("sn", "TEXT", true, 0, (String)null, 1));
               deviceColumns.put("device_name", new d.a("device_name", "TEXT", true, 0, (String)null, 1));
               deviceColumns.put("product_name", new d.a("product_name", "TEXT", true, 0, (String)null, 1));
               deviceColumns.put("edition", new d.a("edition", "INTEGER", true, 0, (String)null, 1));
               deviceColumns.put("region", new d.a("region", "INTEGER", true, 0, (String)null, 1));
               deviceColumns.put("model", new d.a("model", "INTEGER", true, 0, (String)null, 1));
               deviceColumns.put("lock", new d.a("lock", "INTEGER", true, 0, (String)null, 1));
               deviceColumns.put("is_deploy", new d.a("is_deploy", "INTEGER", true, 0, (String)null, 1));
               deviceColumns.put("update_at", new d.a("update_at", "INTEGER", true, 0, (String)null, 1));
               deviceColumns.put("link_key_infos", new d.a("link_key_infos", "TEXT", true, 0, (String)null, 1));
               HashSet deviceForeignKeys = new HashSet(0);
               d expectedDevices = new d("table_devices", deviceColumns, deviceForeignKeys, new HashSet<d.d_2>(0));
               d existingDevices = d.a(db, "table_devices");
               // Succeeds only when both tables match. On failure the message names the table and
               // entity and shows the expected and found schemas.
               return !expectedDevices.equals(existingDevices)?new h.b_2(false, "table_devices(com.ralranix.agri.devices.db.entity.DeviceData).\n Expected:\n" + expectedDevices + "\n" + " Found:\n" + existingDevices):new h.b_2(true, (String)null);
            }
         }

         @Override
         public void e(k0.y.a.b_2 db) {
         }
      }, "5e57325afc8943d157bb617fefa5c8b0", "5db1738a3faf970dcd2cae9a09153579");
      Context context = configuration.b;
      String name = configuration.c;
      // A null context is rejected before the helper is built.
      if(context == null) {
         throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
      } else {
         k0.y.a.c.b_2 helperConfiguration = new k0.y.a.c.b_2(context, name, openHelper);
         return configuration.a.a(helperConfiguration);
      }
   }

   @Override
   public f e() {
      HashMap<String, String> shadowTables = new HashMap<>(0);
      HashMap<String, Set<String>> viewTables = new HashMap<>(0);
      // There are no shadow tables or views. Both data tables are listed.
      return new f(this, shadowTables, viewTables, new String[]{"my_devices", "table_devices"});
   }
}
