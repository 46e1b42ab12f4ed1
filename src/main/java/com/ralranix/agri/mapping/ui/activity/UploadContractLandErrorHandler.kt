/*
 * Handles a failed contract-land upload for MappingActivity: it first closes the loading dialog if
 * it is still attached, then either opens a single re-login dialog for authentication errors or
 * shows a long toast with the message ErrorHandlers builds from the exception.
 */
package com.ralranix.agri.mapping.ui.activity

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ui.dialog.MessageDialog
import app.error.handler.ErrorHandlers
import com.alibaba.android.arouter.launcher.ARouter
import com.ralranix.cloud.agri.exception.AuthApiException

class UploadContractLandErrorHandler(
  private val activity: MappingActivity,
  private val loadingDialogFragment: MessageDialog
) : (Throwable) -> Unit {
  override fun invoke(exception: Throwable) {
    if (loadingDialogFragment.isAdded) {
      loadingDialogFragment.dismiss()
    }
    if (exception is AuthApiException) {
      val toActivity = activity
      if (toActivity != null && exception is AuthApiException) {
        val fragmentManager: FragmentManager = toActivity.supportFragmentManager
        // The tag check keeps repeated auth failures from stacking several re-login dialogs, since
        // the dialog is shown under the same tag.
        if (fragmentManager.findFragmentByTag("ReLogin") == null) {
          var reLoginDialog = ARouter.getInstance()
            .build("/auth/reLogin")
            .navigation()
          // The routed object is shown only when it is a DialogFragment; anything else is dropped
          // silently.
          if (reLoginDialog is DialogFragment) {
            reLoginDialog.show(
              fragmentManager,
              "ReLogin"
            )
          }
        }
      }
    } else {
      val message = ErrorHandlers.handle(exception)
      activity.kit.showLongToast(message)
    }
  }
}
