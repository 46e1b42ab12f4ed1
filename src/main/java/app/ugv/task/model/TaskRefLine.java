/*
 * Represents one reference line of a task: a header, identifiers, type and area codes, the range
 * from startWp to endWp, and its list of route points. copy builds a separate instance. It copies
 * the header's id, length and mode into the new header and creates a new RoutePoint for each
 * point, so editing the copy's points never touches the original. RoutePoint carries longitude,
 * latitude, altitude and a type code, and compares positions within a fixed tolerance.
 */
package app.ugv.task.model;

import app.geo2.AltitudePoint;

import com.ralranix.agri.operation.ugv.r.mission.route.model.TaskHeader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;


import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TaskRefLine {

    /**
     * Final, so copy cannot replace it and instead sets id, len and mode on the new instance's own
     * header.
     */
    public final TaskHeader header = new TaskHeader();

    public int id;

    public int index;

    public int type;

    public int workArea;

    public int transType;

    public int startWp;

    public int endWp;

    /**
     * Starts empty, and setPoints replaces it with the list passed in without copying that list.
     */
    public List<TaskRefLine.RoutePoint> points = new ArrayList<>();

    public final TaskRefLine copy() {
        TaskRefLine copy = new TaskRefLine();
        copy.header.setId(this.header.getId());
        copy.header.setLen(this.header.getLen());
        copy.header.setMode(this.header.getMode());
        copy.id = this.id;
        copy.index = this.index;
        copy.type = this.type;
        copy.workArea = this.workArea;
        copy.transType = this.transType;
        copy.startWp = this.startWp;
        copy.endWp = this.endWp;
        Iterable<TaskRefLine.RoutePoint> iterable = this.points;
        // Sized to the source list when its size is known, otherwise to 10.
        Collection<TaskRefLine.RoutePoint> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));

        for (TaskRefLine.RoutePoint point : iterable) {
            TaskRefLine.RoutePoint pointCopy = new TaskRefLine.RoutePoint();
            pointCopy.latitude = point.latitude;
            pointCopy.longitude = point.longitude;
            pointCopy.altitude = point.altitude;
            // type is copied even though RoutePoint equality ignores it.
            pointCopy.type = point.type;
            collection.add(pointCopy);
        }

        // The result is a new mutable list holding the new points.
        copy.points = CollectionsKt.toMutableList(collection);
        return copy;
    }

    public final void setPoints(List<TaskRefLine.RoutePoint> points) {
        Intrinsics.checkNotNullParameter(points, "<set-?>");
        this.points = points;
    }

    /**
     * Leaves out header and index.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("TaskRefLine(");
        stringBuilder.append("id=");
        stringBuilder.append(this.id);
        stringBuilder.append(", ");
        stringBuilder.append("type=");
        stringBuilder.append(this.type);
        stringBuilder.append(", ");
        stringBuilder.append("workArea=");
        stringBuilder.append(this.workArea);
        stringBuilder.append(", ");
        stringBuilder.append("transType=");
        stringBuilder.append(this.transType);
        stringBuilder.append(", ");
        stringBuilder.append("startWp=");
        stringBuilder.append(this.startWp);
        stringBuilder.append(", ");
        stringBuilder.append("endWp=");
        stringBuilder.append(this.endWp);
        stringBuilder.append(", ");
        stringBuilder.append("points=");
        stringBuilder.append(this.points);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

    /**
     * A coordinate with altitude and a type code, with the coordinate accessors coming from
     * AltitudePoint.
     */
    public static final class RoutePoint implements AltitudePoint {

        public double longitude;

        public double latitude;

        public double altitude;

        public int type;

        // Points within 1e-8 on every axis count as equal; type is ignored.
        @Override
        public boolean equals(Object obj) {
            // Anything that is not a RoutePoint, including null, is unequal. For example,
            // latitudes 10.0 and 10.000000005 differ by 5e-9, which is under 1e-8, so they match.
            // The tolerance is not transitive, so a equals b and b equals c need not give a equals
            // c.
            TaskRefLine.RoutePoint other = (TaskRefLine.RoutePoint) (!(obj instanceof TaskRefLine.RoutePoint) ? null : obj);
            return other != null && Math.abs(other.latitude - this.latitude) < 1.0E-8D && Math.abs(other.longitude - this.longitude) < 1.0E-8D && Math.abs(other.altitude - this.altitude) < 1.0E-8D;
        }

        @Override
        public double getAltitude() {
            return this.altitude;
        }

        @Override
        public double getLatitude() {
            return this.latitude;
        }

        @Override
        public double getLongitude() {
            return this.longitude;
        }

        @Override
        public int hashCode() {
            // Constant, because equals uses a tolerance: points that equals treats as equal
            // must share a hash code. As in equals, type is ignored.
            return 0;
        }

        /**
         * Plain setters with no range checks. Altitude has no setter here and is written through
         * the field.
         */
        @Override
        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        @Override
        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Point(");
            stringBuilder.append("longitude=");
            stringBuilder.append(this.longitude);
            stringBuilder.append(", ");
            stringBuilder.append("latitude=");
            stringBuilder.append(this.latitude);
            stringBuilder.append(", ");
            stringBuilder.append("altitude=");
            stringBuilder.append(this.altitude);
            stringBuilder.append(", ");
            stringBuilder.append("type=");
            stringBuilder.append(this.type);
            stringBuilder.append(')');
            return stringBuilder.toString();
        }
    }
}
