package app.route.build;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.field.FieldData;
import app.geo2.GeoProjection;
import com.xaircraft.support.geo.Point;
import com.ralranix.agri.operation.uav.p.component.route.model.StandardRoute;
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint;
import com.xaircraft.support.geo.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// A standard route over a square field flies its reference lines as parallel passes at the lines'
// spacing, inside the field, each pass the other way from the one before.
@RunWith(RobolectricTestRunner.class)
public class StandardRouteBuilderTest {

    private static final GeoProjection PJ = new GeoProjection(30.0, 120.0);

    /** A 100 m square land with four planned reference lines, 5 m apart from y = 10 m. */
    public static FieldData plannedLand() {
        return plannedSquare(PJ, 0);
    }

    // a square land x0..x0+100 by 100 metres with four planned reference lines at y 10, 15, 20, 25
    public static FieldData plannedSquare(GeoProjection pj, double x0) {
        FieldData land = new FieldData();
        FieldData.FieldGroup boundary = new FieldData.FieldGroup();
        double[][] corners = {{0, 0}, {100, 0}, {100, 100}, {0, 100}};
        for (double[] c : corners) {
            LatLng geo = pj.toGeo(x0 + c[0], c[1]);
            FieldData.FieldPoint point = new FieldData.FieldPoint();
            point.latitude = geo.getLatitude();
            point.longitude = geo.getLongitude();
            boundary.points.add(point);
        }
        land.fieldGroups.add(boundary);
        // a planned land stores its lines as a serpentine
        for (int i = 0; i < 4; i++) {
            FieldData.RefLine line = new FieldData.RefLine();
            line.id = i;
            for (double x : i % 2 == 0 ? new double[]{5, 95} : new double[]{95, 5}) {
                LatLng geo = pj.toGeo(x0 + x, 10 + 5 * i);
                FieldData.RefLinePoint point = new FieldData.RefLinePoint();
                point.latitude = geo.getLatitude();
                point.longitude = geo.getLongitude();
                point.type = 1;
                line.points.add(point);
            }
            land.workArea.refLines.add(line);
        }
        return land;
    }

    @Test
    public void referenceLinesBecomeAlternatingParallelPasses() {
        FieldData land = plannedSquare(PJ, 0);
        StandardRoute.Option option = new StandardRoute.Option();
        option.startIndex = 0;
        option.endIndex = 3;
        option.height = 4.0;
        StandardRouteBuilder builder = new StandardRouteBuilder();
        builder.projection = PJ;
        LatLng home = PJ.toGeo(0, -10);
        builder.setOrigin(home.getLatitude(), home.getLongitude(), 0);
        builder.setField(land);
        builder.setOption(option);

        List<Point> work = new ArrayList<>();
        List<WayPoint> passes = new ArrayList<>();
        TreeSet<Long> rows = new TreeSet<>();
        for (WayPoint point : builder.build().getWayPoints()) {
            if (!point.isRefType(WayPoint.Companion.getREF_TYPE_FLAG_WORK())) continue;
            Point xy = PJ.project(point);
            assertTrue(xy.x > 0 && xy.x < 100 && xy.y > 0 && xy.y < 100);
            assertEquals(4.0, point.getHeight(), 1e-9);
            work.add(xy);
            passes.add(point);
            rows.add(Math.round(xy.y));
        }
        assertEquals(new TreeSet<>(List.of(10L, 15L, 20L, 25L)), rows);
        assertEquals(8, work.size());
        for (int pass = 0; pass < 4; pass++) {
            Point a = work.get(2 * pass), b = work.get(2 * pass + 1);
            assertEquals(a.y, b.y, 0.05);
            assertEquals(90.0, Math.abs(b.x - a.x), 0.1);
            assertTrue(passes.get(2 * pass + 1).getSpray() != 0);
            if (pass > 0) {
                Point prevA = work.get(2 * pass - 2), prevB = work.get(2 * pass - 1);
                assertEquals(5.0, Math.abs(a.y - prevA.y), 0.05);
                assertTrue(Math.signum(b.x - a.x) != Math.signum(prevB.x - prevA.x));
            }
        }
    }
}
