/*
 * Looks up one row of my_devices by fc_id, using the generated MyDeviceDaoImpl's database
 * directly. A pooled query is bound and run, its six columns are mapped into a MyDeviceData, and
 * then the cursor is closed and the query released. The shared DevicesDataBase must already be
 * initialized when the store is constructed.
 */
package app.device.store;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.devices.db.dao.MyDeviceDao;
import app.devices.db.dao.MyDeviceDaoImpl;

import com.ralranix.agri.devices.db.DevicesDataBase;
import com.ralranix.agri.devices.db.entity.MyDeviceData;

public final class MyDeviceStore {
    public DevicesDataBase database;

    /**
     * Throws a RuntimeException with "dataBase not init" when the static instance is still null.
     */
    public MyDeviceStore() {
        DevicesDataBase instance = DevicesDataBase.instance;
        if (instance == null) {
            throw new RuntimeException("dataBase not init");
        }
        this.database = instance;
    }

    /**
     * Returns the first row whose fc_id equals id, or null when none matches. lock_at is read as a
     * long and the other five columns as strings.
     */
    public final MyDeviceData findByFcId(String id) {
        MyDeviceData myDeviceData;
        MyDeviceDao deviceDao = this.database.getMyDeviceDao();
        MyDeviceDaoImpl myDeviceDaoImpl = (MyDeviceDaoImpl) deviceDao;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT *FROM my_devices WHERE fc_id == ?", 1);
        acquire.bindString(1, id);
        myDeviceDaoImpl.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(myDeviceDaoImpl.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "fc_id");
            int columnIndexOrThrow2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "sn");
            int columnIndexOrThrow3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "model");
            int columnIndexOrThrow5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "model_type");
            int columnIndexOrThrow6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "lock_at");
            myDeviceData = null;
            if (query.moveToFirst()) {
                myDeviceData = new MyDeviceData();
                myDeviceData.setFcId(query.getString(columnIndexOrThrow));
                myDeviceData.setSn(query.getString(columnIndexOrThrow2));
                myDeviceData.setName(query.getString(columnIndexOrThrow3));
                myDeviceData.setModel(query.getString(columnIndexOrThrow4));
                myDeviceData.setModelType(query.getString(columnIndexOrThrow5));
                myDeviceData.setLockAt(query.getLong(columnIndexOrThrow6));
            }
        } finally {
            // Runs even when mapping throws, so the cursor is closed and the query goes back to
            // Room's pool before the result is returned.
            query.close();
            acquire.release();
        }
        return myDeviceData;
    }
}
