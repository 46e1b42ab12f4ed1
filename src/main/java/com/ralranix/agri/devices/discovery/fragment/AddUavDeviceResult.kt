/*
 * Handles the stored-record lookup for a discovered P-series device. It fills the description's
 * empty serial and name from the record, then puts the device at the top of the dialog's list and
 * stores it under deviceId. When LINK_EVERYWHERE is off or unset, a device with no record gets the
 * devices_no_right_to_use text appended to its name in parentheses.
 */
package com.ralranix.agri.devices.discovery.fragment

import app.devices.R
import app.devices.pairing.AddDeviceDiscoveryDialog
import app.config3.ConfigStore
import com.ralranix.agri.devices.db.entity.MyDeviceData
import com.ralranix.agri.operation.session.protocol.dls.model.DiscoveryDevice
import com.ralranix.agri.operation.session.protocol.dls.model.PSeriesDescription

class AddUavDeviceResult(
    private val dialog: AddDeviceDiscoveryDialog,
    private val description: PSeriesDescription,
    private val discoveryDevice: DiscoveryDevice,
    private val deviceId: String
) : (MyDeviceData?) -> Unit {
    override fun invoke(data: MyDeviceData?) {
        data?.apply {
            if (description.sn.isEmpty()) {
                description.sn = sn
            }
        }

        data?.apply {
            if (description.deviceName.isEmpty()) {
                description.deviceName = name ?: ""
            }
        }

        // Both branches give an empty name the fallback "Acme", but only this one marks unmatched
        // devices. For example, an empty name with no record becomes "Acme(" + no-right text +
        // ")".
        if (!ConfigStore.instance.getBoolean("LINK_EVERYWHERE", false)) {
            description.deviceName.apply {
                if (isEmpty()) {
                    description.deviceName = "Acme"

                }
            }


            data.apply {
                if (this == null) {
                    description.deviceName += "(${dialog.getString(R.string.devices_no_right_to_use)})"
                }
            }
        } else {
            description.deviceName.apply {
                if (isEmpty()) {
                    description.deviceName = "Acme"

                }
            }
        }

        dialog.adapter.addFirst(discoveryDevice)
        dialog.discoveredDevices[deviceId] = discoveryDevice
        dialog.getKit().logInfo(dialog.getString(R.string.operation_0228_82))
    }
}
