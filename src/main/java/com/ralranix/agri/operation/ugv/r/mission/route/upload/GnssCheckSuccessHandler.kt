/*
 * Success callback for the GNSS check: after refreshing the start button it shows either a green
 * pass text or, in red, the message of a CountingChecker that has not passed. The Boolean argument
 * is not read.
 */
package com.ralranix.agri.operation.ugv.r.mission.route.upload

import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.resources2.ColorIds
import app.resources2.StringResources
import app.resources2.ViewIds
import app.mission.route.upload.CountingChecker
import app.mission.route.upload.RouteStarterDialog as TaskStarterConfirmDialog
import app.common.ResUtils

class GnssCheckSuccessHandler(private val dialog: TaskStarterConfirmDialog) : (Boolean) -> Unit {

    override fun invoke(b: Boolean) {
        dialog.runWhenAlive {
            TaskStarterConfirmDialog.updateStartButton(dialog)
            var error: String? = null
            // Only CountingChecker instances are inspected, and the first one that has not passed
            // supplies the message; with checker A passed and checker B failed, B's message is
            // shown.
            for (checker in dialog.checkers) {
                if (checker is CountingChecker) {
                    if (!checker.isPassed) {
                        error = checker.message
                        break
                    }
                }
            }
            // A null error means every CountingChecker passed, which includes the case where the
            // dialog has none.
            if (null == error) {
                dialog.requireView().findViewById<TextView>(ViewIds.tv_gnss_check_status).setText(StringResources.r_ugv_routeStarter_confirm_pass)
                dialog.requireView().findViewById<TextView>(ViewIds.tv_gnss_check_status).setTextColor(ResourcesCompat.getColor(ResUtils.resources, ColorIds.r_ugv_green, null))
            } else {
                dialog.requireView().findViewById<TextView>(ViewIds.tv_gnss_check_status).text = error
                dialog.requireView().findViewById<TextView>(ViewIds.tv_gnss_check_status).setTextColor(ResourcesCompat.getColor(ResUtils.resources, ColorIds.r_ugv_red, null))
            }
        }
    }
}
