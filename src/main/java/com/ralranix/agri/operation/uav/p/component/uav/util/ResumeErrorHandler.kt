/*
 * Reports a failed resume to the user and forwards the error to the optional callback. It loads
 * one text for a toast and a separate text for speech, and each falls back to the placeholder if
 * its lookup fails. It shows an error toast, speaks the voice text, then passes the throwable to
 * the callback's onError.
 */
package com.ralranix.agri.operation.uav.p.component.uav.util

import app.common.ResUtils
import app.uav.resource.StringResources
import app.geo.coordinates.kit.KitUtil
import app.uav.status.UavOperationHelper
import app.speech.MessageBus
import app.speech.MessageBusHolder

import es.dmoral.toasty.Toasty
class ResumeErrorHandler(private val callback: UavOperationHelper.Callback<Int>?) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        var msg = "[String Error]"
        var voice = "[String Error]"
        try {
            msg = ResUtils.resources.getString(StringResources.p_uav_op_fail)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            voice = ResUtils.resources.getString(StringResources.p_uav_op_fail_voice)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A missing application throws here, so neither the toast, the speech nor the callback
        // runs.
        val app = KitUtil.application ?: throw NullPointerException("KitUtil must preDeploy!")
        Toasty.error(app, msg, 2000).show()
        (MessageBusHolder.getEngine() as MessageBus).speak(voice)

        callback?.onError(it)
    }
}
