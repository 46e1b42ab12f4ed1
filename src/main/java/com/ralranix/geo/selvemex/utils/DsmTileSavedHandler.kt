package com.ralranix.geo.selvemex.utils

import app.agri.geo.selvemex.utils.DsmDownloader
import app.agri.geo.selvemex.utils.DsmDownloader.TileRect

/**
 * Forwards each progress snapshot; a null value throws at !!.
 */
internal class DsmTileSavedHandler<T: TileRect?>(val tileTask: DsmDownloader) : Function1<T, Unit> {
    override fun invoke(it:T) {
        tileTask.callback.onProgress(it!!)
    }
}
