/*
 * Builds a log message, only when invoked, that quotes the expiration header value that could not
 * be parsed.
 */
package com.ralranix.agri.map.osmdroid.util

/**
 * 无法解析瓦片过期头的日志消息
 */
class ExpiresHeaderMessage(
    private val pHttpExpiresHeader: String
) : () -> String {
    override fun invoke(): String =
        "Unable to parse expiration tag for tile, server returned $pHttpExpiresHeader"
}
