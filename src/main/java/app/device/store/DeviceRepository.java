/*
 * Reads and writes rows of table_devices by reaching into the generated Room DAO implementation.
 * Each method casts the DAO from the shared DevicesDataBase to DeviceDaoImpl and drives its
 * database, queries and entity adapters directly. Reads acquire a pooled RoomSQLiteQuery and run
 * it through DBUtil.query. They map every column of each row into a DeviceData, then close the
 * cursor and release the query. Writes wrap the entity in a one-element array and hand it to the
 * insertion, update or deletion adapter inside a transaction, all on the calling thread.
 */
package app.device.store;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.devices.db.dao.DeviceDao;
import app.devices.db.dao.DeviceDaoImpl;
import app.devices.model.DeviceInfo2;

import com.ralranix.agri.devices.db.DevicesDataBase;
import com.ralranix.agri.devices.db.entity.DeviceData;

import java.util.ArrayList;
import java.util.List;

public final class DeviceRepository {
    /**
     * Captured once in the constructor, and every method goes through this reference. Because it
     * is public and not final, replacing it sends later calls to another database.
     */
    public DevicesDataBase database;

    /**
     * Throws a RuntimeException when DevicesDataBase.instance is still null, so the database must
     * be created before any repository. The instance seen at construction is kept even if the
     * static field changes later.
     */
    public DeviceRepository() {
        DevicesDataBase instance = DevicesDataBase.instance;
        if (instance == null) {
            throw new RuntimeException("dataBase not init");
        }
        this.database = instance;
    }

