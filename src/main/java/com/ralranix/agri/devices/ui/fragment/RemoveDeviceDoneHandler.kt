/*
 * On success it posts a DeviceEvent with code 2 through ByteConverter, then dismisses the sheet.
 */
package com.ralranix.agri.devices.ui.fragment

import app.device.sheet.RtkDeviceSheet
import com.ralranix.agri.devices.model.DeviceEvent
import app.util.ByteConverter
/**
 * @description: 设备移除成功后发送事件并关闭
 */
class RemoveDeviceDoneHandler(private val sheet: RtkDeviceSheet) : Function1<Unit, Unit> {
  override fun invoke(it: Unit) {
    ByteConverter.post(DeviceEvent(2))
    sheet.dismiss()
  }
}
