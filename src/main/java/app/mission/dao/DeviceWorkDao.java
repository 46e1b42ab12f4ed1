package app.mission.dao;

import androidx.room.RoomDatabase;

import com.ralranix.agri.operation.ugv.r.mission.db.data.DeviceWorkData;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * DAO for the `device_works` table. It holds one insert adapter and one update adapter, and both
 * bind DeviceWorkData fields in the same column order.
 */
public final class DeviceWorkDao implements MissionDao {
    public final RoomDatabase __db;
    public final k0.w.c<DeviceWorkData> __insertionAdapterOfDeviceWorkData;
    public final k0.w.b_2<DeviceWorkData> __updateAdapterOfDeviceWorkData;

    public DeviceWorkDao(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfDeviceWorkData = new k0.w.c<DeviceWorkData>(roomDatabase) {
            public String c() {
                // nullif(?, 0) binds an id of 0 as NULL, so SQLite assigns a new rowid. INSERT OR
                // REPLACE then replaces any existing row whose key conflicts with the new one.
                return "INSERT OR REPLACE INTO `device_works` (`id`,`guid`,`create_at`,`scene`,`type`,`status`,`field_guid`,`contract_guid`,`contract_id`,`contract_guid_name`,`progress`,`last_wp_task_index`,`last_wp_index`,`completed`,`user_guid`,`device_sn`,`work_content`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Parameter positions must follow the column list in the SQL above. Nullable strings
            // are bound as NULL, never as empty text.
            public void e(k0.y.a.f.f statement, DeviceWorkData deviceWorkData) {
                statement.a.bindLong(1, deviceWorkData.getId());
                if (deviceWorkData.getGuid() == null) {
                    statement.a.bindNull(2);
                } else {
                    statement.a.bindString(2, deviceWorkData.getGuid());
                }
                statement.a.bindLong(3, deviceWorkData.getCreateAt());
                statement.a.bindLong(4, deviceWorkData.getScene());
                statement.a.bindLong(5, deviceWorkData.getType());
                statement.a.bindLong(6, deviceWorkData.getStatus());
                if (deviceWorkData.getFieldGuid() == null) {
                    statement.a.bindNull(7);
                } else {
                    statement.a.bindString(7, deviceWorkData.getFieldGuid());
                }
                if (deviceWorkData.getContractGuid() == null) {
                    statement.a.bindNull(8);
                } else {
                    statement.a.bindString(8, deviceWorkData.getContractGuid());
                }
                statement.a.bindLong(9, deviceWorkData.getContractId());
                if (deviceWorkData.getContractName() == null) {
                    statement.a.bindNull(10);
                } else {
                    statement.a.bindString(10, deviceWorkData.getContractName());
                }
                statement.a.bindLong(11, deviceWorkData.getProgress());
                statement.a.bindLong(12, deviceWorkData.getLastWPTaskIndex());
                statement.a.bindLong(13, deviceWorkData.getLastWPIndex());
                // The boolean is stored as an integer, 1 for true and 0 for false.
                statement.a.bindLong(14, deviceWorkData.getCompleted() ? 1 : 0);
                if (deviceWorkData.getUserGuid() == null) {
                    statement.a.bindNull(15);
                } else {
                    statement.a.bindString(15, deviceWorkData.getUserGuid());
                }
                if (deviceWorkData.getDeviceSn() == null) {
                    statement.a.bindNull(16);
                } else {
                    statement.a.bindString(16, deviceWorkData.getDeviceSn());
                }
                if (deviceWorkData.getWorkContent() == null) {
                    statement.a.bindNull(17);
                } else {
                    statement.a.bindString(17, deviceWorkData.getWorkContent());
                }
            }
        };
        this.__updateAdapterOfDeviceWorkData = new k0.w.b_2<DeviceWorkData>(roomDatabase) {
            public String c() {
                // The 18th placeholder, in the WHERE clause, selects the row by its current id. If
                // no row has that id, nothing is updated.
                return "UPDATE OR ABORT `device_works` SET `id` = ?,`guid` = ?,`create_at` = ?,`scene` = ?,`type` = ?,`status` = ?,`field_guid` = ?,`contract_guid` = ?,`contract_id` = ?,`contract_guid_name` = ?,`progress` = ?,`last_wp_task_index` = ?,`last_wp_index` = ?,`completed` = ?,`user_guid` = ?,`device_sn` = ?,`work_content` = ? WHERE `id` = ?";
            }

            public void e(k0.y.a.f.f statement, DeviceWorkData deviceWorkData) {
                statement.a.bindLong(1, deviceWorkData.getId());
                if (deviceWorkData.getGuid() == null) {
                    statement.a.bindNull(2);
                } else {
                    statement.a.bindString(2, deviceWorkData.getGuid());
                }
                statement.a.bindLong(3, deviceWorkData.getCreateAt());
                statement.a.bindLong(4, deviceWorkData.getScene());
                statement.a.bindLong(5, deviceWorkData.getType());
                statement.a.bindLong(6, deviceWorkData.getStatus());
                if (deviceWorkData.getFieldGuid() == null) {
                    statement.a.bindNull(7);
                } else {
                    statement.a.bindString(7, deviceWorkData.getFieldGuid());
                }
                if (deviceWorkData.getContractGuid() == null) {
                    statement.a.bindNull(8);
                } else {
                    statement.a.bindString(8, deviceWorkData.getContractGuid());
                }
                statement.a.bindLong(9, deviceWorkData.getContractId());
                if (deviceWorkData.getContractName() == null) {
                    statement.a.bindNull(10);
                } else {
                    statement.a.bindString(10, deviceWorkData.getContractName());
                }
                statement.a.bindLong(11, deviceWorkData.getProgress());
                statement.a.bindLong(12, deviceWorkData.getLastWPTaskIndex());
                statement.a.bindLong(13, deviceWorkData.getLastWPIndex());
                statement.a.bindLong(14, deviceWorkData.getCompleted() ? 1 : 0);
                if (deviceWorkData.getUserGuid() == null) {
                    statement.a.bindNull(15);
                } else {
                    statement.a.bindString(15, deviceWorkData.getUserGuid());
                }
                if (deviceWorkData.getDeviceSn() == null) {
                    statement.a.bindNull(16);
                } else {
                    statement.a.bindString(16, deviceWorkData.getDeviceSn());
                }
                if (deviceWorkData.getWorkContent() == null) {
                    statement.a.bindNull(17);
                } else {
                    statement.a.bindString(17, deviceWorkData.getWorkContent());
                }
                // This binds the same id as parameter 1, so the row keeps its id. Changing the
                // order of binds would update the wrong row or rewrite the id.
                statement.a.bindLong(18, deviceWorkData.getId());
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }
}
