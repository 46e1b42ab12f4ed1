package com.ralranix.agri.devices.update.device.rc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import app.device.sheet.DeviceUpgradeSheet;
import app.devices.model.DeviceInfo2;
import app.devices.res.IdResources;
import app.devices.update.FirmwareUpdateManager;
import app.drag.RcLooper;
import app.info.rc.RcDevice;
import app.login.LoginManager;
import app.rc.detail.ui.RcDataHolder;
import app.resource2.ResourceIds;
import app.session.core.Session;

import com.ralranix.agri.devices.db.DevicesDataBase;
import com.ralranix.agri.operation.manager.SessionManager;
import com.ralranix.cloud.Cloud;
import com.ralranix.cloud.agri.model.OAuthTokenBean;
import com.xa.xdk.emu.core.AppEmulatorManagerTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import standin.StandIn;

/**
 * The RC upgrade screen over the emulator's session, opened from the device page's controller sheet: it reads the emulated ACS2 controller's modules (main
 * hardware 3.0.0, so category 21), asks the firmware center for their codes lists the newer main firmware.
 */
@RunWith(RobolectricTestRunner.class)
public class RCUpgradeActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SessionManager sessions = new SessionManager();

    @After
    public void release() throws Exception {
        FirmwareUpdateManager.cloudClient = null;
        DevicesDataBase.instance = null;
        LoginManager.INSTANCE.user.guid = "";
        LoginManager.INSTANCE.user.accessToken = "";
        AppEmulatorManagerTest.release(app, sessions);
    }

    @Test
    public void controllerSheetOpensTheScreenThatListsTheEmulatedControllersNewerFirmware() throws Exception {
        AppEmulatorManagerTest.connect(app, sessions);
        Session session = sessions.getCurrentTask();
        RcDevice rc = RcDataHolder.rcData;
        for (int pass = 0; pass < 10 && rc.modules.modules.isEmpty(); pass++) {
            rc.modules.lastUpdated = 0;
            new RcLooper().refreshRcModules(session, rc);
        }
        FirmwareUpdateManager.cloudClient = session;
        StandIn.start();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), validated);
        StandIn.SERVER.publishFirmware(137, "3.1.0.0", "controller fixes", new byte[] {1, 2, 3});
        StandIn.register("13900000137", "password137");
        OAuthTokenBean login = Cloud.passportService().loginWithPassword("13900000137", "password137").execute().body().getData();
        LoginManager.INSTANCE.user.guid = login.getGuid();
        LoginManager.INSTANCE.user.accessToken = login.getAccess_token();

        // the device page's sheet for a controller (network id 4) opens the screen from its check-update button
        DevicesDataBase.instance = Room.inMemoryDatabaseBuilder(app, DevicesDataBase.class).allowMainThreadQueries().build();
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DeviceUpgradeSheet sheet = new DeviceUpgradeSheet();
        sheet.device = new DeviceInfo2();
        sheet.device.networkId = 4;
        sheet.show(page.getSupportFragmentManager(), "");
        shadowOf(Looper.getMainLooper()).idle();
        sheet.requireView().findViewById(ResourceIds.btn_checkupdate).performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(RCUpgradeActivity.class.getName(), opened.getComponent().getClassName());
        RCUpgradeActivity activity = Robolectric.buildActivity(RCUpgradeActivity.class, opened).setup().get();
        RecyclerView rows = activity.findViewById(IdResources.recycler_view);
        StandIn.idleUntil(() -> rows.getAdapter() != null && rows.getChildCount() > 0);
        View main = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            String offered = ((TextView) rows.getChildAt(i).findViewById(IdResources.tv_version_new)).getText().toString();
            if (offered.endsWith("3.1.0.0")) main = rows.getChildAt(i);
        }
        assertNotNull(main);
    }
}
