package com.ralranix.agri.operation.uav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.DragEvent;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.config3.ConfigStore;
import app.drone.sim.GnssHandler;
import app.emu.uav2.UavEmulatorPrimary;
import app.emu.uav2.UavEmulatorSecondary;
import app.emu.uav2.UavEmulatorTertiary;
import app.data.contractland.ContractLandDao;
import app.device.monitor.Aircraft;
import app.field.FieldData;
import app.field2.FieldItem;
import app.geo2.GeoProjection;
import app.operation.home.callback.ContractSelectHandler;
import app.registry.ModuleRegistry;
import app.rc.detail.ui.RcDataHolder;
import app.rc.detail.ui.RcDetailDialog;
import app.rpc.RpcRequest;
import app.route.build.StandardRouteBuilderTest;
import app.takeoff.TakeoffFragment;
import app.uav.route.detail.RouteDetailTabsFragment;
import app.uav.model.Uav;
import app.uav.resource.ResourceIds;
import app.uav.resource.StringResources;

import com.google.gson.Gson;
import com.ralranix.agri.mapping.ui.activity.RoverDetailsTest;
import com.ralranix.agri.operation.db.OperationDataBase;
import com.ralranix.agri.operation.db.data.ContractLandData;
import com.ralranix.agri.operation.session.util.JsonUtils;
import com.ralranix.agri.operation.uav.p.R;
import com.ralranix.agri.operation.uav.p.component.route.RoutePlanningFragmentV2;
import com.ralranix.agri.operation.uav.p.base.map.osmdroid.overlay.route.SpiralRoutePlanningOverlay;
import com.ralranix.agri.operation.uav.p.base.map.osmdroid.overlay.route.VectorRoutePlanningOverlay;
import com.ralranix.agri.operation.uav.p.component.route.option.v5.RoutePlanningContentSpiral;
import com.ralranix.agri.operation.uav.p.component.route.option.v5.RoutePlanningContentStandard;
import com.ralranix.agri.operation.uav.p.component.route.option.v5.RoutePlanningContentVector;
import com.ralranix.agri.operation.uav.p.component.route.upload.v5.RouteStarterConfirmDialog;
import com.ralranix.agri.base.widget.dialog.YesNoDialog;
import com.ralranix.agri.operation.uav.p.component.uav.bottomsheet.InfoBottomSheetUavGNSS;
import com.ralranix.agri.operation.uav.p.component.uav.detail.battery.DetailFragmentBattery;
import com.ralranix.agri.operation.uav.p.component.uav.detail.gnss.CloudStationDialog;
import com.ralranix.agri.operation.uav.p.component.uav.detail.spread.DetailFragmentSpread;
import com.ralranix.agri.operation.uav.p.component.uav.detail.gnss.DetailFragmentGNSS;
import com.ralranix.agri.operation.uav.p.component.uav.mission.RouteRuntimeModifyFragment;
import com.ralranix.agri.operation.uav.p.ui.PUAVControlBoardFragment;
import com.ralranix.agri.operation.uav.p.view.SlideToUnlockView;
import com.ralranix.agri.operation.ui.activity.OperationHomeActivity;
import com.ralranix.agri.operation.ui.activity.OperationHomeActivityTest;
import com.ralranix.agri.operation.ui.activity.OperationModulesTest;
import com.ralranix.agri.operation.ui.fragment.NoFlyManagerFragment;
import com.ralranix.agri.common.config.NavConst;
import app.navigation.registry.NavigationRegistry;
import com.ralranix.cloud.agri.model.LandBean;
import com.ralranix.cloud.rtk.model.RTKStation;
import com.xa.kit.widget.item.TextSaoItem;
import com.xa.xdk.emu.core.AppEmulatorManager;
import com.xa.xdk.emu.device.rc.EmulatorRcACS2;
import app.ui.dialog.OkMessageDialog;
import com.xa.xdk.emu.device.uav.xp.module.FCModule;
import com.xaircraft.support.geo.LatLng;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

