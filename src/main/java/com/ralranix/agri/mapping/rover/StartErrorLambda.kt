/*
 * Forwards a start failure to every listener registered on the RTK hub by calling onError with the
 * throwable.
 */
package com.ralranix.agri.mapping.rover

import app.land.session.RtkListenerHub

import android.content.Context

class StartErrorLambda(private val rtk: RtkListenerHub, private val context: Context) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        for (listener in rtk.listeners) {
            listener.onError(it)
        }
    }
}
