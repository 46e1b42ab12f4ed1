package app.cluster.algo;

import app.cluster.ClusterItem;
import app.cluster.ClusterSource;

import app.map.geometry.Bounds;
import app.map.projection.MercatorProjection;
import app.map.quadtree.QuadTree;

import com.xaircraft.support.geo.LatLng;
import com.xaircraft.support.geo.Point;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Distance-based clustering on the Web Mercator plane (MercatorProjection, a world of 1 x 1): the
 * items are kept in a QuadTree; taken in the order they were added, each item not yet in a cluster
 * gathers the free items that lie within MAX_DISTANCE_PX screen pixels of it (in both axes) at the
 * given zoom, 256 px tiles. The cluster's centre is its items' mean.
 */
public class DefaultClusterAlgorithm<T extends ClusterItem> implements ClusterAlgorithm<T> {
    public static final int MAX_DISTANCE_PX = 100;

    private static final MercatorProjection PROJECTION = new MercatorProjection(1);

    private final List<QuadItem<T>> items = new ArrayList<>();
    private QuadTree<QuadItem<T>> tree = new QuadTree<>(0, 1, 0, 1);

    @Override
    public void addItems(Collection<T> items) {
        for (T item : items) {
            QuadItem<T> quadItem = new QuadItem<>(item, PROJECTION.toPoint(item.getPosition()));
            this.items.add(quadItem);
            tree.insert(quadItem.point.x, quadItem.point.y, quadItem);
        }
    }

    @Override
    public void clearItems() {
        items.clear();
        tree = new QuadTree<>(0, 1, 0, 1);
    }

    @Override
    public Set<? extends ClusterSource<T>> getClusters(double zoom) {
        int level = (int) zoom;
        double span = MAX_DISTANCE_PX / (256.0 * Math.pow(2, level));
        Set<QuadItem<T>> taken = new HashSet<>();
        Set<StaticCluster<T>> clusters = new LinkedHashSet<>();
        List<QuadItem<T>> near = new ArrayList<>();
        for (QuadItem<T> item : items) {
            if (taken.contains(item)) {
                continue;
            }
            StaticCluster<T> cluster = new StaticCluster<>(level);
            near.clear();
            Point p = item.point;
            tree.search(new Bounds(p.x - span, p.x + span, p.y - span, p.y + span), near);
            for (QuadItem<T> other : near) {
                if (taken.add(other)) {
                    cluster.add(other.item);
                }
            }
            clusters.add(cluster);
        }
        return clusters;
    }

    /** An item with its point on the projection's plane, as the quad tree holds it. */
    static final class QuadItem<T> implements QuadTree.PointItem {
        final T item;
        final Point point;

        QuadItem(T item, Point point) {
            this.item = item;
            this.point = point;
        }

        @Override
        public Point getPoint() {
            return point;
        }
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
