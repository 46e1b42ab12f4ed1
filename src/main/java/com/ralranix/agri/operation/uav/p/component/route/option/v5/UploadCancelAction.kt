package com.ralranix.agri.operation.uav.p.component.route.option.v5

import app.geo.coordinates.toast.ToastUtil
import app.ui.dialog.MessageDialog
import app.uav.resource.StringResources

/**
 * UploadCancelAction class implements the () -> Unit interface.
 * It hides the loading dialog and tells the user that the upload was canceled.
 */
internal class UploadCancelAction(private val loadingDialog: MessageDialog) : () -> Unit {
    override fun invoke() {
        // The dialog is hidden before the canceled toast is shown.
        loadingDialog.setLoading(false, false)
        ToastUtil.showShortToastRes(StringResources.p_uav_upload_canceled)
    }
}
