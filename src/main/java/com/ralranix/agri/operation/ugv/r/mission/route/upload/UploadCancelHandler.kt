/*
 * Cancel callback: resumes the RUGV data looper, dismisses the starter dialog and writes the
 * cancelled message to the dialog's log.
 */
package com.ralranix.agri.operation.ugv.r.mission.route.upload

import app.resources2.StringResources
import app.talvevex.looper.RugvDataLooper
import app.mission.route.upload.RouteStarterDialog as TaskStarterConfirmDialog
import app.common.ResUtils

class UploadCancelHandler(private val dialog: TaskStarterConfirmDialog) : () -> Unit {

    override fun invoke() {
        RugvDataLooper.paused = false
        dialog.dismiss()

        var cancelled: String
        try {
            // If the string lookup throws, the stack trace is printed and the fixed "[String
            // Error]" text is logged instead, so the cancel still completes.
            cancelled = ResUtils.resources.getString(StringResources.r_ugv_main_routeStarter_cancelled)
        } catch (e1: Exception) {
            e1.printStackTrace()
            cancelled = "[String Error]"
        }
        dialog.kit.logInfo(cancelled)
    }

}
