/*
 * Factory that the cluster code calls to build overlays: a ClusterOverlay for a group of items and
 * a LandMarkerOverlay for an individual marker. Both are bound to the MapController given here.
 * Neither method uses its MapView2 argument.
 */
package mapping.overlay.osm;

import android.content.Context;

import app.map.core.MapController;
import app.cluster.MarkerFactory;
import app.cluster.SimpleClusterItem;
import app.cluster.render.ClusterMarker;
import app.map.view.MapView2;

/**
 * 集群覆盖工厂
 */
public final class ClusterFactory implements MarkerFactory<SimpleClusterItem> {
    public final Context context;
    public final MapController map;

    public ClusterFactory(Context context, MapController map) {
        this.context = context;
        this.map = map;
    }

    // 创建集群覆盖物
    @Override
    public ClusterMarker<SimpleClusterItem> createClusterMarker(MapView2 mapProvider) {
        return new ClusterOverlay(map);
    }

    // 创建地块标记覆盖物
    @Override
    public ClusterMarker<SimpleClusterItem> createMarker(MapView2 mapProvider) {
        return new LandMarkerOverlay(context, map);
    }
}
