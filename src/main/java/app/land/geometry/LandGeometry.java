/*
 * Describes a land parcel's geometry as JTS shapes: boundary, region and obstacle polygons, a
 * two-point reference line, a settable spacing, bound and heading values, and the projection
 * behind those coordinates.
 */
package app.land.geometry;

import app.geo2.GeoPoint2;
import app.geo2.Projection2;

import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Polygon;

import java.util.List;

public interface LandGeometry {

  /** 边界多边形 */
  Polygon getBoundPolygon();

  /** 设置边界定点 */
  void setBoundPoints(List<GeoPoint2> boundPoints);

  /** 设置参考线 */
  void setDirectLine(List<GeoPoint2> directLine);

  /** 返回参考线. 不能为空, 且一定包含两个点 */
  LineString getDirectLine();

  /** 喷幅 */
  double getSpacing();

  void setSpacing(double spacing);

  List<Polygon> getRegionPolygons();

  double getMinX();

  double getMaxX();

  Projection2 getProjection();

  List<Polygon> getObstaclePolygons();

  double getHeading();
}
