/*
 * Hands the map tile LambdaTask's final result to the downloader callback's onTileSaved.
 */
package com.ralranix.geo.selvemex.utils

import app.flight.tiles.TileDownloader as HdTileDownloader
import app.flight.tiles.TileDownloader.TileBounds

internal class HdTileSavedHandler<T: TileBounds>(val downloader: HdTileDownloader) : Function1<T, Unit> {
    override fun invoke(it:T) {
        downloader.callback.onTileSaved(it!!)
    }
}
