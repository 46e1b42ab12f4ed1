package app.device.sheet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.resource2.ResourceIds;
import app.resource2.StringResources;

import com.ralranix.agri.operation.session.protocol.wg.model.WGDeviceInfoResult;
import com.xa.kit.widget.item.TextSaoItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WgDeviceInfoFragmentTest {

    /** The WG device page shows the device's reply: battery, charge state, GPS fix, radio addresses and mode. */
    @Test
    public void showsTheWgDevicesInfo() {
        WGDeviceInfoResult info = new WGDeviceInfoResult();
        info.battery = 87;
        info.UsbChargeStatus = 2;
        info.GpsStatus = 6;
        info.ModuleRadioLocalAddress = 0x0A010203L;
        info.ModuleRadioNetWorkType = 3;
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WgDeviceInfoFragment page = new WgDeviceInfoFragment();
        page.deviceInfo = info;
        page.show(activity.getSupportFragmentManager(), "DIALOG");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("87%", text(page, ResourceIds.tv_battery));
        assertEquals(activity.getString(StringResources.devices_fast_charge), text(page, ResourceIds.tv_usb_battery));
        assertEquals("rtk", text(page, ResourceIds.tv_gps));
        assertEquals("10.1.2.3", text(page, ResourceIds.tv_xlink_local));
        assertEquals("STA", text(page, ResourceIds.item_xlink_mode));
    }

    private static String text(WgDeviceInfoFragment page, int id) {
        return ((TextSaoItem) page.findCachedView(id)).getText().toString();
    }
}
