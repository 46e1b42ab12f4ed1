/*
 * Confirms a chosen RTK station: private stations first ask for an account and password in a
 * LoginDialog, and all others are applied at once with null credentials.
 */
package com.ralranix.agri.operation.uav.p.component.uav.detail.gnss

import app.uav.detail.info.LoginDialog
import app.uav.resource.StringResources
import com.ralranix.agri.base.widget.dialog.YesNoDialog
import com.ralranix.cloud.rtk.model.RTKStation

class ApplyStationAction(
		private val dialog: PortalRTKStationDialog,
		private val station: RTKStation
) : (YesNoDialog) -> Unit {

	override fun invoke(it: YesNoDialog) {
		// Only is_private equal to 1 asks for credentials; any other value, such as 0, skips the
		// login step.
		if (station.is_private == 1) {
			LoginDialog().apply {
				setTitle2(this@ApplyStationAction.dialog.getString(StringResources.p_uav_password_input_hint))
				onSubmit = { account, password ->
					this@ApplyStationAction.dialog.applyInternal(station.dev_id, station.station_id, account, password)
				}
			}.show(dialog.parentFragmentManager, "input_dialog")
		} else {
			dialog.applyInternal(station.dev_id, station.station_id, null, null)
		}
	}
}
