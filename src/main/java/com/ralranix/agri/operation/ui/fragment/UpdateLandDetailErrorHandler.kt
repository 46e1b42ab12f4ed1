/*
 * Failure callback for a land-detail update. Inside fragment.uiEx it closes the loading dialog if
 * that dialog is still added, then routes the error. Auth errors open a single re-login dialog,
 * and all other errors show a long toast with the text from ErrorHandlers.handle.
 */
package com.ralranix.agri.operation.ui.fragment

import androidx.fragment.app.DialogFragment
import app.error.handler.ErrorHandlers
import app.ui.dialog.MessageDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.ralranix.cloud.agri.exception.AuthApiException
import support.ext.uiEx
internal class UpdateLandDetailErrorHandler(
    private val fragment: ContractFieldFragment,
    private val loadingDialog: MessageDialog
) : Function1<Throwable, Unit> {
    override fun invoke(err: Throwable) {
        fragment.uiEx {
            // Checking isAdded skips dismiss when the dialog is not currently attached.
            if (loadingDialog.isAdded) {
                loadingDialog.dismiss()
            }

            // Ask the user to log in again on auth errors
            if (err is AuthApiException) {
                fragment.activity?.let { activity ->
                    (err as? AuthApiException)?.let {
                        // The ReLogin tag check keeps re-login dialogs from stacking when several
                        // requests fail.
                        if (activity.supportFragmentManager.findFragmentByTag("ReLogin") == null) {
                            (ARouter.getInstance().build("/auth/reLogin").navigation() as? DialogFragment)?.show(
                                activity.supportFragmentManager,
                                "ReLogin"
                            )
                        }
                    }
                }
            } else {
                // kit must be non-null here, or the !! throws.
                fragment.kit!!.showLongToast(
                    ErrorHandlers.handle(
                        err
                    )
                )
            }
        }
    }
}
