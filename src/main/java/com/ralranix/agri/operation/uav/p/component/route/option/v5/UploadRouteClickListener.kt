/*
 * Asks for confirmation and, on yes, uploads the project's route through RouteGuard while a
 * non-cancelable message dialog shows progress. Flight data is built from the project's UAV, land
 * and route and also carries the project itself. The progress, complete, error and done callbacks
 * are wired to that dialog before the flight data is registered, so they are in place before the
 * upload can report anything. On completion it also shows a toast and asks the standard to refresh
 * the route.
 */
package com.ralranix.agri.operation.uav.p.component.route.option.v5

import android.view.View
import android.widget.Toast
import app.common.ResUtils
import app.route.upload.RouteGuard
import app.geo.coordinates.kit.KitUtil
import app.ui.dialog.MessageDialog
import app.uav.resource.DrawableIds
import app.uav.resource.StringResources
import com.ralranix.agri.operation.uav.p.R
import com.ralranix.agri.base.widget.dialog.YesNoDialog

class UploadRouteClickListener(private val standard: RoutePlanningContentStandard) : View.OnClickListener {

    override fun onClick(view: View) {
        val dialog = YesNoDialog()
        dialog.iconResId = DrawableIds.base_ic_status_warning_large
        dialog.messageId = StringResources.p_uav_whether_to_upload_the_route
        dialog.yesTextId = StringResources.p_uav_Confirm
        dialog.yesCallback = { _ ->
            val messageDialog: MessageDialog = MessageDialog()
            val flightData: RouteGuard.FlightData = RouteGuard.FlightData(
                this.standard.project.uav,
                this.standard.project.getLand(),
                this.standard.project.route
            )
            flightData.project = this.standard.project

            messageDialog.buttonsVisible = true
            messageDialog.cancelClickListener = UploadDialogCancelHandler
            messageDialog.setMessageId(StringResources.p_uav_main_route_uploading)
            messageDialog.showDialog(this.standard.fragmentManager)
            messageDialog.setCancelable(false)
            RouteGuard.setProgressCallback { value ->
                // Only numeric progress is shown; the upload also reports its steps as messages.
                val fileCopyProgress = (value as? Number)?.toFloat() ?: return@setProgressCallback
                // A progress value of 0.375 shows the uploading text followed by 37%, because the
                // percentage is truncated by toInt. Zero or negative values leave the message
                // unchanged.
                if (fileCopyProgress <= 0) return@setProgressCallback
                messageDialog.setMessage(
                    ResUtils.resources.getString(R.string.p_uav_uploading) + " " + (fileCopyProgress * 100f).toInt() + "%"
                )
            }
            RouteGuard.setCompleteCallback {
                val standard = this.standard
                // Completion passes true as the second setLoading argument, while the error, done
                // and register-failure paths all pass false.
                messageDialog.setLoading(false, true)
                Toast.makeText(
                    ResUtils.application,
                    R.string.p_uav_upload_completed,
                    2000
                ).show()
                standard.refreshRoute()
            }
            RouteGuard.setErrorCallback {
                messageDialog.setLoading(false, false)
            }
            RouteGuard.setDoneCallback {
                messageDialog.setLoading(false, false)
            }
            try {
                RouteGuard.register(flightData)
            } catch (exception: Exception) {
                // When register throws, the loading state is stopped and the exception's message,
                // if there is one, is shown as a toast. checkNotNull throws IllegalStateException
                // when KitUtil has no application.
                exception.printStackTrace()
                messageDialog.setLoading(false, false)
                exception.message?.let { message ->
                    val application = checkNotNull(KitUtil.application) { "KitUtil must preDeploy!" }
                    Toast.makeText(application, message, 2000).show()
                }
            }
        }
        // Cancelling the confirmation only sets the cancel label, so no upload starts.
        dialog.noTextId = StringResources.p_uav_common_btn_cancel
        dialog.showDialog(this.standard.fragmentManager)
    }
}
