package com.ralranix.agri.operation.uav.p.component.uav.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.device.module.ModuleInfo;
import app.geo.coordinates.ResourceUtils;
import app.protocol.network.SocketConfig;
import app.uav.model.Uav;
import app.uav.motorcheck.MotorCheckFragment;
import app.uav.motorcheck.SamplingResultListener;
import app.uav.resource.ResourceIds;
import app.uav.resource.StringResources;

import app.uav.status.DeviceStatusUpdater;

import com.ralranix.agri.operation.manager.SessionManager;
import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.session.protocol.fc.model.BatteryStatus;
import com.ralranix.agri.operation.session.protocol.fc.model.SlamDataResult;
import app.units.AltitudeFormatter;
import com.ralranix.agri.operation.uav.p.component.uav.detail.battery.DetailFragmentBattery;
import com.ralranix.agri.operation.uav.p.component.uav.detail.senses.DetailFragmentSenses;
import com.ralranix.agri.operation.uav.p.component.uav.detail.spread.DetailFragmentSpread;
import com.xa.kit.widget.item.TextSaoItem;
import com.xa.xdk.emu.core.AppEmulatorManagerTest;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.common.ResUtils;
import app.uav.detail.fragment.RouteOptionFragment;
import app.geo.coordinates.kit.KitUtil;
import app.geo.coordinates.manager.ConfigManager;
import android.content.Context;
import app.map.adapter.MapWidget;
import app.map.core.MapController;
import app.map.overlay.location.LocationMarkerOverlay;
import app.map.overlay.location.LocationProviderImpl;
import app.map.overlay.location.OrientationSensor;
import app.map.overlay3.StationLayer;
import app.uav.map.overlay.UavMapOverlay;
import app.uav.resource.DrawableIds;
import com.ralranix.agri.operation.session.protocol.fc.model.RTKStatusResult;
import com.ralranix.agri.operation.session.protocol.fc.model.SetRTKConfigData;
import map.factory.MapFactory;
import map.factory.MapFactoryHolder;
import map.view.AreaMapView;
import map.view.MapClearable;
import com.ralranix.agri.operation.uav.p.component.uav.detail.gnss.CloudStationDialog;
import com.ralranix.agri.operation.uav.p.component.uav.detail.gnss.DetailFragmentGNSS;
import com.ralranix.agri.operation.uav.p.component.uav.detail.module.DetailFragmentModule;
import com.ralranix.agri.operation.uav.p.component.uav.detail.module.MaxHeightDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;
import com.ralranix.agri.base.widget.dialog.YesNoDialog;
import org.robolectric.shadows.ShadowToast;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uav.session.helper.SessionHelper;
import uav.session.task.ModuleScanTask;

/**
 * Pieces of the UAV detail dialog against the emulated XP2020: the factory motor check samples its motor speeds (0x15)
 * and shows their averages; the battery page shows the battery status (0x14) that the aircraft reports; the spread page reports its spreader's problems; the senses page shows the sensors of the modules that it lists (terrain 22 in, x-sense 21 not) and an x-sense's obstacle distance; the GNSS page's
 * cloud station dialog applies a station (RTK config, 0x02 of module 3), which the aircraft reports in its RTK status (0x17);
 * the route option sheet's switch sets the obstacle avoidance (0x2e), which the aircraft accepts.
 */
