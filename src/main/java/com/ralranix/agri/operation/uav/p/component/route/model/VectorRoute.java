/*
 * Models a route whose type code is 8 and keeps a live progress record for it, built from device
 * task status reports. The constructor gives the base route this type, a fresh Option and the one
 * RouteProgressInfo held here. updateProgress ignores reports for any other task, land or route
 * guid. Otherwise it writes the status, the current waypoint index, the total and flown lengths
 * and the completed reference indexes into that record. calculateProgressLength supplies both
 * lengths by summing distances between consecutive waypoints.
 */
package com.ralranix.agri.operation.uav.p.component.route.model;

import app.geo.measure.GeoMath;

import com.google.gson.annotations.SerializedName;
import com.ralranix.agri.operation.uav.p.base.model.uav.DeviceTaskStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class VectorRoute extends Route<VectorRoute.Option> {

    /**
     * Transient, so Gson and Java serialization skip it; the constructor passes this instance to
     * setProgressInfo and updateProgress changes it in place.
     */
    private final transient RouteProgressInfo mProgressInfo = new RouteProgressInfo();

    public VectorRoute() {
        setType(8);
        setOption(new VectorRoute.Option());
        setProgressInfo(mProgressInfo);
    }

    @Override
    public void updateProgress(DeviceTaskStatus deviceTask) {
        if (getType() != 8) {
            return;
        }
        // Objects.equals lets two null guids count as a match.
        if (getTaskId() != deviceTask.getTaskId() || getLandId() != deviceTask.getLandId() || !Objects.equals(getGuid(), deviceTask
          .getRouteGuid())) {
            return;
        }
        if (getWayPoints().size() <= 0) {
            return;
        }
        boolean isTaskEnd = false;
        int status = deviceTask.getStatus();
        // Status 5 or 7 ends the task: every waypoint is then scanned and the last reference index
        // is closed below.
        if (status == 5 || deviceTask.getStatus() == 7) {
            isTaskEnd = true;
        }
        // With 10 waypoints and current point 3 (task not ended), endIndex is 4, so waypoints 0 to
        // 3 are scanned; with current point 12, or an ended task, it is 10.
        int endIndex = !isTaskEnd && deviceTask.getCurrentPoint() < getWayPoints().size() ?
          deviceTask.getCurrentPoint() + 1 : getWayPoints().size();
        mProgressInfo.setTaskStatus(deviceTask.getStatus());

        mProgressInfo.setTaskWayPointIndex(deviceTask.getCurrentPoint());
        // The total is worked out only while it is still 0.0, so a route whose real length is 0 is
        // measured again on every report.
        if (mProgressInfo.getTotalLength() == 0.0) {
            mProgressInfo.setTotalLength(calculateProgressLength(getWayPoints(),
              getWayPoints().size()));
        }
        // Only the first currentPoint waypoints count, so current point 3 sums the legs 0→1 and
        // 1→2.
        mProgressInfo.setProgressLength(calculateProgressLength(getWayPoints(),
          deviceTask.getCurrentPoint()));

        int i;
        int lastIndex = -1;
        // A reference index is marked completed when the scan reaches a waypoint with a different
        // non-negative one. With ref indexes [0,0,1,-1,2], only 0 is added: the -1 resets
        // lastIndex, so index 1 is skipped.
        for (i = 0; i < endIndex; i++) {
            WayPoint waypoint = getWayPoints().get(i);
            if (waypoint.getRef_index() > -1 && lastIndex != waypoint.getRef_index() && lastIndex != -1) {
                mProgressInfo.addCompletedRefIndex(lastIndex);
            }
            lastIndex = waypoint.getRef_index();
        }

        // If the last scanned waypoint has ref index -1, this passes -1.
        if (isTaskEnd) {
            mProgressInfo.addCompletedRefIndex(lastIndex);
        }
    }

    // 累计前 count 个航点之间的距离，起点标记的航点不计入
    private static double calculateProgressLength(List<? extends WayPoint> wayPoints, int count) {
        double length = 0.0;
        if (wayPoints.isEmpty()) {
            return length;
        }
        // A count of zero or less leaves the loop unrun and returns 0.0.
        if (count >= wayPoints.size()) {
            count = wayPoints.size();
        }
        WayPoint previous = null;
        for (int i = 0; i < count; i++) {
            WayPoint current = wayPoints.get(i);
            // A leg that ends at a start-flagged waypoint is skipped, but that waypoint still
            // becomes previous, so the next leg is measured from it.
            if (previous != null && current.getRef_type() != WayPoint.Companion.getREF_TYPE_FLAG_START()) {
                length += GeoMath.distance(current, previous);
            }
            previous = current;
        }
        return length;
    }

    /**
     * Gson reads and writes these fields under the snake_case names in each SerializedName; both
     * range bounds default to -1.
     */
    public static final class Option extends RouteOption {
        // 选择的索引
        @SerializedName("selected_indexes")
        public List<Integer> selectedIndexes = new ArrayList<>();

        // 作业的范围索引
        @SerializedName("waypoint_range_start")
        public int wpRangeStart = -1;
        @SerializedName("waypoint_range_end")
        public int wpRangeEnd = -1;

        // 使用录入的高度
        @SerializedName("use_altitude")
        public boolean useAltitude = true;

        // 喷洒的幅宽
        @SerializedName("spray_width")
        public double sprayWidth;
    }
}
