/*
 * Decides whether a cutting line drawn over a land plot is unusable for splitting it. isInvalid
 * projects the line points and the plot's region outlines into one planar frame anchored at the
 * first boundary record point. It then builds JTS geometries with toPolygon and asks
 * crossesBoundary whether the line passes across a region from edge to edge. The cut is accepted
 * (false) as soon as one region is crossed. Missing data, fewer than two line points or no
 * crossing make it invalid (true). Callers set landDetail and call setPoints before isInvalid.
 */
package app.map.overlay4;

import app.land.model.LandDetail;
import app.land.model.Route2;

import app.geo2.GeoPoint2;
import app.geo2.GeoProjection;
import app.geo2.PlanarPoint;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;
import com.ralranix.agri.mapping.model.RecordPoint;
import com.xaircraft.support.geo.LatLng;
import com.xaircraft.support.math.jts.JtsHelper;

import java.util.ArrayList;
import java.util.List;

import app.map.overlay4.BoundaryRule;
import kotlin.jvm.internal.Intrinsics;

public final class LandCutChecker implements BoundaryRule {

    public LandDetail landDetail;
    public List<LatLng> points = new ArrayList<>();

    @Override
    public boolean isInvalid() {
        // Fewer than two points cannot form a line, so this case falls through to the final return
        // true.
        int size = points.size();
        if (size >= 2) {
            final List<LatLng> temPartitionPoints = new ArrayList<>(points);
            final LandDetail landDetail = this.landDetail;
            // A null landDetail also ends in the final return true, the same as too few points.
            if (landDetail != null) {
                final List<LandDetail.Segment> segments = landDetail.segments;
                // Only the first segment is examined; with no segment, or a boundary of fewer than
                // three record points, no polygon can be formed and the cut is reported invalid.
                if (segments.isEmpty()) {
                    return true;
                }
                final LandDetail.Segment segment = segments.get(0);
                final List<RecordPoint> recordPoints = segment.recordPoints;
                if (recordPoints.size() < 3) {
                    return true;
                }
                final RecordPoint boundaryFirstPoint = recordPoints.get(0);
                // Every geometry is projected relative to this first boundary point, so the line
                // and all polygons share one planar frame and the 0.01 tolerance in
                // crossesBoundary is measured in that frame's units.
                GeoProjection projection = new GeoProjection(boundaryFirstPoint);
                GeometryFactory factory = JtsHelper.getGeometryFactory();

                final Coordinate[] coordinates = new Coordinate[temPartitionPoints.size()];
                final int count = temPartitionPoints.size();
                for (int position = 0; position < count; position++) {
                    final GeoPoint2 latLng = temPartitionPoints.get(position);
                    PlanarPoint point = projection.toPlanar(new LatLng(latLng.getLatitude(),
                            latLng.getLongitude()));
                    Intrinsics.checkNotNullExpressionValue(point, "geoPoint2Point");
                    coordinates[position] = new Coordinate(point.getX(), point.getY());
                }
                LineString cuttingLineLineString = factory.createLineString(coordinates);

                final List<Route2> routes = segment.detail.splitRegions;
                // When the segment has split regions, each is tested on its own and the first one
                // crossed makes the cut valid; the outer boundary is then not used. Without split
                // regions the whole boundary built from the record points is tested instead.
                if (!routes.isEmpty()) {
                    for (final Route2 route : routes) {
                        Polygon routePolygon = toPolygon(projection, route.points);
                        Intrinsics.checkNotNullExpressionValue(cuttingLineLineString, "cuttingLineLineString");
                        if (crossesBoundary(routePolygon, cuttingLineLineString)) {
                            return false;
                        }
                    }
                } else {
                    final List<GeoPoint2> boundaryPoints = new ArrayList<>();
                    for (final RecordPoint value : recordPoints) {
                        boundaryPoints.add(new LatLng(value.getLatitude(), value.getLongitude()));
                    }
                    Polygon polygon = toPolygon(projection, boundaryPoints);
                    Intrinsics.checkNotNullExpressionValue(cuttingLineLineString, "cuttingLineLineString");
                    if (crossesBoundary(polygon, cuttingLineLineString)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Closes the ring by repeating the first coordinate: three points become a four-coordinate
     * ring, the minimum JTS accepts for a LinearRing, so points needs at least three entries.
     */
    public final Polygon toPolygon(GeoProjection projection, List<GeoPoint2> points) {
        final int size = points.size();
        final Coordinate[] boundCoordinates = new Coordinate[size + 1];
        for (int i = 0; i < size; i++) {
            GeoPoint2 latLng = points.get(i);
            PlanarPoint geoPoint2Point = projection.toPlanar(new LatLng(latLng.getLatitude(),
                    latLng.getLongitude()));
            Intrinsics.checkNotNullExpressionValue(geoPoint2Point, "geoPoint2Point");
            boundCoordinates[i] = new Coordinate(geoPoint2Point.getX(), geoPoint2Point.getY());
        }
        boundCoordinates[size] = boundCoordinates[0];
        Polygon polygon = JtsHelper.getGeometryFactory().createPolygon(boundCoordinates);
        Intrinsics.checkNotNullExpressionValue(polygon, "JtsHelper.getGeometryFac…Polygon(boundCoordinates)");
        return polygon;
    }


    /**
     * A piece of the clipped line counts as a crossing when both of its ends lie within 0.01 of
     * the polygon's boundary. With square (0,0)-(10,10), line (-5,5)-(15,5) clips to (0,5)-(10,5),
     * both ends at distance 0, so true. Line (-5,5)-(5,5) clips to (0,5)-(5,5), whose end is 5
     * from the boundary, so false.
     */
    public final boolean crossesBoundary(Polygon geometry, LineString cuttingLine) {
        Geometry intersection = geometry.intersection(cuttingLine);
        Intrinsics.checkNotNullExpressionValue(intersection, "intersection");
        if (intersection.isEmpty()) {
            return false;
        }
        final int numGeometries = intersection.getNumGeometries();
        if (numGeometries <= 0) {
            return false;
        }
        final Geometry boundary = geometry.getBoundary();
        for (int i = 0; i < numGeometries; i++) {
            Geometry geometryN = intersection.getGeometryN(i);
            // Point pieces, such as a line only touching a corner, are ignored; only LineString
            // parts of the intersection are checked.
            if (geometryN instanceof LineString) {
                final Point startPoint = ((LineString) geometryN).getStartPoint();
                final Point endPoint = ((LineString) geometryN).getEndPoint();
                final double distance1 = boundary.distance(startPoint);
                final double distance2 = boundary.distance(endPoint);
                if (Math.abs(distance1) < 0.01 && Math.abs(distance2) < 0.01) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void setPoints(List<LatLng> points) {
        // Stores the caller's list as is; isInvalid takes its own copy when checking.
        Intrinsics.checkNotNullParameter(points, "points");
        this.points = points;
    }
}
