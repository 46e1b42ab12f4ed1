/*
 * Connects a map controller to the saved session settings and builds a tool dialog for picking the
 * base tile layer and toggling the no-fly overlay. restoreMapState reads the saved center, zoom,
 * tile type and no-fly flag, applies them and registers a scroll listener. saveMapState writes the
 * center and zoom back and unregisters that listener. Tile choices made in the dialog change the
 * map at once and save the type through the shared session configuration. HD and local tiles share
 * one overlay id, so at most one of them is on the map at a time.
 */
package com.ralranix.agri.map.osmdroid.widget

import app.common.ResUtils
import app.map.core.MapController
import app.map.core.MapSession
import app.map.event.GestureHandler
import app.map.event.ScrollEvent2
import app.map.event.ZoomEvent2
import app.map.cache.CachedTileProvider
import app.map.tool.ToolDialog
import app.map.tool.ToolHandle
import app.tilesource.HdTileSource
import app.tilesource.LocalTileSource
import app.tilesource.SatelliteTileSource
import com.alibaba.android.arouter.launcher.ARouter
import com.xa.xdk.common.XDK
import com.ralranix.agri.map.osmdroid.overlay.OsmTileOverlay
import com.ralranix.agri.map.osmdroid.widget.maptool.OverlayMapTool
import com.ralranix.agri.map.osmdroid.widget.maptool.TileMapTool
import com.xaircraft.support.geo.LatLng

class MapHelper(private val map: MapController) {

    /**
     * Assigned from outside. While it is null, every visibility change and refresh on it is
     * skipped through the safe calls.
     */
    var noFlyOverlay: ToolHandle? = null

    private val mapListener = object : GestureHandler {
        override fun onScroll(event: ScrollEvent2): Boolean {
            // Refresh the no-fly overlay only after scrolling has paused for 300 ms
            val mainHandler = XDK.MainHandlerHolder.mainHandler
            // Cancelling the pending task first means a burst of scroll events produces one
            // refresh, 300 ms after the last event, rather than one refresh per event.
            mainHandler.removeCallbacks(hideOverlayTask)
            mainHandler.postDelayed(hideOverlayTask, 300)
            return true
        }

        override fun onZoom(event: ZoomEvent2): Boolean {
            return false
        }
    }

    /**
     * Declared after mapListener, but it is only read when a scroll event arrives, and by then
     * construction has finished and it is set.
     */
    private var hideOverlayTask = Runnable {
        noFlyOverlay?.refresh()
    }

    fun getMapToolDialog(): ToolDialog {
        val application = ResUtils.application
        val config = MapSession.instance.configure
        // The dialog@ label lets the download callback inside the nested TileMapTool dismiss this
        // dialog instead of referring to the tool.
        return ToolDialog().apply dialog@{
            addTool(
                TileMapTool().apply {
                    // Each branch changes the map first and then stores the chosen type, so the
                    // next restoreMapState applies it again. Types other than 1, 2 and 4 do
                    // nothing and are not saved.
                    tileSelectedListener = {
                        when (it.type) {
                            1 -> {
                                map.apply {
                                    removeHdOverlay()
                                    setMarkerListener(SatelliteTileSource())
                                    redraw()
                                }
                                config.tileType = 1
                                config.save(application)
                            }
                            2 -> {
                                map.apply {
                                    addHdOverlay(MapSession.instance.userId)
                                    redraw()
                                }
                                config.tileType = 2
                                config.save(application)
                            }
                            4 -> {
                                map.apply {
                                    addLocalOverlay()
                                    setMarkerListener(LocalTileSource())
                                    redraw()
                                }
                                config.tileType = 4
                                config.save(application)
                            }
                        }
                    }
                    // Closes the dialog before routing to the downloader screen.
                    downloadClickListener = {
                        this@dialog.dismiss()
                        ARouter.getInstance().build("/xdk/map/downloader").navigation()
                    }
                }
            )
            addTool(
                OverlayMapTool().apply {
                    // Only the "nofly" type is handled. Its check state sets the overlay's
                    // visibility and is also saved in config.changed, which OverlayMapTool reads
                    // to preset its switch.
                    switchListener = { type, check ->
                        when (type) {
                            "nofly" -> {
                                noFlyOverlay?.setVisible(check)
                                config.changed = check
                                config.save(application)
                                map.redraw()
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * Saves the current center and zoom. The tile type and no-fly flag are not written here; the
     * dialog callbacks save them whenever they change.
     */
    fun saveMapState() {
        val config = MapSession.instance.configure
        val mapCenter = map.center
        val zoom = map.zoom
        config.centerLat = mapCenter.latitude
        config.centerLng = mapCenter.longitude
        config.zoom = zoom
        config.save(ResUtils.application)
        // The debounced scroll refresh runs only from restoreMapState until here.
        map.removeGestureHandler(mapListener)
    }

    /**
     * Meant to run before saveMapState, because it registers the scroll listener that saveMapState
     * removes.
     */
    fun restoreMapState() {
        val config = MapSession.instance.configure
        config.load(map.view.context)
        val mapCenter = LatLng(config.centerLat, config.centerLng)
        val zoom = config.zoom
        map.zoomController.setCenter2(mapCenter.latitude, mapCenter.longitude)
        map.zoomController.zoomTo(zoom)

        applyMapType(config.tileType)

        // Visibility is restored only if noFlyOverlay was assigned before this call.
        noFlyOverlay?.setVisible(config.changed)

        map.addGestureHandler(mapListener)

    }

    /**
     * Applies a stored tile type without saving it. Unknown values such as 0 or 3 fall back to
     * satellite, the same as type 1. Example: type 4 removes any HD overlay and adds the local
     * one.
     */
    fun applyMapType(type: Int) {
        when (type) {
            1 -> {
                map.apply {
                    removeHdOverlay()
                    setMarkerListener(SatelliteTileSource())
                }
            }
            2 -> {
                map.apply {
                    addHdOverlay(MapSession.instance.userId)
                }
            }
            4 -> {
                map.apply {
                    addLocalOverlay()
                }
            }
            else -> {
                map.apply {
                    removeHdOverlay()
                    setMarkerListener(SatelliteTileSource())
                }
            }
        }
        map.redraw()
    }

    /**
     * Finds the overlay by the shared id, so it removes whichever of the HD or local overlays is
     * present. It does nothing if neither is on the map.
     */
    private fun MapController.removeHdOverlay() {
        val tileOverlay = overlayManager.getTileOverlay("HD_TILES_OVERLAY")
        if (tileOverlay != null) {
            overlayManager.removeTileOverlay(tileOverlay)
        }
    }

    private fun MapController.addHdOverlay(userGuid: String) {
        val context = view.context
        // Removing first keeps a single overlay with this id when switching between HD and local
        // tiles or selecting HD again.
        removeHdOverlay()
        val overlay = OsmTileOverlay(this, context, CachedTileProvider(context, HdTileSource(userGuid)))
        overlay.id = "HD_TILES_OVERLAY"
        overlay.isEnabled = true
        overlayManager.addTileOverlay(overlay)
    }

    /**
     * Works like addHdOverlay but uses LocalTileSource. It reuses the same id, so the two overlays
     * replace each other.
     */
    private fun MapController.addLocalOverlay() {
        val context = view.context
        removeHdOverlay()
        val overlay = OsmTileOverlay(this, context, CachedTileProvider(context, LocalTileSource()))
        overlay.id = "HD_TILES_OVERLAY"
        overlay.isEnabled = true
        overlayManager.addTileOverlay(overlay)
    }
}
