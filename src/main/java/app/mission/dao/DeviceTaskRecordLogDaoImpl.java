/*
 * Inserts device_task_record_log rows through a Room database given at construction, using one
 * adapter whose bind method copies the six DeviceTaskRecordLogData fields in column order.
 */
package app.mission.dao;

import androidx.room.RoomDatabase;

import com.ralranix.agri.operation.ugv.r.mission.db.data.DeviceTaskRecordLogData;

public final class DeviceTaskRecordLogDaoImpl implements DeviceTaskRecordLogDao {
    public final RoomDatabase database;
    /**
     * Unlike the device_task adapters, this one uses INSERT OR ABORT, so a row that clashes on a
     * unique key makes the insert fail instead of replacing the stored row.
     */
    public final androidx.room.EntityInsertionAdapter<DeviceTaskRecordLogData> insertionAdapter;

    public DeviceTaskRecordLogDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new androidx.room.EntityInsertionAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                // nullif stores an id of 0 as NULL, letting the database choose the key when id is
                // the integer primary key.
                return "INSERT OR ABORT INTO `device_task_record_log` (`id`,`type`,`route_guid`,`user_guid`,`object`,`create_at`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object obj) {
                DeviceTaskRecordLogData recordLog = (DeviceTaskRecordLogData) obj;
                statement.bindLong(1, recordLog.getId());
                statement.bindLong(2, (long) recordLog.getType());
                // route_guid, user_guid and object are nullable and are stored as SQL NULL when
                // absent; route_guid is the column that loadRecordLogs in DeviceTaskDaoImpl
                // matches on.
                if (recordLog.getRouteGuid() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, recordLog.getRouteGuid());
                }
                if (recordLog.getUserGuid() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, recordLog.getUserGuid());
                }
                if (recordLog.getObject() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, recordLog.getObject());
                }
                statement.bindLong(6, recordLog.getCreateAt());
            }
        };
    }
}
