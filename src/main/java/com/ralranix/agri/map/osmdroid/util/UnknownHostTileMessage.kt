/*
 * Builds a log message, when invoked, for a tile download whose host could not be resolved. It
 * formats the packed tile index with MapTileIndex.toString.
 */
package com.ralranix.agri.map.osmdroid.util

import java.net.UnknownHostException

import org.osmdroid.util.MapTileIndex

/**
 * 下载瓦片时找不到主机的日志消息
 */
class UnknownHostTileMessage(
    private val pMapTileIndex: Long,
    private val e: UnknownHostException
) : () -> String {
    override fun invoke(): String =
        "UnknownHostException downloading MapTile: ${MapTileIndex.toString(pMapTileIndex)} : $e"

}
