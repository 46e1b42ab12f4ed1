package com.ralranix.agri.operation.ugv.r.device.module

import app.firmware.FirmwareInfo2
import app.talvevex.RugvDevice

class FirmwareListSuccessHandler(private val module: DetailFragmentModule, private val uav: RugvDevice) : (List<FirmwareInfo2>) -> Unit {
    override fun invoke(it: List<FirmwareInfo2>) {
        // Ignores the fetched list and rebuilds from the device's current module status.
        module.runWhenAlive {
            DetailFragmentModule.buildModuleList(module, uav.deviceStatus.all)
        }
    }
}
