/*
 * Called with Unit when an HD tile download finishes: shuts down the downloader's executor first,
 * then passes the shared progress to any listener's onComplete.
 */
package com.xa.xdk.gis.util

import app.download.DownloadProgress
import app.download.TileDownloader
import kotlin.jvm.internal.Lambda

internal class HdTileCompleteHandler(
    private val downloader: TileDownloader,
    private val progress: DownloadProgress
) : Lambda<Unit>(1),Function1<Unit,Unit>{
    override operator fun invoke(it: Unit) {
        TileDownloader.shutdownExecutor(downloader)
        downloader.listener?.onComplete(progress)
    }
}
