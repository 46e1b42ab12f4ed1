/*
 * Adapts the app's MapController to the MapView2 interface used by the cluster code. Taps are
 * checked against the projection's tile grid bounds, refresh redraws the controller, and zoom is
 * read from the tile source.
 */
package mapping.overlay.osm;

import app.map.core.MapController;
import app.map.geo.LatLngBounds;
import com.xaircraft.support.geo.LatLng;
import app.map.view.MapView2;
import app.geo2.GeoPoint2;

import com.xaircraft.support.geo.LatLng;

/**
 * 基于地图控制器的地图提供者
 */
public final class OsmMapProvider implements MapView2 {
    public final MapController map;

    public OsmMapProvider(MapController map) {
        this.map = map;
    }

    /**
     * 位置是否在当前投影范围内,出错时返回 false
     */
    @Override
    public boolean onMapTap(LatLng position) {
        // Any exception from the projection or the bounds check is swallowed and reported as
        // outside.
        try {
            LatLngBounds bounds = map.getProjection().getTileGrid();
            GeoPoint2 iLatLng = new LatLng(position.latitude, position.longitude);
            return bounds.contains(iLatLng.getLatitude(), iLatLng.getLongitude());
        } catch (Exception e) {

        }
        return false;
    }

    @Override
    public void refresh() {
        map.redraw();
    }

    @Override
    public double getZoomLevel() {
        return map.getTileSource().zoom;
    }
}
