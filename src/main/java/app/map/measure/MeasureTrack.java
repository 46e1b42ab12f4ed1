/*
 * Collects latitude/longitude points for a measurement up to a point limit and recomputes
 * perimeter and area after each accepted point. Both values come from projecting the points onto a
 * flat plane in metres centred on the first point, using an Earth radius of 6378137 m with
 * east-west distances scaled by the cosine of the first point's latitude. The perimeter is the
 * length of the open path through the points in order, and the area is that of the polygon they
 * form.
 */
package app.map.measure;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Polygon;
import com.xaircraft.support.geo.LatLng;
import com.xaircraft.support.geo.Point;
import com.xaircraft.support.math.jts.JtsHelper;

import java.util.ArrayList;
import java.util.List;

import app.geo2.GeoPoint2;
import app.geo2.PlanarPoint;

public class MeasureTrack {
    public final List<GeoPoint2> points;

    public double perimeter;
    public double area;
    public int maxPoints;

    /**
     * Only bit 0 of defaultFlags is tested: defaultFlags 3 gives a limit of 30, defaultFlags 2
     * keeps requestedMaxPoints, and a requested limit of 0 makes every addPoint return false.
     */
    public MeasureTrack(int requestedMaxPoints, int defaultFlags){
        super();
        int maxPointsDefaulted = defaultFlags & 1;
        points = new ArrayList<>();
        // The limit is 30 when the default flag bit is set, otherwise the requested value
        maxPoints = maxPointsDefaulted != 0 ? 30 : requestedMaxPoints;
    }

    /**
     * Returns false without changing anything once the limit is reached; otherwise stores the
     * point, then recomputes perimeter and area from all points.
     */
    public final boolean addPoint(double lat, double lng) {
        if (points.size() < maxPoints) {
            points.add(new LatLng(lat, lng));
            double area = 0.0;
            if (points.size() == 0) {
                this.perimeter = 0.0;
                this.area = 0.0;
            } else {
                this.perimeter = computePerimeter(points);
                List<GeoPoint2> pointList = points;
                if (!pointList.isEmpty()) {
                    GeoPoint2 first = pointList.get(0);
                    // Points are projected onto a local plane in metres around the first point
                    double scale = Math.cos(first.getLatitude() * Math.PI / 180.0) * 6378137.0;
                    // Area stays 0 below three points.
                    if (pointList.size() >= 3) {
                        List out = new ArrayList();
                        for (GeoPoint2 element : pointList) {
                            // At a first latitude of 60°, cos is 0.5, so 0.001° of longitude
                            // becomes 0.001 × 6378137 × 0.5 × π / 180, about 55.66 m.
                            PlanarPoint planarPoint = new Point((element.getLongitude() - first.getLongitude()) * scale * Math.PI / 180.0,
                                    (element.getLatitude() - first.getLatitude()) * 6378137.0 * Math.PI / 180.0);
                            out.add(planarPoint);
                        }

                        List projected = out;
                        Double d = 0.0;
                        if (projected.size() >= 3) {
                            // One slot more than the points because a polygon ring in JTS must end
                            // on its first coordinate; three points become four coordinates.
                            Coordinate[] coordinates = new Coordinate[projected.size() + 1];
                            for (int i = 0; i < projected.size(); i++) {
                                PlanarPoint innerPoint = (PlanarPoint) projected.get(i);
                                coordinates[i] = new Coordinate(innerPoint.getX(),innerPoint.getY());
                            }

                            coordinates[coordinates.length - 1] = new Coordinate(coordinates[0].x,coordinates[0].y);
                            Polygon polygon = JtsHelper.getGeometryFactory().createPolygon(coordinates);
                            // A self-intersecting or otherwise invalid ring leaves the area at 0
                            // instead of a misleading figure.
                            if (polygon.isValid() && polygon.isSimple()) {
                                d = polygon.getArea();
                            }
                        }

                        area = d;
                    }
                }
                this.area = area;
            }
            return true;
        } else {
            return false;
        }
    }

    public final int size() {
        return points.size();
    }

    public final GeoPoint2 getPoint(int index) {
        return points.get(index);
    }

    public String formatPerimeter(double perimeter) {
        throw new NullPointerException();
    }

    public String formatArea(double area) {
        throw new NullPointerException();
    }

    /**
     * Sums straight segments between consecutive projected points without closing back to the
     * first, e.g. planar points (0,0), (3,4), (3,10) give 5 + 6 = 11 m; an empty list or a single
     * point gives 0.
     */
    public double computePerimeter(List<? extends GeoPoint2> points) {
        if (points.isEmpty()) {
            return 0.0;
        } else {
            GeoPoint2 first = points.get(0);
            double scale = Math.cos(first.getLatitude() * Math.PI / 180.0) * 6378137.0;
            if (points.size() >= 2) {
                List out = new ArrayList();
                for (GeoPoint2 element : points) {
                    PlanarPoint planarPoint = new Point((element.getLongitude() - first.getLongitude()) * scale * Math.PI / 180.0,
                            (element.getLatitude() - first.getLatitude()) * 6378137.0 * Math.PI / 180.0);
                    out.add(planarPoint);
                }

                List projected = out;
                Double d = 0.0;
                PlanarPoint previous = (PlanarPoint) projected.get(0);

                for(int i = 1; i < projected.size(); ++i) {
                    PlanarPoint current = (PlanarPoint) projected.get(i);
                    double x = previous.getX() - current.getX();
                    double y = previous.getY() - current.getY();
                    d += Math.sqrt(x * x + y * y);
                    previous = current;
                }

                return d;
            } else {
                return 0.0;
            }
        }
    }
}
