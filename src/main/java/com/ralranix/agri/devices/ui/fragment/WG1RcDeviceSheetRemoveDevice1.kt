package com.ralranix.agri.devices.ui.fragment

import app.device.sheet.WG1RcDeviceSheet as WG1RCSheetDialog
import com.ralranix.agri.common.executor.SingleTask

internal class WG1RcDeviceSheetRemoveDevice1(private val sheet: WG1RCSheetDialog) :
    (SingleTask<*>) -> Unit {
    override fun invoke(it: SingleTask<*>) {
        // Runs as the task body and deletes the sheet's device via deleteBySn.
        sheet.deviceRepository.deleteBySn(sheet.device)
    }
}
