/*
 * Implements a Room database with seven tables holding profiles, UAVs, contract lands, contracts,
 * routes, route progress and devices, and hands out one lazily built DAO per interface.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops and validates these tables,
 * and hands its hooks to the helper factory from the configuration. createInvalidationTracker
 * lists the same seven tables so change observers watch them. clearAllTables empties every table
 * in one transaction and then compacts the file. Each DAO accessor caches its instance in a
 * volatile field shared with the other threads that call it.
 */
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

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;

/**
 * Concrete PrivateDB whose members Room calls while opening the database; the five DAO accessors
 * can then be called from any thread.
 */
public final class PrivateDB_Impl extends PrivateDB {
  /**
   * Holds the LandDao returned by privateDeviceDao(); volatile so a thread that skips the lock
   * still sees a fully built instance.
   */
  public volatile LandDao profileDao;

  /**
   * Filled lazily by contractDao(), which returns it as a ContractDao.
   */
  public volatile ContractDao landDao;

  /**
   * Filled lazily by profileDao(), which returns it as a ProfileDao.
   */
  public volatile ProfileDao routeDao;

  /**
   * Holds the RouteProgressDao built and returned by contractLandDao().
   */
  public volatile RouteProgressDao contractDao;

  /**
   * Holds the ReservedDao returned by landDao(), which stores a RouteDaoImpl here.
   */
  public volatile ReservedDao deviceDao;

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The empty shadow-table and view maps mean no table names are remapped, so invalidation is
    // reported only under the seven names passed below.
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the tables created in createAllTables, or writes to a missing name
    // would not wake observers of that table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "private_profile","private_uav","contract_land","private_contract","private_route","contract_land_route_progress","private_device");
  }

  @Override
  public void clearAllTables() {
    // Room's check throws if this runs on the main thread, unless the configuration allows
    // main-thread queries.
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // One transaction makes the seven deletes commit together; if any DELETE throws,
      // endTransaction rolls all of them back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `private_profile`");
      _db.execSQL("DELETE FROM `private_uav`");
      _db.execSQL("DELETE FROM `contract_land`");
      _db.execSQL("DELETE FROM `private_contract`");
      _db.execSQL("DELETE FROM `private_route`");
      _db.execSQL("DELETE FROM `contract_land_route_progress`");
      _db.execSQL("DELETE FROM `private_device`");
      // Without this mark, endTransaction in the finally block would roll the deletes back instead
      // of committing them.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction has ended, so the committed deletes are copied from the
      // write-ahead log into the main file; the returned cursor is closed at once because only the
      // side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped while an outer transaction is still
      // open on this connection; otherwise it rebuilds the file and frees the pages the deletes
      // emptied.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration _configuration) {
    // Delegate version 7 is the schema version Room compares with the stored one to choose between
    // create, migrate or destructive rebuild; the two strings after the delegate are the identity
    // hash and legacy hash checked against room_master_table on open.
    RoomOpenHelper _openCallback = new RoomOpenHelper(_configuration, new RoomOpenHelper.Delegate(7) {
      // Runs only on a new database; the last statement stores the same identity hash given to
      // RoomOpenHelper under id 42, which later opens read back to confirm the schema matches.
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        ((androidx.sqlite.db.SupportSQLiteDatabase) _db).execSQL("CREATE TABLE IF NOT EXISTS `private_profile` (`object` TEXT NOT NULL, `object_id` TEXT NOT NULL, `key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`object`, `object_id`, `key`))");
        ((androidx.sqlite.db.SupportSQLiteDatabase) _db).execSQL("CREATE TABLE IF NOT EXISTS `private_uav` (`sn` TEXT NOT NULL, `fc_id` TEXT, `a_addr` TEXT, `name` TEXT, `lock_at` INTEGER NOT NULL, `rawData` TEXT, PRIMARY KEY(`sn`))");
        ((androidx.sqlite.db.SupportSQLiteDatabase) _db).execSQL("CREATE TABLE IF NOT EXISTS `contract_land` (`id` INTEGER NOT NULL, `guid` TEXT NOT NULL, `field_id` INTEGER NOT NULL, `field_guid` TEXT NOT NULL, `type` INTEGER NOT NULL, `source` INTEGER NOT NULL, `name` TEXT NOT NULL, `contract_id` INTEGER NOT NULL, `contract_uid` TEXT NOT NULL, `center_lat` REAL NOT NULL, `center_lng` REAL NOT NULL, `area_id` INTEGER NOT NULL, `area_name` TEXT NOT NULL, `province_id` INTEGER NOT NULL, `province_name` TEXT NOT NULL, `city_id` INTEGER NOT NULL, `city_name` TEXT NOT NULL, `bound_area_size` REAL NOT NULL, `bound_count` INTEGER NOT NULL, `update_microts` INTEGER NOT NULL, `update_at` INTEGER NOT NULL, `content` TEXT, PRIMARY KEY(`guid`))");
        ((androidx.sqlite.db.SupportSQLiteDatabase) _db).execSQL("CREATE TABLE IF NOT EXISTS `private_contract` (`id` INTEGER NOT NULL, `guid` TEXT NOT NULL, `name` TEXT NOT NULL, `crop` TEXT NOT NULL, `area_size` REAL NOT NULL, `unit_price` REAL NOT NULL, `start_at` INTEGER NOT NULL, `end_at` INTEGER NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `address` TEXT NOT NULL, `description` TEXT NOT NULL, `user_uid` TEXT NOT NULL, `spray_area_size` REAL NOT NULL, `survey_area_size` REAL NOT NULL, `update_microts` INTEGER NOT NULL, `type` INTEGER, `targets` TEXT, PRIMARY KEY(`guid`))");
        ((androidx.sqlite.db.SupportSQLiteDatabase) _db).execSQL("CREATE TABLE IF NOT EXISTS `private_route` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `seq` INTEGER NOT NULL, `contractId` INTEGER NOT NULL, `contractUid` TEXT NOT NULL, `landId` INTEGER NOT NULL, `landUid` TEXT NOT NULL, `recordUid` TEXT NOT NULL, `status` INTEGER NOT NULL, `progressInfo` TEXT NOT NULL, `rawData` TEXT, PRIMARY KEY(`id`))");
        ((androidx.sqlite.db.SupportSQLiteDatabase) _db).execSQL("CREATE TABLE IF NOT EXISTS `contract_land_route_progress` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contract_guid` TEXT, `land_guid` TEXT, `land_type` INTEGER NOT NULL, `land_revision` INTEGER NOT NULL, `route_guid` TEXT, `user_id` TEXT, `device_id` TEXT, `start_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `progress` TEXT, `reset` INTEGER NOT NULL)");
        ((androidx.sqlite.db.SupportSQLiteDatabase) _db).execSQL("CREATE TABLE IF NOT EXISTS `private_device` (`id` BLOB NOT NULL, `type` INTEGER NOT NULL, `name` TEXT NOT NULL, `sn` TEXT NOT NULL, `address` BLOB NOT NULL, `rawData` BLOB NOT NULL, `description` TEXT NOT NULL, `updateAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        ((androidx.sqlite.db.SupportSQLiteDatabase) _db).execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ((androidx.sqlite.db.SupportSQLiteDatabase) _db).execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '02cab245a056e31d34723bd779d4b768')");
      }

      // Used when Room rebuilds the database destructively; it removes the same seven tables that
      // createAllTables makes, then walks the registered callbacks.
      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        ((androidx.sqlite.db.SupportSQLiteDatabase) _db).execSQL("DROP TABLE IF EXISTS `private_profile`");
        ((androidx.sqlite.db.SupportSQLiteDatabase) _db).execSQL("DROP TABLE IF EXISTS `private_uav`");
        ((androidx.sqlite.db.SupportSQLiteDatabase) _db).execSQL("DROP TABLE IF EXISTS `contract_land`");
        ((androidx.sqlite.db.SupportSQLiteDatabase) _db).execSQL("DROP TABLE IF EXISTS `private_contract`");
        ((androidx.sqlite.db.SupportSQLiteDatabase) _db).execSQL("DROP TABLE IF EXISTS `private_route`");
        ((androidx.sqlite.db.SupportSQLiteDatabase) _db).execSQL("DROP TABLE IF EXISTS `contract_land_route_progress`");
        ((androidx.sqlite.db.SupportSQLiteDatabase) _db).execSQL("DROP TABLE IF EXISTS `private_device`");
        // A null list means no callbacks were registered and the loop is skipped; a null entry
        // makes requireNonNull throw NullPointerException, which ends this step.
        if (PrivateDB_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = PrivateDB_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            // Registered callbacks must not be null.
            Objects.requireNonNull(PrivateDB_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      // Called after createAllTables on a freshly created file; it only walks the callback list
      // under the same null rule.
      @Override
      public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        if (PrivateDB_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = PrivateDB_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            // Registered callbacks must not be null.
            Objects.requireNonNull(PrivateDB_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // The open database is stored first, and the invalidation tracker is then set up on that
        // same connection, so tracking starts as soon as the file is open.
        PrivateDB_Impl.this.mDatabase = _db;
        PrivateDB_Impl.this.internalInitInvalidationTracker(_db);
        if (PrivateDB_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = PrivateDB_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            // Registered callbacks must not be null.
            Objects.requireNonNull(PrivateDB_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      // Nothing is needed once migrations finish.
      @Override
      public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Removes Room's full-text sync triggers before migration statements run, so table changes
        // during a migration do not fire them.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      // Builds the expected shape of each table and compares it with the live schema, one table at
      // a time in creation order; the first mismatch returns a failure, and success is returned
      // only when all seven match.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Column arguments are name, affinity, NOT NULL flag, primary key position, default value
        // and creation source; position 0 means the column is outside the key.
        final HashMap<String, TableInfo.Column> _columnsPrivateProfile = new HashMap<String, TableInfo.Column>(4);
        // object, object_id and key take positions 1, 2 and 3, matching PRIMARY KEY(`object`,
        // `object_id`, `key`) in that order; swapping two positions would fail validation against
        // the created table.
        _columnsPrivateProfile.put("object", new TableInfo.Column("object", "TEXT", true, 1, null, 1));
        _columnsPrivateProfile.put("object_id", new TableInfo.Column("object_id", "TEXT", true, 2, null, 1));
        _columnsPrivateProfile.put("key", new TableInfo.Column("key", "TEXT", true, 3, null, 1));
        // value may be null and is outside the key, so notNull is false and position 0.
        _columnsPrivateProfile.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
        // Empty foreign key and index sets mean the live table must have none of either to count
        // as equal.
        final HashSet _foreignKeysPrivateProfile = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesPrivateProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrivateProfile = new TableInfo("private_profile", _columnsPrivateProfile, _foreignKeysPrivateProfile, _indicesPrivateProfile);
        // Reads the table's actual columns, keys and indices from the open database for
        // comparison.
        final TableInfo _existingPrivateProfile = TableInfo.read(_db, "private_profile");
        if (! _infoPrivateProfile.equals(_existingPrivateProfile)) {
          // The failure text names the table and its entity class, then prints the expected and
          // found shapes side by side.
          return new RoomOpenHelper.ValidationResult(false, "private_profile(com.ralranix.agri.operation.uav.p.base.db.db.personal.entity.ProfileEntity).\n"
                  + " Expected:\n" + _infoPrivateProfile + "\n"
                  + " Found:\n" + _existingPrivateProfile);
        }
        // sn is the only key column, so position 1; lock_at is the only other NOT NULL column, the
        // rest may hold null.
        final HashMap<String, TableInfo.Column> _columnsPrivateUav = new HashMap<String, TableInfo.Column>(6);
        _columnsPrivateUav.put("sn", new TableInfo.Column("sn", "TEXT", true, 1, null, 1));
        _columnsPrivateUav.put("fc_id", new TableInfo.Column("fc_id", "TEXT", false, 0, null, 1));
        _columnsPrivateUav.put("a_addr", new TableInfo.Column("a_addr", "TEXT", false, 0, null, 1));
        _columnsPrivateUav.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsPrivateUav.put("lock_at", new TableInfo.Column("lock_at", "INTEGER", true, 0, null, 1));
        _columnsPrivateUav.put("rawData", new TableInfo.Column("rawData", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysPrivateUav = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesPrivateUav = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrivateUav = new TableInfo("private_uav", _columnsPrivateUav, _foreignKeysPrivateUav, _indicesPrivateUav);
        final TableInfo _existingPrivateUav = TableInfo.read(_db, "private_uav");
        if (! _infoPrivateUav.equals(_existingPrivateUav)) {
          return new RoomOpenHelper.ValidationResult(false, "private_uav(com.ralranix.agri.operation.uav.p.base.db.db.personal.entity.UavEntity).\n"
                  + " Expected:\n" + _infoPrivateUav + "\n"
                  + " Found:\n" + _existingPrivateUav);
        }
        // guid alone is the key at position 1 while id has position 0, so two rows may share an id
        // but never a guid; content is the only nullable column of the 22.
        final HashMap<String, TableInfo.Column> _columnsContractLand = new HashMap<String, TableInfo.Column>(22);
        _columnsContractLand.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        _columnsContractLand.put("guid", new TableInfo.Column("guid", "TEXT", true, 1, null, 1));
        _columnsContractLand.put("field_id", new TableInfo.Column("field_id", "INTEGER", true, 0, null, 1));
        _columnsContractLand.put("field_guid", new TableInfo.Column("field_guid", "TEXT", true, 0, null, 1));
        _columnsContractLand.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsContractLand.put("source", new TableInfo.Column("source", "INTEGER", true, 0, null, 1));
        _columnsContractLand.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsContractLand.put("contract_id", new TableInfo.Column("contract_id", "INTEGER", true, 0, null, 1));
        _columnsContractLand.put("contract_uid", new TableInfo.Column("contract_uid", "TEXT", true, 0, null, 1));
        _columnsContractLand.put("center_lat", new TableInfo.Column("center_lat", "REAL", true, 0, null, 1));
        _columnsContractLand.put("center_lng", new TableInfo.Column("center_lng", "REAL", true, 0, null, 1));
        _columnsContractLand.put("area_id", new TableInfo.Column("area_id", "INTEGER", true, 0, null, 1));
        _columnsContractLand.put("area_name", new TableInfo.Column("area_name", "TEXT", true, 0, null, 1));
        _columnsContractLand.put("province_id", new TableInfo.Column("province_id", "INTEGER", true, 0, null, 1));
        _columnsContractLand.put("province_name", new TableInfo.Column("province_name", "TEXT", true, 0, null, 1));
        _columnsContractLand.put("city_id", new TableInfo.Column("city_id", "INTEGER", true, 0, null, 1));
        _columnsContractLand.put("city_name", new TableInfo.Column("city_name", "TEXT", true, 0, null, 1));
        _columnsContractLand.put("bound_area_size", new TableInfo.Column("bound_area_size", "REAL", true, 0, null, 1));
        _columnsContractLand.put("bound_count", new TableInfo.Column("bound_count", "INTEGER", true, 0, null, 1));
        _columnsContractLand.put("update_microts", new TableInfo.Column("update_microts", "INTEGER", true, 0, null, 1));
        _columnsContractLand.put("update_at", new TableInfo.Column("update_at", "INTEGER", true, 0, null, 1));
        _columnsContractLand.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysContractLand = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesContractLand = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContractLand = new TableInfo("contract_land", _columnsContractLand, _foreignKeysContractLand, _indicesContractLand);
        final TableInfo _existingContractLand = TableInfo.read(_db, "contract_land");
        if (! _infoContractLand.equals(_existingContractLand)) {
          return new RoomOpenHelper.ValidationResult(false, "contract_land(com.ralranix.agri.operation.uav.p.base.db.db.personal.entity.LandEntity).\n"
                  + " Expected:\n" + _infoContractLand + "\n"
                  + " Found:\n" + _existingContractLand);
        }
        // As in contract_land, guid is the key and id is a plain NOT NULL integer; type and
        // targets are the only nullable columns.
        final HashMap<String, TableInfo.Column> _columnsPrivateContract = new HashMap<String, TableInfo.Column>(18);
        _columnsPrivateContract.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        _columnsPrivateContract.put("guid", new TableInfo.Column("guid", "TEXT", true, 1, null, 1));
        _columnsPrivateContract.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsPrivateContract.put("crop", new TableInfo.Column("crop", "TEXT", true, 0, null, 1));
        _columnsPrivateContract.put("area_size", new TableInfo.Column("area_size", "REAL", true, 0, null, 1));
        _columnsPrivateContract.put("unit_price", new TableInfo.Column("unit_price", "REAL", true, 0, null, 1));
        _columnsPrivateContract.put("start_at", new TableInfo.Column("start_at", "INTEGER", true, 0, null, 1));
        _columnsPrivateContract.put("end_at", new TableInfo.Column("end_at", "INTEGER", true, 0, null, 1));
        _columnsPrivateContract.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
        _columnsPrivateContract.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, 1));
        _columnsPrivateContract.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
        _columnsPrivateContract.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsPrivateContract.put("user_uid", new TableInfo.Column("user_uid", "TEXT", true, 0, null, 1));
        _columnsPrivateContract.put("spray_area_size", new TableInfo.Column("spray_area_size", "REAL", true, 0, null, 1));
        _columnsPrivateContract.put("survey_area_size", new TableInfo.Column("survey_area_size", "REAL", true, 0, null, 1));
        _columnsPrivateContract.put("update_microts", new TableInfo.Column("update_microts", "INTEGER", true, 0, null, 1));
        _columnsPrivateContract.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, 1));
        _columnsPrivateContract.put("targets", new TableInfo.Column("targets", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysPrivateContract = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesPrivateContract = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrivateContract = new TableInfo("private_contract", _columnsPrivateContract, _foreignKeysPrivateContract, _indicesPrivateContract);
        final TableInfo _existingPrivateContract = TableInfo.read(_db, "private_contract");
        if (! _infoPrivateContract.equals(_existingPrivateContract)) {
          return new RoomOpenHelper.ValidationResult(false, "private_contract(com.ralranix.agri.operation.base.db.db.personal.entity.ContractEntity).\n"
                  + " Expected:\n" + _infoPrivateContract + "\n"
                  + " Found:\n" + _existingPrivateContract);
        }
        // Here the integer id is the key, so routes are told apart by id rather than by any of the
        // uid text columns.
        final HashMap<String, TableInfo.Column> _columnsPrivateRoute = new HashMap<String, TableInfo.Column>(11);
        _columnsPrivateRoute.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPrivateRoute.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsPrivateRoute.put("seq", new TableInfo.Column("seq", "INTEGER", true, 0, null, 1));
        _columnsPrivateRoute.put("contractId", new TableInfo.Column("contractId", "INTEGER", true, 0, null, 1));
        _columnsPrivateRoute.put("contractUid", new TableInfo.Column("contractUid", "TEXT", true, 0, null, 1));
        _columnsPrivateRoute.put("landId", new TableInfo.Column("landId", "INTEGER", true, 0, null, 1));
        _columnsPrivateRoute.put("landUid", new TableInfo.Column("landUid", "TEXT", true, 0, null, 1));
        _columnsPrivateRoute.put("recordUid", new TableInfo.Column("recordUid", "TEXT", true, 0, null, 1));
        _columnsPrivateRoute.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsPrivateRoute.put("progressInfo", new TableInfo.Column("progressInfo", "TEXT", true, 0, null, 1));
        _columnsPrivateRoute.put("rawData", new TableInfo.Column("rawData", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysPrivateRoute = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesPrivateRoute = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrivateRoute = new TableInfo("private_route", _columnsPrivateRoute, _foreignKeysPrivateRoute, _indicesPrivateRoute);
        final TableInfo _existingPrivateRoute = TableInfo.read(_db, "private_route");
        if (! _infoPrivateRoute.equals(_existingPrivateRoute)) {
          return new RoomOpenHelper.ValidationResult(false, "private_route(com.ralranix.agri.operation.uav.p.base.db.db.personal.entity.RouteEntity).\n"
                  + " Expected:\n" + _infoPrivateRoute + "\n"
                  + " Found:\n" + _existingPrivateRoute);
        }
        // id is key position 1; the contract, land, route, user and device text columns and
        // progress may be null, while the type, revision, times and reset must be set.
        final HashMap<String, TableInfo.Column> _columnsContractLandRouteProgress = new HashMap<String, TableInfo.Column>(12);
        _columnsContractLandRouteProgress.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsContractLandRouteProgress.put("contract_guid", new TableInfo.Column("contract_guid", "TEXT", false, 0, null, 1));
        _columnsContractLandRouteProgress.put("land_guid", new TableInfo.Column("land_guid", "TEXT", false, 0, null, 1));
        _columnsContractLandRouteProgress.put("land_type", new TableInfo.Column("land_type", "INTEGER", true, 0, null, 1));
        _columnsContractLandRouteProgress.put("land_revision", new TableInfo.Column("land_revision", "INTEGER", true, 0, null, 1));
        _columnsContractLandRouteProgress.put("route_guid", new TableInfo.Column("route_guid", "TEXT", false, 0, null, 1));
        _columnsContractLandRouteProgress.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, 1));
        _columnsContractLandRouteProgress.put("device_id", new TableInfo.Column("device_id", "TEXT", false, 0, null, 1));
        _columnsContractLandRouteProgress.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, 1));
        _columnsContractLandRouteProgress.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, 1));
        _columnsContractLandRouteProgress.put("progress", new TableInfo.Column("progress", "TEXT", false, 0, null, 1));
        _columnsContractLandRouteProgress.put("reset", new TableInfo.Column("reset", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysContractLandRouteProgress = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesContractLandRouteProgress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContractLandRouteProgress = new TableInfo("contract_land_route_progress", _columnsContractLandRouteProgress, _foreignKeysContractLandRouteProgress, _indicesContractLandRouteProgress);
        final TableInfo _existingContractLandRouteProgress = TableInfo.read(_db, "contract_land_route_progress");
        if (! _infoContractLandRouteProgress.equals(_existingContractLandRouteProgress)) {
          return new RoomOpenHelper.ValidationResult(false, "contract_land_route_progress(com.ralranix.agri.operation.uav.p.base.db.db.personal.entity.ContractLandRouteProgressData).\n"
                  + " Expected:\n" + _infoContractLandRouteProgress + "\n"
                  + " Found:\n" + _existingContractLandRouteProgress);
        }
        // id is a BLOB key, and address and rawData are BLOB NOT NULL, so the live table must
        // declare BLOB affinity for all three to match.
        final HashMap<String, TableInfo.Column> _columnsPrivateDevice = new HashMap<String, TableInfo.Column>(8);
        _columnsPrivateDevice.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, 1));
        _columnsPrivateDevice.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsPrivateDevice.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsPrivateDevice.put("sn", new TableInfo.Column("sn", "TEXT", true, 0, null, 1));
        _columnsPrivateDevice.put("address", new TableInfo.Column("address", "BLOB", true, 0, null, 1));
        _columnsPrivateDevice.put("rawData", new TableInfo.Column("rawData", "BLOB", true, 0, null, 1));
        _columnsPrivateDevice.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsPrivateDevice.put("updateAt", new TableInfo.Column("updateAt", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysPrivateDevice = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesPrivateDevice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrivateDevice = new TableInfo("private_device", _columnsPrivateDevice, _foreignKeysPrivateDevice, _indicesPrivateDevice);
        final TableInfo _existingPrivateDevice = TableInfo.read(_db, "private_device");
        if (! _infoPrivateDevice.equals(_existingPrivateDevice)) {
          return new RoomOpenHelper.ValidationResult(false, "private_device(com.ralranix.agri.operation.uav.p.base.db.db.personal.entity.DeviceEntity).\n"
                  + " Expected:\n" + _infoPrivateDevice + "\n"
                  + " Found:\n" + _existingPrivateDevice);
        }
        // Reached only after all seven comparisons passed, so no error message is given.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "02cab245a056e31d34723bd779d4b768", "1df6fc4f2fcd22b26a0eda31a4234aed");
    // A null name is passed straight through; with the framework SQLite helper that gives an
    // in-memory database rather than a file.
    final Context _context = _configuration.context;
    final String _name = _configuration.name;
    // A configuration with no context stops here with IllegalArgumentException before any helper
    // is built.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = new androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback, false, false);
    // The factory from the configuration builds the helper that actually opens the database; the
    // delegate above runs later, when a connection is first requested.
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = _configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Double-checked locking: the volatile read avoids the lock once the DAO exists, and the second
   * check inside the lock ensures only one LandDaoImpl is made for this database even when threads
   * race.
   */
  @Override
  public LandDao privateDeviceDao() {
    if (profileDao != null) {
      return profileDao;
    } else {
      synchronized(this) {
        if(profileDao == null) {
          profileDao = new LandDaoImpl(this);
        }
        return profileDao;
      }
    }
  }

  /**
   * Same lazy pattern as privateDeviceDao, caching one RouteProgressDaoImpl in contractDao.
   */
  @Override
  public RouteProgressDao contractLandDao() {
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

  /**
   * Same lazy pattern, caching one ContractDaoImpl in landDao.
   */
  @Override
  public ContractDao contractDao() {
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

  /**
   * Same lazy pattern, caching one ProfileDaoImpl in routeDao.
   */
  @Override
  public ProfileDao profileDao() {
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

  /**
   * Same lazy pattern, caching one RouteDaoImpl in deviceDao and returning it as a ReservedDao.
   */
  @Override
  public ReservedDao landDao() {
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
