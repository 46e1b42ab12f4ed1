/*
 * Error callback for device removal on a RemoveDeviceSheet: it ignores the Throwable, shows a
 * short failure toast and logs the op-fail voice string through the sheet's kit.
 */
package com.ralranix.agri.devices.ui.fragment

import app.resource2.StringResources
import app.device.sheet.RemoveDeviceSheet as CommonDeviceSheetDialog

internal class RemoveDeviceFailure(private val sheet: CommonDeviceSheetDialog) :
    (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        sheet.kit.showShortToast(sheet.getString(StringResources.devices_common_op_fail))
        sheet.kit.logInfo(sheet.getString(StringResources.devices_common_op_fail_voice))
    }
}
