package com.ralranix.agri.devices.ui.fragment

import app.device.sheet.RtkDeviceSheet
import com.ralranix.agri.devices.model.DeviceEvent
import k0.a0.u

/**
 * @description: 设备移除成功后发送事件并关闭
 */
class RemoveDeviceDoneHandler(private val sheet: RtkDeviceSheet) : Function1<Unit, Unit> {
  override fun invoke(it: Unit) {
    // Posts DeviceEvent(2) first, then closes the sheet.
    u.k1(DeviceEvent(2))
    sheet.dismiss()
  }
}
