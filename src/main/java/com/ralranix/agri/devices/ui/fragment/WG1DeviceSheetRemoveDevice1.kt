package com.ralranix.agri.devices.ui.fragment

import app.device.sheet.WG1DeviceSheet as WG1DeviceSheetDialog
import com.ralranix.agri.common.executor.SingleTask

internal class WG1DeviceSheetRemoveDevice1(private val sheet: WG1DeviceSheetDialog) :
    (SingleTask<*>) -> Unit {
    override fun invoke(it: SingleTask<*>) {
        // Runs as the task body and deletes the sheet's device from deviceRepository via deleteBySn.
        sheet.deviceRepository.deleteBySn(sheet.device)
    }
}
