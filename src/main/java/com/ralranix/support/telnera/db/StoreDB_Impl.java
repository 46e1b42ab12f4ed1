package com.ralranix.support.telnera.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import telnera.db.StoreDao;
import telnera.db.StoreDaoImpl;

/**
 * The schema of StoreDB: one `store` table, `key` the primary key, `value` nullable text.
 */
public final class StoreDB_Impl extends StoreDB {
    private volatile StoreDao _storeDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `store` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9e0b55cb5e0a73fa696894b4bf5b990b')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `store`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                mDatabase = _db;
                StoreDB_Impl.this.internalInitInvalidationTracker(_db);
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
                final HashMap<String, TableInfo.Column> _columnsStore = new HashMap<>(2);
                _columnsStore.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
                _columnsStore.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
                final TableInfo _infoStore = new TableInfo("store", _columnsStore, new HashSet<>(0), new HashSet<>(0));
                final TableInfo _existingStore = TableInfo.read(_db, "store");
                if (!_infoStore.equals(_existingStore)) {
                    return new RoomOpenHelper.ValidationResult(false, "store(com.ralranix.support.telnera.db.StoreData).\n"
                            + " Expected:\n" + _infoStore + "\n"
                            + " Found:\n" + _existingStore);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "9e0b55cb5e0a73fa696894b4bf5b990b", "9e0b55cb5e0a73fa696894b4bf5b990b");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "store");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `store`");
    }

    @Override
    public StoreDao getDao() {
        if (_storeDao != null) {
            return _storeDao;
        }
        synchronized (this) {
            if (_storeDao == null) {
                _storeDao = new StoreDaoImpl(this);
            }
            return _storeDao;
        }
    }
}
