/*
 * Closes the sheet and then posts DeviceEvent(2) through ByteConverter.post. Its Unit parameter
 * matches the Unit result of the deleteBySn task body.
 */
package com.ralranix.agri.devices.ui.fragment

import app.device.sheet.WG1DeviceSheet as WG1DeviceSheetDialog
import com.ralranix.agri.devices.model.DeviceEvent
import app.util.ByteConverter

internal class WG1DeviceSheetRemoveDevice2(private val sheet: WG1DeviceSheetDialog) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        sheet.dismiss()
        ByteConverter.post(
            DeviceEvent(2)
        )
    }
}
