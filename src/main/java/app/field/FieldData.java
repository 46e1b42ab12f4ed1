/*
 * Models a field as nested plain data: groups of FieldPoint outlines for fields, boundaries,
 * headlands, obstacles and spray areas, each with its own config object, plus area, perimeter and
 * a WorkAreaInfo holding reference lines. Strings and lists start empty rather than null through
 * initialisers and instance blocks, so new objects can be filled straight away. RefLine.copy gives
 * a deep copy of its points, and RefLinePoint compares coordinates within a small tolerance.
 */
package app.field;

import com.ralranix.agri.operation.core.field.FieldEnum;
import com.ralranix.agri.operation.core.field.FieldSourceEnum;
import com.xaircraft.support.geo.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.geo2.AltitudePoint;
import app.geo2.GeoPoint2;
import kotlin.jvm.internal.Intrinsics;

public final class FieldData {
    public long createTime;
    public String code = "";
    public String description = "";
    public List<FieldGroup> fieldGroups = new ArrayList();

    public List<BoundaryGroup> boundary = new ArrayList();
    public double area;
    public List<HeadlandGroup> headlandGroups = new ArrayList();

    public long lastModified;
    public String remark = "";
    public double totalLength;
    /**
     * Defaults to the RTK source type, whereas each FieldPoint defaults to DEFAULT.
     */
    public int sourceType = FieldSourceEnum.RTK.getType();
    public long updateTime;
    public int fieldType = FieldEnum.STANDER.getType();

    public List<ObstacleGroup> obstacleGroups = new ArrayList();
    public List<SprayGroup> sprayGroups = new ArrayList();

    public String name = "";
    public double perimeter;
    /**
     * Final, so each field keeps one WorkAreaInfo instance whose contents stay mutable.
     */
    public final WorkAreaInfo workArea = new WorkAreaInfo();

    /**
     * Timed point with a type and sequence number, carried by FieldPoint.segment.
     */
    public static final class TrackPoint {
        public int pointType;
        public long sequence;
        public double latitude;
        public double altitudeValue;
        public long timestamp;
        public double longitude;
    }

    /**
     * A path of LatLng points with its length, reference lines and a Segment; points and refLines
     * start as empty lists.
     */
    public static final class Track {
        public List<LatLng> points;
        public double length;
        public List<RefLine> refLines;
        public Segment segment;
        public long createTime;
        public boolean closed;

        {
            points = new ArrayList();
            refLines = new ArrayList();
        }


    }

    public static final class Region2 {
        public List<LatLng> points;
        public int regionType;

        {
            points = new ArrayList();
        }
    }

    /**
     * Planning settings of a FieldGroup: regions, tracks and a spacing value, with both lists
     * created empty.
     */
    public static final class PlanningConfig {
        public List<Region2> regions;
        public double spacing;
        public List<Track> tracks;

        {
            regions = new ArrayList();
            tracks = new ArrayList();
        }
    }

    /**
     * Field outline group created with an empty name, an empty point list and a fresh
     * PlanningConfig.
     */
    public static final class FieldGroup {
        public String name;
        public List<FieldPoint> points;
        public int type;
        public long createTime;
        public PlanningConfig config;

        {
            name = "";
            points = new ArrayList();
            config = new PlanningConfig();
        }
    }

    public static final class Segment {
        public LatLng start;
        public LatLng end;

        /**
         * Both ends must be non-null; the LatLng objects are stored as given.
         */
        public Segment(LatLng start, LatLng end) {
            Intrinsics.checkNotNullParameter(start, "start");
            Intrinsics.checkNotNullParameter(end, "end");
            this.start = start;
            this.end = end;
        }
    }

    public static final class RefLine {
        public int id;
        public int type;
        /**
         * Final, so copy() appends into the new RefLine's own list instead of replacing it.
         */
        public final List<RefLinePoint> points;

        {
            points = new ArrayList();
        }

        @Override
        public String toString() {
            // workArea, transType, startWp and endWp always print as 0; points print through each
            // RefLinePoint's toString.
            StringBuilder builder = new StringBuilder("RefLine(id=");
            builder.append(this.id);
            builder.append(", type=");
            builder.append(this.type);
            builder.append(", workArea=");
            builder.append(0);
            builder.append(", transType=");
            builder.append(0);
            builder.append(", startWp=");
            builder.append(0);
            builder.append(", endWp=");
            builder.append(0);
            builder.append(", points=");
            builder.append(this.points);
            builder.append(')');
            return builder.toString();
        }

