package com.ralranix.agri.operation.uav.p.component.uav.detail.power;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.geo.coordinates.ResourceUtils;
import app.protocol.network.SocketConfig;
import app.uav.detail.power.check.PowerIdlingCheckFragment;
import app.uav.model.Uav;
import app.resources5.ViewIds;
import app.uav.resource.ResourceIds;

import com.ralranix.agri.base.widget.dialog.YesNoDialog;
import com.ralranix.agri.operation.manager.SessionManager;
import com.xa.xdk.emu.core.AppEmulatorManagerTest;

import java.lang.ref.WeakReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The power page's idling check against the emulated XP2020: confirmed, it shows the motor boxes; a box sends the
 * motors' bits (0x16) and the check runs until the page's button stops it (the same command, no motor set).
 */
@RunWith(RobolectricTestRunner.class)
public class DetailFragmentPowerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SessionManager sessions = new SessionManager();

    @Before
    public void connect() throws Exception {
        AppEmulatorManagerTest.connect(app, sessions);
    }

    @After
    public void release() throws Exception {
        AppEmulatorManagerTest.release(app, sessions);
    }

    @Test
    public void idlingCheckStartsAndStopsTheChosenMotors() throws Exception {
        Uav uav = new Uav();
        uav.setHomePoint(new SocketConfig("10.99.99.1"));
        uav.getSensor(1).setOutputOn(true);
        uav.getFlightMode().flightMode = 1; // the check is open in attitude mode only
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ResourceUtils.resources = activity.getResources();
        ResourceUtils.contextRef = new WeakReference<>(activity);
        DetailFragmentPower page = new DetailFragmentPower();
        page.setUav(uav);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        PowerIdlingCheckFragment check = page.getIdlingCheckFragment();
        assertEquals(View.GONE, check.findCachedView(ResourceIds.cb_m1).getVisibility());

        page.requireView().findViewById(ResourceIds.item_idling_check).findViewById(ViewIds.btn_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        YesNoDialog confirm = (YesNoDialog) page.getParentFragmentManager().findFragmentByTag("YesNoDialog");
        confirm.getYesCallback().invoke(confirm);
        assertEquals(View.VISIBLE, check.findCachedView(ResourceIds.cb_m1).getVisibility());

        check.findCachedView(ResourceIds.cb_m1).performClick();
        AppEmulatorManagerTest.await(() -> check.isTesting);
        assertTrue(page.getTesting());

        page.requireView().findViewById(ResourceIds.item_idling_check).findViewById(ViewIds.btn_button).performClick();
        AppEmulatorManagerTest.await(() -> !check.isTesting);
        assertFalse(page.getTesting());
        assertEquals(View.GONE, check.findCachedView(ResourceIds.cb_m1).getVisibility());
    }
}
