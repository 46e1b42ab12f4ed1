/*
 * Static JTS helpers for planar geometry work. They build points, lines and polygons from
 * geographic points projected by a GeoProjection or from planar points, buffer with square caps
 * and mitre joins, and union lists. The last three methods cut a line against a polygon:
 * boundaryCrossings keeps the line's outside parts through an overlay difference. The other two
 * hand polygon, line and pieces on to LineNetworkOp.
 */
package app.geo.mixer;

import app.geo2.GeoPoint2;
import app.geometry.clip.LineNetworkOp;
import app.geo2.GeoProjection;
import app.geo2.PlanarPoint;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryCollection;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.operation.buffer.BufferOp;
import com.vividsolutions.jts.operation.buffer.BufferParameters;
import com.vividsolutions.jts.operation.overlay.OverlayOp;
import com.xaircraft.support.math.jts.JtsHelper;

import java.util.ArrayList;
import java.util.List;

public class GeometryHelper {
    /**
     * Factory from JtsHelper used by the create and to methods; boundaryCrossings and
     * connectAlongBoundary take their own factory parameter, which shadows this one.
     */
    public static final GeometryFactory factory = JtsHelper.getGeometryFactory();

    public static Geometry buffer(Geometry geo, double distance) {
        BufferParameters params = new BufferParameters();
        params.setEndCapStyle(BufferParameters.CAP_SQUARE);
        params.setJoinStyle(BufferParameters.JOIN_MITRE);
        params.setMitreLimit(1.5d);
        // A mitre limit of 1.5 bevels corners whose mitre would reach beyond 1.5 times the
        // distance, so acute vertices give no long spikes; a negative distance shrinks the
        // geometry instead.
        return BufferOp.bufferOp(geo, distance, params);
    }

    // When the buffer splits into several polygons, only the largest one is kept.
    public static Geometry bufferLargestPolygon(Geometry geo, double distance) {
        BufferParameters params = new BufferParameters();
        params.setEndCapStyle(BufferParameters.CAP_SQUARE);
        params.setJoinStyle(BufferParameters.JOIN_MITRE);
        params.setMitreLimit(1.5d);
        Geometry buffer = BufferOp.bufferOp(geo, distance, params);

        if (buffer instanceof MultiPolygon) {
            MultiPolygon multi = (MultiPolygon)buffer;
            double maxArea = 0;
            int pos = -1;

            for (int i = 0; i < multi.getNumGeometries(); i++) {
                Geometry geometry = multi.getGeometryN(i);
                if (geometry instanceof Polygon) {
                    double area = geometry.getArea();
                    // Using >= lets a later polygon win a tie and lets even a zero-area polygon be
                    // picked. pos therefore stays -1 only when no member is a Polygon, e.g. a
                    // MultiPolygon with no members, and that case throws.
                    if (area >= maxArea) {
                        maxArea = area;
                        pos = i;
                    }
                }
            }
            if (pos != -1) {
                return buffer.getGeometryN(pos);
            }
            else {
                throw new RuntimeException("something wrong with buffer geometry");
            }
        }
        // Results that are not a MultiPolygon, such as a single Polygon, are returned as they are.
        return buffer;
    }

    public static LineString createLine(double x1, double y1, double x2, double y2) {
        Coordinate[] coordinates = new Coordinate[2];
        coordinates[0] = new Coordinate(x1, y1);
        coordinates[1] = new Coordinate(x2, y2);
        return factory.createLineString(coordinates);
    }

    /**
     * createLineString accepts zero points (an empty line) or two and more; a single point makes
     * it throw.
     */
    public static LineString createLineFromCoordinates(List<? extends PlanarPoint> coordinates) {
        Coordinate[] c = new Coordinate[coordinates.size()];
        for (int i = 0; i < coordinates.size(); i++) {
            PlanarPoint coordinate = coordinates.get(i);
            c[i] = new Coordinate(coordinate.getX(), coordinate.getY());

        }
        return factory.createLineString(c);
    }

    public static Point toPoint(GeoProjection projection, GeoPoint2 point) {
        PlanarPoint planarPoint = projection.toPlanar(point);
        return factory.createPoint(new Coordinate(planarPoint.getX(), planarPoint.getY()));
    }

    public static Polygon toPolygon(GeoProjection projection, List<? extends GeoPoint2> points) {
        // One extra slot closes the ring by repeating the first point, e.g. 3 points give 4
        // coordinates. Fewer than 3 points make createPolygon throw, and an empty list fails on
        // coordinates[0]. A list that already ends on its first point gets that point twice.
        Coordinate[] coordinates = new Coordinate[points.size() + 1];
        for (int i = 0; i < points.size(); i++) {
            PlanarPoint p2 = projection.toPlanar(points.get(i));
            coordinates[i] = new Coordinate(p2.getX(), p2.getY());
        }
        coordinates[points.size()] = new Coordinate(coordinates[0].x, coordinates[0].y);
        return factory.createPolygon(coordinates);
    }

    public static Geometry unionAll(List<Geometry> geometries) {
        // Null or empty input gives null rather than an empty geometry, so callers must check for
        // it.
        if (geometries == null || geometries.size() == 0) {
            return null;
        }
        else {
            // Union of the collection merges overlapping members, e.g. two overlapping squares
            // become one polygon while two disjoint ones become a MultiPolygon.
            return factory.createGeometryCollection(geometries.toArray(new Geometry[0])).union();
        }
    }

    /**
     * The pieces of line outside polygon, as one MultiLineString of its LineString parts (points
     * where the line only touches the polygon are dropped).
     */
    public static Geometry boundaryCrossings(GeometryFactory factory, Geometry line, Geometry polygon) {
        // The polygon's boundary counts as part of it, so stretches of the line running along the
        // boundary are removed too.
        Geometry outside = OverlayOp.overlayOp(line, polygon, OverlayOp.DIFFERENCE);
        // A single LineString or other non-collection result is returned directly; a
        // MultiLineString is a GeometryCollection and goes through the filter.
        if (!(outside instanceof GeometryCollection)) {
            return outside;
        }
        List<LineString> parts = new ArrayList<>();
        for (int i = 0; i < outside.getNumGeometries(); i++) {
            if (outside.getGeometryN(i) instanceof LineString) {
                parts.add((LineString) outside.getGeometryN(i));
            }
        }
        return factory.createMultiLineString(parts.toArray(new LineString[0]));
    }

    /**
     * The polygon's rings and the line noded at their crossings, less the parts (pieces of the
     * line) to be left: the ways along the rings that can take the place of the parts.
     */
    public static Geometry connectAlongBoundary(GeometryFactory factory, Geometry polygon, Geometry line, Geometry parts) {
        return LineNetworkOp.mergeLines(factory, polygon, line, parts);
    }

    /**
     * The kept pieces in order (tagged 1), each joined to the next by the shortest connection
     * that runs from its end to the next one's start (tagged 2).
     */
    @SuppressWarnings("unchecked")
    public static List<LineString> splitLines(Geometry boundary, Geometry connections, Geometry pieces) {
        // A null from reconnectLines becomes an empty list, so callers can iterate without a null
        // check.
        List<LineString> lines = LineNetworkOp.reconnectLines(connections, pieces);
        return lines == null ? new ArrayList<>() : lines;
    }

}
