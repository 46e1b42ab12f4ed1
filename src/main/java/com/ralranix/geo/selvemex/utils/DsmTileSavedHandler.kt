/*
 * Passes each DSM progress value to the callback's onTileReady; a null value throws at the !!.
 */
package com.ralranix.geo.selvemex.utils

import app.flight.tiles.DsmTileTask as DsmDownloader
import app.flight.tiles.DsmTileTask.TileRect

internal class DsmTileSavedHandler<T: TileRect?>(val tileTask: DsmDownloader) : Function1<T, Unit> {
    override fun invoke(it:T) {
        tileTask.callback.onTileReady(it!!)
    }
}
