package app.cluster;

import app.map.model.MapPoint;

import java.util.Collection;

/**
 * A group of items shown as one marker at a zoom level.
 */
public interface ClusterSource<T extends ClusterItem> {
    Collection<T> getItems();
    int getZoomLevel();
    MapPoint getCenter();
}
