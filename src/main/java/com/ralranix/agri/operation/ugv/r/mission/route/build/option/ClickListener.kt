/*
 * Reacts to clicks on the cannon gimbal option dialog, with the id fixed at construction selecting
 * the action. Toggle branches copy a Switch's checked state into the shared dialog.cannonOption.
 * They may rewrite its start and end angles and push them to the matching picker widgets. They
 * then call dialog.updateCannonUi() followed by CannonGimbalOptionDialog.startCannonAnimator with
 * that same option. Id 2 only dismisses the dialog. The dialog is stored as Any and cast at use,
 * so anything other than a CannonGimbalOptionDialog fails there with ClassCastException.
 */
package com.ralranix.agri.operation.ugv.r.mission.route.build.option

import android.view.View
import android.widget.Switch

import app.resources2.ViewIds

import com.ralranix.agri.operation.ugv.r.common.widget.CircleRangePicker
import com.ralranix.agri.operation.ugv.r.common.widget.CircleValuePicker
import com.ralranix.agri.operation.ugv.r.common.widget.RectRangePicker
import com.ralranix.agri.operation.ugv.r.common.widget.RectValuePicker

/**
 * One instance serves one control, and onClick compares id to choose the branch. Going by the view
 * each branch uses, 0 is pitch symmetry, 1 pitch swing, 2 close, 3 yaw sync, 4 yaw symmetry, 5 yaw
 * swing and 6 pitch sync.
 */
