/*
 * Clears the recovery flag on the stored copy of a resumable device task, found by its guid, and
 * saves it back.
 */
package com.ralranix.agri.operation.ugv.r.mission.route

import agri.ugv.route.task.DeviceTask
import app.land.progress.DeviceTaskRepository
import com.ralranix.agri.common.executor.SingleTask

internal class ClearBreakPointTask(private val resumeTask: DeviceTask) : (SingleTask<*>) -> Unit {
    override fun invoke(task: SingleTask<*>) {
        try {
            val byGuid = DeviceTaskRepository.INSTANCE.findTaskByGuid(resumeTask.guid)
            // A task no longer in the repository is skipped silently.
            if (byGuid == null) {
                return
            }
            byGuid.setRecovery(false)
            DeviceTaskRepository.INSTANCE.saveTask(byGuid)
        } catch (e: Exception) {
            // Lookup or save failures are printed and swallowed, so the caller never sees an
            // exception.
            e.printStackTrace()
            return
        }
    }
}
