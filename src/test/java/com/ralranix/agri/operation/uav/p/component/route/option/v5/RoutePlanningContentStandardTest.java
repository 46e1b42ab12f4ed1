package com.ralranix.agri.operation.uav.p.component.route.option.v5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.device.control.DeviceRegistry;
import app.field.FieldData;
import app.geo.coordinates.ResourceUtils;
import app.geo.coordinates.manager.ConfigManager;
import app.geo.coordinates.toast.ToastUtil;
import app.geo2.GeoProjection;
import app.map.core.MapController;
import app.map.overlay3.DirectionArrowOverlay;
import app.map.overlay7.TileOverlay;
import app.route.build.StandardRouteBuilderTest;
import app.map.overlay.route.RouteOverlay;
import app.protocol.network.SocketConfig;
import app.registry.ModuleRegistry;
import app.rpc.RpcRequest;
import app.resources.ViewIds;
import app.uav.model.Uav;
import app.uav.option.StartOptionFragment;
import app.uav.status.DeviceStatusUpdater;

import com.ralranix.agri.operation.base.db.db.personal.PrivateDB;
import com.ralranix.agri.operation.core.field.FieldEnum;
import com.ralranix.agri.operation.manager.SessionManager;
import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.session.protocol.fc.model.FCDataResult;
import com.ralranix.agri.operation.session.util.JsonUtils;
import com.ralranix.agri.operation.ui.fragment.AppEmulatorFragmentTest;
import com.ralranix.agri.operation.uav.p.R;
import com.ralranix.agri.operation.uav.p.base.db.db.record.RouteRecordDatabase;
import com.ralranix.agri.operation.uav.p.component.route.model.StandardRoute;
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint;
import com.ralranix.agri.operation.uav.p.component.route.model.build.RouteProject;
import com.ralranix.agri.operation.uav.p.component.route.upload.v5.RouteStarterConfirmDialog;
import com.ralranix.agri.operation.uav.p.component.uav.UavDataLooper;
import com.ralranix.agri.operation.uav.p.view.SeekBarAdvancedView;
import com.ralranix.agri.operation.ugv.r.common.widget.RouteOptionItemView;
import com.xa.xdk.emu.core.AppEmulatorManager;
import com.xa.xdk.emu.core.AppEmulatorManagerTest;
import com.xaircraft.support.geo.LatLng;

import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import map.factory.MapFactory;
import map.factory.MapFactoryHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uav.route.upload.WayPointUploader;
import uav.session.helper.SessionHelper;
import uav.session.task.ModuleScanTask;

// The standard planning panel over a planned land: it builds the route over the land's reference
// lines when it opens, rebuilds it when its sheets (range, flight, spray width, start) change the options, and its
// upload button opens the start dialog, which sends the route to the aircraft (the emulated XP2020) past its checks.
@RunWith(RobolectricTestRunner.class)
public class RoutePlanningContentStandardTest {
    private static final SocketConfig XP2020 = new SocketConfig("10.99.99.1");
    private static final GeoProjection PJ = new GeoProjection(30.0, 120.0);
    private final Application app = RuntimeEnvironment.getApplication();
    private final SessionManager sessions = new SessionManager();

    @Before
    public void connect() throws Exception {
        AppEmulatorManagerTest.connect(app, sessions);
        if (ConfigManager.instance == null) {
            ConfigManager.instance = new ConfigManager(app);
        }
        ResourceUtils.resources = app.getResources(); // as the UAV module handler sets them
        ResourceUtils.contextRef = new WeakReference<>(app);
        ToastUtil.application = app;
        PrivateDB.DbFactory.createDatabase(app, "Account", "User1");
        RouteRecordDatabase.open(app, "User1");
    }

    @After
    public void release() throws Exception {
        RpcRequest rpc = new RpcRequest(); // the emulator panel's reset puts the aircraft back on the ground
        rpc.target = XP2020.toString();
        rpc.method = "uav_reset";
        AppEmulatorManager.INSTANCE.sendRpc(JsonUtils.getGson().toJson(rpc));
        RouteRecordDatabase.instance.close();
        AppEmulatorManagerTest.release(app, sessions);
    }

