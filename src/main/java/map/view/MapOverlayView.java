/*
 * Empty TileOverlay subtype, usable only as a type tag.
 */
package map.view;

import app.map.overlay7.TileOverlay;

public interface MapOverlayView extends TileOverlay {
}