@RunWith(RobolectricTestRunner.class)
public class UavDetailPagesTest {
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
    public void samplingShowsTheMotorAveragesAndItsVerdict() throws Exception {
        Uav uav = new Uav();
        uav.setHomePoint(new SocketConfig("10.99.99.1"));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ResourceUtils.resources = activity.getResources(); // as the UAV module handler sets them
        ResourceUtils.contextRef = new WeakReference<>(activity);
        MotorCheckFragment check = new MotorCheckFragment();
        check.sessionHandle = uav;
        check.show(activity.getSupportFragmentManager(), "motor");
        shadowOf(Looper.getMainLooper()).idle();

        // the button's task, as it starts it, over one second
        check.getCachedView(ResourceIds.btn_check).performClick();
        MotorCheckFragment.SamplingTask task = check.samplingTask;
        task.cancel();
        AppEmulatorManagerTest.await(() -> !task.isRunning());
        assertEquals("取消检测", ((TextView) check.getCachedView(ResourceIds.tv_status)).getText().toString());

        MotorCheckFragment.SamplingTask shortTask = new MotorCheckFragment.SamplingTask();
        shortTask.sessionHandle = uav;
        shortTask.durationSeconds = 1;
        shortTask.resultCallback = new SamplingResultListener<>(check);
        shortTask.start();
        AppEmulatorManagerTest.await(() -> "检测完毕".equals(((TextView) check.getCachedView(ResourceIds.tv_status)).getText().toString()));
        // the emulated motors stand still: every reading is the same, so one sample is kept
        assertEquals("1", ((TextView) check.getCachedView(ResourceIds.tv_sample_count)).getText().toString());
        assertEquals("0", ((TextView) check.getCachedView(ResourceIds.tv_m1_pwm_avg)).getText().toString());
        assertEquals("采样数量不足，请重新检测", ((TextView) check.getCachedView(ResourceIds.tv_result)).getText().toString());
    }

    @Test
    public void pageShowsTheSensorsThatTheAircraftCarries() throws Exception {
        Uav uav = scannedUav();

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DetailFragmentSenses page = new DetailFragmentSenses();
        page.setUav(uav);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        View view = page.requireView();
        assertTrue(view.findViewById(ResourceIds.item_terrain_status).isEnabled());
        assertTrue(view.findViewById(ResourceIds.item_terrain_led).isEnabled());
        assertFalse(view.findViewById(ResourceIds.item_xsense_status).isEnabled());
        assertEquals(View.GONE, view.findViewById(ResourceIds.group_xsense).getVisibility());
        // no radar module in the list: its rows stay hidden
        assertEquals(View.GONE, ((TextSaoItem) view.findViewById(ResourceIds.item_radar_front)).getVisibility());
    }

    @Test
    public void sensesPageShowsTheXSenseObstacleDistance() throws Exception {
        Uav uav = new Uav();
        uav.setHomePoint(new SocketConfig("10.99.99.1"));
        ModuleInfo xsense = new ModuleInfo();
        xsense.type = 21;
        uav.deviceInfo.setPoints(Collections.singletonList(xsense));
        // the slam data as the data looper stores it: 5.5 m to the nearest obstacle
        SlamDataResult slam = new SlamDataResult();
        slam.ObstacleDistance = 55;
        uav.xSenseData.update(slam);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ResUtils.resources = activity.getResources();
        DetailFragmentSenses page = new DetailFragmentSenses();
        page.setUav(uav);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(AltitudeFormatter.format(5.5), ((TextSaoItem) page.requireView().findViewById(ResourceIds.item_xsense_distance)).getText().toString());
    }

    @Test
    public void batteryPageShowsTheReportedBattery() throws Exception {
        Uav uav = new Uav();
        uav.setHomePoint(new SocketConfig("10.99.99.1"));
        // as the telemetry poller reads it
        BatteryStatus status = (BatteryStatus) SessionHelper.currentSession()
                .newRequest(CommandManager.instance.getFcCommand().getBatteryStatus())
                .setTimeout(2000L).setTarget(uav.getCurrentPoint()).retry(3).execute().getResult();
        DeviceStatusUpdater.updateBattery(status, uav);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ResourceUtils.resources = activity.getResources();
        ResourceUtils.contextRef = new WeakReference<>(activity);
        DetailFragmentBattery page = new DetailFragmentBattery();
        page.setUav(uav);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        View view = page.requireView();
        // the emulated battery is a 12620Q with twelve cells of 4.12 V
        assertEquals("B12620Q", ((TextSaoItem) view.findViewById(ResourceIds.item_model)).getText().toString());
        assertEquals(12, uav.getTelemetry().getModelSeries());
        assertEquals(View.GONE, view.findViewById(ResourceIds.item_unlock).getVisibility());
    }

