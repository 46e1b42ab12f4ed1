/*
 * Handles clicks on the cannon gimbal option controls of CannonManulCheckDialog, with the
 * constructor's type code choosing which option a click changes. Each branch casts owner to the
 * dialog, edits its shared cannonOption, pushes the new angles into the matching picker widgets,
 * then calls refreshAllViews and startAnimations so the views and animations follow the new
 * option. Codes 0, 1 and 5 flip a stored flag, codes 3, 4 and 6 copy a Switch's checked state, and
 * code 2 only dismisses the dialog.
 */
package com.ralranix.agri.operation.ugv.r.device.module.fogcannon

import android.view.View
import android.widget.Switch
import app.resources2.ViewIds
import com.ralranix.agri.operation.ugv.r.common.widget.CircleRangePicker
import com.ralranix.agri.operation.ugv.r.common.widget.CircleValuePicker
import com.ralranix.agri.operation.ugv.r.common.widget.RectRangePicker
import com.ralranix.agri.operation.ugv.r.common.widget.RectValuePicker

/**
 * owner is typed Any and cast to CannonManulCheckDialog in each of branches 0 to 6, so passing
 * another object fails with ClassCastException on the first click.
 */
internal class GimbalOptionClickListener(
    private val type: Int,
    private val owner: Any
) : View.OnClickListener
{
    override fun onClick(view: View?)
    {
        // The type code is fixed at construction, so a listener always applies the same option
        // change whatever view was clicked; the view argument is not read.
        when (type)
        {
            0 ->
            {
                val dialog = owner as CannonManulCheckDialog
                // Pitch synchronous control: turning it on copies the left pitch range onto the
                // right side, e.g. left 30..120 makes right 30..120.
                dialog.cannonOption.pitchSynchronousControl =
                    !dialog.cannonOption.pitchSynchronousControl
                if (dialog.cannonOption.pitchSynchronousControl)
                {
                    dialog.cannonOption.rightStartPitchAngle =
                        dialog.cannonOption.leftStartPitchAngle
                    dialog.cannonOption.rightEndPitchAngle =
                        dialog.cannonOption.leftEndPitchAngle
                }

                // The right-side widget is set from the left angles whether sync was just turned
                // on or off: a range picker when pitch swing is on, a single value picker when it
                // is off.
                if (dialog.cannonOption.pitchSwing)
                {
                    dialog.findViewById<RectRangePicker>(
                        ViewIds.rrp_cannon_gimbal_right_pitch_range
                    )
                        .setRange(
                            dialog.cannonOption.leftStartPitchAngle,
                            dialog.cannonOption.leftEndPitchAngle
                        )
                }
                else
                {
                    dialog.findViewById<RectValuePicker>(
                        ViewIds.rvp_cannon_gimbal_right_pitch_value
                    ).setValueAndRefresh(
                        dialog.cannonOption.leftStartPitchAngle
                    )
                }
                // Both steps run after all fields of the branch are set; startAnimations is handed
                // the updated option explicitly.
                dialog.refreshAllViews()
                CannonManulCheckDialog.startAnimations(
                    dialog,
                    dialog.cannonOption
                )
            }
            1 ->
            {
                val dialog = owner as CannonManulCheckDialog
                // Pitch swing toggle: turning it on gives both sides the full range 0..180,
                // turning it off collapses both to 0 with start and end equal.
                dialog.cannonOption.pitchSwing =
                    !dialog.cannonOption.pitchSwing
                if (dialog.cannonOption.pitchSwing)
                {
                    dialog.cannonOption.leftStartPitchAngle = 0
                    dialog.cannonOption.leftEndPitchAngle = 180
                    dialog.findViewById<RectRangePicker>(ViewIds.rrp_cannon_gimbal_left_pitch_range)
                        .setRange(
                            dialog.cannonOption.leftStartPitchAngle,
                            dialog.cannonOption.leftEndPitchAngle
                        )

                    dialog.cannonOption.rightStartPitchAngle = 0
                    dialog.cannonOption.rightEndPitchAngle = 180
                    dialog.findViewById<RectRangePicker>(ViewIds.rrp_cannon_gimbal_right_pitch_range)
                        .setRange(
                            dialog.cannonOption.rightStartPitchAngle,
                            dialog.cannonOption.rightEndPitchAngle
                        )
                }
                else
                {
                    // With swing off, start and end are both 0, and only the start value reaches
                    // the value pickers.
                    dialog.cannonOption.leftStartPitchAngle = 0
                    dialog.cannonOption.leftEndPitchAngle = 0
                    dialog.findViewById<RectValuePicker>(ViewIds.rvp_cannon_gimbal_left_pitch_value)
                        .setValueAndRefresh(
                            dialog.cannonOption.leftStartPitchAngle
                        )

                    dialog.cannonOption.rightStartPitchAngle = 0
                    dialog.cannonOption.rightEndPitchAngle = 0
                    dialog.findViewById<RectValuePicker>(ViewIds.rvp_cannon_gimbal_right_pitch_value)
                        .setValueAndRefresh(
                            dialog.cannonOption.rightStartPitchAngle
                        )
                }
                dialog.refreshAllViews()
                CannonManulCheckDialog.startAnimations(
                    dialog,
                    dialog.cannonOption
                )
            }
            2 ->
            {
                val dialog = owner as CannonManulCheckDialog
                // Code 2 closes the dialog without touching cannonOption or the views.
                dialog.dismiss()
            }
            3 ->
            {
                val dialog = owner as CannonManulCheckDialog
                // Code 3 reads the switch's checked state, so after the click the option matches
                // the widget instead of alternating like codes 0, 1 and 5.
                dialog.cannonOption.yawSynchronousControl =
                    dialog.findViewById<Switch>(ViewIds.cb_cannon_gimbal_yaw_synchronous_control)
                        .isChecked
                dialog.refreshAllViews()
                CannonManulCheckDialog.startAnimations(
                    dialog,
                    dialog.cannonOption
                )
            }
            4 ->
            {
                val dialog = owner as CannonManulCheckDialog
                // Code 4 copies the yaw symmetry switch the same way; no angles change.
                dialog.cannonOption.yawSymmetry =
                    dialog.findViewById<Switch>(ViewIds.cb_cannon_gimbal_yaw_symmetry_control)
                        .isChecked
                dialog.refreshAllViews()
                CannonManulCheckDialog.startAnimations(
                    dialog,
                    dialog.cannonOption
                )
            }
            5 ->
            {
                val dialog = owner as CannonManulCheckDialog
                // Yaw swing mirrors the pitch swing case on the circular pickers: on gives both
                // sides 0..270, off sets both to 0.
                dialog.cannonOption.yawSwing =
                    !dialog.cannonOption.yawSwing
                if (dialog.cannonOption.yawSwing)
                {
                    dialog.cannonOption.leftStartYawAngle = 0
                    dialog.cannonOption.leftEndYawAngle = 270
                    dialog.findViewById<CircleRangePicker>(ViewIds.crp_cannon_gimbal_left_yaw_range)
                        .setRange(
                            dialog.cannonOption.leftStartYawAngle,
                            dialog.cannonOption.leftEndYawAngle
                        )

                    dialog.cannonOption.rightStartYawAngle = 0
                    dialog.cannonOption.rightEndYawAngle = 270
                    dialog.findViewById<CircleRangePicker>(ViewIds.crp_cannon_gimbal_right_yaw_range)
                        .setRange(
                            dialog.cannonOption.rightStartYawAngle,
                            dialog.cannonOption.rightEndYawAngle
                        )
                }
                else
                {
                    dialog.cannonOption.leftStartYawAngle = 0
                    dialog.cannonOption.leftEndYawAngle = 0
                    // Circle value pickers get setValue rather than setValueAndRefresh;
                    // refreshAllViews follows in either case.
                    dialog.findViewById<CircleValuePicker>(ViewIds.cvp_cannon_gimbal_left_yaw_value)
                        .setValue(
                            dialog.cannonOption.leftStartYawAngle
                        )

                    dialog.cannonOption.rightStartYawAngle = 0
                    dialog.cannonOption.rightEndYawAngle = 0
                    dialog.findViewById<CircleValuePicker>(ViewIds.cvp_cannon_gimbal_right_yaw_value)
                        .setValue(
                            dialog.cannonOption.rightStartYawAngle
                        )
                }
                dialog.refreshAllViews()
                CannonManulCheckDialog.startAnimations(
                    dialog,
                    dialog.cannonOption
                )
            }
            6 ->
            {
                val dialog = owner as CannonManulCheckDialog
                // Code 6 copies the pitch symmetry switch into the option without changing any
                // angles.
                dialog.cannonOption.pitchSymmetry =
                    dialog.findViewById<Switch>(ViewIds.cb_cannon_gimbal_pitch_symmetry_control)
                        .isChecked
                dialog.refreshAllViews()
                CannonManulCheckDialog.startAnimations(
                    dialog,
                    dialog.cannonOption
                )
            }
            else ->
            {
                // A code outside 0..6 throws NullPointerException on click rather than at
                // construction, so a wrong code only shows up once the control is used.
                throw NullPointerException()
            }
        }
    }
}
