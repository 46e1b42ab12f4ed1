package app.cluster.algo;

import app.cluster.ClusterItem;
import app.cluster.ClusterSource;

import com.xaircraft.support.geo.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Distance-based clustering on the Web Mercator plane: taken in the order they were added, each
 * item not yet in a cluster gathers the free items that lie within MAX_DISTANCE_PX screen pixels
 * of it (in both axes) at the given zoom, 256 px tiles. The cluster's centre is its items' mean.
 */
public class DefaultClusterAlgorithm<T extends ClusterItem> implements ClusterAlgorithm<T> {
    public static final int MAX_DISTANCE_PX = 100;

    private final List<T> items = new ArrayList<>();

    @Override
    public void addItems(Collection<T> items) {
        this.items.addAll(items);
    }

    @Override
    public void clearItems() {
        items.clear();
    }

    @Override
    public Set<? extends ClusterSource<T>> getClusters(double zoom) {
        int level = (int) zoom;
        double span = MAX_DISTANCE_PX / (256.0 * Math.pow(2, level));
        int n = items.size();
        double[] xs = new double[n];
        double[] ys = new double[n];
        // Cells of one span: an item's neighbours within a span lie in its cell or the 8 around.
        Map<Long, List<Integer>> cells = new HashMap<>();
        for (int i = 0; i < n; i++) {
            LatLng p = items.get(i).getPosition();
            xs[i] = p.longitude / 360.0 + 0.5;
            double sin = Math.sin(Math.toRadians(p.latitude));
            ys[i] = 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
            cells.computeIfAbsent(cell(xs[i], ys[i], span, 0, 0), k -> new ArrayList<>()).add(i);
        }
        boolean[] taken = new boolean[n];
        Set<StaticCluster<T>> clusters = new LinkedHashSet<>();
        for (int i = 0; i < n; i++) {
            if (taken[i]) {
                continue;
            }
            StaticCluster<T> cluster = new StaticCluster<>(level);
            for (int dx = -1; dx <= 1; dx++) {
                for (int dy = -1; dy <= 1; dy++) {
                    List<Integer> near = cells.get(cell(xs[i], ys[i], span, dx, dy));
                    if (near == null) {
                        continue;
                    }
                    for (int j : near) {
                        if (!taken[j] && Math.abs(xs[j] - xs[i]) <= span && Math.abs(ys[j] - ys[i]) <= span) {
                            taken[j] = true;
                            cluster.add(items.get(j));
                        }
                    }
                }
            }
            clusters.add(cluster);
        }
        return clusters;
    }

    private static long cell(double x, double y, double span, int dx, int dy) {
        long cx = (long) Math.floor(x / span) + dx;
        long cy = (long) Math.floor(y / span) + dy;
        return (cx << 32) ^ (cy & 0xffffffffL);
    }

    /** A cluster of items as computed for one zoom level. */
    static final class StaticCluster<T extends ClusterItem> implements ClusterSource<T> {
        private final List<T> items = new ArrayList<>();
        private final int zoomLevel;
        private double latSum;
        private double lngSum;

        StaticCluster(int zoomLevel) {
            this.zoomLevel = zoomLevel;
        }

        void add(T item) {
            items.add(item);
            latSum += item.getPosition().latitude;
            lngSum += item.getPosition().longitude;
        }

        @Override
        public Collection<T> getItems() {
            return items;
        }

        @Override
        public int getZoomLevel() {
            return zoomLevel;
        }

        @Override
        public LatLng getCenter() {
            return new LatLng(latSum / items.size(), lngSum / items.size());
        }
    }
}
