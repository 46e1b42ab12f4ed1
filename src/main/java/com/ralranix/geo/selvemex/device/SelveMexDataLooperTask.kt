/*
 * Runs the background polling loop for a DeviceStatusSync until its started flag is cleared or its
 * session is no longer ready. Each pass reloads device info, device status and wireless status
 * into the shared repo data, gated by runIfElapsed under keys 1, 2 and 3 with 500, 1200 and 1400.
 * It returns between steps as soon as started turns false.
 */
package com.ralranix.geo.selvemex.device

import app.device.session.DeviceStatusSync
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.geo.selvemex.device.model.DeviceDataRepo

class SelveMexDataLooperTask(private val sync: DeviceStatusSync) : (SingleTask<*>) -> Unit {
    override fun invoke(task: SingleTask<*>) {
        sync.started = true
        while (sync.started && sync.session.isReady()) {
            val data = DeviceDataRepo.instance.getSelvemexStatusData()
            sync.lastRunTimes.runIfElapsed(1, 500) {
                DeviceStatusSync.loadDeviceInfo(sync.session, data, 0)
            }
                if(!sync.started)return
                sync.lastRunTimes.runIfElapsed(2, 1200) {
                    DeviceStatusSync.loadDeviceStatus(sync.session, data, 0)
                }
                if(!sync.started)return
                sync.lastRunTimes.runIfElapsed(3,1_400) {
                    DeviceStatusSync.loadWirelessStatus(sync.session, data, 0)
                }
                if(!sync.started)return
        }
    }
}
