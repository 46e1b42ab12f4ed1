/*
 * Builds one task that loads the lands around the current map view and, on success, applies them
 * to the overlay.
 */
package com.ralranix.agri.operation.ui.activity

import app.task.LambdaSingleTask

internal class MapScrollFinishRunnable(val activity: OperationHomeActivity) : Runnable {
  override fun run() {
    val task = LambdaSingleTask(MapScrollLoadLands(this))
    task.onSuccess(MapScrollApplyLands(this))
    task.start()
  }
}
