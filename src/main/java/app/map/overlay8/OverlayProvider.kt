/*
 * Contract for creating a map widget and overlays of a requested overlay class for it.
 */
package app.map.overlay8

import android.content.Context
import app.map.core.MapController
import app.map.overlay7.TileOverlay

interface OverlayProvider {
    fun createMap(context: Context): MapController
    fun <T : TileOverlay>createOverlay(map: MapController, clazz: Class<T>): T
}
