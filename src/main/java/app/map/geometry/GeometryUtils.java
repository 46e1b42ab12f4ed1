/*
 * Computes planar area and smallest enclosing circle for lists of geographic points. Each point is
 * projected onto a flat local plane in metres around the list's first point, and the coordinates
 * are handed to JTS. polygonArea does the projection and area, and areaOf adapts RecordPoint lists
 * to it. boundingCircle repeats the same projection and finds the circle with JTS, swapping in a
 * circumscribed circle for some three-point cases. It then maps the centre back to latitude and
 * longitude with the inverse of that projection.
 */
package app.map.geometry;

import app.land.model.Vector3;

import com.vividsolutions.jts.algorithm.MinimumBoundingCircle;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.MultiPoint;
import com.vividsolutions.jts.geom.Polygon;
import com.ralranix.agri.mapping.mapping.model.CircumscribedCircle;
import com.ralranix.agri.mapping.model.RecordPoint;
import com.xaircraft.support.geo.LatLng;
import com.xaircraft.support.geo.Point;
import com.xaircraft.support.math.jts.JtsHelper;

import app.geo2.GeoPoint2;
import app.geo2.PlanarPoint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class GeometryUtils {

    /** Area in square metres of the polygon, projected onto a local plane around its first point; 0 on failure. */
    public static final double polygonArea(List<? extends GeoPoint2> points) {

        if (points != null && points.size() >= 3) {
            try {
                GeoPoint2 refPoint = points.get(0);
                // Metres per radian of longitude at the reference latitude: the radius 6378137
                // shrunk by cos(latitude), so east-west distances narrow toward the poles; at
                // latitude 60 the factor is 0.5.
                double scaleLon = Math.cos(refPoint.getLatitude() * 3.141592653589793D / (double) 180) * 6378137D;
                GeometryFactory fac = JtsHelper.getGeometryFactory();
                Coordinate[] coordinates = new Coordinate[points.size()  + 1];
                int index = 0;

                // Each point becomes metres east (x) and north (y) of the first point; for example
                // 0.001 degrees of latitude gives y = 0.001 × 6378137 × π / 180 ≈ 111.3 m, and the
                // same longitude step at latitude 60 gives x ≈ 55.7 m.
                for(int i0 = points.size(); index < i0; ++index) {
                    GeoPoint2 item = points.get(index);
                    double p1 = (item.getLongitude() - refPoint.getLongitude()) * scaleLon;
                    double x = p1 * 3.141592653589793D / (double) 180;
                    p1 = (item.getLatitude() - refPoint.getLatitude()) * 6378137D;
                    double y = p1 * 3.141592653589793D / (double) 180;
                    PlanarPoint point = new Point(x, y);
                    p1 = point.getX();
                    double p0 = point.getY();
                    Coordinate coordinate = new Coordinate(p1, p0);
                    coordinates[index] = coordinate;
                }

                // JTS linear rings must end on their first coordinate, so the array is one longer
                // than the point list and its last slot repeats the first.
                coordinates[points.size()] = coordinates[0];
                LinearRing ring = fac.createLinearRing(coordinates);
                Polygon polygons = fac.createPolygon(ring, null);
                // A zero buffer repairs self-intersecting rings
                Geometry geometry = polygons.buffer(0.0d);
                Coordinate[] boundaryCoordinates = geometry.getCoordinates();
                Geometry validGeometry = geometry;
                return validGeometry.getArea();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return 0.0D;
    }

    /**
     * Copies each record point's latitude and longitude into a LatLng and measures the list with
     * polygonArea, so the three-point minimum and the 0 on failure apply here too; a null list
     * fails at iterator() rather than returning 0.
     */
    public static final double areaOf(List<RecordPoint> recordPoints) {

        List points = new ArrayList();
        Iterator iterator = recordPoints.iterator();

        while(iterator.hasNext()) {
            RecordPoint item = (RecordPoint) iterator.next();
            LatLng latLng = new LatLng(item.getLatitude(), item.getLongitude());
            points.add(latLng);
        }

        return polygonArea(points);
    }

    /** Smallest enclosing circle of the points: x and y hold the centre's latitude and longitude, z the radius in metres. */
    public static final Vector3 boundingCircle(List<RecordPoint> points) {
        Vector3 result = new Vector3();
        // A null or empty list returns the Vector3 as constructed, with none of x, y or z assigned
        // here.
        if (points != null && !points.isEmpty()) {
            GeoPoint2 ref = points.get(0);
            double scaleLon = Math.cos(ref.getLatitude() * Math.PI / (double)180) * 6378137D;
            // Unlike polygonArea no closing coordinate is added, since a MultiPoint is a set of
            // points rather than a ring.
            Coordinate[] coordinates = new Coordinate[points.size()];
            int index = 0;

            for(int count = points.size(); index < count; ++index) {
                GeoPoint2 point = (RecordPoint) points.get(index);
                double p1 = (point.getLongitude() - ref.getLongitude()) * scaleLon;
                double x = p1 *  Math.PI / (double)180;
                p1 = (point.getLatitude() - ref.getLatitude()) * 6378137D;
                double y = p1 * Math.PI / (double)180;
                PlanarPoint planar = new Point(x, y);
                double planarX = planar.getX();
                double planarY = planar.getY();
                Coordinate coordinate = new Coordinate(planarX, planarY);
                coordinates[index] = coordinate;
            }

            MultiPoint multiPoint = JtsHelper.getGeometryFactory().createMultiPoint(coordinates);
            MinimumBoundingCircle circle = new MinimumBoundingCircle(multiPoint);
            result.z = circle.getRadius();
            Coordinate centre = circle.getCentre();
            // Only with exactly three points is the JTS centre checked with
            // CircumscribedCircle.isValidCenter; when that rejects it and a circumscribed circle
            // can be built, its centre and radius replace the JTS result, otherwise the JTS circle
            // stands.
            if (points.size() == 3) {
                boolean isOk = CircumscribedCircle.isValidCenter(centre, coordinates[0], coordinates[1], coordinates[2]);
                if (!isOk) {
                    CircumscribedCircle circumscribed = CircumscribedCircle.create(coordinates[0], coordinates[1], coordinates[2]);
                    if (circumscribed != null) {
                        centre = circumscribed.getCenter();
                        result.z = circumscribed.getRadius();
                    }
                }
            }

            double centreX = centre.x;
            double centreY = centre.y;
            PlanarPoint centrePoint = new Point(centreX, centreY);
            double offsetX = centrePoint.getX();
            double offsetY = centrePoint.getY();
            double halfTurn = (double)180;
            // Inverts the forward projection: 2.0037508342789244E7 equals 6378137 × π, so
            // latOffset = y × 180 / (6378137 × π), and a centre 111.3 m north gives about 0.001
            // degrees; longitude divides by scaleLon × π for the same reason.
            double latOffset = offsetY * halfTurn / 2.0037508342789244E7;
            double latitude = ref.getLatitude() + latOffset;
            double lonOffset = offsetX * halfTurn / (scaleLon * Math.PI);
            double longitude = ref.getLongitude() + lonOffset;
            GeoPoint2 centerPoint = new LatLng(latitude, longitude);
            result.x = centerPoint.getLatitude();
            result.y = centerPoint.getLongitude();
        }

        return result;
    }

}
