/*
 * Handles success for a DevicePairingProgressDialog: it dismisses the dialog, then passes the
 * constructor's device, not the invoked argument, to the listener.
 */
package com.ralranix.agri.devices.discovery.fragment

import app.devices.discovery.fragment.DevicePairingProgressDialog
import app.devices.model.DeviceInfo2

class DevicePairingProgressDialogSuccess(
    val dialog: DevicePairingProgressDialog,
    val device: DeviceInfo2
): (DeviceInfo2) -> Unit {
    override fun invoke(it: DeviceInfo2) {
        dialog. dismiss()
        dialog. listener?.onSuccess(device);
    }
}
