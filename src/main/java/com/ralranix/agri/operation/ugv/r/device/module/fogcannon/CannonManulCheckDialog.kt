/*
 * Drives a full-screen dialog for manually checking a left and a right fog cannon. It edits one
 * shared CannonOption and previews the motion on screen: each yaw and pitch angle, range, speed
 * and sync, symmetry or swing switch can be changed. Listeners write the user's edits into
 * cannonOption, copy left to right or right to left when synchronous control is on, and then call
 * refreshAllViews, updateCannonRotation or updateCannonImages and startAnimations. onResume loads
 * the options under "r_ugv_cannon_manual_test" and starts a cannon task. onPause stops the
 * preview, saves the options, sends spray mode 0 through closeCannon and cancels the task. Every
 * view is read through findCachedView, whose cache is emptied in onDestroyView and clearViews.
 */
package com.ralranix.agri.operation.ugv.r.device.module.fogcannon

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.Switch
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.kit.res.common.getString
import app.contract.Messenger
import app.navigation.AppMessenger
import app.registry.ModuleRegistry
import app.resources2.DrawableRes
import app.resources2.LayoutIds
import app.resources2.StringResources
import app.resources2.ViewIds
import app.talvevex.RugvDevice
import app.task.LambdaSingleTask
import app.info.version.Version
import app.ui.dialog.BaseSizedDialog
import app.ugv.cannon.CannonOptionDialog
import app.ugv.cannon.LeftPitchAnimatorListener
import app.ugv.cannon.LeftYawAnimatorListener
import app.ugv.cannon.RightPitchAnimatorListener
import app.ugv.cannon.RightYawAnimatorListener
import app.ugv.cannon.SprayCannonDebugFragment
import app.ugv.dialog.list.IndexedConsumer

import com.xa.kit.widget.item.TextSaoItem
import com.ralranix.agri.common.exception.XAException
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.operation.session.exception.CommandTimeoutException
import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.ugv.r.common.widget.CircleRangePicker
import com.ralranix.agri.operation.ugv.r.common.widget.CircleValuePicker
import com.ralranix.agri.operation.ugv.r.common.widget.RectRangePicker
import com.ralranix.agri.operation.ugv.r.common.widget.RectValuePicker
import com.ralranix.agri.operation.ugv.r.mission.route.build.CannonOption

import java.util.Locale

import kotlin.math.abs
import kotlin.math.max

import unnamed.IndexedUpdateListener as AnimationUpdateListener

/**
 * A dialog whose state lives in cannonOption plus a few fields: the running preview set, the
 * cannon task, the busy flag and the view cache. The nested listeners reach back into this
 * instance through the dialog they are given and change only public members, so they stay small
 * static classes.
 */
class CannonManulCheckDialog : BaseSizedDialog() {


    /**
     * Holds the task built from StartCannonAction in onResume. Each resume replaces it and first
     * cancels the old one if it is still running; onPause cancels it after closeCannon has been
     * queued.
     */
    private var cannonTask: SingleTask<*>? = null

    /**
     * While true, TurnOnSwitchClickListener flips the switch back and sends nothing. The error
     * handler in closeCannon sets it back to false.
     */
    var busy = false

    /**
     * A var because startAnimations puts a fresh AnimatorSet here on each full build.
     * resetCannonView and onPause cancel whichever set is stored at that moment.
     */
    var animatorSet = AnimatorSet()

    /**
     * The one options object that every picker, switch and radio listener reads and writes. It is
     * loaded in onViewCreated and onResume and saved in onPause, always under the same key. It is
     * also handed to CannonOptionDialog.
     */
    val cannonOption = CannonOption()

    /**
     * The yaw angle that the cannon images show with zero rotation. A left start yaw of 120
     * rotates the left image by +30, and a right start yaw of 120 rotates the right image by -30.
     */
    private var centerYawAngle = 90

    /**
     * Twelve frames picked by pitch in getLeftCannonImage. Their order matters, because the index
     * is the pitch divided by 14, so a frame's position in this list decides which pitch band
     * shows it.
     */
    private val leftCannonImgList = arrayListOf(
        DrawableRes.r_ugv_left_cannon_1,
        DrawableRes.r_ugv_ugv_left_cannon_2,
        DrawableRes.r_ugv_left_cannon_3,
        DrawableRes.r_ugv_left_cannon_4,
        DrawableRes.r_ugv_left_cannon_5,
        DrawableRes.r_ugv_left_cannon_6,
        DrawableRes.r_ugv_left_cannon_7,
        DrawableRes.r_ugv_left_cannon_8,
        DrawableRes.r_ugv_left_cannon_9,
        DrawableRes.r_ugv_left_cannon_10,
        DrawableRes.r_ugv_left_cannon_11,
        DrawableRes.r_ugv_left_cannon_12
    )

    /**
     * The right-side counterpart of leftCannonImgList, read by getRightCannonImage with the same
     * division by 14. It must hold as many frames as the left list for the two sides to step
     * alike.
     */
    private val rightCannonImgList = arrayListOf(
        DrawableRes.r_ugv_right_cannon_1,
        DrawableRes.r_ugv_right_cannon_2,
        DrawableRes.r_ugv_right_cannon_3,
        DrawableRes.r_ugv_right_cannon_4,
        DrawableRes.r_ugv_right_cannon_5,
        DrawableRes.r_ugv_right_cannon_6,
        DrawableRes.r_ugv_right_cannon_7,
        DrawableRes.r_ugv_right_cannon_8,
        DrawableRes.r_ugv_right_cannon_9,
        DrawableRes.r_ugv_right_cannon_10,
        DrawableRes.r_ugv_right_cannon_11,
        DrawableRes.r_ugv_right_cannon_12
    )

    /**
     * Must be set before closeCannon's task reaches rugv.currentPoint, before the dosage row is
     * clicked and before the debug item opens. An unset value throws
     * UninitializedPropertyAccessException. Inside closeCannon that exception goes through the
     * generic catch and appears as the command-error toast.
     */
    lateinit var rugv: RugvDevice

    /**
     * Fetched once when the dialog is built. closeCannon reads currentTask from it on every run,
     * so a session that starts later is still picked up.
     */
    val commandService = ModuleRegistry.getSessionManager()

    /**
     * kit is assigned here, before any view exists, because closeCannon's error path and other
     * toasts depend on it. layoutId names the layout that BaseSizedDialog is given for this
     * dialog.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        kit = AppMessenger(requireContext())
        setFullScreen()
        layoutId = LayoutIds.r_ugv_dialog_cannon_manual_check
    }

    /**
     * Maps view ids to looked-up views. It is created on first use by findCachedView. A stored
     * null entry is looked up again on the next call.
     */
    private var viewCache: HashMap<Int, View?>? = null


