/*
 * Watchdog loop: while its task runs, it checks the RTK hub's session every five seconds and
 * reinitializes a session that exists but is not ready.
 */
package com.ralranix.agri.mapping.rover

import app.land.session.RtkListenerHub

import com.ralranix.agri.common.executor.SingleTask

class KeepDogTask(private val rtk: RtkListenerHub) : Function1<SingleTask<*>, Unit> {
    override fun invoke(it: SingleTask<*>) {
        while (it.isRunning()) {
            // Any exception, including an interrupted sleep, is swallowed, so the loop keeps going
            // until isRunning() turns false.
            try {
                Thread.sleep(5000)
                try {
                    val session = rtk.session
                    if (session != null && session.isReady.not()) {
                        session.initialize()
                    }
                } catch (ex: Exception) {
                    //  忽略   喂狗失败
                }
            } catch (e: Exception) {
                //  忽略   喂狗失败
            }
        }
    }
}
