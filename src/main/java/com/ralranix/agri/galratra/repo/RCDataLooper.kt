/*
 * Polls the remote controller over the current session on one background thread and stores its
 * status and module list in RcDataHolder.rcData. Each pass first waits in 200 ms steps for a ready
 * session, and a Wi-Fi session must also pass a version read that feeds the device throttle. Once
 * ready, a status read runs at most every 2 s. Only a successful status read lets the module list
 * refresh, at most every 10 s. stop clears the shared running flag and interrupts the thread,
 * which wakes any sleep so the loop exits.
 */
package com.ralranix.agri.galratra.repo

import app.info.rc.RcDevice
import app.info.rc.RcModule
import app.rtk.config.BaseNamed
import app.rtk.connect.ConnectionState
import app.session.core.Session
import app.rc.session.WiFiSession
import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.session.protocol.rc.model.RCModuleInfo
import com.ralranix.agri.operation.session.protocol.rc.model.RCStatusData
import com.ralranix.agri.operation.session.session.XLinkProfileUtils
import app.rc.detail.ui.RcDataHolder

class RCDataLooper : BaseNamed("RCDataLooper") {
    companion object {
        val INSTANCE: RCDataLooper by lazy { RCDataLooper() }
    }

    private var looperThread: Thread? = null
    private var running = false
    /**
     * Set again after any failed module read, so the next successful status read refetches the
     * list at once instead of waiting for the 10 s age.
     */
    private var moduleInfoStale: Boolean = true

    private val loopRunnable = Runnable {
        try {
            // An exception that escapes a pass lands in the outer catch, which prints it, and the
            // thread then ends.
            running = true
            while (running) {
                var session: Session?
                var rcData: RcDevice
                var ready = false
                try {
                    while (true) {
                        if (!running) {
                            return@Runnable
                        }
                        session = ConnectionState.session
                        rcData = RcDataHolder.rcData
                        if (session != null && session.isReady()) {
                            // a Wi-Fi session first has to answer a version read
                            if (session is WiFiSession) {
                                break
                            }
                            ready = true
                            break
                        }
                        // Each 200 ms wait without a ready session resets the throttle before the
                        // next check.
                        rcData.throttle.reset()
                        Thread.sleep(200)
                    }

                    // Only a Wi-Fi session reaches here with ready false, and session is non-null
                    // because the wait loop breaks only on a ready session. A version read that
                    // returns increments the throttle and one that throws decrements it. The
                    // throttle's running flag then decides readiness.
                    if (!ready) {
                        try {
                            val dut =
                                XLinkProfileUtils.INSTANCE.readVersion(session!!, 4).toString()
                            rcData.throttle.increment()
                        } catch (e: java.lang.Exception) {
                            rcData.throttle.decrement()
                        }
                        ready = rcData.throttle.running
                    }
                } catch (e: InterruptedException) {
                    break
                }

                try {
                    if (ready) {
                        if (updateStatus(session!!, rcData)) {
                            fetchModuleInfo(session, rcData)
                        }
                    }
                    // This sleep runs whether or not a read happened, so a Wi-Fi session that is
                    // not ready is rechecked at the same 200 ms pace.
                    Thread.sleep(200)
                } catch (e: InterruptedException) {
                    break
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    val isRunning: Boolean
        get() = running && looperThread?.isAlive == true

    /** Starts the poll loop on its own thread. */
    fun start() {
        running = true
        looperThread = Thread(loopRunnable, "RCDataLooper").apply { start() }
    }

    /** Ends the poll loop: it leaves at its next check or wait. */
    fun stop() {
        running = false
        looperThread?.interrupt()
        looperThread = null
    }

    private fun fetchModuleInfo(session: Session, device: RcDevice) {
        try {
            // For example, with moduleInfoStale false and lastUpdated 9000 ms ago, nothing is
            // sent. At 10000 ms or more, the list is requested again.
            if (moduleInfoStale || (System.currentTimeMillis() - device.modules.lastUpdated) >= 10000) {
                val moduleList = ArrayList<RcModule>()
                val info = session.newRequest(CommandManager.instance.rcCommand.getModuleInfo(0))
                    .retry(0)
                    .execute().result() as RCModuleInfo?
                if (info != null) {
                    // A null reply skips this block and leaves the stored list and the stale flag
                    // unchanged.
                    for (module in info.list) {
                        var rcModule = RcModule()
                        rcModule.moduleId = module.type
                        rcModule.hardwareVersion = module.hardwareVersion
                        rcModule.softwareVersion = module.softwareVersion
                        moduleList.add(rcModule)
                    }
                    device.modules.setModules(moduleList)
                    moduleInfoStale = false
                }
            }
        } catch (e: Exception) {
            moduleInfoStale = true
        }
    }

    private fun updateStatus(session: Session, device: RcDevice): Boolean {
        // Status is requested only once the stored timestamp is at least 2000 ms old, so with the
        // 200 ms loop most passes return false without sending a request.
        if (System.currentTimeMillis() - device.status.timestamp >= 2000) {
            try {
                val data =
                    session.newRequest(CommandManager.instance.rcCommand.getStatus()).retry(0).execute().result() as RCStatusData?
                if (data != null) {
                    data.control_status
                    data.charge_status
                    data.spray_status
                    data.ultrasonic_status
                    data.heat_status
                    device.status.status = data.battery_power
                    device.status.errorCode = data.voice_level
                    data.joystick_mode
                    data.temperature
                    data.radio_rssi
                    data.heat_switch
                    data.link_status
                    val airAddress = data.air_address
                    device.status.values[0] = data.rc_linkkey[0]
                    device.status.values[1] = data.rc_linkkey[1]
                    // Stamping the time here makes the next request wait 2 s from this reply. A
                    // null reply or an exception leaves the timestamp alone, so the read is tried
                    // again on the next pass.
                    device.status.timestamp = System.currentTimeMillis()
                    device.throttle.increment()
                    return true
                }
            } catch (e: Exception) {
                device.throttle.decrement()
            }
        }
        return false
    }
}
