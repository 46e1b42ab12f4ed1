/*
 * Splits each StatusUpdate into callback events: a non-null device goes to onDeviceFound, and then
 * a non-null message goes to onStatus with the update's code.
 */
package com.ralranix.agri.operation.ugv.r.device.discovery

import app.device.netconfig.NetConfigurator as MeshDeviceDiscoveryHelper

class StartDiscoveryStatusListener(val configurator: MeshDeviceDiscoveryHelper) :
    Function1<MeshDeviceDiscoveryHelper.ConfigTask.StatusUpdate, Unit> {

  override fun invoke(progress: MeshDeviceDiscoveryHelper.ConfigTask.StatusUpdate) {
    progress.device?.also {
      configurator.callback.onDeviceFound(it)
    }
    // This check is independent of the device check, so one update can trigger both callbacks,
    // either one, or neither.
    progress.message?.also {
      configurator.callback.onStatus(progress.code, it)
    }
  }
}
