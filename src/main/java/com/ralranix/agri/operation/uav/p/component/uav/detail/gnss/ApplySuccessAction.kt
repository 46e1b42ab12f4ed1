/*
 * Reports a successful RTK setting in two ways: it shows the localized success text as a short
 * toast and speaks it through the MessageBus engine, with a placeholder text if the string lookup
 * throws.
 */
package com.ralranix.agri.operation.uav.p.component.uav.detail.gnss

import app.common.ResUtils
import app.geo.coordinates.kit.KitUtil
import app.uav.resource.StringResources
import app.speech.MessageBus
import app.speech.MessageBusHolder
import es.dmoral.toasty.Toasty as StyledToast
import java.util.Objects

object ApplySuccessAction : () -> Unit {

	override fun invoke() {
		val msg = try {
			ResUtils.resources.getString(StringResources.p_uav_gnss_detail_success)
		} catch (e: Exception) {
			e.printStackTrace()
			"[String Error]"
		}
		StyledToast.normal(Objects.requireNonNull(KitUtil.application, "KitUtil must preDeploy!"), msg, 500).show()
		(MessageBusHolder.getEngine() as MessageBus).speak(msg)
	}
}
