/*
 * Draws AI task lands as polygons with number labels, draws their obstacles, and turns a short tap
 * into a land-click callback. plans holds the lands in drawing order, and selectedIndices holds
 * positions in plans that get the selected colours. The listener receives the plan index hit by a
 * tap. Every polygon is built by toPath into one shared Path, so each result must be drawn or
 * hit-tested before toPath runs again.
 */
package app.map.overlay4;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.xaircraft.support.geo.LatLng;
import com.xaircraft.support.geo.Point;
import com.xaircraft.support.math.jts.JtsHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.geo.measure.GeoMath;

public final class BoundaryChecker implements BoundaryRule {
    /**
     * Stored by reference through setPoints; isSimple takes its own copy before projecting.
     */
    public List<LatLng> points = new ArrayList();
    /**
     * Compared with GeoMath.polygonArea in whatever units that method returns.
     */
    public double areaLimit = 666000.0d;

    @Override // app.map.overlay4.BoundaryRule
    public boolean isInvalid() {
        // The area check runs first, and reaching the limit exactly already counts as invalid.
        if (GeoMath.polygonArea(this.points) >= this.areaLimit) {
            return true;
        }
        return !isSimple();
    }

    // Projects the points onto a local plane around the first point and checks that the polygon does not cross itself.
    public final boolean isSimple() {
        boolean selfIntersecting = false;
        // Copying first means the projection loop works on a fixed list of points.
        ArrayList arrayList = new ArrayList(this.points);
        int size = arrayList.size();
        // Fewer than three points form no polygon, so such a list counts as simple.
        if (size >= 3) {
            GeometryFactory factory = JtsHelper.getGeometryFactory();
            LatLng origin = (LatLng) arrayList.get(0);
            // Metres per radian of longitude at the origin's latitude, using the WGS84 equatorial
            // radius. For example, a point 0.001° north of the origin lands at y ≈ 111.3 m.
            double cos = Math.cos((origin.getLatitude() * 3.141592653589793d) / 180) * 6378137.0d;
            Coordinate[] coordinateArr = new Coordinate[size + 1];
            if (0 < size) {
                int position = 0;
                while (true) {
                    int nextPosition = position + 1;
                    Object obj = arrayList.get(position);
                    Intrinsics.checkNotNullExpressionValue(obj, "temBound[position]");
                    LatLng latLng = (LatLng) obj;
                    // The longitude offset is scaled by the latitude-corrected radius, while the
                    // latitude offset uses the full radius.
                    double longitude = ((latLng.getLongitude() - origin.getLongitude()) * cos * 3.141592653589793d) / 180.0d;
                    Point point = new Point(longitude, ((latLng.getLatitude() - origin.getLatitude()) * 6378137.0d * 3.141592653589793d) / 180.0d);
                    Intrinsics.checkNotNullExpressionValue(point, "point");
                    coordinateArr[position] = new Coordinate(point.getX(), point.getY());
                    if (nextPosition >= size) {
                        break;
                    }
                    position = nextPosition;
                }
            }
            // Repeating the first coordinate closes the ring, as JTS polygon creation requires.
            // Having at least three points guarantees at least four coordinates.
            coordinateArr[size] = coordinateArr[0];
            Geometry polygon = factory.createPolygon(coordinateArr);
            Intrinsics.checkNotNullExpressionValue(polygon, "polygon");
            // The result is the negation of JTS's isSimple on the projected polygon.
            selfIntersecting = !polygon.isSimple();
        }
        return !selfIntersecting;
    }

    @Override // app.map.overlay4.BoundaryRule
    public void setPoints(List<LatLng> points) {
        Intrinsics.checkNotNullParameter(points, "points");
        this.points = points;
    }
}
