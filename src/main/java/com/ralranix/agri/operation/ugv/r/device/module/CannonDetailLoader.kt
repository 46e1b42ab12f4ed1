/*
 * Fills a module item's attribute list with firmware versions of the cannon's spray and pan-tilt
 * subsystems, as a task on the current session. Two independent request blocks each append
 * label/version rows in order. A failure in one block is printed and does not stop the other, so
 * the item can end up with only some of its rows.
 */
package com.ralranix.agri.operation.ugv.r.device.module

import app.info.version.Version
import app.resources2.StringResources
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.session.protocol.fc.spray.cannon.model.CannonPanTiltSystemInfo
import com.ralranix.agri.operation.session.protocol.fc.spray.cannon.v2.model.CannonSpraySystemInfoV2

internal class CannonDetailLoader(
    private val module: DetailFragmentModule,
    private val item: DetailFragmentModule.ModuleItem
) : (SingleTask<*>) -> Unit {
    override fun invoke(it: SingleTask<*>) {
        // With no current session the method returns before clearing, so the item keeps any rows
        // from a previous load.
        val session = module.batteryRepository.currentTask ?: return
        val to = module.model.currentPoint
        // Rows are cleared once here; both blocks below append to the same list, spray rows first
        // and pan-tilt rows after.
        item.attributes.clear()
        // 尝试获取炮塔喷洒系统信息
        try {
            val request = CommandManager.cannonCommandV2.getSpraySystemInfoV2()
            // One retry is requested; a null reply is turned into an exception so it is caught
            // below like any other failure.
            val result = session.newRequest(request)
                .to(to)
                .retry(1)
                .send()
                .get() as CannonSpraySystemInfoV2? ?: throw RuntimeException("result is null")
            val infoString = result.toString()
            val modules = result.modules
            // Entries 1 to 5 of modules map to the five labelled parts; if the reply has only four
            // entries, rows for indices 1 to 3 are added and the index error on modules[4] ends
            // the block with those three rows kept.
            item.attributes.add(arrayOf(module.getString(StringResources.r_ugv_device_spray_container), Version.formatFull(modules[1].SoftwareVersion)))
            item.attributes.add(arrayOf(module.getString(StringResources.r_ugv_device_left_atomization_motor), Version.formatFull(modules[2].SoftwareVersion)))
            item.attributes.add(arrayOf(module.getString(StringResources.r_ugv_device_right_atomization_motor), Version.formatFull(modules[3].SoftwareVersion)))
            item.attributes.add(arrayOf(module.getString(StringResources.r_ugv_device_left_trans_fan), Version.formatFull(modules[4].SoftwareVersion)))
            item.attributes.add(arrayOf(module.getString(StringResources.r_ugv_device_right_trans_fan), Version.formatFull(modules[5].SoftwareVersion)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // 尝试获取炮塔云台信息
        try {
            val request = CommandManager.cannonCommand.panTiltSystemInfo
            val result = session.newRequest(request)
                .to(to)
                .retry(1)
                .send()
                .get() as CannonPanTiltSystemInfo? ?: throw RuntimeException("result is null")
            val resultString = result.toString()
            val leftPanTilt = result.leftPanTilt
            val rightPanTilt = result.rightPanTilt
            // Each side is read at indices 0 to 2 as IMU, pitch ESC and yaw ESC, left side first,
            // then right.
            item.attributes.add(arrayOf(module.getString(StringResources.r_ugv_device_left_imu), Version.formatFull(leftPanTilt[0].SoftwareVersion)))
            item.attributes.add(arrayOf(module.getString(StringResources.r_ugv_device_left_pitch_esc), Version.formatFull(leftPanTilt[1].SoftwareVersion)))
            item.attributes.add(arrayOf(module.getString(StringResources.r_ugv_device_left_yaw_esc), Version.formatFull(leftPanTilt[2].SoftwareVersion)))
            item.attributes.add(arrayOf(module.getString(StringResources.r_ugv_device_right_imu), Version.formatFull(rightPanTilt[0].SoftwareVersion)))
            item.attributes.add(arrayOf(module.getString(StringResources.r_ugv_device_right_pitch_esc), Version.formatFull(rightPanTilt[1].SoftwareVersion)))
            item.attributes.add(arrayOf(module.getString(StringResources.r_ugv_device_right_yaw_esc), Version.formatFull(rightPanTilt[2].SoftwareVersion)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
