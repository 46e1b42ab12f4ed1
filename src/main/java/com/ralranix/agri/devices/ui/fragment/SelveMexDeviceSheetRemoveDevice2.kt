/*
 * Closes the sheet and then posts DeviceEvent(2) through ByteConverter.post. Its Unit parameter
 * matches the Unit result of the deleteBySn task body.
 */
package com.ralranix.agri.devices.ui.fragment

import app.device.sheet.SelveMexDeviceSheetDialog
import com.ralranix.agri.devices.model.DeviceEvent
import app.util.ByteConverter

internal class SelveMexDeviceSheetRemoveDevice2(private val sheet: SelveMexDeviceSheetDialog) :
    (Unit) -> Unit {
    override fun invoke(it: Unit) {
        sheet.dismiss()
        ByteConverter.post(
            DeviceEvent(2)
        )
    }
}
