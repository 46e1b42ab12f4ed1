/*
 * Defines the spiral route, type 4, whose option describes spiralling or hovering at selected way
 * points with speed, height step, maximum height, radius, rounds and hover time. The option
 * constructor replaces several inherited defaults, and the route constructor registers a private
 * progress object with the base route. updateProgress takes a matching device report and records
 * the ref indexes of spiral-type way points reached so far.
 */
package com.ralranix.agri.operation.uav.p.component.route.model;

import com.google.gson.annotations.SerializedName;
import com.ralranix.agri.operation.uav.p.base.model.uav.DeviceTaskStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Left non-final so SpiralCombineRoute can extend it and inherit the type code and progress logic.
 */
public class SpiralRoute extends Route<SpiralRoute.Option> {

    /**
     * Transient, so JSON neither writes nor reads it; ref indexes accumulate here across
     * updateProgress calls.
     */
    private final transient RouteProgressInfo mProgressInfo = new RouteProgressInfo();

    public static final class Option extends RouteOption {

        public static final Companion Companion = new Companion();
        /**
         * spiralMode is not set in the constructor, so a new option starts at 0, MODE_SPIRAL.
         */
        public final static int MODE_HOVER = 1;
        public final static int MODE_SPIRAL = 0;

        @SerializedName("spiral_point_indexes")
        public List<Integer> spiralPointIndexes;

        @SerializedName("spiral_speed")
        public double spiralSpeed;

        @SerializedName("spiral_deltaheight")
        public double spiralDeltaHeight;

        @SerializedName("spiral_maxheight")
        public double spiralMaxHeight;

        @SerializedName("spiral_hover_radius")
        public double spiralHoverRadius;

        @SerializedName("spiral_pass_through")
        public boolean passThrough;

        @SerializedName("spiral_mode")
        public int spiralMode;

        @SerializedName("spiral_rounds")
        public int spiralRounds;

        @SerializedName("spiral_hover_time")
        public int spiralHoverTime;

        public static final class Companion {

            private Companion() {
            }
        }

        /**
         * Gson calls this no-arg constructor before filling fields, so any key missing from the
         * JSON keeps the default set here.
         */
        public Option() {
            this.autoObstacleAvoid = false;
            this.sprayDosage = 2.0d;
            this.sprayEnabled = true;
            this.heightProtectionEnabled = false;
            this.heightProtectionFactor = 0.0d;
            // Relies on the inherited terrain option already existing when this constructor runs.
            TerrainOption terrainOption = this.terrain;
            terrainOption.mode = 0;
            terrainOption.radarEnabled = false;
            this.spiralSpeed = 0.5d;
            this.spiralMaxHeight = 5.0d;
            this.spiralDeltaHeight = 2.0d;
            // A fresh list per option keeps new options from sharing one list.
            this.spiralPointIndexes = new ArrayList<>();
            this.spiralHoverRadius = 1.0d;
            this.spiralRounds = 2;
            this.spiralHoverTime = 5;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("Option(spiralSpeed=");
            builder.append(this.spiralSpeed);
            builder.append(", spiralMaxHeight=");
            builder.append(this.spiralMaxHeight);
            builder.append(", spiralDeltaHeight=");
            builder.append(this.spiralDeltaHeight);
            builder.append(", spiralPointIndexes=");
            builder.append(this.spiralPointIndexes);
            builder.append(", spiralHoverRadius=");
            builder.append(this.spiralHoverRadius);
            builder.append(", spiralMode=");
            builder.append(this.spiralMode);
            builder.append(", spiralRounds=");
            builder.append(this.spiralRounds);
            builder.append(", spiralHoverTime=");
            builder.append(this.spiralHoverTime);
            builder.append(", passThrough=");
            builder.append(this.passThrough);
            builder.append(')');
            return builder.toString();
        }
    }

    public SpiralRoute() {
        // Type 4 must match the check in updateProgress and case 4 in RouteEntityReader.build.
        setType(4);
        setOption(new Option());
        setProgressInfo(this.mProgressInfo);
    }

    @Override
    public void updateProgress(DeviceTaskStatus deviceTaskStatus) {
        int i;
        if (!(getType() != 4 || getTaskId() != deviceTaskStatus.getTaskId() || getLandId() != deviceTaskStatus.getLandId() || !Objects.equals(getGuid(), deviceTaskStatus.getRouteGuid()))) {
            if (getWayPoints().isEmpty()) {
                return;
            }
            // statuses 5 and 7 count every way point as passed
            if (deviceTaskStatus.getStatus() == 5 || deviceTaskStatus.getStatus() == 7) {
                i = 1;
            } else {
                i = 0;
            }
            // Example: 8 way points and current point 2 with a status other than 5 or 7 scan
            // points 0 to 2; current point 9, or status 7, scans all 8.
            if (i == 0 && deviceTaskStatus.getCurrentPoint() < getWayPoints().size()) {
                i = deviceTaskStatus.getCurrentPoint() + 1;
            } else {
                i = getWayPoints().size();
            }
            // Status and index are stored before the scan, so they are updated even when no spiral
            // point is found.
            this.mProgressInfo.setTaskStatus(deviceTaskStatus.getStatus());
            this.mProgressInfo.setTaskWayPointIndex(deviceTaskStatus.getCurrentPoint());
            for (int i2 = 0; i2 < i; i2++) {
                WayPoint wayPoint = getWayPoints().get(i2);
                // Non-spiral way points and those with ref index -1 or lower are skipped; repeats
                // are folded by addCompletedRefIndex.
                if (wayPoint.getType() == WayPoint.Companion.getTYPE_SPIRAL() && wayPoint.getRef_index() > -1) {
                    this.mProgressInfo.addCompletedRefIndex(wayPoint.getRef_index());
                }
            }
        }
    }
}
