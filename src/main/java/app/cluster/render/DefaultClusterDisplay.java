package app.cluster.render;

import app.cluster.ClusterItem;
import app.cluster.ClusterManager;
import app.cluster.ClusterRenderer;
import app.cluster.ClusterSource;
import app.cluster.MarkerFactory;
import app.map.view.MapView2;

import java.util.ArrayList;
import java.util.Set;

/**
 * Replaces the markers on the map with those of the new clusters: a cluster of MIN_CLUSTER_SIZE
 * items or more gets one cluster marker at its centre (in the manager's markerSetA), each item of
 * a smaller one its own marker at its position, carrying its data (markerSetB).
 */
public class DefaultClusterDisplay<T extends ClusterItem> implements ClusterDisplay<T> {
    public static final int MIN_CLUSTER_SIZE = 2;

    private final MapView2 mapProvider;
    private final MarkerFactory<T> markerFactory;
    private final ClusterManager<T> clusterManager;
    private ClusterRenderer<T> clickListener;

    public DefaultClusterDisplay(MapView2 mapProvider, MarkerFactory<T> markerFactory, ClusterManager<T> clusterManager) {
        this.mapProvider = mapProvider;
        this.markerFactory = markerFactory;
        this.clusterManager = clusterManager;
    }

    @Override
    public void setOnClusterClickListener(ClusterRenderer<T> listener) {
        clickListener = listener;
    }

    @Override
    public void onClustersChanged(Set<? extends ClusterSource<T>> clusters) {
        for (ClusterMarker<T> old : new ArrayList<>(clusterManager.markerManager.markers.keySet())) {
            clusterManager.markerManager.removeMarker(old);
            old.dispose();
        }
        if (clusters != null) {
            for (ClusterSource<T> cluster : clusters) {
                if (cluster.getItems().size() >= MIN_CLUSTER_SIZE) {
                    ClusterMarker<T> marker = markerFactory.createClusterMarker(mapProvider);
                    marker.setPosition(cluster.getCenter());
                    marker.setCluster(cluster);
                    marker.setOnClusterClickListener(clickListener);
                    clusterManager.markerSetA.addMarker(marker);
                } else {
                    for (T item : cluster.getItems()) {
                        ClusterMarker<T> marker = markerFactory.createMarker(mapProvider);
                        marker.setPosition(item.getPosition());
                        marker.setData(item.getData());
                        marker.setOnClusterClickListener(clickListener);
                        clusterManager.markerSetB.addMarker(marker);
                    }
                }
            }
        }
        mapProvider.refresh();
    }
}
