package com.ralranix.geo.selvemex.utils

import app.agri.geo.selvemex.utils.HdTileDownloader
import app.agri.geo.selvemex.utils.HdTileDownloader.TileBounds

internal class HdTileSavedHandler<T: TileBounds>(val downloader: HdTileDownloader) : Function1<T, Unit> {
    override fun invoke(it:T) {
        // Forwards the counts to the listener's onCompleted, not onProgress.
        downloader.listener.onCompleted(it!!)
    }
}
