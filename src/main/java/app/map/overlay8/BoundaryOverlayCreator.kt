/*
 * Supplies a new StationOverlay bound to the given map on each createOverlay call.
 */
package app.map.overlay8

import app.map.core.MapController
import app.map.overlay.impl.StationOverlay
import app.map.overlay7.TileOverlay

class BoundaryOverlayCreator: OverlayFactory {
    override fun createOverlay(map: MapController): TileOverlay = StationOverlay(map)
}
