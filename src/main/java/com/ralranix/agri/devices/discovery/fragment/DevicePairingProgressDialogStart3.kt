package com.ralranix.agri.devices.discovery.fragment

import app.devices.discovery.fragment.DevicePairingProgressDialog
class DevicePairingProgressDialogStart3(val dialog: DevicePairingProgressDialog): (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // Only forwards the error. Unlike the success path, it does not call S0.
        dialog.listener?.onError(it)
    }
}
