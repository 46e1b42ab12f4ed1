/*
 * Closes the loading dialog and shows a short toast saying the upload was canceled.
 */
package com.ralranix.agri.operation.uav.p.component.route.option.v5

import app.uav.resource.StringResources
import app.geo.coordinates.toast.ToastUtil
import app.ui.dialog.MessageDialog

class UploadCanceledHandler(val loadingDialog: MessageDialog) :
    () -> Unit {
    override fun invoke() {
        loadingDialog.dismiss()
        ToastUtil.showShortToastRes(StringResources.p_uav_upload_canceled)
    }
}
