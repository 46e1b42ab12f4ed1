/*
 * Shows a long toast of "OK: " followed by the reply's DeviceId from ByteConverter.toHexString.
 * Unlike the WG1 handler, it opens no info dialog.
 */
package com.ralranix.agri.devices.ui.fragment

import app.device.sheet.WG1RcDeviceSheet as WG1RCSheetDialog
import com.ralranix.agri.operation.session.protocol.wg.model.WGDeviceInfoResult
import app.util.ByteConverter

internal class WG1RcDeviceSheetShowDeviceInfo(private val sheet: WG1RCSheetDialog) :
    (WGDeviceInfoResult) -> Unit {
    override fun invoke(it: WGDeviceInfoResult) {
        val message = "Result :$it"
        sheet.kit.showLongToast("OK: " + ByteConverter.toHexString(it.DeviceId))
    }
}
