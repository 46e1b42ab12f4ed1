package com.ralranix.geo.selvemex.utils

import app.agri.geo.selvemex.utils.DsmDownloader
import app.agri.geo.selvemex.utils.DsmDownloader.TileRect

/**
 * Forwards the final counts to the listener's onCompleted.
 */
internal class DsmTileReadyHandler<T: TileRect>(val tileTask: DsmDownloader) : Function1<T, Unit> {
    override fun invoke(it:T) {
        tileTask.callback.onCompleted(it!!)
    }
}
