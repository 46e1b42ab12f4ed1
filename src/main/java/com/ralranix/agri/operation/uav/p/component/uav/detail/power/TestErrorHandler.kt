/*
 * Shows the in-flight toast for a "running" RuntimeException and silently ignores any other
 * throwable.
 */
package com.ralranix.agri.operation.uav.p.component.uav.detail.power

import app.geo.coordinates.toast.ToastUtil
import app.uav.resource.StringResources

object TestErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        val message = it.message
        // The match ignores case, so "Running" also shows the toast, and a null message skips it.
        if (it is RuntimeException && message != null && message.equals("running", ignoreCase = true)) {
            ToastUtil.showCustomToastRes(StringResources.p_uav_message_can_not_operate_in_fly)
        }
    }
}
