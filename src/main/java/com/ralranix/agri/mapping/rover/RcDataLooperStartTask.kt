/*
 * Polling loop for the remote controller: each cycle takes the current RTK session, gates work on
 * the throttle in RcDataHolder, and refreshes monitor status and then modules. It runs while the
 * task runs and monitor.polling stays true, so clearing polling elsewhere ends it.
 */
package com.ralranix.agri.mapping.rover

import app.land.session.RcMonitor
import app.land.session.RtkListenerHub
import app.rc.detail.ui.RcDataHolder
import com.ralranix.agri.common.executor.SingleTask
import app.rc.session.WiFiSession
import com.ralranix.agri.operation.session.session.XLinkProfileUtils

class RcDataLooperStartTask(private val monitor: RcMonitor) : Function1<SingleTask<*>, Unit> {

    override fun invoke(it: SingleTask<*>) {
        monitor.polling = true
        while (it.isRunning() && monitor.polling) {
            val s = RtkListenerHub.instance.session
            val data = RcDataHolder.rcData
            // Without a ready session the throttle is reset and the loop waits 1500 ms before
            // checking again.
            if (s == null || !s.isReady) {
                data.throttle.reset()
                Thread.sleep(1500)
                continue
            }
            try {
                val proceed = try {
                    // For a WiFiSession a version read acts as a probe: success increments and
                    // failure decrements the throttle, and its running flag decides whether to
                    // refresh. Other session types always proceed.
                    if (s is WiFiSession) {
                        try {
                            XLinkProfileUtils.INSTANCE.readVersion(s, 2).toString()
                            data.throttle.increment()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            data.throttle.decrement()
                        }
                        data.throttle.running
                    } else {
                        true
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
                if (proceed) {
                    try {
                        // Modules are refreshed only when refreshStatus returns true.
                        if (RcMonitor.refreshStatus(monitor, s, data)) {
                            RcMonitor.refreshModules(monitor, s, data)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            Thread.sleep(500)
        }
    }
}
