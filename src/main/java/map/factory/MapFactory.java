package map.factory;

import android.content.Context;

import app.map.core.MapController;
import app.map.overlay7.TileOverlay;

/**
 * Creates map controllers, and overlays of a requested TileOverlay type bound to one.
 */
public interface MapFactory {
    MapController createMapView(Context context);

    <T extends TileOverlay> T createPresenter(MapController mapController, Class<T> cls, Object obj);

    /** The overlay of the requested type with no payload, the form most callers use. */
    default <T extends TileOverlay> T createPresenter(MapController mapController, Class<T> cls) {
        return createPresenter(mapController, cls, null);
    }
}