    private static int workPoints(RouteProject project) {
        int work = 0;
        for (WayPoint point : project.getRoute().getWayPoints()) {
            if (point.isRefType(WayPoint.Companion.getREF_TYPE_FLAG_WORK())) work++;
        }
        return work;
    }

    private static void awaitMain(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the panel builds 300 ms after a change
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private final Uav uav = new Uav();
    private final RouteProject project = new RouteProject();
    private AppEmulatorFragmentTest.Host host;

    // as the planning fragment opens the panel for a standard land, over its route layer; it builds the route
    private RoutePlanningContentStandard open() throws InterruptedException {
        FieldData land = StandardRouteBuilderTest.plannedLand();
        land.name = "land-1";
        land.fieldType = FieldEnum.STANDER.getType();
        land.workArea.sprayWidth = 5.0;
        uav.setHomePoint(XP2020);
        LatLng home = PJ.toGeo(0, -10);
        uav.getFlightMode().latitude = home.getLatitude();
        uav.getFlightMode().longitude = home.getLongitude();
        project.setType(1);
        project.setUav(uav);
        project.setOption(new StandardRoute.Option());
        project.getLands().add(land);
        ((StandardRoute.Option) project.getOption()).sprayEnabled = false;
        host = Robolectric.buildActivity(AppEmulatorFragmentTest.Host.class).setup().get();
        host.getSession().getOverlayManager().add(new RouteOverlay(), "DataMapView");
        RoutePlanningContentStandard content = new RoutePlanningContentStandard();
        content.project = project;
        MapFactoryHolder.factory = new MapFactory() { // as the UAV module handler sets it: the sheets' map layers
            @Override public MapController createMapView(android.content.Context context) { return null; }

            @SuppressWarnings("unchecked")
            @Override public <T extends TileOverlay> T createPresenter(MapController map, Class<T> cls, Object payload) {
                return (T) new DirectionArrowOverlay(map);
            }
        };
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content + 1, content).commitNow();
        awaitMain(() -> content.requireView().findViewById(R.id.btn_upload).isEnabled());
        return content;
    }

    private static void stepUp(View sheet, int seekBarId) {
        sheet.findViewById(seekBarId).findViewById(ViewIds.btn_seekbar_advanced_right).performClick();
    }

