package com.ralranix.agri.mapping.ui.dialog

import app.mapping.bounds.RecognitionObstacleTaskErrorStateDialog
import k0.a0.u

class DeleteRecognitionTaskSuccess(
  private val dialog: RecognitionObstacleTaskErrorStateDialog
) : (Unit) -> Unit {
  override fun invoke(p1: Unit) {
    u.l1(dialog) { dialog.dismiss() }
  }
}
