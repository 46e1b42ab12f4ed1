package com.ralranix.agri.devices.update.device.wg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.devices.res.IdResources;
import app.devices.update.FirmwareUpdateManager;
import app.link.emu.LoopbackDevice;

import com.ralranix.agri.operation.session.protocol.xlinkhs.XLinkHSMessagePack;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import standin.StandIn;

/** The WG upgrade screen reads the station's versions over the session and lists the firmware the cloud offers for it. */
@RunWith(RobolectricTestRunner.class)
public class WGUpgradeActivityTest {
    private LoopbackDevice station;

    @Before
    public void open() throws Exception {
        station = new LoopbackDevice(WGUpgradeActivityTest::answer);
        FirmwareUpdateManager.cloudClient = station.session;
    }

    @After
    public void close() throws Exception {
        FirmwareUpdateManager.cloudClient = null;
        station.close();
    }

    /** Answers the device-info command (0x73) with software 1.0.0.0, hardware 1.0.0.0 and no radio module version. */
    private static byte[] answer(byte[] frame) {
        byte[] command = Arrays.copyOfRange(frame, 44, frame.length - 2);
        if (command.length < 9 || command[0] != 'G' || command[8] != 0x73) return null;
        byte[] reply = new byte[9 + 48];
        reply[0] = 'G';
        reply[1] = 'W';
        reply[8] = 0x73;
        reply[9 + 12 + 3] = 1;
        reply[9 + 16 + 3] = 1;
        XLinkHSMessagePack xlink = new XLinkHSMessagePack();
        xlink.setAddress(Arrays.copyOfRange(frame, 4, 8));
        xlink.setPayload(reply);
        return xlink.getBuffer();
    }

    @Test
    public void listsTheNewerFirmwareTheCloudOffersForTheStation() throws Exception {
        StandIn.start();
        StandIn.SERVER.publishFirmware(1000000, "1.2.0.0", "station fixes", new byte[] {4, 5, 6});
        ConnectivityManager connectivity = (ConnectivityManager) ApplicationProvider.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), validated);

        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), WGUpgradeActivity.class)
                .putExtra("ADDRESS", new byte[] {10, 0, 0, 7});
        WGUpgradeActivity screen = Robolectric.buildActivity(WGUpgradeActivity.class, intent).setup().get();
        RecyclerView rows = screen.findViewById(IdResources.recycler_view);
        StandIn.idleUntil(() -> rows.getAdapter() != null && rows.getChildCount() == 1);

        assertEquals(1, rows.getChildCount());
        assertTrue(((TextView) rows.getChildAt(0).findViewById(IdResources.tv_version_new)).getText().toString().endsWith("1.2.0.0"));
        assertTrue(((TextView) rows.getChildAt(0).findViewById(IdResources.tv_version)).getText().toString().endsWith("1.0.0.0"));
    }
}
