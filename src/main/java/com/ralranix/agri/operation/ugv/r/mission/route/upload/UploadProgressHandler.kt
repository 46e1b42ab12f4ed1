/*
 * Progress callback for the upload that turns events into updates of the dialog's progress sheet;
 * events that arrive after the dialog is detached are dropped.
 */
package com.ralranix.agri.operation.ugv.r.mission.route.upload

import app.util.NumberFormats
import app.resources2.StringResources
import app.mission.route.upload.RouteStarterDialog as TaskStarterConfirmDialog
import app.route.progress.IndexPair
import app.route.progress.MessageEvent
import app.route.progress.ProgressMessageEvent
import app.route.progress.TextEvent

class UploadProgressHandler(private val dialog: TaskStarterConfirmDialog) : (Any) -> Unit {

    override fun invoke(event: Any) {
        if (!dialog.isAdded) {
            return
        }
        if (event is ProgressMessageEvent) {
            event.toString()
            // The percent is rounded half up to a whole number: 42.6 + 0.5 = 43.1, which becomes
            // 43.
            TaskStarterConfirmDialog.getProgressFragment(dialog).setUploadProgress((event.percent + 0.5).toInt())
            TaskStarterConfirmDialog.getProgressFragment(dialog).setProgressText(NumberFormats.formatWhole(event.percent.toDouble()) + "%")
            TaskStarterConfirmDialog.getProgressFragment(dialog).showUploading(event.message)

        } else if (event is TextEvent) {
            // Text events are both shown in the sheet and written to the dialog's log.
            TaskStarterConfirmDialog.getProgressFragment(dialog).showUploading(event.message)
            dialog.kit.logInfo(event.message)
        } else if (event is IndexPair) {
            val pair = event as IndexPair
            // The percent is how far first has fallen below second: first 3000 and second 10000
            // give 7000 * 100 / 10000 = 70. A zero second gives 0 instead of dividing by zero.
            val percent = if (pair.second != 0) (pair.second - pair.first) * 100 / pair.second else 0
            TaskStarterConfirmDialog.getProgressFragment(dialog).setUploadProgress(percent)
            // first is divided by 1000 and shown with one decimal, so 3000 becomes 3.0; the
            // countdown text uses second / 1000 with integer division.
            TaskStarterConfirmDialog.getProgressFragment(dialog).setProgressText(NumberFormats.formatOneDecimal(pair.first.toDouble().div(1000L)))
            TaskStarterConfirmDialog.getProgressFragment(dialog).showUploading(dialog.getString(StringResources.r_ugv_main_routeStarter_format_countdown, (pair.second / 1000).toString()))
        } else if (event is MessageEvent) {
            val message: MessageEvent = event as MessageEvent
        }
    }
}
