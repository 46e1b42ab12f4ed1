package com.ralranix.agri.operation.uav.p.component.route.option.v5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.Fragment;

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
import app.resources.ViewIds;
import app.uav.model.Uav;

import com.ralranix.agri.operation.base.db.db.personal.PrivateDB;
import com.ralranix.agri.operation.core.field.FieldEnum;
import com.ralranix.agri.operation.manager.SessionManager;
import com.ralranix.agri.operation.ui.fragment.AppEmulatorFragmentTest;
import com.ralranix.agri.operation.uav.p.R;
import com.ralranix.agri.operation.uav.p.base.db.db.record.RouteRecordDatabase;
import com.ralranix.agri.operation.uav.p.component.route.model.StandardRoute;
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint;
import com.ralranix.agri.operation.uav.p.component.route.model.build.RouteProject;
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

// The standard planning panel over a planned land: it builds the route over the land's reference
// lines when it opens, rebuilds it when the range sheet changes the range, and its upload button, once confirmed, sends the route to the aircraft (the
// emulated XP2020).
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

    @Test
    public void openingBuildsTheRouteTheRangeSheetNarrowsItAndUploadSendsIt() throws Exception {
        FieldData land = StandardRouteBuilderTest.plannedLand();
        land.name = "land-1";
        land.fieldType = FieldEnum.STANDER.getType();
        land.workArea.sprayWidth = 5.0;
        Uav uav = new Uav();
        uav.setHomePoint(XP2020);
        LatLng home = PJ.toGeo(0, -10);
        uav.getFlightMode().latitude = home.getLatitude();
        uav.getFlightMode().longitude = home.getLongitude();
        RouteProject project = new RouteProject();
        project.setType(1);
        project.setUav(uav);
        project.setOption(new StandardRoute.Option());
        project.getLands().add(land);
        ((StandardRoute.Option) project.getOption()).sprayEnabled = false;

        // as the planning fragment opens the panel for a standard land, over its route layer
        AppEmulatorFragmentTest.Host host = Robolectric.buildActivity(AppEmulatorFragmentTest.Host.class).setup().get();
        host.getSession().getOverlayManager().add(new RouteOverlay(), "DataMapView");
        RoutePlanningContentStandard content = new RoutePlanningContentStandard();
        content.project = project;
        MapFactoryHolder.factory = new MapFactory() { // as the UAV module handler sets it: the range sheet's map layer
            @Override public MapController createMapView(android.content.Context context) { return null; }

            @SuppressWarnings("unchecked")
            @Override public <T extends TileOverlay> T createPresenter(MapController map, Class<T> cls, Object payload) {
                return (T) new DirectionArrowOverlay(map);
            }
        };
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content + 1, content).commitNow();
        awaitMain(() -> content.requireView().findViewById(R.id.btn_upload).isEnabled());
        assertEquals("land-1", project.getRoute().getLandUid());
        assertEquals(8, workPoints(project)); // both ends of the four lines (the saved range 1-4)

        // the range row opens the range sheet; its end arrow takes the last line off
        content.requireView().findViewById(R.id.btn_route_work).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment range = host.getSupportFragmentManager().findFragmentById(ViewIds.ctr_range_content);
        range.requireView().findViewById(ViewIds.btn_end_left).performClick();
        awaitMain(() -> workPoints(project) == 6);

        content.requireView().findViewById(R.id.btn_upload).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment confirm = content.getParentFragmentManager().findFragmentByTag("YesNoDialog");
        confirm.requireView().findViewById(ViewIds.btn_yes).performClick();
        AppEmulatorManagerTest.await(() -> !SessionHelper.busy.get()
                && content.getParentFragmentManager().findFragmentByTag("MessageDialog") == null);
        WayPoint first = project.getRoute().getWayPoints().get(0);
        WayPoint stored = new WayPointUploader().fetchWayPoint(SessionHelper.currentSession(), XP2020, 0);
        assertEquals(first.getLatitude(), stored.getLatitude(), 1e-7);
    }
}
