/*
 * Failure callback for a land sync. Inside fragment.uiEx it first returns vg_loading to its
 * content, then routes the error by type: an AuthApiException opens at most one re-login dialog,
 * and any other error becomes a long toast with the text from ErrorHandlers.handle.
 */
package com.ralranix.agri.operation.ui.fragment

import androidx.fragment.app.DialogFragment
import app.error.handler.ErrorHandlers
import com.alibaba.android.arouter.launcher.ARouter
import com.xa.kit.widget.xrtk.station.LoadingFrameLayout
import com.ralranix.agri.operation.R
import com.ralranix.cloud.agri.exception.AuthApiException
import support.ext.uiEx
import kotlinx.android.synthetic.main.operation_fragment_contract_field.*
internal class SyncLandsErrorHandler(
    private val fragment: ContractFieldFragment
) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        fragment.uiEx {
            // Restoring the content comes before the type check, so the loading overlay goes away
            // for every error.
            fragment.vg_loading.showContent()

            // Ask the user to log in again on auth errors
            if (throwable is AuthApiException) {
                // If the fragment has no activity, nothing is shown for an auth error.
                fragment.activity?.let { activity ->
                    (throwable as? AuthApiException)?.let {
                        // The lookup by the ReLogin tag stops a second re-login dialog from
                        // opening over one that is already present. If navigation does not return
                        // a DialogFragment, nothing is shown.
                        if (activity.supportFragmentManager.findFragmentByTag("ReLogin") == null) {
                            (ARouter.getInstance().build("/auth/reLogin").navigation() as? DialogFragment)?.show(
                                activity.supportFragmentManager,
                                "ReLogin"
                            )
                        }
                    }
                }
            } else {
                fragment.kit!!.showLongToast(
                    ErrorHandlers.handle(
                        throwable
                    )
                )
            }
        }
    }
}
