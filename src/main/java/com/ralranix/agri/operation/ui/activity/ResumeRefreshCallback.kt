package com.ralranix.agri.operation.ui.activity

import app.device.monitor.DeviceEvent2
import k0.a0.u

internal class ResumeRefreshCallback(
  val activity: OperationHomeActivity
) : Function1<DeviceEvent2, Unit> {
  override fun invoke(it: DeviceEvent2) {
    // Wraps the event in an action that warms it up only when active.
    u.l1(activity, ResumeRefreshAction(this, it))
  }
}
