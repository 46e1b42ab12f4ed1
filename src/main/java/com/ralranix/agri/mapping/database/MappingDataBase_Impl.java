/*
 * Builds and opens the SQLite store behind MappingDataBase with four tables: lands, landTags,
 * contracts and lands_v5. createOpenHelper wraps a RoomOpenHelper delegate that creates, drops and
 * validates those tables at schema version 2, then hands it to the configured open-helper factory.
 * onOpen records the opened database and starts the invalidation tracker from
 * createInvalidationTracker, which watches the same four table names. The two DAO getters each
 * lazily build one DAO bound to this instance. clearAllTables empties every table in one
 * transaction, then checkpoints and vacuums the file.
 */
package com.ralranix.agri.mapping.database;

import android.content.Context;

import app.database.dao.ContractDao;
import app.database.dao.ContractDaoImpl;
import app.database.dao.LandDao;
import app.database.dao.LandDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;

/**
 * The list of four tables appears in the tracker, clearAllTables, createAllTables, dropAllTables
 * and onValidateSchema, and a table added in one place must be added in all of them.
 */
public final class MappingDataBase_Impl extends MappingDataBase {
  /**
   * Null until the first getMappingDao call. It is volatile so that the unlocked read in the
   * getter sees a fully built instance published by another thread.
   */
  public volatile LandDao landDao;

