package app.land.model;

import app.geo.WktHolder;
import app.geo.measure.GeoMath;

import com.vividsolutions.jts.geom.Coordinate;
import com.xaircraft.support.geo.LatLng;
import com.xaircraft.support.geo.LatLngAlt;

import java.util.ArrayList;
import java.util.List;

/**
 * One land that an AI recognition task found: its outline (extent, a WKT polygon in
 * longitude/latitude), centre, ground elevation and the obstacles found inside it.
 */
public final class AiTaskLand {
    public final String taskUuid;
    public final String taskName;
    public final String recognitionType;
    public final String taskExtent;
    public final String extent;
    public final String center;
    public final int id;
    public final double elevation;
    public final List<Boundary> obstacles;
    public final List<LatLng> landPoints;
    public final List<LatLngAlt> landPointsAlt;
    /** The outline of the task's area (taskExtent), in which this land was found. */
    public final List<LatLng> taskPoints;
    public final double areaSize;

    public AiTaskLand(String taskUuid, String taskName, String recognitionType, String taskExtent, String extent,
                      String center, int id, double elevation, List<Boundary> obstacles) {
        this.taskUuid = taskUuid;
        this.taskName = taskName;
        this.recognitionType = recognitionType;
        this.taskExtent = taskExtent;
        this.extent = extent;
        this.center = center;
        this.id = id;
        this.elevation = elevation;
        this.obstacles = obstacles;
        this.landPoints = parseWkt(extent);
        this.taskPoints = parseWkt(taskExtent);
        this.landPointsAlt = new ArrayList<>();
        for (LatLng point : landPoints) {
            landPointsAlt.add(new LatLngAlt(point.getLatitude(), point.getLongitude(), elevation));
        }
        this.areaSize = calculateArea();
    }

    /** The area of the outline in square metres. */
    public double calculateArea() {
        return landPoints.size() < 3 ? 0.0 : GeoMath.polygonArea(landPoints);
    }

    /** An obstacle found in a land: its outline (a WKT polygon), its type and id. */
    public static final class Boundary {
        public final String extent;
        public final String type;
        public final int id;
        public final List<LatLng> points;

        public Boundary(String extent, String type, int id) {
            this.extent = extent;
            this.type = type;
            this.id = id;
            this.points = parseWkt(extent);
        }

        public double calculateArea() {
            return points.size() < 3 ? 0.0 : GeoMath.polygonArea(points);
        }
    }

    /**
     * The points of a WKT geometry as latitude/longitude (x is the longitude); a polygon's closing
     * point is dropped. An empty or missing text gives no points.
     */
    public static List<LatLng> parseWkt(String wkt) {
        List<LatLng> points = new ArrayList<>();
        if (wkt == null || wkt.isEmpty()) {
            return points;
        }
        Coordinate[] coordinates;
        try {
            coordinates = WktHolder.wktReader.read(wkt).getCoordinates();
        } catch (com.vividsolutions.jts.io.ParseException e) {
            throw new IllegalArgumentException(e);
        }
        int n = coordinates.length;
        if (n > 1 && coordinates[0].equals2D(coordinates[n - 1])) {
            n--;
        }
        for (int i = 0; i < n; i++) {
            points.add(new LatLng(coordinates[i].y, coordinates[i].x));
        }
        return points;
    }
}
