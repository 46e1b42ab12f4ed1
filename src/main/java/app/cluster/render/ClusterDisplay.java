package app.cluster.render;

import app.cluster.ClusterItem;
import app.cluster.ClusterRenderer;
import app.cluster.ClusterSource;

import java.util.Set;

/**
 * Shows the clusters that ClusterManager's task computed, on the main thread.
 */
public interface ClusterDisplay<T extends ClusterItem> {

    void onClustersChanged(Set<? extends ClusterSource<T>> clusters);

    void setOnClusterClickListener(ClusterRenderer<T> listener);
}
