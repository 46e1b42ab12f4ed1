/*
 * Writes RouteRecordLog rows to route_record_log. Each insert runs in its own transaction through
 * a reusable Room insertion adapter.
 */
package app.route.dao;

import androidx.room.RoomDatabase;

import com.ralranix.agri.operation.uav.p.base.db.db.record.entity.RouteRecordLog;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Inserts RouteRecordLog rows into route_record_log. Bind positions follow the column list in createQuery().
 */
public final class RouteRecordLogDao implements RouteRecordLogDaoApi {
    public final RoomDatabase database;
    public final androidx.room.EntityInsertionAdapter<RouteRecordLog> insertAdapter;

    /**
     * The adapter is built once per instance and reused by every insert() call.
     */
    public RouteRecordLogDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new androidx.room.EntityInsertionAdapter<RouteRecordLog>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, RouteRecordLog value) {
                // Position 1 feeds nullif(?, 0). An id of 0 therefore reaches SQLite as NULL, and
                // any other id is written as given.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getType());
                if (value.getRouteGuid() == null) stmt.bindNull(3);
                else stmt.bindString(3, value.getRouteGuid());
                if (value.getUserGuid() == null) stmt.bindNull(4);
                else stmt.bindString(4, value.getUserGuid());
                if (value.getObject() == null) stmt.bindNull(5);
                else stmt.bindString(5, value.getObject());
                stmt.bindLong(6, value.getCreateAt());
            }

            @Override
            public String createQuery() {
                // With OR ABORT, a constraint violation, such as reusing an existing id, throws
                // and the insert is not kept.
                return "INSERT OR ABORT INTO `route_record_log` (`id`,`type`,`route_guid`,`user_guid`,`object`,`create_at`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }
        };
    }

    @Override
    public void insert(RouteRecordLog log) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(log);
            // Reached only if the insert did not throw. Otherwise endTransaction() in the finally
            // rolls the insert back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
