/*
 * Defines the custom-scheme route, type 16, whose option holds a scheme index, start and end
 * indexes, leg indexes, direction and spray settings under fixed JSON names. Each instance owns
 * one progress object and hands it to the base route in the constructor. updateProgress fills that
 * object from device task reports that match this route's task, land and guid.
 */
package com.ralranix.agri.operation.uav.p.component.route.model;

import com.google.gson.annotations.SerializedName;
import com.ralranix.agri.operation.uav.p.base.model.uav.DeviceTaskStatus;

import java.util.List;
import java.util.Objects;

public final class CustomRoute extends Route<CustomRoute.Option> {
    /**
     * Transient, so Gson neither writes nor reads it; ref indexes build up here across
     * updateProgress calls for the life of this object.
     */
    private final transient RouteProgressInfo mProgressInfo = new RouteProgressInfo();

    public static final class Option extends RouteOption {

        @SerializedName("end_index")
        private int endIndex;
        @SerializedName("leg_indexes")
        private List<Integer> legIndexes;
        @SerializedName("reverse")
        private boolean reverse;
        @SerializedName("custom_scheme")
        private int schemeIndex;
        @SerializedName("spray_strategy")
        private int sprayStrategy;
        @SerializedName("spray_width")
        private double sprayWidth;
        @SerializedName("start_index")
        private int startIndex;

        public final int getEndIndex() {
            return this.endIndex;
        }

        public final List<Integer> getLegIndexes() {
            return this.legIndexes;
        }

        public final boolean getReverse() {
            return this.reverse;
        }

        public final int getSchemeIndex() {
            return this.schemeIndex;
        }

        public final int getSprayStrategy() {
            return this.sprayStrategy;
        }

        public final double getSprayWidth() {
            return this.sprayWidth;
        }

        public final int getStartIndex() {
            return this.startIndex;
        }

        public final void setEndIndex(int endIndex) {
            this.endIndex = endIndex;
        }

        public final void setLegIndexes(List<Integer> legIndexes) {
            this.legIndexes = legIndexes;
        }

        public final void setReverse(boolean reverse) {
            this.reverse = reverse;
        }

        public final void setSchemeIndex(int schemeIndex) {
            this.schemeIndex = schemeIndex;
        }

        public final void setSprayStrategy(int sprayStrategy) {
            this.sprayStrategy = sprayStrategy;
        }

        public final void setSprayWidth(double sprayWidth) {
            this.sprayWidth = sprayWidth;
        }

        public final void setStartIndex(int startIndex) {
            this.startIndex = startIndex;
        }
    }

    public CustomRoute() {
        // Type 16 must match the check in updateProgress and case 16 in RouteEntityReader.build.
        setType(16);
        setOption(new Option());
        // Registering this same object lets progress written by updateProgress be read back
        // through the base route.
        setProgressInfo(mProgressInfo);
    }

    @Override
    public void updateProgress(DeviceTaskStatus deviceTaskStatus) {
        if (!(getType() != 16 || getTaskId() != deviceTaskStatus.getTaskId() || getLandId() != deviceTaskStatus.getLandId() || !Objects.equals(getGuid(), deviceTaskStatus.getRouteGuid()))) {
            // With no way points the report is dropped before status or index are stored, so
            // earlier progress stays as it was.
            if (getWayPoints().isEmpty()) {
                return;
            }
            // statuses 5 and 7 count every way point as passed
            int finished = (deviceTaskStatus.getStatus() == 5 || deviceTaskStatus.getStatus() == 7) ? 1 : 0;
            // Example: with 10 way points, a status other than 5 or 7 and current point 3, this
            // gives 4, so points 0 to 3 are scanned; current point 12 or status 5 gives 10;
            // current point -1 gives 0 and nothing is added.
            int size = (finished != 0 || deviceTaskStatus.getCurrentPoint() >= getWayPoints().size()) ? getWayPoints().size() : deviceTaskStatus.getCurrentPoint() + 1;
            mProgressInfo.setTaskStatus(deviceTaskStatus.getStatus());
            mProgressInfo.setTaskWayPointIndex(deviceTaskStatus.getCurrentPoint());
            for (int i = 0; i < size; i++) {
                WayPoint wayPoint = getWayPoints().get(i);
                // Only spiral-type way points with a ref index of 0 or more count; repeats are
                // folded by addCompletedRefIndex.
                if (wayPoint.getRef_index() > -1 && wayPoint.getType() == WayPoint.Companion.getTYPE_SPIRAL()) {
                    mProgressInfo.addCompletedRefIndex(wayPoint.getRef_index());
                }
            }
        }
    }
}
