/*
 * Lets the operator set the left and right cannon gimbal yaw and pitch, either as one fixed angle
 * or as a swing range, and previews the motion by rotating and swapping the cannon images while a
 * looping AnimatorSet runs. It also drives the real cannons from a background loop. Each picker
 * listener writes into the shared CannonOption and mirrors the value to the other side while the
 * synchronous flags are set. It then calls updateControls to redraw texts and visibility, and on
 * release calls buildSweepAnimation to restart the preview. onResume reloads the saved option and
 * starts a polling task that sends, about once a second, either spray mode 0 or a manual config
 * followed by spray mode 1, depending on cannonOn. onPause stops the preview, saves the option
 * under the same key, cancels the poll and sends spray mode 0 once more, with sendLock keeping
 * that send apart from a poll pass.
 */
package com.ralranix.agri.operation.ugv.r.device.module.fogcannon

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView

import app.common.ResUtils
import app.navigation.AppMessenger
import app.registry.ModuleRegistry
import app.resources2.DrawableRes
import app.resources2.LayoutIds
import app.resources2.StringResources
import app.resources2.ViewIds
import app.talvevex.RugvDevice
import app.task.LambdaSingleTask
import app.ugv.cannon.LeftPitchListener
import app.ugv.cannon.LeftYawListener
import app.ugv.cannon.RightPitchListener
import app.ugv.cannon.RightYawListener
import app.ugv.cannon.SprayCannonDebugFragment
import app.info.version.Version
import app.ui.dialog.BaseSizedDialog
import app.ui.dialog.DialogFactory

import com.xa.kit.widget.item.TextSaoItem
import com.ralranix.agri.common.exception.XAException
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.operation.session.exception.CommandTimeoutException
import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.session.protocol.fc.spray.cannon.model.CannonManualConfig
import com.ralranix.agri.operation.ugv.r.common.widget.CircleRangePicker
import com.ralranix.agri.operation.ugv.r.common.widget.CircleValuePicker
import com.ralranix.agri.operation.ugv.r.common.widget.RectRangePicker
import com.ralranix.agri.operation.ugv.r.common.widget.RectValuePicker
import com.ralranix.agri.operation.ugv.r.mission.route.build.CannonOption

import unnamed.IndexedUpdateListener

/**
 * All state lives in option, cannonOn, animatorSet and cannonTask. View lookups go through
 * requireView, so updateControls and the listeners may only run while the view exists.
 * updateCannonRotation and updateCannonImages return early when the fragment is not added.
 */
class CannonGimbalManualCehckDialog : BaseSizedDialog() {

    /**
     * Must be assigned by the caller before onResume or onPause runs, because both background
     * tasks read currentPoint and deviceStatus from it; the debug fragment also receives it.
     * Reading it unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var rugv: RugvDevice

    private lateinit var kit: AppMessenger

    /**
     * The polling task started in onResume. It is cancelled before a new one is created and again
     * at the start of onPause, so at most one poll is meant to run per resumed period.
     */
    private var cannonTask: SingleTask<*>? = null

    @Volatile
    private var cannonOn = false

    /**
     * Held by a polling pass while it sends, and by the pause request, so the two never interleave.
     */
    private val sendLock = Any()

    /**
     * Fetched once when the dialog is constructed; its currentTask is read fresh on every send. A
     * null task ends the poll with false, while in onPause it becomes an XAException with code 0.
     */
    private val deviceHolder = ModuleRegistry.getSessionManager()

    /**
     * 云台试验选项
     */
    val option: CannonOption = CannonOption()

    /**
     * 炮身角度
     */
    private val centerAngle: Int = 90