        /**
         * Deep copy: id and type are copied and each point is rebuilt as a new RefLinePoint with
         * the same latitude, longitude, altitude and type, so editing the copy's points leaves the
         * source untouched.
         */
        public final RefLine copy() {
            RefLine copy = new RefLine();
            copy.id = this.id;
            copy.type = this.type;
            List<RefLinePoint> points = copy.points;
            Iterable<RefLinePoint> source = this.points;
            // Presizes the temporary list to the source size when it is a Collection, otherwise
            // 10, then moves the copies into copy.points with one addAll.
            Collection<RefLinePoint> copiedPoints = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(source, 10));
            Iterator<RefLinePoint> iterator = source.iterator();
            while (iterator.hasNext()) {
                RefLinePoint original = iterator.next();
                RefLinePoint it = new RefLinePoint();
                it.latitude = original.latitude;
                it.longitude = original.longitude;
                it.altitude = original.altitude;
                it.type = original.type;
                copiedPoints.add(it);
            }
            points.addAll(copiedPoints);
            return copy;
        }
    }

    /**
     * Outline vertex with speed, time, source, index and note, exposing latitude and longitude
     * through GeoPoint2 while altitude stays a plain field; new points take the DEFAULT source
     * type and an empty note.
     */
    public static final class FieldPoint implements GeoPoint2 {
        public double speed;
        public long timestamp;
        public int sourceType;
        public int index;
        public String note;
        public TrackPoint segment;
        public boolean valid;
        public double latitude;
        public double longitude;
        public double altitude;

        {
            sourceType = FieldSourceEnum.DEFAULT.getType();
            note = "";
        }

        @Override
        public final void setLatitude(double value) {
            this.latitude = value;
        }

        @Override
        public final void setLongitude(double value) {
            this.longitude = value;
        }

        @Override
        public final double getLatitude() {
            return this.latitude;
        }

        @Override
        public final double getLongitude() {
            return this.longitude;
        }
    }

    public static final class RefLinePoint implements GeoPoint2 {
        public double latitude;
        public int type;
        public double longitude;
        public double altitude;

        /**
         * Equal when latitude, longitude and altitude each differ by less than 1e-8; type is
         * ignored, and null or other classes never match. The tolerance is not transitive: a may
         * match b and b match c while a and c differ.
         */
        @Override
        public final boolean equals(Object other) {
            RefLinePoint point = other instanceof RefLinePoint ? (RefLinePoint) other : null;
            return point != null &&
                    Math.abs(point.latitude - this.latitude) < 1.0E-8d &&
                    Math.abs(point.longitude - this.longitude) < 1.0E-8d &&
                    Math.abs(point.altitude - this.altitude) < 1.0E-8d;
        }

        /**
         * With every hash at 0, any two points equal within tolerance also share a hash, as
         * hashing collections require.
         */
        @Override
        public final int hashCode() {
            // equals() compares within a tolerance, so equal points cannot be told apart by value here.
            return 0;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("RefLinePoint(lat=");
            builder.append(this.latitude);
            builder.append(", lng=");
            builder.append(this.longitude);
            builder.append(", alt=");
            builder.append(this.altitude);
            builder.append(", type=");
            builder.append(this.type);
            builder.append(')');
            return builder.toString();
        }

        @Override
        public final void setLatitude(double value) {
            this.latitude = value;
        }

        @Override
        public final void setLongitude(double value) {
            this.longitude = value;
        }

        @Override
        public final double getLatitude() {
            return this.latitude;
        }

        @Override
        public final double getLongitude() {
            return this.longitude;
        }
    }

    /**
     * Work area of a field: bounding latitude and longitude limits, boundary points, reference
     * lines and swath width, with both lists created empty.
     */
    public static final class WorkAreaInfo {
        public long timestamp;
        public double minLatitude;
        public double minLongitude;
        public double maxLatitude;
        public double maxLongitude;
        /**
         * Final list, so callers change its contents, while refLines itself can be replaced.
         */
        public final List<LatLng> boundaryPoints;
        public List<RefLine> refLines;
        /** Work (spray) width in metres: one swath along each reference line. */
        public double sprayWidth;

        {
            boundaryPoints = new ArrayList();
            refLines = new ArrayList();
        }
    }

    /**
     * Spray area group whose WidthConfig holds its width; name, points and config start non-null.
     */
    public static final class SprayGroup {
        public String name;
        public List<FieldPoint> points;
        public int type;
        public WidthConfig config;
        public long createTime;

        {
            name = "";
            points = new ArrayList();
            config = new WidthConfig();
        }
    }

    public static final class WidthConfig {
        public double width;
    }

    /**
     * Headland group paired with a SpacingConfig, created with an empty name and point list.
     */
    public static final class HeadlandGroup {
        public String name;
        public List<FieldPoint> points;
        public int type;
        public SpacingConfig config;
        public long createTime;


        {
            name = "";
            points = new ArrayList();
            config = new SpacingConfig();
        }

    }

    public static final class SpacingConfig {
        public double spacing;
    }

    /**
     * Obstacle group paired with an OffsetConfig; name, points and config start non-null.
     */
    public static final class ObstacleGroup {
        public String name;
        public List<FieldPoint> points;
        public int type;
        public OffsetConfig config;
        public long createTime;


        {
            name = "";
            points = new ArrayList();
            config = new OffsetConfig();
        }

    }

    public static final class OffsetConfig {
        public double offset;
    }



    /**
     * Boundary settings: width, spacing, start and end offsets, and an AltitudePoint reference
     * that starts as null.
     */
    public static final class BoundaryConfig {
        public double width;
        public AltitudePoint reference;
        public double startOffset;
        public double endOffset;
        public double spacing;
    }

    /**
     * Boundary group created with an empty name, an empty point list and a fresh BoundaryConfig.
     */
    public static final class BoundaryGroup {
        public long createTime;
        public int type;
        public String name;
        public List<FieldPoint> points;
        public BoundaryConfig config;

        {
            name = "";
            points = new ArrayList();
            config = new BoundaryConfig();
        }
    }
}
