/*
 * Turns each progress value from syncLands into a publishProgress call on the task runner.
 */
package com.ralranix.agri.operation.manager

import app.task.TaskRunner

internal class SyncLandsPublisher(private val taskRunner: TaskRunner<Long, Boolean>) : (Long) -> Unit {
    override fun invoke(it: Long) {
        taskRunner.publishProgress(it)
    }
}
