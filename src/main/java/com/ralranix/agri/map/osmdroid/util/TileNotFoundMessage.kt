/*
 * Builds a log message, when invoked, for a missing tile. It gives the tile index formatted by
 * MapTileIndex and then the exception.
 */
package com.ralranix.agri.map.osmdroid.util

import java.io.FileNotFoundException

import org.osmdroid.util.MapTileIndex

/**
 * 瓦片不存在的日志消息
 */
class TileNotFoundMessage(
    private val pMapTileIndex: Long,
    private val e: FileNotFoundException
) : () -> String {
    override fun invoke(): String = "Tile not found: ${MapTileIndex.toString(pMapTileIndex)} : $e"
}
