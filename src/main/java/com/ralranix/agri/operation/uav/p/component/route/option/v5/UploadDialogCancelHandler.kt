/*
 * Used as a dialog cancel callback: it ignores the dialog and cancels the RouteGuard task.
 */
package com.ralranix.agri.operation.uav.p.component.route.option.v5

import app.route.upload.RouteGuard
import app.ui.dialog.MessageDialog

object UploadDialogCancelHandler : (MessageDialog) -> Unit {
    override fun invoke(it: MessageDialog) {
        RouteGuard.cancelTask()
    }
}