/**
 * The UAV operation as a user runs it from the home: logged in, the emulated XP2020 paired, the aircraft
 * dragged from the home's device strip onto a land of the chosen contract opens the route planning host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class UavOperationFromHomeTest {
    // 11 m north of where the emulator panel puts the emulated XP2020 (35.0, 100.0: no no-fly area near)
    private static final GeoProjection PJ = new GeoProjection(35.0001, 100.0);
    private ActivityController<OperationHomeActivity> controller;
    private OperationHomeActivity home;
    private Uav uav;

    @Before
    public void openHome() throws Exception {
        controller = OperationModulesTest.loginAndOpenHome();
        RoverDetailsTest.releaseEventBusMainPoster();
        home = controller.get();
        // the emulator panel's RPC moves the aircraft (its default place lies in a no-fly area that the home loads)
        RpcRequest rpc = new RpcRequest();
        rpc.target = "10.99.99.1";
        rpc.method = "uav_set_position";
        rpc.params.put("latitude", "35.0");
        rpc.params.put("longitude", "100.0");
        rpc.params.put("altitude", "24");
        AppEmulatorManager.INSTANCE.sendRpc(JsonUtils.getGson().toJson(rpc));
        Uav[] found = new Uav[1];
        StandIn.idleUntil(() -> {
            for (Aircraft device : ModuleRegistry.getDeviceManager().getDevices()) {
                if (device instanceof Uav && device.hasSensor(1)) found[0] = (Uav) device;
            }
            return found[0] != null && Math.abs(found[0].getFlightMode().latitude - 35.0) < 1e-6; // linked, its place read
        });
        uav = found[0];
        assertNotNull(uav);
    }

    @After
    public void closeHome() throws Exception {
        // the aircraft back on the ground where it is: each emulated flight controller reset, its GNSS place kept
        for (Object device : AppEmulatorManager.INSTANCE.getEmulatorHub().devices) {
            FCModule fc = device instanceof UavEmulatorPrimary ? ((UavEmulatorPrimary) device).flightController
                    : device instanceof UavEmulatorSecondary ? ((UavEmulatorSecondary) device).flightController
                    : device instanceof UavEmulatorTertiary ? ((UavEmulatorTertiary) device).flightController : null;
            GnssHandler gnss = fc == null ? null : (GnssHandler) fc.findModule(3);
            if (gnss == null) continue;
            double latitude = gnss.latitude, longitude = gnss.longitude, altitude = gnss.altitude;
            fc.reset();
            gnss.latitude = latitude;
            gnss.longitude = longitude;
            gnss.altitude = altitude;
        }
        OperationHomeActivityTest.close(controller);
        ConfigStore.instance.setBoolean("USE_EMULATOR", false);
    }

    /** A contract and its land of the given type (1 standard, 2 spot, 3 custom) as the land sync stores them; the contract chosen in the picker. */
    private FieldData contractLand(String guid, int type) throws Exception {
        FieldData land = StandardRouteBuilderTest.plannedSquare(PJ, 0);
        LandBean bean = new LandBean();
        bean.setName("Field " + guid);
        bean.setGuid("field-" + guid); // the land's own guid, which the cloud gives its contract copy as field_guid
        bean.setType(type);
        bean.setBounds_area_size(10000.0); // the square's area, as the cloud gives it
        LandBean.BoundBean bound = new LandBean.BoundBean();
        for (FieldData.FieldPoint point : land.fieldGroups.get(0).points) {
            LandBean.PointBean p = new LandBean.PointBean();
            p.setLat(point.latitude);
            p.setLng(point.longitude);
            bound.getPoints().add(p);
        }
        bean.getBounds().add(bound);
        for (FieldData.RefLine line : land.workArea.refLines) {
            LandBean.RefLineBean refLine = new LandBean.RefLineBean();
            refLine.setId(line.id);
            for (FieldData.RefLinePoint point : line.points) {
                LandBean.RefPointBean p = new LandBean.RefPointBean();
                p.setLat(point.latitude);
                p.setLng(point.longitude);
                p.setType(point.type);
                refLine.getPoints().add(p);
            }
            bean.getExtends().getReference_lines().add(refLine);
        }
        // a spot land's trees, a custom land's paths: surveyed records, each with its centre
        for (int i = 0; type > 1 && i < 2; i++) {
            LandBean.RecordBean record = new LandBean.RecordBean();
            for (double x : type == 2 ? new double[] {30 + 30 * i} : new double[] {10, 90}) {
                LatLng geo = PJ.toGeo(x, 30 + 30 * i);
                LandBean.PointBean p = new LandBean.PointBean();
                p.setLat(geo.getLatitude());
                p.setLng(geo.getLongitude());
                p.setAlt(24.0);
                record.getPoints().add(p);
                record.getExtends().getCenter().setLat(geo.getLatitude());
                record.getExtends().getCenter().setLng(geo.getLongitude());
                record.getExtends().getCenter().setAlt(24.0);
            }
            bean.getRecords().add(record);
        }
        LatLng center = PJ.toGeo(50, 50);
        Thread store = new Thread(() -> {
            OperationDataBase db = OperationDataBase.instance;
            db.getOpenHelper().getWritableDatabase().execSQL("INSERT OR IGNORE INTO contracts (contract_id, guid, name, address, area_size, crop,"
                    + " description, unit_price, user_uid, start_at, end_at, lat, lng, create_at, update_microts, spray_area_size,"
                    + " survey_area_size, contract_land_offset, contract_content) VALUES (17,'c-17','North','',0,'rice','',0,'u',0,0,0,0,0,0,0,0,0,'')");
            ContractLandData data = new ContractLandData();
            data.setContainerFieldGuid(guid);
            data.setContainerFieldId(40 + type); // the land's number in the contract
            data.setFieldGuid(bean.getGuid());
            data.setContractId(17);
            data.setName("Field " + guid);
            data.setType(type);
            data.setCenterLat(center.getLatitude());
            data.setCenterLng(center.getLongitude());
            data.setGis(new Gson().toJson(bean));
            ((ContractLandDao) db.contractLandDao()).insert(data);
        });
        store.start();
        store.join();
        FieldItem contract = new FieldItem();
        contract.code = "c-17";
        new ContractSelectHandler(home).onContractSelected(contract);
        home.requireMap().getZoomController().setCenter2(center.getLatitude(), center.getLongitude());
        home.requireMap().getZoomController().zoomTo(18.0);
        home.refresh();
        StandIn.idleUntil(() -> home.requireMultiLandOverlay().lands != null && !home.requireMultiLandOverlay().lands.isEmpty());
        return land;
    }

    /** Long-presses the aircraft on the home's device strip and drops it in the middle of the map, as the system hands the drag to the map. */
    private RoutePlanningFragmentV2 dragOntoLand() throws Exception {
        View map = home.requireMap().getView();
        assertTrue(map.getWidth() > 0 && map.getHeight() > 0);
        return dragOntoLand(map.getWidth() / 2f, map.getHeight() / 2f);
    }

    private RoutePlanningFragmentV2 dragOntoLand(float x, float y) throws Exception {
        View map = home.requireMap().getView();
        awaitMain(() -> Math.abs(uav.getFlightMode().latitude - 35.0) < 1e-6); // as the board shows it, at its place
        for (int action : new int[] {DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_LOCATION, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED}) {
            map.dispatchDragEvent(drag(action, x, y, uav));
        }
        RoutePlanningFragmentV2[] planning = new RoutePlanningFragmentV2[1];
        StandIn.idleUntil(() -> {
            Fragment fragment = home.getSupportFragmentManager().findFragmentByTag("RoutePlanningFragmentV2");
            planning[0] = fragment instanceof RoutePlanningFragmentV2 && fragment.getView() != null ? (RoutePlanningFragmentV2) fragment : null;
            return planning[0] != null;
        });
        assertNotNull(ShadowToast.getTextOfLatestToast(), planning[0]);
        return planning[0];
    }

    /** Drops the aircraft on a standard land, plans it and starts the uploaded route: the aircraft takes off on it. */
    private PUAVControlBoardFragment flyAStandardRoute() throws Exception {
        return flyAStandardRoute("south-1");
    }

    private PUAVControlBoardFragment flyAStandardRoute(String landGuid) throws Exception {
        contractLand(landGuid, 1);
        RoutePlanningContentStandard standard = standardPanel(dragOntoLand());
        assertEquals(landGuid, standard.project.getRoute().getLandUid());
        assertEquals("Field " + landGuid, ((TextView) standard.requireView().findViewById(R.id.tv_land_name)).getText().toString());
        return startTheUploadedRoute(standard);
    }

    // the planning's standard panel, once it has built a route to upload
    private static RoutePlanningContentStandard standardPanel(RoutePlanningFragmentV2 planning) throws Exception {
        Fragment[] panel = new Fragment[1];
        awaitMain(() -> {
            panel[0] = planning.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof RoutePlanningContentStandard).findFirst().orElse(null);
            return panel[0] != null && panel[0].getView() != null && planning.project.getRoute() != null
                    && panel[0].requireView().findViewById(R.id.btn_upload).isEnabled();
        });
        return (RoutePlanningContentStandard) panel[0];
    }

    // Upload opens the start dialog; its start uploads the route and the aircraft takes off on it
    private PUAVControlBoardFragment startTheUploadedRoute(RoutePlanningContentStandard standard) throws Exception {
        standard.requireView().findViewById(R.id.btn_upload).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RouteStarterConfirmDialog dialog = (RouteStarterConfirmDialog) standard.getChildFragmentManager().findFragmentByTag("RouteStarterConfirmDialog");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200)); // the GNSS conditions hold for a second
        dialog.requireView().findViewById(R.id.btn_start).performClick();
        assertEquals("", ((TextView) dialog.requireView().findViewById(R.id.tv_check)).getText().toString());
        awaitMain(() -> uav.isMultiple());
        return (PUAVControlBoardFragment) home.getSupportFragmentManager().findFragmentByTag("PUAVControlBoardFragment");
    }

    @Test
    public void theAircraftDroppedOnAStandardLandIsPlannedUploadedFlownAndSentHome() throws Exception {
        PUAVControlBoardFragment board = flyAStandardRoute();
        // the board names the task by the land's name
        awaitMain(() -> "Field south-1".contentEquals(((TextView) board.findCachedView(ResourceIds.tv_task_name)).getText()));
        // while the aircraft works its lines the board's task status reads the running state
        TextView status = (TextView) board.findCachedView(ResourceIds.tv_task_status);
        awaitMain(() -> uav.getDeviceTaskStatus().getCurrentPoint() >= 1 && status.isShown() && "Running".contentEquals(status.getText()));

        // the control board over the flying aircraft: hover, resume, then hover and go home
        tap(board, ResourceIds.btn_stop);
        awaitMain(() -> uav.getFlightMode().flightMode == 9);
        Thread.sleep(3000); // the board takes one hover or resume each 3 s
        tap(board, ResourceIds.btn_resume);
        String resumed = home.getString(StringResources.p_uav_main_uav_control_task_resume);
        awaitMain(() -> resumed.equals(ShadowToast.getTextOfLatestToast()));
        Thread.sleep(3000);
        goHomeMidway(board);
    }

    // hovers the flying aircraft and sends it home from the board: it flies back and lands
    private void goHomeMidway(PUAVControlBoardFragment board) throws Exception {
        tap(board, ResourceIds.btn_stop);
        awaitMain(() -> uav.getFlightMode().flightMode == 9);
        tap(board, ResourceIds.btn_gohome);
        Fragment goHome = home.getSupportFragmentManager().findFragmentByTag("FG_GOHOME");
        assertNotNull(goHome);
        // the slider's end, as the user slides it: the aircraft takes the go-home command and the page closes
        ((SlideToUnlockView) goHome.requireView().findViewById(ResourceIds.unlock)).unlockListener.onUnlock();
        awaitMain(() -> home.getSupportFragmentManager().findFragmentByTag("FG_GOHOME") == null);
        awaitMain(() -> !uav.isMultiple());
    }

    // a point of the land (metres 5..95 from its corner) that the map shows where the go-home page left it, in pixels
    private float[] landOnTheMap() {
        View map = home.requireMap().getView();
        for (int x = 5; x < 100; x += 10) for (int y = 5; y < 100; y += 10) {
            LatLng geo = PJ.toGeo(x, y);
            app.geo2.PlanarPoint p = home.requireMap().getProjection().fromLatLng(geo.getLatitude(), geo.getLongitude());
            if (p.getX() > 0 && p.getX() < map.getWidth() && p.getY() > 0 && p.getY() < map.getHeight()) return new float[] {(float) p.getX(), (float) p.getY()};
        }
        throw new AssertionError("the land is off the map");
    }

    @Test
    public void aSecondDropAfterARouteSentHomeMidwayOffersToContinueItsBreakPoint() throws Exception {
        goHomeMidway(flyAStandardRoute());
        // the home's lands are back after the flight: the aircraft dropped on the land again opens its planning
        float[] land = landOnTheMap();
        RoutePlanningFragmentV2 planning = dragOntoLand(land[0], land[1]);
        // the aircraft holds the break point of the route it flew there: before it builds a route the panel offers to continue it
        Fragment[] prompt = new Fragment[1];
        awaitMain(() -> {
            prompt[0] = planning.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof YesNoDialog && f.isResumed()).findFirst().orElse(null);
            return prompt[0] != null;
        });
        TextView yes = prompt[0].requireView().findViewById(app.resources5.ViewIds.btn_yes);
        assertEquals(home.getString(StringResources.p_uav_mission_control_btn_recovery), yes.getText().toString());
        yes.performClick();
        RoutePlanningContentStandard standard = standardPanel(planning);
        assertTrue(standard.project.isRecovery() && standard.project.getRoute().getRecovery());
        startTheUploadedRoute(standard);
    }

    @Test
    public void theNoFlyManagersUpdatesTakeThePublishedAreasAndWhiteList() throws Exception {
        StandIn.SERVER.publishNoFlyAreas(1500, "[{\"id\":1,\"type\":2,\"lat\":40.0,\"lng\":20.0,\"radius\":300.0}]");
        StandIn.SERVER.publishNoFlyWhite("[{\"area_id\":1,\"user_guid\":\"" + app.login.LoginManager.INSTANCE.user.guid + "\",\"start_date\":0,\"end_date\":0}]");
        NoFlyManagerFragment page = openNoFlyManager();
        page.requireView().findViewById(app.resources.ViewIds.btn_update).performClick();
        String updated = home.getString(app.resources.StringIds.operation_nofly_manager_update_ok);
        awaitMain(() -> updated.equals(ShadowToast.getTextOfLatestToast()));
        page.requireView().findViewById(app.resources.ViewIds.btn_update_white).performClick();
        awaitMain(() -> "1".equals(((TextView) page.requireView().findViewById(app.resources.ViewIds.tv_white_count)).getText().toString()));
        // back, and the page opened again shows the version of the areas taken
        page.topBar.navButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1500", ((TextView) openNoFlyManager().requireView().findViewById(app.resources.ViewIds.tv_area_version)).getText().toString());
    }

    // the side panel's settings entry, then the settings' no-fly row
    private NoFlyManagerFragment openNoFlyManager() throws Exception {
        if (home.getSupportFragmentManager().findFragmentByTag(NavConst.OPERATION_SETTING) == null) {
            home.findViewById(NavigationRegistry.secondaryItems.get(home.getString(com.ralranix.app.agri.R.string.operation_setting_title)).itemId).performClick();
            awaitMain(() -> home.getSupportFragmentManager().findFragmentByTag(NavConst.OPERATION_SETTING) != null);
        }
        Fragment settings = home.getSupportFragmentManager().findFragmentByTag(NavConst.OPERATION_SETTING);
        settings.requireView().findViewById(com.ralranix.app.agri.R.id.btn_no_fly_zoom).findViewById(com.ralranix.app.agri.R.id.ctn_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (NoFlyManagerFragment) settings.getParentFragmentManager().findFragmentByTag("DIALOG");
    }

    @Test
    public void aLandFlownAlongALineShowsItsProgressOnItsSheet() throws Exception {
        PUAVControlBoardFragment board = flyAStandardRoute();
        awaitMain(() -> uav.getDeviceTaskStatus().getCurrentPoint() >= 2); // its first line flown
        goHomeMidway(board);
        // the land tapped on the home's map: its sheet shows the part flown
        View map = home.requireMap().getView();
        float[] land = landOnTheMap();
        long now = android.os.SystemClock.uptimeMillis();
        map.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, land[0], land[1], 0));
        map.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, land[0], land[1], 0));
        awaitMain(() -> home.getSupportFragmentManager().findFragmentByTag("contractFieldDetailsDialog") != null);
        Fragment sheet = home.getSupportFragmentManager().findFragmentByTag("contractFieldDetailsDialog");
        awaitMain(() -> sheet.getView() != null);
        String progress = ((TextView) sheet.requireView().findViewById(app.resources.ViewIds.tv_land_progress)).getText().toString();
        assertTrue(progress, Integer.parseInt(progress.replace(" %", "")) > 0);
    }

    /**
     * The uploaded route's work record goes to the cloud (the aircraft's record upload); the side panel's records
     * entry lists it by day under its contract and land, by their names; its statistics entry opens the portal's page.
     */
    @Test
    public void theFlownRecordIsListedByItsLandAndStatisticsOpenFromTheSidePanel() throws Exception {
        // the contract and its land as the cloud holds them (saved from another of the user's devices)
        String token = app.login.LoginManager.INSTANCE.user.accessToken;
        app.api.ApiService workspace = com.ralranix.cloud.Cloud.Companion.createWorkspaceService();
        com.ralranix.cloud.agri.model.NewContractBody contract = new com.ralranix.cloud.agri.model.NewContractBody();
        contract.setGuid("c-17");
        contract.setName("North");
        workspace.saveContract(token, contract).execute();
        LandBean field = new LandBean();
        field.setGuid("south-field");
        field.setName("South field");
        field.setType(1);
        com.ralranix.cloud.agri.model.SaveLandBean saved = workspace.saveContractLand(token, "c-17", field).execute().body().getData();
        flyAStandardRoute(saved.getContainer_field_guid());
        app.record.api.DayWorkApi records = app.record.api.ApiClientFactory.createApi(); // as the application configured it
        for (int i = 0; i < 300 && records.getDaily(token, "", 10).execute().body().getData().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        android.app.Application application = org.robolectric.RuntimeEnvironment.getApplication();
        java.lang.reflect.Field arouter = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        arouter.setAccessible(true);
        arouter.set(null, application); // ARouter keeps the application of the first test that initialised it

        home.findViewById(app.navigation.registry.NavigationRegistry.secondaryItems.get("作业记录").itemId).performClick();
        awaitMain(() -> shadowOf(application).peekNextStartedActivity() != null);
        controller.pause();
        ActivityController<com.ralranix.agri.operation.record.ui.activity.RecordHomeActivity> recordsHome =
                org.robolectric.Robolectric.buildActivity(com.ralranix.agri.operation.record.ui.activity.RecordHomeActivity.class, shadowOf(application).getNextStartedActivity()).setup();
        androidx.fragment.app.FragmentManager pages = recordsHome.get().getSupportFragmentManager();
        androidx.recyclerview.widget.RecyclerView days = recordsHome.get().findViewById(app.resources3.ViewIds.data_recycler);
        awaitMain(() -> days.getChildCount() == 1);
        days.getChildAt(0).performClick(); // today, the flight's day
        java.util.function.Supplier<androidx.recyclerview.widget.RecyclerView> rows = () -> {
            Fragment page = pages.findFragmentById(app.resources3.ViewIds.fl_second_content);
            return page == null || page.getView() == null ? null : page.requireView().findViewById(app.resources3.ViewIds.data_recycler);
        };
        awaitMain(() -> rows.get() != null && rows.get().getChildCount() == 1);
        assertEquals("North", ((TextView) rows.get().getChildAt(0).findViewById(app.resources3.ViewIds.tv_name)).getText().toString());
        rows.get().getChildAt(0).performClick();
        awaitMain(() -> pages.findFragmentById(app.resources3.ViewIds.fl_second_content) instanceof com.ralranix.agri.operation.record.ui.fragment.DayContractFieldFragment
                && rows.get() != null && rows.get().getChildCount() == 1);
        View land = rows.get().getChildAt(0);
        assertEquals("South field", ((TextView) land.findViewById(app.resources3.ViewIds.tv_land_name)).getText().toString());
        assertEquals("#" + saved.getContainer_field_id(), ((TextView) land.findViewById(app.resources3.ViewIds.tv_land_id)).getText().toString());
        land.performClick();
        awaitMain(() -> land.findViewById(app.resources3.ViewIds.btn_details).getVisibility() == View.VISIBLE);
        land.findViewById(app.resources3.ViewIds.btn_details).performClick();
        awaitMain(() -> pages.findFragmentById(app.resources3.ViewIds.fl_second_content) instanceof com.ralranix.agri.operation.record.ui.fragment.DayContractFieldRecordsFragment
                && rows.get() != null && rows.get().getChildCount() == 1);
        String title = ((TextView) pages.findFragmentById(app.resources3.ViewIds.fl_second_content).requireView().findViewById(app.resources3.ViewIds.toolbar_title)).getText().toString();
        assertTrue(title, title.endsWith("(South field)"));
        recordsHome.pause().stop().destroy();
        // the home back: its emulator up again (the links that its resume opens) before the next screen
        BooleanSupplier emulatorUp = () -> AppEmulatorManager.INSTANCE.getDebugServer().running && AppEmulatorManager.INSTANCE.getClientLink().open;
        controller.resume();
        awaitMain(emulatorUp);

        home.findViewById(app.navigation.registry.NavigationRegistry.secondaryItems.get("统计").itemId).performClick();
        awaitMain(() -> shadowOf(application).peekNextStartedActivity() != null);
        controller.pause();
        ActivityController<com.ralranix.agri.operation.record.ui.activity.StatisticsActivity> screen = org.robolectric.Robolectric.buildActivity(
                com.ralranix.agri.operation.record.ui.activity.StatisticsActivity.class, shadowOf(application).getNextStartedActivity()).setup();
        com.ralranix.agri.operation.record.ui.activity.StatisticsActivity statistics = screen.get();
        android.webkit.WebView web = statistics.findViewById(app.resources4.IdRes.webapp_wv_web);
        awaitMain(() -> shadowOf(web).getLastLoadedUrl() != null); // the portal's login check passed
        assertEquals(statistics.targetUrl, shadowOf(web).getLastLoadedUrl());
        assertTrue(statistics.targetUrl.contains("statistics") && statistics.targetUrl.contains(token));
        screen.pause().stop().destroy();
        controller.resume();
        awaitMain(emulatorUp);
    }

    // the planning host that a dropped land's type opens: its panel plans the picked record (a tree, a path)
    private <T extends Fragment> T plannedFromHome(int type, Class<T> panelType) throws Exception {
        contractLand("south-" + type, type);
        RoutePlanningFragmentV2 planning = dragOntoLand();
        Fragment[] panel = new Fragment[1];
        awaitMain(() -> {
            panel[0] = planning.getChildFragmentManager().getFragments().stream().filter(panelType::isInstance).findFirst().orElse(null);
            return panel[0] != null && panel[0].getView() != null;
        });
        return panelType.cast(panel[0]);
    }

    @Test
    public void aSpotLandDroppedOnOpensSpiralPlanningAroundThePickedTree() throws Exception {
        RoutePlanningContentSpiral spiral = plannedFromHome(2, RoutePlanningContentSpiral.class);
        ((SpiralRoutePlanningOverlay) spiral.getOverlay()).toggleSelection(1); // the user double-taps the second tree
        awaitMain(() -> spiral.requireView().findViewById(R.id.btn_upload).isEnabled());
        assertEquals("south-2", spiral.project.getRoute().getLandUid());
        assertEquals("Field south-2", ((TextView) spiral.requireView().findViewById(R.id.tv_land_name)).getText().toString());
    }

    @Test
    public void aCustomLandDroppedOnOpensVectorPlanningAlongThePickedPath() throws Exception {
        RoutePlanningContentVector vector = plannedFromHome(3, RoutePlanningContentVector.class);
        ((VectorRoutePlanningOverlay) vector.getOverlay()).toggleSelection(0); // the user double-taps the first path
        awaitMain(() -> vector.requireView().findViewById(R.id.btn_upload).isEnabled());
        assertEquals("south-3", vector.project.getRoute().getLandUid());
        assertEquals("Field south-3", ((TextView) vector.requireView().findViewById(R.id.tv_land_name)).getText().toString());
        assertEquals("# 43", ((TextView) vector.requireView().findViewById(R.id.tv_land_id)).getText().toString());
    }

    @Test
    public void theBoardsMoreMenuTakesTheAircraftOff() throws Exception {
        takeOffFromTheMoreMenu();
    }

    // the board's more menu offers take-off on the ground (and route change, off with no stopped route): its page's
    // checks sample the aircraft; with the user's confirmation the slider unlocks and its end takes off
    private PUAVControlBoardFragment takeOffFromTheMoreMenu() throws Exception {
        PUAVControlBoardFragment board = (PUAVControlBoardFragment) home.getSupportFragmentManager().findFragmentByTag("PUAVControlBoardFragment");
        tap(board, ResourceIds.btn_more);
        View takeoff = menuItem(home.getString(StringResources.p_uav_op_takeoff));
        assertTrue(takeoff.isEnabled());
        takeoff.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TakeoffFragment page = (TakeoffFragment) board.getChildFragmentManager().findFragmentByTag("TAKEOFF_FRAGMENT");
        ((CompoundButton) page.requireView().findViewById(ResourceIds.cb_confirm_1)).setChecked(true);
        SlideToUnlockView slider = page.requireView().findViewById(ResourceIds.unlock);
        awaitMain(slider::isEnabled);
        slider.unlockListener.onUnlock();
        awaitMain(() -> uav.isMultiple() && !page.isAdded());
        return board;
    }

    @Test
    public void tapAndGoFliesTheHoveringAircraftToTheMapCentre() throws Exception {
        PUAVControlBoardFragment board = takeOffFromTheMoreMenu();
        tap(board, ResourceIds.btn_tapandgo); // enabled once the aircraft hovers (mode 9)
        Fragment tapAndGo = home.getSupportFragmentManager().findFragmentByTag("FG_TAP_AND_GO");
        assertNotNull(tapAndGo);
        awaitMain(() -> tapAndGo.getView() != null && tapAndGo.requireView().findViewById(ResourceIds.btn_go).isEnabled());
        tapAndGo.requireView().findViewById(ResourceIds.btn_go).performClick();
        awaitMain(() -> uav.getFlightMode().tapAndGoIndex > 0);
        assertEquals(home.requireMap().getCenter().getLatitude(), uav.getFlightMode().tapAndGoLatitude, 1e-6);
    }

    @Test
    public void theGnssPagesCloudStationListShowsTheStationsNearTheAircraft() throws Exception {
        StandIn.SERVER.publishRtkStation(777, "Hill base", 35.01, 100.01, false);
        StandIn.SERVER.publishRtkStation(778, "Far base", 30.0, 120.0, false);
        PUAVControlBoardFragment board = (PUAVControlBoardFragment) home.getSupportFragmentManager().findFragmentByTag("PUAVControlBoardFragment");
        tap(board, ResourceIds.btn_uav_detail);
        Fragment details = home.getSupportFragmentManager().findFragmentByTag("dialog");
        shadowOf(Looper.getMainLooper()).idle();
        tapTab(details, 1); // its GNSS tab
        Fragment[] gnss = new Fragment[1];
        awaitMain(() -> {
            gnss[0] = details.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof DetailFragmentGNSS && f.isResumed()).findFirst().orElse(null);
            return gnss[0] != null;
        });
        View station = gnss[0].requireView().findViewById(R.id.item_btn_rtk_station).findViewById(app.resources5.ViewIds.btn_button);
        awaitMain(station::isEnabled);
        station.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        menuItem(home.getString(R.string.p_uav_detail_gnss_btn_ralreto_remote)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CloudStationDialog stations = (CloudStationDialog) home.getSupportFragmentManager().findFragmentByTag("DIALOG");
        // the stand-in's stations within the asked 70 km of the aircraft, listed
        androidx.recyclerview.widget.RecyclerView list = stations.requireView().findViewById(R.id.rv_stations);
        awaitMain(() -> list.getChildCount() == 1);
        assertEquals("Hill base", ((RTKStation) stations.getAdapter().getData().get(0)).getName());
        // the row tapped shows its apply, which sets the aircraft to the station: the page names it
        list.getChildAt(0).performClick();
        awaitMain(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.btn_apply).getVisibility() == View.VISIBLE);
        list.getChildAt(0).findViewById(R.id.btn_apply).performClick();
        awaitMain(() -> !stations.isAdded());
        com.xa.kit.widget.item.TextSaoItem name = gnss[0].requireView().findViewById(R.id.item_rtk_station_name);
        awaitMain(() -> "Hill base(#777)".contentEquals(name.getText()));
    }

    @Test
    public void theGnssPagesRtcmTableAndFixRowShowTheirTexts() throws Exception {
        PUAVControlBoardFragment board = (PUAVControlBoardFragment) home.getSupportFragmentManager().findFragmentByTag("PUAVControlBoardFragment");
        tap(board, ResourceIds.btn_uav_detail);
        Fragment details = home.getSupportFragmentManager().findFragmentByTag("dialog");
        shadowOf(Looper.getMainLooper()).idle();
        tapTab(details, 1); // its GNSS tab
        Fragment[] gnss = new Fragment[1];
        awaitMain(() -> {
            gnss[0] = details.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof DetailFragmentGNSS && f.isResumed()).findFirst().orElse(null);
            return gnss[0] != null;
        });
        // the RTCM table: its header names the message groups, each row its source, one cell a column
        ViewGroup table = gnss[0].requireView().findViewById(R.id.rv_rtcm);
        awaitMain(() -> table.getChildCount() == 4);
        int[][] labels = {{0, 1, StringResources.p_uav_gnss_info_rtk_rtcm_01}, {0, 5, StringResources.p_uav_gnss_info_rtk_rtcm_80},
                {1, 0, StringResources.p_uav_gnss_info_rtk_rtcm_status}, {3, 0, StringResources.p_uav_gnss_info_rtk_rtcm_status_net}};
        for (int[] label : labels) {
            ViewGroup row = (ViewGroup) table.getChildAt(label[0]);
            assertEquals(6, row.getChildCount());
            assertEquals(home.getString(label[2]), ((TextView) row.getChildAt(label[1])).getText().toString());
        }
        // the fix row names the aircraft's RTK fix (6) as the control board does
        TextSaoItem fix = gnss[0].requireView().findViewById(R.id.item_fix_mode);
        awaitMain(() -> uav.getFlightMode().fixMode == 6 && fix.getText().toString().startsWith(home.getString(StringResources.p_uav_gnss_mode_6) + "("));
    }

    @Test
    public void theStatusPanelsGnssSheetNamesTheRtkFix() throws Exception {
        PUAVControlBoardFragment board = (PUAVControlBoardFragment) home.getSupportFragmentManager().findFragmentByTag("PUAVControlBoardFragment");
        View area = board.requireView().findViewById(ResourceIds.layout_gnss);
        assertTrue(area.isShown() && area.isEnabled());
        area.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment sheet = board.getChildFragmentManager().findFragmentByTag("info_dialog");
        // its first page's rtk mode row (the third) names the aircraft's RTK fix (6)
        Fragment page = sheet.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof InfoBottomSheetUavGNSS.SatelliteInfoPage).findFirst().get();
        View row = ((ViewGroup) page.requireView().findViewById(ResourceIds.container)).getChildAt(2);
        assertEquals(home.getString(StringResources.p_uav_gnss_info_rtk_mode), ((TextView) row.findViewById(ResourceIds.tv_name)).getText().toString());
        awaitMain(() -> ((TextView) row.findViewById(ResourceIds.tv_value)).getText().toString().startsWith(home.getString(StringResources.p_uav_gnss_mode_6) + "("));
    }

    @Test
    public void theNoFlyManagersWhiteListShowsWhenEachAreaIsOpen() throws Exception {
        StandIn.SERVER.publishNoFlyWhite("[{\"area_id\":1,\"user_guid\":\"" + app.login.LoginManager.INSTANCE.user.guid
                + "\",\"start_date\":1700000000,\"end_date\":1800000000}]");
        NoFlyManagerFragment page = openNoFlyManager();
        View update = page.requireView().findViewById(app.resources.ViewIds.btn_update_white);
        assertTrue(update.isShown() && update.isEnabled());
        update.performClick();
        ViewGroup list = page.requireView().findViewById(app.resources.ViewIds.rv_white);
        awaitMain(() -> list.getChildCount() == 1);
        String open = ((TextView) list.getChildAt(0).findViewById(app.resources.ViewIds.tv_summary)).getText().toString();
        assertTrue(open, open.contains(app.rover.buffer.TimeUtils.formatDate(1700000000)) && open.contains(app.rover.buffer.TimeUtils.formatDate(1800000000)));
    }

    @Test
    public void aContractLandTappedOnTheMapShowsItsAreaInTheChosenUnit() throws Exception {
        contractLand("south-1", 1);
        View map = home.requireMap().getView();
        long now = android.os.SystemClock.uptimeMillis();
        map.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, map.getWidth() / 2f, map.getHeight() / 2f, 0));
        map.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, map.getWidth() / 2f, map.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
        Fragment sheet = home.getSupportFragmentManager().findFragmentByTag("contractFieldDetailsDialog");
        assertNotNull(sheet);
        // its 100 m square, 10000 m², in hectares (the English default)
        assertEquals("1ha", ((TextView) sheet.requireView().findViewById(app.resources.ViewIds.tv_land_area)).getText().toString());
    }

    @Test
    public void theSpreadPagesSeedingRateRowOpensItsDialog() throws Exception {
        // the spreading XP2020 paired and deployed beside the other, as pairing stores it: the home lists it when it comes back
        Thread pairing = new Thread(() -> {
            com.ralranix.agri.devices.db.entity.DeviceData spreader = new com.ralranix.agri.devices.db.entity.DeviceData();
            spreader.setDeviceName("XP2020");
            spreader.setProductName("XP2020");
            spreader.setSn("771200000009");
            spreader.setType(0x100);
            spreader.setDeviceId(new byte[] {7, 7, 1, 9});
            spreader.setAddress(new byte[] {9, 99, 99, 10});
            spreader.setDeploy(true);
            new app.device.store.DeviceRepository().insertDevice(spreader);
        });
        pairing.start();
        pairing.join();
        controller.pause().resume();
        Uav[] found = new Uav[1];
        awaitMain(() -> {
            for (Aircraft device : ModuleRegistry.getDeviceManager().getDevices()) {
                if (device instanceof Uav && "771200000009".equals(device.getDescription()) && ((Uav) device).deviceInfo.hasPointOfType(25)) found[0] = (Uav) device;
            }
            return found[0] != null; // linked, its spreader module read
        });
        int row = 0;
        while (home.getDeviceAdapter().getItem(row) != found[0]) row++;
        home.getDeviceAdapter().listener.onItemClick(home.findViewById(com.ralranix.app.agri.R.id.operation_rvc_deployed_devices), row);
        shadowOf(Looper.getMainLooper()).idle();
        PUAVControlBoardFragment board = (PUAVControlBoardFragment) home.getSupportFragmentManager().findFragmentByTag("PUAVControlBoardFragment");
        tap(board, ResourceIds.btn_uav_detail);
        com.ralranix.agri.operation.uav.p.component.uav.detail.DetailDialog details =
                (com.ralranix.agri.operation.uav.p.component.uav.detail.DetailDialog) home.getSupportFragmentManager().findFragmentByTag("dialog");
        shadowOf(Looper.getMainLooper()).idle();
        int tab = 0;
        while (!(details.getFragments().get(tab) instanceof DetailFragmentSpread)) tab++;
        tapTab(details, tab); // its spread tab
        Fragment page = details.getFragments().get(tab);
        awaitMain(page::isResumed);
        // the seeding-rate row opens the rate's dialog
        page.requireView().findViewById(R.id.item_motor_option).findViewById(app.resources5.ViewIds.ctn_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(page.getChildFragmentManager().findFragmentByTag("option_dialog"));
    }

    @Test
    public void theBatteryPagesUnlockUnlocksTheSelfLockedBattery() throws Exception {
        // the emulated batteries self-locked (the cloud gives a battery's serial once it is bound to the account under its id)
        java.util.List<app.drone.sim.BatteryStatusHandler> batteries = new java.util.ArrayList<>();
        for (Object device : AppEmulatorManager.INSTANCE.getEmulatorHub().devices) {
            FCModule fc = device instanceof UavEmulatorPrimary ? ((UavEmulatorPrimary) device).flightController
                    : device instanceof UavEmulatorSecondary ? ((UavEmulatorSecondary) device).flightController
                    : device instanceof UavEmulatorTertiary ? ((UavEmulatorTertiary) device).flightController : null;
            if (fc != null && fc.findModule(12) instanceof app.drone.sim.BatteryStatusHandler) batteries.add((app.drone.sim.BatteryStatusHandler) fc.findModule(12));
        }
        for (app.drone.sim.BatteryStatusHandler battery : batteries) battery.locked = true;
        try {
        PUAVControlBoardFragment board = (PUAVControlBoardFragment) home.getSupportFragmentManager().findFragmentByTag("PUAVControlBoardFragment");
        tap(board, ResourceIds.btn_uav_detail);
        Fragment details = home.getSupportFragmentManager().findFragmentByTag("dialog");
        shadowOf(Looper.getMainLooper()).idle();
        tapTab(details, 2); // its battery tab
        Fragment[] page = new Fragment[1];
        awaitMain(() -> {
            page[0] = details.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof DetailFragmentBattery && f.isResumed()).findFirst().orElse(null);
            return page[0] != null && page[0].requireView().findViewById(R.id.item_unlock).getVisibility() == View.VISIBLE;
        });
        // a battery that the cloud doesn't know (not bound yet): the serial can't be had (3501)
        agreeToUnlock(details, page[0]);
        awaitMain(() -> (home.getString(StringResources.p_uav_battery_unlock_failure_message1) + ", "
                + home.getString(StringResources.p_uav_battery_unlock_failure_code_2)).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(batteries.stream().allMatch(b -> b.locked));
        StandIn.SERVER.bindDevice(app.login.LoginManager.INSTANCE.user.mobile, "BT-0001", batteries.get(0).hexAddress, "Battery", "12620Q", "battery", 0);
        agreeToUnlock(details, page[0]);
        awaitMain(() -> batteries.stream().anyMatch(b -> !b.locked) && details.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof OkMessageDialog));
        assertEquals("BT-0001", uav.getTelemetry().deviceName);
        // the page reads the battery unlocked: its unlock goes
        awaitMain(() -> page[0].requireView().findViewById(R.id.item_unlock).getVisibility() == View.GONE);
        } finally {
            for (app.drone.sim.BatteryStatusHandler battery : batteries) battery.locked = false; // the others that the home didn't link
        }
    }

    /**
     * The home's RC button opens the controller's page (the emulated ACS2's): its hotspot rows show the controller's SSID
     * and password, and a change written through the SSID row's dialog reads back on the page opened again.
     */
    @Test
    public void theRcPagesHotspotRowsShowAndChangeTheControllersHotspot() throws Exception {
        EmulatorRcACS2 rc = null;
        for (Object device : AppEmulatorManager.INSTANCE.getEmulatorHub().devices) if (device instanceof EmulatorRcACS2) rc = (EmulatorRcACS2) device;
        String ssid = rc.getHotspotSsid(), password = rc.getHotspotPassword();
        Fragment page = openRcPage();
        awaitMain(() -> ssid.contentEquals(hotspotRow(page, app.resources5.ViewIds.tv_hotspot_ssid).getText())
                && password.contentEquals(hotspotRow(page, app.resources5.ViewIds.tv_hotspot_password).getText()));

        hotspotRow(page, app.resources5.ViewIds.tv_hotspot_ssid).findViewById(app.resources5.ViewIds.ctn_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View settings = page.getParentFragmentManager().findFragmentByTag("DIALOG").requireView();
        ((EditText) settings.findViewById(app.resources5.ViewIds.et_ssid)).setText("Field-7");
        ((EditText) settings.findViewById(app.resources5.ViewIds.et_set_password)).setText("harvest24");
        settings.findViewById(app.resources5.ViewIds.btn_ok).performClick();
        awaitMain(() -> page.getParentFragmentManager().getFragments().stream().anyMatch(f -> f instanceof OkMessageDialog
                && ((OkMessageDialog) f).messageId == app.resources5.StringIds.xdk_rc_hotspot_edit_ok));
        RcDetailDialog closed = (RcDetailDialog) page.getParentFragment();
        closed.dismiss(); // as its back does
        awaitMain(() -> !closed.isAdded());
        Fragment again = openRcPage();
        awaitMain(() -> "Field-7".contentEquals(hotspotRow(again, app.resources5.ViewIds.tv_hotspot_ssid).getText())
                && "harvest24".contentEquals(hotspotRow(again, app.resources5.ViewIds.tv_hotspot_password).getText()));
    }

    /** The RC page's hotspot editor closes once its OK has handed the change on to the controller. */
    @Test
    public void theRcHotspotEditorClosesOnceItsChangeIsHandedOn() throws Exception {
        EmulatorRcACS2 rc = null;
        for (Object device : AppEmulatorManager.INSTANCE.getEmulatorHub().devices) if (device instanceof EmulatorRcACS2) rc = (EmulatorRcACS2) device;
        EmulatorRcACS2 controller = rc;
        Fragment page = openRcPage();
        View row = hotspotRow(page, app.resources5.ViewIds.tv_hotspot_ssid).findViewById(app.resources5.ViewIds.ctn_item);
        assertTrue(row.isShown() && row.isEnabled());
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment editor = page.getParentFragmentManager().findFragmentByTag("DIALOG");
        assertTrue(editor instanceof app.rc.detail.ui.WifiSettingsDialog);
        ((EditText) editor.requireView().findViewById(app.resources5.ViewIds.et_ssid)).setText("Orchard-2");
        ((EditText) editor.requireView().findViewById(app.resources5.ViewIds.et_set_password)).setText("pruning31");
        View ok = editor.requireView().findViewById(app.resources5.ViewIds.btn_ok);
        assertTrue(ok.isShown() && ok.isEnabled());
        ok.performClick();
        awaitMain(() -> "Orchard-2".equals(controller.getHotspotSsid()) && page.getParentFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof OkMessageDialog && ((OkMessageDialog) f).messageId == app.resources5.StringIds.xdk_rc_hotspot_edit_ok));
        assertTrue(!editor.isAdded() && page.getParentFragmentManager().findFragmentByTag("DIALOG") == null);
    }

    // taps the home's RC button once the home has read the controller's type (which picks its page); the page shown
    private Fragment openRcPage() throws InterruptedException {
        awaitMain(() -> RcDataHolder.rcData.getVersionCategory() == 21);
        home.findViewById(com.ralranix.app.agri.R.id.btn_rc).performClick();
        Fragment[] page = new Fragment[1];
        awaitMain(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof RcDetailDialog && f.isResumed()) page[0] = f.getChildFragmentManager().findFragmentById(app.resources5.ViewIds.ctn_content);
            }
            return page[0] != null && page[0].getView() != null;
        });
        return page[0];
    }

    private static TextSaoItem hotspotRow(Fragment page, int id) {
        return page.requireView().findViewById(id);
    }

    // taps the battery page's unlock and, once its agreement's countdown ends, agrees
    private static void agreeToUnlock(Fragment details, Fragment page) throws InterruptedException {
        page.requireView().findViewById(R.id.item_unlock).findViewById(app.resources5.ViewIds.btn_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment[] agreement = new Fragment[1];
        awaitMain(() -> {
            agreement[0] = details.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof YesNoDialog && f.isResumed()).findFirst().orElse(null);
            return agreement[0] != null;
        });
        View yes = agreement[0].requireView().findViewById(app.resources5.ViewIds.btn_yes);
        for (int i = 0; i < 600 && !yes.isEnabled(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        yes.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // the item of the sheet last shown whose title is the given text
    private static View menuItem(String title) {
        View found = null;
        for (View item : descendants(ShadowDialog.getLatestDialog().getWindow().getDecorView())) {
            if (item instanceof TextView && title.equals(((TextView) item).getText().toString())) found = item;
        }
        while (!found.hasOnClickListeners()) found = (View) found.getParent();
        return found;
    }

    /** Taps a detail dialog's tab, as a user picks its page. */
    private static void tapTab(Fragment dialog, int index) {
        View tab = ((ViewGroup) ((ViewGroup) dialog.requireView().findViewById(ResourceIds.tabs)).getChildAt(0)).getChildAt(index);
        assertTrue(tab.isShown() && tab.isEnabled());
        tab.performClick();
    }

    private static java.util.List<View> descendants(View view) {
        java.util.List<View> all = new java.util.ArrayList<>(java.util.List.of(view));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) all.addAll(descendants(((ViewGroup) view).getChildAt(i)));
        return all;
    }

    @Test
    public void aHoveringRoutesDetailOpensAndItsRouteIsChangedInFlight() throws Exception {
        PUAVControlBoardFragment board = flyAStandardRoute();
        tap(board, ResourceIds.btn_stop);
        awaitMain(uav::isTaskStopped);
        // the board's task row opens the route detail
        board.findCachedView(ResourceIds.vg_uav_task_status).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(board.getParentFragmentManager().findFragmentByTag("DIALOG") instanceof RouteDetailTabsFragment);
        // the more menu's route change opens the in-flight route change over the home
        tap(board, ResourceIds.btn_more);
        View modify = menuItem(home.getString(StringResources.p_uav_route_info_btn_dynamic_option));
        assertTrue(modify.isEnabled());
        modify.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("FG_EDIT_ROUTE") instanceof RouteRuntimeModifyFragment);
    }

    // taps a control of the board's flight panel once the board has enabled it
    private static void tap(PUAVControlBoardFragment board, int id) throws InterruptedException {
        awaitMain(() -> board.findCachedView(id).isEnabled());
        board.findCachedView(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // idles the main thread's clock on (the panels build 300 ms after a change) until the condition holds
    private static void awaitMain(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    // a drag event carrying the dragged aircraft at (x, y), as the system hands it to a view
    private static DragEvent drag(int action, float x, float y, Object localState) throws Exception {
        Method obtain = null;
        for (Method m : DragEvent.class.getDeclaredMethods()) {
            if (m.getName().equals("obtain") && m.getParameterTypes().length > 1
                    && (obtain == null || m.getParameterTypes().length > obtain.getParameterTypes().length)) obtain = m;
        }
        Class<?>[] types = obtain.getParameterTypes();
        Object[] args = new Object[types.length];
        int floats = 0;
        for (int i = 0; i < types.length; i++) {
            if (i == 0) args[i] = action;
            else if (types[i] == int.class) args[i] = 0;
            else if (types[i] == float.class) args[i] = floats++ == 0 ? x : floats == 2 ? y : 0f;
            else if (types[i] == boolean.class) args[i] = false;
            else if (types[i] == Object.class) args[i] = localState;
        }
        obtain.setAccessible(true);
        return (DragEvent) obtain.invoke(null, args);
    }
    @Test
    public void emulatorPanelMovesTheSelectedAircraftToTheMapCentre() throws Exception {
        // the aircraft tapped in the home's device strip, then the side panel's emulator entry
        androidx.recyclerview.widget.RecyclerView devices = home.findViewById(com.ralranix.app.agri.R.id.operation_rvc_deployed_devices);
        int row = 0;
        while (home.getDeviceAdapter().getItem(row) != uav) row++;
        home.getDeviceAdapter().listener.onItemClick(devices, row);
        app.navigation.ui.NavigationFragment panel = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof app.navigation.ui.NavigationFragment) panel = (app.navigation.ui.NavigationFragment) f;
        home.findViewById(panel.secondaryItems.get(home.getString(app.resources.StringIds.operation_emulator_app)).itemId).performClick();
        awaitMain(() -> home.findViewById(app.resources.ViewIds.btn_position) != null);
        LatLng centre = PJ.toGeo(300, 200);
        home.requireMap().getZoomController().setCenter2(centre.getLatitude(), centre.getLongitude());
        home.findViewById(app.resources.ViewIds.btn_position).findViewById(app.resources.ViewIds.btn_button).performClick();
        // the emulated XP2020 takes the place, and the aircraft reports it to the home
        awaitMain(() -> Math.abs(uav.getFlightMode().latitude - home.requireMap().getCenter().getLatitude()) < 1e-6);
        assertEquals(home.requireMap().getCenter().getLongitude(), uav.getFlightMode().longitude, 1e-6);
    }
}
