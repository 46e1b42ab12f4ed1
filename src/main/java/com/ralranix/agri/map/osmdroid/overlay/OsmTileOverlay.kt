/*
 * Adapts osmdroid's TilesOverlay to the app's TileOverlay interface. A handler is registered with
 * the tile provider, so the map view redraws each time a tile loads. It keeps a string id, stores
 * visibility in the overlay's enabled flag, and unregisters the handler on dispose.
 */
package com.ralranix.agri.map.osmdroid.overlay

import android.content.Context
import android.os.Handler
import android.os.Message

import org.osmdroid.views.overlay.TilesOverlay
import app.map.core.MapController
import app.map.overlay7.TileOverlay

import org.osmdroid.tileprovider.MapTileProviderBase

/**
 * osmdroid的瓦片地图图层
 */
class OsmTileOverlay(
    private val map: MapController,
    context: Context, //上下文
    private val mapTileProviderBase: MapTileProviderBase//瓦片提供器
) : TilesOverlay(mapTileProviderBase, context), TileOverlay {

    /**
     * Only MAPTILE_SUCCESS_ID messages trigger the callback; every other message id is ignored.
     */
    private class CallbackHandler(
        private val callback: () -> Unit
    ) : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == MapTileProviderBase.MAPTILE_SUCCESS_ID)
                this.callback()
        }
    }

    /**
     * The id stays empty until setId is called.
     */
    private var id: String = ""

    private val tileRequestCompleteHandler: Handler = CallbackHandler { map.view.invalidate() }

    /**
     * Every completed tile triggers a redraw. dispose removes this handler.
     */
    init {
        // 瓦片请求完成后重绘地图视图
        mapTileProviderBase.tileRequestCompleteHandlers.add(tileRequestCompleteHandler)
    }

    /**
     * 刷新
     */
    override fun refresh() = map.redraw()

    override fun getId(): String = id

    override fun setId(id: String) {
        this.id = id
    }

    /**
     * Visibility is kept in the enabled flag, so isVisible returns whatever was last passed here.
     */
    override fun setVisible(value: Boolean) {
        isEnabled = value
    }

    override fun isVisible() = this.isEnabled
    override fun dispose() {
        mapTileProviderBase.tileRequestCompleteHandlers.remove(tileRequestCompleteHandler)
        // Clearing the queue drops success messages that are already pending, so no redraw runs
        // after dispose.
        tileRequestCompleteHandler.removeCallbacksAndMessages(null)
    }

}
