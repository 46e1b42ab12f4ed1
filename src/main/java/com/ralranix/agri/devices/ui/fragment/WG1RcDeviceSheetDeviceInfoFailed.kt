/*
 * Reports a failed device-info query with a short toast built from the Throwable, e.g. "FAIL:
 * TimeoutException: null" when its message is null.
 */
package com.ralranix.agri.devices.ui.fragment

import app.device.sheet.WG1RcDeviceSheet as WG1RCSheetDialog

internal class WG1RcDeviceSheetDeviceInfoFailed(private val sheet: WG1RCSheetDialog) :
    (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        sheet.kit.showShortToast("FAIL: ${it.javaClass.simpleName}: ${it.message}")
    }
}
