package com.ralranix.agri.devices.discovery.fragment

import app.devices.discovery.fragment.DevicePairingProgressDialog
class DevicePairingProgressDialogError(val dialog: DevicePairingProgressDialog): (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // Only forwards the error. Unlike the success path, it does not dismiss the dialog.
        dialog.listener?.onError(it)
    }
}
