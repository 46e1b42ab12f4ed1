package com.ralranix.agri.operation.ugv.r.device.module;

import static com.xa.xdk.emu.core.AppEmulatorManagerTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import android.widget.EditText;
import android.widget.TextView;
import app.drone.sim.CarSpreadModule;
import com.ralranix.agri.operation.session.protocol.fc.carspread.model.CalibrationItemInfo;
import com.ralranix.agri.operation.ugv.r.device.module.carspread.GranuleManageFragment;
import com.ralranix.agri.operation.ugv.r.device.module.carspread.ManualCheckFragment;
import com.ralranix.agri.operation.ugv.r.device.module.carspread.SpreadCalibrationFragment;
import app.battery.detail.BatteryDetailFragment;
import app.battery.detail.BatteryDetailFragment2;
import app.battery.detail.RoverDetailBaseFragment;
import app.common.ResUtils;
import app.drone.sim.MowerModule;
import app.emu.frame.ModuleHandler;
import app.emu.uav.UavEmulator;
import com.ralranix.agri.operation.ugv.r.device.module.mower.MowerManualCheckFragment;
import com.xa.xdk.emu.core.AppEmulatorManager;
import device.link.Device2;
import app.protocol.network.SocketConfig;
import app.registry.ModuleRegistry;
import app.resources2.ViewIds;
import app.device.battery.checks.FuseBoxFaults;
import app.resources2.StringResources;
import app.status.MotorState;
import app.talvevex.RugvDevice;
import app.talvevex.looper.PollingConfig;
import app.ugv.chart.StatusSyncer;
import app.ugv.chart.StatusSyncerTest;
import app.ugv.dialog.apn.CellRowAdapter;
import app.ugv.dialog.apn.TableRow;
import app.ugv.chart.ModuleNames;
import app.ugv.dialog.apn.ModuleInfoDialog;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralranix.agri.operation.manager.SessionManager;
import com.ralranix.agri.operation.session.protocol.fc.io.model.IOStatus;
import com.ralranix.agri.operation.session.protocol.rover.model.FuseBoxInfo;
import app.rover.mower.model.MowerStatus;
import com.xa.kit.widget.item.ButtonSaoItem;
import com.xa.kit.widget.item.TextSaoItem;
import com.xa.xdk.emu.core.AppEmulatorManagerTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rover detail dialog's pages read the emulated R150 over the app's session. */
@RunWith(RobolectricTestRunner.class)
public class RoverDetailPagesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SessionManager sessions = new SessionManager();

    @After
    public void release() throws Exception {
        AppEmulatorManagerTest.release(app, sessions);
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws Exception {
        await(() -> { shadowOf(Looper.getMainLooper()).idle(); return done.getAsBoolean(); });
    }

    @Test
    public void modulePagePullsTheModuleListAndOpensAModulesInfo() throws Exception {
        AppEmulatorManagerTest.start(app);
        sessions.startUpgrade(app);
        await(sessions::isUpgrading);
        ModuleRegistry.register("SessionManager", sessions);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ResUtils.resources = activity.getResources(); // as the Application and the UGV module handler set them
        ModuleNames.resources = activity.getResources();
        RugvDevice rugv = new RugvDevice();
        rugv.name = "R150";
        rugv.setHomePoint(new SocketConfig("10.10.10.15"));
        DetailFragmentModule page = new DetailFragmentModule();
        page.setModel(rugv);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        // a pull on the list asks the vehicle for its modules; the list shows them sorted by type
        ((BGARefreshLayout) page.requireView().findViewById(ViewIds.refresh_layout)).beginRefreshing();
        idleUntil(() -> page.getAdapter().getItemCount() > 0);
        assertEquals(1, page.getAdapter().getItem(0).type);

        // a tap on the flight controller opens its info sheet: id, firmware, hardware, status
        RecyclerView list = page.requireView().findViewById(ViewIds.rv_modules);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ModuleInfoDialog info = (ModuleInfoDialog) page.getChildFragmentManager().findFragmentByTag("ModuleInfo");
        assertNotNull(info);
        assertEquals(4, info.getListContainer().getChildCount());
    }

    @Test
    public void powerMonitorPageShowsTheFuseBoxAndItsFaults() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ResUtils.resources = activity.getResources();
        RugvDevice rugv = new RugvDevice();
        rugv.setId("R150");
        // the status loop's reply: fuse 1 over current (bit 0), 48.5 V, fuse 2 draws 2.5 A
        FuseBoxInfo info = new FuseBoxInfo();
        info.getFuseBox().setOverCurError(1);
        info.getFuseBox().setVoltage(4850);
        info.getFuseBox().setCurrent(new int[]{0, 250, 0, 0, 0, 0, 0, 0});
        StatusSyncer.applyFuseBoxInfo(info, rugv);
        new FuseBoxFaults().check(rugv);
        DetailFragmentPowerMonitor page = new DetailFragmentPowerMonitor();
        page.setModel(rugv);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        // the fault shows in the banner and counts on the tab at once; the table waits two seconds
        assertEquals(0, page.requireView().findViewById(ViewIds.layout_error).getVisibility());
        assertEquals(1, page.getStatus());
        Thread.sleep(2100);
        page.onUiChange(new PollingConfig());
        assertEquals("48.5v", ((TextSaoItem) page.requireView().findViewById(ViewIds.item_fuse_box_voltage)).getText().toString());
        assertEquals(activity.getString(StringResources.r_ugv_fuse_box_over_current), ((TableRow) page.getAdapter().getItem(1)).cells[1].text);
        assertEquals("2.50", ((TableRow) page.getAdapter().getItem(2)).cells[2].text);
    }

    @Test
    public void powerPageShowsTheDriveMotors() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ResUtils.resources = activity.getResources();
        RugvDevice rugv = new RugvDevice();
        // as the status loop stores the motor drives' reply: M2 runs in torque mode at 48 V, 12.5 A, -300 rpm
        MotorState.MotorReading m1 = new MotorState.MotorReading();
        MotorState.MotorReading m2 = new MotorState.MotorReading();
        m2.mode = 1;
        m2.status = 2;
        m2.volt = 48;
        m2.curr = 125;
        m2.speed = -300;
        rugv.getMotorInfoStatus().readings = java.util.Arrays.asList(m1, m2);
        DetailFragmentPower page = new DetailFragmentPower();
        page.setModel(rugv);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        Thread.sleep(2100);
        page.onUiChange(new PollingConfig());
        RecyclerView table = page.requireView().findViewById(ViewIds.rv_power_unit);
        String[] column = new String[6];
        for (int row = 1; row <= 5; row++) column[row] = ((TableRow) ((CellRowAdapter) table.getAdapter()).getItem(row)).cells[2].text;
        assertEquals(activity.getString(StringResources.r_ugv_common_torque_mode), column[1]);
        assertEquals(activity.getString(StringResources.r_ugv_common_motor_running), column[2]);
        assertEquals("48", column[3]);
        assertEquals("12.5", column[4]);
        assertEquals("300", column[5]);
    }

    @Test
    public void linkPageRatesTheLocalLinkByItsLevel() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ResUtils.resources = activity.getResources();
        RugvDevice rugv = new RugvDevice();
        DetailFragmentXLink page = new DetailFragmentXLink();
        page.setModel(rugv);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        TextSaoItem local = page.requireView().findViewById(ViewIds.item_link_local);
        assertEquals(activity.getString(StringResources.r_ugv_common_offline), local.getText().toString());

        // two replies raise the level by five each: 10 is "good" (10 to 14)
        rugv.getSensor(1).increase();
        rugv.getSensor(1).increase();
        page.onUiChange(new PollingConfig());
        assertEquals(activity.getString(StringResources.r_ugv_common_state_good), local.getText().toString());
    }

    @Test
    public void batteryPageListsTheBatteriesAndOpensOnesCells() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ResUtils.resources = activity.getResources();
        RugvDevice rugv = new RugvDevice();
        StatusSyncer.applyBatteryInfo(StatusSyncerTest.reply(), rugv); // the status loop's battery reply
        BatteryDetailFragment2 page = new BatteryDetailFragment2();
        page.setModel(rugv);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertEquals("1200Wh", ((TextSaoItem) page.requireView().findViewById(ViewIds.item_energy)).getText().toString());

        // each battery is a row; its detail opens the battery's sheet with its model and cells
        RecyclerView list = page.requireView().findViewById(ViewIds.rcv_item_battery);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.tv_ugv_battery_detail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BatteryDetailFragment sheet = (BatteryDetailFragment) activity.getSupportFragmentManager().findFragmentByTag("DIALOG");
        assertEquals("B12710", ((TextSaoItem) sheet.requireView().findViewById(ViewIds.item_model)).getText().toString());
    }

    @Test
    public void ioPageShowsTheModulesStateAndOpensItsManualCheck() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ResUtils.resources = activity.getResources();
        RugvDevice rugv = new RugvDevice();
        // the status loop's IO reply: manual mode, 48.5 V in, the 48 V output on, channel 2 puts out 12 V
        IOStatus reply = new IOStatus();
        reply.SystemMode = 1;
        reply.PowerVoltage = 48500;
        reply.powerStatus = 16;
        reply.OutPutVoltage[1] = 12000;
        StatusSyncer.applyIoStatus(reply, rugv);
        DetailFragmentIO page = new DetailFragmentIO();
        page.setModel(rugv);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        android.view.View root = page.requireView();
        assertEquals(activity.getString(StringResources.r_ugv_device_manual), ((TextSaoItem) root.findViewById(ViewIds.sao_tv_system_mode)).getText().toString());
        assertEquals("48.5", ((TextSaoItem) root.findViewById(ViewIds.sao_tv_power_voltage)).getText().toString());
        assertEquals(activity.getString(StringResources.r_ugv_power_48v), ((TextSaoItem) root.findViewById(ViewIds.sao_tv_power_output_status)).getText().toString());
        RecyclerView outputs = root.findViewById(ViewIds.rv_table_output);
        assertEquals("12.0", ((TableRow) ((CellRowAdapter) outputs.getAdapter()).getItem(1)).cells[2].text);
    }

    @Test
    public void mowerPageShowsTheDeckAndTogglesItsManualCheck() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ResUtils.resources = activity.getResources();
        RugvDevice rugv = new RugvDevice();
        MowerStatus reply = new MowerStatus(); // the status loop's mower reply
        reply.mowSpeedLeft = 3000;
        reply.mowCurrentRight = 12;
        reply.height = 5;
        StatusSyncer.applyMowerStatus(reply, rugv);
        DetailFragmentMower page = new DetailFragmentMower();
        page.setModel(rugv);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertEquals("5m", ((TextSaoItem) page.requireView().findViewById(ViewIds.mower_height)).getText().toString());
        assertEquals("3000", page.getItems().get(1).cells[1].text);
        assertEquals("1200", page.getItems().get(2).cells[2].text);

        // the manual check panel opens under the table and closes again
        ButtonSaoItem manual = page.requireView().findViewById(ViewIds.manual_test);
        manual.findViewById(ViewIds.btn_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("MowerManualCheckFragment"));
        assertEquals(activity.getString(StringResources.r_ugv_device_turn_off), manual.getText().toString());
    }

    /** The module of the given type in the emulated R150 that carries it (spreader 10.10.10.16, mower 10.10.10.18). */
    private static <T> T emulated(Class<T> type) {
        for (Device2 d : AppEmulatorManager.INSTANCE.getEmulatorHub().devices) {
            if (d instanceof UavEmulator) {
                for (ModuleHandler m : ((UavEmulator) d).module.modules) if (type.isInstance(m)) return type.cast(m);
            }
        }
        return null;
    }

    private AppCompatActivity r150Page(RoverDetailBaseFragment page) throws Exception {
        AppEmulatorManagerTest.connect(app, sessions);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ResUtils.resources = activity.getResources();
        RugvDevice rugv = new RugvDevice();
        rugv.setHomePoint(new SocketConfig("10.10.10.18"));
        page.setModel(rugv);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return activity;
    }

    @Test
    public void mowerManualCheckStartsTheBlades() throws Exception {
        DetailFragmentMower page = new DetailFragmentMower();
        AppCompatActivity activity = r150Page(page);
        page.requireView().findViewById(ViewIds.manual_test).findViewById(ViewIds.btn_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MowerManualCheckFragment check = (MowerManualCheckFragment) activity.getSupportFragmentManager().findFragmentByTag("MowerManualCheckFragment");
        // blade on, then start: the config (blade only) goes out before the work mode
        check.requireView().findViewById(ViewIds.mode_mower).findViewById(ViewIds.cb_switch).performClick();
        check.requireView().findViewById(ViewIds.start).performClick();
        MowerModule mower = emulated(MowerModule.class);
        await(() -> mower.workMode == 1 && mower.controlMode == 1);
    }

    @Test
    public void mowerManualCheckKeepsTheBladeSwitchWhenOpenedAgain() throws Exception {
        DetailFragmentMower page = new DetailFragmentMower();
        AppCompatActivity activity = r150Page(page);
        android.view.View manual = page.requireView().findViewById(ViewIds.manual_test).findViewById(ViewIds.btn_button);
        manual.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MowerManualCheckFragment check = (MowerManualCheckFragment) activity.getSupportFragmentManager().findFragmentByTag("MowerManualCheckFragment");
        android.widget.CheckBox blade = check.requireView().findViewById(ViewIds.mode_mower).findViewById(ViewIds.cb_switch);
        assertTrue(blade.isShown() && blade.isEnabled());
        blade.performClick();
        assertTrue(blade.isChecked());
        // the panel closed and opened again shows the blade switch as it was left
        manual.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        manual.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        check = (MowerManualCheckFragment) activity.getSupportFragmentManager().findFragmentByTag("MowerManualCheckFragment");
        assertTrue(((android.widget.CheckBox) check.requireView().findViewById(ViewIds.mode_mower).findViewById(ViewIds.cb_switch)).isChecked());
    }

    @Test
    public void spreadPageShowsTheGranuleAndRunsTheManualCheck() throws Exception {
        AppEmulatorManagerTest.connect(app, sessions);
        CarSpreadModule spreader = emulated(CarSpreadModule.class);
        spreader.names[2] = "Urea";
        spreader.currentIndex = 2;
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ResUtils.resources = activity.getResources();
        RugvDevice rugv = new RugvDevice();
        rugv.setHomePoint(new SocketConfig("10.10.10.16"));
        DetailFragmentSpread page = new DetailFragmentSpread();
        page.setModel(rugv);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        TextView granule = page.requireView().findViewById(ViewIds.granule_name);
        idleUntil(() -> "Urea".contentEquals(granule.getText()));

        // the manual check opens under the page; left motor on, start: work mode 1 goes out, the button turns to close
        page.requireView().findViewById(ViewIds.item_manual_test).findViewById(ViewIds.btn_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ManualCheckFragment check = (ManualCheckFragment) activity.getSupportFragmentManager().findFragmentByTag("ManualCheckFragment");
        check.requireView().findViewById(ViewIds.cb_m1).performClick();
        check.requireView().findViewById(ViewIds.start).performClick();
        await(() -> spreader.mode == 1);
        assertEquals(activity.getString(StringResources.r_ugv_common_btn_close), ((TextView) check.requireView().findViewById(ViewIds.start)).getText().toString());
    }

    @Test
    public void granuleListCalibratesANewGranule() throws Exception {
        AppEmulatorManagerTest.connect(app, sessions);
        CarSpreadModule spreader = emulated(CarSpreadModule.class);
        spreader.names[0] = "Urea";
        spreader.actuals[0] = 120;
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ResUtils.resources = activity.getResources();
        RugvDevice rugv = new RugvDevice();
        rugv.setHomePoint(new SocketConfig("10.10.10.16"));
        GranuleManageFragment manage = new GranuleManageFragment(); // as the spread page opens it
        manage.rugv = rugv;
        manage.show(activity.getSupportFragmentManager(), "DIALOG");
        idleUntil(() -> manage.getView() != null
                && ((RecyclerView) manage.requireView().findViewById(ViewIds.rv_granule)).getAdapter().getItemCount() == 1);

        // a new granule in slot 1: start runs the calibration, save writes the weight and reloads the list
        SpreadCalibrationFragment calibration = new SpreadCalibrationFragment();
        calibration.ugvDevice = rugv;
        CalibrationItemInfo item = new CalibrationItemInfo();
        item.Name = "Seed";
        item.Index = 1;
        calibration.calibrationItem = item;
        calibration.setOnDone(() -> { manage.loadData(); return kotlin.Unit.INSTANCE; });
        calibration.show(activity.getSupportFragmentManager(), "calibration");
        shadowOf(Looper.getMainLooper()).idle();
        calibration.requireView().findViewById(ViewIds.btn_start).performClick();
        idleUntil(() -> calibration.requireView().findViewById(ViewIds.btn_save).isEnabled());
        assertEquals(1, spreader.mode);
        assertEquals(1, spreader.currentIndex);
        ((EditText) calibration.requireView().findViewById(com.ralranix.app.agri.R.id.et_weight)).setText("250");
        calibration.requireView().findViewById(ViewIds.btn_save).performClick();
        idleUntil(() -> ((RecyclerView) manage.requireView().findViewById(ViewIds.rv_granule)).getAdapter().getItemCount() == 2);
        assertEquals("Seed", spreader.names[1]);
        assertEquals(250, spreader.actuals[1]);
        assertEquals("Urea", spreader.names[0]);
    }
}
