/*
 * Called with Unit when a DSM download finishes: shuts down the manager's executor first, then
 * passes the shared progress to any listener's onComplete.
 */
package com.xa.xdk.gis.util

import app.download.DownloadManager
import app.download.DownloadProgress
import kotlin.jvm.internal.Lambda

internal class DsmTileCompleteHandler(
    private val manager: DownloadManager,
    private val progress: DownloadProgress
) : Lambda<Unit>(1),Function1<Unit,Unit>{
    override operator fun invoke(it: Unit) {
        DownloadManager.shutdownExecutor(manager)
        manager.listener?.onComplete(progress)
    }

}
