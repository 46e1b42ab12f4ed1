/*
 * Maps overlay classes to factories and builds maps and overlays on request. The init block
 * registers three factories keyed by class, and createOverlay looks up the requested class and
 * casts that factory's result to it.
 */
package app.map.overlay8

import android.content.Context
import app.map.adapter.MapWidget
import app.map.core.MapController
import app.map.overlay.data.MarkerListOverlay
import app.map.overlay.data.MarkerOverlay
import app.map.overlay.data.PositionOverlay
import app.map.overlay7.TileOverlay

class DefaultOverlayProvider : OverlayProvider {

    /**
     * Keys are matched by exact Class equality, so a subclass of a registered class finds no
     * factory.
     */
    val creators = HashMap<Class<*>, OverlayFactory>()

    init{
        registerCreator(MarkerOverlay::class.java, BoundaryOverlayCreator())
        registerCreator(MarkerListOverlay::class.java, PathOverlayCreator())
        registerCreator(PositionOverlay::class.java, MarkerOverlayCreator())

    }


    override fun createMap(context: Context): MapController {
        return MapWidget(context)
    }


    @Suppress("UNCHECKED_CAST")
    override fun <T: TileOverlay> createOverlay(
        map: MapController,
        clazz: Class<T>
    ): T {
        // An unregistered class throws a RuntimeException instead of returning null.
        val factory = creators[clazz] ?: throw RuntimeException("overlay ${clazz.simpleName} is not found")
        return factory.createOverlay(map) as T
    }

    /**
     * Registering the same class again replaces its earlier factory.
     */
    fun registerCreator(interfaceClass: Class<*>, creator: OverlayFactory){
        creators[interfaceClass] = creator
    }
}
