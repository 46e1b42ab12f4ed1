/*
 * Reports a successful resume by showing the resume text in a short toast and speaking the same
 * text. If the lookup fails, both use the placeholder. Afterwards it passes the received Int to
 * the optional callback's onSuccess. A missing KitUtil application throws before the toast, so the
 * callback is never reached in that case.
 */
package com.ralranix.agri.operation.uav.p.component.uav.util

import app.common.ResUtils
import app.uav.resource.StringResources
import app.geo.coordinates.kit.KitUtil
import app.uav.status.UavOperationHelper
import app.speech.MessageBus
import app.speech.MessageBusHolder

import es.dmoral.toasty.Toasty
class ResumeSuccessHandler(private val callback: UavOperationHelper.Callback<Int>?) : (Int) -> Unit {
    override fun invoke(it: Int) {
        var msg = "[String Error]"
        try {
            msg = ResUtils.resources
                .getString(StringResources.p_uav_main_uav_control_task_resume)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val app = KitUtil.application ?: throw NullPointerException("KitUtil must preDeploy!")
        Toasty.normal(app, msg, 500).show()
        (MessageBusHolder.getEngine() as MessageBus).speak(msg)

        callback?.onSuccess(it)
    }
}
