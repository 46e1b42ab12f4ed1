/*
 * Success callback for the upload: inside the dialog's uiEx block it resumes the data looper,
 * closes the progress sheet if it is added, dismisses the dialog and then notifies the upload
 * callback.
 */
package com.ralranix.agri.operation.ugv.r.mission.route.upload

import app.talvevex.looper.RugvDataLooper
import app.mission.route.upload.RouteStarterDialog as TaskStarterConfirmDialog
import support.ext.uiEx
class UploadSuccessHandler(private val dialog: TaskStarterConfirmDialog) : (Boolean) -> Unit {

    override fun invoke(it: Boolean) {
        dialog.uiEx {
            RugvDataLooper.paused = false
            if (TaskStarterConfirmDialog.getProgressFragment(dialog).isAdded()) {
                TaskStarterConfirmDialog.getProgressFragment(dialog).dismiss()
            }
            dialog.dismiss()

            dialog.uploadCallback?.onSuccess()
        }
    }
}
