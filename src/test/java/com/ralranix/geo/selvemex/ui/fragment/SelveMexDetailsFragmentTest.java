package com.ralranix.geo.selvemex.ui.fragment;

import static com.xa.xdk.emu.core.AppEmulatorManagerTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.res.string.ResIds;
import app.resources5.ViewIds;

import com.ralranix.agri.base.widget.dialog.YesNoDialog;
import com.ralranix.agri.operation.manager.SessionManager;
import com.ralranix.geo.selvemex.device.SelveMexSessionProxy;
import com.ralranix.geo.selvemex.device.SelveMexSessionProxyTest;
import com.ralranix.geo.selvemex.device.model.DeviceDataRepo;
import com.xa.kit.widget.item.TextSaoItem;
import com.xa.xdk.emu.core.AppEmulatorManagerTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The survey station's details page over the emulated station: it shows the serial number and the
 * storage that the station reports, and its clean action formats the station's storage.
 */
@RunWith(RobolectricTestRunner.class)
public class SelveMexDetailsFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SessionManager sessions = new SessionManager();

    @After
    public void release() throws Exception {
        SelveMexSessionProxy.INSTANCE.close();
        AppEmulatorManagerTest.release(app, sessions);
    }

    @Test
    public void thePageReadsTheStationAndCleansItsStorage() throws Exception {
        SelveMexSessionProxyTest.openTheEmulatedStation(app, sessions);
        String sn = DeviceDataRepo.instance.getSelvemexStatusData().getDeviceInfo().getSn();
        assertFalse(sn.isEmpty());

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SelveMexDetailsFragment page = new SelveMexDetailsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(page, "DETAILS").commitNow();
        await(() -> page.getView() != null);
        assertEquals(sn, ((TextSaoItem) page.findCachedView(ResIds.SNView)).getText().toString());
        assertEquals("12GB / 64GB", ((TextView) page.findCachedView(ResIds.tvStorageUsage)).getText().toString());

        page.findCachedView(ResIds.btnClearCache).findViewById(ViewIds.btn_button).performClick();
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("YesNoDialog") != null);
        YesNoDialog confirm = (YesNoDialog) activity.getSupportFragmentManager().findFragmentByTag("YesNoDialog");
        confirm.requireView().findViewById(ViewIds.btn_yes).performClick();
        await(() -> DeviceDataRepo.instance.getSelvemexStatusData().getDeviceStatus().getUsedSpace() == 0.0);
    }
}
