/*
 * Supplies the concrete Room database for a single `obstacle` table. It builds the open helper
 * that creates, drops and validates that table's schema at version 1, points the invalidation
 * tracker at the same table name, and wipes all rows on request. RoomOpenHelper calls the
 * delegate's methods while the database opens. onOpen stores the connection and starts
 * invalidation tracking, and clearAllTables and table observers then rely on that tracking.
 */
package com.xa.kit.obstacle.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public final class ObstacleDB_Impl extends ObstacleDB {
    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so both maps are empty and the tracker watches only
        // `obstacle`.
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "obstacle");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the delete, checkpoint and vacuum below
        // block on disk I/O.
        super.assertNotMainThread();
        final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Deletes rows inside a Room-managed transaction, so observers of the table are
            // notified when it ends.
            _db.execSQL("DELETE FROM `obstacle`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after endTransaction, so the write-ahead log is flushed into the main file
            // before vacuuming.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 is the schema version, which RoomOpenHelper compares with the stored database
        // version to choose between creating, migrating and opening.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Column names, types and nullability here must match onValidateSchema exactly, or
                // validation fails when the database opens.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `obstacle` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `type` INTEGER NOT NULL, `center_lat` REAL NOT NULL, `center_lng` REAL NOT NULL, `source_id` TEXT NOT NULL, `content` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash in the fixed row with id 42, so a later open can
                // compare it against the hash passed to RoomOpenHelper below and detect schema
                // changes.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '689b9dbe482bff55ddb8345e65fb4803')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `obstacle`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Records the open handle on the database object first, then starts invalidation
                // tracking on that same connection.
                mDatabase = _db;
                ObstacleDB_Impl.this.internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {

            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes full-text-search sync triggers before any migration steps run.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsObstacle = new HashMap<>(7);
                // Every column is marked non-null, and only `id` has primary-key position 1 while
                // all the others have 0.
                _columnsObstacle.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsObstacle.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsObstacle.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsObstacle.put("center_lat", new TableInfo.Column("center_lat", "REAL", true, 0, null, 1));
                _columnsObstacle.put("center_lng", new TableInfo.Column("center_lng", "REAL", true, 0, null, 1));
                _columnsObstacle.put("source_id", new TableInfo.Column("source_id", "TEXT", true, 0, null, 1));
                _columnsObstacle.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysObstacle = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesObstacle = new HashSet<>(0);
                final TableInfo _infoObstacle = new TableInfo("obstacle", _columnsObstacle, _foreignKeysObstacle, _indicesObstacle);
                // Reads the table's actual layout from the file, and any difference in columns,
                // foreign keys or indices yields a failed result whose message lists the expected
                // and found schemas.
                final TableInfo _existingObstacle = TableInfo.read(_db, "obstacle");
                if (!_infoObstacle.equals(_existingObstacle)) {
                    return new RoomOpenHelper.ValidationResult(false, "obstacle(com.xa.kit.obstacle.database.entity.ObstacleData).\n"
                            + " Expected:\n" + _infoObstacle + "\n"
                            + " Found:\n" + _existingObstacle);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "689b9dbe482bff55ddb8345e65fb4803", "b2014499a9746272abe902c3455c4d35");
        // Builds the SQLite helper configuration from the Room configuration's context and
        // database name, with RoomOpenHelper as the callback, so the delegate methods above run on
        // create, open and migrate; the factory then creates the actual helper.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }
}
