/*
 * Passes each map tile progress value to the downloader callback's onTileReady.
 */
package com.ralranix.geo.selvemex.utils

import app.flight.tiles.TileDownloader as HdTileDownloader
import app.flight.tiles.TileDownloader.TileBounds

internal class HdTileReadyHandler<T: TileBounds>(val downloader: HdTileDownloader) : Function1<T, Unit> {
    override fun invoke(it:T) {
        downloader.callback.onTileReady(it!!)
    }
}
