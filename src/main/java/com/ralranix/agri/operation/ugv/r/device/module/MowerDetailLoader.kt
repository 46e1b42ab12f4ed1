/*
 * Fills item.attributes with mower ESC software versions: it sends the mower systemInfo command to
 * module.model.currentPoint with one retry and turns modules 1 to 4 into label and version rows.
 * Exceptions are printed and swallowed, so invoke returns normally.
 */
package com.ralranix.agri.operation.ugv.r.device.module

import app.info.version.Version
import app.rover.mower.model.MowerSystemInfo
import app.resources2.R
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.operation.session.protocol.CommandManager
import kotlin.jvm.internal.Lambda

class MowerDetailLoader(private val module: DetailFragmentModule, private val item: DetailFragmentModule.ModuleItem) :
    Lambda<Unit>(1), Function1<SingleTask<*>, Unit> {
    override fun invoke(p1: SingleTask<*>) {
        // With no current session it returns before clearing, so item keeps the attributes from
        // its last load.
        val session = module.batteryRepository.currentTask ?: return
        val point = module.model.currentPoint
        item.attributes.clear()
        try {
            val systemInfo = session.newRequest<MowerSystemInfo>(CommandManager.mowerCommand.systemInfo).target(point).retries(1).execute().result() ?: throw RuntimeException("result is null")
            systemInfo.modules?.let { modules ->
                if (modules.size > 1) {
                    item.attributes.add(arrayOf(module.getString(R.string.r_ugv_device_mower_right_esc), Version.formatFull(modules[1].softwareVersion)))
                    if (modules.size > 2) item.attributes.add(arrayOf(module.getString(R.string.r_ugv_device_mower_left_esc), Version.formatFull(modules[2].softwareVersion)))
                    if (modules.size > 3) item.attributes.add(arrayOf(module.getString(R.string.r_ugv_device_lift_right_esc), Version.formatFull(modules[3].softwareVersion)))
                    if (modules.size > 4) item.attributes.add(arrayOf(module.getString(R.string.r_ugv_device_lift_left_esc), Version.formatFull(modules[4].softwareVersion)))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
