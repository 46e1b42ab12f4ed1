/*
 * Work step of the module-list refresh: collects the modules for uav through session and stores
 * them in uav.deviceStatus with setPoints; the task argument is unused.
 */
package com.ralranix.agri.operation.ugv.r.device.module

import app.session.core.Session
import app.talvevex.RugvDevice
import app.talvevex.looper.RugvDataLooper
import com.ralranix.agri.common.executor.SingleTask
import kotlin.jvm.internal.Lambda

class ModuleListLoader(private val session: Session, private val uav: RugvDevice) :
    Lambda<Unit>(1), Function1<SingleTask<*>, Unit> {
    override fun invoke(p1: SingleTask<*>) {
        val list = RugvDataLooper.collector.collectModules(session, uav)
        uav.deviceStatus.setPoints(list)
    }


}