  /**
   * Cached result of getSurveyDao, published the same way as landDao.
   */
  public volatile ContractDao contractDao;

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because this schema has no FTS shadow tables and declares no views, so
    // observers are keyed only by the plain table names passed below.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these names can be observed, and a table left out of this list would never report
    // changes to listeners.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "lands","landTags","contracts","lands_v5");
  }

  @Override
  public void clearAllTables() {
    // Rejects a call from the main thread, because the deletes, the checkpoint and the VACUUM
    // below all block on disk I/O.
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The four deletes commit together or not at all. If one throws, setTransactionSuccessful is
      // skipped and endTransaction rolls the whole batch back.
      super.beginTransaction();
      // No foreign keys are expected in onValidateSchema, so the order of these deletes carries no
      // constraint.
      _db.execSQL("DELETE FROM `lands`");
      _db.execSQL("DELETE FROM `landTags`");
      _db.execSQL("DELETE FROM `contracts`");
      _db.execSQL("DELETE FROM `lands_v5`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs even after a failed delete. A full WAL checkpoint copies logged pages back into
      // the main file so the following VACUUM can shrink it. The cursor is closed at once because
      // only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside an open transaction. That can still be the case here when
      // clearAllTables runs within an outer transaction on this connection, and then the vacuum is
      // skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration config) {
    // The delegate fixes the schema version at 2. The open helper compares it with the version
    // stored in the file to choose between create, migrate or a plain open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      // Runs when the file has no schema yet. The nullability of each column here must agree with
      // the notNull flags in onValidateSchema: for example, lands.guid is nullable in both places
      // and contracts.guid is NOT NULL in both. The last two statements store the same identity
      // string that is passed as the first hash after the delegate, so a later open can compare
      // the file against this schema.
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        ((androidx.sqlite.db.SupportSQLiteDatabase) _db).execSQL("CREATE TABLE IF NOT EXISTS `lands` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `version` INTEGER NOT NULL, `land_id` INTEGER NOT NULL, `guid` TEXT, `name` TEXT, `create_at` INTEGER NOT NULL, `modify_at` INTEGER NOT NULL, `user_uid` TEXT, `type` INTEGER NOT NULL, `source` INTEGER NOT NULL, `status` INTEGER NOT NULL, `position` INTEGER NOT NULL, `bounds_area_size` REAL NOT NULL, `tags` TEXT, `gis_data` TEXT)");
        ((androidx.sqlite.db.SupportSQLiteDatabase) _db).execSQL("CREATE TABLE IF NOT EXISTS `landTags` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tag` TEXT NOT NULL, `land_uid` TEXT NOT NULL)");
        ((androidx.sqlite.db.SupportSQLiteDatabase) _db).execSQL("CREATE TABLE IF NOT EXISTS `contracts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contract_id` INTEGER NOT NULL, `guid` TEXT NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL, `area_size` REAL NOT NULL, `crop` TEXT NOT NULL, `description` TEXT NOT NULL, `unit_price` REAL NOT NULL, `user_uid` TEXT NOT NULL, `start_at` INTEGER NOT NULL, `end_at` INTEGER NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `update_microts` INTEGER NOT NULL, `spray_area_size` REAL NOT NULL, `survey_area_size` REAL NOT NULL, `range` TEXT, `contract_land_offset` INTEGER NOT NULL, `contract_content` TEXT NOT NULL)");
        ((androidx.sqlite.db.SupportSQLiteDatabase) _db).execSQL("CREATE TABLE IF NOT EXISTS `lands_v5` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `container_field_id` INTEGER NOT NULL, `field_id` INTEGER NOT NULL, `container_field_guid` TEXT NOT NULL, `field_guid` TEXT NOT NULL, `type` INTEGER NOT NULL, `source` INTEGER NOT NULL, `name` TEXT NOT NULL, `area_id` INTEGER NOT NULL, `area_name` TEXT NOT NULL, `bound_area_size` REAL NOT NULL, `bound_count` INTEGER NOT NULL, `center_lat` REAL NOT NULL, `center_lng` REAL NOT NULL, `city_id` INTEGER NOT NULL, `city_name` TEXT NOT NULL, `province_id` INTEGER NOT NULL, `province_name` TEXT NOT NULL, `update_at` INTEGER NOT NULL, `create_at` INTEGER NOT NULL, `update_microts` INTEGER NOT NULL, `status` INTEGER NOT NULL, `gis` TEXT)");
        ((androidx.sqlite.db.SupportSQLiteDatabase) _db).execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ((androidx.sqlite.db.SupportSQLiteDatabase) _db).execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '38c51d3a0f76a2771d6d8d04e7b7e751')");
      }

      // Drops all four tables with IF EXISTS, so a file missing some of them does not fail. Room
      // uses this when a migration falls back to discarding data, before createAllTables rebuilds
      // the tables.
      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        ((androidx.sqlite.db.SupportSQLiteDatabase) _db).execSQL("DROP TABLE IF EXISTS `lands`");
        ((androidx.sqlite.db.SupportSQLiteDatabase) _db).execSQL("DROP TABLE IF EXISTS `landTags`");
        ((androidx.sqlite.db.SupportSQLiteDatabase) _db).execSQL("DROP TABLE IF EXISTS `contracts`");
        ((androidx.sqlite.db.SupportSQLiteDatabase) _db).execSQL("DROP TABLE IF EXISTS `lands_v5`");
        // every registered callback must be non-null
        if (MappingDataBase_Impl.this.mCallbacks != null) {
          for (int i = 0, _size = MappingDataBase_Impl.this.mCallbacks.size(); i < _size; i++) {
             Objects.requireNonNull(MappingDataBase_Impl.this.mCallbacks.get(i));
          }
        }
      }

      @Override
      public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        if (MappingDataBase_Impl.this.mCallbacks != null) {
          for (int i = 0, _size = MappingDataBase_Impl.this.mCallbacks.size(); i < _size; i++) {
             Objects.requireNonNull(MappingDataBase_Impl.this.mCallbacks.get(i));
          }
        }
      }

      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker is initialised, and the tracker is handed this same
        // open connection. From then on it follows the four tables named in
        // createInvalidationTracker.
        MappingDataBase_Impl.this.mDatabase = _db;
        MappingDataBase_Impl.this.internalInitInvalidationTracker(_db);
        if (MappingDataBase_Impl.this.mCallbacks != null) {
          for (int i = 0, _size = MappingDataBase_Impl.this.mCallbacks.size(); i < _size; i++) {
             Objects.requireNonNull(MappingDataBase_Impl.this.mCallbacks.get(i));
          }
        }
      }

      @Override
      public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Drops Room's FTS content-sync triggers before any migration step runs, so they do not
        // interfere with table changes made by the migration.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks the tables in the order lands, landTags, contracts, lands_v5 and stops at the first
      // mismatch, returning false with the expected and found TableInfo text. It returns true only
      // when all four match. TableInfo.read builds the found side from the live file, so a
      // missing, extra or retyped column, or a changed NOT NULL, fails the check.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsLands = new HashMap<String, TableInfo.Column>(15);
        // The arguments are the name, the SQL type, notNull, the position in the primary key and
        // the default value. Position is 1 for id and 0 for every other column, and no column has
        // a default.
        _columnsLands.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsLands.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, 1));
        _columnsLands.put("land_id", new TableInfo.Column("land_id", "INTEGER", true, 0, null, 1));
        // guid and name are nullable here, matching the TEXT columns without NOT NULL in
        // createAllTables.
        _columnsLands.put("guid", new TableInfo.Column("guid", "TEXT", false, 0, null, 1));
        _columnsLands.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsLands.put("create_at", new TableInfo.Column("create_at", "INTEGER", true, 0, null, 1));
        _columnsLands.put("modify_at", new TableInfo.Column("modify_at", "INTEGER", true, 0, null, 1));
        _columnsLands.put("user_uid", new TableInfo.Column("user_uid", "TEXT", false, 0, null, 1));
        _columnsLands.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsLands.put("source", new TableInfo.Column("source", "INTEGER", true, 0, null, 1));
        _columnsLands.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsLands.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
        _columnsLands.put("bounds_area_size", new TableInfo.Column("bounds_area_size", "REAL", true, 0, null, 1));
        _columnsLands.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
        _columnsLands.put("gis_data", new TableInfo.Column("gis_data", "TEXT", false, 0, null, 1));
        // Empty sets mean that no foreign keys or indices are expected on lands.
        final HashSet _foreignKeysLands = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesLands = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLands = new TableInfo("lands", _columnsLands, _foreignKeysLands, _indicesLands);
        final TableInfo _existingLands = TableInfo.read(_db, "lands");
        // For example, if the file's lands.guid were declared NOT NULL, the column maps would
        // differ and this result would reject the open with a message naming the entity class.
        if (! _infoLands.equals(_existingLands)) {
          return new RoomOpenHelper.ValidationResult(false, "lands(com.ralranix.agri.mapping.database.entity.LandData).\n"
                  + " Expected:\n" + _infoLands + "\n"
                  + " Found:\n" + _existingLands);
        }
        // The capacity of 3 equals the column count, as do 15, 20 and 23 for the other three
        // tables.
        final HashMap<String, TableInfo.Column> _columnsLandTags = new HashMap<String, TableInfo.Column>(3);
        _columnsLandTags.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        // Unlike the text columns of lands, both tag and land_uid must be NOT NULL in the file.
        _columnsLandTags.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, null, 1));
        _columnsLandTags.put("land_uid", new TableInfo.Column("land_uid", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysLandTags = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesLandTags = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLandTags = new TableInfo("landTags", _columnsLandTags, _foreignKeysLandTags, _indicesLandTags);
        final TableInfo _existingLandTags = TableInfo.read(_db, "landTags");
        if (! _infoLandTags.equals(_existingLandTags)) {
          return new RoomOpenHelper.ValidationResult(false, "landTags(com.ralranix.agri.mapping.database.entity.LandTagData).\n"
                  + " Expected:\n" + _infoLandTags + "\n"
                  + " Found:\n" + _existingLandTags);
        }
        final HashMap<String, TableInfo.Column> _columnsContracts = new HashMap<String, TableInfo.Column>(20);
        _columnsContracts.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsContracts.put("contract_id", new TableInfo.Column("contract_id", "INTEGER", true, 0, null, 1));
        _columnsContracts.put("guid", new TableInfo.Column("guid", "TEXT", true, 0, null, 1));
        _columnsContracts.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsContracts.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
        _columnsContracts.put("area_size", new TableInfo.Column("area_size", "REAL", true, 0, null, 1));
        _columnsContracts.put("crop", new TableInfo.Column("crop", "TEXT", true, 0, null, 1));
        _columnsContracts.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsContracts.put("unit_price", new TableInfo.Column("unit_price", "REAL", true, 0, null, 1));
        _columnsContracts.put("user_uid", new TableInfo.Column("user_uid", "TEXT", true, 0, null, 1));
        _columnsContracts.put("start_at", new TableInfo.Column("start_at", "INTEGER", true, 0, null, 1));
        _columnsContracts.put("end_at", new TableInfo.Column("end_at", "INTEGER", true, 0, null, 1));
        _columnsContracts.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
        _columnsContracts.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, 1));
        _columnsContracts.put("update_microts", new TableInfo.Column("update_microts", "INTEGER", true, 0, null, 1));
        _columnsContracts.put("spray_area_size", new TableInfo.Column("spray_area_size", "REAL", true, 0, null, 1));
        _columnsContracts.put("survey_area_size", new TableInfo.Column("survey_area_size", "REAL", true, 0, null, 1));
        // range is the only nullable column of contracts, and every other column must be NOT NULL
        // in the file.
        _columnsContracts.put("range", new TableInfo.Column("range", "TEXT", false, 0, null, 1));
        _columnsContracts.put("contract_land_offset", new TableInfo.Column("contract_land_offset", "INTEGER", true, 0, null, 1));
        _columnsContracts.put("contract_content", new TableInfo.Column("contract_content", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysContracts = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesContracts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContracts = new TableInfo("contracts", _columnsContracts, _foreignKeysContracts, _indicesContracts);
        final TableInfo _existingContracts = TableInfo.read(_db, "contracts");
        if (! _infoContracts.equals(_existingContracts)) {
          return new RoomOpenHelper.ValidationResult(false, "contracts(com.ralranix.agri.mapping.database.entity.ContractData).\n"
                  + " Expected:\n" + _infoContracts + "\n"
                  + " Found:\n" + _existingContracts);
        }
        // All lands_v5 columns except gis are required, so the file must declare exactly these 23
        // columns with matching types and nullability.
        final HashMap<String, TableInfo.Column> _columnsLandsV5 = new HashMap<String, TableInfo.Column>(23);
        _columnsLandsV5.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsLandsV5.put("container_field_id", new TableInfo.Column("container_field_id", "INTEGER", true, 0, null, 1));
        _columnsLandsV5.put("field_id", new TableInfo.Column("field_id", "INTEGER", true, 0, null, 1));
        _columnsLandsV5.put("container_field_guid", new TableInfo.Column("container_field_guid", "TEXT", true, 0, null, 1));
        _columnsLandsV5.put("field_guid", new TableInfo.Column("field_guid", "TEXT", true, 0, null, 1));
        _columnsLandsV5.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsLandsV5.put("source", new TableInfo.Column("source", "INTEGER", true, 0, null, 1));
        _columnsLandsV5.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsLandsV5.put("area_id", new TableInfo.Column("area_id", "INTEGER", true, 0, null, 1));
        _columnsLandsV5.put("area_name", new TableInfo.Column("area_name", "TEXT", true, 0, null, 1));
        _columnsLandsV5.put("bound_area_size", new TableInfo.Column("bound_area_size", "REAL", true, 0, null, 1));
        _columnsLandsV5.put("bound_count", new TableInfo.Column("bound_count", "INTEGER", true, 0, null, 1));
        _columnsLandsV5.put("center_lat", new TableInfo.Column("center_lat", "REAL", true, 0, null, 1));
        _columnsLandsV5.put("center_lng", new TableInfo.Column("center_lng", "REAL", true, 0, null, 1));
        _columnsLandsV5.put("city_id", new TableInfo.Column("city_id", "INTEGER", true, 0, null, 1));
        _columnsLandsV5.put("city_name", new TableInfo.Column("city_name", "TEXT", true, 0, null, 1));
        _columnsLandsV5.put("province_id", new TableInfo.Column("province_id", "INTEGER", true, 0, null, 1));
        _columnsLandsV5.put("province_name", new TableInfo.Column("province_name", "TEXT", true, 0, null, 1));
        _columnsLandsV5.put("update_at", new TableInfo.Column("update_at", "INTEGER", true, 0, null, 1));
        _columnsLandsV5.put("create_at", new TableInfo.Column("create_at", "INTEGER", true, 0, null, 1));
        _columnsLandsV5.put("update_microts", new TableInfo.Column("update_microts", "INTEGER", true, 0, null, 1));
        _columnsLandsV5.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        // gis is the only nullable column of lands_v5.
        _columnsLandsV5.put("gis", new TableInfo.Column("gis", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysLandsV5 = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesLandsV5 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLandsV5 = new TableInfo("lands_v5", _columnsLandsV5, _foreignKeysLandsV5, _indicesLandsV5);
        final TableInfo _existingLandsV5 = TableInfo.read(_db, "lands_v5");
        if (! _infoLandsV5.equals(_existingLandsV5)) {
          return new RoomOpenHelper.ValidationResult(false, "lands_v5(com.ralranix.agri.mapping.database.entity.LandV5Data).\n"
                  + " Expected:\n" + _infoLandsV5 + "\n"
                  + " Found:\n" + _existingLandsV5);
        }
        // Reached only when all four tables match their expected structure.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "38c51d3a0f76a2771d6d8d04e7b7e751", "4046c320d6b3d9872e78e3b3d59fbeec");
    // The context is checked only after the delegate is built. A null context fails the whole call
    // with IllegalArgumentException before any file is opened.
    final Context _context = config.context;
    final String _name = config.name;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The RoomOpenHelper built above becomes the SQLite callback, so every create, upgrade and
    // open of the file passes through the delegate's methods.
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = new androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback, false, false);
    // Whichever factory the configuration supplies produces the helper. The file itself is opened
    // when a database is first requested, such as by getWritableDatabase in clearAllTables.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  /**
   * Uses double-checked locking. The unlocked read serves the common case, and the second null
   * check inside the lock stops two threads that both saw null from building two ContractDaoImpl
   * instances.
   */
  @Override
  public ContractDao getSurveyDao() {
    if (contractDao != null) {
      return contractDao;
    } else {
      synchronized(this) {
        if(contractDao == null) {
          contractDao = new ContractDaoImpl(this);
        }
        return contractDao;
      }
    }
  }

  /**
   * Uses the same scheme as getSurveyDao and shares the lock on this, so the first calls of the
   * two getters also wait on each other.
   */
  @Override
  public LandDao getMappingDao() {
    if (landDao != null) {
      return landDao;
    } else {
      synchronized(this) {
        if(landDao == null) {
          landDao = new LandDaoImpl(this);
        }
        return landDao;
      }
    }
  }
}
