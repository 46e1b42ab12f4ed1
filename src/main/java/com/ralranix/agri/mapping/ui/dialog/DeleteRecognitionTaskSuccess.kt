/*
 * Closes the error-state dialog on the UI thread through uiEx whenever it is invoked.
 */
package com.ralranix.agri.mapping.ui.dialog

import app.mapping.bounds.RecognitionObstacleTaskErrorStateDialog
import support.ext.uiEx
class DeleteRecognitionTaskSuccess(
  private val dialog: RecognitionObstacleTaskErrorStateDialog
) : (Unit) -> Unit {
  override fun invoke(p1: Unit) {
    dialog.uiEx { dialog.dismiss() }
  }
}
