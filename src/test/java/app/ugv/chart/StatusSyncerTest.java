package app.ugv.chart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import app.device.status.DeviceStatus2;
import app.talvevex.RugvDevice;
import app.ugv.panel.BatteryFragment;

import com.ralranix.agri.operation.session.protocol.rover.model.BatteryInfo;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A rover's battery reply (0x0B), decoded by its model, lands in the telemetry fields that the battery
 * screens read: charge in percent, energy, voltage, current, remaining time and status bits, and per
 * battery its model code (the whole version) and charge.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusSyncerTest {

    /** A battery reply as the vehicle sends it: the hub, then two 80-byte battery records. */
    public static BatteryInfo reply() {
        ByteBuffer b = ByteBuffer.allocate(214).order(ByteOrder.LITTLE_ENDIAN);
        b.position(14);
        b.putShort((short) 0x0102).put((byte) 3).put((byte) 0);   // hub version, configure
        b.putShort((short) 856).putShort((short) 1200).putShort((short) 5240); // soc, energy, voltage
        b.position(26);
        b.putInt(-12500);                                           // current, signed
        b.putShort((short) 253).putShort((short) 260).putShort((short) 249).putShort((short) 0);
        b.putInt(3600).putInt(0x9);                                 // remaining time, status bits
        b.position(54);
        b.putShort((short) 3073);                                   // first battery: B12710
        b.position(54 + 16);
        b.putShort((short) 912);                                    // its soc
        BatteryInfo info = new BatteryInfo();
        info.setBuffer(b.array());
        return info;
    }

    @Test
    public void theBatterySheetShowsTheSyncedReply() {
        RugvDevice rugv = new RugvDevice();
        StatusSyncer.applyBatteryInfo(reply(), rugv);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BatteryFragment sheet = new BatteryFragment();
        sheet.setRugv(rugv);
        sheet.show(activity.getSupportFragmentManager(), "battery");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1200.0Wh", sheet.totalCell.valueView.getText().toString());
        assertEquals("85.6%", sheet.electricityCell.valueView.getText().toString());
        assertEquals("52.4V", sheet.voltageCell.valueView.getText().toString());
        assertEquals("-12.5A", sheet.currentCell.valueView.getText().toString());
        assertEquals("25.3\u2103 | 26.0\u2103 | 24.9\u2103", sheet.temperatureCell.valueView.getText().toString());
        // each battery's record keeps its whole version (the record screens match model codes such as 3073)
        DeviceStatus2 t = rugv.getTelemetry();
        assertEquals(2, t.records.size());
        assertEquals(3073, t.records.get(0).index);
        assertEquals(12, t.records.get(0).kind);
        assertEquals(91.2, t.records.get(0).peak, 1e-9);
    }
}
