package app.route.build;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.geo.coordinates.GeoShapesKt;
import app.geo.mixer.LineMixer;
import app.geo2.GeoPoint2;
import app.geo2.GeoProjection;
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint;
import com.ralranix.agri.operation.uav.p.component.route.model.WayPointBuilder;
import com.vividsolutions.jts.geom.Polygon;
import com.xaircraft.support.geo.LatLng;

// A leg between two route points goes around the obstacles that stand on it, with avoid-flagged points.
public class RoutePlannerKtTest {

    // A 10 m leg at 1.7 m/s speeds up for 2 s over 1.7 m, cruises 6.6 m and brakes for 2 s over 1.7 m.
    @Test
    public void legTimeCountsBothTheSpeedingUpAndTheBraking() {
        GeoProjection pj = new GeoProjection(30.0, 120.0);
        assertEquals(4 + 6.6 / 1.7, RoutePlannerKt.estimateSegmentTime(pj.toGeo(0, 0), pj.toGeo(10, 0), 1.7), 0.02);
    }

    @Test
    public void legAroundAnObstacleGetsAvoidPointsOutsideIt() {
        GeoProjection pj = new GeoProjection(30.0, 120.0);
        LatLng a = pj.toGeo(0, 0);
        LatLng b = pj.toGeo(100, 0);
        LineMixer mixer = new LineMixer(GeoShapesKt.getGeometryFactory());
        assertTrue(RoutePlannerKt.buildAvoidingPathWayPoints(a, b, pj, mixer, new WayPointBuilder()).isEmpty());

        List<GeoPoint2> square = Arrays.asList(pj.toGeo(40, -10), pj.toGeo(60, -10), pj.toGeo(60, 10), pj.toGeo(40, 10));
        Polygon obstacle = GeoShapesKt.toPolygon(pj, square);
        mixer.obstacles = Collections.singletonList(obstacle);
        mixer.obstaclesDirty = true;
        List<WayPoint> detour = RoutePlannerKt.buildAvoidingPathWayPoints(a, b, pj, mixer, new WayPointBuilder());
        assertFalse(detour.isEmpty());
        for (WayPoint point : detour) {
            int avoid = WayPoint.Companion.getREF_TYPE_AVOID();
            assertEquals(avoid, point.getRef_type() & avoid);
            assertFalse(obstacle.contains(GeoShapesKt.toPoint(pj, point)));
        }
    }
}
