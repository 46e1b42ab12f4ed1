package com.ralranix.agri.devices.ui.fragment

import app.device.sheet.WG1DeviceSheet as WG1DeviceSheetDialog
import app.device.sheet.WgDeviceInfoFragment
import com.ralranix.agri.operation.session.protocol.wg.model.WGDeviceInfoResult
import app.util.ByteConverter

internal class WG1DeviceSheetShowDeviceInfo(private val sheet: WG1DeviceSheetDialog) :
    (WGDeviceInfoResult) -> Unit {
    // taken while the sheet is shown: it dismisses itself before the reply arrives, and then has no fragment manager
    private val fragments = sheet.parentFragmentManager

    override fun invoke(it: WGDeviceInfoResult) {
        // The device id is shown as hex before the info dialog opens.
        sheet.kit.showLongToast("OK: " + ByteConverter.toHexString(it.DeviceId))
        val deviceDialog = WgDeviceInfoFragment()
        deviceDialog.deviceInfo = it
        // show() throws IllegalStateException once the fragment manager has saved its state; the
        // dialog is then not shown.
        try {
            deviceDialog.show(fragments, "DIALOG")
        } catch (e: IllegalStateException) {
        }
    }
}
