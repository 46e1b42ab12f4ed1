package app.route.build;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.device.status.UavPosition;
import app.field.FieldData;
import app.geo2.GeoProjection;
import app.uav.model.Uav;
import com.ralranix.agri.operation.uav.p.component.route.model.SpiralCombineRoute;
import com.ralranix.agri.operation.uav.p.component.route.model.SpiralRoute;
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint;
import com.ralranix.agri.operation.uav.p.component.route.model.build.RouteProject;
import com.xaircraft.support.geo.LatLng;
import com.xaircraft.support.geo.LatLngAlt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// A spiral route over two lands circles each land's chosen trees in option order, at heights over the
// take-off point, and goes home once, after the last land.
@RunWith(RobolectricTestRunner.class)
public class SpiralCombineRouteBuilderTest {

    private static final GeoProjection PJ = new GeoProjection(30.0, 120.0);
    private static final WayPoint.Companion WP = WayPoint.Companion;

    @Test
    public void treesOfEveryLandAreCircledThenTheRouteGoesHomeOnce() {
        RouteProject project = new RouteProject();
        project.getLands().add(land(1, 0, 110));
        project.getLands().add(land(2, 200, 108));
        SpiralRoute.Option option = new SpiralRoute.Option();
        option.spiralPointIndexes = new ArrayList<>(Arrays.asList(1, 0));
        project.setOption(option);
        Uav uav = new Uav();
        UavPosition position = uav.getFlightMode();
        LatLng home = PJ.toGeo(-20, 0);
        position.latitude = home.getLatitude();
        position.longitude = home.getLongitude();
        position.altitude = 100;
        project.setUav(uav);

        SpiralCombineRoute route = new SpiralCombineRouteBuilder().setProject(project).build();

        List<WayPoint> trees = new ArrayList<>();
        List<WayPoint> points = route.getWayPoints();
        for (int i = 0; i < points.size(); i++) {
            WayPoint point = points.get(i);
            assertEquals(i, point.getIndex());
            if (point.getType() == WP.getTYPE_SPIRAL()) trees.add(point);
            assertEquals(i == points.size() - 1, point.getType() == WP.getTYPE_GO_HOME());
        }
        double[] xs = {30, 10, 230, 210};
        assertEquals(4, trees.size());
        for (int i = 0; i < 4; i++) {
            assertEquals(xs[i], PJ.project(trees.get(i)).x, 0.05);
            // (tree altitude - take-off altitude) + max height 5 + delta 2
            assertEquals(i < 2 ? 17.0 : 15.0, trees.get(i).getHeight(), 1e-9);
        }
        // only the first land keeps its start flag; the go-home leg follows the last tree
        int lastTree = points.indexOf(trees.get(3));
        for (int i = points.indexOf(trees.get(2)); i < points.size(); i++) {
            assertFalse(points.get(i).isRefType(WP.getREF_TYPE_FLAG_START()));
            assertEquals(i > lastTree, points.get(i).isRefType(WP.getREF_TYPE_FLAG_GOHOME()));
        }
        assertTrue(points.get(0).isRefType(WP.getREF_TYPE_FLAG_START()));
    }

    private static FieldData land(long id, double x0, double altitude) {
        FieldData land = new FieldData();
        land.createTime = id;
        land.name = "land" + id;
        FieldData.FieldGroup outline = new FieldData.FieldGroup();
        outline.points.add(point(x0, 0, altitude));
        land.fieldGroups.add(outline);
        for (double x = x0 + 10; x <= x0 + 30; x += 20) {
            FieldData.BoundaryGroup tree = new FieldData.BoundaryGroup();
            tree.points.add(point(x, 0, altitude));
            LatLng geo = PJ.toGeo(x, 0);
            tree.config.reference = new LatLngAlt(geo.getLatitude(), geo.getLongitude(), altitude);
            land.boundary.add(tree);
        }
        return land;
    }

    private static FieldData.FieldPoint point(double x, double y, double altitude) {
        LatLng geo = PJ.toGeo(x, y);
        FieldData.FieldPoint point = new FieldData.FieldPoint();
        point.latitude = geo.getLatitude();
        point.longitude = geo.getLongitude();
        point.altitude = altitude;
        return point;
    }
}
