/*
 * Hands the DSM LambdaTask's final result to the DSM task's callback as onTileSaved.
 */
package com.ralranix.geo.selvemex.utils

import app.flight.tiles.DsmTileTask as DsmDownloader
import app.flight.tiles.DsmTileTask.TileRect

internal class DsmTileReadyHandler<T: TileRect>(val tileTask: DsmDownloader) : Function1<T, Unit> {
    override fun invoke(it:T) {
        tileTask.callback.onTileSaved(it!!)
    }
}
