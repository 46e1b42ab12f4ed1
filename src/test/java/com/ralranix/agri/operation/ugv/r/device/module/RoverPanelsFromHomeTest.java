package com.ralranix.agri.operation.ugv.r.device.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.config3.ConfigStore;
import app.device.monitor.Aircraft;
import app.drone.sim.CannonModule;
import app.drone.sim.CarSpreadModule;
import app.drone.sim.Hdls2Handler;
import app.drone.sim.IoModule;
import app.drone.sim.MowerModule;
import app.emu.frame.ModuleHandler;
import app.emu.uav.UavEmulator;
import app.registry.ModuleRegistry;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.talvevex.RugvDevice;
import app.ugv.spray.calibration.CalibrationResultFragment;

import com.ralranix.agri.mapping.ui.activity.RoverDetailsTest;
import com.ralranix.agri.operation.ui.activity.OperationHomeActivity;
import com.ralranix.agri.operation.ui.activity.OperationHomeActivityTest;
import com.ralranix.agri.operation.ui.activity.OperationModulesTest;
import com.ralranix.app.agri.R;
import com.xa.kit.widget.item.TextSaoItem;
import com.xa.xdk.emu.core.AppEmulatorManager;

import device.link.Device2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.achartengine.GraphicalView;
import org.achartengine.model.XYSeries;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandIn;

/**
 * From the home, as a user opens them: the paired R150 tapped in the device list, its board's detail button,
 * and the detail dialog's pages, each against the emulated R150 that carries the page's module (fog cannon
 * 10.10.10.15, spreader 10.10.10.16, I/O 10.10.10.17, mower 10.10.10.18).
 */
@RunWith(RobolectricTestRunner.class)
public class RoverPanelsFromHomeTest {
    private ActivityController<OperationHomeActivity> controller;
    private RoverDetailDialog dialog;

    @After
    public void closeHome() throws Exception {
        OperationHomeActivityTest.close(controller);
        ConfigStore.instance.setBoolean("USE_EMULATOR", false);
    }

    /** The serial number of the emulated R150 at the address (10.10.10.15 is the first). */
    private static String sn(String address) {
        return "79110000000" + (Integer.parseInt(address.substring(9)) - 14);
    }

    /** The module of the given type in the emulated R150 at the address. */
    private static <T> T emulated(String address, Class<T> type) {
        for (Device2 d : AppEmulatorManager.INSTANCE.getEmulatorHub().devices) {
            if (d instanceof UavEmulator && sn(address).equals(d.profile.sn)) {
                for (ModuleHandler m : ((UavEmulator) d).module.modules) if (type.isInstance(m)) return type.cast(m);
            }
        }
        return null;
    }

    /** The first fragment with the tag in the manager or under its fragments. */
    private static Fragment find(FragmentManager fm, String tag) {
        Fragment found = fm.findFragmentByTag(tag);
        for (int i = 0; found == null && i < fm.getFragments().size(); i++) {
            if (fm.getFragments().get(i).isAdded()) found = find(fm.getFragments().get(i).getChildFragmentManager(), tag);
        }
        return found;
    }

