/*
 * Empty TileOverlay subtype adding no methods; FieldMarker implements it.
 */
package map.view;

import app.map.overlay7.TileOverlay;

public interface MarkerLayer extends TileOverlay {
}
