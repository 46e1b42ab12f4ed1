/*
 * Empty TileOverlay subtype adding no methods; FieldOverlayHolder implements it.
 */
package map.view;

import app.map.overlay7.TileOverlay;

public interface CrossHairLayer extends TileOverlay {
}
