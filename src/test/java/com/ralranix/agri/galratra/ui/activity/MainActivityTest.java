package com.ralranix.agri.galratra.ui.activity;

import static com.xa.xdk.emu.core.AppEmulatorManagerTest.await;
import static app.resources5.ViewIds.sao_edit;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.config3.ConfigStore;
import app.net.address.Ipv4Address;
import app.ralreto.status.StatusFragment;
import app.resources.strings.ViewIds;
import app.rtk.config.RtkHolder;
import app.rtk.connect.ConnectionState;

import com.ralranix.agri.base.widget.dialog.YesNoDialog;
import com.ralranix.agri.galratra.ui.dialog.BaseSourceManualDialog;
import com.ralranix.agri.operation.session.protocol.xrtk.model.RTKConfig;
import com.xa.xdk.emu.core.AppEmulatorManager;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The base station's home on the emulated station: it opens the station's session, connects, offers
 * the switch to work mode 2 and writes it; its status panel's base source button opens the manual
 * input, which writes the base position to the station.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;

    @Before
    public void startTheEmulator() throws Exception {
        ConfigStore.instance.setBoolean("USE_EMULATOR", true);
        AppEmulatorManager.INSTANCE.initialize(app);
        await(() -> AppEmulatorManager.INSTANCE.getEmulatorHub().udpLink.running);
    }

    @After
    public void stop() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        AppEmulatorManager.INSTANCE.release();
        await(() -> !AppEmulatorManager.INSTANCE.getEmulatorHub().udpLink.running && !ConnectionState.session.isReady());
    }

    private MainActivity startTheHome() {
        // the home asks for the storage and location groups: granted, as on a set-up device
        shadowOf(app).grantPermissions(Permission.Group.STORAGE);
        shadowOf(app).grantPermissions(Permission.Group.LOCATION);
        Intent intent = new Intent(app, MainActivity.class).putExtra("device_address", new Ipv4Address("10.0.3.5").bytes);
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void theHomeConnectsAndSwitchesTheWorkMode() throws Exception {
        MainActivity home = startTheHome();

        // the emulated station starts in mode 0 (an earlier test of this run may have switched it already)
        AtomicReference<YesNoDialog> modeDialog = new AtomicReference<>();
        await(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof YesNoDialog) {
                    modeDialog.set((YesNoDialog) f);
                }
            }
            return modeDialog.get() != null || (RtkHolder.device.visible && RtkHolder.device.size.width == 2);
        });
        if (modeDialog.get() != null) {
            modeDialog.get().getYesCallback().invoke(modeDialog.get());
        }
        // the station's looper reads the written work mode back
        await(() -> RtkHolder.device.enabled && RtkHolder.device.visible && RtkHolder.device.size.width == 2);
    }

    @Test
    public void theStatusPanelsManualBaseSourceIsWrittenToTheStation() throws Exception {
        MainActivity home = startTheHome();
        StatusFragment status = (StatusFragment) home.getSupportFragmentManager().findFragmentByTag("StatusFragment");
        await(() -> status.requireView().findViewById(ViewIds.btn_setting_base_source).isEnabled());
        status.requireView().findViewById(ViewIds.btn_setting_base_source).performClick();
        await(() -> status.benchmarkDialog != null && status.benchmarkDialog.isAdded());
        // the sheet's fourth row: manual input
        status.benchmarkDialog.datumSelectedListener.invoke(status.benchmarkDialog.datums.get(3));
        AtomicReference<BaseSourceManualDialog> manual = new AtomicReference<>();
        await(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof BaseSourceManualDialog && f.getView() != null) {
                    manual.set((BaseSourceManualDialog) f);
                }
            }
            return manual.get() != null;
        });
        type(manual.get(), ViewIds.lat_edit, "22.5");
        type(manual.get(), ViewIds.lng_edit, "113.25");
        type(manual.get(), ViewIds.alt_edit, "35.5");
        manual.get().requireView().findViewById(ViewIds.config_button).performClick();
        await(() -> {
            RTKConfig stored = ConnectionState.session.newRequest(RtkHolder.api.getRtkConfig())
                    .target(RtkHolder.connection).execute().getResult();
            return stored != null && stored.pos_mode == RTKConfig.MANUAL_INPUT && stored.Latitude == 22.5
                    && stored.Longitude == 113.25 && stored.Altitude == 35.5;
        });
    }

    private static void type(BaseSourceManualDialog dialog, int item, String text) {
        ((EditText) dialog.requireView().findViewById(item).findViewById(sao_edit)).setText(text);
    }
}
