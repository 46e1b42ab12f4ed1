package com.ralranix.agri.operation.uav.p.component.route.option.v5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.field.FieldData;
import app.geo.coordinates.ResourceUtils;
import app.map.adapter.MapWidget;
import app.map.core.MapController;
import app.map.overlay7.TileOverlay;
import app.uav.model.Uav;
import com.ralranix.agri.operation.base.db.db.personal.PrivateDB;
import com.ralranix.agri.operation.ui.fragment.AppEmulatorFragmentTest;
import com.ralranix.agri.operation.uav.p.R;
import com.ralranix.agri.operation.uav.p.base.map.osmdroid.overlay.route.SpiralRoutePlanningOverlay;
import com.ralranix.agri.operation.uav.p.component.route.model.SpiralRoute;
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint;
import com.ralranix.agri.operation.uav.p.component.route.model.build.RouteProject;
import com.xaircraft.support.geo.LatLngAlt;

import java.lang.ref.WeakReference;

import map.factory.MapFactory;
import map.factory.MapFactoryHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The spiral planning panel over a land of trees: the trees picked on the planning map are circled
// by the route that the panel builds, which enables the upload.
@RunWith(RobolectricTestRunner.class)
public class RoutePlanningContentSpiralTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static FieldData.BoundaryGroup tree(double lat, double lng) {
        FieldData.BoundaryGroup tree = new FieldData.BoundaryGroup();
        FieldData.FieldPoint point = new FieldData.FieldPoint();
        point.latitude = lat;
        point.longitude = lng;
        point.altitude = 50.0;
        tree.points.add(point);
        tree.config.reference = new LatLngAlt(lat, lng, 50.0);
        return tree;
    }

    @Test
    public void pickedTreesAreCircledByTheRoute() {
        ResourceUtils.resources = app.getResources(); // as the UAV module handler sets them
        ResourceUtils.contextRef = new WeakReference<>(app);
        MapFactoryHolder.factory = new MapFactory() {
            @Override public MapController createMapView(android.content.Context context) { return new MapWidget(context); }

            @SuppressWarnings("unchecked")
            @Override public <T extends TileOverlay> T createPresenter(MapController map, Class<T> cls, Object payload) {
                return (T) new SpiralRoutePlanningOverlay(map);
            }
        };
        PrivateDB.DbFactory.createDatabase(app, "Account", "User1");
        Uav uav = new Uav();
        uav.getFlightMode().latitude = 35.0;
        uav.getFlightMode().longitude = 100.0;
        uav.getFlightMode().altitude = 50.0;
        FieldData land = new FieldData();
        land.name = "Orchard";
        land.boundary.add(tree(35.0001, 100.0001));
        land.boundary.add(tree(35.0001, 100.0003));
        RouteProject project = new RouteProject();
        project.setType(4);
        project.setUav(uav);
        project.setOption(new SpiralRoute.Option());
        project.getLands().add(land);

        // as the planning fragment makes the panel for a spiral land
        AppEmulatorFragmentTest.Host host = Robolectric.buildActivity(AppEmulatorFragmentTest.Host.class).setup().get();
        RoutePlanningContentSpiral content = new RoutePlanningContentSpiral();
        content.project = project;
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content + 1, content).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(content.requireView().findViewById(R.id.btn_upload).isEnabled());

        // the user double-taps the second tree on the map
        ((SpiralRoutePlanningOverlay) content.getOverlay()).toggleSelection(1);
        for (int i = 0; i < 100 && !content.requireView().findViewById(R.id.btn_upload).isEnabled(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        assertTrue(content.requireView().findViewById(R.id.btn_upload).isEnabled());
        SpiralRoute route = (SpiralRoute) project.getRoute();
        assertEquals("Orchard", route.getLandUid());
        int circled = 0;
        for (WayPoint point : route.getWayPoints()) {
            if (point.getType() == WayPoint.Companion.getTYPE_SPIRAL()) circled++;
        }
        assertEquals(1, circled);
    }
}
