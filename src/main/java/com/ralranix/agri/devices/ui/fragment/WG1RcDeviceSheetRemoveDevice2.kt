package com.ralranix.agri.devices.ui.fragment

import app.device.sheet.WG1RcDeviceSheet as WG1RCSheetDialog
import com.ralranix.agri.devices.model.DeviceEvent
import app.util.ByteConverter

internal class WG1RcDeviceSheetRemoveDevice2(private val sheet: WG1RCSheetDialog) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        // The sheet is dismissed first, then DeviceEvent(2) is posted.
        sheet.dismiss()
        ByteConverter.post(
            DeviceEvent(2)
        )
    }
}
