package app.device.sheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.room.Room;

import app.device.store.DeviceRepository;
import app.devices.model.DeviceInfo2;
import app.resource2.ResourceIds;

import com.ralranix.agri.devices.db.DevicesDataBase;
import com.ralranix.agri.devices.db.entity.DeviceData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RemoveDeviceSheetTest {

    @Test
    public void showsTheDeviceAndItsRemoveButtonDropsItFromTheStore() throws Exception {
        DevicesDataBase.instance = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), DevicesDataBase.class)
                .allowMainThreadQueries().build();
        try {
            DeviceData data = new DeviceData();
            data.setDeviceId(new byte[]{1, 2});
            data.setAddress(new byte[]{10, 1, 2, 3});
            data.setType(4103);
            data.setSn("RTK1");
            data.setDeviceName("base");
            new DeviceRepository().insertDevice(data);

            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            RemoveDeviceSheet sheet = new RemoveDeviceSheet();
            sheet.device = new DeviceInfo2();
            sheet.device.name = "RTK1";
            sheet.device.productModel = "Station";
            sheet.show(activity.getSupportFragmentManager(), "device");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Station", ((TextView) sheet.findCachedView(ResourceIds.tv_name)).getText().toString());
            assertEquals("SN: RTK1", ((TextView) sheet.findCachedView(ResourceIds.tv_sn)).getText().toString());

            sheet.findCachedView(ResourceIds.btn_remove).performClick();
            for (int i = 0; i < 100 && sheet.isAdded(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertFalse(sheet.isAdded());
            assertEquals(0, new DeviceRepository().getAllDevices().size());
        } finally {
            DevicesDataBase.instance.close();
            DevicesDataBase.instance = null;
        }
    }
}