    /**
     * Index 0 handles the yaw speed radio group and index 1 the pitch speed group. The checked
     * radio id becomes a speed that startAnimations divides into. An unknown id falls back to the
     * slowest value, 135 for yaw or 90 for pitch. The label is then updated and the preview is
     * rebuilt at once with the new speed.
     */
    private class GimbalSpeedSelectListener(private val index: Int, val dialog: CannonManulCheckDialog) :
        RadioGroup.OnCheckedChangeListener {
        /**
         * Fires whenever a radio button in the group becomes checked. onViewCreated attaches this
         * listener only after the initial check() calls, so restoring the saved speed does not
         * reach here.
         */
        override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {

            when (index) {
                0 -> {
                    when (checkedId) {
                        // startAnimations computes a duration as angle / speed * 1000 ms, so a
                        // speed reads as angle units per second. At 270, a 90-unit swing takes 333
                        // ms per leg.
                        ViewIds.rb_cannon_gimbal_yaw_speed_1 -> dialog.cannonOption.yawSpeed =
                            135

                        ViewIds.rb_cannon_gimbal_yaw_speed_2 -> dialog.cannonOption.yawSpeed =
                            180


                        ViewIds.rb_cannon_gimbal_yaw_speed_3 -> dialog.cannonOption.yawSpeed =
                            270


                        ViewIds.rb_cannon_gimbal_yaw_speed_4 -> dialog.cannonOption.yawSpeed =
                            540


                        else -> dialog.cannonOption.yawSpeed = 135

                    }
                    // The label is chosen from the stored speed, not from the radio id. Because of
                    // the fallback above, a yaw value here is always one of the four listed.
                    val v = dialog.findCachedView(ViewIds.tv_cannon_gimbal_yaw_speed) as TextView
                    v.text = dialog.getString(
                        when (dialog.cannonOption.yawSpeed) {
                            135 -> StringResources.r_ugv_speed_low
                            180 -> StringResources.r_ugv_speed_middle
                            270 -> StringResources.r_ugv_speed_quick
                            else -> StringResources.r_ugv_speed_more_quick
                        }
                    )

                    // Rebuilds the preview with the new speed. Nothing is drawn unless the left
                    // yaw start is at most its end and the left pitch start is at most its end.
                    startAnimations(dialog, dialog.cannonOption)
                }
                // The pitch branch follows the same steps as the yaw branch, with the speeds 90,
                // 120, 180 and 360.
                1 -> {
                    when (checkedId) {
                        ViewIds.rb_cannon_gimbal_pitch_speed_1 -> dialog.cannonOption.pitchSpeed =
                            90


                        ViewIds.rb_cannon_gimbal_pitch_speed_2 -> dialog.cannonOption.pitchSpeed =
                            120

                        ViewIds.rb_cannon_gimbal_pitch_speed_3 -> dialog.cannonOption.pitchSpeed =
                            180

                        ViewIds.rb_cannon_gimbal_pitch_speed_4 -> dialog.cannonOption.pitchSpeed =
                            360

                        else -> dialog.cannonOption.pitchSpeed = 90
                    }
                    // The label again comes from the stored pitch speed, so a fallback to 90 shows
                    // the low label.
                    val v = dialog.findCachedView(ViewIds.tv_cannon_gimbal_pitch_speed) as TextView
                    v.text = dialog.getString(
                        when (dialog.cannonOption.pitchSpeed) {
                            90 -> StringResources.r_ugv_speed_low
                            120 -> StringResources.r_ugv_speed_middle
                            180 -> StringResources.r_ugv_speed_quick
                            else -> StringResources.r_ugv_speed_more_quick
                        }
                    )

                    startAnimations(dialog, dialog.cannonOption)

                }
            }
        }
    }

