/*
 * On a failure, shuts down the manager's executor first, then hands the throwable to any
 * listener's onError.
 */
package com.xa.xdk.gis.util

import app.download.DownloadManager
import kotlin.jvm.internal.Lambda

internal class DsmTileErrorHandler(
    private val manager: DownloadManager
) :Lambda<Unit>(1),Function1<Throwable,Unit>{
    override operator fun invoke(it: Throwable) {
        DownloadManager.shutdownExecutor(manager)
        manager.listener?.onError(it)
    }
}
