/*
 * Clears the recovery flag on the stored copy of a device task, found by its guid, and saves it
 * back. A missing record is skipped, and any exception is only printed.
 */
package com.ralranix.agri.operation.ugv.r.mission.route

import agri.ugv.route.task.DeviceTask
import app.land.progress.DeviceTaskRepository
import com.ralranix.agri.common.executor.SingleTask

class ClearLocalBreakPointTask(private val resumeTask: DeviceTask) : (SingleTask<*>) -> Unit {
    override fun invoke(t: SingleTask<*>) {
        try {
            DeviceTaskRepository.INSTANCE.findTaskByGuid(resumeTask.guid)?.also {
                // 先更新断点记录
                it.recovery = false
                DeviceTaskRepository.INSTANCE.saveTask(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
