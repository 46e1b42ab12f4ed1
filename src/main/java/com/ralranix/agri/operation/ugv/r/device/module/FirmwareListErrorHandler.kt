/*
 * On any throwable, ignores it and rebuilds the module list from the device's current module
 * status via runWhenAlive.
 */
package com.ralranix.agri.operation.ugv.r.device.module

import app.talvevex.RugvDevice

class FirmwareListErrorHandler(private val module: DetailFragmentModule, private val uav: RugvDevice) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        module.runWhenAlive {
            DetailFragmentModule.buildModuleList(module, uav.deviceStatus.all)
        }
    }
}
