package com.ralranix.agri.devices.ui.fragment

import app.device.sheet.SelveMexDeviceSheetDialog
import com.ralranix.agri.common.executor.SingleTask

internal class SelveMexDeviceSheetRemoveDevice1(private val sheet: SelveMexDeviceSheetDialog) :
    (SingleTask<*>) -> Unit {
    override fun invoke(it: SingleTask<*>) {
        // Runs as the task body and deletes the sheet's device via deleteBySn.
        sheet.deviceRepository.deleteBySn(sheet.device)
    }
}
