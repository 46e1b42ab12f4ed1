/*
 * Reports a failed task deletion on the dialog through uiEx. An AuthApiException opens the
 * re-login dialog from the "/auth/reLogin" route. Any other error is turned into a message by
 * ErrorHandlers and shown as a long toast.
 */
package com.ralranix.agri.mapping.ui.dialog

import app.error.handler.ErrorHandlers
import app.mapping.bounds.RecognitionObstacleTaskRunningStateDialog
import com.ralranix.cloud.agri.exception.AuthApiException
import androidx.fragment.app.DialogFragment

import support.ext.uiEx
import com.alibaba.android.arouter.launcher.ARouter
internal class DeleteTaskFailureListener(
  private val dialog: RecognitionObstacleTaskRunningStateDialog
) : Function1<Throwable, Unit> {
  override fun invoke(p1: Throwable) {
    dialog.uiEx {
      val error = p1

      if (error is AuthApiException) {
        // Without an activity, the auth error is dropped and nothing is shown.
        val activity = dialog.getActivity()

        if (activity != null && error is AuthApiException) {
          val fm = activity.supportFragmentManager

          // The "ReLogin" tag check stops a second re-login dialog from opening while one is
          // already in the fragment manager.
          if (fm.findFragmentByTag("ReLogin") == null) {
            (ARouter.getInstance().build("/auth/reLogin").navigation() as? DialogFragment)?.show(fm, "ReLogin")
          }
        }
      } else {
        val e = ErrorHandlers.handle(error)
        dialog.kit.showLongToast(e)
      }
    }
  }

}
