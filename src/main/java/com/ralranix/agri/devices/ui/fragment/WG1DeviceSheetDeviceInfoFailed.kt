/*
 * Reports a failed device-info query with a long toast built from the Throwable, e.g. "FAIL:
 * TimeoutException: null" when its message is null.
 */
package com.ralranix.agri.devices.ui.fragment

import app.device.sheet.WG1DeviceSheet as WG1DeviceSheetDialog

internal class WG1DeviceSheetDeviceInfoFailed(private val sheet: WG1DeviceSheetDialog) :
    (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        sheet.kit.showLongToast("FAIL: ${it.javaClass.simpleName}: ${it.message}")
    }
}
