/*
 * Passes a session start failure on to every listener in ConnectionState.callbacks, in list order,
 * giving each the same throwable.
 */
package com.ralranix.agri.galratra.util

import app.rtk.connect.ConnectionState
import kotlin.jvm.internal.Lambda

object SessionManagerStartError : Lambda<Unit>(1), (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        val callbacks = ConnectionState.callbacks
        for (callback in callbacks) {
            callback.onError(throwable)
        }
    }
}
