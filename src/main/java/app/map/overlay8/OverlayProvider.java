/*
 * Creates a map controller for a context, and overlays of a requested class bound to a map.
 */
package app.map.overlay8;

import android.content.Context;

import app.map.core.MapController;
import app.map.overlay7.TileOverlay;

public interface OverlayProvider {
    MapController createMap(Context context);

    <T extends TileOverlay> T createOverlay(MapController map, Class<T> overlayClass);
}
