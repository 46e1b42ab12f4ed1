/*
 * Handles clicks on the manual spread check screen, choosing its action by an integer kind and
 * always casting the target to ManualCheckFragment, so any other target type throws on click.
 * Kinds 0 and 1 resend the full manual config. Kind 2 relabels the start checkbox and, on a
 * background LambdaSingleTask, either sends the config and then an enable command, or sends only a
 * disable command. Any kind other than 0, 1 or 2 does nothing.
 */
package com.ralranix.agri.operation.ugv.r.device.module.carspread

import android.view.View
import android.widget.CheckBox
import app.resources2.StringResources
import app.resources2.ViewIds
import app.task.LambdaSingleTask
import com.ralranix.agri.operation.session.protocol.CommandManager

// kind: 0 = cb_m2, 1 = cb_m1, 2 = start toggle
class ClickHandler(private val kind: Int,private val target:Any) : View.OnClickListener{
    /**
     * The clicked view is ignored; all state is read back from the fragment's own view.
     */
    override fun onClick(v: View?) {
        when (kind) {
            // Both motor checkboxes take the same path, because sendConfigNow reads both
            // checkboxes each time and so sends the whole config.
            0 -> {
                ManualCheckFragment.sendConfig(target as ManualCheckFragment)
            }
            1 -> {
                ManualCheckFragment.sendConfig(target as ManualCheckFragment)
            }
            2 -> {
                // A CheckBox toggles itself before its click listener runs, so isChecked here is
                // the new state.
                val checkbox = (target as ManualCheckFragment).requireView().findViewById<CheckBox>(ViewIds.start)
                if (checkbox.isChecked) {
                    (target as ManualCheckFragment).requireView().findViewById<CheckBox>(ViewIds.start)
                        .setText((target as ManualCheckFragment).getString(StringResources.r_ugv_common_btn_close))
                    // Inside this task the config is sent before setSpreadEnabled(1), so both
                    // requests go out in that order.
                    val task = LambdaSingleTask {
                        ManualCheckFragment.sendConfigNow(target as ManualCheckFragment)
                        (target as ManualCheckFragment).session.currentTask?.let {
                            val device = (target as ManualCheckFragment).rugv;
                            val point = device.currentPoint
                            val command = CommandManager.instance.spreadCommandV1
                                .setSpreadEnabled(1)
                            it.newRequest(command)
                                .target(point)
                                .build()
                                .execute()
                        }
                    }
                    // Failures are only printed; the checkbox label has already changed and is not
                    // reverted.
                    task.onError { it.printStackTrace() }
                    task.start()
                } else {
                    (target as ManualCheckFragment).requireView().findViewById<CheckBox>(ViewIds.start)
                        .setText((target as ManualCheckFragment).getString(StringResources.r_ugv_device_turn_on))
                    // Turning off does not resend the config; it only sends setSpreadEnabled(0) to
                    // the device's current point.
                    val task = LambdaSingleTask {
                        val device = (target as ManualCheckFragment).rugv;
                        val point = device.currentPoint
                        (target as ManualCheckFragment).session.currentTask?.let {
                            val command = CommandManager.instance.spreadCommandV1
                                .setSpreadEnabled(0)
                            it.newRequest(command)
                                .target(point)
                                .build()
                                .execute()
                        }
                    }
                    task.onError { it.printStackTrace() }
                    task.start()
                }
            }
        }
    }
}