    /**
     * 左右炮台按俯仰角分段的图像
     */
    private val leftCannonImages = arrayListOf(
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
     * Same twelve-entry layout as leftCannonImages, indexed identically by getRightCannonImage.
     */
    private val rightCannonImages = arrayListOf(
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

    /// 以下是摆动动画相关的数据
    private var animatorSet = AnimatorSet()

    /**
     * 根据云台俯仰角获取左云台图像
     */
    fun getLeftCannonImage(angle: Int): Int {
        // Clamps the pitch to 0..180, divides by 14 and clamps the index to the list bounds. For
        // example, 90 gives 6 (the seventh image), 180 gives 12 which is capped to 11, and -5
        // clamps to 0 and gives the first image.
        return Math.max(
            Math.min(
                Math.max(Math.min(angle, 180), 0)
                        / 14,
                leftCannonImages.size - 1
            ), 0
        ).let {
            leftCannonImages[it]
        }
    }

    /**
     * Same mapping as getLeftCannonImage, but over the right-hand list; for example, a pitch of 45
     * gives index 3.
     */
    fun getRightCannonImage(angle: Int): Int {
        return Math.max(
            Math.min(
                Math.max(Math.min(angle, 180), 0) / 14,
                rightCannonImages.size - 1
            ), 0
        ).let {
            rightCannonImages[it]
        }
    }

    /**
     * kit needs a context, so it is built here. The toasts shown by the onPause task callbacks
     * depend on it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        kit = AppMessenger(requireContext())

        setFullScreen()

        // Selects the gimbal manual-check layout that the later requireView lookups expect,
        // including the pickers, switches and the turn-on checkbox.
        layoutId = LayoutIds.r_ugv_dialog_cannon_gimbal_manual_check
    }


    /**
     * Rotates the two images around the 90° body angle in mirror directions, using only the start
     * yaw. For example, a yaw of 0 turns the left image to -90 and the right image to +90, and a
     * yaw of 90 leaves both at 0.
     */
    fun updateCannonRotation() {
        if (!isAdded) return
        requireView().findViewById<ImageView>(ViewIds.img_left_cannon).run {
            rotation = (option.leftStartYawAngle - centerAngle).toFloat()
        }
        requireView().findViewById<ImageView>(ViewIds.img_right_cannon).run {
            rotation = (centerAngle - option.rightStartYawAngle).toFloat()
        }
    }

    /**
     * Uses only the start pitch, so in swing mode the still image shows the range start until the
     * preview's update listeners take over.
     */
    fun updateCannonImages() {
        if (!isAdded) return
        requireView().findViewById<ImageView>(ViewIds.img_left_cannon).run {
            setImageResource(getLeftCannonImage(option.leftStartPitchAngle))
        }
        requireView().findViewById<ImageView>(ViewIds.img_right_cannon).run {
            setImageResource(getRightCannonImage(option.rightStartPitchAngle))
        }
    }

    /**
     * Order matters here. The option is loaded first, then the pickers are filled from it, then
     * updateControls runs. The synchronous flags are forced on, listeners are attached, and
     * finally the images are synced once.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        /**
         * 加载保存的选项
         */
        option.load(requireContext(), "r_ugv_task_cannon_gimbal_manual_test")

        // The dosage group and debug button are hidden on this screen; updateControls still writes
        // the dosage, atomizer and fan texts.
        requireView().findViewById<View>(ViewIds.vg_option_cannon_dosage).visibility = View.GONE

        requireView().findViewById<View>(ViewIds.btn_spray_debug_info).visibility = View.GONE

        val backBtn = requireView().findViewById<ImageView>(ViewIds.btn_back)
        backBtn.setOnClickListener { dismiss() }


        // 根据数据更新各picker
        requireView().findViewById<CircleValuePicker>(ViewIds.cvp_cannon_gimbal_left_yaw_value)
            .setValue(option.leftStartYawAngle)
        requireView().findViewById<CircleValuePicker>(ViewIds.cvp_cannon_gimbal_right_yaw_value)
            .setValue(option.rightStartYawAngle)
        requireView().findViewById<CircleRangePicker>(ViewIds.crp_cannon_gimbal_left_yaw_range)
            .setRange(option.leftStartYawAngle, option.leftEndYawAngle)
        requireView().findViewById<CircleRangePicker>(ViewIds.crp_cannon_gimbal_right_yaw_range)
            .setRange(option.rightStartYawAngle, option.rightEndYawAngle)
        requireView().findViewById<RectValuePicker>(ViewIds.rvp_cannon_gimbal_left_pitch_value)
            .setValueAndRefresh(option.leftStartPitchAngle)
        requireView().findViewById<RectValuePicker>(ViewIds.rvp_cannon_gimbal_right_pitch_value)
            .setValueAndRefresh(option.rightStartPitchAngle)
        requireView().findViewById<RectRangePicker>(ViewIds.rrp_cannon_gimbal_left_pitch_range)
            .setRange(option.leftStartPitchAngle, option.leftEndPitchAngle)
        requireView().findViewById<RectRangePicker>(ViewIds.rrp_cannon_gimbal_right_pitch_range)
            .setRange(option.rightStartPitchAngle, option.rightEndPitchAngle)

        // Runs before any listener is attached, so the switch states and the value-or-range
        // visibility match the loaded option before the user can interact.
        updateControls()

        // 关于云台
        // 云台控制部分

        option.yawSynchronousControl = true

        // Toggling yaw swing resets both sides at once, whatever yawSynchronousControl says. On
        // sets the range to 0..270 and updates the range pickers. Off sets start and end to 0 and
        // updates the value pickers. The preview is then rebuilt.
        requireView().findViewById<Switch>(ViewIds.cb_cannon_gimbal_yaw_swing_control)
            .setOnClickListener {
                option.yawSwing =
                    requireView().findViewById<Switch>(ViewIds.cb_cannon_gimbal_yaw_swing_control).isChecked
                if (option.yawSwing) {
                    option.leftStartYawAngle = 0
                    option.leftEndYawAngle = 270
                    requireView().findViewById<CircleRangePicker>(ViewIds.crp_cannon_gimbal_left_yaw_range)
                        .setRange(option.leftStartYawAngle, option.leftEndYawAngle)
                    option.rightStartYawAngle = 0
                    option.rightEndYawAngle = 270
                    requireView().findViewById<CircleRangePicker>(ViewIds.crp_cannon_gimbal_right_yaw_range)
                        .setRange(option.rightStartYawAngle, option.rightEndYawAngle)
                } else {
                    option.leftStartYawAngle = 0
                    option.leftEndYawAngle = 0
                    requireView().findViewById<CircleValuePicker>(ViewIds.cvp_cannon_gimbal_left_yaw_value)
                        .setValue(option.leftStartYawAngle)
                    option.rightStartYawAngle = 0
                    option.rightEndYawAngle = 0
                    requireView().findViewById<CircleValuePicker>(ViewIds.cvp_cannon_gimbal_right_yaw_value)
                        .setValue(option.rightStartYawAngle)
                }
                updateControls()
                buildSweepAnimation()
            }
        // A fixed yaw stores the same value as start and end. That gives buildSweepAnimation a
        // zero span for this axis, so its animator gets duration 0, no listener and no repeat
        // count.
        requireView().findViewById<CircleValuePicker>(ViewIds.cvp_cannon_gimbal_left_yaw_value)
            .setOnValueChangeListener(object : CircleValuePicker.ValueChangeListener {
                override fun onValueChanged(value: Int) {
                    option.leftStartYawAngle = value
                    option.leftEndYawAngle = value
                    if (option.yawSynchronousControl) {
                        requireView().findViewById<CircleValuePicker>(ViewIds.cvp_cannon_gimbal_right_yaw_value)
                            .setValue(value)
                        option.rightStartYawAngle = value
                        option.rightEndYawAngle = value
                    }
                    updateControls()
                    updateCannonRotation()
                }

                // Touch start stops the preview and snaps the images back to the option. Touch
                // stop rebuilds the preview from the final values.
                override fun onStartTracking() {
                    resetAndRefresh()
                }

                override fun onStopTracking() {
                    buildSweepAnimation()
                }
            })
        // Mirror of the left value listener. It writes the right side and, while synchronised,
        // pushes the same value into the left picker and fields.
        requireView().findViewById<CircleValuePicker>(ViewIds.cvp_cannon_gimbal_right_yaw_value)
            .setOnValueChangeListener(object : CircleValuePicker.ValueChangeListener {
                override fun onValueChanged(value: Int) {
                    option.rightStartYawAngle = value
                    option.rightEndYawAngle = value
                    if (option.yawSynchronousControl) {
                        requireView().findViewById<CircleValuePicker>(ViewIds.cvp_cannon_gimbal_left_yaw_value)
                            .setValue(value)
                        option.leftStartYawAngle = value
                        option.leftEndYawAngle = value
                    }
                    updateControls()
                    updateCannonRotation()
                }

                override fun onStartTracking() {
                    resetAndRefresh()
                }

                override fun onStopTracking() {
                    buildSweepAnimation()
                }

            })

        // Range drags update only the option and texts, not the image rotation. The preview
        // restarts from onTouchEnd; the separate start and end callbacks are ignored because
        // onRangeChanged delivers both values.
        requireView().findViewById<CircleRangePicker>(ViewIds.crp_cannon_gimbal_left_yaw_range)
            .setOnValueChangeListener(object : CircleRangePicker.OnValueChangeListener {
                override fun onTouchStart() {
                    resetAndRefresh()
                }

                override fun onTouchEnd() {
                    buildSweepAnimation()
                }

                override fun onRangeStartChanged(start: Int) {}

                override fun onRangeEndChanged(end: Int) {}

                override fun onRangeChanged(start: Int, end: Int) {
                    option.leftStartYawAngle = start
                    option.leftEndYawAngle = end
                    if (option.yawSynchronousControl) {
                        requireView().findViewById<CircleRangePicker>(ViewIds.crp_cannon_gimbal_right_yaw_range)
                            .setRange(start, end)
                        option.rightStartYawAngle = start
                        option.rightEndYawAngle = end
                    }
                    updateControls()
                }
            })

        // Mirror of the left range listener. Under sync the left picker is moved to the same
        // range, so both sides sweep identically.
        requireView().findViewById<CircleRangePicker>(ViewIds.crp_cannon_gimbal_right_yaw_range)
            .setOnValueChangeListener(object : CircleRangePicker.OnValueChangeListener {
                override fun onTouchStart() {
                    resetAndRefresh()
                }

                override fun onTouchEnd() {
                    buildSweepAnimation()
                }

                override fun onRangeStartChanged(start: Int) {}

                override fun onRangeEndChanged(end: Int) {}

                override fun onRangeChanged(start: Int, end: Int) {
                    option.rightStartYawAngle = start
                    option.rightEndYawAngle = end
                    if (option.yawSynchronousControl) {
                        requireView().findViewById<CircleRangePicker>(ViewIds.crp_cannon_gimbal_left_yaw_range)
                            .setRange(start, end)
                        option.leftEndYawAngle = end
                        option.leftStartYawAngle = start
                    }
                    updateControls()
                }
            })
        // Forced on just like yaw sync, so every pitch change below is copied to the other side.
        option.pitchSynchronousControl = true
        // The pitch switch follows the yaw pattern, but its swing range is 0..180. Turning it off
        // resets both sides to 0 via the value pickers.
        requireView().findViewById<Switch>(ViewIds.cb_cannon_gimbal_pitch_swing)
            .setOnClickListener {
                option.pitchSwing =
                    requireView().findViewById<Switch>(ViewIds.cb_cannon_gimbal_pitch_swing).isChecked
                if (option.pitchSwing) {
                    option.leftStartPitchAngle = 0
                    option.leftEndPitchAngle = 180
                    requireView().findViewById<RectRangePicker>(ViewIds.rrp_cannon_gimbal_left_pitch_range)
                        .setRange(option.leftStartPitchAngle, option.leftEndPitchAngle)
                    option.rightStartPitchAngle = 0
                    option.rightEndPitchAngle = 180
                    requireView().findViewById<RectRangePicker>(ViewIds.rrp_cannon_gimbal_right_pitch_range)
                        .setRange(option.rightStartPitchAngle, option.rightEndPitchAngle)
                } else {
                    option.leftStartPitchAngle = 0
                    option.leftEndPitchAngle = 0
                    requireView().findViewById<RectValuePicker>(ViewIds.rvp_cannon_gimbal_left_pitch_value)
                        .setValueAndRefresh(option.leftStartPitchAngle)
                    option.rightStartPitchAngle = 0
                    option.rightEndPitchAngle = 0
                    requireView().findViewById<RectValuePicker>(ViewIds.rvp_cannon_gimbal_right_pitch_value)
                        .setValueAndRefresh(option.rightStartPitchAngle)
                }
                updateControls()
                buildSweepAnimation()
            }

        // This listener rebuilds the preview on every change, because it has no grab or release
        // callbacks. A fixed pitch stores the same start and end, so the pitch animator has a zero
        // span.
        requireView().findViewById<RectValuePicker>(ViewIds.rvp_cannon_gimbal_left_pitch_value)
            .setRangePickerChangeListener { start ->
                option.leftStartPitchAngle = start
                option.leftEndPitchAngle = start
                if (option.pitchSynchronousControl) {
                    requireView().findViewById<RectValuePicker>(ViewIds.rvp_cannon_gimbal_right_pitch_value)
                        .setValueAndRefresh(start)
                    option.rightStartPitchAngle = start
                    option.rightEndPitchAngle = start
                }
                updateControls()
                updateCannonImages()
                buildSweepAnimation()
            }


        requireView().findViewById<RectValuePicker>(ViewIds.rvp_cannon_gimbal_right_pitch_value)
            .setRangePickerChangeListener { start ->
                option.rightStartPitchAngle = start
                option.rightEndPitchAngle = start
                if (option.pitchSynchronousControl) {
                    requireView().findViewById<RectValuePicker>(ViewIds.rvp_cannon_gimbal_left_pitch_value)
                        .setValueAndRefresh(start)
                    option.leftStartPitchAngle = start
                    option.leftEndPitchAngle = start
                }
                updateControls()
                updateCannonImages()
                buildSweepAnimation()
            }

        // Pitch range changes also refresh the images from the new start pitch. Grab stops the
        // preview and release rebuilds it.
        requireView().findViewById<RectRangePicker>(ViewIds.rrp_cannon_gimbal_left_pitch_range)
            .setOnValueChangeListener(object : RectRangePicker.RangeListener {
                override fun onRangeGrabbed() {
                    resetAndRefresh()
                }

                override fun onRangeReleased() {
                    buildSweepAnimation()
                }

                override fun onRangeChanged(start: Int, end: Int) {
                    option.leftStartPitchAngle = start
                    option.leftEndPitchAngle = end
                    if (option.pitchSynchronousControl) {
                        option.rightStartPitchAngle = start
                        option.rightEndPitchAngle = end
                        requireView().findViewById<RectRangePicker>(ViewIds.rrp_cannon_gimbal_right_pitch_range)
                            .setRange(start, end)
                    }
                    updateControls()
                    updateCannonImages()
                }
            })

        // Mirror of the left pitch range listener; under sync it moves the left picker to the same
        // start and end.
        requireView().findViewById<RectRangePicker>(ViewIds.rrp_cannon_gimbal_right_pitch_range)
            .setOnValueChangeListener(object : RectRangePicker.RangeListener {
                override fun onRangeGrabbed() {
                    resetAndRefresh()
                }

                override fun onRangeReleased() {
                    buildSweepAnimation()
                }

                override fun onRangeChanged(start: Int, end: Int) {
                    val log = "pitch start = $start ; end = $end"
                    option.rightStartPitchAngle = start
                    option.rightEndPitchAngle = end
                    if (option.pitchSynchronousControl) {
                        option.leftStartPitchAngle = start
                        option.leftEndPitchAngle = end
                        requireView().findViewById<RectRangePicker>(ViewIds.rrp_cannon_gimbal_left_pitch_range)
                            .setRange(start, end)
                    }
                    updateControls()
                    updateCannonImages()
                }
            })


        // The label starts as "turn on". The checkbox state is always set explicitly from cannonOn
        // after each tap, so it reflects the flag rather than the raw click.
        requireView().findViewById<CheckBox>(ViewIds.btn_cannon_turn_on_switch).run {
            text = ResUtils.getString(StringResources.r_ugv_device_turn_on)
            setOnClickListener {
                if (!cannonOn) {
                    // Turning on requires confirming the safety hint in a yes/no dialog shown on
                    // the parent fragment manager. Turning off happens straight away in the else
                    // branch.
                    DialogFactory.INSTANCE.createYesNoDialog(ResUtils.getString(StringResources.r_ugv_device_safety_hint))
                        .apply {
                            countdownSeconds = 0
                            iconResId = DrawableRes.r_ugv_ic_cannon_warming
                            // Confirmation sets cannonOn, which the next poll pass sees and
                            // answers by sending the manual config and spray mode 1.
                            yesCallback = {
                                cannonOn = true
                                this@CannonGimbalManualCehckDialog.requireView()
                                    .findViewById<CheckBox>(ViewIds.btn_cannon_turn_on_switch)
                                    .run {
                                        this.isChecked = cannonOn
                                        text = ResUtils.getString(StringResources.r_ugv_device_turn_off)
                                    }


                                updateControls()
                                it.dismiss()
                            }
                            // Declining leaves cannonOn false and resets the checkbox and label,
                            // undoing the click's own toggle; no command is sent here.
                            noCallback = {
                                cannonOn = false
                                this@CannonGimbalManualCehckDialog.requireView()
                                    .findViewById<CheckBox>(ViewIds.btn_cannon_turn_on_switch)
                                    .run {
                                        this.isChecked = cannonOn
                                        text = ResUtils.getString(StringResources.r_ugv_device_turn_on)
                                    }
                                it.dismiss()
                            }
                            showDialog(this@CannonGimbalManualCehckDialog.parentFragmentManager)
                        }
                } else {
                    // Turning off only clears the flag and the label. The polling loop sends spray
                    // mode 0 on its next pass.
                    cannonOn = false
                    requireView().findViewById<CheckBox>(ViewIds.btn_cannon_turn_on_switch).run {
                        this.isChecked = cannonOn
                        text = ResUtils.getString(StringResources.r_ugv_device_turn_on)
                    }

                    updateControls()
                }
            }
        }

        // The view is hidden, yet a click action is still wired. It looks the item up by its own
        // id and opens a debug fragment bound to rugv.
        requireView().findViewById<View>(ViewIds.btn_spray_debug_info).run {
            visibility = View.GONE
            findViewById<TextSaoItem>(ViewIds.btn_spray_debug_info).setOnClickAction {
                val debugFragment = SprayCannonDebugFragment().apply {
                    deviceManager = rugv
                }
                // An IllegalStateException from show is swallowed, so the tap simply does nothing.
                try {
                    debugFragment.show(parentFragmentManager, "DIALOG")
                } catch (e: IllegalStateException) {
                }
            }
        }

        // Brings the images in line with the loaded option once all the listeners are set.
        updateCannonRotation()
        updateCannonImages()
    }

    /**
     * Redraws everything from option and does no writing. It is called after every option change,
     * in onResume and after pause succeeds. Because it uses requireView, it throws if called
     * without a view.
     */
    fun updateControls() {


        // 根据数据更新状态
        requireView().findViewById<TextView>(ViewIds.tv_cannon_dosage).text =
            StringBuilder().append(option.dosage).append("ML/Min")
                .toString()

        // The atomizer level is shown three lower and never below zero; for example, 5 shows 2 and
        // 2 shows 0.
        requireView().findViewById<TextView>(ViewIds.tv_cannon_atomizer_level).text =
            StringBuilder().append(
                Math.max(0, option.leftAtomLevel - 3)
            ).append(ResUtils.getString(StringResources.r_ugv_device_level)).toString()

        // The fan text is the percent, a '%' sign and then the level suffix string, such as 40%
        // followed by that text.
        requireView().findViewById<TextView>(ViewIds.tv_cannon_fan).text =
            StringBuilder().append(option.leftFanPercent).append('%').append(
                ResUtils.getString(StringResources.r_ugv_device_level)
            ).toString()

        // 关于云台
        requireView().findViewById<Switch>(ViewIds.cb_cannon_gimbal_yaw_swing_control).setChecked(
            option.yawSwing
        )

        requireView().findViewById<Switch>(ViewIds.cb_cannon_gimbal_pitch_swing).setChecked(
            option.pitchSwing
        )

        // Swing mode shows the range group and the swing title. A fixed yaw shows the value group
        // with an empty title.
        if (option.yawSwing) {
            requireView().findViewById<View>(ViewIds.vg_cannon_gimbal_yaw_value).visibility =
                View.GONE
            requireView().findViewById<View>(ViewIds.vg_cannon_gimbal_yaw_range).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.tv_cannon_gimbal_yaw_control_title)
                .text = ResUtils.getString(StringResources.r_ugv_device_horizontal_swing_control)
        } else {
            requireView().findViewById<View>(ViewIds.vg_cannon_gimbal_yaw_value).visibility =
                View.VISIBLE
            requireView().findViewById<View>(ViewIds.vg_cannon_gimbal_yaw_range).visibility =
                View.GONE

            requireView().findViewById<TextView>(ViewIds.tv_cannon_gimbal_yaw_control_title)
                .text = ""
        }

        // Pitch uses the same switch between groups, but the fixed mode also gets a title
        // (vertical location control) rather than an empty one.
        if (option.pitchSwing) {
            requireView().findViewById<View>(ViewIds.vg_cannon_gimbal_pitch_range).visibility =
                View.VISIBLE;
            requireView().findViewById<View>(ViewIds.vg_cannon_gimbal_pitch_value).visibility =
                View.GONE;
            requireView().findViewById<TextView>(ViewIds.tv_cannon_gimbal_pitch_control_title)
                .text = ResUtils.getString(StringResources.r_ugv_device_vertical_swing_control);
        } else {
            requireView().findViewById<View>(ViewIds.vg_cannon_gimbal_pitch_range).visibility =
                View.GONE;
            requireView().findViewById<View>(ViewIds.vg_cannon_gimbal_pitch_value).visibility =
                View.VISIBLE;
            requireView().findViewById<TextView>(ViewIds.tv_cannon_gimbal_pitch_control_title)
                .text = ResUtils.getString(
                    StringResources.r_ugv_device_vertical_location_control
                );
        }


        // The value and range texts both come from the stored yaw with no offset, for example 270
        // shows 270°.
        requireView().findViewById<TextView>(ViewIds.tv_cannon_gimbal_left_yaw_value).text =
            StringBuilder().append(option.leftStartYawAngle)
                .append('°').toString()
        requireView().findViewById<TextView>(ViewIds.tv_cannon_gimbal_right_yaw_value).text =
            StringBuilder().append(option.rightStartYawAngle)
                .append('°').toString()

        requireView().findViewById<TextView>(ViewIds.tv_cannon_gimbal_left_yaw_start_angle).text =
            StringBuilder().append(option.leftStartYawAngle)
                .append('°').toString()
        requireView().findViewById<TextView>(ViewIds.tv_cannon_gimbal_left_yaw_end_angle).text =
            StringBuilder().append(option.leftEndYawAngle)
                .append('°').toString()
        requireView().findViewById<TextView>(ViewIds.tv_cannon_gimbal_right_yaw_start_angle).text =
            StringBuilder().append(option.rightStartYawAngle)
                .append('°').toString()
        requireView().findViewById<TextView>(ViewIds.tv_cannon_gimbal_right_yaw_end_angle).text =
            StringBuilder().append(option.rightEndYawAngle)
                .append('°').toString()

        // Pitch texts are shifted down by 30 from the stored value. For example, a stored 0 shows
        // -30° and 180 shows 150°, while the pickers and commands keep the unshifted number.
        requireView().findViewById<TextView>(ViewIds.tv_cannon_gimbal_left_pitch_value).text =
            StringBuilder().append(option.leftStartPitchAngle - 30)
                .append('°').toString()
        requireView().findViewById<TextView>(ViewIds.tv_cannon_gimbal_right_pitch_value).text =
            StringBuilder().append(option.rightStartPitchAngle - 30)
                .append('°').toString()
        requireView().findViewById<TextView>(ViewIds.tv_cannon_gimbal_left_pitch_start).text =
            StringBuilder().append(option.leftStartPitchAngle - 30)
                .append('°').toString()
        requireView().findViewById<TextView>(ViewIds.tv_cannon_gimbal_left_pitch_end).text =
            StringBuilder().append(option.leftEndPitchAngle - 30)
                .append('°').toString()
        requireView().findViewById<TextView>(ViewIds.tv_cannon_gimbal_right_pitch_start).text =
            StringBuilder().append(
                option.rightStartPitchAngle - 30
            ).append('°').toString()
        requireView().findViewById<TextView>(ViewIds.tv_cannon_gimbal_right_pitch_end).text =
            StringBuilder().append(option.rightEndPitchAngle - 30)
                .append('°').toString()

    }

