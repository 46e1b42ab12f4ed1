/*
 * Defines the standard route, type 1, whose option holds a path style, a round setting, start and
 * end indexes, direction, spray settings and optional per-land sections. updateProgress takes
 * device task reports for this route's task, land and guid and records completed ref indexes in a
 * private progress object registered with the base route. Multi-land routes with sections mark one
 * whole section at a time; other routes mark every way point from the start through the current
 * one.
 */
package com.ralranix.agri.operation.uav.p.component.route.model;

import com.google.gson.annotations.SerializedName;
import com.ralranix.agri.operation.uav.p.base.model.uav.DeviceTaskStatus;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class StandardRoute extends Route<StandardRoute.Option> {

    /**
     * Transient, so JSON neither writes nor reads it; ref indexes pile up here across
     * updateProgress calls.
     */
    private final transient RouteProgressInfo mProgressInfo = new RouteProgressInfo();

    public static final class Option extends RouteOption {

        public static final Companion Companion = new Companion();
        /**
         * These path codes are mutable statics that the Companion setters can change, which
         * affects every later read, including the default for new options.
         */
        public static int PATH_ROUND = 2;
        public static int PATH_STANDARD = 1;

        /**
         * Takes PATH_STANDARD's value at the moment the option is built.
         */
        @SerializedName("paths")
        public int paths = PATH_STANDARD;

        /**
         * Starts non-null, so code reading round needs no null check unless JSON sets it to null.
         */
        @SerializedName("round")
        public Round round = new Round();

        @SerializedName("end_index")
        public int endIndex;

        @SerializedName("reverse")
        public boolean reverse;

        @SerializedName("sections")
        public List<Section> sections;

        @SerializedName("spray_strategy")
        public int sprayStrategy;

        @SerializedName("spray_width")
        public double sprayWidth;

        @SerializedName("start_index")
        public int startIndex;

        public static final class Round implements Cloneable {

            @SerializedName("end_index")
            public int endIndex;

            @SerializedName("reverse")
            public boolean reverse;

            @SerializedName("spray_strategy")
            public int sprayStrategy;

            @SerializedName("start_index")
            public int startIndex;

            /**
             * Field-by-field copy; all fields are primitives, so the copy is fully independent.
             */
            @Override
            public Object clone() throws CloneNotSupportedException {
                return super.clone();
            }

            @Override
            public String toString() {
                StringBuilder builder = new StringBuilder("(reverse=");
                builder.append(this.reverse);
                builder.append(", startIndex=");
                builder.append(this.startIndex);
                builder.append(", endIndex=");
                builder.append(this.endIndex);
                builder.append(", sprayStrategy=");
                builder.append(this.sprayStrategy);
                builder.append(')');
                return builder.toString();
            }
        }

        public static final class Section implements Cloneable {

            @SerializedName("end")
            public int end;

            @SerializedName("reverse")
            public boolean isReverse;

            @SerializedName("landId")
            public long landId;

            @SerializedName("start")
            public int start;

            /**
             * Same shallow copy as Round; the primitive fields make it independent of the source.
             */
            @Override
            public Object clone() throws CloneNotSupportedException {
                return super.clone();
            }

            /**
             * Equal ends count as forward: start 3, end 3 gives true; start 5, end 2 gives false.
             */
            public final boolean isSequenceIndex() {
                return this.start <= this.end;
            }

            @Override
            public String toString() {
                StringBuilder builder = new StringBuilder("Section{landId=");
                builder.append(this.landId);
                builder.append(", start=");
                builder.append(this.start);
                builder.append(", end=");
                builder.append(this.end);
                builder.append(", reverse=");
                builder.append(this.isReverse);
                builder.append("}");
                return builder.toString();
            }
        }

        public static final class Companion {

            private Companion() {
            }

            public final int getPATH_ROUND() {
                return Option.PATH_ROUND;
            }

            public final int getPATH_STANDARD() {
                return Option.PATH_STANDARD;
            }

            public final void setPATH_ROUND(int i) {
                Option.PATH_ROUND = i;
            }

            public final void setPATH_STANDARD(int i) {
                Option.PATH_STANDARD = i;
            }
        }

        /**
         * Same test for the whole option: startIndex equal to endIndex counts as forward order.
         */
        public final boolean isSequenceIndex() {
            return this.startIndex <= this.endIndex;
        }

        @Override
        public String toString() {
            // Appends straight after the base text with no separator, so the field names follow
            // whatever RouteOption.toString ends with.
            StringBuilder builder = new StringBuilder(super.toString());
            builder.append("sprayWidth=");
            builder.append(this.sprayWidth);
            builder.append(", startIndex=");
            builder.append(this.startIndex);
            builder.append(", endIndex=");
            builder.append(this.endIndex);
            builder.append(", sprayStrategy=");
            builder.append(this.sprayStrategy);
            builder.append(", reverse=");
            builder.append(this.reverse);
            builder.append(", sections=");
            builder.append(this.sections);
            builder.append(", paths=");
            builder.append(this.paths);
            builder.append(", round=");
            builder.append(this.round);
            builder.append(")");
            return builder.toString();
        }
    }

    public StandardRoute() {
        // Type 1 must match the check in updateProgress and case 1 in RouteEntityReader.build.
        setType(1);
        setOption(new Option());
        setProgressInfo(this.mProgressInfo);
    }

    @Override
    public void updateProgress(DeviceTaskStatus deviceTaskStatus) {
        int i;
        // Reports for another task, land or route guid are ignored, as is every report once the
        // type is no longer 1.
        if (getType() != 1 || getTaskId() != deviceTaskStatus.getTaskId() || getLandId() != deviceTaskStatus.getLandId() || !Objects.equals(getGuid(), deviceTaskStatus.getRouteGuid())) {
            return;
        }
        if (getWayPoints().size() <= 0) {
            return;
        }
        // This branch stores ref indexes only; task status and way point index are left unchanged.
        if (getMultiLand() && !getSections().isEmpty()) {
            // only the first section that holds the current way point is marked
            Iterator<Route.RouteSection> it = getSections().iterator();
            while (true) {
                if (it.hasNext()) {
                    Route.RouteSection section = it.next();
                    int indexOfWayPoint = section.getIndexOfWayPoint();
                    // Last index of the section: start 10 with 5 points gives 14; a count of 0
                    // gives 9, which no current point can satisfy.
                    int wayPointCount = (indexOfWayPoint + section.getWayPointCount()) - 1;
                    // Example: current point 12 in a section from 10 to 14 marks all of 10 through
                    // 14, including points after the current one.
                    if (indexOfWayPoint < getWayPoints().size() && wayPointCount < getWayPoints().size() && deviceTaskStatus.getCurrentPoint() >= indexOfWayPoint && deviceTaskStatus.getCurrentPoint() <= wayPointCount) {
                        int i2 = indexOfWayPoint;
                        while (true) {
                            WayPoint wayPoint = getWayPoints().get(i2);
                            // Unlike spiral and custom routes, any way point type counts here as
                            // long as its ref index is 0 or more.
                            if (wayPoint.getRef_index() > -1) {
                                this.mProgressInfo.addCompletedRefIndex(wayPoint.getRef_index());
                            }
                            // Returns after the first matching section, so later sections holding
                            // the same index are not visited.
                            if (i2 == wayPointCount) {
                                return;
                            }
                            i2++;
                        }
                    }
                } else {
                    // No section holds the current point, so nothing is recorded.
                    return;
                }
            }
        } else {
            // statuses 5 and 7 count every way point as passed
            if (deviceTaskStatus.getStatus() == 5 || deviceTaskStatus.getStatus() == 7) {
                i = 1;
            } else {
                i = 0;
            }
            // Example: 20 way points and current point 6 with a status other than 5 or 7 scan 0 to
            // 6; current point 25 or status 5 scans all 20.
            int size = (i != 0 || deviceTaskStatus.getCurrentPoint() >= getWayPoints().size()) ? getWayPoints().size() : deviceTaskStatus.getCurrentPoint() + 1;
            this.mProgressInfo.setTaskStatus(deviceTaskStatus.getStatus());
            this.mProgressInfo.setTaskWayPointIndex(deviceTaskStatus.getCurrentPoint());
            for (int i3 = 0; i3 < size; i3++) {
                WayPoint wayPoint2 = getWayPoints().get(i3);
                if (wayPoint2.getRef_index() > -1) {
                    this.mProgressInfo.addCompletedRefIndex(wayPoint2.getRef_index());
                }
            }
        }
    }
}
