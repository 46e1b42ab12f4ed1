package com.ralranix.agri.operation.uav.p.component.route.option.v5

import android.app.Application
import app.geo.coordinates.toast.ToastUtil
import app.ui.dialog.MessageDialog
import java.util.Objects
import es.dmoral.toasty.Toasty

/**
 * The action for the RoutePlanningContentVector class.
 *
 * @property loadingDialog the loading dialog to be hidden when an error occurs
 */
internal class UploadErrorAction(private val loadingDialog: MessageDialog) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        loadingDialog.setLoading(false, false)
        val message = p1.message
        // With a null message, the dialog is still hidden but no toast appears.
        if (message != null) {
            val application: Application? = ToastUtil.application
            // Throws with this text when ToastUtil.application is unset, so the toast below never
            // gets a null context.
            Objects.requireNonNull(application, "KitUtil must preDeploy!")
            Toasty.error(application, message, 2000).show()
        }
    }
}
