/*
 * Action built by ResumeRefreshCallback; it warms the device event up with the home activity, but
 * only while the event reports itself active.
 */
package com.ralranix.agri.operation.ui.activity

import app.device.monitor.DeviceEvent2

internal class ResumeRefreshAction(private val callback: ResumeRefreshCallback,
                                   private val event: DeviceEvent2) : Function0<Unit> {
  override fun invoke() {
    if (event.isActive()) {
      event.warmUp(callback.activity)
    }
  }
}
