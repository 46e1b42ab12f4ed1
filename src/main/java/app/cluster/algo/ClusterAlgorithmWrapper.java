package app.cluster.algo;

import app.cluster.ClusterItem;
import app.cluster.ClusterSource;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the clusters of each whole zoom level that the wrapped algorithm computed, until the items
 * change, so that scrolling the map at one zoom does not cluster again.
 */
public class ClusterAlgorithmWrapper<T extends ClusterItem> implements ClusterAlgorithm<T> {
    private final ClusterAlgorithm<T> algorithm;
    private final Map<Integer, Set<? extends ClusterSource<T>>> cache = new HashMap<>();

    public ClusterAlgorithmWrapper(ClusterAlgorithm<T> algorithm) {
        this.algorithm = algorithm;
    }

    @Override
    public void addItems(Collection<T> items) {
        algorithm.addItems(items);
        clearCache();
    }

    @Override
    public void clearItems() {
        algorithm.clearItems();
        clearCache();
    }

    @Override
    public Set<? extends ClusterSource<T>> getClusters(double zoom) {
        int level = (int) zoom;
        synchronized (cache) {
            Set<? extends ClusterSource<T>> clusters = cache.get(level);
            if (clusters == null) {
                clusters = algorithm.getClusters(level);
                cache.put(level, clusters);
            }
            return clusters;
        }
    }

    private void clearCache() {
        synchronized (cache) {
            cache.clear();
        }
    }
}
