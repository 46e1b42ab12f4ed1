/*
 * Forwards an error from the map tile LambdaTask to the downloader callback's onError.
 */
package com.ralranix.geo.selvemex.utils

import app.flight.tiles.TileDownloader as HdTileDownloader

internal class HdTileErrorHandler<T: Throwable>(val downloader: HdTileDownloader) : Function1<T, Unit> {
    override fun invoke(it:T) {
        downloader.callback.onError(it)
    }
}
