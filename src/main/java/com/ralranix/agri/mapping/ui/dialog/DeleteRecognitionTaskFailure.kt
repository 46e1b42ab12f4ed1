/*
 * Reports a failed delete of the recognition task on the UI thread through uiEx: authentication
 * errors open one re-login dialog tagged ReLogin on the hosting activity, unless one is already
 * present or the dialog has no activity; every other error becomes a long toast with the text from
 * ErrorHandlers.
 */
package com.ralranix.agri.mapping.ui.dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.error.handler.ErrorHandlers
import app.mapping.bounds.RecognitionObstacleTaskErrorStateDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.ralranix.cloud.agri.exception.AuthApiException
import support.ext.uiEx
class DeleteRecognitionTaskFailure(
  private val dialog: RecognitionObstacleTaskErrorStateDialog
) : (Throwable) -> Unit {
  override fun invoke(exception: Throwable) {
    dialog.uiEx {
      if (exception is AuthApiException) {
        val activity = dialog.activity
        if (activity != null && exception is AuthApiException) {
          val fragmentManager: FragmentManager = activity.supportFragmentManager
          if (fragmentManager.findFragmentByTag("ReLogin") == null) {
            val reLoginDialog = ARouter.getInstance()
              .build("/auth/reLogin")
              .navigation()
            // Only a DialogFragment result can be shown.
            if (reLoginDialog is DialogFragment) {
              reLoginDialog.show(fragmentManager, "ReLogin")
            }
          }
        }
      } else {
        val message = ErrorHandlers.handle(exception)
        dialog.kit.showLongToast(message)
      }
    }
  }

}
