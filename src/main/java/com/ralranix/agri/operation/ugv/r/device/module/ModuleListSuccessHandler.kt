/*
 * Success callback for the module-list refresh: inside runWhenAlive it stops the spinner, rebuilds
 * the list from uav.deviceStatus, then starts a firmware-list task for module.model.
 */
package com.ralranix.agri.operation.ugv.r.device.module

import app.task.LambdaSingleTask
import app.resources2.R
import app.talvevex.RugvDevice
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import kotlin.jvm.internal.Lambda

class ModuleListSuccessHandler(private val module: DetailFragmentModule, private val uav: RugvDevice) : Lambda<Unit>(1), Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        module.runWhenAlive {
            module.requireView().findViewById<BGARefreshLayout>(R.id.refresh_layout).endRefreshing()
            DetailFragmentModule.buildModuleList(module, uav.deviceStatus.getAll())
            val device = module.model
            // Chained here, after the rebuild, so the firmware fetch runs only when the module
            // list loaded; ModuleListErrorHandler never starts it.
            val task = LambdaSingleTask(FirmwareListFetcher(device))
            task.onSuccess(FirmwareListSuccessHandler(module, device))
            task.onError(FirmwareListErrorHandler(module, device))
            task.start()
        }
    }
}
