/*
 * Repeatedly pushes device status, station config, RTK config and device info through the shared
 * session, each behind its own throttle key and interval. It raises the running flag on entry and
 * loops until that flag is cleared elsewhere or the session reports not ready.
 */
package com.ralranix.agri.galratra.util

import app.rtk.config.RtkHolder
import app.rtk.connect.DeviceSync
import app.map.model.MapState
import com.ralranix.agri.common.executor.SingleTask
import kotlin.jvm.internal.Lambda

/**
 * Polls the device until running is cleared or the session stops being ready. The do-while always
 * makes at least one pass.
 */
class DeviceDataPollLoop(private val sync: DeviceSync) : Lambda<Unit>(1), (SingleTask<*>) -> Unit {
    override fun invoke(task: SingleTask<*>) {
        this.sync.running = true

        do {
            // Read again on every pass, so each sync uses the current device state.
            val device: MapState = RtkHolder.device
            this.sync.throttler.runThrottled(1, 500L) {
                DeviceSync.syncDeviceStatus(this.sync.session, device, 0)
            }
            this.sync.throttler.runThrottled(2, 1200L) {
                DeviceSync.syncStationConfig(this.sync.session, device, 0)
            }
            this.sync.throttler.runThrottled(3, 1400L) {
                DeviceSync.syncRtkConfig(this.sync.session, device, 0)
            }
            this.sync.throttler.runThrottled(4, 2000L) {
                DeviceSync.syncDeviceInfo(this.sync.session, device, 0)
            }
        } while (this.sync.running && this.sync.session.isReady())
    }
}
