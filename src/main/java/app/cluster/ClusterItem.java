/*
 * A point the clustering groups by its position, carrying an arbitrary data payload.
 */
package app.cluster;

import com.xaircraft.support.geo.LatLng;

public interface ClusterItem {
    LatLng getPosition();
    Object getData();
}
