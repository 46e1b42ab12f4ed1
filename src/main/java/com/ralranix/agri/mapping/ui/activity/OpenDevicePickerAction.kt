/*
 * Opens the device picker for a device list and turns the user's choice into a connection model
 * passed to the action callback. The picker's adapter is filled with the list, and a
 * DevicePickerScanner is attached to refresh online flags. The selection listener builds an
 * RtkDevice for type 8 or an Acs2Device for type 4102.
 */
package com.ralranix.agri.mapping.ui.activity

import app.device.model2.Acs2Device
import app.device.model2.RtkDevice
import app.device.picker.DevicePickerFragment
import app.net.address.Ipv4Address
import app.protocol.network.SocketConfig
import com.ralranix.agri.common.provider.device.Device

class OpenDevicePickerAction(
    private val activity: MappingActivity,
    private val action: (Any) -> Unit
) : (List<Device>) -> Unit {
    override fun invoke(devices: List<Device>) {
        val dialog = DevicePickerFragment().apply {
            adapter.replaceAll(devices)
            listener = object : DevicePickerFragment.DeviceSelectionListener {
                override fun onDeviceSelected(device: Device) {
                    // Types other than 8 and 4102 fall through without calling action.
                    when (device.type) {
                        8 -> {
                            action(
                                RtkDevice().apply {
                                    setIp(device.address)
                                    ipCodec = Ipv4Address(device.address)
                                    setSn(device.sn)
                                    setName(device.name)
                                    deviceType = device.type
                                }
                            )
                        }
                        // Unlike the type 8 branch, the address goes only into ip; ipCodec is a
                        // fixed SocketConfig that does not depend on the selected device.
                        4102 -> {
                            action(
                                Acs2Device().apply {
                                    ip = device.address
                                    ipCodec = SocketConfig("10.0.0.0").apply {
                                        flags = 130
                                        mode = 8
                                        channel = 2
                                        timeout = 0
                                    }
                                    sn = device.sn
                                    name = device.name
                                    deviceType = device.type
                                }
                            )

                        }
                        else -> {
                        }
                    }
                }
            }
            scanner = DevicePickerScanner()
        }
        // If show throws IllegalStateException, it is caught here, so no picker appears and no
        // selection can reach action.
        try {
            dialog.show(activity.supportFragmentManager, "DIALOG")
        } catch (e: IllegalStateException) {
        }
    }
}
