package app.mission.dao;

import androidx.room.RoomDatabase;

import com.ralranix.agri.operation.ugv.r.mission.db.data.DeviceTaskRecordLogData;

public final class DeviceTaskRecordLogDaoImpl implements DeviceTaskRecordLogDao {
    public final RoomDatabase database;
    public final k0.w.c<DeviceTaskRecordLogData> insertionAdapter;

    public DeviceTaskRecordLogDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new k0.w.c(roomDatabase) {
            @Override
            public String c() {
                // OR ABORT makes a key conflict fail the insert instead of replacing the row,
                // unlike the task and progress tables. An id of 0 becomes NULL through nullif.
                return "INSERT OR ABORT INTO `device_task_record_log` (`id`,`type`,`route_guid`,`user_guid`,`object`,`create_at`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void e(k0.y.a.f.f statement, Object obj) {
                DeviceTaskRecordLogData recordLog = (DeviceTaskRecordLogData) obj;
                statement.a.bindLong(1, recordLog.getId());
                statement.a.bindLong(2, (long) recordLog.getType());
                if (recordLog.getRouteGuid() == null) {
                    statement.a.bindNull(3);
                } else {
                    statement.a.bindString(3, recordLog.getRouteGuid());
                }
                if (recordLog.getUserGuid() == null) {
                    statement.a.bindNull(4);
                } else {
                    statement.a.bindString(4, recordLog.getUserGuid());
                }
                if (recordLog.getObject() == null) {
                    statement.a.bindNull(5);
                } else {
                    statement.a.bindString(5, recordLog.getObject());
                }
                statement.a.bindLong(6, recordLog.getCreateAt());
            }
        };
    }
}