    /**
     * Called when a picker is grabbed. It stops the preview so its update listeners stop moving
     * the images, then restores the images from option.
     */
    private fun resetAndRefresh() {
        animatorSet.cancel()
        updateCannonRotation()
        updateCannonImages()
    }


    /**
     * 建立动画 让炮台摇摆起来
     *
     */
    private fun buildSweepAnimation() {
        //            前半是一个左右的 后半是一个上下的。

        //#=====左侧#==========
        val leftStartYaw = option.leftStartYawAngle
        // The channels are built in order: left yaw, right yaw, left pitch, right pitch. Any
        // channel whose start exceeds its end returns at once, before the old set is cancelled or
        // a new one started.
        val leftEndYaw = option.leftEndYawAngle
        if (leftStartYaw > leftEndYaw) return
        // The duration in ms is span / speed * 1000. For example, 0..270 at yawSpeed 30 gives
        // 9000, and a zero span gives 0.
        val duration1 =
            ((leftEndYaw - leftStartYaw).toDouble() / option.yawSpeed * 1000).toInt().toLong()
        val leftYawAnimator = ObjectAnimator.ofInt(leftStartYaw, leftEndYaw).also { oa ->
            oa.duration = duration1
            oa.repeatMode = ValueAnimator.REVERSE

            // A listener is attached only to a channel that actually moves; the update listener
            // below is attached in every case.
            if (duration1 > 0)
                oa.addListener(LeftYawListener(this))


            // Index 0 marks left yaw; the right yaw, left pitch and right pitch channels use 1, 2
            // and 3.
            oa.addUpdateListener(IndexedUpdateListener(0, this))
        }
        /// 右侧
        val rightStartYaw = option.rightStartYawAngle
        val rightEndYaw = option.rightEndYawAngle
        if (rightStartYaw > rightEndYaw) return
        val duration2 =
            ((rightEndYaw - rightStartYaw).toDouble() / option.yawSpeed * 1000).toInt().toLong()
        val rightYawAnimator = ObjectAnimator.ofInt(rightStartYaw, rightEndYaw).also { oa ->
            oa.repeatMode = ValueAnimator.REVERSE
            oa.duration = duration2

            if (duration2 > 0)
                oa.addListener((RightYawListener(this)))

            oa.addUpdateListener(IndexedUpdateListener(1, this))
        }

        val leftStartPitch = option.leftStartPitchAngle
        val leftEndPitch = option.leftEndPitchAngle
        if (leftStartPitch > leftEndPitch) return
        val duration3 =
            ((leftEndPitch - leftStartPitch).toDouble() / option.pitchSpeed * 1000).toInt().toLong()
        val leftPitchAnimator = ObjectAnimator.ofInt(leftStartPitch, leftEndPitch).also { oa ->
            oa.duration = duration3
            oa.repeatMode = ValueAnimator.REVERSE

            if (duration3 > 0)
                oa.addListener((LeftPitchListener(this)))

            oa.addUpdateListener(IndexedUpdateListener(2, this))
        }

        val rightStartPitch = option.rightStartPitchAngle
        val rightEndPitch = option.rightEndPitchAngle
        if (rightStartPitch > rightEndPitch) return
        val duration4 =
            ((rightEndPitch - rightStartPitch).toDouble() / option.pitchSpeed * 1000).toInt().toLong()
        val rightPitchAnimator = ObjectAnimator.ofInt(rightStartPitch, rightEndPitch).also { oa ->
            oa.duration = duration4
            oa.repeatMode = ValueAnimator.REVERSE

            if (duration4 > 0)
                oa.addListener((RightPitchListener(this)))

            oa.addUpdateListener(IndexedUpdateListener(3, this))
        }


        // 计算最大的时间长度来对齐和重复动画
        val maxDuration = Math.max(
            Math.max(duration3, duration4),
            Math.max(duration1, duration2)
        )

        // Each moving channel repeats (max / own duration, at least 1) × 3 times in REVERSE mode,
        // so the sweeps line up with the longest one. For example, with durations of 9000 and
        // 6000, the 9000 channel gets 3 repeats and the 6000 channel gets 1 × 3 = 3.
        if (duration3 > 0)
            leftPitchAnimator.repeatCount = Math.max((maxDuration / duration3).toInt(), 1) * 3
        if (duration4 > 0)
            rightPitchAnimator.repeatCount = Math.max((maxDuration / duration4).toInt(), 1) * 3
        if (duration1 > 0)
            leftYawAnimator.repeatCount = Math.max((maxDuration / duration1).toInt(), 1) * 3
        if (duration2 > 0)
            rightYawAnimator.repeatCount = Math.max((maxDuration / duration2).toInt(), 1) * 3

        // The old set is cancelled and a fresh AnimatorSet is created, because a set's play graph
        // cannot be cleared. Only the latest set stays referenced for resetAndRefresh and onPause.
        animatorSet.cancel()
        animatorSet = AnimatorSet()
        animatorSet.play(rightPitchAnimator).with(leftPitchAnimator).with(leftYawAnimator)
            .with(rightYawAnimator)

        // All four animators start together through play().with().
        animatorSet.start()
    }

