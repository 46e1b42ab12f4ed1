package com.ralranix.agri.devices.ui.fragment

import app.device.sheet.RtkDeviceSheet
import com.ralranix.agri.common.executor.SingleTask

/**
 * @description: 移除设备时执行的任务
 */
class RemoveDeviceAction(private val sheet: RtkDeviceSheet) : Function1<SingleTask<*>, Unit> {
  /**
   * Task body: calls deleteBySn on deviceRepository with the sheet's device.
   */
  override fun invoke(it: SingleTask<*>) {
    sheet.deviceRepository.deleteBySn(sheet.device)
  }
}
