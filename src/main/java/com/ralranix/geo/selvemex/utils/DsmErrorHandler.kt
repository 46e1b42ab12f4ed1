/*
 * Forwards an error from the DSM LambdaTask to the DSM task's callback onError.
 */
package com.ralranix.geo.selvemex.utils

import app.flight.tiles.DsmTileTask as DsmDownloader

internal class DsmErrorHandler<T: Throwable>(val tileTask: DsmDownloader) : Function1<T, Unit> {
    override fun invoke(it:T) {
        tileTask.callback.onError(it)
    }
}
