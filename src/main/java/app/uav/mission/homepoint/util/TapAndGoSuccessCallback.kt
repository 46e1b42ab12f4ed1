/*
 * Runs when the tap-and-go command succeeds. It pans the fragment's tap-and-go overlay, when there
 * is one, to the uav's position, shows a success alert with the command's Int result, and gives
 * one short vibration.
 */
package app.uav.mission.homepoint.util

import android.content.Context
import android.os.Vibrator
import app.common.ResUtils
import app.ui.timer.task.ResourceTask.ResultCallback
import app.device.status.UavPosition
import app.uav.R
import app.uav.status.UavOperationHelper

internal class TapAndGoSuccessCallback(private val activity: TapAndGoFragment, private val state: UavPosition): ResultCallback<Any?> {
    override fun onResult(data: Any?) {
        data as Int?
        activity.tapAndGoOverlay?.run { panBy(state.latitude, state.longitude) }
        val message = try {
            ResUtils.resources.getString(R.string.p_uav_tapandgo_success)
        } catch (e: Exception) {
            e.printStackTrace()
            "[String Error]"
        }
        UavOperationHelper.showAlert(data, message)

        // The pattern waits 100 ms and then vibrates for 200 ms, and the repeat index of -1 plays
        // it once.
        val context = activity.context!!
        (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(
            longArrayOf(100, 200), -1)
    }
}
