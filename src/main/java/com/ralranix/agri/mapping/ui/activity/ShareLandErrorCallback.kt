/*
 * Handles a failed land-share request by closing the loading dialog, then either opening the
 * re-login dialog routed through ARouter for an AuthApiException or toasting the message
 * ErrorHandlers builds for any other error.
 */
package com.ralranix.agri.mapping.ui.activity

import androidx.fragment.app.DialogFragment
import app.error.handler.ErrorHandlers
import app.ui.dialog.MessageDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.ralranix.cloud.agri.exception.AuthApiException

class ShareLandErrorCallback(
        private val activity: LandsActivity,
        private val loadingDialog: MessageDialog
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        if (loadingDialog.isVisible) {
            loadingDialog.dismiss()
        }
        if (it is AuthApiException) {
            val manager = activity.supportFragmentManager
            // The tag check stops a second re-login dialog from being added, and a route that
            // yields no DialogFragment shows nothing.
            if (manager.findFragmentByTag("ReLogin") == null) {
                val dialog = ARouter.getInstance().build("/auth/reLogin").navigation() as? DialogFragment
                dialog?.show(manager, "ReLogin")
            }
        } else {
            val message = ErrorHandlers.handle(it)
            activity.kit.showLongToast(message)
        }
    }
}
