/*
 * Builds a log message, when invoked, for a low-memory failure while downloading a tile.
 * MapTileIndex.toString formats the packed Long index before the exception text.
 */
package com.ralranix.agri.map.osmdroid.util

import org.osmdroid.tileprovider.tilesource.BitmapTileSourceBase
import org.osmdroid.util.MapTileIndex

/**
 * 下载瓦片时内存不足的日志消息
 */
class LowMemoryTileMessage(private val pMapTileIndex: Long,
                           private val e: BitmapTileSourceBase.LowMemoryException
) : () -> String {
    override fun invoke(): String =
        "LowMemoryException downloading MapTile: ${MapTileIndex.toString(pMapTileIndex)} : $e"

}