    /**
     * Each index stands for one control: 0 pitch sync, 1 pitch swing, 2 back, 3 yaw sync, 4 yaw
     * symmetry, 5 yaw swing, 6 pitch symmetry. A toggle reads its switch after the click has
     * flipped it and stores the result. It then calls refreshAllViews, which swaps the value and
     * range panels. Finally, when the switch turned on, the left side's angles are copied or
     * offset onto the right side.
     */
    private class GimbalOptionClickListener(private val index: Int, val dialog: CannonManulCheckDialog) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            when (index) {
                0 -> {
                    // Read after the platform has toggled it, so isChecked is already the new
                    // state.
                    val checkBox =
                        dialog.findCachedView(ViewIds.cb_cannon_gimbal_pitch_synchronous_control) as CompoundButton

                    dialog.cannonOption.pitchSynchronousControl = checkBox.isChecked
                    // Runs before the right angles are copied. This shows the correct panel, range
                    // or value, for the current swing flag.
                    dialog.refreshAllViews()
                    if (checkBox.isChecked) {
                        // In swing mode only the range picker is visible, so that picker receives
                        // the copied range; otherwise the single-value picker does.
                        if (dialog.cannonOption.pitchSwing) {
                            // The left side is the source: a left range of 40..80 makes the right
                            // range 40..80.
                            dialog.cannonOption.rightStartPitchAngle =
                                dialog.cannonOption.leftStartPitchAngle
                            dialog.cannonOption.rightEndPitchAngle =
                                dialog.cannonOption.leftEndPitchAngle
                            val circleRangePicker1 =
                                dialog.findCachedView(ViewIds.rrp_cannon_gimbal_right_pitch_range) as RectRangePicker
                            circleRangePicker1.setRange(
                                dialog.cannonOption.leftStartPitchAngle,
                                dialog.cannonOption.leftEndPitchAngle
                            )
                        } else {
                            dialog.cannonOption.rightStartPitchAngle =
                                dialog.cannonOption.leftStartPitchAngle
                            dialog.cannonOption.rightEndPitchAngle =
                                dialog.cannonOption.leftEndPitchAngle

                            // Only the start angle goes to the value picker, since in value mode
                            // the start and end angles are written as equal.
                            val rectValuePicker1 =
                                dialog.findCachedView(ViewIds.rvp_cannon_gimbal_right_pitch_value) as RectValuePicker
                            rectValuePicker1.setValueAndRefresh(
                                dialog.cannonOption.leftStartPitchAngle
                            )
                        }
                    }

                }
                1 -> {
                    // Turning on pitch swing shows the range panel. The right side then follows
                    // the left side, exactly when pitch sync is on, or offset by 30 when it is
                    // off.
                    val checkBox = dialog.findCachedView(ViewIds.cb_cannon_gimbal_pitch_swing) as CompoundButton
                    dialog.cannonOption.pitchSwing = checkBox.isChecked
                    dialog.refreshAllViews()
                    if (checkBox.isChecked) {
                        //开关开的情况,右边根据左边调整,然后重画
                        if (dialog.cannonOption.pitchSynchronousControl) {
                            // With sync on, the right range becomes a copy of the left range.
                            dialog.cannonOption.rightStartPitchAngle =
                                dialog.cannonOption.leftStartPitchAngle
                            dialog.cannonOption.rightEndPitchAngle =
                                dialog.cannonOption.leftEndPitchAngle
                            val circleRangePicker1 =
                                dialog.findCachedView(ViewIds.rrp_cannon_gimbal_right_pitch_range) as RectRangePicker
                            circleRangePicker1.setRange(
                                dialog.cannonOption.leftStartPitchAngle,
                                dialog.cannonOption.leftEndPitchAngle
                            )
                        } else {
                            // With sync off, the right range is the left range shifted by 30: a
                            // left range of 40..70 gives a right range of 70..100.
                            dialog.cannonOption.rightStartPitchAngle =
                                dialog.cannonOption.leftStartPitchAngle + 30
                            dialog.cannonOption.rightEndPitchAngle =
                                dialog.cannonOption.leftEndPitchAngle + 30

                            val rectValuePicker1 =
                                dialog.findCachedView(ViewIds.rvp_cannon_gimbal_right_pitch_value) as RectValuePicker
                            rectValuePicker1.setValueAndRefresh(
                                dialog.cannonOption.leftStartPitchAngle
                            )

                        }
                    }
                }
                // Pops this dialog off the parent back stack at once. The pause that follows then
                // saves the options and sends spray mode 0.
                2 -> dialog.parentFragmentManager.popBackStackImmediate()
                3 -> {

                    // Works like index 0, but on the yaw circle pickers. It also restarts the
                    // preview whether the switch turned on or off.
                    val checkBox =
                        dialog.findCachedView(ViewIds.cb_cannon_gimbal_yaw_synchronous_control) as CompoundButton
                    dialog.cannonOption.yawSynchronousControl = checkBox.isChecked
                    dialog.refreshAllViews()
                    if (checkBox.isChecked) {
                        if (dialog.cannonOption.yawSwing) {
                            dialog.cannonOption.rightStartYawAngle =
                                dialog.cannonOption.leftStartYawAngle
                            dialog.cannonOption.rightEndYawAngle =
                                dialog.cannonOption.leftEndYawAngle
                            val circleRangePicker1 =
                                dialog.findCachedView(ViewIds.crp_cannon_gimbal_right_yaw_range) as CircleRangePicker
                            circleRangePicker1.setRange(
                                dialog.cannonOption.leftStartYawAngle,
                                dialog.cannonOption.leftEndYawAngle
                            )
                        } else {
                            dialog.cannonOption.rightStartYawAngle =
                                dialog.cannonOption.leftStartYawAngle
                            dialog.cannonOption.rightEndYawAngle =
                                dialog.cannonOption.leftEndYawAngle

                            // CircleValuePicker is updated with setValue. The rect pickers use
                            // setValueAndRefresh instead.
                            val circleValuePicker1 =
                                dialog.findCachedView(ViewIds.cvp_cannon_gimbal_right_yaw_value) as CircleValuePicker
                            circleValuePicker1.setValue(
                                dialog.cannonOption.leftStartYawAngle
                            )
                        }
                    }
                    // Reached on both outcomes of the switch, so turning yaw sync off also
                    // restarts the preview with the current angles.
                    startAnimations(dialog, dialog.cannonOption)
                }
                // Only stores the flag, with no refresh and no restart. It takes effect the next
                // time startAnimations decides the direction of the right yaw.
                4 -> {
                    val b = dialog.findCachedView(ViewIds.cb_cannon_gimbal_yaw_symmetry_control) as CompoundButton
                    dialog.cannonOption.yawSymmetry = b.isChecked
                }
                // Like index 1, but for yaw swing and the circle pickers.
                5 -> {
                    val b = dialog.findCachedView(ViewIds.cb_cannon_gimbal_yaw_swing_control) as Switch
                    dialog.cannonOption.yawSwing = b.isChecked
                    dialog.refreshAllViews()
                    if (b.isChecked) {
                        //开关开的情况,右边根据左边调整,然后重画
                        if (dialog.cannonOption.yawSynchronousControl) {
                            dialog.cannonOption.rightStartYawAngle =
                                dialog.cannonOption.leftStartYawAngle
                            dialog.cannonOption.rightEndYawAngle =
                                dialog.cannonOption.leftEndYawAngle
                            val circleRangePicker1 =
                                dialog.findCachedView(ViewIds.crp_cannon_gimbal_right_yaw_range) as CircleRangePicker
                            circleRangePicker1.setRange(
                                dialog.cannonOption.leftStartYawAngle,
                                dialog.cannonOption.leftEndYawAngle
                            )
                        } else {
                            // With sync off, the right yaw is shifted by 30 from the left yaw. The
                            // value picker gets the same shifted start, so a left start of 60 puts
                            // 90 on the right picker.
                            dialog.cannonOption.rightStartYawAngle =
                                dialog.cannonOption.leftStartYawAngle + 30
                            dialog.cannonOption.rightEndYawAngle =
                                dialog.cannonOption.leftEndYawAngle + 30

                            val circleValuePicker1 =
                                dialog.findCachedView(ViewIds.cvp_cannon_gimbal_right_yaw_value) as CircleValuePicker
                            circleValuePicker1.setValue(dialog.cannonOption.leftStartYawAngle + 30)
                        }
                    }
                }
                // Only stores the flag. The next startAnimations run reads it to choose the
                // direction of the right pitch.
                6 -> {
                    val b = dialog.findCachedView(ViewIds.cb_cannon_gimbal_pitch_symmetry_control) as Switch
                    dialog.cannonOption.pitchSymmetry = b.isChecked
                }
            }
        }
    }

    /**
     * Runs when the turn-on switch is clicked. Turning the switch off sends spray 0 through
     * closeCannon. Turning it on sends nothing from here. While busy, every click is undone.
     */
    private class TurnOnSwitchClickListener(private val dialog: CannonManulCheckDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Read after the click has toggled it, so an unchecked switch means the user just
            // switched it off.
            val checkBox = dialog.findCachedView(ViewIds.btn_cannon_turn_on_switch) as CompoundButton
            if (dialog.busy) {
                // Restores the switch to the state it had before the click, so the UI keeps
                // showing the state of the command still in flight.
                checkBox.isChecked = !checkBox.isChecked
                return
            }
            // Only the off direction sends a command.
            if (!checkBox.isChecked) {
                dialog.closeCannon()
            }
        }

    }

    /**
     * Sends spray 0 to the device on a background task. Without a current session task it returns
     * false at once and skips the sleeps. A timeout is rethrown as XAException code 0, and onError
     * shows it as message plus code. Any other exception is printed and rethrown, so onError
     * reports it as a command error.
     */
    fun closeCannon() {
        // The lambda's Boolean becomes the task result that onSuccess receives. Any exception
        // thrown inside it goes to onError instead.
        val singleTask = LambdaSingleTask {
            try {
                // A short pause before the session is read.
                Thread.sleep(10)
                val task = commandService.currentTask ?: return@LambdaSingleTask false
                // The request goes to the device's current point, read at send time rather than
                // when the dialog opened.
                val addr = rugv.currentPoint
                // The module found here is used only to pick the command version and may be null.
                val module = rugv.deviceStatus.findPointByType(10)

                //如果大于某个版本 就用v2的,否则就用v1的
                val command = if ((module?.hardwareVersion ?: 0L) >= Version.pack(2, 0, 0, 0)) {
                    // Chosen when the module's hardware version is at least Version.pack(2, 0, 0,
                    // 0), equality included. A missing module counts as 0L and takes the older
                    // cannonCommand branch below.
                    CommandManager.instance.cannonCommandV2.setSprayMode(0)
                } else {
                    CommandManager.instance.cannonCommand.setSprayMode(0)
                }
                // Timeout 500 and retry 5 are set on the request before send. A
                // CommandTimeoutException from send is turned into an XAException by the catch
                // below.
                task.newRequest(command).target(addr).timeout(500)
                    .retry(5).send()
                // A short pause after sending, still inside the try block.
                Thread.sleep(50)
            } catch (e: Exception) {
                // Only a timeout gets the code-0 XAException with the overtime text; all other
                // exceptions keep their own type.
                if (e is CommandTimeoutException) {
                    throw XAException(0, StringResources.r_ugv_device_command_overtime.getString())
                }
                // Printed here and rethrown unchanged, so onError sees the original exception.
                e.printStackTrace()
                throw e
            }
            // This sleep runs after a sent command, so the success handler, and with it
            // busy = false, comes at least one second after the attempt.
            Thread.sleep(1000)
            // The result handed to CloseCannonResultHandler when a command was sent.
            true
        }
        // busy is cleared when the task completes: by CloseCannonResultHandler on success, here on error.
        singleTask.onSuccess(CloseCannonResultHandler(this))
        // A timeout shows the overtime text followed by " code0", with no space before the number.
        // Any other error shows the generic command-error string. Both paths clear busy first.
        singleTask.onError { t ->
            busy = false
            if (t is XAException) {
                kit.showShortToast(t.message + " code" + t.code)
            } else {
                kit.showShortToast(StringResources.r_ugv_device_command_error.getString())
            }
        }
        // Returns at once. Callers such as onPause do not wait for the command to finish.
        singleTask.start()
    }

    /**
     * Clamps the pitch to 0..180, divides by 14 and clamps the index to the list. For example,
     * 0..13 gives the first frame, 100 gives index 7 (the eighth frame), and anything from 154 up
     * gives the last frame. Negative input is treated as 0.
     */
    fun getLeftCannonImage(value: Int): Int {
        var value = value
        value = Math.min(value, 180)
        value = Math.max(value, 0)
        var leftCandItem = value / 14
        // Needed because 168..180 divide to 12, which is past the last index, 11.
        leftCandItem = Math.min(leftCandItem, leftCannonImgList.size - 1)
        leftCandItem = Math.max(leftCandItem, 0)
        return leftCannonImgList[leftCandItem]
    }

    /**
     * Mirrors getLeftCannonImage for the right list, with the same clamping and the same division
     * by 14. For example, a pitch of 50 gives index 3.
     */
    fun getRightCannonImage(value: Int): Int {
        var value = value
        value = Math.min(value, 180)
        value = Math.max(value, 0)
        var rightCandItem = value / 14
        rightCandItem = Math.min(rightCandItem, rightCannonImgList.size - 1)
        rightCandItem = Math.max(rightCandItem, 0)
        return rightCannonImgList[rightCandItem]
    }

    /**
     * Turns both cannon images to their start yaw relative to centerYawAngle. It returns early
     * when the fragment is not attached, so that findCachedView never returns null into the casts.
     */
    fun updateCannonRotation() {
        if (!isAdded) {
            return
        }
        val leftCannon = this.findCachedView(ViewIds.img_left_cannon) as ImageView
        // Rotates clockwise as the yaw grows: a start of 45 gives -45.
        leftCannon.rotation = (this.cannonOption.leftStartYawAngle - centerYawAngle).toFloat()

        val rightCannon = this.findCachedView(ViewIds.img_right_cannon) as ImageView
        // Mirrored: a right start of 45 gives +45, so equal angles point the two images
        // symmetrically.
        rightCannon.rotation = (centerYawAngle - this.cannonOption.rightStartYawAngle).toFloat()
    }

    /**
     * Chooses each cannon's image frame from its start pitch only; the end pitch of a range is not
     * shown here. It has the same attachment guard as updateCannonRotation.
     */
    fun updateCannonImages() {
        if (!isAdded) {
            return
        }
        val leftCannon = this.findCachedView(ViewIds.img_left_cannon) as ImageView
        leftCannon.setImageResource(getLeftCannonImage(cannonOption.leftStartPitchAngle))
        val rightCannon = this.findCachedView(ViewIds.img_right_cannon) as ImageView
        rightCannon.setImageResource(getRightCannonImage(cannonOption.rightStartPitchAngle))
    }

    /**
     * Set in onCreate and used for toasts in closeCannon's error handler.
     */
    lateinit var kit: Messenger

    /**
     * Writes every label, switch state and panel visibility from cannonOption alone and never
     * changes the options. This makes it safe to call after any edit. Because it also sets the
     * switches, a switch can never drift from its stored flag.
     */
    fun refreshAllViews() {
        val tvCannonDosage = findCachedView(ViewIds.tv_cannon_dosage) as TextView
        // Always shows the raw dosage value followed by a fixed "ML/Min" suffix.
        tvCannonDosage.text = "${cannonOption.dosage}ML/Min"

        // English puts the level word before the number with no space; other languages put the
        // number first, then a space, then the word. The atomizer level is floored at 0, so -1
        // shows 0. The fan percent is shown as stored.
        if (Locale.getDefault().language == "en") {


            val tvCannonAtomizerLevel = findCachedView(ViewIds.tv_cannon_atomizer_level) as TextView
            tvCannonAtomizerLevel.text =
                "${StringResources.r_ugv_device_level.getString()}${max(0, cannonOption.leftAtomLevel)}"

            val tvCannonFan = findCachedView(ViewIds.tv_cannon_fan) as TextView
            tvCannonFan.text =
                "${StringResources.r_ugv_device_level.getString()}${cannonOption.leftFanPercent}"
        } else {
            val tvCannonAtomizerLevel = findCachedView(ViewIds.tv_cannon_atomizer_level) as TextView
            tvCannonAtomizerLevel.text =
                "${max(0, cannonOption.leftAtomLevel)} ${StringResources.r_ugv_device_level.getString()}"

            val tvCannonFan = findCachedView(ViewIds.tv_cannon_fan) as TextView
            tvCannonFan.text =
                "${cannonOption.leftFanPercent} ${StringResources.r_ugv_device_level.getString()}"
        }


        // Every switch is reset from its flag. This is also how a toggle handler's refreshAllViews
        // call confirms the new state.
        val cbCannonGimbalYawSynchronousControl =
            findCachedView(ViewIds.cb_cannon_gimbal_yaw_synchronous_control) as Switch
        cbCannonGimbalYawSynchronousControl.isChecked = cannonOption.yawSynchronousControl

        val cbCannonGimbalYawSymmetryControl =
            findCachedView(ViewIds.cb_cannon_gimbal_yaw_symmetry_control) as Switch
        cbCannonGimbalYawSymmetryControl.isChecked = cannonOption.yawSymmetry

        val cbCannonGimbalYawSwingControl = findCachedView(ViewIds.cb_cannon_gimbal_yaw_swing_control) as Switch
        cbCannonGimbalYawSwingControl.isChecked = cannonOption.yawSwing

        val cbCannonGimbalPitchSynchronousControl =
            findCachedView(ViewIds.cb_cannon_gimbal_pitch_synchronous_control) as Switch
        cbCannonGimbalPitchSynchronousControl.isChecked = cannonOption.pitchSynchronousControl

        val cbCannonGimbalPitchSymmetryControl =
            findCachedView(ViewIds.cb_cannon_gimbal_pitch_symmetry_control) as Switch
        cbCannonGimbalPitchSymmetryControl.isChecked = cannonOption.pitchSymmetry

        val cbCannonGimbalPitchSwing = findCachedView(ViewIds.cb_cannon_gimbal_pitch_swing) as Switch
        cbCannonGimbalPitchSwing.isChecked = cannonOption.pitchSwing

        // Swing mode shows the range picker and the speed radio group, since a speed matters only
        // while swinging. Value mode shows the single-value picker, clears the speed label and
        // hides the group.
        if (cannonOption.yawSwing) {

            val vgCannonGimbalYawValue = findCachedView(ViewIds.vg_cannon_gimbal_yaw_value) as ConstraintLayout
            vgCannonGimbalYawValue.visibility = View.GONE

            val vgCannonGimbalYawRange = findCachedView(ViewIds.vg_cannon_gimbal_yaw_range) as ConstraintLayout
            vgCannonGimbalYawRange.visibility = View.VISIBLE

            val tvCannonManualCheckYawControlTitle =
                findCachedView(ViewIds.tv_cannon_manual_check_yaw_control_title) as TextView
            tvCannonManualCheckYawControlTitle.text = StringResources.r_ugv_device_horizontal_swing_control.getString()

            val tvCannonGimbalYawSpeed = findCachedView(ViewIds.tv_cannon_gimbal_yaw_speed) as TextView

            // Unlike GimbalSpeedSelectListener, a speed outside the four known values shows an
            // empty label here.
            tvCannonGimbalYawSpeed.text =
                when (cannonOption.yawSpeed) {
                    135 -> getString(StringResources.r_ugv_speed_low)

                    180 -> getString(StringResources.r_ugv_speed_middle)

                    270 -> getString(StringResources.r_ugv_speed_quick)
                    540 -> getString(StringResources.r_ugv_speed_more_quick)
                    else -> ""
                }

            val rgCannonGimbalYawSpeed = findCachedView(ViewIds.rg_cannon_gimbal_yaw_speed) as RadioGroup
            rgCannonGimbalYawSpeed.visibility = View.VISIBLE
        } else {
            val vgCannonGimbalYawValue = findCachedView(ViewIds.vg_cannon_gimbal_yaw_value) as ConstraintLayout
            vgCannonGimbalYawValue.visibility = View.VISIBLE
            val vgCannonGimbalYawRange = findCachedView(ViewIds.vg_cannon_gimbal_yaw_range) as ConstraintLayout
            vgCannonGimbalYawRange.visibility = View.GONE

            val tvCannonManualCheckYawControlTitle =
                findCachedView(ViewIds.tv_cannon_manual_check_yaw_control_title) as TextView
            tvCannonManualCheckYawControlTitle.text = StringResources.r_ugv_device_horizontal_location_control.getString()


            val tvCannonGimbalYawSpeed = findCachedView(ViewIds.tv_cannon_gimbal_yaw_speed) as TextView
            tvCannonGimbalYawSpeed.text = ""

            val rgCannonGimbalYawSpeed = findCachedView(ViewIds.rg_cannon_gimbal_yaw_speed) as RadioGroup
            rgCannonGimbalYawSpeed.visibility = View.GONE
        }

        // The pitch panels follow the same rule as yaw: the pitch swing flag picks range or value,
        // and the speed group is shown only while swinging.
        if (cannonOption.pitchSwing) {
            val vgCannonGimbalPitchRange =
                findCachedView(ViewIds.vg_cannon_gimbal_pitch_range) as ConstraintLayout
            vgCannonGimbalPitchRange.visibility = View.VISIBLE

            val vgCannonGimbalPitchValue = findCachedView(ViewIds.vg_cannon_gimbal_pitch_value) as ConstraintLayout
            vgCannonGimbalPitchValue.visibility = View.GONE

            val tvCannonManualCheckPitchControlTitle =
                findCachedView(ViewIds.tv_cannon_manual_check_pitch_control_title) as TextView
            tvCannonManualCheckPitchControlTitle.text = StringResources.r_ugv_device_vertical_swing_control.getString()

            val tvCannonGimbalPitchSpeed = findCachedView(ViewIds.tv_cannon_gimbal_pitch_speed) as TextView
            // Same mapping as the listener, but an unknown pitch speed shows an empty label.
            tvCannonGimbalPitchSpeed.text =
                when (cannonOption.pitchSpeed) {
                    90 -> getString(StringResources.r_ugv_speed_low)
                    120 -> getString(StringResources.r_ugv_speed_middle)
                    180 -> getString(StringResources.r_ugv_speed_quick)
                    360 -> getString(StringResources.r_ugv_speed_more_quick)
                    else -> ""
                }

            val rgCannonGimbalPitchSpeed = findCachedView(ViewIds.rg_cannon_gimbal_pitch_speed) as RadioGroup
            rgCannonGimbalPitchSpeed.visibility = View.VISIBLE

        } else {
            val vgCannonGimbalPitchRange =
                findCachedView(ViewIds.vg_cannon_gimbal_pitch_range) as ConstraintLayout
            vgCannonGimbalPitchRange.visibility = View.GONE
            val vgCannonGimbalPitchValue = findCachedView(ViewIds.vg_cannon_gimbal_pitch_value) as ConstraintLayout
            vgCannonGimbalPitchValue.visibility = View.VISIBLE

            val tvCannonManualCheckPitchControlTitle =
                findCachedView(ViewIds.tv_cannon_manual_check_pitch_control_title) as TextView
            tvCannonManualCheckPitchControlTitle.text = StringResources.r_ugv_device_vertical_location_control.getString()


            val tvCannonGimbalPitchSpeed = findCachedView(ViewIds.tv_cannon_gimbal_pitch_speed) as TextView
            tvCannonGimbalPitchSpeed.text = ""

            val rgCannonGimbalPitchSpeed = findCachedView(ViewIds.rg_cannon_gimbal_pitch_speed) as RadioGroup
            rgCannonGimbalPitchSpeed.visibility = View.GONE

        }

        // Yaw labels show the stored angles as they are. In value mode the start and end are
        // equal, so both labels agree.
        val tvCannonGimbalLeftYawValue = findCachedView(ViewIds.tv_cannon_gimbal_left_yaw_value) as TextView
        tvCannonGimbalLeftYawValue.text = "${cannonOption.leftStartYawAngle}\u00b0"

        val tvCannonGimbalRightYawValue = findCachedView(ViewIds.tv_cannon_gimbal_right_yaw_value) as TextView
        tvCannonGimbalRightYawValue.text = "${cannonOption.rightStartYawAngle}\u00b0"


        val tvCannonGimbalLeftYawStartAngle =
            findCachedView(ViewIds.tv_cannon_gimbal_left_yaw_start_angle) as TextView
        tvCannonGimbalLeftYawStartAngle.text = "${cannonOption.leftStartYawAngle}\u00b0"

        val tvCannonGimbalLeftYawEndAngle = findCachedView(ViewIds.tv_cannon_gimbal_left_yaw_end_angle) as TextView
        tvCannonGimbalLeftYawEndAngle.text = "${cannonOption.leftEndYawAngle}\u00b0"


        val tvCannonGimbalRightYawStartAngle =
            findCachedView(ViewIds.tv_cannon_gimbal_right_yaw_start_angle) as TextView
        tvCannonGimbalRightYawStartAngle.text = "${cannonOption.rightStartYawAngle}\u00b0"


        val tvCannonGimbalRightYawEndAngle = findCachedView(ViewIds.tv_cannon_gimbal_right_yaw_end_angle) as TextView
        tvCannonGimbalRightYawEndAngle.text = "${cannonOption.rightEndYawAngle}\u00b0"


        val tvCannonGimbalLeftPitchValue = findCachedView(ViewIds.tv_cannon_gimbal_left_pitch_value) as TextView
        // Pitch labels subtract 30 from the stored value: a stored 45 reads "15°", and a stored 0
        // reads "-30°".
        tvCannonGimbalLeftPitchValue.text = "${cannonOption.leftStartPitchAngle - 30}\u00b0"


        val tvCannonGimbalRightPitchValue = findCachedView(ViewIds.tv_cannon_gimbal_right_pitch_value) as TextView
        tvCannonGimbalRightPitchValue.text = "${cannonOption.rightStartPitchAngle - 30}\u00b0"


        val tvCannonGimbalLeftPitchStart = findCachedView(ViewIds.tv_cannon_gimbal_left_pitch_start) as TextView
        tvCannonGimbalLeftPitchStart.text = "${cannonOption.leftStartPitchAngle - 30}\u00b0"


        val tvCannonGimbalLeftPitchEnd = findCachedView(ViewIds.tv_cannon_gimbal_left_pitch_end) as TextView
        tvCannonGimbalLeftPitchEnd.text = "${cannonOption.leftEndPitchAngle - 30}\u00b0"


        val tvCannonGimbalRightPitchStart = findCachedView(ViewIds.tv_cannon_gimbal_right_pitch_start) as TextView
        tvCannonGimbalRightPitchStart.text = "${cannonOption.rightStartPitchAngle - 30}\u00b0"


        val tvCannonGimbalRightPitchEnd = findCachedView(ViewIds.tv_cannon_gimbal_right_pitch_end) as TextView
        tvCannonGimbalRightPitchEnd.text = "${cannonOption.rightEndPitchAngle - 30}\u00b0"
    }

    /**
     * Order matters here. The options are loaded, the pickers are filled from them, and
     * refreshAllViews runs. Only then are the listeners attached, and the radio groups get their
     * check() before their change listeners. That way the initial values do not write back into
     * cannonOption or start a preview.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Also loaded again in onResume.
        cannonOption.load(requireContext(), "r_ugv_cannon_manual_test")

        val vgOptionCannonDosage = findCachedView(ViewIds.vg_option_cannon_dosage) as LinearLayout
        vgOptionCannonDosage.visibility = View.VISIBLE

        val vgCannonSwitchControlBoard = findCachedView(ViewIds.vg_cannon_switch_control_board) as LinearLayout
        vgCannonSwitchControlBoard.visibility = View.VISIBLE

        // The debug item is hidden here and again below where its click action is set.
        val btnSprayDebugInfo = findCachedView(ViewIds.btn_spray_debug_info) as TextSaoItem
        btnSprayDebugInfo.visibility = View.GONE

        // Index 2 of GimbalOptionClickListener pops this dialog.
        val gimbalLeftLeftView = findCachedView(ViewIds.btn_back) as ImageView
        gimbalLeftLeftView.setOnClickListener(GimbalOptionClickListener(2, this))



        // The value pickers show the start angles. In value mode the start and end angles are kept
        // equal by the change listeners below.
        val cannonLeftGimbalYawCenterView = findCachedView(ViewIds.cvp_cannon_gimbal_left_yaw_value) as CircleValuePicker
        cannonLeftGimbalYawCenterView.setValue(cannonOption.leftStartYawAngle)
        val cannonRightGimbalYawCenterView = findCachedView(ViewIds.cvp_cannon_gimbal_right_yaw_value) as CircleValuePicker
        cannonRightGimbalYawCenterView.setValue(cannonOption.rightStartYawAngle)

        // The range pickers get both ends from the options, matching what refreshAllViews prints.
        val cannonLeftGimbalYawSwingView = findCachedView(ViewIds.crp_cannon_gimbal_left_yaw_range) as CircleRangePicker
        cannonLeftGimbalYawSwingView.setRange(cannonOption.leftStartYawAngle, cannonOption.leftEndYawAngle)
        val cannonRightGimbalYawSwingView = findCachedView(ViewIds.crp_cannon_gimbal_right_yaw_range) as CircleRangePicker
        cannonRightGimbalYawSwingView.setRange(cannonOption.rightStartYawAngle, cannonOption.rightEndYawAngle)

        // The pitch pickers are filled with setValueAndRefresh, while the yaw circle pickers use
        // setValue.
        val cannonLeftGimbalPitchCenterView =
            findCachedView(ViewIds.rvp_cannon_gimbal_left_pitch_value) as RectValuePicker
        cannonLeftGimbalPitchCenterView.setValueAndRefresh(cannonOption.leftStartPitchAngle)
        val cannonRightGimbalPitchCenterView =
            findCachedView(ViewIds.rvp_cannon_gimbal_right_pitch_value) as RectValuePicker
        cannonRightGimbalPitchCenterView.setValueAndRefresh(cannonOption.rightStartPitchAngle)

        val cannonLeftGimbalPitchSwingView =
            findCachedView(ViewIds.rrp_cannon_gimbal_left_pitch_range) as RectRangePicker
        cannonLeftGimbalPitchSwingView.setRange(cannonOption.leftStartPitchAngle, cannonOption.leftEndPitchAngle)
        val cannonRightGimbalPitchSwingView =
            findCachedView(ViewIds.rrp_cannon_gimbal_right_pitch_range) as RectRangePicker
        cannonRightGimbalPitchSwingView.setRange(cannonOption.rightStartPitchAngle, cannonOption.rightEndPitchAngle)


        // Runs before any listener exists, so this first refresh only reflects the loaded options.
        refreshAllViews()

        // The yaw switches map to indexes 3 to 6 of GimbalOptionClickListener; pitch sync and
        // pitch swing are attached further down.
        val yawSynchronousControlView = findCachedView(ViewIds.cb_cannon_gimbal_yaw_synchronous_control) as Switch
        yawSynchronousControlView.setOnClickListener(GimbalOptionClickListener(3, this))


        val yawSymmetryControlView = findCachedView(ViewIds.cb_cannon_gimbal_yaw_symmetry_control) as Switch
        yawSymmetryControlView.setOnClickListener(GimbalOptionClickListener(4, this))


        val yawSwingView = findCachedView(ViewIds.cb_cannon_gimbal_yaw_swing_control) as Switch
        yawSwingView.setOnClickListener(GimbalOptionClickListener(5, this))

        val pitchSymmetryControlView = findCachedView(ViewIds.cb_cannon_gimbal_pitch_symmetry_control) as Switch
        pitchSymmetryControlView.setOnClickListener(GimbalOptionClickListener(6, this))

        // Dragging the left yaw dial works in three phases. Touch down stops the preview and snaps
        // the images. Each change moves the images live. Release rebuilds the preview.
        cannonLeftGimbalYawCenterView.setOnValueChangeListener(object : CircleValuePicker.ValueChangeListener {
            override fun onStartTracking() {
                resetCannonView(this@CannonManulCheckDialog)
            }

            override fun onStopTracking() {
                startAnimations(this@CannonManulCheckDialog, this@CannonManulCheckDialog.cannonOption)
            }

            override fun onValueChanged(value: Int) {

                // Start and end both become the value, so the yaw swing has zero length. Its
                // duration is then 0, and it gets no AnimatorListener and no repeats.
                cannonOption.leftEndYawAngle = value
                cannonOption.leftStartYawAngle = value
                if (cannonOption.yawSynchronousControl) {
                    val picker =
                        findCachedView(ViewIds.cvp_cannon_gimbal_right_yaw_value) as CircleValuePicker
                    // Keeps the right dial in step on screen; the right angles are then written
                    // directly rather than through that dial's listener.
                    picker.setValue(value)

                    cannonOption.rightEndYawAngle = value
                    cannonOption.rightStartYawAngle = value
                }
                refreshAllViews()
                // Only rotation is refreshed, since a yaw drag leaves pitch and therefore the
                // image frame unchanged.
                updateCannonRotation()
            }

        })
        // The mirror of the left yaw dial: the right side is the source, and sync copies it to the
        // left side.
        cannonRightGimbalYawCenterView.setOnValueChangeListener(object : CircleValuePicker.ValueChangeListener {
            override fun onStartTracking() {
                resetCannonView(this@CannonManulCheckDialog)
            }

            override fun onStopTracking() {
                startAnimations(this@CannonManulCheckDialog, this@CannonManulCheckDialog.cannonOption)
                //start转动
            }

            override fun onValueChanged(value: Int) {

                cannonOption.rightEndYawAngle = value
                cannonOption.rightStartYawAngle = value
                if (cannonOption.yawSynchronousControl) {
                    val picker =
                        findCachedView(ViewIds.cvp_cannon_gimbal_left_yaw_value) as CircleValuePicker
                    picker.setValue(value)
                    cannonOption.leftEndYawAngle = value
                    cannonOption.leftStartYawAngle = value
                }
                refreshAllViews()
                updateCannonRotation()
            }

        })
        // Only onRangeChanged stores anything; the single-end callbacks are left empty. The images
        // are not rotated while dragging a range; touch start and touch end frame the drag just as
        // they do for the value dial.
        cannonLeftGimbalYawSwingView.setOnValueChangeListener(object : CircleRangePicker.OnValueChangeListener {
            override fun onRangeStartChanged(start: Int) {}

            override fun onRangeEndChanged(end: Int) {}

            override fun onTouchStart() {
                resetCannonView(this@CannonManulCheckDialog)
            }

            override fun onTouchEnd() {
                startAnimations(this@CannonManulCheckDialog, this@CannonManulCheckDialog.cannonOption)

            }

            // The range is stored as given. startAnimations draws nothing unless the left start is
            // at most the left end.
            override fun onRangeChanged(start: Int, end: Int) {
                cannonOption.leftStartYawAngle = start
                cannonOption.leftEndYawAngle = end
                if (cannonOption.yawSynchronousControl) {

                    val circleRangePicker =
                        findCachedView(ViewIds.crp_cannon_gimbal_right_yaw_range) as CircleRangePicker
                    circleRangePicker.setRange(start, end)
                    cannonOption.rightStartYawAngle = start
                    cannonOption.rightEndYawAngle = end
                }

                refreshAllViews()

            }
        })
        // The right yaw range listener: the same as the left one, with sync copying right to left.
        cannonRightGimbalYawSwingView.setOnValueChangeListener(object : CircleRangePicker.OnValueChangeListener {
            override fun onRangeStartChanged(start: Int) {}

            override fun onRangeEndChanged(end: Int) {}

            override fun onTouchStart() {
                resetCannonView(this@CannonManulCheckDialog)
            }

            override fun onTouchEnd() {
                startAnimations(this@CannonManulCheckDialog, this@CannonManulCheckDialog.cannonOption)
            }

            override fun onRangeChanged(start: Int, end: Int) {
                cannonOption.rightStartYawAngle = start
                cannonOption.rightEndYawAngle = end

                if (cannonOption.yawSynchronousControl) {
                    val circleRangePicker =
                        findCachedView(ViewIds.crp_cannon_gimbal_left_yaw_range) as CircleRangePicker
                    circleRangePicker.setRange(start, end)
                    cannonOption.leftEndYawAngle = end
                    cannonOption.leftStartYawAngle = start

                }
                refreshAllViews()

            }

        })

        // Index 0 handles pitch sync and index 1 pitch swing; refreshAllViews has already set both
        // switches.
        val gimbalPitchSynchronousControlView =
            findCachedView(ViewIds.cb_cannon_gimbal_pitch_synchronous_control) as Switch
        gimbalPitchSynchronousControlView.setOnClickListener(GimbalOptionClickListener(0, this))


        val cbCannonGimbalPitchSwing = findCachedView(ViewIds.cb_cannon_gimbal_pitch_swing) as Switch
        cbCannonGimbalPitchSwing.setOnClickListener(GimbalOptionClickListener(1, this))






        // Unlike the yaw dials, this picker gives no start or stop of tracking. Each change
        // therefore stores a point pitch, updates the frames and rebuilds the preview right away.
        cannonLeftGimbalPitchCenterView.setRangePickerChangeListener {
            cannonOption.leftStartPitchAngle = it
            cannonOption.leftEndPitchAngle = it

            if (cannonOption.pitchSynchronousControl) {
                val cannonRightGimbalPitchCenterView =
                    findCachedView(ViewIds.rvp_cannon_gimbal_right_pitch_value) as RectValuePicker
                cannonRightGimbalPitchCenterView.setValueAndRefresh(it)

                cannonOption.rightStartPitchAngle = it
                cannonOption.rightEndPitchAngle = it
            }
            refreshAllViews()
            updateCannonImages()
            // Rebuilt on every change because no release callback exists for this picker.
            startAnimations(this@CannonManulCheckDialog, this@CannonManulCheckDialog.cannonOption)
        }
        // The right pitch value picker: the same as the left one, with sync copying right to left.
        cannonRightGimbalPitchCenterView.setRangePickerChangeListener {
            cannonOption.rightStartPitchAngle = it
            cannonOption.rightEndPitchAngle = it
            if (cannonOption.pitchSynchronousControl) {
                val cannonLeftGimbalPitchCenterView =
                    findCachedView(ViewIds.rvp_cannon_gimbal_left_pitch_value) as RectValuePicker
                cannonLeftGimbalPitchCenterView.setValueAndRefresh(it)

                cannonOption.leftStartPitchAngle = it
                cannonOption.leftEndPitchAngle = it
            }
            refreshAllViews()
            updateCannonImages()
            startAnimations(this@CannonManulCheckDialog, this@CannonManulCheckDialog.cannonOption)
        }


        // Grabbing a pitch range stops the preview. Each move updates the labels and frames.
        // Releasing restarts the preview from the new range.
        cannonLeftGimbalPitchSwingView.setOnValueChangeListener(object : RectRangePicker.RangeListener {
            override fun onRangeChanged(min: Int, max: Int) {
                cannonOption.leftStartPitchAngle = min
                cannonOption.leftEndPitchAngle = max

                if (cannonOption.pitchSynchronousControl) {
                    cannonOption.rightStartPitchAngle = min
                    cannonOption.rightEndPitchAngle = max

                    val cannonRightGimbalPitchSwingView =
                        findCachedView(ViewIds.rrp_cannon_gimbal_right_pitch_range) as RectRangePicker
                    cannonRightGimbalPitchSwingView.setRange(min, max)

                }

                refreshAllViews()
                updateCannonImages()
            }

            override fun onRangeReleased() {
                startAnimations(this@CannonManulCheckDialog, this@CannonManulCheckDialog.cannonOption)
            }

            override fun onRangeGrabbed() {
                resetCannonView(this@CannonManulCheckDialog)
            }
        })
        // The right pitch range picker: the same as the left one, with sync copying right to left.
        cannonRightGimbalPitchSwingView.setOnValueChangeListener(object : RectRangePicker.RangeListener {
            override fun onRangeChanged(min: Int, max: Int) {
                cannonOption.rightStartPitchAngle = min
                cannonOption.rightEndPitchAngle = max

                if (cannonOption.pitchSynchronousControl) {
                    cannonOption.leftStartPitchAngle = min
                    cannonOption.leftEndPitchAngle = max

                    val cannonLeftGimbalPitchSwingView =
                        findCachedView(ViewIds.rrp_cannon_gimbal_left_pitch_range) as RectRangePicker
                    cannonLeftGimbalPitchSwingView.setRange(min, max)

                }

                refreshAllViews()
                updateCannonImages()
            }

            override fun onRangeReleased() {
                startAnimations(this@CannonManulCheckDialog, this@CannonManulCheckDialog.cannonOption)
            }

            override fun onRangeGrabbed() {
                resetCannonView(this@CannonManulCheckDialog)
            }
        })





        // Restores the saved yaw speed in the radio group. A value outside the four known ones
        // leaves no button checked.
        when (cannonOption.yawSpeed) {
            135 -> {
                val rgCannonGimbalYawSpeed =
                    findCachedView(ViewIds.rg_cannon_gimbal_yaw_speed) as RadioGroup
                rgCannonGimbalYawSpeed.check(ViewIds.rb_cannon_gimbal_yaw_speed_1)

            }
            180 -> {
                val rgCannonGimbalYawSpeed =
                    findCachedView(ViewIds.rg_cannon_gimbal_yaw_speed) as RadioGroup
                rgCannonGimbalYawSpeed.check(ViewIds.rb_cannon_gimbal_yaw_speed_2)

            }
            270 -> {
                val rgCannonGimbalYawSpeed =
                    findCachedView(ViewIds.rg_cannon_gimbal_yaw_speed) as RadioGroup
                rgCannonGimbalYawSpeed.check(ViewIds.rb_cannon_gimbal_yaw_speed_3)
            }
            540 -> {
                val rgCannonGimbalYawSpeed =
                    findCachedView(ViewIds.rg_cannon_gimbal_yaw_speed) as RadioGroup
                rgCannonGimbalYawSpeed.check(ViewIds.rb_cannon_gimbal_yaw_speed_4)
            }
        }

        // Attached only after the check() above, so the restored selection does not rebuild the
        // preview.
        val cannonOnGimbalYawSpeedCheckedChangeListener =
            GimbalSpeedSelectListener(0, this)
        val rgCannonGimbalYawSpeed = findCachedView(ViewIds.rg_cannon_gimbal_yaw_speed) as RadioGroup
        rgCannonGimbalYawSpeed.setOnCheckedChangeListener(cannonOnGimbalYawSpeedCheckedChangeListener)



        // Restores the saved pitch speed the same way; an unknown value leaves no button checked.
        when (cannonOption.pitchSpeed) {
            90 -> {
                val rgCannonGimbalPitchSpeed =
                    findCachedView(ViewIds.rg_cannon_gimbal_pitch_speed) as RadioGroup
                rgCannonGimbalPitchSpeed.check(ViewIds.rb_cannon_gimbal_pitch_speed_1)

            }
            120 -> {
                val rgCannonGimbalPitchSpeed =
                    findCachedView(ViewIds.rg_cannon_gimbal_pitch_speed) as RadioGroup
                rgCannonGimbalPitchSpeed.check(ViewIds.rb_cannon_gimbal_pitch_speed_2)

            }
            180 -> {
                val rgCannonGimbalPitchSpeed =
                    findCachedView(ViewIds.rg_cannon_gimbal_pitch_speed) as RadioGroup
                rgCannonGimbalPitchSpeed.check(ViewIds.rb_cannon_gimbal_pitch_speed_3)
            }
            360 -> {
                val rgCannonGimbalPitchSpeed =
                    findCachedView(ViewIds.rg_cannon_gimbal_pitch_speed) as RadioGroup
                rgCannonGimbalPitchSpeed.check(ViewIds.rb_cannon_gimbal_pitch_speed_4)
            }
        }

        // Attached after the initial check() for the same reason as the yaw listener.
        val cannonOnGimbalPitchSpeedCheckedChangeListener =
            GimbalSpeedSelectListener(1, this)
        val rgCannonGimbalPitchSpeed = findCachedView(ViewIds.rg_cannon_gimbal_pitch_speed) as RadioGroup
        rgCannonGimbalPitchSpeed.setOnCheckedChangeListener(cannonOnGimbalPitchSpeedCheckedChangeListener)







        // Opens CannonOptionDialog for dosage and related values, with this dialog's cannonOption.
        vgOptionCannonDosage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val dialogFragment = CannonOptionDialog()
                dialogFragment.cannonOption = cannonOption

                // fails early when the device has not been set
                rugv

                // Ignores both arguments and simply redraws from the shared options.
                dialogFragment.valueListener = IndexedConsumer { _, _ ->
                    refreshAllViews()
                }
                // Shown with an empty tag on the parent manager.
                dialogFragment.show(
                    parentFragmentManager, ""
                )
            }
        })


        // The text is set in code rather than taken from the layout.
        val btnTurnOnSwitch = findCachedView(ViewIds.btn_cannon_turn_on_switch) as CheckBox
        //按钮设置字符串
        btnTurnOnSwitch.text = StringResources.r_ugv_device_turn_on.getString()
        btnTurnOnSwitch.setOnClickListener(com.ralranix.agri.operation.ugv.r.device.module.fogcannon.TurnOnSwitchClickListener(this))
//        弹窗
        val btnSprayDebugInfo1 = findCachedView(ViewIds.btn_spray_debug_info) as TextSaoItem
        btnSprayDebugInfo1.visibility = View.GONE
        // Opens the spray debug fragment with the current device. An IllegalStateException from
        // show, which FragmentManager throws after state has been saved, is swallowed so the click
        // does nothing.
        btnSprayDebugInfo1.setOnClickAction { _ ->
            // 打开调试dialog
            val debugFragment = SprayCannonDebugFragment()
            debugFragment.deviceManager = rugv
            val fragmentManager = this@CannonManulCheckDialog.parentFragmentManager

            try {
                debugFragment.show(fragmentManager, "DIALOG")
            } catch (th2: IllegalStateException) {
            }



        }


        // Sets the initial pose from the loaded options. No preview runs until a speed, sync or
        // picker change calls startAnimations.
        updateCannonRotation()
        updateCannonImages()


    }

    /**
     * Cancels the running preview and snaps both images back to the stored start angles, so a drag
     * begins from a still pose.
     */
    private fun resetCannonView(dialog: CannonManulCheckDialog) {
        dialog.animatorSet.cancel()
        dialog.updateCannonRotation()
        dialog.updateCannonImages()
    }


    companion object {
        const val INITIAL_INDEX = 0

        /**
         * Builds four int animators: left and right yaw, then left and right pitch. Each lasts
         * angle / speed * 1000 ms and repeats in REVERSE. Their update listeners get indexes 0 to
         * 3. Repeat counts are then scaled so all four run for about the same time. Nothing is
         * built or started unless the left yaw start is at most its end and the left pitch start
         * is at most its end; in that case the previous set stays in the field.
         */
        fun startAnimations(dialog: CannonManulCheckDialog, cannonOption: CannonOption) {

            // A var because only the branch below gives it a value.
            var leftCannonTrunDurationTime = 0L
            val leftStartYawAngle = cannonOption.leftStartYawAngle
            val leftEndYawAngle = cannonOption.leftEndYawAngle
            if (leftStartYawAngle <= leftEndYawAngle) {
                val leftTurnAngle = leftEndYawAngle - leftStartYawAngle
                // Truncated to whole milliseconds. A left yaw of 60→150 at speed 180 gives 90 /
                // 180 * 1000 = 500 ms.
                leftCannonTrunDurationTime =
                    (leftTurnAngle.toDouble() / dialog.cannonOption.yawSpeed * 1000).toInt().toLong()


                val leftYawAnimator = ObjectAnimator.ofInt(leftStartYawAngle, leftEndYawAngle)
                leftYawAnimator.duration = leftCannonTrunDurationTime
                // REVERSE makes each repeat travel back, so the value swings between start and
                // end.
                leftYawAnimator.repeatMode = ValueAnimator.REVERSE

                // A zero-length swing, as in value mode, gets no end or repeat listener; only the
                // update listener below.
                if (leftCannonTrunDurationTime > 0) {
                    leftYawAnimator.addListener(LeftYawAnimatorListener(dialog))
                }
                leftYawAnimator.addUpdateListener(AnimationUpdateListener(0, dialog))

                var rightStartYawAngle = cannonOption.rightStartYawAngle
                var rightEndYawAngle = cannonOption.rightEndYawAngle
                // With symmetry off, the right yaw runs end→start, opposite to the left. A right
                // range of 60..150 becomes an animator from 150 to 60. With symmetry on, both
                // sides move the same way.
                if (!cannonOption.yawSymmetry) {
                    rightStartYawAngle = cannonOption.rightEndYawAngle
                    rightEndYawAngle = cannonOption.rightStartYawAngle
                }

                // abs is needed because the swap above can make the end smaller than the start.
                var rightTurnAngle = abs(rightEndYawAngle - rightStartYawAngle)

                val rightCannonTrunDurationTime =
                    (rightTurnAngle.toDouble() / dialog.cannonOption.yawSpeed * 1000).toInt().toLong()
                val rightYawAnimator = ObjectAnimator.ofInt(rightStartYawAngle, rightEndYawAngle)
                rightYawAnimator.repeatMode = ValueAnimator.REVERSE
                rightYawAnimator.duration = rightCannonTrunDurationTime
                if (rightCannonTrunDurationTime > 0) {
                    rightYawAnimator.addListener(RightYawAnimatorListener(dialog))
                }
                rightYawAnimator.addUpdateListener(AnimationUpdateListener(1, dialog))

                val leftStartPitchAngle = cannonOption.leftStartPitchAngle
                val leftEndPitchAngle = cannonOption.leftEndPitchAngle
                // The pitch animators, the max computation and the set are built only inside this
                // second check.
                if (leftStartPitchAngle <= leftEndPitchAngle) {
                    val leftTrunAngle = leftEndPitchAngle - leftStartPitchAngle
                    // Uses the pitch speed: a pitch of 30→120 at speed 90 takes 1000 ms.
                    val leftTrunDurationTime =
                        (leftTrunAngle.toDouble() / dialog.cannonOption.pitchSpeed * 1000).toInt().toLong()

                    val leftPitchAnimator =
                        ObjectAnimator.ofInt(leftStartPitchAngle, leftEndPitchAngle)
                    leftPitchAnimator.duration = leftTrunDurationTime
                    leftPitchAnimator.repeatMode = ValueAnimator.REVERSE
                    if (leftTrunDurationTime > 0) {
                        leftPitchAnimator.addListener(LeftPitchAnimatorListener(dialog))
                    }
                    leftPitchAnimator.addUpdateListener(AnimationUpdateListener(2, dialog))

                    var rightStartPitchAngle = cannonOption.rightStartPitchAngle
                    var rightEndPitchAngle = cannonOption.rightEndPitchAngle

                    // Same rule as yaw: with symmetry off the right pitch runs in the opposite
                    // direction.
                    if (!cannonOption.pitchSymmetry) {
                        rightStartPitchAngle = cannonOption.rightEndPitchAngle;
                        rightEndPitchAngle = cannonOption.rightStartPitchAngle;
                    }
                    val rightTrunAngle = abs(rightEndPitchAngle - rightStartPitchAngle);
                    val rightTrunDurationTime =
                        (rightTrunAngle.toDouble() / dialog.cannonOption.pitchSpeed * 1000).toInt().toLong()

                    val rightPitchAnimator =
                        ObjectAnimator.ofInt(rightStartPitchAngle, rightEndPitchAngle)
                    rightPitchAnimator.duration = rightTrunDurationTime
                    rightPitchAnimator.repeatMode = ValueAnimator.REVERSE
                    if (rightTrunDurationTime > 0) {
                        rightPitchAnimator.addListener(RightPitchAnimatorListener(dialog))
                    }

                    rightPitchAnimator.addUpdateListener(AnimationUpdateListener(3, dialog))

                    // The longest single leg among all four animators; the others repeat to fill
                    // three of its legs.
                    var maxValue = 0L
                    maxValue = Math.max(
                        leftTrunDurationTime,
                        rightTrunDurationTime
                    )
                    maxValue =
                        Math.max(maxValue, leftCannonTrunDurationTime)
                    maxValue =
                        Math.max(maxValue, rightCannonTrunDurationTime)

                    //时间缩放到同一
                    if (leftTrunDurationTime > 0) {
                        // Integer division, so a leg that does not divide evenly runs slightly
                        // short. With a 1000 ms maximum, a 333 ms leg gives times 3.
                        val times = (maxValue / leftTrunDurationTime).toInt()
                        // Gives times * 3 legs in all. With a 1000 ms maximum, a 500 ms yaw runs 6
                        // legs, 3000 ms, and a 1000 ms pitch runs 3 legs, also 3000 ms.
                        leftPitchAnimator.repeatCount = times * 3 - 1
                    }


                    if (rightTrunDurationTime > 0) {
                        val times = (maxValue / rightTrunDurationTime).toInt()
                        rightPitchAnimator.repeatCount = times * 3 - 1
                    }

                    // Zero-length yaw animators keep their default repeat count and end
                    // immediately.
                    if (leftCannonTrunDurationTime > 0) {
                        val times = (maxValue / leftCannonTrunDurationTime).toInt()
                        leftYawAnimator.repeatCount = times * 3 - 1
                    }

                    if (rightCannonTrunDurationTime > 0) {
                        val times = (maxValue / rightCannonTrunDurationTime).toInt()
                        rightYawAnimator.repeatCount = times * 3 - 1
                    }
                    // The field is replaced so that resetCannonView and onPause cancel this set,
                    // not an older one.
                    dialog.animatorSet = AnimatorSet()
                    // All four start together.
                    dialog.animatorSet.play(rightPitchAnimator).with(leftPitchAnimator)
                        .with(leftYawAnimator).with(rightYawAnimator)
                    dialog.animatorSet.start()
                }
            }
        }

    }

    /**
     * Order: stop the preview, save the current options, queue spray 0, then cancel the cannon
     * task. The save happens before the task is cancelled, so edits are kept even when closing
     * fails.
     */
    override fun onPause() {
        if (animatorSet.isRunning) {
            animatorSet.cancel()
        }
        cannonOption.save(requireContext(), "r_ugv_cannon_manual_test")
        // Sent on every pause, whatever the turn-on switch shows.
        closeCannon()
        cannonTask?.cancel()
        super.onPause()
    }

    /**
     * Reloads from the same key onPause saved to, refreshes the labels and starts a new cannon
     * task. The pickers are not refilled here.
     */
    override fun onResume() {
        super.onResume()

        cannonOption.load(requireContext(), "r_ugv_cannon_manual_test")

        refreshAllViews()

        // Cancelled only while still running; a finished task is simply replaced.
        if (cannonTask != null && cannonTask!!.isRunning()) {
            cannonTask?.cancel()
        }
        // The new task runs StartCannonAction with this dialog.
        cannonTask = LambdaSingleTask(StartCannonAction(this))
        cannonTask!!.start()
    }

    /** The view of the given id from the cache, as the listeners of this dialog read it. */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewById(viewId: Int): T = findCachedView(viewId) as T

    /**
     * Looks in the cache first. On a miss, and only while a view exists, it calls findViewById and
     * stores the result. Before onViewCreated or after onDestroyView it returns null without
     * caching. Every caller casts with a non-null `as`, so such a call throws.
     */
    fun findCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var foundView = viewCache!![viewId]
        if (foundView == null && view != null) {
            foundView = view!!.findViewById(viewId)
            viewCache!![viewId] = foundView
        }
        return foundView
    }

    /**
     * Clears the cache so that a recreated view hierarchy is looked up fresh instead of returning
     * views from the destroyed one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (viewCache != null) {
            viewCache!!.clear()
        }
    }

    /**
     * Same clearing as onDestroyView, for callers of the base dialog's clearViews.
     */
    override fun clearViews() {
        if (viewCache != null) {
            viewCache!!.clear()
        }
    }
}
