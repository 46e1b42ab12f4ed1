/*
 * Shows a short toast with the GNSS success message and speaks the same text through the shared
 * message bus; it takes no arguments.
 */
package com.ralranix.agri.operation.uav.p.component.uav.detail.gnss

import app.common.ResUtils
import app.geo.coordinates.kit.KitUtil
import com.ralranix.agri.operation.uav.p.R
import es.dmoral.toasty.Toasty
import app.speech.MessageBus
import app.speech.MessageBusHolder

object ApplyRemoteSuccessCallback : () -> Unit {

    override fun invoke() {
        val message = ResUtils.getString(R.string.p_uav_gnss_detail_success)
        // Throws if KitUtil has no application yet, so invoking this before that setup crashes.
        val application = KitUtil.application
            ?: throw NullPointerException("KitUtil must preDeploy!")
        Toasty.normal(application, message, 500).show()
        (MessageBusHolder.getEngine() as MessageBus).speak(message)
    }
}
