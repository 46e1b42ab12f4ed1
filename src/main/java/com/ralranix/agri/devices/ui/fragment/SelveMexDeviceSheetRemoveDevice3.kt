/*
 * Reports any failed operation with a short toast of devices_common_op_fail and a logInfo of
 * devices_common_op_fail_voice, both read through the sheet.
 */
package com.ralranix.agri.devices.ui.fragment

import app.device.sheet.SelveMexDeviceSheetDialog
import app.resource2.StringResources

internal class SelveMexDeviceSheetRemoveDevice3(private val sheet: SelveMexDeviceSheetDialog) :
    (Throwable) -> Unit {
    /**
     * The Throwable is ignored, so every failure gives the same two messages.
     */
    override fun invoke(it: Throwable) {
        sheet.kit.showShortToast(
            sheet.getString(StringResources.devices_common_op_fail)
        )
        sheet.kit.logInfo(
            sheet.getString(StringResources.devices_common_op_fail_voice)
        )
    }
}
