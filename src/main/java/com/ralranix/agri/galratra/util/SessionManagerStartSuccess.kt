/*
 * Tells every listener in ConnectionState.callbacks that the session start succeeded; onSuccess
 * takes no argument, so the Boolean is not passed on.
 */
package com.ralranix.agri.galratra.util

import app.rtk.connect.ConnectionState
import kotlin.jvm.internal.Lambda

object SessionManagerStartSuccess : Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        val callbacks = ConnectionState.callbacks
        for (callback in callbacks) {
            callback.onSuccess()
        }
    }
}