    /**
     * Logs in with the R150 at the address paired, taps its row in the home's device list, waits until the
     * vehicle is online with its work module, opens its detail dialog from the board and returns its page
     * of the given class.
     */
    private <T extends Fragment> T openDetailPage(String address, int work, Class<T> page) throws Exception {
        RoverDetailsTest.releaseEventBusMainPoster();
        controller = "10.10.10.15".equals(address) ? OperationModulesTest.loginAndOpenHome() : OperationModulesTest.loginAndOpenHome(address);
        OperationHomeActivity home = controller.get();
        RecyclerView devices = home.findViewById(R.id.operation_rvc_deployed_devices);
        StandIn.idleUntil(() -> devices.getAdapter().getItemCount() > 2);
        int row = 0;
        while (!(home.getDeviceAdapter().getItem(row) instanceof RugvDevice) || !sn(address).equals(((RugvDevice) home.getDeviceAdapter().getItem(row)).getSn())) row++;
        RugvDevice r150 = (RugvDevice) home.getDeviceAdapter().getItem(row);
        home.getDeviceAdapter().listener.onItemClick(devices, row);
        Fragment[] board = new Fragment[1];
        StandIn.idleUntil(() -> {
            board[0] = home.getSupportFragmentManager().findFragmentByTag("RUGVControlBoardFragment");
            return board[0] != null && board[0].getView() != null && r150.isFlying() && r150.deviceStatus.hasValidPoint(work)
                    && board[0].requireView().findViewById(R.id.btn_uav_detail).isEnabled();
        });
        assertTrue(r150.deviceStatus.hasValidPoint(work));
        board[0].requireView().findViewById(R.id.btn_uav_detail).performClick();
        StandIn.idleUntil(() -> find(home.getSupportFragmentManager(), "DIALOG") instanceof RoverDetailDialog);
        dialog = (RoverDetailDialog) find(home.getSupportFragmentManager(), "DIALOG");
        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) ((ViewPager) dialog.requireView().findViewById(R.id.viewpager)).getAdapter();
        ViewPager pager = dialog.requireView().findViewById(R.id.viewpager);
        for (int i = 0; i < pages.getCount(); i++) {
            if (page.isInstance(pages.getItem(i))) {
                pager.setCurrentItem(i); // its tab
                Fragment shown = pages.getItem(i);
                StandIn.idleUntil(() -> shown.getView() != null);
                return page.cast(shown);
            }
        }
        throw new AssertionError("no " + page.getSimpleName() + " among " + pages.getCount() + " pages");
    }

    private static void tap(Fragment page, int item) throws InterruptedException {
        page.requireView().findViewById(item).findViewById(ViewIds.btn_button).performClick();
        StandIn.idleUntil(() -> true);
    }

    @Test
    public void sprayVehiclesSprayPageTurnsTheCannonOnAfterTheSafetyPrompt() throws Exception {
        DetailFragmentSpray page = openDetailPage("10.10.10.15", 10, DetailFragmentSpray.class);
        CannonModule cannon = emulated("10.10.10.15", CannonModule.class);
        tap(page, ViewIds.item_spray_test);
        Fragment check = find(controller.get().getSupportFragmentManager(), "CannonSprayManualCheckFragment");
        check.requireView().findViewById(ViewIds.btn_cannon_turn_on_switch).performClick();
        StandIn.idleUntil(() -> find(controller.get().getSupportFragmentManager(), "YesNoDialog") != null);
        find(controller.get().getSupportFragmentManager(), "YesNoDialog").requireView().findViewById(ViewIds.btn_yes).performClick();
        StandIn.idleUntil(() -> cannon.sprayMode == 1);
        assertEquals(1, cannon.sprayMode);
    }

    @Test
    public void spreadVehiclesSpreadPageShowsTheGranuleInTheSpreader() throws Exception {
        CarSpreadModule spreader = emulated("10.10.10.16", CarSpreadModule.class);
        spreader.names[2] = "Urea";
        spreader.currentIndex = 2;
        DetailFragmentSpread page = openDetailPage("10.10.10.16", 25, DetailFragmentSpread.class);
        TextView granule = page.requireView().findViewById(ViewIds.granule_name);
        StandIn.idleUntil(() -> "Urea".contentEquals(granule.getText()));
        assertEquals("Urea", granule.getText().toString());
    }

    @Test
    public void ioVehiclesIoPageSwitchesTheOutputsOn() throws Exception {
        DetailFragmentIO page = openDetailPage("10.10.10.17", 17, DetailFragmentIO.class);
        IoModule io = emulated("10.10.10.17", IoModule.class);
        tap(page, ViewIds.item_manual_test);
        StandIn.idleUntil(() -> io.output == 15);
        assertEquals(15, io.output);
        assertEquals(1, io.output48v);
    }

    @Test
    public void mowerVehiclesMowerPageStartsTheBlades() throws Exception {
        DetailFragmentMower page = openDetailPage("10.10.10.18", 29, DetailFragmentMower.class);
        MowerModule mower = emulated("10.10.10.18", MowerModule.class);
        tap(page, ViewIds.manual_test);
        Fragment check = find(controller.get().getSupportFragmentManager(), "MowerManualCheckFragment");
        check.requireView().findViewById(ViewIds.mode_mower).findViewById(ViewIds.cb_switch).performClick();
        check.requireView().findViewById(ViewIds.start).performClick();
        StandIn.idleUntil(() -> mower.workMode == 1 && mower.controlMode == 1);
        assertEquals(1, mower.workMode);
    }

    @Test
    public void modulePageListsTheSpreadersUnits() throws Exception {
        DetailFragmentModule page = openDetailPage("10.10.10.16", 25, DetailFragmentModule.class);
        ((cn.bingoogolapple.refreshlayout.BGARefreshLayout) page.requireView().findViewById(ViewIds.refresh_layout)).beginRefreshing();
        StandIn.idleUntil(() -> page.getAdapter().getItemCount() > 0);
        int row = 0;
        while (page.getAdapter().getItem(row).type != 25) row++;
        RecyclerView list = page.requireView().findViewById(ViewIds.rv_modules);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        StandIn.idleUntil(() -> page.getChildFragmentManager().findFragmentByTag("ModuleInfo") != null);
        // the module rows, then the spreader's separators and transports
        assertEquals(8, ((app.ugv.dialog.apn.ModuleInfoDialog) page.getChildFragmentManager().findFragmentByTag("ModuleInfo")).getListContainer().getChildCount());
    }

    @Test
    public void powerMonitorPageShowsTheFuseBox() throws Exception {
        DetailFragmentPowerMonitor page = openDetailPage("10.10.10.15", 26, DetailFragmentPowerMonitor.class);
        TextSaoItem voltage = page.requireView().findViewById(ViewIds.item_fuse_box_voltage);
        StandIn.idleUntil(() -> "48.5v".contentEquals(voltage.getText()));
        assertEquals("48.5v", voltage.getText().toString());
    }

    @Test
    public void xLinkPageShowsTheSimsNetworkAndSetsItsApn() throws Exception {
        DetailFragmentXLink page = openDetailPage("10.10.10.15", 5, DetailFragmentXLink.class);
        Hdls2Handler link = emulated("10.10.10.15", Hdls2Handler.class);
        TextSaoItem sim = page.requireView().findViewById(ViewIds.item_link_network1);
        String network = page.getString(StringResources.r_ugv_device_china_mobile) + " 4G";
        StandIn.idleUntil(() -> network.contentEquals(sim.getText()));
        assertEquals(network, sim.getText().toString());

        // the SIM's details, then its APN: read from the vehicle, changed and sent back
        sim.findViewById(ViewIds.ctn_item).performClick();
        StandIn.idleUntil(() -> page.getParentFragmentManager().findFragmentByTag("DIALOG") != null);
        Fragment details = page.getParentFragmentManager().findFragmentByTag("DIALOG");
        details.requireView().findViewById(ViewIds.apn_details).findViewById(ViewIds.ctn_item).performClick();
        StandIn.idleUntil(() -> details.getChildFragmentManager().findFragmentByTag("DIALOG") != null);
        Fragment apn = details.getChildFragmentManager().findFragmentByTag("DIALOG");
        EditText field = apn.requireView().findViewById(ViewIds.et_apn);
        StandIn.idleUntil(() -> "cmnet".contentEquals(field.getText()));
        assertEquals("cmnet", field.getText().toString());
        field.setText("cmiot");
        apn.requireView().findViewById(ViewIds.btn_ok).performClick();
        StandIn.idleUntil(() -> "cmiot".equals(link.apns[0][0]));
        assertEquals("cmiot", link.apns[0][0]);
    }

    /** Answers the safety prompt that turning a cannon on asks for. */
    private void confirmSafetyPrompt() throws InterruptedException {
        StandIn.idleUntil(() -> find(controller.get().getSupportFragmentManager(), "YesNoDialog") != null);
        find(controller.get().getSupportFragmentManager(), "YesNoDialog").requireView().findViewById(ViewIds.btn_yes).performClick();
    }

    @Test
    public void sprayPagesPumpCalibrationCalibratesTheChosenPump() throws Exception {
        DetailFragmentSpray page = openDetailPage("10.10.10.15", 10, DetailFragmentSpray.class);
        CannonModule cannon = emulated("10.10.10.15", CannonModule.class);
        tap(page, ViewIds.item_pump_calibration);
        FragmentManager steps = page.getParentFragmentManager().findFragmentByTag("").getChildFragmentManager();
        // prepare, then the sample step (M2's box asks for pump channel 0 at the default 8000 rpm), then calibrate
        steps.findFragmentByTag("SprayCalibrationFragment").requireView().findViewById(ViewIds.btn_next).performClick();
        StandIn.idleUntil(() -> steps.findFragmentByTag("SprayCalibrationStep2Fragment") != null);
        Fragment sample = steps.findFragmentByTag("SprayCalibrationStep2Fragment");
        sample.requireView().findViewById(ViewIds.cb_m2).performClick();
        sample.requireView().findViewById(ViewIds.btn_next).performClick();
        StandIn.idleUntil(() -> steps.findFragmentByTag("CannonCalibrationStep3Fragment") != null
                && !steps.findFragmentByTag("CannonCalibrationStep3Fragment").getChildFragmentManager().getFragments().isEmpty());
        CalibrationResultFragment result = (CalibrationResultFragment) steps.findFragmentByTag("CannonCalibrationStep3Fragment").getChildFragmentManager().getFragments().get(0);
        assertEquals(page.getString(StringResources.r_ugv_info_spray_calibration_success), result.message);
        assertEquals(0, cannon.calibrationChannel);
        assertEquals(8000, cannon.calibrationSpeed);
    }

    @Test
    public void cannonParametersTurnTheCannonOnWithItsManualConfigAfterTheSafetyPrompt() throws Exception {
        DetailFragmentSpray page = openDetailPage("10.10.10.15", 10, DetailFragmentSpray.class);
        CannonModule cannon = emulated("10.10.10.15", CannonModule.class);
        tap(page, ViewIds.item_cannon_param);
        page.getParentFragmentManager().findFragmentByTag("").requireView().findViewById(ViewIds.btn_cannon_turn_on_switch).performClick();
        confirmSafetyPrompt();
        StandIn.idleUntil(() -> cannon.sprayMode == 1 && cannon.yaw[1][0] == 900);
        // sprays with the dialog's config: both cannons held at its 90 degrees of yaw
        assertEquals(1, cannon.sprayMode);
        assertEquals(900, cannon.yaw[0][0]);
        assertEquals(900, cannon.yaw[1][1]);
    }

    @Test
    public void gimbalCheckSweepsBothCannonsAcrossTheYawRange() throws Exception {
        DetailFragmentSpray page = openDetailPage("10.10.10.15", 10, DetailFragmentSpray.class);
        CannonModule cannon = emulated("10.10.10.15", CannonModule.class);
        tap(page, ViewIds.item_cannon_test);
        View gimbal = page.getParentFragmentManager().findFragmentByTag("").requireView();
        gimbal.findViewById(ViewIds.cb_cannon_gimbal_yaw_swing_control).performClick();
        gimbal.findViewById(ViewIds.btn_cannon_turn_on_switch).performClick();
        confirmSafetyPrompt();
        StandIn.idleUntil(() -> cannon.sprayMode == 1 && cannon.yaw[1][1] == 2700);
        // both cannons, 0 to 270 degrees in tenths
        assertEquals(1, cannon.sprayMode);
        assertEquals(0, cannon.yaw[0][0]);
        assertEquals(2700, cannon.yaw[0][1]);
        assertEquals(2700, cannon.yaw[1][1]);
    }

    @Test
    public void xLinkPagesQualityChartDrawsTheLinkLevelsOfTheVehiclesAnswers() throws Exception {
        DetailFragmentXLink page = openDetailPage("10.10.10.15", 5, DetailFragmentXLink.class);
        android.view.ViewGroup chart = page.requireView().findViewById(R.id.chart_dt);
        XYSeries series = ((GraphicalView) chart.getChildAt(0)).getChart().getDataset().getSeriesAt(0);
        boolean[] full = new boolean[1];
        StandIn.idleUntil(() -> {
            for (int i = 0; i < series.getItemCount(); i++) full[0] |= series.getY(i) == 20;
            return full[0];
        });
        // the level climbs by 5 with each answered poll, up to 20
        assertTrue(full[0]);
        assertEquals(1, chart.getChildCount());
    }

    @Test
    public void gnssPagesLocalBaseSearchFindsTheEmulatedStationOnTheMeshAndSetsTheVehicleToIt() throws Exception {
        app.drone.sim.GnssHandler gnss = emulated("10.10.10.15", app.drone.sim.GnssHandler.class);
        gnss.heightFlag = 1; // the vehicle on a cloud station's corrections (7) before the search
        gnss.velocityScale = 7;
        DetailFragmentGNSS page = openDetailPage("10.10.10.15", 3, DetailFragmentGNSS.class);
        tap(page, ViewIds.item_btn_rtk_station);
        // the station menu's local entry: the search on the link finds the emulated base station and offers it
        Fragment menu = find(controller.get().getSupportFragmentManager(), "menu");
        RecyclerView items = menu.requireView().findViewById(ViewIds.xdk_rv_menu);
        items.measure(0, 0);
        items.layout(0, 0, 1000, 1000);
        items.findViewHolderForAdapterPosition(1).itemView.performClick();
        StandIn.idleUntil(() -> find(controller.get().getSupportFragmentManager(), "YesNoDialog") != null);
        find(controller.get().getSupportFragmentManager(), "YesNoDialog").requireView().findViewById(ViewIds.btn_yes).performClick();
        // yes sets the vehicle to both correction sources, station 0
        StandIn.idleUntil(() -> gnss.heightFlag == 3);
        assertEquals(0, gnss.velocityScale);
    }
}
