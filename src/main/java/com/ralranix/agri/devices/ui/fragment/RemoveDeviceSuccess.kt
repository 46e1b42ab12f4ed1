/*
 * Success callback for device removal: it posts DeviceEvent(2) through ByteConverter before
 * dismissing the sheet, so subscribers are notified first.
 */
package com.ralranix.agri.devices.ui.fragment

import app.device.sheet.RemoveDeviceSheet as CommonDeviceSheetDialog
import com.ralranix.agri.devices.model.DeviceEvent
import app.util.ByteConverter
internal class RemoveDeviceSuccess(private val sheet: CommonDeviceSheetDialog) :
    (Unit) -> Unit {

    override fun invoke(result: Unit) {
        ByteConverter.post(DeviceEvent(2))
        sheet.dismiss()
    }
}
