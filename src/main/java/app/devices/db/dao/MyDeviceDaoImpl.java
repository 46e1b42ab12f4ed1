/*
 * Holds the Room adapter that writes MyDeviceData rows into my_devices with INSERT OR REPLACE, so
 * saving an entity whose fc_id is already stored replaces that row. bind() copies the five text
 * fields to placeholders 1 to 5, binding SQL NULL where a getter returns null, and binds lock_at
 * as a long at position 6.
 */
package app.devices.db.dao;

public final class MyDeviceDaoImpl implements app.devices.db.dao.MyDeviceDao {
    public final androidx.room.RoomDatabase __db;

    public final androidx.room.EntityInsertionAdapter<com.ralranix.agri.devices.db.entity.MyDeviceData> __insertionAdapterOfMyDeviceData;

    public MyDeviceDaoImpl(androidx.room.RoomDatabase __db) {
        super();
        this.__db = __db;
        this.__insertionAdapterOfMyDeviceData = new androidx.room.EntityInsertionAdapter<com.ralranix.agri.devices.db.entity.MyDeviceData>(__db) {
            @java.lang.Override
            public java.lang.String createQuery() {
                return "INSERT OR REPLACE INTO `my_devices` (`fc_id`,`sn`,`name`,`model`,`model_type`,`lock_at`) VALUES (?,?,?,?,?,?)";
            }

            // Placeholders follow the column list in createQuery(): fc_id, sn, name, model,
            // model_type, lock_at. The migration declares model_type before model, which has no
            // effect because the insert names its columns.
            @java.lang.Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, com.ralranix.agri.devices.db.entity.MyDeviceData value) {
                if (value.getFcId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getFcId());
                }
                if (value.getSn() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getSn());
                }
                if (value.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getName());
                }
                if (value.getModel() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getModel());
                }
                if (value.getModelType() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getModelType());
                }
                statement.bindLong(6, value.getLockAt());
            }
        };
        new java.util.concurrent.atomic.AtomicBoolean(false);
        new java.util.concurrent.atomic.AtomicBoolean(false);
        new java.util.concurrent.atomic.AtomicBoolean(false);
    }
}