    /**
     * The option is saved under the same key that onViewCreated and onResume load, so picker
     * changes survive a pause.
     */
    override fun onPause() {
        if (animatorSet.isRunning()) animatorSet.cancel()

        option.save(requireContext(), "r_ugv_task_cannon_gimbal_manual_test")

        // The poll must stop before the off command is sent. Otherwise its next pass could send
        // the manual config and mode 1 again.
        cannonTask?.cancel()

        // A one-off background task that turns spraying off. It is started before super.onPause,
        // and its callbacks check isAdded or use runIfAdded, because they may arrive after the
        // view is gone.
        LambdaSingleTask<Boolean> { t ->
            try {
                // A short pause comes before the send; sendLock then orders the send after any
                // poll pass still inside its send.
                Thread.sleep(10)

                val deviceHolderTask = deviceHolder.currentTask
                    ?: throw XAException(
                        0,
                        ResUtils.getString(StringResources.r_ugv_device_command_error)
                    )

                val cur = rugv.currentPoint

                // The command set is chosen from the hardwareVersion of the point found by
                // findPointByType(10). A version at or above Version.pack(2, 0, 0, 0) uses
                // cannonCommandV2, and a missing point counts as 0 and uses cannonCommand.
                val cannonTurnOn =
                    if ((rugv.deviceStatus.findPointByType(10)?.hardwareVersion
                            ?: 0L) >= Version.pack(2, 0, 0, 0)
                    ) {
                        CommandManager.instance.cannonCommandV2.setSprayMode(0)
                    } else {
                        CommandManager.instance.cannonCommand.setSprayMode(0)
                    }
                // This send is the only one here with an explicit timeout (500) and 5 retries,
                // unlike the poll's sends.
                synchronized(sendLock) {
                deviceHolderTask.newRequest(cannonTurnOn)
                    .target(cur)
                    .timeout(500)
                    .retries(5)
                    .build().execute()
                }

                Thread.sleep(50);
            } catch (e: Exception) {
                // A timeout is turned into an XAException with code 0, which reaches
                // onFailure and shows a toast. Other errors are printed and passed on to onError.
                if (e is CommandTimeoutException) {
                    throw XAException(
                        0,
                        ResUtils.getString(StringResources.r_ugv_device_command_overtime)
                    )
                }
                e.printStackTrace()
                throw e
            }
            // After a successful send, the task waits a second before reporting true to onSuccess.
            Thread.sleep(1000)
            return@LambdaSingleTask true
        }.onSuccess {
            // On success a long toast is shown, then the checkbox, its label and cannonOn are
            // reset to off. Finally updateControls redraws the texts.
            runIfAdded {
                kit.showLongToast(
                    ResUtils.getString(StringResources.r_ugv_device_sprayer_turn_off)
                )
                requireView().findViewById<CheckBox>(ViewIds.btn_cannon_turn_on_switch).run {
                    this.isChecked = false
                    text = ResUtils.getString(StringResources.r_ugv_device_turn_on)
                }

                cannonOn = false
                updateControls()
            }

        }.onError {
            // Skips everything once the fragment is detached. An XAException shows its message and
            // code in the toast, and any other error shows the generic command-error text.
            if (!isAdded) return@onError
            if (it is XAException) {
                kit.showShortToast(
                    it.message + " code" + it.code
                )
            } else {
                kit.showShortToast(
                    ResUtils.getString(StringResources.r_ugv_device_command_error)
                )
            }
            return@onError
        }.start()
        // The superclass pause runs after the background task has been started; it does not wait
        // for that task.
        super.onPause()
    }

