/*
 * Holds the Room adapters that write DeviceData rows to table_devices: one inserts or replaces,
 * one deletes by device_id and one updates every column. Each adapter pairs the SQL from
 * createQuery() with a bind() that copies the entity's getters onto the numbered placeholders in
 * column order. Nullable reference values bind SQL NULL, numbers bind as longs and isDeploy binds
 * as 1 or 0. The database passed to the constructor backs all three adapters.
 */
package app.devices.db.dao;

public final class DeviceDaoImpl implements app.devices.db.dao.DeviceDao {
    /**
     * Database that every adapter is created against.
     */
    public final androidx.room.RoomDatabase __db;

    /**
     * With INSERT OR REPLACE, a row whose key clashes with the new row is replaced instead of
     * failing the insert.
     */
    public final androidx.room.EntityInsertionAdapter<com.ralranix.agri.devices.db.entity.DeviceData> __insertionAdapterOfDeviceData;

    /**
     * Binds only the key, so rows are matched on device_id alone.
     */
    public final androidx.room.EntityDeletionOrUpdateAdapter<com.ralranix.agri.devices.db.entity.DeviceData> __deletionAdapterOfDeviceData;

    /**
     * UPDATE OR ABORT stops the statement on a constraint violation and undoes that statement's
     * changes.
     */
    public final androidx.room.EntityDeletionOrUpdateAdapter<com.ralranix.agri.devices.db.entity.DeviceData> __updateAdapterOfDeviceData;

    public DeviceDaoImpl(androidx.room.RoomDatabase __db) {
        super();
        this.__db = __db;
        this.__insertionAdapterOfDeviceData = new androidx.room.EntityInsertionAdapter<com.ralranix.agri.devices.db.entity.DeviceData>(__db) {
            @java.lang.Override
            public java.lang.String createQuery() {
                return "INSERT OR REPLACE INTO `table_devices` (`device_id`,`address`,`type`,`firmware_version`,`hardware_version`,`sn`,`device_name`,`product_name`,`edition`,`region`,`model`,`lock`,`is_deploy`,`update_at`,`link_key_infos`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Placeholders are 1-based and follow the column list in createQuery(); device_id and
            // address bind as blobs.
            @java.lang.Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, com.ralranix.agri.devices.db.entity.DeviceData value) {
                if (value.getDeviceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindBlob(1, value.getDeviceId());
                }
                if (value.getAddress() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindBlob(2, value.getAddress());
                }
                statement.bindLong(3, value.getType());
                statement.bindLong(4, value.getFirmwareVersion());
                statement.bindLong(5, value.getHardwareVersion());
                if (value.getSn() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getSn());
                }
                if (value.getDeviceName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getDeviceName());
                }
                if (value.getProductName() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getProductName());
                }
                statement.bindLong(9, value.getEdition());
                statement.bindLong(10, value.getRegion());
                statement.bindLong(11, value.getModel());
                statement.bindLong(12, value.getLock());
                // The boolean is stored as an integer: true binds 1, false binds 0.
                statement.bindLong(13, ((long) (value.isDeploy() ? 1 : 0)));
                statement.bindLong(14, value.getUpdateAt());
                if (value.getLinkKeyInfos() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getLinkKeyInfos());
                }
            }
        };
        new java.util.concurrent.atomic.AtomicBoolean(false);
        this.__deletionAdapterOfDeviceData = new androidx.room.EntityDeletionOrUpdateAdapter<com.ralranix.agri.devices.db.entity.DeviceData>(__db) {
            @java.lang.Override
            public java.lang.String createQuery() {
                return "DELETE FROM `table_devices` WHERE `device_id` = ?";
            }

            @java.lang.Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, com.ralranix.agri.devices.db.entity.DeviceData value) {
                // A null device_id binds NULL, and since device_id = NULL is never true in SQL, no
                // row is deleted.
                if (value.getDeviceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindBlob(1, value.getDeviceId());
                }
            }
        };
        this.__updateAdapterOfDeviceData = new androidx.room.EntityDeletionOrUpdateAdapter<com.ralranix.agri.devices.db.entity.DeviceData>(__db) {
            @java.lang.Override
            public java.lang.String createQuery() {
                return "UPDATE OR ABORT `table_devices` SET `device_id` = ?,`address` = ?,`type` = ?,`firmware_version` = ?,`hardware_version` = ?,`sn` = ?,`device_name` = ?,`product_name` = ?,`edition` = ?,`region` = ?,`model` = ?,`lock` = ?,`is_deploy` = ?,`update_at` = ?,`link_key_infos` = ? WHERE `device_id` = ?";
            }

            // Binds the same 15 columns as the insert adapter, then the key again for the WHERE
            // clause.
            @java.lang.Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, com.ralranix.agri.devices.db.entity.DeviceData value) {
                if (value.getDeviceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindBlob(1, value.getDeviceId());
                }
                if (value.getAddress() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindBlob(2, value.getAddress());
                }
                statement.bindLong(3, value.getType());
                statement.bindLong(4, value.getFirmwareVersion());
                statement.bindLong(5, value.getHardwareVersion());
                if (value.getSn() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getSn());
                }
                if (value.getDeviceName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getDeviceName());
                }
                if (value.getProductName() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getProductName());
                }
                statement.bindLong(9, value.getEdition());
                statement.bindLong(10, value.getRegion());
                statement.bindLong(11, value.getModel());
                statement.bindLong(12, value.getLock());
                statement.bindLong(13, ((long) (value.isDeploy() ? 1 : 0)));
                statement.bindLong(14, value.getUpdateAt());
                if (value.getLinkKeyInfos() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getLinkKeyInfos());
                }
                // Position 16 comes from the same getter as position 1, so only a row whose
                // device_id already equals the entity's is updated, and the key cannot be changed
                // through this statement.
                if (value.getDeviceId() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindBlob(16, value.getDeviceId());
                }
            }
        };
    }
}
