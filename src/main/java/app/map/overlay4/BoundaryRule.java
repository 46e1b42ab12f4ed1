/*
 * Boundary check: set the polygon's points, then ask isInvalid.
 */
package app.map.overlay4;

import com.xaircraft.support.geo.LatLng;

import java.util.List;

public interface BoundaryRule {
    boolean isInvalid();

    void setPoints( List<LatLng> list);
}
