package app.uav.route.planning;

import app.field.FieldData;
import app.geo.coordinates.GeoShapesKt;
import app.geo.mixer.ObstacleBuffer;
import app.geo2.GeoProjection;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.Polygon;
import com.xaircraft.support.geo.LatLng;
import com.xaircraft.support.math.jts.JtsHelper;

import java.util.ArrayList;

/**
 * Both fields are final, but the buffer and the point list are mutable and meant to be filled.
 */
public final class GeometryHolder {
  public final ObstacleBuffer geometry = new ObstacleBuffer(JtsHelper.getGeometryFactory());
  public final ArrayList<LatLng> points = new ArrayList<>();

  /**
   * Takes the land's boundary and obstacles, and as points the round path: the boundary shrunk by
   * the land's boundary spacing (workArea.minLongitude) less the obstacles, grown by their spacing
   * (workArea.maxLatitude), that cross its edge. A land without a boundary leaves no points.
   */
  public void update(FieldData land) {
    points.clear();
    if (land.fieldGroups.isEmpty() || land.fieldGroups.get(0).points.size() < 3) {
      return;
    }
    GeoProjection projection = new GeoProjection(land.fieldGroups.get(0).points.get(0));
    geometry.boundary = GeoShapesKt.toPolygon(projection, land.fieldGroups.get(0).points);
    geometry.obstacles = new ArrayList<>();
    for (FieldData.ObstacleGroup obstacle : land.obstacleGroups) {
      if (obstacle.points.size() >= 3) {
        geometry.obstacles.add(GeoShapesKt.toPolygon(projection, obstacle.points));
      }
    }
    Geometry zone = geometry.computeBufferZone(land.workArea.minLongitude, land.workArea.maxLatitude);
    if (!(zone instanceof Polygon)) {
      return;
    }
    Coordinate[] ring = ((Polygon) zone).getExteriorRing().getCoordinates();
    // The ring repeats its first coordinate at the end.
    for (int i = 0; i < ring.length - 1; i++) {
      points.add(projection.toGeo(ring[i].x, ring[i].y));
    }
  }
}
