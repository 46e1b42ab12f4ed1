package com.ralranix.agri.devices.ui.fragment

import app.device.sheet.WG1RcDeviceSheet as WG1RCSheetDialog
import app.resource2.StringResources

internal class WG1RcDeviceSheetRemoveDevice3(private val sheet: WG1RCSheetDialog) :
    (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // The throwable is not shown; the user gets only the generic failure toast, and the voice
        // string is logged.
        sheet.kit.showShortToast(
            sheet.getString(StringResources.devices_common_op_fail)
        )
        sheet.kit.logInfo(
            sheet.getString(StringResources.devices_common_op_fail_voice)
        )
    }
}
