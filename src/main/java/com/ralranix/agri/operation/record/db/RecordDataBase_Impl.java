/*
 * Provides the concrete Room database for RecordDataBase. It builds the SQLite open helper, whose
 * delegate creates, validates and drops the single day_word table. It also creates the
 * invalidation tracker for that table, empties the table on request and hands out one lazily built
 * DayWordDao. Room drives the delegate: createAllTables runs on a new file, onValidateSchema
 * checks an existing file, and onOpen stores the connection and starts change tracking before user
 * callbacks run.
 */
package com.ralranix.agri.operation.record.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.record.db.dao.DayWordDao;
import app.record.db.dao.DayWordDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class RecordDataBase_Impl extends RecordDataBase {
  /**
   * Cached DAO; it is volatile so the unlocked read in getDayWordDao sees an instance fully built
   * by another thread.
   */
  public volatile DayWordDao _dayWordDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1, and the first string after the delegate is the
    // identity hash that createAllTables stores; Room compares the stored hash with this one when
    // opening.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // guid is the primary key, not id, and every column except date is NOT NULL, matching what
        // onValidateSchema expects.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `day_word` (`id` INTEGER NOT NULL, `guid` TEXT NOT NULL, `date_timestamp` INTEGER NOT NULL, `date` TEXT, `area_size` REAL NOT NULL, PRIMARY KEY(`guid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row id means repeated runs overwrite one hash row instead of adding more.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c3dd7e19dc46d05472fba46ce31769de')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only day_word, then tells every registered callback that a destructive migration
        // happened.
        _db.execSQL("DROP TABLE IF EXISTS `day_word`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored first and change tracking starts on it before user onOpen
        // callbacks run, so those callbacks see a database whose writes are already tracked.
        mDatabase = _db;
        RecordDataBase_Impl.this.internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // In each Column, the boolean marks NOT NULL (false only for date) and the next number is
        // the primary-key position, so only guid, at position 1, forms the key.
        final HashMap<String, TableInfo.Column> _columnsDayWord = new HashMap<String, TableInfo.Column>(5);
        _columnsDayWord.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDayWord.put("guid", new TableInfo.Column("guid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDayWord.put("date_timestamp", new TableInfo.Column("date_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDayWord.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDayWord.put("area_size", new TableInfo.Column("area_size", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDayWord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDayWord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDayWord = new TableInfo("day_word", _columnsDayWord, _foreignKeysDayWord, _indicesDayWord);
        // Any difference from the live table in columns, types, nullability, keys or indices fails
        // validation, with both layouts in the message.
        final TableInfo _existingDayWord = TableInfo.read(_db, "day_word");
        if (! _infoDayWord.equals(_existingDayWord)) {
          return new RoomOpenHelper.ValidationResult(false, "day_word(com.ralranix.agri.operation.record.db.data.DayWordData).\n"
                  + " Expected:\n" + _infoDayWord + "\n"
                  + " Found:\n" + _existingDayWord);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c3dd7e19dc46d05472fba46ce31769de", "fdd9d552e588a895f0321736e9239b8b");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only day_word is watched, with no shadow tables or views, so observers hear only about
    // writes to that table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "day_word");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the delete, checkpoint and VACUUM below block
    // on disk I/O.
    assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `day_word`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves logged pages into the main file.
      // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DayWordDao getDayWordDao() {
    // Double-checked locking: once the DAO exists, the fast path skips the lock, and the second
    // null check inside the lock stops two threads from each creating one.
    if (_dayWordDao != null) {
      return _dayWordDao;
    } else {
      synchronized(this) {
        if(_dayWordDao == null) {
          _dayWordDao = new DayWordDaoImpl(this);
        }
        return _dayWordDao;
      }
    }
  }
}
