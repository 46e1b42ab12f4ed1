package com.ralranix.agri.devices.ui.fragment

import app.device.sheet.RemoveDeviceSheet as CommonDeviceSheetDialog
import com.ralranix.agri.common.executor.SingleTask

/**
 * 移除设备
 */
internal class RemoveDeviceTask(private val sheet: CommonDeviceSheetDialog) :
    (SingleTask<*>) -> Unit {

    override fun invoke(task: SingleTask<*>) {
        // Task body: deletes the sheet's device from deviceRepository, matched by sn.
        sheet.deviceRepository.deleteBySn(sheet.device)
    }
}
