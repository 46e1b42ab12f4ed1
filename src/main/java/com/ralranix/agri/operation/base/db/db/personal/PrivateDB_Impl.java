package com.ralranix.agri.operation.base.db.db.personal;

import android.content.Context;

import app.db.dao.ContractDao;
import app.db.dao.ContractDaoImpl;
import app.db.dao.LandDao;
import app.db.dao.LandDaoImpl;
import app.db.dao.ProfileDao;
import app.db.dao.ProfileDaoImpl;
import app.db.dao.ReservedDao;
import app.db.dao.RouteDaoImpl;
import app.db.dao.RouteProgressDao;
import app.db.dao.RouteProgressDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import k0.w.f;
import k0.w.h;
import k0.w.n.d;

/**
 * Implementation of PrivateDB over seven tables. The CREATE statements in a(), the table list in
 * e() and the column descriptions in g() describe the same schema. Change all three together.
 */
public final class PrivateDB_Impl extends PrivateDB {
  /**
   * Filled lazily by privateDeviceDao(). Despite its name, this field holds the LandDao. volatile
   * lets the unlocked null check in that getter see a fully built instance.
   */
  public volatile LandDao profileDao;

  /**
   * Filled lazily by profileDao(), which returns it as a ContractDao.
   */
  public volatile ContractDao landDao;

  /**
   * Filled lazily by routeProgressDao(), which returns it as a ProfileDao.
   */
  public volatile ProfileDao routeDao;

  /**
   * Filled lazily by contractLandDao(), which returns it as a RouteProgressDao.
   */
  public volatile RouteProgressDao contractDao;

  /**
   * Filled lazily by landDao(). It holds a RouteDaoImpl typed as ReservedDao.
   */
  public volatile ReservedDao deviceDao;

  @Override
  public f e() {
    // Both maps stay empty because this schema declares no shadow tables and no views.
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These are the same seven table names that a() creates and b() drops. A table added in one
    // place must be added here too.
    return new f(this, _shadowTablesMap, _viewTables, "private_profile","private_uav","contract_land","private_contract","private_route","contract_land_route_progress","private_device");
  }

