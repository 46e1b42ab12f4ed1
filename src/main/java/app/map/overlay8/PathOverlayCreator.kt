/*
 * Supplies a new StationListOverlay bound to the given map on each createOverlay call.
 */
package app.map.overlay8

import app.map.core.MapController
import app.map.overlay.impl.StationListOverlay
import app.map.overlay7.TileOverlay

class PathOverlayCreator: OverlayFactory {
    override fun createOverlay(map: MapController): TileOverlay = StationListOverlay(map)
}
