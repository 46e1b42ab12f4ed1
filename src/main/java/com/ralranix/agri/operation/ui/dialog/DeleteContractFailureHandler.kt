/*
 * Handles a failed contract deletion for ContractDialog: it dismisses the loading dialog, then
 * opens the routed re-login dialog for auth errors or shows ErrorHandlers' message as a toast.
 * Being a (Throwable) -> Unit, it is passed directly as the failure callback.
 */
package com.ralranix.agri.operation.ui.dialog

import app.error.handler.ErrorHandlers
import app.ui.dialog.MessageDialog
import com.ralranix.cloud.agri.exception.AuthApiException
import androidx.fragment.app.DialogFragment

import com.alibaba.android.arouter.launcher.ARouter
class DeleteContractFailureHandler(
    private val dialog: ContractDialog,
    private val loading: MessageDialog
) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        dialog.runWhenAlive {
            loading.dismiss()
            if (t is AuthApiException) {
                val activity = dialog.getActivity()
                if (activity != null && t is AuthApiException) {
                    val fragmentManager = activity.getSupportFragmentManager()
                    // The tag lookup keeps re-login dialogs from stacking; a route that yields no
                    // DialogFragment shows nothing.
                    if (fragmentManager.findFragmentByTag("ReLogin") == null) {
                        // Re-login dialog is resolved through the router
                        val reLogin = ARouter.getInstance().build("/auth/reLogin").navigation() as? DialogFragment
                        reLogin?.show(fragmentManager, "ReLogin")
                    }
                }
            } else {
                val message =
                    ErrorHandlers.handle(t)
                dialog.getKit().showLongToast(
                    message
                )
            }
        }
    }
}
