/*
 * Maps a checked radio button in a gimbal speed group to a fixed speed on the dialog's shared
 * cannonOption, then refreshes the views and restarts the animations with the updated option. Each
 * listener is bound to one axis by its type code, and owner is cast to CannonManulCheckDialog.
 */
package com.ralranix.agri.operation.ugv.r.device.module.fogcannon

import android.widget.RadioGroup
import app.resources2.ViewIds

internal class GimbalSpeedSelectListener(
    private val type: Int,
    private val owner: Any
) : RadioGroup.OnCheckedChangeListener
{
    // type 0 sets the yaw speed, type 1 the pitch speed
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int)
    {
        when (type)
        {
            0 ->
            {
                val dialog = owner as CannonManulCheckDialog
                // Button ids map to yaw speeds 135, 180, 270 and 540; for example checking
                // rb_cannon_gimbal_yaw_speed_3 stores 270.
                when (checkedId)
                {
                    ViewIds.rb_cannon_gimbal_yaw_speed_1 ->
                    {
                        dialog.cannonOption.yawSpeed = 135
                    }
                    ViewIds.rb_cannon_gimbal_yaw_speed_2 ->
                    {
                        dialog.cannonOption.yawSpeed = 180
                    }
                    ViewIds.rb_cannon_gimbal_yaw_speed_3 ->
                    {
                        dialog.cannonOption.yawSpeed = 270
                    }
                    ViewIds.rb_cannon_gimbal_yaw_speed_4 ->
                    {
                        dialog.cannonOption.yawSpeed = 540
                    }
                }
                dialog.refreshAllViews()
                CannonManulCheckDialog.startAnimations(
                    dialog,
                    dialog.cannonOption
                )
            }
            1 ->
            {
                val dialog = owner as CannonManulCheckDialog
                // Pitch uses 90, 120, 180 and 360; an unknown checkedId leaves the speed unchanged
                // but still refreshes and restarts animations.
                when (checkedId)
                {
                    ViewIds.rb_cannon_gimbal_pitch_speed_1 ->
                    {
                        dialog.cannonOption.pitchSpeed = 90
                    }
                    ViewIds.rb_cannon_gimbal_pitch_speed_2 ->
                    {
                        dialog.cannonOption.pitchSpeed = 120
                    }
                    ViewIds.rb_cannon_gimbal_pitch_speed_3 ->
                    {
                        dialog.cannonOption.pitchSpeed = 180
                    }
                    ViewIds.rb_cannon_gimbal_pitch_speed_4 ->
                    {
                        dialog.cannonOption.pitchSpeed = 360
                    }
                }
                dialog.refreshAllViews()
                CannonManulCheckDialog.startAnimations(
                    dialog,
                    dialog.cannonOption
                )
            }
            else ->
            {
                // Type codes other than 0 and 1 throw NullPointerException when the group's
                // checked button changes.
                throw NullPointerException()
            }
        }
    }
}
