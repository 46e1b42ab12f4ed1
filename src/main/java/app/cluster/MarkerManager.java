/*
 * Tracks which collection owns each marker on the map. Adding a marker through a collection puts
 * it on the map, stores it in that collection's set and records the collection in a shared reverse
 * map. removeMarker uses that map to find the owner, drops the marker from it and takes the marker
 * off the map.
 */
package app.cluster;

import app.cluster.render.ClusterMarker;
import app.map.view.MapView2;

import java.util.HashMap;
import java.util.HashSet;

public final class MarkerManager<T extends ClusterItem> {
    public final HashMap<ClusterMarker<T>, MarkerCollection> markers;
    public final MapView2 mapProvider;

    public MarkerManager(MapView2 mMapProvider) {
        // allocated but never stored
        new HashMap<>();
        this.markers = new HashMap<>();
        this.mapProvider = mMapProvider;
    }

    public final class MarkerCollection {
        public final HashSet<ClusterMarker<T>> markerSet = new HashSet<>();

        public MarkerCollection() {
        }

        public ClusterMarker<T> addMarker(ClusterMarker<T> marker) {
            marker.addToMap(mapProvider);
            markerSet.add(marker);
            // The reverse map lets removeMarker find the owner without scanning every collection;
            // a marker added through a second collection is recorded under the later one only.
            markers.put(marker, MarkerCollection.this);
            return marker;
        }
    }

    /**
     * Returns false and leaves the map alone for a marker that was never added or was already
     * removed.
     */
    public final boolean removeMarker(ClusterMarker<T> marker) {
        MarkerCollection markerCollection = markers.get(marker);
        if (markerCollection != null) {
            boolean removed = markerCollection.markerSet.remove(marker);
            if (removed) {
                markers.remove(marker);
                marker.removeFromMap(mapProvider);
            }
            if (removed) {
                return true;
            }
        }
        return false;
    }
}
