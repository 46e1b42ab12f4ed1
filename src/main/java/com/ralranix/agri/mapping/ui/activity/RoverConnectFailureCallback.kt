/*
 * Handles a failed rover connection. It dismisses the loading dialog if it is still attached and
 * cancels the rover session's task. It then logs and toasts a message chosen by the kind of
 * failure, and resets the shared device state.
 */
package com.ralranix.agri.mapping.ui.activity

import app.device.model2.DeviceStateHolder
import app.resource.R
import app.ui.dialog.MessageDialog
import com.ralranix.agri.mapping.rover.exception.SessionAuthorizeFailException
import com.ralranix.agri.operation.session.exception.CommandTimeoutException

class RoverConnectFailureCallback(
    private val activity: MappingActivity,
    private val loadingDialog: MessageDialog,
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        if (loadingDialog.isAdded) {
            loadingDialog.dismiss()
        }
        // Cancelling here stops any task still held by the rover session before the failure is
        // reported.
        activity.roverSession.cancelTask()
        // Authorization failures and command timeouts each get their own message, and any other
        // throwable gets the generic failure text.
        if (it is SessionAuthorizeFailException) {
            activity.kit.logInfo(activity.getString(R.string.mapping_rover_connect_on_connected_voice))
            activity.kit.showLongToast(activity.getString(R.string.mapping_rover_connect_on_connected_voice))
        } else if (it is CommandTimeoutException) {
            activity.kit.logInfo(activity.getString(R.string.mapping_rover_connect_time_out_voice))
            activity.kit.showLongToast(activity.getString(R.string.mapping_rover_connect_time_out_voice))
        } else {
            activity.kit.logInfo(activity.getString(R.string.mapping_rover_connect_fail))
            activity.kit.showLongToast(activity.getString(R.string.mapping_rover_connect_fail))
        }
        // The reset runs for every kind of failure, after the message is shown.
        DeviceStateHolder.INSTANCE.reset()
    }
}
