package com.ralranix.agri.mapping.ui.dialog

import app.mapping.bounds.RecognitionObstacleTaskRunningStateDialog
import support.ext.uiEx
internal class DeleteTaskDoneListener(
  private val dialog: RecognitionObstacleTaskRunningStateDialog
) : Function1<Unit, Unit> {
  /**
   * Completion passes an empty block to uiEx, so the dialog is left as it is.
   */
  override fun invoke(p0: Unit) {
    // nothing is updated on the UI thread after deletion
    dialog.uiEx { }
  }

}
