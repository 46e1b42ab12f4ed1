package com.ralranix.agri.operation.ugv.r.device.module;

import static com.xa.xdk.emu.core.AppEmulatorManagerTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ResUtils;
import app.drone.sim.CannonModule;
import app.emu.frame.ModuleHandler;
import app.emu.uav.UavEmulator;
import app.protocol.network.SocketConfig;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.talvevex.RugvDevice;
import app.ugv.chart.ModuleNames;
import app.ugv.dialog.apn.ModuleInfoDialog;
import app.ugv.spray.calibration.CalibrationResultFragment;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.ralranix.agri.base.widget.dialog.YesNoDialog;
import com.ralranix.agri.operation.manager.SessionManager;
import com.ralranix.agri.operation.ugv.r.device.module.fogcannon.CannonSprayManualCheckFragment;
import com.ralranix.agri.operation.ugv.r.device.module.fogcannon.calibration.CannonCalibrationFragment;
import com.ralranix.agri.operation.ugv.r.mission.route.build.CannonOption;
import com.xa.xdk.emu.core.AppEmulatorManager;
import com.xa.xdk.emu.core.AppEmulatorManagerTest;
import device.link.Device2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rover detail dialog's spray page drives the emulated R150's fog cannon over the app's session. */
@RunWith(RobolectricTestRunner.class)
public class CannonSprayPageTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SessionManager sessions = new SessionManager();

    @After
    public void release() throws Exception {
        AppEmulatorManagerTest.release(app, sessions);
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws Exception {
        await(() -> { shadowOf(Looper.getMainLooper()).idle(); return done.getAsBoolean(); });
    }

    private static CannonModule cannon() {
        for (Device2 d : AppEmulatorManager.INSTANCE.getEmulatorHub().devices) {
            if (d instanceof UavEmulator && "791100000001".equals(d.profile.sn)) {
                for (ModuleHandler m : ((UavEmulator) d).module.modules) if (m instanceof CannonModule) return (CannonModule) m;
            }
        }
        return null;
    }

    private DetailFragmentSpray page;

    private AppCompatActivity sprayPage() throws Exception {
        AppEmulatorManagerTest.connect(app, sessions);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ResUtils.resources = activity.getResources();
        RugvDevice rugv = new RugvDevice();
        rugv.setHomePoint(new SocketConfig("10.10.10.15"));
        page = new DetailFragmentSpray();
        page.setModel(rugv);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return activity;
    }

    private void tap(int item) {
        page.requireView().findViewById(item).findViewById(ViewIds.btn_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sprayCheckSendsTheDosageAndTurnsTheCannonOnAfterTheSafetyPrompt() throws Exception {
        CannonOption stored = new CannonOption(); // the check's settings, as its dosage picker leaves them
        stored.setDosage(1250);
        stored.save(app, "r_ugv_task_cannon_spray_test");
        FragmentManager fm = sprayPage().getSupportFragmentManager();
        CannonModule cannon = cannon();
        tap(ViewIds.item_spray_test);
        CannonSprayManualCheckFragment check = (CannonSprayManualCheckFragment) fm.findFragmentByTag("CannonSprayManualCheckFragment");
        check.requireView().findViewById(ViewIds.btn_cannon_turn_on_switch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, cannon.sprayMode); // not before the prompt is answered

        YesNoDialog prompt = (YesNoDialog) fm.findFragmentByTag("YesNoDialog");
        prompt.requireView().findViewById(ViewIds.btn_yes).performClick();
        // the dosage (ml/min) is split between the two pumps
        await(() -> cannon.sprayMode == 1 && cannon.pumpRate[0] == 625 && cannon.pumpRate[1] == 625);

        // a second tap on the page's item closes the check, which stops the spray
        tap(ViewIds.item_spray_test);
        await(() -> cannon.sprayMode == 0);
    }

    @Test
    public void closingTheSafetyPromptByBackOrATouchOutsideLeavesTheCannonSwitchOff() throws Exception {
        FragmentManager fm = sprayPage().getSupportFragmentManager();
        tap(ViewIds.item_spray_test);
        CheckBox turnOn = fm.findFragmentByTag("CannonSprayManualCheckFragment").requireView().findViewById(ViewIds.btn_cannon_turn_on_switch);
        turnOn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        YesNoDialog prompt = (YesNoDialog) fm.findFragmentByTag("YesNoDialog");
        prompt.getDialog().onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prompt.isAdded());
        assertFalse(turnOn.isChecked());

        turnOn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        prompt = (YesNoDialog) fm.findFragmentByTag("YesNoDialog");
        prompt.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        prompt.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prompt.isAdded());
        assertFalse(turnOn.isChecked());
    }

    @Test
    public void pumpCalibrationRunsOnTheChosenPumpAndReportsSuccess() throws Exception {
        AppCompatActivity activity = sprayPage();
        CannonModule cannon = cannon();
        tap(ViewIds.item_pump_calibration);
        CannonCalibrationFragment wizard = (CannonCalibrationFragment) activity.getSupportFragmentManager().findFragmentByTag("");
        FragmentManager steps = wizard.getChildFragmentManager();

        // prepare, then the sample step: M2's box asks for pump channel 0 at the default 8000 rpm, then calibrate
        steps.findFragmentByTag("SprayCalibrationFragment").requireView().findViewById(ViewIds.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment sample = steps.findFragmentByTag("SprayCalibrationStep2Fragment");
        sample.requireView().findViewById(ViewIds.cb_m2).performClick();
        sample.requireView().findViewById(ViewIds.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment run = steps.findFragmentByTag("CannonCalibrationStep3Fragment");
        idleUntil(() -> !run.getChildFragmentManager().getFragments().isEmpty());
        CalibrationResultFragment result = (CalibrationResultFragment) run.getChildFragmentManager().getFragments().get(0);
        assertEquals(activity.getString(StringResources.r_ugv_info_spray_calibration_success), result.message);
        assertEquals(0, cannon.calibrationChannel);
        assertEquals(8000, cannon.calibrationSpeed);
        assertEquals(1, cannon.calibratedPumps);
    }

    @Test
    public void modulePagesCannonSheetListsTheFirmwareOfItsUnits() throws Exception {
        AppEmulatorManagerTest.connect(app, sessions);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ResUtils.resources = activity.getResources();
        ModuleNames.resources = activity.getResources();
        RugvDevice rugv = new RugvDevice();
        rugv.setHomePoint(new SocketConfig("10.10.10.15"));
        DetailFragmentModule modules = new DetailFragmentModule();
        modules.setModel(rugv);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, modules).commitNow();
        ((BGARefreshLayout) modules.requireView().findViewById(ViewIds.refresh_layout)).beginRefreshing();
        idleUntil(() -> modules.getAdapter().getItemCount() > 0);
        int cannon = 0;
        while (modules.getAdapter().getItem(cannon).type != 10) cannon++;

        // the cannon's sheet: the four module rows, then its five spray units and six pan-tilt units
        RecyclerView list = modules.requireView().findViewById(ViewIds.rv_modules);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        list.findViewHolderForAdapterPosition(cannon).itemView.performClick();
        idleUntil(() -> modules.getChildFragmentManager().findFragmentByTag("ModuleInfo") != null);
        ModuleInfoDialog sheet = (ModuleInfoDialog) modules.getChildFragmentManager().findFragmentByTag("ModuleInfo");
        assertEquals(15, sheet.getListContainer().getChildCount());
        android.view.View container = sheet.getListContainer().getChildAt(4);
        assertEquals(activity.getString(StringResources.r_ugv_device_spray_container), ((TextView) container.findViewById(ViewIds.tv_name)).getText().toString());
        assertEquals("1.0.0.2", ((TextView) container.findViewById(ViewIds.tv_value)).getText().toString());
    }
}
