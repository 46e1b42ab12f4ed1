package com.ralranix.agri.devices.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import androidx.appcompat.app.AppCompatActivity;
import androidx.room.Room;

import app.device.store.DeviceRepository;
import app.devices.model.DeviceIdentity;
import app.login.LoginManager;
import app.util.ByteConverter;

import com.ralranix.agri.devices.db.DevicesDataBase;
import com.ralranix.agri.devices.db.entity.DeviceData;
import com.ralranix.cloud.Cloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class MyDeviceDialogTest {

    /** The my-devices page pulls the account's devices from the cloud into my_devices, lists them, and copies a lock onto the stored device. */
    @Test
    public void listsTheAccountsDevicesFromTheCloud() throws Exception {
        StandIn.start();
        StandIn.register("13900000081", "password81");
        LoginManager.INSTANCE.user.accessToken = Cloud.passportService().loginWithPassword("13900000081", "password81")
                .execute().body().getData().getAccess_token();
        StandIn.SERVER.bindDevice("13900000081", "P40-0001", "0A0B0C0D", "Field one", "P40", "UAV P40", 0);
        StandIn.SERVER.bindDevice("13900000081", "R150-0002", "01020304", "Rover", "R150", "UGV R150", 1700000000);
        DevicesDataBase.instance = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), DevicesDataBase.class)
                .allowMainThreadQueries().build();
        try {
            DeviceData stored = new DeviceData();
            stored.setDeviceId(ByteConverter.hexToBytes("01020304"));
            stored.setAddress(new byte[]{10, 1, 2, 3});
            stored.setSn("R150-0002");
            new DeviceRepository().insertDevice(stored);

            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            MyDeviceDialog dialog = new MyDeviceDialog();
            dialog.show(activity.getSupportFragmentManager(), "DIALOG");
            StandIn.idleUntil(() -> dialog.getDeviceAdapter().getItemCount() == 2);

            assertEquals(2, dialog.getDeviceAdapter().getItemCount());
            DeviceIdentity rover = (DeviceIdentity) dialog.getDeviceAdapter().getItem(1);
            assertEquals("Rover", rover.password);
            assertEquals("R150-0002", rover.address);
            assertEquals("UGV R150", rover.note);
            assertNotEquals(0, new DeviceRepository().getDeviceById(ByteConverter.hexToBytes("01020304")).getLock());
        } finally {
            DevicesDataBase.instance.close();
            DevicesDataBase.instance = null;
        }
    }
}
