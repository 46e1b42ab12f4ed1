package com.ralranix.agri.operation.uav.p.component.route.option.v5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;


import androidx.fragment.app.Fragment;
import app.config.ConfigHolder;
import app.geo.coordinates.manager.ConfigManager;
import app.geo.coordinates.toast.ToastUtil;
import app.protocol.network.SocketConfig;
import app.resources.ViewIds;
import com.ralranix.agri.operation.manager.SessionManager;
import com.ralranix.agri.operation.uav.p.base.db.db.record.RouteRecordDatabase;
import com.ralranix.agri.operation.uav.p.view.TextNamedView;
import com.xa.xdk.emu.core.AppEmulatorManagerTest;
import app.field.FieldData;
import app.geo.coordinates.ResourceUtils;
import app.map.adapter.MapWidget;
import app.map.core.MapController;
import app.map.overlay7.TileOverlay;
import app.uav.model.Uav;
import com.ralranix.agri.operation.ui.fragment.AppEmulatorFragmentTest;
import com.ralranix.agri.operation.base.db.db.personal.PrivateDB;
import com.ralranix.agri.operation.core.field.FieldEnum;
import com.ralranix.agri.operation.uav.p.R;
import com.ralranix.agri.operation.uav.p.base.map.osmdroid.overlay.route.VectorRoutePlanningOverlay;
import com.ralranix.agri.operation.uav.p.component.route.model.VectorRoute;
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint;
import com.ralranix.agri.operation.uav.p.component.route.model.build.RouteProject;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import map.factory.MapFactory;
import map.factory.MapFactoryHolder;
import uav.route.upload.WayPointUploader;
import uav.session.helper.SessionHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The vector planning panel over a land of surveyed paths: the user picks paths on the planning map
// and the panel builds the route over them, which enables the upload.
@RunWith(RobolectricTestRunner.class)
public class RoutePlanningContentVectorTest {
    private static final SocketConfig XP2020 = new SocketConfig("10.99.99.1");
    private final Application app = RuntimeEnvironment.getApplication();


    private static FieldData.BoundaryGroup path(double lat, double lng0, double lng1) {
        FieldData.BoundaryGroup group = new FieldData.BoundaryGroup();
        for (double lng : new double[]{lng0, lng1}) {
            FieldData.FieldPoint point = new FieldData.FieldPoint();
            point.latitude = lat;
            point.longitude = lng;
            point.altitude = 50.0; // surveyed with its height
            group.points.add(point);
        }
        return group;
    }

    private RoutePlanningContentVector open(Uav uav, FieldData land) {
        // as the UAV module handler sets it: the factory gives the panel its planning overlay
        MapFactoryHolder.factory = new MapFactory() {
            @Override public MapController createMapView(android.content.Context context) { return new MapWidget(context); }

            @SuppressWarnings("unchecked")
            @Override public <T extends TileOverlay> T createPresenter(MapController map, Class<T> cls, Object payload) {
                return (T) new VectorRoutePlanningOverlay(map);
            }
        };
        ResourceUtils.resources = app.getResources(); // as the UAV module handler sets them
        ResourceUtils.contextRef = new WeakReference<>(app);
        ToastUtil.application = app;
        PrivateDB.DbFactory.createDatabase(app, "Account", "User1");
        ConfigHolder.userConfig.enabled = false; // no continued mission: the panel plans with the vector builder
        uav.getFlightMode().latitude = 35.0;
        uav.getFlightMode().longitude = 100.0;
        land.name = "North";
        land.fieldType = FieldEnum.CUSTOM.getType();
        land.workArea.sprayWidth = 5.0;
        land.boundary.add(path(35.0001, 100.0, 100.001));
        land.boundary.add(path(35.0003, 100.0, 100.001));
        RouteProject project = new RouteProject();
        project.setType(8);
        project.setUav(uav);
        project.setOption(new VectorRoute.Option());
        project.getLands().add(land);

        // as the planning fragment makes the panel for a vector land
        AppEmulatorFragmentTest.Host host = Robolectric.buildActivity(AppEmulatorFragmentTest.Host.class).setup().get();
        RoutePlanningContentVector content = new RoutePlanningContentVector();
        content.project = project;
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content + 1, content).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!content.requireView().findViewById(R.id.btn_upload).isEnabled());

        // the user double-taps both paths on the map
        VectorRoutePlanningOverlay overlay = (VectorRoutePlanningOverlay) content.getOverlay();
        overlay.toggleSelection(0);
        overlay.toggleSelection(1);
        assertEquals(Arrays.asList(0, 1), content.getRouteOption().selectedIndexes);
        for (int i = 0; i < 100 && !content.requireView().findViewById(R.id.btn_upload).isEnabled(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        assertTrue(content.requireView().findViewById(R.id.btn_upload).isEnabled());
        return content;
    }

    @Test
    public void pickedPathsAreBuiltIntoARoute() {
        RoutePlanningContentVector content = open(new Uav(), new FieldData());
        RouteProject project = content.project;
        VectorRoute route = (VectorRoute) project.getRoute();
        assertEquals("North", route.getLandUid());
        int work = 0;
        for (WayPoint point : route.getWayPoints()) {
            if (point.isRefType(WayPoint.Companion.getREF_TYPE_FLAG_WORK())) work++;
        }
        assertEquals(4, work); // both ends of both paths
        // the summary shows the flight time; the start button asks to start the route
        assertFalse(((TextNamedView) content.requireView().findViewById(R.id.tv_summary_time)).textView.getText().toString().isEmpty());
        content.requireView().findViewById(R.id.btn_upload).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(content.getChildFragmentManager().findFragmentByTag("RouteStarterConfirmDialog") != null);
    }

    // the stand-by upload: once confirmed, the route is sent to the aircraft (the emulated XP2020)
    // without starting it
    @Test
    public void standbyUploadSendsTheRouteToTheAircraft() throws Exception {
        SessionManager sessions = new SessionManager();
        AppEmulatorManagerTest.connect(app, sessions);
        try {
            if (ConfigManager.instance == null) {
                ConfigManager.instance = new ConfigManager(app);
            }
            RouteRecordDatabase.open(app, "User1");
            Uav uav = new Uav();
            uav.setHomePoint(XP2020);
            FieldData land = new FieldData();
            FieldData.FieldGroup outline = new FieldData.FieldGroup(); // the land's outline, which the upload guard reads
            outline.points.add(path(35.0001, 100.0, 100.001).points.get(0));
            land.fieldGroups.add(outline);
            RoutePlanningContentVector content = open(uav, land);

            content.requireView().findViewById(R.id.btn_standby).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment confirm = content.getParentFragmentManager().findFragmentByTag("YesNoDialog");
            confirm.requireView().findViewById(ViewIds.btn_yes).performClick();
            AppEmulatorManagerTest.await(() -> !SessionHelper.busy.get()
                    && content.getParentFragmentManager().findFragmentByTag("MessageDialog") == null);
            WayPoint first = content.project.getRoute().getWayPoints().get(0);
            WayPoint stored = new WayPointUploader().fetchWayPoint(SessionHelper.currentSession(), XP2020, 0);
            assertEquals(first.getLatitude(), stored.getLatitude(), 1e-7);
        } finally {
            RouteRecordDatabase.instance.close();
            AppEmulatorManagerTest.release(app, sessions);
        }
    }
}
