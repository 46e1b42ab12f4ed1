/*
 * Converts vertex lists into JTS geometries built by the shared factory from JtsHelper.
 * toLineString copies each vertex's x and y in order. toPolygon first projects each geographic
 * vertex through the given projection and then closes the ring.
 */
package app.geometry.convert;

import app.geo2.GeoPoint2;
import app.geo2.GeoProjection;
import app.geo2.PlanarPoint;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Polygon;
import com.xaircraft.support.math.jts.JtsHelper;

import java.util.List;

public class GeometryConverter {

  public static final GeometryFactory FACTORY;

  static {
    FACTORY = JtsHelper.getGeometryFactory();
  }

  public static LineString toLineString(List<? extends PlanarPoint> lineVertices) {
    Coordinate[] coordinates = new Coordinate[lineVertices.size()];
    for (int i = 0; i < lineVertices.size(); i++) {
      PlanarPoint vertex = lineVertices.get(i);
      coordinates[i] = new Coordinate(vertex.getX(), vertex.getY());
    }
    return FACTORY.createLineString(coordinates);
  }

  public static Polygon toPolygon(GeoProjection projection, List<? extends GeoPoint2> borderVertices) {
    Coordinate[] coordinates = new Coordinate[borderVertices.size() + 1];
    for (int i = 0; i < borderVertices.size(); i++) {
      PlanarPoint point = projection.project(borderVertices.get(i));
      coordinates[i] = new Coordinate(point.getX(), point.getY());
    }
    // 封闭边界线
    coordinates[borderVertices.size()] = new Coordinate(coordinates[0].x, coordinates[0].y);

    return FACTORY.createPolygon(coordinates);
  }
}
