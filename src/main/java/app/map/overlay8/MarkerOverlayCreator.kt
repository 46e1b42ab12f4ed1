/*
 * Supplies a new MobileOverlay bound to the given map on each createOverlay call.
 */
package app.map.overlay8

import app.map.core.MapController
import app.map.overlay.impl.MobileOverlay
import app.map.overlay7.TileOverlay

class MarkerOverlayCreator: OverlayFactory {
    override fun createOverlay(map: MapController): TileOverlay = MobileOverlay(map)
}