  @Override
  public k0.y.a.c f(k0.w.a _configuration) {
    // The 7 passed here is the schema version. The first string after the callback is the same
    // literal that a() writes into room_master_table, so a schema change must update both.
    h _openCallback = new h(_configuration, new h.a(7) {
      // Every statement uses IF NOT EXISTS, so a table that already exists keeps its old layout
      // here. g() is what catches such a mismatch. INSERT OR REPLACE on the fixed id 42 keeps
      // room_master_table at a single row.
      @Override
      public void a(k0.y.a.b_2 _db) {
        ((k0.y.a.f.a) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `private_profile` (`object` TEXT NOT NULL, `object_id` TEXT NOT NULL, `key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`object`, `object_id`, `key`))");
        ((k0.y.a.f.a) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `private_uav` (`sn` TEXT NOT NULL, `fc_id` TEXT, `a_addr` TEXT, `name` TEXT, `lock_at` INTEGER NOT NULL, `rawData` TEXT, PRIMARY KEY(`sn`))");
        ((k0.y.a.f.a) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `contract_land` (`id` INTEGER NOT NULL, `guid` TEXT NOT NULL, `field_id` INTEGER NOT NULL, `field_guid` TEXT NOT NULL, `type` INTEGER NOT NULL, `source` INTEGER NOT NULL, `name` TEXT NOT NULL, `contract_id` INTEGER NOT NULL, `contract_uid` TEXT NOT NULL, `center_lat` REAL NOT NULL, `center_lng` REAL NOT NULL, `area_id` INTEGER NOT NULL, `area_name` TEXT NOT NULL, `province_id` INTEGER NOT NULL, `province_name` TEXT NOT NULL, `city_id` INTEGER NOT NULL, `city_name` TEXT NOT NULL, `bound_area_size` REAL NOT NULL, `bound_count` INTEGER NOT NULL, `update_microts` INTEGER NOT NULL, `update_at` INTEGER NOT NULL, `content` TEXT, PRIMARY KEY(`guid`))");
        ((k0.y.a.f.a) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `private_contract` (`id` INTEGER NOT NULL, `guid` TEXT NOT NULL, `name` TEXT NOT NULL, `crop` TEXT NOT NULL, `area_size` REAL NOT NULL, `unit_price` REAL NOT NULL, `start_at` INTEGER NOT NULL, `end_at` INTEGER NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `address` TEXT NOT NULL, `description` TEXT NOT NULL, `user_uid` TEXT NOT NULL, `spray_area_size` REAL NOT NULL, `survey_area_size` REAL NOT NULL, `update_microts` INTEGER NOT NULL, `type` INTEGER, `targets` TEXT, PRIMARY KEY(`guid`))");
        ((k0.y.a.f.a) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `private_route` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `seq` INTEGER NOT NULL, `contractId` INTEGER NOT NULL, `contractUid` TEXT NOT NULL, `landId` INTEGER NOT NULL, `landUid` TEXT NOT NULL, `recordUid` TEXT NOT NULL, `status` INTEGER NOT NULL, `progressInfo` TEXT NOT NULL, `rawData` TEXT, PRIMARY KEY(`id`))");
        ((k0.y.a.f.a) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `contract_land_route_progress` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contract_guid` TEXT, `land_guid` TEXT, `land_type` INTEGER NOT NULL, `land_revision` INTEGER NOT NULL, `route_guid` TEXT, `user_id` TEXT, `device_id` TEXT, `start_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `progress` TEXT, `reset` INTEGER NOT NULL)");
        ((k0.y.a.f.a) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `private_device` (`id` BLOB NOT NULL, `type` INTEGER NOT NULL, `name` TEXT NOT NULL, `sn` TEXT NOT NULL, `address` BLOB NOT NULL, `rawData` BLOB NOT NULL, `description` TEXT NOT NULL, `updateAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        ((k0.y.a.f.a) _db).b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ((k0.y.a.f.a) _db).b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '02cab245a056e31d34723bd779d4b768')");
      }

      // No table declares a foreign key (every foreign-key set in g() is empty), so the drop order
      // carries no constraint. The tables are dropped before the callback list is checked. A null
      // entry therefore throws only after the data is already gone.
      @Override
      public void b(k0.y.a.b_2 _db) {
        ((k0.y.a.f.a) _db).b.execSQL("DROP TABLE IF EXISTS `private_profile`");
        ((k0.y.a.f.a) _db).b.execSQL("DROP TABLE IF EXISTS `private_uav`");
        ((k0.y.a.f.a) _db).b.execSQL("DROP TABLE IF EXISTS `contract_land`");
        ((k0.y.a.f.a) _db).b.execSQL("DROP TABLE IF EXISTS `private_contract`");
        ((k0.y.a.f.a) _db).b.execSQL("DROP TABLE IF EXISTS `private_route`");
        ((k0.y.a.f.a) _db).b.execSQL("DROP TABLE IF EXISTS `contract_land_route_progress`");
        ((k0.y.a.f.a) _db).b.execSQL("DROP TABLE IF EXISTS `private_device`");
        // When the callback list g is null, the check is skipped entirely. The list is only
        // null-checked here; nothing is invoked on its entries.
        if (PrivateDB_Impl.this.g != null) {
          for (int _i = 0, _size = PrivateDB_Impl.this.g.size(); _i < _size; _i++) {
            // Registered callbacks must not be null.
            Objects.requireNonNull(PrivateDB_Impl.this.g.get(_i));
          }
        }
      }

      // This hook runs no SQL. Its only effect is to throw NullPointerException on the first null
      // entry in g.
      @Override
      public void c(k0.y.a.b_2 _db) {
        if (PrivateDB_Impl.this.g != null) {
          for (int _i = 0, _size = PrivateDB_Impl.this.g.size(); _i < _size; _i++) {
            // Registered callbacks must not be null.
            Objects.requireNonNull(PrivateDB_Impl.this.g.get(_i));
          }
        }
      }

      // The handle is stored in a_4 before i(_db) runs and before the null check on g. A null
      // callback entry therefore still leaves a_4 pointing at this handle.
      @Override
      public void d(k0.y.a.b_2 _db) {
        PrivateDB_Impl.this.a_4 = _db;
        PrivateDB_Impl.this.i(_db);
        if (PrivateDB_Impl.this.g != null) {
          for (int _i = 0, _size = PrivateDB_Impl.this.g.size(); _i < _size; _i++) {
            // Registered callbacks must not be null.
            Objects.requireNonNull(PrivateDB_Impl.this.g.get(_i));
          }
        }
      }

      // This hook is intentionally empty and does nothing with the handle.
      @Override
      public void e(k0.y.a.b_2 _db) {
      }

      // This is the only work done in this hook. The result of the call is not used.
      @Override
      public void f(k0.y.a.b_2 _db) {
        k0.w.n.b_2.a(_db);
      }

      // Checks each table against the schema read from the database, in the same order the tables
      // are created. It returns on the first mismatch, so later tables go unchecked. Success only
      // comes after all seven tables match.
      @Override
      public h.b_2 g(k0.y.a.b_2 _db) {
        // The initial capacity equals the column count: 4 here, then 6, 22, 18, 11, 12 and 8 for
        // the tables below. Each d.a entry gives the name, the type, whether the column is NOT
        // NULL, and its position in the primary key (0 means not part of it).
        final HashMap<String, d.a> _columnsPrivateProfile = new HashMap<String, d.a>(4);
        // Positions 1, 2 and 3 on object, object_id and key mirror PRIMARY KEY(`object`,
        // `object_id`, `key`). Reordering them breaks the match even with the same columns.
        _columnsPrivateProfile.put("object", new d.a("object", "TEXT", true, 1, null, 1));
        _columnsPrivateProfile.put("object_id", new d.a("object_id", "TEXT", true, 2, null, 1));
        _columnsPrivateProfile.put("key", new d.a("key", "TEXT", true, 3, null, 1));
        _columnsPrivateProfile.put("value", new d.a("value", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysPrivateProfile = new HashSet(0);
        final HashSet<d.d_2> _indicesPrivateProfile = new HashSet<d.d_2>(0);
        final d _infoPrivateProfile = new d("private_profile", _columnsPrivateProfile, _foreignKeysPrivateProfile, _indicesPrivateProfile);
        final d _existingPrivateProfile = d.a(_db, "private_profile");
        // The comparison covers the whole description, including columns, foreign keys and
        // indices. A single differing flag, such as NOT NULL, fails the check.
        if (! _infoPrivateProfile.equals(_existingPrivateProfile)) {
          // The message names the table and its entity class, then prints both descriptions so the
          // differing column can be spotted.
          return new h.b_2(false, "private_profile(com.ralranix.agri.operation.uav.p.base.db.db.personal.entity.ProfileEntity).\n"
                  + " Expected:\n" + _infoPrivateProfile + "\n"
                  + " Found:\n" + _existingPrivateProfile);
        }
        final HashMap<String, d.a> _columnsPrivateUav = new HashMap<String, d.a>(6);
        _columnsPrivateUav.put("sn", new d.a("sn", "TEXT", true, 1, null, 1));
        _columnsPrivateUav.put("fc_id", new d.a("fc_id", "TEXT", false, 0, null, 1));
        _columnsPrivateUav.put("a_addr", new d.a("a_addr", "TEXT", false, 0, null, 1));
        _columnsPrivateUav.put("name", new d.a("name", "TEXT", false, 0, null, 1));
        _columnsPrivateUav.put("lock_at", new d.a("lock_at", "INTEGER", true, 0, null, 1));
        _columnsPrivateUav.put("rawData", new d.a("rawData", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysPrivateUav = new HashSet(0);
        final HashSet<d.d_2> _indicesPrivateUav = new HashSet<d.d_2>(0);
        final d _infoPrivateUav = new d("private_uav", _columnsPrivateUav, _foreignKeysPrivateUav, _indicesPrivateUav);
        final d _existingPrivateUav = d.a(_db, "private_uav");
        if (! _infoPrivateUav.equals(_existingPrivateUav)) {
          return new h.b_2(false, "private_uav(com.ralranix.agri.operation.uav.p.base.db.db.personal.entity.UavEntity).\n"
                  + " Expected:\n" + _infoPrivateUav + "\n"
                  + " Found:\n" + _existingPrivateUav);
        }
        final HashMap<String, d.a> _columnsContractLand = new HashMap<String, d.a>(22);
        // id is NOT NULL but has primary-key position 0, because this table's key is guid alone.
        _columnsContractLand.put("id", new d.a("id", "INTEGER", true, 0, null, 1));
        _columnsContractLand.put("guid", new d.a("guid", "TEXT", true, 1, null, 1));
        _columnsContractLand.put("field_id", new d.a("field_id", "INTEGER", true, 0, null, 1));
        _columnsContractLand.put("field_guid", new d.a("field_guid", "TEXT", true, 0, null, 1));
        _columnsContractLand.put("type", new d.a("type", "INTEGER", true, 0, null, 1));
        _columnsContractLand.put("source", new d.a("source", "INTEGER", true, 0, null, 1));
        _columnsContractLand.put("name", new d.a("name", "TEXT", true, 0, null, 1));
        _columnsContractLand.put("contract_id", new d.a("contract_id", "INTEGER", true, 0, null, 1));
        _columnsContractLand.put("contract_uid", new d.a("contract_uid", "TEXT", true, 0, null, 1));
        _columnsContractLand.put("center_lat", new d.a("center_lat", "REAL", true, 0, null, 1));
        _columnsContractLand.put("center_lng", new d.a("center_lng", "REAL", true, 0, null, 1));
        _columnsContractLand.put("area_id", new d.a("area_id", "INTEGER", true, 0, null, 1));
        _columnsContractLand.put("area_name", new d.a("area_name", "TEXT", true, 0, null, 1));
        _columnsContractLand.put("province_id", new d.a("province_id", "INTEGER", true, 0, null, 1));
        _columnsContractLand.put("province_name", new d.a("province_name", "TEXT", true, 0, null, 1));
        _columnsContractLand.put("city_id", new d.a("city_id", "INTEGER", true, 0, null, 1));
        _columnsContractLand.put("city_name", new d.a("city_name", "TEXT", true, 0, null, 1));
        _columnsContractLand.put("bound_area_size", new d.a("bound_area_size", "REAL", true, 0, null, 1));
        _columnsContractLand.put("bound_count", new d.a("bound_count", "INTEGER", true, 0, null, 1));
        _columnsContractLand.put("update_microts", new d.a("update_microts", "INTEGER", true, 0, null, 1));
        _columnsContractLand.put("update_at", new d.a("update_at", "INTEGER", true, 0, null, 1));
        _columnsContractLand.put("content", new d.a("content", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysContractLand = new HashSet(0);
        final HashSet<d.d_2> _indicesContractLand = new HashSet<d.d_2>(0);
        final d _infoContractLand = new d("contract_land", _columnsContractLand, _foreignKeysContractLand, _indicesContractLand);
        final d _existingContractLand = d.a(_db, "contract_land");
        if (! _infoContractLand.equals(_existingContractLand)) {
          return new h.b_2(false, "contract_land(com.ralranix.agri.operation.uav.p.base.db.db.personal.entity.LandEntity).\n"
                  + " Expected:\n" + _infoContractLand + "\n"
                  + " Found:\n" + _existingContractLand);
        }
        final HashMap<String, d.a> _columnsPrivateContract = new HashMap<String, d.a>(18);
        _columnsPrivateContract.put("id", new d.a("id", "INTEGER", true, 0, null, 1));
        _columnsPrivateContract.put("guid", new d.a("guid", "TEXT", true, 1, null, 1));
        _columnsPrivateContract.put("name", new d.a("name", "TEXT", true, 0, null, 1));
        _columnsPrivateContract.put("crop", new d.a("crop", "TEXT", true, 0, null, 1));
        _columnsPrivateContract.put("area_size", new d.a("area_size", "REAL", true, 0, null, 1));
        _columnsPrivateContract.put("unit_price", new d.a("unit_price", "REAL", true, 0, null, 1));
        _columnsPrivateContract.put("start_at", new d.a("start_at", "INTEGER", true, 0, null, 1));
        _columnsPrivateContract.put("end_at", new d.a("end_at", "INTEGER", true, 0, null, 1));
        _columnsPrivateContract.put("lat", new d.a("lat", "REAL", true, 0, null, 1));
        _columnsPrivateContract.put("lng", new d.a("lng", "REAL", true, 0, null, 1));
        _columnsPrivateContract.put("address", new d.a("address", "TEXT", true, 0, null, 1));
        _columnsPrivateContract.put("description", new d.a("description", "TEXT", true, 0, null, 1));
        _columnsPrivateContract.put("user_uid", new d.a("user_uid", "TEXT", true, 0, null, 1));
        _columnsPrivateContract.put("spray_area_size", new d.a("spray_area_size", "REAL", true, 0, null, 1));
        _columnsPrivateContract.put("survey_area_size", new d.a("survey_area_size", "REAL", true, 0, null, 1));
        _columnsPrivateContract.put("update_microts", new d.a("update_microts", "INTEGER", true, 0, null, 1));
        // type and targets are the only nullable columns here, matching `type` INTEGER and
        // `targets` TEXT without NOT NULL in the CREATE statement.
        _columnsPrivateContract.put("type", new d.a("type", "INTEGER", false, 0, null, 1));
        _columnsPrivateContract.put("targets", new d.a("targets", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysPrivateContract = new HashSet(0);
        final HashSet<d.d_2> _indicesPrivateContract = new HashSet<d.d_2>(0);
        final d _infoPrivateContract = new d("private_contract", _columnsPrivateContract, _foreignKeysPrivateContract, _indicesPrivateContract);
        final d _existingPrivateContract = d.a(_db, "private_contract");
        if (! _infoPrivateContract.equals(_existingPrivateContract)) {
          return new h.b_2(false, "private_contract(com.ralranix.agri.operation.base.db.db.personal.entity.ContractEntity).\n"
                  + " Expected:\n" + _infoPrivateContract + "\n"
                  + " Found:\n" + _existingPrivateContract);
        }
        final HashMap<String, d.a> _columnsPrivateRoute = new HashMap<String, d.a>(11);
        _columnsPrivateRoute.put("id", new d.a("id", "INTEGER", true, 1, null, 1));
        _columnsPrivateRoute.put("type", new d.a("type", "INTEGER", true, 0, null, 1));
        _columnsPrivateRoute.put("seq", new d.a("seq", "INTEGER", true, 0, null, 1));
        _columnsPrivateRoute.put("contractId", new d.a("contractId", "INTEGER", true, 0, null, 1));
        _columnsPrivateRoute.put("contractUid", new d.a("contractUid", "TEXT", true, 0, null, 1));
        _columnsPrivateRoute.put("landId", new d.a("landId", "INTEGER", true, 0, null, 1));
        _columnsPrivateRoute.put("landUid", new d.a("landUid", "TEXT", true, 0, null, 1));
        _columnsPrivateRoute.put("recordUid", new d.a("recordUid", "TEXT", true, 0, null, 1));
        _columnsPrivateRoute.put("status", new d.a("status", "INTEGER", true, 0, null, 1));
        _columnsPrivateRoute.put("progressInfo", new d.a("progressInfo", "TEXT", true, 0, null, 1));
        _columnsPrivateRoute.put("rawData", new d.a("rawData", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysPrivateRoute = new HashSet(0);
        final HashSet<d.d_2> _indicesPrivateRoute = new HashSet<d.d_2>(0);
        final d _infoPrivateRoute = new d("private_route", _columnsPrivateRoute, _foreignKeysPrivateRoute, _indicesPrivateRoute);
        final d _existingPrivateRoute = d.a(_db, "private_route");
        if (! _infoPrivateRoute.equals(_existingPrivateRoute)) {
          return new h.b_2(false, "private_route(com.ralranix.agri.operation.uav.p.base.db.db.personal.entity.RouteEntity).\n"
                  + " Expected:\n" + _infoPrivateRoute + "\n"
                  + " Found:\n" + _existingPrivateRoute);
        }
        final HashMap<String, d.a> _columnsContractLandRouteProgress = new HashMap<String, d.a>(12);
        // The AUTOINCREMENT id is still described as a NOT NULL INTEGER at key position 1, the
        // same shape as a plain primary key.
        _columnsContractLandRouteProgress.put("id", new d.a("id", "INTEGER", true, 1, null, 1));
        _columnsContractLandRouteProgress.put("contract_guid", new d.a("contract_guid", "TEXT", false, 0, null, 1));
        _columnsContractLandRouteProgress.put("land_guid", new d.a("land_guid", "TEXT", false, 0, null, 1));
        _columnsContractLandRouteProgress.put("land_type", new d.a("land_type", "INTEGER", true, 0, null, 1));
        _columnsContractLandRouteProgress.put("land_revision", new d.a("land_revision", "INTEGER", true, 0, null, 1));
        _columnsContractLandRouteProgress.put("route_guid", new d.a("route_guid", "TEXT", false, 0, null, 1));
        _columnsContractLandRouteProgress.put("user_id", new d.a("user_id", "TEXT", false, 0, null, 1));
        _columnsContractLandRouteProgress.put("device_id", new d.a("device_id", "TEXT", false, 0, null, 1));
        _columnsContractLandRouteProgress.put("start_time", new d.a("start_time", "INTEGER", true, 0, null, 1));
        _columnsContractLandRouteProgress.put("update_time", new d.a("update_time", "INTEGER", true, 0, null, 1));
        _columnsContractLandRouteProgress.put("progress", new d.a("progress", "TEXT", false, 0, null, 1));
        _columnsContractLandRouteProgress.put("reset", new d.a("reset", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysContractLandRouteProgress = new HashSet(0);
        final HashSet<d.d_2> _indicesContractLandRouteProgress = new HashSet<d.d_2>(0);
        final d _infoContractLandRouteProgress = new d("contract_land_route_progress", _columnsContractLandRouteProgress, _foreignKeysContractLandRouteProgress, _indicesContractLandRouteProgress);
        final d _existingContractLandRouteProgress = d.a(_db, "contract_land_route_progress");
        if (! _infoContractLandRouteProgress.equals(_existingContractLandRouteProgress)) {
          return new h.b_2(false, "contract_land_route_progress(com.ralranix.agri.operation.uav.p.base.db.db.personal.entity.ContractLandRouteProgressData).\n"
                  + " Expected:\n" + _infoContractLandRouteProgress + "\n"
                  + " Found:\n" + _existingContractLandRouteProgress);
        }
        final HashMap<String, d.a> _columnsPrivateDevice = new HashMap<String, d.a>(8);
        // The key is a BLOB. address and rawData are BLOB too, so they must be described as BLOB
        // here and not TEXT.
        _columnsPrivateDevice.put("id", new d.a("id", "BLOB", true, 1, null, 1));
        _columnsPrivateDevice.put("type", new d.a("type", "INTEGER", true, 0, null, 1));
        _columnsPrivateDevice.put("name", new d.a("name", "TEXT", true, 0, null, 1));
        _columnsPrivateDevice.put("sn", new d.a("sn", "TEXT", true, 0, null, 1));
        _columnsPrivateDevice.put("address", new d.a("address", "BLOB", true, 0, null, 1));
        _columnsPrivateDevice.put("rawData", new d.a("rawData", "BLOB", true, 0, null, 1));
        _columnsPrivateDevice.put("description", new d.a("description", "TEXT", true, 0, null, 1));
        _columnsPrivateDevice.put("updateAt", new d.a("updateAt", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysPrivateDevice = new HashSet(0);
        final HashSet<d.d_2> _indicesPrivateDevice = new HashSet<d.d_2>(0);
        final d _infoPrivateDevice = new d("private_device", _columnsPrivateDevice, _foreignKeysPrivateDevice, _indicesPrivateDevice);
        final d _existingPrivateDevice = d.a(_db, "private_device");
        if (! _infoPrivateDevice.equals(_existingPrivateDevice)) {
          return new h.b_2(false, "private_device(com.ralranix.agri.operation.uav.p.base.db.db.personal.entity.DeviceEntity).\n"
                  + " Expected:\n" + _infoPrivateDevice + "\n"
                  + " Found:\n" + _existingPrivateDevice);
        }
        // Only reached when all seven tables matched their expected shape.
        return new h.b_2(true, null);
      }
    }, "02cab245a056e31d34723bd779d4b768", "1df6fc4f2fcd22b26a0eda31a4234aed");
    final Context _context = _configuration.b;
    final String _name = _configuration.c;
    // A null context fails here with IllegalArgumentException, before any helper is built. The
    // name is passed on without a check.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final k0.y.a.c.b_2 _sqliteConfig = new k0.y.a.c.b_2(_context, _name, _openCallback);
    // The helper comes from the factory held in the configuration. This class only supplies the
    // context, the name and the open callback.
    final k0.y.a.c _helper = _configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public LandDao privateDeviceDao() {
    // This uses double-checked creation. The unlocked read serves every call after the first, and
    // the second check inside the lock stops two threads from each building a LandDaoImpl.
    if (profileDao != null) {
      return profileDao;
    } else {
      // All five getters lock on this same instance, so first-time creation of any DAO waits on
      // the others.
      synchronized(this) {
        if(profileDao == null) {
          profileDao = new LandDaoImpl(this);
        }
        return profileDao;
      }
    }
  }

  @Override
  public RouteProgressDao contractLandDao() {
    // Same pattern as above, here for a RouteProgressDaoImpl stored in contractDao.
    if (contractDao != null) {
      return contractDao;
    } else {
      synchronized(this) {
        if(contractDao == null) {
          contractDao = new RouteProgressDaoImpl(this);
        }
        return contractDao;
      }
    }
  }

  @Override
  public ContractDao profileDao() {
    // Same pattern, here for a ContractDaoImpl stored in landDao.
    if (landDao != null) {
      return landDao;
    } else {
      synchronized(this) {
        if(landDao == null) {
          landDao = new ContractDaoImpl(this);
        }
        return landDao;
      }
    }
  }

  @Override
  public ProfileDao routeProgressDao() {
    // Same pattern, here for a ProfileDaoImpl stored in routeDao.
    if (routeDao != null) {
      return routeDao;
    } else {
      synchronized(this) {
        if(routeDao == null) {
          routeDao = new ProfileDaoImpl(this);
        }
        return routeDao;
      }
    }
  }

  @Override
  public ReservedDao landDao() {
    // Same pattern, here for a RouteDaoImpl stored in deviceDao.
    if (deviceDao != null) {
      return deviceDao;
    } else {
      synchronized(this) {
        if(deviceDao == null) {
          deviceDao = new RouteDaoImpl(this);
        }
        return deviceDao;
      }
    }
  }
}
