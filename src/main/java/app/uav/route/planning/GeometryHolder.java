package app.uav.route.planning;

import app.geo.mixer.ObstacleBuffer;
import com.xaircraft.support.geo.LatLng;
import com.xaircraft.support.math.jts.JtsHelper;

import java.util.ArrayList;

/**
 * Both fields are final, but the buffer and the point list are mutable and meant to be filled.
 */
public final class GeometryHolder {
  public final ObstacleBuffer geometry = new ObstacleBuffer(JtsHelper.getGeometryFactory());
  public final ArrayList<LatLng> points = new ArrayList<>();
}
