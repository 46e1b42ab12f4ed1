package app.map.adapter.location;

import com.xaircraft.support.geo.LatLng;

/**
 * The position that the my-location overlay draws, read at each frame (0, 0 while unknown).
 */
public interface LocationProvider {
    LatLng getLocation();
}
