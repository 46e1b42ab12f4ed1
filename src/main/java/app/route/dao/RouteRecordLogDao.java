package app.route.dao;

import androidx.room.RoomDatabase;

import com.ralranix.agri.operation.uav.p.base.db.db.record.entity.RouteRecordLog;

import k0.y.a.f.f;

/**
 * Inserts RouteRecordLog rows into route_record_log. Bind positions follow the column list in c().
 */
public final class RouteRecordLogDao implements RouteRecordLogDaoApi {
    public final RoomDatabase database;
    public final k0.w.c<RouteRecordLog> insertAdapter;

    public RouteRecordLogDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new k0.w.c<RouteRecordLog>(database) {
            @Override
            public void e(f stmt, RouteRecordLog value) {
                stmt.a.bindLong(1, value.getId());
                stmt.a.bindLong(2, value.getType());
                if (value.getRouteGuid() == null) stmt.a.bindNull(3);
                else stmt.a.bindString(3, value.getRouteGuid());
                if (value.getUserGuid() == null) stmt.a.bindNull(4);
                else stmt.a.bindString(4, value.getUserGuid());
                if (value.getObject() == null) stmt.a.bindNull(5);
                else stmt.a.bindString(5, value.getObject());
                stmt.a.bindLong(6, value.getCreateAt());
            }

            @Override
            public String c() {
                // nullif(?, 0) stores an id of 0 as NULL. Any other id is inserted as given, and a
                // clash with an existing row aborts the insert.
                return "INSERT OR ABORT INTO `route_record_log` (`id`,`type`,`route_guid`,`user_guid`,`object`,`create_at`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }
        };
    }

}
