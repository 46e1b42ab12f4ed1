/*
 * Ends a successful upload by closing the loading state, showing a toast and running the owner's
 * follow-up action.
 */
package com.ralranix.agri.operation.uav.p.component.route.option.v5

import app.geo.coordinates.toast.ToastUtil
import app.ui.dialog.MessageDialog
import app.uav.resource.StringResources

/**
 * UploadSuccessAction
 *
 * @property owner 父类
 * @property loadingDialog 上传进度提示框
 */
internal class UploadSuccessAction(private val owner: RoutePlanningContentVector, private val loadingDialog: MessageDialog) : () -> Unit {
    override fun invoke() {
        loadingDialog.setLoading(false, false)
        ToastUtil.showShortToastRes(StringResources.p_uav_upload_success)
        // A null action on the owner is skipped, so the toast still appears.
        owner.action?.run()
    }
}
