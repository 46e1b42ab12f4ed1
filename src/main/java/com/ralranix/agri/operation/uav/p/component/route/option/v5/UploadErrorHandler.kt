/*
 * Closes the loading dialog on an upload error and, when the throwable has a message, shows that
 * message in a Toasty error toast.
 */
package com.ralranix.agri.operation.uav.p.component.route.option.v5

import android.app.Application
import app.geo.coordinates.toast.ToastUtil
import app.ui.dialog.MessageDialog
import java.util.Objects
import es.dmoral.toasty.Toasty

class UploadErrorHandler(val loadingDialog: MessageDialog) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {

        loadingDialog.dismiss()

        e.message?.run {
            // Throws with this message if ToastUtil has no application.
            val application = Objects.requireNonNull<Application>(ToastUtil.application, "KitUtil must preDeploy!")
            Toasty.error(application, this, 2000).show()
        }
    }
}
