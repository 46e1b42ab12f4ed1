/*
 * On failure it shows a long generic failure toast through the sheet's kit. The throwable's
 * details are not shown.
 */
package com.ralranix.agri.devices.ui.fragment

import app.core.lib.devices.R
import app.device.sheet.RtkDeviceSheet

/**
 * @description: 设备移除失败时提示
 */
class RemoveDeviceErrorHandler(private val sheet: RtkDeviceSheet) : Function1<Throwable, Unit> {
  override fun invoke(it: Throwable) {
    sheet.getKit().showLongToast(sheet.getString(R.string.devices_common_op_fail_voice))
  }
}
