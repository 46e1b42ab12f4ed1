/*
 * Calls onSuccess on every listener of the RTK hub; the Boolean result is ignored, so true and
 * false notify alike.
 */
package com.ralranix.agri.mapping.rover

import app.land.session.RtkListenerHub

import android.content.Context

class StartSuccessLambda(private val rtk: RtkListenerHub, private val context: Context) : Function1<Boolean, Unit> {
    override fun invoke(result: Boolean) {
        for (listener in rtk.listeners) {
            listener.onSuccess()
        }
    }
}
