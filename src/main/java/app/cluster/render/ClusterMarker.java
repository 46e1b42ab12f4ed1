package app.cluster.render;

import app.cluster.ClusterItem;
import app.cluster.ClusterRenderer;
import app.cluster.ClusterSource;
import app.map.view.MapView2;

import com.xaircraft.support.geo.LatLng;

/**
 * A marker on the map that shows one item (its data) or one cluster; taps go to the click
 * listener (ClusterRenderer: renderCluster for a cluster, renderMarker for an item).
 */
public interface ClusterMarker<T extends ClusterItem> {

    LatLng getPosition();

    void setPosition(LatLng position);

    Object getData();

    void setData(Object data);

    String getId();

    void setId(String id);

    boolean isVisible();

    void setVisible(boolean visible);

    ClusterSource<T> getCluster();

    /** A marker of a single item has no cluster: it keeps none. */
    default void setCluster(ClusterSource<T> cluster) {
    }

    void setOnClusterClickListener(ClusterRenderer<T> listener);

    void addToMap(MapView2 mapProvider);

    void removeFromMap(MapView2 mapProvider);

    void refresh();

    void dispose();
}
