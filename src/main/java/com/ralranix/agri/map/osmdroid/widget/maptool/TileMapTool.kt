/*
 * Builds the tile layer picker, showing three items with types 1, 2 and 4 in a grid and
 * preselecting the saved tile type. Each tap passes the chosen item to tileSelectedListener, and
 * the download entry calls downloadClickListener.
 */
package com.ralranix.agri.map.osmdroid.widget.maptool

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.ResUtils
import app.map.adapter.MapToolAdapter
import app.map.core.MapSession
import app.map.model.MapToolItem
import app.map.tool.MapTool
import app.resources5.DrawableRes
import app.resources5.LayoutRes
import app.resources5.StringIds
import app.resources5.ViewIds
import com.xa.kit.widget.item.TextSaoItem

/**
         * Sao 业务组件 - 地图工具 - 图层选择
     */
class TileMapTool : MapTool {

    var tileSelectedListener: ((MapToolItem) -> Unit)? = null

    var downloadClickListener: (() -> Unit)? = null

    /**
     * Read only inside createView, so it must be set before the view is built for the download
     * entry to be hidden.
     */
    var showDownloadButton: Boolean = true

    override fun createView(context: Context, manager: MapSession): View {
        val mapTileType = manager.configure.tileType
        val mapTileXml = LayoutInflater.from(context).inflate(LayoutRes.fragment_xdk_maplayer_widget_tile,null)
        mapTileXml.apply {
            val mapToolAdapter = MapToolAdapter()
            val mapToolItems = mutableListOf<MapToolItem>()
            val toolImgSatellite = DrawableRes.map_img_map_satellite
            val toolTxtSatellite = ResUtils.getString(StringIds.map_text_satellite_map)
            // These type numbers are the values MapHelper matches on and stores in
            // configure.tileType.
            mapToolItems.add(MapToolItem(1, toolImgSatellite, toolTxtSatellite))

            val toolImgHd = DrawableRes.map_img_map_hd
            val toolTxtHd = ResUtils.getString(StringIds.map_text_hd_map)
            mapToolItems.add(MapToolItem(2, toolImgHd, toolTxtHd))

            // The local item reuses the HD drawable and differs only in its text and type.
            val toolLocalImgHd = DrawableRes.map_img_map_hd
            val toolLocalTxtHd = ResUtils.getString(StringIds.map_text_hd_loacl_map)
            mapToolItems.add(MapToolItem(4, toolLocalImgHd, toolLocalTxtHd))

            mapToolAdapter.replaceAll(mapToolItems)
            // Example: a saved type of 4 gives index 2. A type with no item, such as 0, gives -1,
            // and the satellite item at index 0 is selected instead.
            val indexOf = mapToolAdapter.items.indexOfFirst {
                it.type == mapTileType
            }
            mapToolAdapter.tracker.setSelection(
                if (indexOf == -1) {
                    0
                } else {
                    indexOf
                }, true
            )
            // The whole list is rebound before the callback runs.
            mapToolAdapter.setItemAction {  position, item, selector ->
                mapToolAdapter.notifyDataSetChanged()
                tileSelectedListener?.invoke(item)
            }
            findViewById<RecyclerView>(ViewIds.recycler_view_map_layer).apply {
                // Three columns fit all three items in one row.
                layoutManager = GridLayoutManager(context, 3)
            }
            findViewById<RecyclerView>(ViewIds.recycler_view_map_layer).apply {
                adapter = mapToolAdapter
            }
            findViewById<TextSaoItem>(ViewIds.item_map_download).apply {
                visibility = if (showDownloadButton) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            findViewById<TextSaoItem>(ViewIds.item_map_download).onClickAction = {
                downloadClickListener?.invoke()
            }
        }
        return mapTileXml
    }
}
