/*
 * Error callback for the GNSS check: inside the dialog's runWhenAlive block it refreshes the start
 * button and sets the status text to the failure string, without reading the throwable.
 */
package com.ralranix.agri.operation.ugv.r.mission.route.upload

import android.widget.TextView
import app.resources2.StringResources
import app.resources2.ViewIds
import app.mission.route.upload.RouteStarterDialog as TaskStarterConfirmDialog

class GnssCheckErrorHandler(private val dialog: TaskStarterConfirmDialog) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        dialog.runWhenAlive {
            TaskStarterConfirmDialog.updateStartButton(dialog)
            dialog.requireView().findViewById<TextView>(ViewIds.tv_gnss_check_status).setText(StringResources.r_ugv_routeStarter_confirm_fail)
        }
    }
}
