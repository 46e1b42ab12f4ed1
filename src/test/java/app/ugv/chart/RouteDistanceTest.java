package app.ugv.chart;

import static org.junit.Assert.assertEquals;

import agri.ugv.route.task.DeviceTask;
import app.ugv.task.model.TaskRefLine;

import com.ralranix.agri.operation.ugv.r.mission.route.model.WayPoint;

import org.junit.Test;

public class RouteDistanceTest {

    private static WayPoint point(double lat) {
        WayPoint wayPoint = new WayPoint();
        wayPoint.setLat(lat);
        wayPoint.setLng(113.0);
        return wayPoint;
    }

    private static TaskRefLine line(int workArea, int startWp, int endWp) {
        TaskRefLine line = new TaskRefLine();
        line.workArea = workArea;
        line.startWp = startWp;
        line.endWp = endWp;
        return line;
    }

    @Test
    public void taskTimeSumsStartWorkAndHomeLegsEachAtItsOwnSpeed() {
        DeviceTask task = new DeviceTask();
        // three legs of 0.001 degree of latitude each: 111.195 m on GeoMath's 6371009 m sphere
        task.wayPoints.add(point(23.000));
        task.wayPoints.add(point(23.001));
        task.wayPoints.add(point(23.002));
        task.wayPoints.add(point(23.003));
        task.wayPointProfiles.add(line(1, 0, 1));
        task.wayPointProfiles.add(line(2, 1, 2));
        task.wayPointProfiles.add(line(3, 2, 3));
        // an index past the last waypoint drops only that segment
        task.wayPointProfiles.add(line(2, 3, 9));
        task.option.startOption.speed = 1.0;
        task.option.speed = 2.0;
        task.option.goHomeOption.speed = 4.0;

        // each leg is truncated on its own: 111 + 55 + 27
        assertEquals(193L, RouteDistance.taskTotalDistance(task));
    }
}