    @Test
    public void openingBuildsTheRouteTheRangeSheetNarrowsItAndUploadStartsItPastItsChecks() throws Exception {
        RoutePlanningContentStandard content = open();
        assertEquals("land-1", project.getRoute().getLandUid());
        assertEquals(8, workPoints(project)); // both ends of the four lines (the saved range 1-4)

        // the range row opens the range sheet; its end arrow takes the last line off
        content.requireView().findViewById(R.id.btn_route_work).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment range = host.getSupportFragmentManager().findFragmentById(ViewIds.ctr_range_content);
        range.requireView().findViewById(ViewIds.btn_end_left).performClick();
        awaitMain(() -> workPoints(project) == 6);

        // Upload opens the start dialog; its checks stop the start while the aircraft's modules are unknown
        content.requireView().findViewById(R.id.btn_upload).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RouteStarterConfirmDialog dialog = (RouteStarterConfirmDialog)
                content.getChildFragmentManager().findFragmentByTag("RouteStarterConfirmDialog");
        dialog.requireView().findViewById(R.id.btn_start).performClick();
        String failed = ((TextView) dialog.requireView().findViewById(R.id.tv_check)).getText().toString();
        assertFalse(failed.isEmpty());
        assertFalse(RouteStarterConfirmDialog.getProgressFragment(dialog).isAdded());

        // the aircraft's modules as the data looper scans them, its battery as it reads it (0x14), its GNSS fix
        uav.deviceInfo.setPoints(ModuleScanTask.Companion.scanModules(sessions.getCurrentTask(), XP2020, uav, 3, 400L));
        DeviceStatusUpdater.updateBattery(sessions.getCurrentTask().newRequest(CommandManager.INSTANCE.getFcCommand().getBatteryStatus())
                .to(XP2020).timeout(500).retries(3).send().result(), uav);
        uav.getFlightMode().fixMode = 6;
        uav.getFlightMode().satelliteNumber = 21;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200)); // the GNSS conditions hold for a second
        dialog.requireView().findViewById(R.id.btn_start).performClick();
        assertEquals("", ((TextView) dialog.requireView().findViewById(R.id.tv_check)).getText().toString());
        AppEmulatorManagerTest.await(() -> !SessionHelper.busy.get());
        WayPoint first = project.getRoute().getWayPoints().get(0);
        WayPoint stored = new WayPointUploader().fetchWayPoint(SessionHelper.currentSession(), XP2020, 0);
        assertEquals(first.getLatitude(), stored.getLatitude(), 1e-7);
        // and starts it: the aircraft leaves the ground
        FCDataResult data = sessions.getCurrentTask().newRequest(CommandManager.INSTANCE.getFcCommand().getFcData())
                .to(XP2020).timeout(500).retries(3).send().result();
        assertTrue(data.FlightStatus > 1);
    }

    @Test
    public void flightAndSprayWidthSheetsRebuildTheRouteAndTheDosageRowMatchesTheSpraySheet() throws Exception {
        RoutePlanningContentStandard content = open();
        StandardRoute.Option option = (StandardRoute.Option) project.getOption();
        double speed = option.speed;
        content.requireView().findViewById(R.id.tv_speed).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View flight = content.getChildFragmentManager().findFragmentByTag("StandardRouteOptionDialogFlight").requireView();
        stepUp(flight, ViewIds.sb_speed);
        awaitMain(() -> ((StandardRoute.Option) project.getRoute().getOption()).speed > speed);

        content.requireView().findViewById(R.id.tv_summary_spray_width).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View width = content.getChildFragmentManager().findFragmentByTag("SprayWidthOptionFragment").requireView();
        stepUp(width, ViewIds.sb_spray_width);
        assertEquals(5.1, option.sprayWidth, 1e-9);
        awaitMain(() -> ((StandardRoute.Option) project.getRoute().getOption()).sprayWidth == 5.1);

        content.requireView().findViewById(R.id.tv_dosage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View spray = content.getChildFragmentManager().findFragmentByTag("StandardSprayOptionFragment").requireView();
        SeekBarAdvancedView dosage = spray.findViewById(ViewIds.sb_dosage);
        // the spray sheet opens on the dosage that the row shows (to its slider's step), in the same unit
        String row = ((RouteOptionItemView) content.requireView().findViewById(R.id.tv_dosage)).valueView.getText().toString();
        assertEquals(Double.parseDouble(row), dosage.getValue(), dosage.step);
    }

    @Test
    public void startSheetOpensWithTheAircraftsHeightLimitAndChangesTheRoute() throws Exception {
        // the data looper reads the aircraft's limits (its config at 0x160) while it is on the ground
        DeviceRegistry devices = new DeviceRegistry();
        uav.setId("xp2020");
        uav.setOnline(true);
        uav.setHomePoint(XP2020);
        devices.devices.put(uav.getId(), uav);
        ModuleRegistry.register("DeviceManager", devices);
        UavDataLooper looper = new UavDataLooper();
        looper.setLooperThread(new Thread(looper.getLooperRunnable()));
        looper.getLooperThread().start();
        AppEmulatorManagerTest.await(() -> uav.getCommandStatus().enabled);
        looper.setRunning(false);
        looper.getLooperThread().interrupt();
        looper.getLooperThread().join(1000);
        assertEquals(30, uav.getCommandStatus().maxHeight);

        RoutePlanningContentStandard content = open();
        content.requireView().findViewById(ViewIds.btn_route_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        StartOptionFragment start = (StartOptionFragment) host.getSupportFragmentManager().findFragmentByTag("FG_ROUTE_OPTION");
        SeekBarAdvancedView height = start.requireView().findViewById(ViewIds.sb_height);
        assertEquals(30.0, height.getMax(), 1e-9);
        StandardRoute.Option option = (StandardRoute.Option) project.getOption();
        double before = option.start.height;
        stepUp(start.requireView(), ViewIds.sb_height);
        awaitMain(() -> ((StandardRoute.Option) project.getRoute().getOption()).start.height > before);
        start.requireView().findViewById(ViewIds.btn_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(start.isAdded());
    }
}
