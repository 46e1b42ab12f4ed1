package app.device.discovery;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.room.Room;

import app.device.store.DeviceListTask;
import app.device.store.DeviceRepository;
import app.devices.model.DeviceInfo2;
import app.resource2.ResourceIds;
import app.ui.recycler.BaseViewHolder;

import com.ralranix.agri.devices.db.DevicesDataBase;
import com.ralranix.agri.devices.db.entity.DeviceData;
import com.ralranix.agri.operation.core.device.enum_.SuperXDeviceEnum;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The device list's rows show the devices that the device store holds. */
@RunWith(RobolectricTestRunner.class)
public class DeviceItemAdapterTest {

    @SuppressWarnings("unchecked")
    @Test
    public void rowsShowTheStoredDevices() {
        DevicesDataBase.instance = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), DevicesDataBase.class)
                .allowMainThreadQueries().build();
        try {
            DeviceData data = new DeviceData();
            data.setDeviceId(new byte[]{1, 2});
            data.setAddress(new byte[]{10, 1, 2, 3});
            data.setType(SuperXDeviceEnum.P_UAV.getType());
            data.setSn("UAV1");
            data.setDeviceName("North drone");
            new DeviceRepository().insertDevice(data);

            DeviceItemAdapter adapter = new DeviceItemAdapter();
            adapter.replaceAll((List<DeviceInfo2>) new DeviceListTask().execute());
            assertEquals(2, adapter.getItemCount());
            BaseViewHolder row = adapter.createItemHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
            adapter.onBindViewHolder(row, 1);

            assertEquals("North drone", ((TextView) row.itemView.findViewById(ResourceIds.tv_name)).getText().toString());
            assertEquals("SN UAV1", ((TextView) row.itemView.findViewById(ResourceIds.tv_sn)).getText().toString());
        } finally {
            DevicesDataBase.instance.close();
            DevicesDataBase.instance = null;
        }
    }
}
