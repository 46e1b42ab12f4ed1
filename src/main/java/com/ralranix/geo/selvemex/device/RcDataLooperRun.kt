/*
 * Polls a remote controller through a session, refreshing its status at most once a second and its
 * module list every 15 seconds or whenever a refresh is forced. Each invoke runs both checks in
 * order, with a 200 ms timeout and no retries. Successful reads update the shared RcDevice.
 * Failures are printed and recorded through rc.throttle or DeviceSessionHolder.forceModuleRefresh.
 */
package com.ralranix.geo.selvemex.device

import app.info.rc.RcDevice
import app.info.rc.RcModule
import app.session.core.Session
import app.device.session.DeviceSessionHolder
import com.ralranix.agri.operation.session.protocol.rc.model.RCModuleInfo
import com.ralranix.agri.operation.session.protocol.rc.model.RCStatusData

class RcDataLooperRun(private val session: Session, private val rc: RcDevice) : () -> Unit {
    override fun invoke() {
        val status = rc.status

        // timestamp is set only after a successful read, so after a failure the next call queries
        // again; with timestamp 5000, a call at 5999 skips and a call at 6000 queries.
        if (System.currentTimeMillis() - status.timestamp >= 1000) {
            try {
                val t = System.currentTimeMillis()
                val request = session.newRequest(DeviceSessionHolder.protocolApi.getStatus())
                        .setTimeout(200L)
                        .retry(0)
                        .execute();
                // A null result leaves status, timestamp and throttle unchanged.
                val data = request.getResult() as RCStatusData?
                if (data != null) {
                    println("XWiFiLink cost time = ${System.currentTimeMillis() - t}")
                    status.status = data.battery_power.toInt()
                    status.errorCode = data.voice_level.toInt()
                    // rc_linkkey needs at least two entries. Fewer throws into the catch, which
                    // decrements the throttle even though the earlier fields were already written.
                    status.values[0] = data.rc_linkkey[0].toLong()
                    status.values[1] = data.rc_linkkey[1].toLong()

                    status.timestamp = System.currentTimeMillis()
                    rc.throttle.increment()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                rc.throttle.decrement()
            }
        }

        // after a failed read the modules are queried again without waiting for the interval
        if (DeviceSessionHolder.forceModuleRefresh || (System.currentTimeMillis() - rc.modules.lastUpdated >= 15_000)) {
            try {
                val list = ArrayList<RcModule>()
                val request = session.newRequest(DeviceSessionHolder.protocolApi.getModuleInfo(0))
                        .setTimeout(200L)
                        .retry(0)
                        .execute()
                val info = request.getResult() as RCModuleInfo?
                if (info != null) {
                    // The list is rebuilt from scratch, and setModules and clearing the flag
                    // happen only when info is non-null; a null reply keeps the old modules and
                    // leaves the flag as it was.
                    for (it in info.list) {
                        val rcModule = RcModule()
                        rcModule.moduleId = it.type.toInt()
                        rcModule.hardwareVersion = it.hardwareVersion.toLong()
                        rcModule.softwareVersion = it.softwareVersion.toLong()
                        list.add(rcModule)
                    }
                    rc.modules.setModules(list)
                    DeviceSessionHolder.forceModuleRefresh = false
                }
            } catch (e: Exception) {
                e.printStackTrace()
                DeviceSessionHolder.forceModuleRefresh = true
            }
        }
    }
}
