package com.ralranix.geo.selvemex.utils

import app.agri.geo.selvemex.utils.DsmDownloader

/**
 * Forwards a task error to the listener's onFailed.
 */
internal class DsmErrorHandler<T: Throwable>(val tileTask: DsmDownloader) : Function1<T, Unit> {
    override fun invoke(it:T) {
        tileTask.callback.onFailed(it)
    }
}
