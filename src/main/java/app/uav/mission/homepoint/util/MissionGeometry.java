package app.uav.mission.homepoint.util;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;

import app.field.FieldData;

import app.geo2.GeoPoint2;
import app.geo2.GeoProjection;
import com.xaircraft.support.geo.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * Only segments starts non-null, as an empty list, and visible starts true. Every other field
 * needs a null check before use.
 */
public final class MissionGeometry {
    public List<Geometry> boundaries;
    public Geometry endGeometry;
    public List<Geometry> lines;
    public GeoProjection overlayStyle;
    public Geometry startGeometry;

    public List<List<GeoPoint2>> segments = new ArrayList();
    public boolean visible = true;

    /**
     * Takes the obstacles of the field that the route flies: each one's points to draw
     * (segments), its polygon in a plane about the field's first obstacle point (boundaries,
     * overlayStyle), their union (startGeometry) and the union grown by the route planner's 1.5 m
     * obstacle buffer (endGeometry). visible stays true when the field has no obstacle.
     */
    public void update(FieldData field) {
        segments = new ArrayList<>();
        boundaries = new ArrayList<>();
        visible = true;
        overlayStyle = null;
        startGeometry = null;
        endGeometry = null;
        GeometryFactory factory = new GeometryFactory();
        for (FieldData.ObstacleGroup obstacle : field.obstacleGroups) {
            if (obstacle.points.size() < 3) {
                continue;
            }
            if (overlayStyle == null) {
                overlayStyle = new GeoProjection(obstacle.points.get(0));
            }
            Coordinate[] ring = new Coordinate[obstacle.points.size() + 1];
            for (int i = 0; i < obstacle.points.size(); i++) {
                Point p = overlayStyle.toPlanar(obstacle.points.get(i));
                ring[i] = new Coordinate(p.getX(), p.getY());
            }
            ring[ring.length - 1] = ring[0];
            boundaries.add(factory.createPolygon(factory.createLinearRing(ring), null));
            segments.add(new ArrayList<GeoPoint2>(obstacle.points));
        }
        if (boundaries.isEmpty()) {
            return;
        }
        startGeometry = factory.buildGeometry(boundaries).union();
        endGeometry = startGeometry.buffer(1.5);
        visible = false;
    }
}
