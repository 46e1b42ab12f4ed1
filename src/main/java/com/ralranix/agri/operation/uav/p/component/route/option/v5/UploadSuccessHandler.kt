/*
 * After a successful upload, closes the loading dialog, shows a success toast, then runs the
 * content's action if one is set.
 */
package com.ralranix.agri.operation.uav.p.component.route.option.v5

import app.uav.resource.StringResources
import app.geo.coordinates.toast.ToastUtil
import app.ui.dialog.MessageDialog

class UploadSuccessHandler(val content: RoutePlanningContentStandard, val loadingDialog: MessageDialog) :
    () -> Unit {
    override fun invoke() {
        loadingDialog.dismiss()
        ToastUtil.showShortToastRes(StringResources.p_uav_upload_success)
        content.action?.run()
    }
}
