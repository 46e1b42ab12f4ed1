/*
 * Supplies the marker objects the display places on the map, one kind for single items and another
 * for clusters.
 */
package app.cluster;

import app.cluster.render.ClusterMarker;
import app.map.view.MapView2;

public interface MarkerFactory<T extends ClusterItem> {
    /**
     * 创建单个marker的实现
     */
    ClusterMarker<T> createMarker(MapView2 mapProvider);

    /**
     * 创建聚合marker的实现
     */
    ClusterMarker<T> createClusterMarker(MapView2 mapProvider);
}
