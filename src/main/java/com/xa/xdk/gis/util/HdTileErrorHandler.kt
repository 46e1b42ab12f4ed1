/*
 * On a failure, shuts down the downloader's executor first, then hands the throwable to any
 * listener's onError.
 */
package com.xa.xdk.gis.util

import app.download.TileDownloader
import kotlin.jvm.internal.Lambda

internal class HdTileErrorHandler(
    private val downloader: TileDownloader
): Lambda<Unit>(1),Function1<Throwable,Unit> {
    override operator fun invoke(it: Throwable) {
        TileDownloader.shutdownExecutor(downloader)
        downloader.listener?.onError(it)
    }

}
