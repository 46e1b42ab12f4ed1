package app.route.spread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.field.FieldData;
import app.uav.model.Uav;
import app.uav.resource.ResourceIds;
import com.ralranix.agri.operation.uav.p.component.route.model.StandardRoute;
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint;
import com.ralranix.agri.operation.uav.p.component.route.model.build.RouteProject;
import com.ralranix.agri.operation.uav.p.component.route.model.spread.ControlPoint;
import com.ralranix.agri.operation.uav.p.view.SeekBarAdvancedView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandIn;

// The standard route's spread sheet: a spread distance places the spreader's control points where
// the route's work legs cross rows laid across the land, distance + 2 m apart.
@RunWith(RobolectricTestRunner.class)
public class SpreadOptionFragmentTest {

    private static FieldData.FieldPoint corner(double latitude, double longitude) {
        FieldData.FieldPoint point = new FieldData.FieldPoint();
        point.latitude = latitude;
        point.longitude = longitude;
        return point;
    }

    private static WayPoint work(int index, double longitude) {
        WayPoint point = new WayPoint();
        point.setIndex(index);
        point.setRef_type(WayPoint.Companion.getREF_TYPE_FLAG_WORK());
        point.setLatitude(30.00015);
        point.setLongitude(longitude);
        return point;
    }

    @Test
    public void spreadDistancePlacesControlPointsAlongTheWorkLeg() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FieldData land = new FieldData();
        FieldData.FieldGroup boundary = new FieldData.FieldGroup();
        boundary.points.add(corner(30.0, 120.0));
        boundary.points.add(corner(30.0003, 120.0));
        boundary.points.add(corner(30.0003, 120.0003));
        boundary.points.add(corner(30.0, 120.0003));
        land.fieldGroups.add(boundary);
        FieldData.RefLine reference = new FieldData.RefLine();
        for (double longitude : new double[]{120.0, 120.0003}) {
            FieldData.RefLinePoint point = new FieldData.RefLinePoint();
            point.latitude = 30.00015;
            point.longitude = longitude;
            reference.points.add(point);
        }
        land.workArea.refLines.add(reference);
        StandardRoute.Option option = new StandardRoute.Option();
        StandardRoute route = new StandardRoute();
        route.getWayPoints().add(work(0, 120.00002));
        route.getWayPoints().add(work(1, 120.00028));
        RouteProject project = new RouteProject();
        project.setUav(new Uav());
        project.setOption(option);
        project.getLands().add(land);
        project.setRoute(route);
        SpreadOptionFragment sheet = new SpreadOptionFragment();
        sheet.setRouteContext(project);
        sheet.show(activity.getSupportFragmentManager(), "spread");
        shadowOf(Looper.getMainLooper()).idle();

        SeekBarAdvancedView distance = sheet.requireView().findViewById(ResourceIds.sb_distance);
        distance.getListener().onValueChanged(5.0);
        StandIn.idleUntil(() -> !option.spread.contortPoints.isEmpty());

        assertEquals(5.0, option.spread.distance, 1e-9);
        List<ControlPoint> points = option.spread.contortPoints;
        // the 25 m leg crosses the rows, 7 m apart, three or four times
        assertTrue(points.size() >= 3);
        for (int i = 0; i < points.size(); i++) {
            assertEquals(1, points.get(i).getIndex());
            assertEquals(30.00015, points.get(i).getLatitude(), 1e-6);
            if (i > 0) {
                assertEquals(7.0, Math.abs(points.get(i).getDistance() - points.get(i - 1).getDistance()), 0.05);
            }
        }
    }
}
