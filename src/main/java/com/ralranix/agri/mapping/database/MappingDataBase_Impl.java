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

import k0.w.f;
import k0.w.h;
import k0.w.n.d;

/**
 * Keeps the schema for the tables lands, landTags, contracts and lands_v5 in several places: e(),
 * the CREATE and DROP statements, and the column checks in g(). A table or column added in one
 * place has to be added in all of them.
 */
public final class MappingDataBase_Impl extends MappingDataBase {
  /**
   * Volatile because getMappingDao() reads this field outside the lock. Without it, another thread
   * could see a reference to a LandDaoImpl that is not fully built.
   */
  public volatile LandDao landDao;

  public volatile ContractDao contractDao;

  @Override
  public f e() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These four names are the same tables that a() creates and b() drops. Both maps start empty
    // with capacity 0, so no shadow tables or views are declared.
    return new f(this, _shadowTablesMap, _viewTables, "lands","landTags","contracts","lands_v5");
  }

  @Override
  public k0.y.a.c f(k0.w.a config) {
    // The first string after the callback is the same value that a() writes into
    // room_master_table. Changing one literal without the other makes them differ.
    final h _openCallback = new h(config, new h.a(2) {
      // Every CREATE uses IF NOT EXISTS, so running this on a file that already has the tables
      // does not fail.
      @Override
      public void a(k0.y.a.b_2 _db) {
        ((k0.y.a.f.a) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `lands` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `version` INTEGER NOT NULL, `land_id` INTEGER NOT NULL, `guid` TEXT, `name` TEXT, `create_at` INTEGER NOT NULL, `modify_at` INTEGER NOT NULL, `user_uid` TEXT, `type` INTEGER NOT NULL, `source` INTEGER NOT NULL, `status` INTEGER NOT NULL, `position` INTEGER NOT NULL, `bounds_area_size` REAL NOT NULL, `tags` TEXT, `gis_data` TEXT)");
        ((k0.y.a.f.a) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `landTags` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tag` TEXT NOT NULL, `land_uid` TEXT NOT NULL)");
        ((k0.y.a.f.a) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `contracts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contract_id` INTEGER NOT NULL, `guid` TEXT NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL, `area_size` REAL NOT NULL, `crop` TEXT NOT NULL, `description` TEXT NOT NULL, `unit_price` REAL NOT NULL, `user_uid` TEXT NOT NULL, `start_at` INTEGER NOT NULL, `end_at` INTEGER NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `update_microts` INTEGER NOT NULL, `spray_area_size` REAL NOT NULL, `survey_area_size` REAL NOT NULL, `range` TEXT, `contract_land_offset` INTEGER NOT NULL, `contract_content` TEXT NOT NULL)");
        ((k0.y.a.f.a) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `lands_v5` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `container_field_id` INTEGER NOT NULL, `field_id` INTEGER NOT NULL, `container_field_guid` TEXT NOT NULL, `field_guid` TEXT NOT NULL, `type` INTEGER NOT NULL, `source` INTEGER NOT NULL, `name` TEXT NOT NULL, `area_id` INTEGER NOT NULL, `area_name` TEXT NOT NULL, `bound_area_size` REAL NOT NULL, `bound_count` INTEGER NOT NULL, `center_lat` REAL NOT NULL, `center_lng` REAL NOT NULL, `city_id` INTEGER NOT NULL, `city_name` TEXT NOT NULL, `province_id` INTEGER NOT NULL, `province_name` TEXT NOT NULL, `update_at` INTEGER NOT NULL, `create_at` INTEGER NOT NULL, `update_microts` INTEGER NOT NULL, `status` INTEGER NOT NULL, `gis` TEXT)");
        ((k0.y.a.f.a) _db).b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ((k0.y.a.f.a) _db).b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '38c51d3a0f76a2771d6d8d04e7b7e751')");
      }

      // Drops only the four data tables. room_master_table and its stored hash are left in place.
      @Override
      public void b(k0.y.a.b_2 _db) {
        ((k0.y.a.f.a) _db).b.execSQL("DROP TABLE IF EXISTS `lands`");
        ((k0.y.a.f.a) _db).b.execSQL("DROP TABLE IF EXISTS `landTags`");
        ((k0.y.a.f.a) _db).b.execSQL("DROP TABLE IF EXISTS `contracts`");
        ((k0.y.a.f.a) _db).b.execSQL("DROP TABLE IF EXISTS `lands_v5`");
        // every registered callback must be non-null
        if (MappingDataBase_Impl.this.g != null) {
          for (int i = 0, _size = MappingDataBase_Impl.this.g.size(); i < _size; i++) {
             Objects.requireNonNull(MappingDataBase_Impl.this.g.get(i));
          }
        }
      }

      // When g is null the loop is skipped. When it holds a null element, requireNonNull throws a
      // NullPointerException.
      @Override
      public void c(k0.y.a.b_2 _db) {
        if (MappingDataBase_Impl.this.g != null) {
          for (int i = 0, _size = MappingDataBase_Impl.this.g.size(); i < _size; i++) {
             Objects.requireNonNull(MappingDataBase_Impl.this.g.get(i));
          }
        }
      }

      // a_4 is assigned before i(_db) runs, so it already holds _db if i throws.
      @Override
      public void d(k0.y.a.b_2 _db) {
        MappingDataBase_Impl.this.a_4 = _db;
        MappingDataBase_Impl.this.i(_db);
        if (MappingDataBase_Impl.this.g != null) {
          for (int i = 0, _size = MappingDataBase_Impl.this.g.size(); i < _size; i++) {
             Objects.requireNonNull(MappingDataBase_Impl.this.g.get(i));
          }
        }
      }

      @Override
      public void e(k0.y.a.b_2 _db) {
      }

      @Override
      public void f(k0.y.a.b_2 _db) {
        k0.w.n.b_2.a(_db);
      }

      // Checks each table in turn and returns false with an Expected/Found message at the first
      // mismatch. Tables after a failing one are not checked.
      @Override
      public h.b_2 g(k0.y.a.b_2 _db) {
        // The capacity equals the number of columns put below: 15 here, then 3 for landTags, 20
        // for contracts and 23 for lands_v5.
        final HashMap<String, d.a> _columnsLands = new HashMap<String, d.a>(15);
        // The third argument mirrors NOT NULL in the CREATE statement in a(). The fourth is 1 only
        // for id, the PRIMARY KEY column.
        _columnsLands.put("id", new d.a("id", "INTEGER", true, 1, null, 1));
        _columnsLands.put("version", new d.a("version", "INTEGER", true, 0, null, 1));
        _columnsLands.put("land_id", new d.a("land_id", "INTEGER", true, 0, null, 1));
        // false because guid is declared TEXT without NOT NULL in lands. A change to nullability
        // must be made in a() as well, or the comparison fails.
        _columnsLands.put("guid", new d.a("guid", "TEXT", false, 0, null, 1));
        _columnsLands.put("name", new d.a("name", "TEXT", false, 0, null, 1));
        _columnsLands.put("create_at", new d.a("create_at", "INTEGER", true, 0, null, 1));
        _columnsLands.put("modify_at", new d.a("modify_at", "INTEGER", true, 0, null, 1));
        _columnsLands.put("user_uid", new d.a("user_uid", "TEXT", false, 0, null, 1));
        _columnsLands.put("type", new d.a("type", "INTEGER", true, 0, null, 1));
        _columnsLands.put("source", new d.a("source", "INTEGER", true, 0, null, 1));
        _columnsLands.put("status", new d.a("status", "INTEGER", true, 0, null, 1));
        _columnsLands.put("position", new d.a("position", "INTEGER", true, 0, null, 1));
        _columnsLands.put("bounds_area_size", new d.a("bounds_area_size", "REAL", true, 0, null, 1));
        _columnsLands.put("tags", new d.a("tags", "TEXT", false, 0, null, 1));
        _columnsLands.put("gis_data", new d.a("gis_data", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysLands = new HashSet(0);
        final HashSet<d.d_2> _indicesLands = new HashSet<d.d_2>(0);
        final d _infoLands = new d("lands", _columnsLands, _foreignKeysLands, _indicesLands);
        final d _existingLands = d.a(_db, "lands");
        // _existingLands is read from _db. Any difference in column name, type, nullability or key
        // from _infoLands makes this check fail.
        if (! _infoLands.equals(_existingLands)) {
          return new h.b_2(false, "lands(com.ralranix.agri.mapping.database.entity.LandData).\n"
                  + " Expected:\n" + _infoLands + "\n"
                  + " Found:\n" + _existingLands);
        }
        final HashMap<String, d.a> _columnsLandTags = new HashMap<String, d.a>(3);
        _columnsLandTags.put("id", new d.a("id", "INTEGER", true, 1, null, 1));
        _columnsLandTags.put("tag", new d.a("tag", "TEXT", true, 0, null, 1));
        _columnsLandTags.put("land_uid", new d.a("land_uid", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysLandTags = new HashSet(0);
        final HashSet<d.d_2> _indicesLandTags = new HashSet<d.d_2>(0);
        final d _infoLandTags = new d("landTags", _columnsLandTags, _foreignKeysLandTags, _indicesLandTags);
        final d _existingLandTags = d.a(_db, "landTags");
        if (! _infoLandTags.equals(_existingLandTags)) {
          return new h.b_2(false, "landTags(com.ralranix.agri.mapping.database.entity.LandTagData).\n"
                  + " Expected:\n" + _infoLandTags + "\n"
                  + " Found:\n" + _existingLandTags);
        }
        final HashMap<String, d.a> _columnsContracts = new HashMap<String, d.a>(20);
        _columnsContracts.put("id", new d.a("id", "INTEGER", true, 1, null, 1));
        _columnsContracts.put("contract_id", new d.a("contract_id", "INTEGER", true, 0, null, 1));
        _columnsContracts.put("guid", new d.a("guid", "TEXT", true, 0, null, 1));
        _columnsContracts.put("name", new d.a("name", "TEXT", true, 0, null, 1));
        _columnsContracts.put("address", new d.a("address", "TEXT", true, 0, null, 1));
        _columnsContracts.put("area_size", new d.a("area_size", "REAL", true, 0, null, 1));
        _columnsContracts.put("crop", new d.a("crop", "TEXT", true, 0, null, 1));
        _columnsContracts.put("description", new d.a("description", "TEXT", true, 0, null, 1));
        _columnsContracts.put("unit_price", new d.a("unit_price", "REAL", true, 0, null, 1));
        _columnsContracts.put("user_uid", new d.a("user_uid", "TEXT", true, 0, null, 1));
        _columnsContracts.put("start_at", new d.a("start_at", "INTEGER", true, 0, null, 1));
        _columnsContracts.put("end_at", new d.a("end_at", "INTEGER", true, 0, null, 1));
        _columnsContracts.put("lat", new d.a("lat", "REAL", true, 0, null, 1));
        _columnsContracts.put("lng", new d.a("lng", "REAL", true, 0, null, 1));
        _columnsContracts.put("update_microts", new d.a("update_microts", "INTEGER", true, 0, null, 1));
        _columnsContracts.put("spray_area_size", new d.a("spray_area_size", "REAL", true, 0, null, 1));
        _columnsContracts.put("survey_area_size", new d.a("survey_area_size", "REAL", true, 0, null, 1));
        // range is the only nullable column in contracts, matching its DDL.
        _columnsContracts.put("range", new d.a("range", "TEXT", false, 0, null, 1));
        _columnsContracts.put("contract_land_offset", new d.a("contract_land_offset", "INTEGER", true, 0, null, 1));
        _columnsContracts.put("contract_content", new d.a("contract_content", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysContracts = new HashSet(0);
        final HashSet<d.d_2> _indicesContracts = new HashSet<d.d_2>(0);
        final d _infoContracts = new d("contracts", _columnsContracts, _foreignKeysContracts, _indicesContracts);
        final d _existingContracts = d.a(_db, "contracts");
        if (! _infoContracts.equals(_existingContracts)) {
          return new h.b_2(false, "contracts(com.ralranix.agri.mapping.database.entity.ContractData).\n"
                  + " Expected:\n" + _infoContracts + "\n"
                  + " Found:\n" + _existingContracts);
        }
        final HashMap<String, d.a> _columnsLandsV5 = new HashMap<String, d.a>(23);
        _columnsLandsV5.put("id", new d.a("id", "INTEGER", true, 1, null, 1));
        _columnsLandsV5.put("container_field_id", new d.a("container_field_id", "INTEGER", true, 0, null, 1));
        _columnsLandsV5.put("field_id", new d.a("field_id", "INTEGER", true, 0, null, 1));
        _columnsLandsV5.put("container_field_guid", new d.a("container_field_guid", "TEXT", true, 0, null, 1));
        _columnsLandsV5.put("field_guid", new d.a("field_guid", "TEXT", true, 0, null, 1));
        _columnsLandsV5.put("type", new d.a("type", "INTEGER", true, 0, null, 1));
        _columnsLandsV5.put("source", new d.a("source", "INTEGER", true, 0, null, 1));
        _columnsLandsV5.put("name", new d.a("name", "TEXT", true, 0, null, 1));
        _columnsLandsV5.put("area_id", new d.a("area_id", "INTEGER", true, 0, null, 1));
        _columnsLandsV5.put("area_name", new d.a("area_name", "TEXT", true, 0, null, 1));
        _columnsLandsV5.put("bound_area_size", new d.a("bound_area_size", "REAL", true, 0, null, 1));
        _columnsLandsV5.put("bound_count", new d.a("bound_count", "INTEGER", true, 0, null, 1));
        _columnsLandsV5.put("center_lat", new d.a("center_lat", "REAL", true, 0, null, 1));
        _columnsLandsV5.put("center_lng", new d.a("center_lng", "REAL", true, 0, null, 1));
        _columnsLandsV5.put("city_id", new d.a("city_id", "INTEGER", true, 0, null, 1));
        _columnsLandsV5.put("city_name", new d.a("city_name", "TEXT", true, 0, null, 1));
        _columnsLandsV5.put("province_id", new d.a("province_id", "INTEGER", true, 0, null, 1));
        _columnsLandsV5.put("province_name", new d.a("province_name", "TEXT", true, 0, null, 1));
        _columnsLandsV5.put("update_at", new d.a("update_at", "INTEGER", true, 0, null, 1));
        _columnsLandsV5.put("create_at", new d.a("create_at", "INTEGER", true, 0, null, 1));
        _columnsLandsV5.put("update_microts", new d.a("update_microts", "INTEGER", true, 0, null, 1));
        _columnsLandsV5.put("status", new d.a("status", "INTEGER", true, 0, null, 1));
        // gis is the only nullable column in lands_v5.
        _columnsLandsV5.put("gis", new d.a("gis", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysLandsV5 = new HashSet(0);
        final HashSet<d.d_2> _indicesLandsV5 = new HashSet<d.d_2>(0);
        final d _infoLandsV5 = new d("lands_v5", _columnsLandsV5, _foreignKeysLandsV5, _indicesLandsV5);
        final d _existingLandsV5 = d.a(_db, "lands_v5");
        if (! _infoLandsV5.equals(_existingLandsV5)) {
          return new h.b_2(false, "lands_v5(com.ralranix.agri.mapping.database.entity.LandV5Data).\n"
                  + " Expected:\n" + _infoLandsV5 + "\n"
                  + " Found:\n" + _existingLandsV5);
        }
        // Reached only when all four tables match.
        return new h.b_2(true, null);
      }
    }, "38c51d3a0f76a2771d6d8d04e7b7e751", "4046c320d6b3d9872e78e3b3d59fbeec");
    final Context _context = config.b;
    final String _name = config.c;
    // Only the context is checked here. A null _name is passed on unchecked.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final k0.y.a.c.b_2 _sqliteConfig = new k0.y.a.c.b_2(_context, _name, _openCallback);
    return config.a.a(_sqliteConfig);
  }

  /**
   * Double-checked locking: the unlocked read is the fast path, and the second check under the
   * lock keeps two threads from each creating a ContractDaoImpl. This gives one instance per
   * database object.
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
   * Uses the same locking pattern as getSurveyDao(), with the same lock on this, and creates at
   * most one LandDaoImpl.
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
