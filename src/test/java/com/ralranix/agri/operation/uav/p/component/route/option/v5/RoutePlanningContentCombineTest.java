package com.ralranix.agri.operation.uav.p.component.route.option.v5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.field.FieldData;
import app.route.build.StandardRouteBuilderTest;
import app.geo.coordinates.ResourceUtils;
import app.geo2.GeoProjection;
import app.map.overlay.route.RouteOverlay;
import app.map.overlay3.LandOverlay;
import app.uav.model.Uav;
import com.ralranix.agri.operation.base.db.db.personal.PrivateDB;
import com.ralranix.agri.operation.ui.fragment.AppEmulatorFragmentTest;
import com.ralranix.agri.operation.uav.p.R;
import com.ralranix.agri.operation.uav.p.component.route.model.StandardCombineRout;
import com.ralranix.agri.operation.uav.p.component.route.model.StandardRoute;
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint;
import com.ralranix.agri.operation.uav.p.component.route.model.build.RouteProject;
import com.xaircraft.support.geo.LatLng;
import com.xaircraft.support.geo.Point;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The combine planning panel over two standard lands: it gives every land the panel's option and
// builds one route that works the first land, moves to the second and works it, which enables the
// upload.
@RunWith(RobolectricTestRunner.class)
public class RoutePlanningContentCombineTest {
    private static final GeoProjection PJ = new GeoProjection(35.0, 100.0);
    private final Application app = RuntimeEnvironment.getApplication();

    private static FieldData land(String name, long id, double x0) {
        FieldData land = StandardRouteBuilderTest.plannedSquare(PJ, x0);
        land.name = name;
        land.createTime = id;
        land.workArea.sprayWidth = 5.0;
        return land;
    }

    @Test
    public void twoLandsAreBuiltIntoOneRoute() {
        ResourceUtils.resources = app.getResources(); // as the UAV module handler sets them
        ResourceUtils.contextRef = new WeakReference<>(app);
        PrivateDB.DbFactory.createDatabase(app, "Account", "User1");
        Uav uav = new Uav();
        LatLng home = PJ.toGeo(0, -20);
        uav.getFlightMode().latitude = home.getLatitude();
        uav.getFlightMode().longitude = home.getLongitude();
        RouteProject project = new RouteProject();
        project.setType(1);
        project.setUav(uav);
        project.setOption(new StandardRoute.Option());
        project.getLands().add(land("East", 1, 0));
        project.getLands().add(land("West", 2, 200));

        // as the planning fragment registers its route and land layers, then opens the panel
        AppEmulatorFragmentTest.Host host = Robolectric.buildActivity(AppEmulatorFragmentTest.Host.class).setup().get();
        host.getSession().getOverlayManager().add(new RouteOverlay(), "DataMapView");
        host.getSession().getOverlayManager().add(new LandOverlay(), "PlanMapView");
        RoutePlanningContentCombine content = new RoutePlanningContentCombine();
        content.project = project;
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content + 1, content).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, content.landAdapter.getItemCount());
        assertTrue(project.getFieldOptions().containsKey("West"));

        for (int i = 0; i < 100 && !content.requireView().findViewById(R.id.btn_upload).isEnabled(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        assertTrue(content.requireView().findViewById(R.id.btn_upload).isEnabled());
        StandardCombineRout route = (StandardCombineRout) project.getRoute();
        assertEquals("East", route.getLandUid());
        // every pass of the first land is flown before the second land's passes
        TreeSet<Long> east = new TreeSet<>(), west = new TreeSet<>();
        for (WayPoint point : route.getWayPoints()) {
            if (!point.isRefType(WayPoint.Companion.getREF_TYPE_FLAG_WORK())) continue;
            Point xy = PJ.project(point);
            if (xy.x < 150) {
                assertTrue(west.isEmpty());
                east.add(Math.round(xy.y));
            } else {
                west.add(Math.round(xy.y));
            }
        }
        assertEquals(new TreeSet<>(List.of(10L, 15L, 20L, 25L)), east);
        assertEquals(new TreeSet<>(List.of(10L, 15L, 20L, 25L)), west);
    }
}