    /**
     * The option is reloaded here as well, so values saved in onPause are shown again after a
     * resume.
     */
    override fun onResume() {

        option.load(requireContext(), "r_ugv_task_cannon_gimbal_manual_test")
        // The synchronous flags are forced back on after loading, whatever was stored.
        option.yawSynchronousControl = true

        option.pitchSynchronousControl = true

        updateControls()

        // Any leftover poll is cancelled before a new one replaces the reference.
        if (cannonTask?.isRunning() == true) {
            cannonTask?.cancel()
        }

        // Each pass sends the spray-off command while cannonOn is false. Once it is true, the pass
        // sends a manual config for both cannons and then spray mode 1, then sleeps about a
        // second.
        cannonTask = LambdaSingleTask<Boolean> { t ->
            while (t.isRunning()) {
                try {
                    // With no current session task the lambda returns false, which ends the loop;
                    // polling then stays stopped until the next onResume.
                    val deviceHolderTask = deviceHolder.currentTask
                        ?: return@LambdaSingleTask false

                    val cur = rugv.currentPoint

                    synchronized(sendLock) {
                    // Checked inside the lock, so a pass that gets the lock after onPause has
                    // cancelled the task returns without sending.
                    if (!t.isRunning()) return@LambdaSingleTask true
                    // While off, spray mode 0 is sent every pass, using the same hardware-version
                    // choice as in onPause.
                    if (!cannonOn) {
                        val cannonTurnOn =
                            if ((rugv.deviceStatus.findPointByType(10)?.hardwareVersion
                                    ?: 0L) >= Version.pack(2, 0, 0, 0)
                            ) {
                                CommandManager.instance.cannonCommandV2.setSprayMode(0)
                            } else {
                                CommandManager.instance.cannonCommand.setSprayMode(0)
                            }
                        deviceHolderTask.newRequest(cannonTurnOn)
                            .target(cur)
                            .build().execute()
                    } else {
                        // 启动模式

                        val options = CannonManualConfig()
                        // Sweep times in seconds are a full range divided by the speed, at least
                        // 0.5. For example, pitchSpeed 60 gives 3.0 and a PitchRate of 3000, while
                        // pitchSpeed 400 gives 0.45, which is raised to 0.5 (500).
                        val tt1 = Math.max(0.5, 180.0 / (option.pitchSpeed).toDouble())
                        val tt2 = Math.max(0.5, 270.0 / (option.yawSpeed).toDouble())

                        // configs[0] carries the left gimbal angles. Atomizer, fan and pump are
                        // all zero, so only the gimbal motion is configured. Angles are sent ×10,
                        // so 270 becomes 2700.
                        options.configs[0].apply {
                            this.Enable = 0x01
                            this.AtomizerSpeedLevel = 0
                            this.FanPercent = 0
                            this.PumpRate = 0

                            // 转为x10表达的角度范围
                            this.PitchStartAngle = option.leftStartPitchAngle * 10
                            this.PitchEndAngle = option.leftEndPitchAngle * 10
                            this.PitchRate = (tt1 * 1000).toInt()

                            this.YawStartAngle = option.leftStartYawAngle * 10
                            this.YawEndAngle = option.leftEndYawAngle * 10
                            this.YawRate = (tt2 * 1000).toInt()
                        }

                        // configs[1] carries the right gimbal angles with the same zeroed spray
                        // fields and the same rates as the left.
                        options.configs[1].apply {
                            this.Enable = 0x01
                            this.AtomizerSpeedLevel = 0
                            this.FanPercent = 0
                            this.PumpRate = 0

                            // 转为x10表达的角度范围
                            this.PitchStartAngle = option.rightStartPitchAngle * 10
                            this.PitchEndAngle = option.rightEndPitchAngle * 10
                            this.PitchRate = (tt1 * 1000).toInt()

                            this.YawStartAngle = option.rightStartYawAngle * 10
                            this.YawEndAngle = option.rightEndYawAngle * 10
                            this.YawRate = (tt2 * 1000).toInt()

                        }
                        // 设置控制参数
                        deviceHolderTask.newRequest(
                            CommandManager.instance.cannonCommand.setManualConfig(
                                options
                            )
                        )
                            .target(cur)
                            .build()
                            .execute()
                            .let {
                                // The manual config is always sent through cannonCommand. Only the
                                // following spray mode 1 is chosen between the V2 and older
                                // command sets by hardware version.
                                val cannonTurnOn =
                                    if ((rugv.deviceStatus.findPointByType(10)?.hardwareVersion
                                            ?: 0L) >= Version.pack(2, 0, 0, 0)
                                    ) {
                                        CommandManager.instance.cannonCommandV2.setSprayMode(1)
                                    } else {
                                        CommandManager.instance.cannonCommand.setSprayMode(1)
                                    }

                                deviceHolderTask.newRequest(cannonTurnOn)
                                    .target(cur)
                                    .build().execute()
                            }
                    }
                    }

                    // This sleep sets the resend interval, so the device keeps receiving the
                    // current config or off command about once a second.
                    Thread.sleep(1000)
                } catch (e: Exception) {
                    // Errors inside a pass, including command timeouts, are only printed. The loop
                    // keeps running and tries again on the next pass.
                    e.printStackTrace()
                }
            }
            return@LambdaSingleTask true
        }
        cannonTask?.start()

        super.onResume()
    }
}
