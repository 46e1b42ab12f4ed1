/*
 * Keeps a per-device score that sets the online flag in the device picker. Each discovery callback
 * raises that device id's count by windowSize, and each onDevicesFound call lowers the count of
 * listed devices by retries. Both paths clamp the count between minValue and maxValue, append it
 * to samples and pass count > 0 to updateState. Profiles are created only by discovery, so start
 * must run before onDevicesFound can change anything.
 */
package com.ralranix.agri.mapping.ui.activity

import app.device.picker.DeviceDiscoveryTask
import app.device.picker.DevicePickerFragment
import app.device.picker.DeviceProfile
import app.land.session.RtkListenerHub
import app.rc.detail.ui.RcDataHolder
import com.ralranix.agri.common.provider.device.Device

class DevicePickerScanner : DevicePickerFragment.DeviceScanner {
    /**
     * Keyed by the discovery id string, which must equal Device.idString for a listed device to
     * match; entries are never removed.
     */
    private val stateByDeviceId = LinkedHashMap<String, DeviceProfile>()

    private val deviceProvider = RtkListenerHub.instance.session

    private val timer = DeviceDiscoveryTask(deviceProvider, 0, 2)

    override fun start() {
        timer.onDeviceFound = { disDevice ->
            val deviceId = disDevice.description.deviceIdString
            if (stateByDeviceId[deviceId] == null) {
                stateByDeviceId[deviceId] = DeviceProfile(deviceId, 0, 0, 0, 0, 30)
            }
            stateByDeviceId[deviceId]?.let {
                it.count += it.windowSize
                // Clamp example with min 0, max 10 and windowSize 4: three finds give 4, 8, then
                // 12 capped to 10.
                if (it.count > it.minValue) {
                    if (it.count >= it.maxValue) {
                        it.count = it.maxValue
                    }
                } else {
                    it.count = it.minValue
                }
                it.updateState(it.count > 0)
                it.samples.add(it.count)
            }
        }
        timer.start()
    }

    override fun stop() {
        timer.cancel()
    }

    override fun onDevicesFound(devices: List<Device>) {
        devices.forEach { device ->
            val deviceId = device.idString
            stateByDeviceId[deviceId]?.let {
                it.count -= it.retries
                if (it.count > it.minValue) {
                    if (it.count >= it.maxValue) {
                        it.count = it.maxValue
                    }
                } else {
                    it.count = it.minValue
                }
                it.updateState(it.count > 0)
                it.samples.add(it.count)
                // Only devices that discovery has seen get their flag from the score; others keep
                // the flag they arrived with.
                device.setOnline(it.enabled)
            }

            // For type 4102, RC data of version category 21 overrides the score-based online flag.
            if (device.type == 4102) {
                val rcData = RcDataHolder.rcData
                if (rcData.versionCategory == 21) {
                    device.setOnline(rcData.throttle.running)
                }
            }
        }
    }
}
