/*
 * Room data-access object for the device_works table, holding an insert adapter and an update
 * adapter for DeviceWorkData. Both adapters bind the same seventeen columns in the same order, and
 * the update binds the id again as parameter 18 for its WHERE clause. Null strings are bound as
 * SQL NULL, completed is stored as 1 or 0, and every other value is bound as a long. The queries
 * and bind methods must stay in step, because adding a column means changing both statements and
 * both bind methods at the same position.
 */
package app.mission.dao;

import androidx.room.RoomDatabase;

import com.ralranix.agri.operation.ugv.r.mission.db.data.DeviceWorkData;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DeviceWorkDao implements MissionDao {
    /**
     * Each adapter receives this database and prepares and runs its statement against it.
     */
    public final RoomDatabase __db;
    public final androidx.room.EntityInsertionAdapter<DeviceWorkData> __insertionAdapterOfDeviceWorkData;
    public final androidx.room.EntityDeletionOrUpdateAdapter<DeviceWorkData> __updateAdapterOfDeviceWorkData;

    public DeviceWorkDao(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // INSERT OR REPLACE means a row that clashes on a unique key, such as an existing id, is
        // replaced rather than rejected.
        this.__insertionAdapterOfDeviceWorkData = new androidx.room.EntityInsertionAdapter<DeviceWorkData>(roomDatabase) {
            public String createQuery() {
                return "INSERT OR REPLACE INTO `device_works` (`id`,`guid`,`create_at`,`scene`,`type`,`status`,`field_guid`,`contract_guid`,`contract_id`,`contract_guid_name`,`progress`,`last_wp_task_index`,`last_wp_index`,`completed`,`user_guid`,`device_sn`,`work_content`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Parameter indexes are 1-based and follow the column list in createQuery; parameter
            // 10, column contract_guid_name, receives getContractName.
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, DeviceWorkData deviceWorkData) {
                statement.bindLong(1, deviceWorkData.getId());
                // bindString does not accept null, so each nullable string column goes through
                // bindNull instead.
                if (deviceWorkData.getGuid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, deviceWorkData.getGuid());
                }
                statement.bindLong(3, deviceWorkData.getCreateAt());
                statement.bindLong(4, deviceWorkData.getScene());
                statement.bindLong(5, deviceWorkData.getType());
                statement.bindLong(6, deviceWorkData.getStatus());
                if (deviceWorkData.getFieldGuid() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, deviceWorkData.getFieldGuid());
                }
                if (deviceWorkData.getContractGuid() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, deviceWorkData.getContractGuid());
                }
                statement.bindLong(9, deviceWorkData.getContractId());
                if (deviceWorkData.getContractName() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, deviceWorkData.getContractName());
                }
                statement.bindLong(11, deviceWorkData.getProgress());
                statement.bindLong(12, deviceWorkData.getLastWPTaskIndex());
                statement.bindLong(13, deviceWorkData.getLastWPIndex());
                // The boolean completed is stored as the integer 1 or 0.
                statement.bindLong(14, deviceWorkData.getCompleted() ? 1 : 0);
                if (deviceWorkData.getUserGuid() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, deviceWorkData.getUserGuid());
                }
                if (deviceWorkData.getDeviceSn() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, deviceWorkData.getDeviceSn());
                }
                if (deviceWorkData.getWorkContent() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, deviceWorkData.getWorkContent());
                }
            }
        };
        // With UPDATE OR ABORT, a constraint failure aborts the statement and undoes its changes.
        this.__updateAdapterOfDeviceWorkData = new androidx.room.EntityDeletionOrUpdateAdapter<DeviceWorkData>(roomDatabase) {
            public String createQuery() {
                // The SET list writes id back to itself, and the row is matched by the id bound as
                // parameter 18.
                return "UPDATE OR ABORT `device_works` SET `id` = ?,`guid` = ?,`create_at` = ?,`scene` = ?,`type` = ?,`status` = ?,`field_guid` = ?,`contract_guid` = ?,`contract_id` = ?,`contract_guid_name` = ?,`progress` = ?,`last_wp_task_index` = ?,`last_wp_index` = ?,`completed` = ?,`user_guid` = ?,`device_sn` = ?,`work_content` = ? WHERE `id` = ?";
            }

            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, DeviceWorkData deviceWorkData) {
                statement.bindLong(1, deviceWorkData.getId());
                if (deviceWorkData.getGuid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, deviceWorkData.getGuid());
                }
                statement.bindLong(3, deviceWorkData.getCreateAt());
                statement.bindLong(4, deviceWorkData.getScene());
                statement.bindLong(5, deviceWorkData.getType());
                statement.bindLong(6, deviceWorkData.getStatus());
                if (deviceWorkData.getFieldGuid() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, deviceWorkData.getFieldGuid());
                }
                if (deviceWorkData.getContractGuid() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, deviceWorkData.getContractGuid());
                }
                statement.bindLong(9, deviceWorkData.getContractId());
                if (deviceWorkData.getContractName() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, deviceWorkData.getContractName());
                }
                statement.bindLong(11, deviceWorkData.getProgress());
                statement.bindLong(12, deviceWorkData.getLastWPTaskIndex());
                statement.bindLong(13, deviceWorkData.getLastWPIndex());
                statement.bindLong(14, deviceWorkData.getCompleted() ? 1 : 0);
                if (deviceWorkData.getUserGuid() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, deviceWorkData.getUserGuid());
                }
                if (deviceWorkData.getDeviceSn() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, deviceWorkData.getDeviceSn());
                }
                if (deviceWorkData.getWorkContent() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, deviceWorkData.getWorkContent());
                }
                // Parameter 18 fills the WHERE clause with the same id as parameter 1, so this
                // update never changes a row's id.
                statement.bindLong(18, deviceWorkData.getId());
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }
}
