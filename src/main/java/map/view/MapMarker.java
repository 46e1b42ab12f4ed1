/*
 * Empty TileOverlay subtype that declares no methods of its own.
 */
package map.view;

import app.map.overlay7.TileOverlay;

public interface MapMarker extends TileOverlay {
}
