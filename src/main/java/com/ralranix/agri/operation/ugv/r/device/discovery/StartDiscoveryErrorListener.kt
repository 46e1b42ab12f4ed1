/*
 * Relays each Throwable it receives, unchanged, to the configurator callback's onError.
 */
package com.ralranix.agri.operation.ugv.r.device.discovery

import app.device.netconfig.NetConfigurator as MeshDeviceDiscoveryHelper

class StartDiscoveryErrorListener(val configurator: MeshDeviceDiscoveryHelper) : Function1<Throwable, Unit> {

  override fun invoke(e: Throwable) {
    configurator.callback.onError(e)
  }
}
