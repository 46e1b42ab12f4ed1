package com.ralranix.agri.operation.uav.p.component.route.option.v5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;


import app.config.ConfigHolder;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The vector planning panel over a land of surveyed paths: the user picks paths on the planning map
// and the panel builds the route over them, which enables the upload.
@RunWith(RobolectricTestRunner.class)
public class RoutePlanningContentVectorTest {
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

    @Test
    public void pickedPathsAreBuiltIntoARoute() {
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
        PrivateDB.DbFactory.createDatabase(app, "Account", "User1");
        ConfigHolder.userConfig.enabled = false; // no continued mission: the panel plans with the vector builder
        Uav uav = new Uav();
        uav.getFlightMode().latitude = 35.0;
        uav.getFlightMode().longitude = 100.0;
        FieldData land = new FieldData();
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
        VectorRoute route = (VectorRoute) project.getRoute();
        assertEquals("North", route.getLandUid());
        int work = 0;
        for (WayPoint point : route.getWayPoints()) {
            if (point.isRefType(WayPoint.Companion.getREF_TYPE_FLAG_WORK())) work++;
        }
        assertEquals(4, work); // both ends of both paths
    }
}
