/*
 * Forwards completion to the configurator callback's onCompleted, dropping the Boolean result it
 * receives.
 */
package com.ralranix.agri.operation.ugv.r.device.discovery

import app.device.netconfig.NetConfigurator as MeshDeviceDiscoveryHelper

class StartDiscoveryCompleteListener(val configurator: MeshDeviceDiscoveryHelper) : Function1<Boolean, Unit> {

  override fun invoke(result: Boolean) {
    configurator.callback.onCompleted()
  }
}
