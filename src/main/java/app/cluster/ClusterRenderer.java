/*
 * Callback for marker taps, with one method for cluster markers and one for single-item markers.
 */
package app.cluster;

import app.cluster.render.ClusterMarker;

public interface ClusterRenderer<T extends ClusterItem> {

    boolean renderCluster(ClusterMarker<T> marker, ClusterSource<? extends T> cluster);

    boolean renderMarker(ClusterMarker<T> marker);
}
