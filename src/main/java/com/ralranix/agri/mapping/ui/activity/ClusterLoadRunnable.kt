/*
 * Builds a single task that reloads cluster items and reclusters when it succeeds.
 */
package com.ralranix.agri.mapping.ui.activity

import app.task.LambdaSingleTask

internal class ClusterLoadRunnable(val activity: LandsActivity) : Runnable {

    override fun run() {
        val task = LambdaSingleTask(ClusterLoadTask(this))
        // The success callback is attached before start so that it is in place when the load
        // finishes.
        task.onSuccess(ClusterLoadCallback(this))
        task.start()
    }
}