    @Test
    public void spreadPageReportsAnOutdatedSpreader() throws Exception {
        Uav uav = new Uav();
        uav.setHomePoint(new SocketConfig("10.99.99.1"));
        ModuleInfo spreader = new ModuleInfo();
        spreader.type = 25; // firmware 0.0.0, below the 1.5.8 that the page asks for
        uav.deviceInfo.setPoints(Collections.singletonList(spreader));

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ResourceUtils.contextRef = new WeakReference<>(activity);
        DetailFragmentSpread page = new DetailFragmentSpread();
        page.setUav(uav);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        View error = page.requireView().findViewById(ResourceIds.layout_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertTrue(((TextView) error.findViewById(ResourceIds.tv_message)).getText().toString()
                .contains(activity.getString(StringResources.p_uav_0228_14)));
    }

    @Test
    public void cloudStationIsAppliedToTheAircraft() throws Exception {
        Uav uav = new Uav();
        uav.setHomePoint(new SocketConfig("10.99.99.1"));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ResUtils.resources = activity.getResources(); // as the Application and the UAV module handler set them
        ResourceUtils.resources = activity.getResources();
        ResourceUtils.contextRef = new WeakReference<>(activity);
        KitUtil.preDeploy(app);
        MapFactoryHolder.factory = new StationMaps();
        if (ConfigManager.instance == null) ConfigManager.instance = new ConfigManager(app); // as the UAV module handler does

        DetailFragmentGNSS page = new DetailFragmentGNSS();
        page.setUav(uav);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        page.setNeedsStationRefresh(false);

        // as the page's first menu entry opens it, with the page's callback
        CloudStationDialog dialog = new CloudStationDialog();
        dialog.uav = uav;
        dialog.setCallback(() -> page.setNeedsStationRefresh(true));
        dialog.show(activity.getSupportFragmentManager(), "DIALOG");
        shadowOf(Looper.getMainLooper()).idle();

        CloudStationDialog.Companion.applyStation(dialog, "dev-1", 123, null, null);
        AppEmulatorManagerTest.await(page::getNeedsStationRefresh);
        AppEmulatorManagerTest.await(() -> !dialog.isAdded());

        RTKStatusResult status = (RTKStatusResult) SessionHelper.currentSession()
                .newRequest(CommandManager.instance.getGpsCommand().getRtkStatus())
                .setTimeout(500L).setTarget(uav.getCurrentPoint()).retry(3).execute().getResult();
        assertEquals(123, status.StationID);
        assertEquals(SetRTKConfigData.FLAGS_NET, status.RTKMask);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void routeOptionSwitchSetsTheObstacleAvoidance() throws Exception {
        Uav uav = new Uav();
        uav.setHomePoint(new SocketConfig("10.99.99.1"));
        uav.getSensor(1).setOutputOn(true);
        KitUtil.preDeploy(app);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RouteOptionFragment sheet = new RouteOptionFragment();
        sheet.setUav(uav);
        sheet.show(activity.getSupportFragmentManager(), "info");
        shadowOf(Looper.getMainLooper()).idle();

        sheet.autoAvoidView.switchView.performClick();
        assertFalse(sheet.canUpdate.get());
        // the switch comes back once the aircraft has taken the setting
        AppEmulatorManagerTest.await(() -> sheet.canUpdate.get() && sheet.lastToggleTime > 0);
    }

    @Test
    public void modulePageListsTheModulesThatTheAircraftReports() throws Exception {
        Uav uav = new Uav();
        uav.setHomePoint(new SocketConfig("10.99.99.1"));
        uav.setSn("771100000001");
        uav.getSensor(1).setOutputOn(true);
        KitUtil.preDeploy(app);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ResUtils.resources = activity.getResources(); // as the Application and the UAV module handler set them
        ResourceUtils.resources = activity.getResources();
        ResourceUtils.contextRef = new WeakReference<>(activity);

        DetailFragmentModule page = new DetailFragmentModule();
        page.setUav(uav);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // the page pulls the list down as it resumes: the modules that the aircraft reports, sorted by type
        RecyclerView list = page.requireView().findViewById(ResourceIds.rv_modules);
        AppEmulatorManagerTest.await(() -> list.getAdapter().getItemCount() > 0);
        DetailFragmentModule.ModuleAdapter adapter = (DetailFragmentModule.ModuleAdapter) list.getAdapter();
        assertEquals(1, adapter.getItem(0).type);
        assertEquals(uav.deviceInfo.findPointByType(1).firmwareVersion, adapter.getItem(0).firmwareVersion);
    }

    @Test
    public void insCalibrationFromTheModulePageReportsTheAircraftsStatus() throws Exception {
        Uav uav = new Uav();
        uav.setHomePoint(new SocketConfig("10.99.99.1")); // on the ground
        KitUtil.preDeploy(app);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ResUtils.resources = activity.getResources();
        ResourceUtils.resources = activity.getResources();
        ResourceUtils.contextRef = new WeakReference<>(activity);
        DetailFragmentModule page = new DetailFragmentModule();
        page.setUav(uav);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // calibrate, yes: the start (0x31, 2) and then its status (0x31, 3), which the aircraft reports as calibrated
        View calibrate = page.requireView().findViewById(ResourceIds.btn_calibration);
        assertTrue(calibrate.isShown() && calibrate.isEnabled());
        calibrate.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        YesNoDialog confirm = null;
        for (Fragment shown : activity.getSupportFragmentManager().getFragments()) {
            if (shown instanceof YesNoDialog) confirm = (YesNoDialog) shown;
        }
        confirm.requireView().findViewById(ResourceIds.btn_yes).performClick();
        AppEmulatorManagerTest.await(() -> "校准成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void maxHeightDialogWritesTheLimitAndCloses() throws Exception {
        Uav uav = new Uav();
        uav.setHomePoint(new SocketConfig("10.99.99.1"));
        KitUtil.preDeploy(app);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MaxHeightDialog dialog = new MaxHeightDialog();
        dialog.uav = uav;
        dialog.show(activity.getSupportFragmentManager(), "DIALOG");
        shadowOf(Looper.getMainLooper()).idle();

        // 30 m needs no second yes: the limit goes to config 0x164, and the dialog closes once the aircraft takes it
        dialog.requireView().findViewById(ResourceIds.btn_yes).performClick();
        AppEmulatorManagerTest.await(() -> !dialog.isAdded());
    }

    @Test
    public void detailDialogBuildsThePagesOfTheModulesThatTheAircraftReports() throws Exception {
        Uav uav = scannedUav();
        uav.setName("XP-1");
        KitUtil.preDeploy(app);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ResUtils.resources = activity.getResources();
        ResourceUtils.resources = activity.getResources();
        ResourceUtils.contextRef = new WeakReference<>(activity);
        MapFactoryHolder.factory = new StationMaps();
        if (ConfigManager.instance == null) ConfigManager.instance = new ConfigManager(app);

        // as the control board's detail button opens it
        DetailDialog dialog = new DetailDialog();
        dialog.setUavModel(uav);
        dialog.show(activity.getSupportFragmentManager(), "dialog");
        shadowOf(Looper.getMainLooper()).idle();

        List<Class<?>> pages = new java.util.ArrayList<>();
        for (androidx.fragment.app.Fragment page : dialog.getFragments()) pages.add(page.getClass());
        assertEquals(DetailFragmentModule.class, pages.get(0));
        assertEquals(DetailFragmentGNSS.class, pages.get(1));
        assertEquals(DetailFragmentBattery.class, pages.get(2));
        assertTrue(pages.contains(DetailFragmentSenses.class));
        assertTrue(pages.contains(com.ralranix.agri.operation.uav.p.component.uav.detail.spray.DetailFragmentSpray.class));
        assertEquals(uav.deviceInfo.hasPointOfType(25), pages.contains(DetailFragmentSpread.class));
        android.view.ViewGroup tabStrip = (android.view.ViewGroup) ((android.view.ViewGroup) dialog.requireView().findViewById(ResourceIds.tabs)).getChildAt(0);
        assertEquals(pages.size(), tabStrip.getChildCount());

        org.greenrobot.eventbus.EventBus.getDefault().post(new com.ralranix.agri.operation.uav.p.base.event.UIUpdateEvent(0));
        assertEquals("XP-1", ((TextView) dialog.requireView().findViewById(ResourceIds.tv_title)).getText().toString());
        dialog.requireView().findViewById(ResourceIds.btn_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }

    @Test
    public void sensesPageEnablesTheTerrainRowsOnceTheScanReadsTheSensor() throws Exception {
        // the details open on the linked aircraft before the module scan has read its modules
        Uav uav = new Uav();
        uav.setHomePoint(new SocketConfig("10.99.99.1"));
        uav.getSensor(1).setOutputOn(true);
        KitUtil.preDeploy(app);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ResUtils.resources = activity.getResources();
        ResourceUtils.resources = activity.getResources();
        ResourceUtils.contextRef = new WeakReference<>(activity);
        MapFactoryHolder.factory = new StationMaps();
        if (ConfigManager.instance == null) ConfigManager.instance = new ConfigManager(app);
        DetailDialog dialog = new DetailDialog();
        dialog.setUavModel(uav);
        dialog.show(activity.getSupportFragmentManager(), "dialog");
        shadowOf(Looper.getMainLooper()).idle();
        int tab = 0;
        while (!(dialog.getFragments().get(tab) instanceof DetailFragmentSenses)) tab++;
        View tabView = ((android.view.ViewGroup) ((android.view.ViewGroup) dialog.requireView().findViewById(ResourceIds.tabs)).getChildAt(0)).getChildAt(tab);
        assertTrue(tabView.isShown() && tabView.isEnabled());
        tabView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View terrain = dialog.getFragments().get(tab).requireView().findViewById(ResourceIds.item_terrain_status);
        assertFalse(terrain.isEnabled());

        // the scan stores the terrain sensor (22), and the next update refreshes the page
        uav.deviceInfo.setPoints(scannedUav().deviceInfo.getAll());
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.ralranix.agri.operation.uav.p.base.event.UIUpdateEvent(0));
        assertTrue(terrain.isEnabled());
        dialog.requireView().findViewById(ResourceIds.btn_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The emulated XP2020, linked, with the modules that it reports as the module scan stores them. */
    public static Uav scannedUav() throws Exception {
        Uav uav = new Uav();
        uav.setHomePoint(new SocketConfig("10.99.99.1"));
        uav.setSn("771100000001");
        uav.getSensor(1).setOutputOn(true);
        AtomicReference<Object> scanned = new AtomicReference<>();
        new ModuleScanTask(uav).onSuccess(modules -> { scanned.set(modules); return kotlin.Unit.INSTANCE; }).start();
        AppEmulatorManagerTest.await(() -> scanned.get() != null);
        @SuppressWarnings("unchecked") List<ModuleInfo> modules = (List<ModuleInfo>) scanned.get();
        uav.deviceInfo.setPoints(modules);
        return uav;
    }

    /** The overlays that the station dialogs ask for, as the program's overlay factory (left out) makes them. */
    static final class StationMaps implements MapFactory {
        @Override public MapController createMapView(Context context) { return new MapWidget(context); }

        @SuppressWarnings("unchecked")
        @Override public <T extends app.map.overlay7.TileOverlay> T createPresenter(MapController map, Class<T> cls, Object payload) {
            Context c = KitUtil.application;
            if (cls == AreaMapView.class) return (T) new UavMapOverlay(c, DrawableIds.p_uav_map_ic_uav_1, DrawableIds.p_uav_ic_uav_offline);
            if (cls == MapClearable.class) return (T) new LocationMarkerOverlay(c, new OrientationSensor(c), new LocationProviderImpl(c));
            return (T) new StationLayer();
        }
    }
}
