/*
 * Serializes all stored devices to JSON and returns that string as the provider's key. When the
 * remote controller data reports version category 0x15, it first puts an extra entry at index 0.
 * That entry has a zero 12-byte device id, type 0x1006, a localized product name, address bytes 0,
 * 0, 0, 0x0a, serial "0000000000" and the current time. Any failure while loading or serializing
 * is wrapped in a RuntimeException.
 */
package app.devices.paired;

import android.content.res.Resources;

import app.resource2.StringResources;
import app.device.store.DeviceRepository;
import app.plugin.Identifiable;
import app.util.GsonHolder;
import app.rc.detail.ui.RcDataHolder;
import app.common.ResUtils;

import com.ralranix.agri.devices.db.entity.DeviceData;

import java.util.ArrayList;
import java.util.List;

public final class PairedDeviceProvider implements Identifiable {
    public final DeviceRepository repository = new DeviceRepository();

    @Override
    public String key() {
        try {
            List<DeviceData> pairedDevices = repository.getAllDevices();

            if (RcDataHolder.rcData.getVersionCategory() == 0x15) {
                DeviceData data = new DeviceData();
                data.setDeviceId(new byte[12]);
                data.setType(0x1006);
                int resId = StringResources.devices_type_acs2;
                String productName;
                try {
                    Resources resources = ResUtils.resources;
                    productName = resources.getString(resId);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed resource lookup leaves this text as the entry's product name
                    // instead of aborting.
                    productName = "[String Error]";
                }
                data.setProductName(productName);
                data.setAddress(new byte[]{0, 0, 0, 0x0a});
                data.setSn("0000000000");
                data.setUpdateAt(System.currentTimeMillis());
                ((ArrayList) pairedDevices).add(0, data);
            }

            return GsonHolder.gson.toJson(pairedDevices);
        } catch (Exception e) {
            // The checked exceptions are wrapped because key() declares none.
            throw new RuntimeException(e);
        }
    }
}
