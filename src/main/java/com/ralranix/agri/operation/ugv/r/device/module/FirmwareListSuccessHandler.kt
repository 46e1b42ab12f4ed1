package com.ralranix.agri.operation.ugv.r.device.module

import app.firmware.FirmwareChecker
import app.firmware.FirmwareInfo2
import app.talvevex.RugvDevice

class FirmwareListSuccessHandler(private val module: DetailFragmentModule, private val uav: RugvDevice) : (List<FirmwareInfo2>) -> Unit {
    override fun invoke(it: List<FirmwareInfo2>) {
        // Keeps the fetched list as the device's firmware list, which the rows' update marks read,
        // and rebuilds from the device's current module status.
        uav.sn?.let { sn -> FirmwareChecker.cache[sn] = it }
        module.runWhenAlive {
            DetailFragmentModule.buildModuleList(module, uav.deviceStatus.all)
        }
    }
}
