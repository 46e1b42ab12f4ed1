package app.devices.db.dao;

/**
 * Holds the prepared insert, delete and update statements for `table_devices`. Delete and update
 * find the row by `device_id`.
 */
public final class DeviceDaoImpl implements app.devices.db.dao.DeviceDao {
    public final androidx.room.RoomDatabase __db;

    public final k0.w.c<com.ralranix.agri.devices.db.entity.DeviceData> __insertionAdapterOfDeviceData;

    public final k0.w.b_2<com.ralranix.agri.devices.db.entity.DeviceData> __deletionAdapterOfDeviceData;

    public final k0.w.b_2<com.ralranix.agri.devices.db.entity.DeviceData> __updateAdapterOfDeviceData;

    public DeviceDaoImpl(androidx.room.RoomDatabase __db) {
        super();
        this.__db = __db;
        // INSERT OR REPLACE overwrites an existing row with the same unique key instead of
        // failing, so saving a known device again replaces it.
        this.__insertionAdapterOfDeviceData = new k0.w.c<com.ralranix.agri.devices.db.entity.DeviceData>(__db) {
            @java.lang.Override
            public java.lang.String c() {
                return "INSERT OR REPLACE INTO `table_devices` (`device_id`,`address`,`type`,`firmware_version`,`hardware_version`,`sn`,`device_name`,`product_name`,`edition`,`region`,`model`,`lock`,`is_deploy`,`update_at`,`link_key_infos`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Bind indexes start at 1 and must follow the column order in the INSERT text. Adding
            // or moving a column means changing both places. Nullable fields bind NULL, and
            // primitive fields are always bound as integers.
            @java.lang.Override
            public void e(k0.y.a.f.f statement, com.ralranix.agri.devices.db.entity.DeviceData value) {
                if (value.getDeviceId() == null) {
                    statement.a.bindNull(1);
                } else {
                    // `device_id` and `address` are stored as blobs from byte arrays.
                    statement.a.bindBlob(1, value.getDeviceId());
                }
                if (value.getAddress() == null) {
                    statement.a.bindNull(2);
                } else {
                    statement.a.bindBlob(2, value.getAddress());
                }
                statement.a.bindLong(3, value.getType());
                statement.a.bindLong(4, value.getFirmwareVersion());
                statement.a.bindLong(5, value.getHardwareVersion());
                if (value.getSn() == null) {
                    statement.a.bindNull(6);
                } else {
                    statement.a.bindString(6, value.getSn());
                }
                if (value.getDeviceName() == null) {
                    statement.a.bindNull(7);
                } else {
                    statement.a.bindString(7, value.getDeviceName());
                }
                if (value.getProductName() == null) {
                    statement.a.bindNull(8);
                } else {
                    statement.a.bindString(8, value.getProductName());
                }
                statement.a.bindLong(9, value.getEdition());
                statement.a.bindLong(10, value.getRegion());
                statement.a.bindLong(11, value.getModel());
                statement.a.bindLong(12, value.getLock());
                // SQLite has no boolean type, so `is_deploy` is stored as 1 or 0.
                statement.a.bindLong(13, ((long) (value.isDeploy() ? 1 : 0)));
                statement.a.bindLong(14, value.getUpdateAt());
                if (value.getLinkKeyInfos() == null) {
                    statement.a.bindNull(15);
                } else {
                    statement.a.bindString(15, value.getLinkKeyInfos());
                }
            }
        };
        new java.util.concurrent.atomic.AtomicBoolean(false);
        // Only `device_id` of the passed object is used to find the row to delete.
        this.__deletionAdapterOfDeviceData = new k0.w.b_2<com.ralranix.agri.devices.db.entity.DeviceData>(__db) {
            @java.lang.Override
            public java.lang.String c() {
                return "DELETE FROM `table_devices` WHERE `device_id` = ?";
            }

            @java.lang.Override
            public void e(k0.y.a.f.f statement, com.ralranix.agri.devices.db.entity.DeviceData value) {
                // A null id binds NULL, and `= NULL` never matches in SQL, so the delete removes
                // nothing.
                if (value.getDeviceId() == null) {
                    statement.a.bindNull(1);
                } else {
                    statement.a.bindBlob(1, value.getDeviceId());
                }
            }
        };
        // UPDATE OR ABORT stops the statement on a constraint violation and undoes its changes.
        this.__updateAdapterOfDeviceData = new k0.w.b_2<com.ralranix.agri.devices.db.entity.DeviceData>(__db) {
            @java.lang.Override
            public java.lang.String c() {
                return "UPDATE OR ABORT `table_devices` SET `device_id` = ?,`address` = ?,`type` = ?,`firmware_version` = ?,`hardware_version` = ?,`sn` = ?,`device_name` = ?,`product_name` = ?,`edition` = ?,`region` = ?,`model` = ?,`lock` = ?,`is_deploy` = ?,`update_at` = ?,`link_key_infos` = ? WHERE `device_id` = ?";
            }

            @java.lang.Override
            public void e(k0.y.a.f.f statement, com.ralranix.agri.devices.db.entity.DeviceData value) {
                if (value.getDeviceId() == null) {
                    statement.a.bindNull(1);
                } else {
                    statement.a.bindBlob(1, value.getDeviceId());
                }
                if (value.getAddress() == null) {
                    statement.a.bindNull(2);
                } else {
                    statement.a.bindBlob(2, value.getAddress());
                }
                statement.a.bindLong(3, value.getType());
                statement.a.bindLong(4, value.getFirmwareVersion());
                statement.a.bindLong(5, value.getHardwareVersion());
                if (value.getSn() == null) {
                    statement.a.bindNull(6);
                } else {
                    statement.a.bindString(6, value.getSn());
                }
                if (value.getDeviceName() == null) {
                    statement.a.bindNull(7);
                } else {
                    statement.a.bindString(7, value.getDeviceName());
                }
                if (value.getProductName() == null) {
                    statement.a.bindNull(8);
                } else {
                    statement.a.bindString(8, value.getProductName());
                }
                statement.a.bindLong(9, value.getEdition());
                statement.a.bindLong(10, value.getRegion());
                statement.a.bindLong(11, value.getModel());
                statement.a.bindLong(12, value.getLock());
                statement.a.bindLong(13, ((long) (value.isDeploy() ? 1 : 0)));
                statement.a.bindLong(14, value.getUpdateAt());
                if (value.getLinkKeyInfos() == null) {
                    statement.a.bindNull(15);
                } else {
                    statement.a.bindString(15, value.getLinkKeyInfos());
                }
                // Parameter 16 is the WHERE key. It is the same `device_id` as parameter 1, so the
                // row keeps its id while every other column is rewritten.
                if (value.getDeviceId() == null) {
                    statement.a.bindNull(16);
                } else {
                    statement.a.bindBlob(16, value.getDeviceId());
                }
            }
        };
    }
}
