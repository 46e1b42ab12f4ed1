package com.ralranix.agri.devices.update.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import app.login.LoginManager;

import com.ralranix.agri.devices.update.device.dt.DTUpgradeActivity;
import com.ralranix.agri.devices.update.device.wg.WGUpgradeActivity;
import com.ralranix.agri.devices.update.device.xrtk.XRTKUpgradeActivity;
import com.ralranix.agri.operation.session.protocol.xlinkhs.XLinkHSMessagePack;
import com.ralranix.cloud.Cloud;
import com.ralranix.cloud.agri.model.OAuthTokenBean;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import standin.StandIn;

/** An upgrade screen reads the device's versions over the session and lists the newer firmware the cloud offers for it. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeScreensTest {
    private LoopbackDevice device;

    @Before
    public void open() throws Exception {
        device = new LoopbackDevice(UpgradeScreensTest::answer);
        FirmwareUpdateManager.cloudClient = device.session;
        StandIn.start();
        ConnectivityManager connectivity = (ConnectivityManager) ApplicationProvider.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), validated);
    }

    @After
    public void close() throws Exception {
        FirmwareUpdateManager.cloudClient = null;
        device.close();
    }

    /**
     * A WG station answers its device-info command (0x73) with software and hardware 1.0.0.0 and no radio
     * module version; a DT radio answers the register read at 0x24 with version 1.2.0; an XRTK station answers
     * its device-info command (1) with hardware and software 1.0.0.0.
     */
    private static byte[] answer(byte[] frame) {
        if ((frame[0] & 0xff) == 0x82 && frame[4] == 0x24) {
            return new byte[] {(byte) 0x82, 0, 4, 0, 0x24, 0, 0, 0, 0, 0, 2, 1};
        }
        byte[] command = Arrays.copyOfRange(frame, 44, frame.length - 2);
        if (command.length >= 10 && command[0] == '[' && command[9] == 1) {
            byte[] info = new byte[10 + 174];
            info[0] = '[';
            info[1] = 3;
            info[2] = (byte) 174;
            info[9] = 1;
            info[10 + 64 + 3] = 1;
            info[10 + 68 + 3] = 1;
            return reply(frame, info);
        }
        if (command.length < 9 || command[0] != 'G' || command[8] != 0x73) return null;
        byte[] reply = new byte[9 + 48];
        reply[0] = 'G';
        reply[1] = 'W';
        reply[8] = 0x73;
        reply[9 + 12 + 3] = 1;
        reply[9 + 16 + 3] = 1;
        return reply(frame, reply);
    }

    private static byte[] reply(byte[] request, byte[] payload) {
        XLinkHSMessagePack xlink = new XLinkHSMessagePack();
        xlink.setAddress(Arrays.copyOfRange(request, 4, 8));
        xlink.setPayload(payload);
        return xlink.getBuffer();
    }

    /** Starts the screen for the device at 10.0.0.7 and waits for its one row; returns the row's installed and offered versions. */
    private static String[] listedVersions(Class<? extends Activity> screen) throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), screen).putExtra("ADDRESS", new byte[] {10, 0, 0, 7});
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        RecyclerView rows = activity.findViewById(IdResources.recycler_view);
        StandIn.idleUntil(() -> rows.getAdapter() != null && rows.getChildCount() == 1);
        assertEquals(1, rows.getChildCount());
        return new String[] {
                ((TextView) rows.getChildAt(0).findViewById(IdResources.tv_version)).getText().toString(),
                ((TextView) rows.getChildAt(0).findViewById(IdResources.tv_version_new)).getText().toString()};
    }

    @Test
    public void wgScreenListsTheNewerStationFirmware() throws Exception {
        StandIn.SERVER.publishFirmware(1000000, "1.2.0.0", "station fixes", new byte[] {4, 5, 6});
        String[] versions = listedVersions(WGUpgradeActivity.class);
        assertTrue(versions[0].endsWith("1.0.0.0"));
        assertTrue(versions[1].endsWith("1.2.0.0"));
    }

    /** The XRTK screen asks the firmware center for its modules' list, which takes a signed-in user. */
    @Test
    public void xrtkScreenListsTheNewerStationFirmware() throws Exception {
        StandIn.SERVER.publishFirmware(112, "1.5.0.0", "station fixes", new byte[] {9});
        StandIn.register("13900000112", "password112");
        OAuthTokenBean login = Cloud.passportService().loginWithPassword("13900000112", "password112").execute().body().getData();
        LoginManager.INSTANCE.user.guid = login.getGuid();
        LoginManager.INSTANCE.user.accessToken = login.getAccess_token();
        try {
            String[] versions = listedVersions(XRTKUpgradeActivity.class);
            assertTrue(versions[0].endsWith("1.0.0.0"));
            assertTrue(versions[1].endsWith("1.5.0.0"));
        } finally {
            LoginManager.INSTANCE.user.guid = "";
            LoginManager.INSTANCE.user.accessToken = "";
        }
    }

    @Test
    public void dtScreenListsTheNewerRadioFirmware() throws Exception {
        StandIn.SERVER.publishFirmware(136, "1.3.0.0", "radio fixes", new byte[] {7, 8});
        String[] versions = listedVersions(DTUpgradeActivity.class);
        assertTrue(versions[0].endsWith("1.2.0"));
        assertTrue(versions[1].endsWith("1.3.0"));
    }
}
