/*
 * A group of items formed at one zoom level, with its center point.
 */
package app.cluster;

import com.xaircraft.support.geo.LatLng;

import java.util.Collection;

public interface ClusterSource<T extends ClusterItem> {
    Collection<T> getItems();
    int getZoomLevel();
    LatLng getCenter();
}
