/*
 * Holds one shared JTS GeometryFactory and a NONE constant set to null.
 */
package app.land.convert;

import com.vividsolutions.jts.geom.GeometryFactory;

public final class GeometryHolder {

  public final static GeometryHolder NONE = null;
  public final static GeometryFactory geometryFactory = new GeometryFactory();

}
