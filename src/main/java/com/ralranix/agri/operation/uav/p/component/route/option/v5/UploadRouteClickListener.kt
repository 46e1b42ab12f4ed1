package com.ralranix.agri.operation.uav.p.component.route.option.v5

import android.view.View
import android.widget.Toast
import app.common.ResUtils
import app.route.upload.RouteGuard
import app.geo.coordinates.kit.KitUtil
import app.ui.dialog.MessageDialog
import app.uav.resource.DrawableIds
import app.uav.resource.StringResources
import com.ralranix.agri.base.widget.dialog.YesNoDialog

class UploadRouteClickListener(private val standard: RoutePlanningContentStandard) : View.OnClickListener {

    override fun onClick(view: View) {
        // Asks for confirmation before uploading the project's route.
        val dialog = YesNoDialog()
        dialog.iconResId = DrawableIds.base_ic_status_warning_large
        dialog.messageId = StringResources.p_uav_whether_to_upload_the_route
        dialog.yesTextId = StringResources.p_uav_Confirm
        // Nothing below runs unless the user picks yes.
        dialog.onYesCallback = { _ ->
            val messageDialog: MessageDialog = MessageDialog()
            val flightData: RouteGuard.FlightData = RouteGuard.FlightData(
                this.standard.project.uav,
                this.standard.project.getLand(),
                this.standard.project.route
            )
            flightData.project = this.standard.project

            messageDialog.buttonsVisible = true
            messageDialog.cancelClickListener = { dialog, messageRouteUpLoadFail -> }
            messageDialog.setMessageId(StringResources.p_uav_main_route_uploading)
            messageDialog.showDialog(this.standard.fragmentManager)
            messageDialog.setCancelable(false)
            RouteGuard.getOnResult { fileCopyProgress ->
                if (fileCopyProgress <= 0) return@getOnResult
                // Progress is a fraction scaled by 100, so 0.5 shows as 50; zero or negative
                // values are skipped.
                messageDialog.setProgress(
                    (fileCopyProgress * 100f).toInt(),
                    ResUtils.resources.getString(
                        StringResources.p_uav_uploading
                    )
                )
            }
            RouteGuard.setOnComplete(Runnable {
                val standard = this.standard
                messageDialog.dismissDialog(false, true)
                Toast.makeText(
                    ResUtils.app,
                    StringResources.p_uav_upload_completed,
                    2000
                ).show()
                standard.rebuildRoute()
            })
            RouteGuard.setOnError {
                // An error closes the dialog with the second flag false, unlike the success path,
                // which passes true.
                messageDialog.dismissDialog(false, false)
            }
            RouteGuard.setOnDone(Runnable {
                messageDialog.dismissDialog()
            })
            try {
                // Callbacks are attached before register so that events fired during it still
                // reach this dialog.
                RouteGuard.register(flightData)
            } catch (exception: Exception) {
                exception.printStackTrace()
                // A failed register closes the progress dialog; a toast appears only when the
                // exception has a message.
                messageDialog.dismissDialog(false, false)
                exception.message?.let { message ->
                    val application = checkNotNull(KitUtil.application) { "KitUtil must preDeploy!" }
                    Toast.makeText(application, message, 2000).show()
                }
            }
        }
        dialog.noTextId = StringResources.p_uav_common_btn_cancel
        dialog.showDialog(this.standard.fragmentManager)
    }
}
