/*
 * Closes the hub's session, then cancels its watchdog task; a null session or task is skipped.
 */
package com.ralranix.agri.mapping.rover

import app.land.session.RtkListenerHub

import com.ralranix.agri.common.executor.SingleTask

class StopSessionLambda(private val rtk: RtkListenerHub) : Function1<SingleTask<*>, Unit> {

    override fun invoke(it: SingleTask<*>) {
        rtk.session?.close()
        rtk.task?.cancel()
    }

}
