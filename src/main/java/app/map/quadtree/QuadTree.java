/*
 * Spatial index that keeps point items in leaf nodes and splits a leaf into four equal quadrants
 * once it holds more than maxItems items. insert sends a point down through existing children by
 * comparing it with each node's midpoints. A leaf that overflows creates its children and
 * reinserts its items through the same routing. search visits only nodes whose bounds overlap the
 * query rectangle and appends matching items to a collection the caller supplies.
 */
package app.map.quadtree;

import app.map.geometry.Bounds;
import com.xaircraft.support.geo.Point;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class QuadTree<T extends QuadTree.PointItem> {
    public interface PointItem {
        Point getPoint();
    }

    /**
     * Root nodes start at depth 0 and each split makes children one level deeper. A node at
     * maxDepth never splits, so such a leaf keeps every item it receives.
     */
    public int depth;
    public final int maxItems;
    public final int maxDepth;
    public Bounds bounds;

    /**
     * Non-null only on a leaf that has received items; set back to null when the node splits.
     */
    public List<T> items;

    /**
     * Null until the node splits, then four children in the order top-left, top-right,
     * bottom-left, bottom-right, which the indexes 0 to 3 in insert rely on.
     */
    public List<QuadTree<T>> children;

    public QuadTree(double minX, double maxX, double minY, double maxY) {
        Bounds bounds = new Bounds(minX, maxX, minY, maxY);
        this.bounds = bounds;
        this.depth = 0;
        this.maxItems = 50;
        this.maxDepth = 40;
    }

    public QuadTree(double minX, double maxX, double minY, double maxY, int depth) {
        Bounds bounds = new Bounds(minX, maxX, minY, maxY);
        this.bounds = bounds;
        this.depth = depth;
        this.maxItems = 50;
        this.maxDepth = 40;
    }
    /**
     * A point with y below midY goes to the upper pair and any other point to the lower pair. An x
     * below midX picks the left child, so a point exactly on a midpoint goes right or down. Points
     * outside the root bounds are not rejected and follow the same comparisons.
     */
    public final void insert(double x, double y, T item) {
        List<QuadTree<T>> children = this.children;
        if (children != null) {
            List<QuadTree<T>> quadrants;
            QuadTree<T> child;
            if (y < this.bounds.midY) {
                if (x < this.bounds.midX) {
                    quadrants = this.children;
                    if (quadrants != null && (child = quadrants.get(0)) != null) {
                        child.insert(x, y, item);
                    }
                } else {
                    quadrants = this.children;
                    if (quadrants != null && (child = quadrants.get(1)) != null) {
                        child.insert(x, y, item);
                    }
                }
            } else if (x < this.bounds.midX) {
                quadrants = this.children;
                if (quadrants != null && (child = quadrants.get(2)) != null) {
                    child.insert(x, y, item);
                }
            } else {
                quadrants = this.children;
                if (quadrants != null && (child = quadrants.get(3)) != null) {
                    child.insert(x, y, item);
                }
            }

        } else {
            if (this.items == null) {
                this.items = new ArrayList<>();
            }

            List<T> currentItems = this.items;
            if (currentItems != null) {
                currentItems.add(item);
            }

            currentItems = this.items;
            // Split into four quadrants once the node is full, then redistribute its items
            if (currentItems.size() > this.maxItems && this.depth < this.maxDepth) {
                // With maxItems 50, the 51st item triggers the split. If all 51 fall into one
                // quadrant, that child splits again during reinsertion, and this repeats until the
                // items separate or depth reaches 40.
                this.children = new ArrayList<>(4);
                children = this.children;
                if (children != null) {
                    QuadTree<T> topLeft = new QuadTree<>(this.bounds.minX, this.bounds.midX, this.bounds.minY, this.bounds.midY, this.depth + 1);
                    children.add(topLeft);
                }

                children = this.children;
                if (children != null) {
                    QuadTree<T> topRight = new QuadTree<>(this.bounds.midX, this.bounds.maxX, this.bounds.minY, this.bounds.midY, this.depth + 1);
                    children.add(topRight);
                }

                children = this.children;
                if (children != null) {
                    QuadTree<T> bottomLeft = new QuadTree<>(this.bounds.minX, this.bounds.midX, this.bounds.midY, this.bounds.maxY, this.depth + 1);
                    children.add(bottomLeft);
                }

                children = this.children;
                if (children != null) {
                    QuadTree<T> bottomRight = new QuadTree<>(this.bounds.midX, this.bounds.maxX, this.bounds.midY, this.bounds.maxY, this.depth + 1);
                    children.add(bottomRight);
                }

                List<T> oldItems = this.items;
                // Clearing items before reinserting turns this node into an inner node, so each
                // reinserted item is routed into a child instead of being added back here.
                this.items = null;
                if (oldItems != null) {
                    Iterator<T> iterator = oldItems.iterator();

                    while(iterator.hasNext()) {
                        T pointItem = iterator.next();
                        // Reinsertion uses the item's own point, not the coordinates first passed
                        // to insert, so the two must agree for the item to stay in the same
                        // region.
                        double pointX = pointItem.getPoint().x;
                        double pointY = pointItem.getPoint().y;

                        try {
                            this.insert(pointX, pointY, pointItem);
                        } catch (Throwable e) {
                            throw e;
                        }
                    }

                }
            }
        }
    }

    /**
     * The overlap test uses strict comparisons, so a query that only touches this node's edge
     * skips it. Matches are added to items without clearing it first, so results build up across
     * calls.
     */
    public final void search(Bounds bounds, Collection<T> items) {
        Bounds own = this.bounds;
        if (bounds.minX < own.maxX && own.minX < bounds.maxX && bounds.minY < own.maxY && own.minY < bounds.maxY) {
            if (this.children != null) {
                List<QuadTree<T>> children = this.children;
                Iterator<QuadTree<T>> iterator = children.iterator();

                while(iterator.hasNext()) {
                    QuadTree<T> child = iterator.next();
                    child.search(bounds, items);
                }
            } else if (this.items != null) {
                // Node lies entirely inside the searched bounds
                if (own.minX >= bounds.minX && own.maxX <= bounds.maxX && own.minY >= bounds.minY && own.maxY <= bounds.maxY) {
                    // The whole leaf lies inside the query, but points outside the root bounds
                    // can be held here, so each point is still tested.
                    List<T> nodeItems = this.items;
                    for (T item : nodeItems) {
                        Point point = item.getPoint();
                        if (bounds.contains(point.x, point.y)) {
                            items.add(item);
                        }
                    }
                } else {
                    List<T> nodeItems = this.items;
                    Iterator<T> iterator = nodeItems.iterator();

                    while(iterator.hasNext()) {
                        T item = iterator.next();
                        Point point = item.getPoint();
                        if (bounds.contains(point.x, point.y)) {
                            items.add(item);
                        }
                    }
                }
            }
        }

    }
}
