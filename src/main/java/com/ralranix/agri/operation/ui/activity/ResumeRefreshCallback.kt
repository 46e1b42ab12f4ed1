/*
 * Takes each device event and passes it, wrapped in ResumeRefreshAction, to the activity's uiEx
 * extension.
 */
package com.ralranix.agri.operation.ui.activity

import app.device.monitor.DeviceEvent2
import support.ext.uiEx
internal class ResumeRefreshCallback(
  val activity: OperationHomeActivity
) : Function1<DeviceEvent2, Unit> {
  override fun invoke(it: DeviceEvent2) {
    activity.uiEx(ResumeRefreshAction(this, it))
  }
}
