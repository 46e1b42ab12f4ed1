/*
 * Builds a log message, when invoked, for an IOException while downloading a tile, naming the tile
 * by its MapTileIndex string.
 */
package com.ralranix.agri.map.osmdroid.util

import java.io.IOException

import org.osmdroid.util.MapTileIndex

/**
 * 下载瓦片时IO异常的日志消息
 */
class IoTileMessage(private val pMapTileIndex: Long, private val e: IOException
) : () -> String {
    override fun invoke(): String =
        "IOException downloading MapTile: ${MapTileIndex.toString(pMapTileIndex)} : $e"
}
