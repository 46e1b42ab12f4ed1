/*
 * Contract for building one overlay instance attached to a given map.
 */
package app.map.overlay8

import app.map.core.MapController
import app.map.overlay7.TileOverlay

interface OverlayFactory {
    fun createOverlay(map: MapController):TileOverlay
}
