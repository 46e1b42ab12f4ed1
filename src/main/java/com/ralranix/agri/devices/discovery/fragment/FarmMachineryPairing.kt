/*
 * Acts on the lookup result for discovered farm machinery by opening a pairing dialog for it. This
 * needs the discovery dialog's device model to be present and ready. The discovered device is
 * converted, then rejected if its converted id is empty or if, with LINK_EVERYWHERE off, no stored
 * record was found. Once the pairing dialog is shown, each of its outcomes closes the discovery
 * dialog.
 */
package com.ralranix.agri.devices.discovery.fragment

import com.ralranix.agri.devices.R
import app.device.convert.DeviceConverter
import app.devices.pairing.AddDeviceDiscoveryDialog
import app.config3.ConfigStore
import com.ralranix.agri.devices.db.entity.MyDeviceData
import com.ralranix.agri.operation.session.protocol.dls.model.DiscoveryDevice

class FarmMachineryPairing(
    private val dialog: AddDeviceDiscoveryDialog,
    private val discoveryDevice: DiscoveryDevice
) : (MyDeviceData?) -> Unit {
    override fun invoke(data: MyDeviceData?) {
        // A missing or not-ready model falls through to the Code:1000 toast at the end; the ready
        // path always returns before reaching it.
        dialog.getDeviceModel()?.let { session ->
            if (session.isReady()) {
                val device = DeviceConverter.fromDiscoveryDevice(discoveryDevice)
                if (device.deviceId.isEmpty()) {
                    dialog.getKit().showLongToast(
                        "${dialog.getString(R.string.devices_main_uav_pairing_message_failed)} code:1001"
                    )
                    return
                }

                // When there is no stored record, the refusal is only logged, not shown as a
                // toast, and no pairing dialog opens.
                if (!ConfigStore.instance.getBoolean("LINK_EVERYWHERE", false)) {
                    if (data == null) {
                        dialog.getKit().logInfo(dialog.getString(R.string.devices_no_right_to_use))
                        return
                    }
                }

                // The converted device and the ready session go to the pairing dialog, which
                // reports back through the listener set below.
                DeviceFarmPairingDialog().apply {
                    this.device = device
                    this.session = session
                    // All three outcomes call dismiss() on the discovery dialog.
                    listener = object : DeviceFarmPairingDialog.PairingCallback {
                        override fun onError() {
                            this@FarmMachineryPairing.dialog.dismiss()
                        }

                        override fun onCancel() {
                            this@FarmMachineryPairing.dialog.dismiss()
                        }

                        override fun onSuccess() {
                            this@FarmMachineryPairing.dialog.dismiss()
                        }

                    }
                    // An IllegalStateException from show() is dropped, with no toast.
                    try {
                        show(this@FarmMachineryPairing.dialog.getParentFragmentManager(), "DIALOG")
                    } catch (ignore: IllegalStateException) {
                    }
                }

                return
            }
        }
        dialog.getKit().showLongToast("${dialog.getString(R.string.devices_error)} Code:1000")
    }
}
