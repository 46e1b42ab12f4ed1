/*
 * Error callback for the module-list refresh: it ignores the throwable, stops the BGARefreshLayout
 * spinner and rebuilds the list from the device status already held, all inside
 * module.runWhenAlive.
 */
package com.ralranix.agri.operation.ugv.r.device.module

import app.resources2.R
import app.talvevex.RugvDevice
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import kotlin.jvm.internal.Lambda

class ModuleListErrorHandler(private val module: DetailFragmentModule, private val uav: RugvDevice) : Lambda<Unit>(1), Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        module.runWhenAlive {
            module.requireView().findViewById<BGARefreshLayout>(R.id.refresh_layout).endRefreshing()
            DetailFragmentModule.buildModuleList(module, uav.deviceStatus.getAll())
        }
    }
}
