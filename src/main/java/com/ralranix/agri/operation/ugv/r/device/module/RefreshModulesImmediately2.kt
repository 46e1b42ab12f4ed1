package com.ralranix.agri.operation.ugv.r.device.module

import app.task.LambdaSingleTask
import app.agri.base.operation.ugv.device.R
import app.talvevex.RugvDevice
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import kotlin.jvm.internal.Lambda

class RefreshModulesImmediately2(private val module: DetailFragmentModule, private val uav: RugvDevice) : Lambda<Unit>(1), Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        // View work runs only inside runWhenAlive. The list is rebuilt from deviceStatus before
        // the server update starts with its own success and error handlers.
        module.runWhenAlive {
            (module.findCachedViewById(R.id.refresh_layout) as BGARefreshLayout).endRefreshing()
            DetailFragmentModule.buildModuleList(module, uav.deviceStatus.getAll())
            val device = module.model
            val task = LambdaSingleTask(UpdateFromServer1(device))
            task.onSuccess(UpdateFromServer2(module, device))
            task.onError(UpdateFromServer3(module, device))
            task.start()
        }
    }
}