    /**
     * Looks up the first row whose sn equals device.name (the list fills name with the sn) and, if one exists, deletes it in its own
     * transaction. When nothing matches, nothing is written. Only the name field (the sn) of device is read.
     */
    public final void deleteBySn(DeviceInfo2 device) {
        DeviceDao deviceDao = this.database.getDeviceDao();
        String sn = device.name;
        // The cast ties this method to the generated implementation, whose __db and adapter fields
        // are used below. Any other DeviceDao implementation would fail here with a
        // ClassCastException.
        DeviceDaoImpl deviceDaoImpl = (DeviceDaoImpl) deviceDao;
        // Pooled statement with one argument slot. It must be released after use, which the
        // finally block below does once the cursor is closed.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT *FROM table_devices WHERE sn == ?", 1);
        // A null sn is bound as NULL, and in SQLite sn == NULL is never true. No row is found, so
        // nothing is deleted.
        if (sn == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, sn);
        }
        // Room's guard against running this blocking query inside a coroutine-suspending
        // transaction.
        deviceDaoImpl.__db.assertNotSuspendingTransaction();
        // maybeCopy is false and no cancellation signal is passed. The live cursor is read
        // directly and must be closed in the finally block.
        Cursor query = DBUtil.query(deviceDaoImpl.__db, acquire, false, null);
        DeviceData deviceData = null;
        try {
            // Column positions are looked up by name once before any row is read. A column missing
            // from the result throws here instead of yielding a wrong value later.
            int columnIndexOrThrow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "device_id");
            int columnIndexOrThrow2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "address");
            int columnIndexOrThrow3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndexOrThrow4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "firmware_version");
            int columnIndexOrThrow5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "hardware_version");
            int columnIndexOrThrow6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "sn");
            int columnIndexOrThrow7 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "device_name");
            int columnIndexOrThrow8 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "product_name");
            int columnIndexOrThrow9 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "edition");
            int columnIndexOrThrow10 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "region");
            int columnIndexOrThrow11 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "model");
            int columnIndexOrThrow12 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "lock");
            int columnIndexOrThrow13 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "is_deploy");
            int columnIndexOrThrow14 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "update_at");
            int columnIndexOrThrow15 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "link_key_infos");
            // Only the first matching row is read, so if several rows share the sn, only that one
            // is deleted.
            if (query.moveToFirst()) {
                DeviceData deviceData2 = new DeviceData();
                // device_id and address are read as raw byte arrays and the text columns as
                // strings, so each setter receives the stored value as is.
                deviceData2.setDeviceId(query.getBlob(columnIndexOrThrow));
                deviceData2.setAddress(query.getBlob(columnIndexOrThrow2));
                deviceData2.setType(query.getInt(columnIndexOrThrow3));
                deviceData2.setFirmwareVersion(query.getLong(columnIndexOrThrow4));
                deviceData2.setHardwareVersion(query.getLong(columnIndexOrThrow5));
                deviceData2.setSn(query.getString(columnIndexOrThrow6));
                deviceData2.setDeviceName(query.getString(columnIndexOrThrow7));
                deviceData2.setProductName(query.getString(columnIndexOrThrow8));
                deviceData2.setEdition(query.getInt(columnIndexOrThrow9));
                deviceData2.setRegion(query.getInt(columnIndexOrThrow10));
                deviceData2.setModel(query.getInt(columnIndexOrThrow11));
                deviceData2.setLock(query.getLong(columnIndexOrThrow12));
                // is_deploy is stored as an integer and any nonzero value maps to true. For
                // example, 1 becomes true and 0 becomes false.
                deviceData2.setDeploy(query.getInt(columnIndexOrThrow13) != 0);
                deviceData2.setUpdateAt(query.getLong(columnIndexOrThrow14));
                deviceData2.setLinkKeyInfos(query.getString(columnIndexOrThrow15));
                deviceData = deviceData2;
            }
        } finally {
            // Runs whether mapping succeeds or throws, so the cursor is never left open and the
            // query always goes back to Room's pool.
            query.close();
            acquire.release();
        }
        // The delete is a separate step after the cursor is closed, and the read and the delete do
        // not share a transaction.
        if (deviceData != null) {
            // The deletion adapter takes an array, so the single row read above is wrapped. The
            // adapter works from that full DeviceData object, not from the sn string.
            DeviceData[] devices = {deviceData};
            deviceDaoImpl.__db.assertNotSuspendingTransaction();
            // Begun only after the read's cursor is closed and its query released, so no read is
            // left open inside the write transaction.
            deviceDaoImpl.__db.beginTransaction();
            try {
                deviceDaoImpl.__deletionAdapterOfDeviceData.handleMultiple(devices);
                // Without this mark, endTransaction rolls back. If handleMultiple throws, the mark
                // is skipped and the delete is undone.
                deviceDaoImpl.__db.setTransactionSuccessful();
            } finally {
                deviceDaoImpl.__db.endTransaction();
            }
        }
    }

    /**
     * Returns every row of table_devices as one DeviceData per row, in cursor order. An empty
     * table gives an empty list, never null.
     */
    public final List<DeviceData> getAllDevices() {
        DeviceDaoImpl deviceDaoImpl = (DeviceDaoImpl) this.database.getDeviceDao();
        // The query has no arguments, so it is acquired with zero slots and nothing is bound.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT *FROM table_devices", 0);
        deviceDaoImpl.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(deviceDaoImpl.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "device_id");
            int columnIndexOrThrow2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "address");
            int columnIndexOrThrow3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndexOrThrow4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "firmware_version");
            int columnIndexOrThrow5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "hardware_version");
            int columnIndexOrThrow6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "sn");
            int columnIndexOrThrow7 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "device_name");
            int columnIndexOrThrow8 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "product_name");
            int columnIndexOrThrow9 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "edition");
            int columnIndexOrThrow10 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "region");
            int columnIndexOrThrow11 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "model");
            int columnIndexOrThrow12 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "lock");
            int columnIndexOrThrow13 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "is_deploy");
            int columnIndexOrThrow14 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "update_at");
            int columnIndexOrThrow15 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "link_key_infos");
            // Presized to the row count, so adding each mapped row never has to grow the list.
            ArrayList arrayList = new ArrayList(query.getCount());
            // The cursor starts before the first row, so moveToNext visits each row exactly once,
            // the first included.
            while (query.moveToNext()) {
                DeviceData deviceData = new DeviceData();
                deviceData.setDeviceId(query.getBlob(columnIndexOrThrow));
                deviceData.setAddress(query.getBlob(columnIndexOrThrow2));
                deviceData.setType(query.getInt(columnIndexOrThrow3));
                deviceData.setFirmwareVersion(query.getLong(columnIndexOrThrow4));
                deviceData.setHardwareVersion(query.getLong(columnIndexOrThrow5));
                deviceData.setSn(query.getString(columnIndexOrThrow6));
                deviceData.setDeviceName(query.getString(columnIndexOrThrow7));
                deviceData.setProductName(query.getString(columnIndexOrThrow8));
                deviceData.setEdition(query.getInt(columnIndexOrThrow9));
                deviceData.setRegion(query.getInt(columnIndexOrThrow10));
                deviceData.setModel(query.getInt(columnIndexOrThrow11));
                deviceData.setLock(query.getLong(columnIndexOrThrow12));
                deviceData.setDeploy(query.getInt(columnIndexOrThrow13) != 0);
                deviceData.setUpdateAt(query.getLong(columnIndexOrThrow14));
                deviceData.setLinkKeyInfos(query.getString(columnIndexOrThrow15));
                arrayList.add(deviceData);
            }
            // Returns a new mutable copy of the collected list rather than the list itself.
            return kotlin.collections.CollectionsKt.toMutableList(arrayList);
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Inserts one DeviceData in its own transaction through the generated insertion adapter. What
     * happens on a duplicate depends on that adapter's conflict rule. Any failure skips
     * setTransactionSuccessful, so the insert rolls back and the exception reaches the caller.
     */
    public final void insertDevice(DeviceData device) {
        DeviceData[] devices = {device};
        DeviceDaoImpl deviceDaoImpl = (DeviceDaoImpl) this.database.getDeviceDao();
        deviceDaoImpl.__db.assertNotSuspendingTransaction();
        deviceDaoImpl.__db.beginTransaction();
        try {
            deviceDaoImpl.__insertionAdapterOfDeviceData.insert(devices);
            deviceDaoImpl.__db.setTransactionSuccessful();
        } finally {
            deviceDaoImpl.__db.endTransaction();
        }
    }

    /**
     * Returns only rows whose is_deploy column is exactly 1, mapped the same way as getAllDevices.
     * The collected list, possibly empty, is returned without copying.
     */
    public final List<DeviceData> getDeployedDevices() {
        DeviceDaoImpl deviceDaoImpl = (DeviceDaoImpl) this.database.getDeviceDao();
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT *FROM table_devices WHERE is_deploy == 1", 0);
        deviceDaoImpl.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(deviceDaoImpl.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "device_id");
            int columnIndexOrThrow2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "address");
            int columnIndexOrThrow3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndexOrThrow4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "firmware_version");
            int columnIndexOrThrow5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "hardware_version");
            int columnIndexOrThrow6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "sn");
            int columnIndexOrThrow7 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "device_name");
            int columnIndexOrThrow8 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "product_name");
            int columnIndexOrThrow9 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "edition");
            int columnIndexOrThrow10 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "region");
            int columnIndexOrThrow11 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "model");
            int columnIndexOrThrow12 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "lock");
            int columnIndexOrThrow13 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "is_deploy");
            int columnIndexOrThrow14 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "update_at");
            int columnIndexOrThrow15 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "link_key_infos");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                DeviceData deviceData = new DeviceData();
                deviceData.setDeviceId(query.getBlob(columnIndexOrThrow));
                deviceData.setAddress(query.getBlob(columnIndexOrThrow2));
                deviceData.setType(query.getInt(columnIndexOrThrow3));
                deviceData.setFirmwareVersion(query.getLong(columnIndexOrThrow4));
                deviceData.setHardwareVersion(query.getLong(columnIndexOrThrow5));
                deviceData.setSn(query.getString(columnIndexOrThrow6));
                deviceData.setDeviceName(query.getString(columnIndexOrThrow7));
                deviceData.setProductName(query.getString(columnIndexOrThrow8));
                deviceData.setEdition(query.getInt(columnIndexOrThrow9));
                deviceData.setRegion(query.getInt(columnIndexOrThrow10));
                deviceData.setModel(query.getInt(columnIndexOrThrow11));
                deviceData.setLock(query.getLong(columnIndexOrThrow12));
                deviceData.setDeploy(query.getInt(columnIndexOrThrow13) != 0);
                deviceData.setUpdateAt(query.getLong(columnIndexOrThrow14));
                deviceData.setLinkKeyInfos(query.getString(columnIndexOrThrow15));
                arrayList.add(deviceData);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Finds the row whose device_id blob equals deviceId byte for byte, or returns null when none
     * matches. If several rows match, the first one the cursor yields is returned.
     */
    public final DeviceData getDeviceById(byte[] deviceId) {
        DeviceDaoImpl deviceDaoImpl = (DeviceDaoImpl) this.database.getDeviceDao();
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT *FROM table_devices WHERE device_id == ?", 1);
        acquire.bindBlob(1, deviceId);
        deviceDaoImpl.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(deviceDaoImpl.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "device_id");
            int columnIndexOrThrow2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "address");
            int columnIndexOrThrow3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndexOrThrow4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "firmware_version");
            int columnIndexOrThrow5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "hardware_version");
            int columnIndexOrThrow6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "sn");
            int columnIndexOrThrow7 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "device_name");
            int columnIndexOrThrow8 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "product_name");
            int columnIndexOrThrow9 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "edition");
            int columnIndexOrThrow10 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "region");
            int columnIndexOrThrow11 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "model");
            int columnIndexOrThrow12 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "lock");
            int columnIndexOrThrow13 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "is_deploy");
            int columnIndexOrThrow14 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "update_at");
            int columnIndexOrThrow15 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "link_key_infos");
            DeviceData deviceData = null;
            // moveToFirst returns false on an empty result, which leaves deviceData null as the
            // not-found answer.
            if (query.moveToFirst()) {
                deviceData = new DeviceData();
                deviceData.setDeviceId(query.getBlob(columnIndexOrThrow));
                deviceData.setAddress(query.getBlob(columnIndexOrThrow2));
                deviceData.setType(query.getInt(columnIndexOrThrow3));
                deviceData.setFirmwareVersion(query.getLong(columnIndexOrThrow4));
                deviceData.setHardwareVersion(query.getLong(columnIndexOrThrow5));
                deviceData.setSn(query.getString(columnIndexOrThrow6));
                deviceData.setDeviceName(query.getString(columnIndexOrThrow7));
                deviceData.setProductName(query.getString(columnIndexOrThrow8));
                deviceData.setEdition(query.getInt(columnIndexOrThrow9));
                deviceData.setRegion(query.getInt(columnIndexOrThrow10));
                deviceData.setModel(query.getInt(columnIndexOrThrow11));
                deviceData.setLock(query.getLong(columnIndexOrThrow12));
                deviceData.setDeploy(query.getInt(columnIndexOrThrow13) != 0);
                deviceData.setUpdateAt(query.getLong(columnIndexOrThrow14));
                deviceData.setLinkKeyInfos(query.getString(columnIndexOrThrow15));
            }
            return deviceData;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Writes device back through the update adapter inside a transaction, and the adapter chooses
     * the row to change from the entity. When no row matches, nothing changes and no error is
     * raised. A failure rolls back and reaches the caller.
     */
    public final void updateDevice(DeviceData device) {
        DeviceData[] devices = {device};
        DeviceDaoImpl deviceDaoImpl = (DeviceDaoImpl) this.database.getDeviceDao();
        deviceDaoImpl.__db.assertNotSuspendingTransaction();
        deviceDaoImpl.__db.beginTransaction();
        try {
            deviceDaoImpl.__updateAdapterOfDeviceData.handleMultiple(devices);
            deviceDaoImpl.__db.setTransactionSuccessful();
        } finally {
            deviceDaoImpl.__db.endTransaction();
        }
    }
}
