package com.ralranix.agri.operation.uav.p.component.route.option.v5

import app.route.upload.RouteGuard
import app.ui.dialog.MessageDialog

/**
 * UploadDialogCancelAction class implements the (MessageDialog) -> Unit interface.
 * It cancels the upload task.
 */
internal object UploadDialogCancelAction : (MessageDialog) -> Unit {
    override fun invoke(p1: MessageDialog) {
        // The running upload is cancelled through RouteGuard; the dialog passed in is not touched
        // here.
        RouteGuard.cancelTask()
    }
}
