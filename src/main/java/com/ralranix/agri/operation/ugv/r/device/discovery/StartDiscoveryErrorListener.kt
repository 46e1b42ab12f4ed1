package com.ralranix.agri.operation.ugv.r.device.discovery

class StartDiscoveryErrorListener(val configurator: MeshDeviceDiscoveryHelper) : Function1<Throwable, Unit> {

  /**
   * Forwards the throwable unchanged to callback.onError.
   */
  override fun invoke(e: Throwable) {
    configurator.callback.onError(e)
  }
}
