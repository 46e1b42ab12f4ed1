package app.route.build;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.field.FieldData;
import app.geo2.GeoProjection;
import com.ralranix.agri.operation.uav.p.component.route.model.BreakPoint;
import com.ralranix.agri.operation.uav.p.component.route.model.VectorRoute;
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint;
import com.xaircraft.support.geo.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// A vector route flies the chosen surveyed path at the work height, the sprayer closed on the way in,
// and ends going home; a swapped path is flown from its far end.
@RunWith(RobolectricTestRunner.class)
public class VectorRouteBuilderTest {

    private static final GeoProjection PJ = new GeoProjection(30.0, 120.0);

    @Test
    public void routeFliesTheSelectedPathInOrderThenGoesHome() {
        VectorRouteBuilder builder = builder();
        List<WayPoint> work = workPoints(builder.build());
        assertEquals(3, work.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(20.0 * (i + 1), PJ.project(work.get(i)).x, 0.05);
            assertEquals(5.0, work.get(i).getHeight(), 1e-9);
        }
        assertEquals(WayPoint.Companion.getSPRAY_ALL_CLOSE(), work.get(0).getSpray());
        assertEquals(WayPoint.Companion.getSPRAY_FORWARD(), work.get(2).getSpray());

        builder.sprayFlags.put(0, true);
        VectorRoute swapped = builder.build();
        List<WayPoint> reversed = workPoints(swapped);
        assertEquals(60.0, PJ.project(reversed.get(0)).x, 0.05);
        assertEquals(20.0, PJ.project(reversed.get(2)).x, 0.05);
        WayPoint last = swapped.getWayPoints().get(swapped.getWayPoints().size() - 1);
        assertEquals(WayPoint.Companion.getTYPE_GO_HOME(), last.getType());
    }

    // A swapped path broken off near its middle point resumes there and flies on towards its start.
    @Test
    public void swappedPathResumesFromTheBreakTowardsItsStart() {
        VectorRouteBuilder builder = builder();
        builder.sprayFlags.put(0, true);
        BreakPoint breakPoint = new BreakPoint();
        breakPoint.setRoute(builder.build());
        breakPoint.setPointIndex(1);
        LatLng at = PJ.toGeo(41, 0);
        breakPoint.setLatitude(at.getLatitude());
        breakPoint.setLongitude(at.getLongitude());
        builder.onBreakPointSelected(breakPoint);
        List<WayPoint> work = workPoints(builder.build());
        assertEquals(2, work.size());
        assertEquals(40.0, PJ.project(work.get(0)).x, 0.05);
        assertEquals(20.0, PJ.project(work.get(1)).x, 0.05);
    }

    @Test(expected = RuntimeException.class)
    public void noSelectedPathIsRefused() {
        VectorRouteBuilder builder = builder();
        builder.option.selectedIndexes.clear();
        builder.build();
    }

    private static VectorRouteBuilder builder() {
        FieldData land = new FieldData();
        FieldData.BoundaryGroup path = new FieldData.BoundaryGroup();
        for (int x = 20; x <= 60; x += 20) {
            LatLng geo = PJ.toGeo(x, 0);
            FieldData.FieldPoint point = new FieldData.FieldPoint();
            point.latitude = geo.getLatitude();
            point.longitude = geo.getLongitude();
            point.altitude = 10;
            path.points.add(point);
        }
        land.boundary.add(path);
        VectorRoute.Option option = new VectorRoute.Option();
        option.selectedIndexes = new ArrayList<>(Collections.singletonList(0));
        option.useAltitude = false;
        option.height = 5.0;
        VectorRouteBuilder builder = new VectorRouteBuilder();
        builder.setOrigin(30.0, 120.0, 0.0);
        builder.onRouteChanged(land);
        builder.onOptionChanged(option);
        return builder;
    }

    private static List<WayPoint> workPoints(VectorRoute route) {
        List<WayPoint> work = new ArrayList<>();
        for (WayPoint point : route.getWayPoints()) {
            if (point.isRefType(WayPoint.Companion.getREF_TYPE_FLAG_WORK())) work.add(point);
        }
        assertTrue(route.getWayPoints().size() > work.size());
        return work;
    }
}
