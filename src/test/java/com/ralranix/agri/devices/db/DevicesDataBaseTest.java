package com.ralranix.agri.devices.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import androidx.room.Room;

import app.devices.db.dao.MyDeviceDaoImpl;

import com.ralranix.agri.devices.db.entity.MyDeviceData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DevicesDataBaseTest {

    /** Room opens the generated database (its schema and check) and runs the generated insert. */
    @Test
    public void myDeviceSavedThroughTheGeneratedAdapterReadsBack() {
        DevicesDataBase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), DevicesDataBase.class)
                .allowMainThreadQueries().build();
        try {
            MyDeviceData device = new MyDeviceData();
            device.setFcId("fc-1");
            device.setSn("SN1");
            device.setName("drone");
            device.setModel("M1");
            device.setModelType("uav");
            device.setLockAt(42L);
            ((MyDeviceDaoImpl) db.getMyDeviceDao()).__insertionAdapterOfMyDeviceData.insert(device);

            Cursor cursor = db.query("SELECT sn, lock_at FROM my_devices WHERE fc_id = ?", new Object[]{"fc-1"});
            assertTrue(cursor.moveToFirst());
            assertEquals("SN1", cursor.getString(0));
            assertEquals(42L, cursor.getLong(1));
            cursor.close();
        } finally {
            db.close();
        }
    }
}
