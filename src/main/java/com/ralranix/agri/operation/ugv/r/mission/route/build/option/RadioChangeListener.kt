/*
 * Applies a speed radio choice to the shared dialog.cannonOption, with the id given at
 * construction selecting the yaw group (0) or the pitch group (1). After the speed is set,
 * dialog.updateCannonUi() runs and then CannonGimbalOptionDialog.startCannonAnimator gets the
 * updated option, the same sequence the toggle clicks use.
 */
package com.ralranix.agri.operation.ugv.r.mission.route.build.option

import android.widget.RadioGroup

import app.resources2.ViewIds

class RadioChangeListener(val id: Int, val dialog: Any) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(radioGrou: RadioGroup, checkedId: Int) {
        if (id == 0) {
            dialog as CannonGimbalOptionDialog
            // The four yaw buttons map to 135, 180, 270 and 540. A checkedId matching none of
            // them, such as -1 when the group is cleared, leaves yawSpeed as it was but still runs
            // the refresh below.
            if (checkedId == ViewIds.rb_cannon_gimbal_yaw_speed_1) {
                dialog.cannonOption.let {
                    it.yawSpeed = 135
                }
            } else if (checkedId == ViewIds.rb_cannon_gimbal_yaw_speed_2) {
                dialog.cannonOption.let {
                    it.yawSpeed = 180
                }
            } else if (checkedId == ViewIds.rb_cannon_gimbal_yaw_speed_3) {
                dialog.cannonOption.let {
                    it.yawSpeed = 270
                }
            } else if (checkedId == ViewIds.rb_cannon_gimbal_yaw_speed_4) {
                dialog.cannonOption.let {
                    it.yawSpeed = 540
                }
            }
            dialog.updateCannonUi()
            CannonGimbalOptionDialog.startCannonAnimator(dialog, dialog.cannonOption)
        } else if (id == 1) {
            dialog as CannonGimbalOptionDialog
            // Pitch buttons map to 90, 120, 180 and 360, with the same fall-through for unmatched
            // ids.
            if (checkedId == ViewIds.rb_cannon_gimbal_pitch_speed_1) {
                dialog.cannonOption.let {
                    it.pitchSpeed = 90
                }
            } else if (checkedId == ViewIds.rb_cannon_gimbal_pitch_speed_2) {
                dialog.cannonOption.let {
                    it.pitchSpeed = 120
                }
            } else if (checkedId == ViewIds.rb_cannon_gimbal_pitch_speed_3) {
                dialog.cannonOption.let {
                    it.pitchSpeed = 180
                }
            } else if (checkedId == ViewIds.rb_cannon_gimbal_pitch_speed_4) {
                dialog.cannonOption.let {
                    it.pitchSpeed = 360
                }
            }
            dialog.updateCannonUi()
            CannonGimbalOptionDialog.startCannonAnimator(dialog, dialog.cannonOption)
        } else {
            // Any id other than 0 or 1 throws NullPointerException.
            throw NullPointerException()
        }
    }
}