class ClickListener(val id: Int, val dialog: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (id == 5) {
            dialog as CannonGimbalOptionDialog
            dialog.cannonOption.let {
                // The switch is read at click time rather than kept in a field, so yawSwing
                // follows the switch's state when the click is handled.
                val cb = dialog.findViewById<Switch>(ViewIds.cb_cannon_gimbal_yaw_swing_control)
                it.yawSwing = cb.isChecked
                // Turning swing on gives both sides the range 0 to 270 and shows it on the
                // CircleRangePicker pair. Turning it off sets start and end to 0 and shows 0 on
                // the CircleValuePicker pair. Either way, yaw angles set earlier are overwritten.
                if (it.yawSwing) {
                    dialog.cannonOption.let {
                        it.leftStartYawAngle = 0
                        it.leftEndYawAngle = 270
                        val rangeYaw =
                            dialog.findViewById<CircleRangePicker>(ViewIds.crp_cannon_gimbal_left_yaw_range)
                        rangeYaw.setRange(it.leftStartYawAngle, it.leftEndYawAngle)
                    }
                    dialog.cannonOption.let {
                        it.rightStartYawAngle = 0
                        it.rightEndYawAngle = 270
                        val rangeYaw =
                            dialog.findViewById<CircleRangePicker>(ViewIds.crp_cannon_gimbal_right_yaw_range)
                        rangeYaw.setRange(it.rightStartYawAngle, it.rightEndYawAngle)
                    }
                } else {
                    dialog.cannonOption.let {
                        it.leftStartYawAngle = 0
                        // End is zeroed too, so start equals end; only the start is pushed to the
                        // value picker, which takes a single angle.
                        it.leftEndYawAngle = 0
                        val valueYaw =
                            dialog.findViewById<CircleValuePicker>(ViewIds.cvp_cannon_gimbal_left_yaw_value)
                        valueYaw.setValue(it.leftStartYawAngle)
                    }
                    dialog.cannonOption.let {
                        it.rightStartYawAngle = 0
                        it.rightEndYawAngle = 0
                        val valueYaw =
                            dialog.findViewById<CircleValuePicker>(ViewIds.cvp_cannon_gimbal_right_yaw_value)
                        valueYaw.setValue(it.rightStartYawAngle)
                    }
                }
            }
            //更新界面状态
            dialog.updateCannonUi()
            // This runs after updateCannonUi and after all the angle writes above, so the animator
            // gets the option in its final state for this click.
            CannonGimbalOptionDialog.startCannonAnimator(dialog, dialog.cannonOption)
        } else if (id == 1) {
            //pitch轴往复
            dialog as CannonGimbalOptionDialog
            dialog.cannonOption.let {
                val cb =
                    dialog.findViewById<Switch>(ViewIds.cb_cannon_gimbal_pitch_swing)
                // Pitch swing follows the same pattern as yaw swing, but with a 0 to 180 range on
                // the RectRangePicker pair. When off, it sets 0 through setValueAndRefresh on the
                // RectValuePicker pair.
                it.pitchSwing = cb.isChecked
                //更新Range和value组件的状态.
                if (it.pitchSwing) {
                    dialog.cannonOption.let {
                        it.leftStartPitchAngle = 0
                        it.leftEndPitchAngle = 180
                        val rectRangePickerLeft =
                            dialog.findViewById<RectRangePicker>(ViewIds.rrp_cannon_gimbal_left_pitch_range)
                        rectRangePickerLeft.setRange(
                            it.leftStartPitchAngle,
                            it.leftEndPitchAngle
                        )
                    }
                    dialog.cannonOption.let {
                        it.rightStartPitchAngle = 0
                        it.rightEndPitchAngle = 180
                        val rectRangePickerRight =
                            dialog.findViewById<RectRangePicker>(ViewIds.rrp_cannon_gimbal_right_pitch_range)
                        rectRangePickerRight.setRange(
                            it.rightStartPitchAngle,
                            it.rightEndPitchAngle
                        )
                    }
                } else {
                    dialog.cannonOption.let {
                        it.leftStartPitchAngle = 0
                        it.leftEndPitchAngle = 0
                        val vvp =
                            dialog.findViewById<RectValuePicker>(ViewIds.rvp_cannon_gimbal_left_pitch_value)
                        vvp.setValueAndRefresh(it.leftStartPitchAngle)
                    }
                    dialog.cannonOption.let {
                        it.rightStartPitchAngle = 0
                        it.rightEndPitchAngle = 0
                        val vvp =
                            dialog.findViewById<RectValuePicker>(ViewIds.rvp_cannon_gimbal_right_pitch_value)
                        vvp.setValueAndRefresh(it.rightStartPitchAngle)
                    }
                }
            }
            //更新界面状态
            dialog.updateCannonUi()
            CannonGimbalOptionDialog.startCannonAnimator(dialog, dialog.cannonOption)
        } else if (id == 2) {
            //关闭
            dialog as CannonGimbalOptionDialog
            // No option change, UI update or animator call happens on close.
            dialog.dismiss()
        } else if (id == 3) {
            //Yaw轴同步
            dialog as CannonGimbalOptionDialog
            dialog.cannonOption.let {
                val cb =
                    dialog.findViewById<Switch>(ViewIds.cb_cannon_gimbal_yaw_synchronous_control)
                // Right yaw start and end are copied from the left before the widgets refresh,
                // whether the switch was turned on or off; e.g. left 30 to 200 makes right 30 to
                // 200.
                it.yawSynchronousControl = cb.isChecked
                dialog.cannonOption.rightStartYawAngle = dialog.cannonOption.leftStartYawAngle
                dialog.cannonOption.rightEndYawAngle = dialog.cannonOption.leftEndYawAngle
                //更新Range和value组件的状态.

                if (it.yawSwing) {
                    val rangeYawLeft =
                        dialog.findViewById<CircleRangePicker>(ViewIds.crp_cannon_gimbal_left_yaw_range)
                    rangeYawLeft.setRange(it.leftStartYawAngle, it.leftEndYawAngle)
                    val rangeYawRight =
                        dialog.findViewById<CircleRangePicker>(ViewIds.crp_cannon_gimbal_right_yaw_range)
                    rangeYawRight.setRange(it.rightStartYawAngle, it.rightEndYawAngle)
                } else {
                    val valueYawLeft =
                        dialog.findViewById<CircleValuePicker>(ViewIds.cvp_cannon_gimbal_left_yaw_value)
                    valueYawLeft.setValue(it.leftStartYawAngle)
                    val valueYawRight =
                        dialog.findViewById<CircleValuePicker>(ViewIds.cvp_cannon_gimbal_right_yaw_value)
                    valueYawRight.setValue(it.rightStartYawAngle)
                }

            }
            //更新界面状态
            dialog.updateCannonUi()
            CannonGimbalOptionDialog.startCannonAnimator(dialog, dialog.cannonOption)
        } else if (id == 4) {
            //Yaw轴对称
            dialog as CannonGimbalOptionDialog
            dialog.cannonOption.let {
                val cb =
                    dialog.findViewById<Switch>(ViewIds.cb_cannon_gimbal_yaw_symmetry_control)
                // Only the flag is stored here; unlike the sync branches, no angle is rewritten.
                it.yawSymmetry = cb.isChecked
            }
            //更新界面状态
            dialog.updateCannonUi()
            CannonGimbalOptionDialog.startCannonAnimator(dialog, dialog.cannonOption)
        } else if (id == 0) {
            //Pitch轴对称
            dialog as CannonGimbalOptionDialog
            dialog.cannonOption.let {
                val cb =
                    dialog.findViewById<Switch>(ViewIds.cb_cannon_gimbal_pitch_symmetry_control)
                // As with yaw symmetry, just the flag changes before the UI refresh.
                it.pitchSymmetry = cb.isChecked
            }
            //更新界面状态
            dialog.updateCannonUi()
            CannonGimbalOptionDialog.startCannonAnimator(dialog, dialog.cannonOption)
        } else if (id == 6) {
            //Pitch轴同步
            dialog as CannonGimbalOptionDialog
            dialog.cannonOption.let {
                val cb =
                    dialog.findViewById<Switch>(ViewIds.cb_cannon_gimbal_pitch_synchronous_control)
                it.pitchSynchronousControl = cb.isChecked
                // Pitch sync copies left pitch start and end onto the right, e.g. left 0 to 180
                // gives right 0 to 180. It then refreshes the pitch pickers selected by
                // pitchSwing.
                dialog.cannonOption.rightStartPitchAngle = dialog.cannonOption.leftStartPitchAngle
                dialog.cannonOption.rightEndPitchAngle = dialog.cannonOption.leftEndPitchAngle
                //更新Range和value组件的状态.

                if (it.pitchSwing) {
                    val rangeYawLeft =
                        dialog.findViewById<RectRangePicker>(ViewIds.rrp_cannon_gimbal_left_pitch_range)
                    rangeYawLeft.setRange(it.leftStartPitchAngle, it.leftEndPitchAngle)
                    val rangeYawRight =
                        dialog.findViewById<RectRangePicker>(ViewIds.rrp_cannon_gimbal_right_pitch_range)
                    rangeYawRight.setRange(it.rightStartPitchAngle, it.rightEndPitchAngle)
                } else {
                    val valueYawLeft =
                        dialog.findViewById<RectValuePicker>(ViewIds.rvp_cannon_gimbal_left_pitch_value)
                    valueYawLeft.setValueAndRefresh(it.leftStartPitchAngle)
                    val valueYawRight =
                        dialog.findViewById<RectValuePicker>(ViewIds.rvp_cannon_gimbal_right_pitch_value)
                    valueYawRight.setValueAndRefresh(it.rightStartPitchAngle)
                }
            }
            //更新界面状态
            dialog.updateCannonUi()
            CannonGimbalOptionDialog.startCannonAnimator(dialog, dialog.cannonOption)
        } else {
            // An id outside 0 to 6 reaches here and throws NullPointerException.
            throw NullPointerException()
        }
    }
}
