package app.device.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;

import app.devices.model.DeviceInfo2;

import com.ralranix.agri.devices.db.DevicesDataBase;
import com.ralranix.agri.devices.db.entity.DeviceData;
import com.ralranix.agri.operation.core.device.enum_.SuperXDeviceEnum;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceListTaskTest {

    private static DeviceData device(String sn, int type, boolean deploy) {
        DeviceData data = new DeviceData();
        data.setSn(sn);
        data.setType(type);
        data.setDeploy(deploy);
        data.setDeviceName(sn + " name");
        data.setDeviceId(java.util.Arrays.copyOf(sn.getBytes(), 12));
        data.setAddress(new byte[]{10, 1, 2, 3});
        return data;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void storedDevicesFollowTheRcEntryAndRemovalDropsThem() {
        DevicesDataBase.instance = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), DevicesDataBase.class)
                .allowMainThreadQueries().build();
        try {
            DeviceRepository repository = new DeviceRepository();
            repository.insertDevice(device("RTK1", 4103, false));
            repository.insertDevice(device("UAV1", SuperXDeviceEnum.P_UAV.getType(), true));

            List<DeviceInfo2> list = (List<DeviceInfo2>) new DeviceListTask().execute();
            assertEquals(3, list.size());
            // the RC entry first (type 1 when no RC module answered), aircraft ahead of the others
            assertEquals(4, list.get(0).networkId);
            assertEquals("UAV1", list.get(1).name);
            assertTrue(list.get(1).paired);
            assertEquals("RTK1", list.get(2).name);
            assertEquals(4103, list.get(2).networkId);

            repository.deleteBySn(list.get(2));
            list = (List<DeviceInfo2>) new DeviceListTask().execute();
            assertEquals(2, list.size());
            assertEquals("UAV1", list.get(1).name);
        } finally {
            DevicesDataBase.instance.close();
            DevicesDataBase.instance = null;
        }
    }
}
