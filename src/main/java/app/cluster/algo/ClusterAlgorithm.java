package app.cluster.algo;

import app.cluster.ClusterItem;
import app.cluster.ClusterSource;

import java.util.Collection;
import java.util.Set;

/**
 * Groups the items it holds into clusters for a zoom level. ClusterManager guards it with its
 * clusterLock: items change under the write lock, clusters are read under the read lock.
 */
public interface ClusterAlgorithm<T extends ClusterItem> {

    void addItems(Collection<T> items);

    void clearItems();

    Set<? extends ClusterSource<T>> getClusters(double zoom);
}
