/*
 * Edits the gimbal settings of a two-cannon unit held in cannonOption and previews them on two
 * cannon images. Each picker and switch writes straight into cannonOption and copies the value to
 * the other side when the matching synchronous flag is set. It then calls updateCannonUi to redraw
 * the switches, the visible groups and the degree labels. The preview turns each image by its yaw
 * around yawCenter, picks a frame by pitch, and loops a sweep through the shared animatorSet,
 * which resetCannonView cancels and startCannonAnimator rebuilds. onResume sends spray mode 1 to
 * the device, onPause sends spray mode 0 and then dismisses, and onDismiss stores the option again
 * once it has a config name.
 */
package com.ralranix.agri.operation.ugv.r.mission.route.build.option

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.info.version.Version
import app.contract.Messenger
import app.navigation.AppMessenger
import app.registry.ModuleRegistry
import app.resources2.R
import app.talvevex.RugvDevice
import app.task.LambdaSingleTask
import app.ui.dialog.BaseSizedDialog
import app.ui.dialog.InputDialog
import com.xa.kit.widget.item.ButtonSaoItem
import com.ralranix.agri.common.exception.XAException
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.operation.session.exception.CommandTimeoutException
import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.ugv.r.common.widget.CircleRangePicker
import com.ralranix.agri.operation.ugv.r.common.widget.CircleValuePicker
import com.ralranix.agri.operation.ugv.r.common.widget.RectRangePicker
import com.ralranix.agri.operation.ugv.r.common.widget.RectValuePicker
import com.ralranix.agri.operation.ugv.r.mission.route.build.CannonOption
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class CannonGimbalOptionDialog : BaseSizedDialog() {
    /**
     * The option edited in place; every listener writes into this one object, and the save dialog
     * and onDismiss store it. It is lateinit and read at once in onViewCreated, so it must be
     * assigned before the view is created.
     */
    lateinit var cannonOption: CannonOption
    /**
     * Device whose currentPoint is the target of each spray-mode command and whose status decides
     * between the two command sets; it is lateinit and first read in onResume.
     */
    lateinit var rugv: RugvDevice
    /**
     * onCreate always replaces it with an AppMessenger built from the dialog's context, so a value
     * assigned before onCreate does not survive.
     */
    lateinit var kit: Messenger
    /**
     * Source of currentTask, the session every spray-mode request is built from; when it has none,
     * the command tasks return false without sending anything.
     */
    internal val dataProvider = ModuleRegistry.getSessionManager()
    /**
     * Yaw angle that is drawn with no rotation: the left image turns by yaw minus 90 and the right
     * image by 90 minus yaw, so the sides mirror each other. Example: yaw 120 turns the left image
     * by +30 and the right image by -30.
     */
    private var yawCenter = 90
    /**
     * Twelve pitch frames for the left cannon, indexed by getLeftCannonImage: frame i is chosen
     * for pitch 14*i to 14*i+13, and the last frame also covers every pitch from 154 up to 180.
     */
    private val leftCannonImgList = arrayListOf(
            R.drawable.r_ugv_left_cannon_1,
            R.drawable.r_ugv_ugv_left_cannon_2,
            R.drawable.r_ugv_left_cannon_3,
            R.drawable.r_ugv_left_cannon_4,
            R.drawable.r_ugv_left_cannon_5,
            R.drawable.r_ugv_left_cannon_6,
            R.drawable.r_ugv_left_cannon_7,
            R.drawable.r_ugv_left_cannon_8,
            R.drawable.r_ugv_left_cannon_9,
            R.drawable.r_ugv_left_cannon_10,
            R.drawable.r_ugv_left_cannon_11,
            R.drawable.r_ugv_left_cannon_12)

    /**
     * Right-side frames, looked up by getRightCannonImage with the same 14-degree steps and
     * clamping as the left list.
     */
    private val rightCannonImgList = arrayListOf(
            R.drawable.r_ugv_right_cannon_1,
            R.drawable.r_ugv_right_cannon_2,
            R.drawable.r_ugv_right_cannon_3,
            R.drawable.r_ugv_right_cannon_4,
            R.drawable.r_ugv_right_cannon_5,
            R.drawable.r_ugv_right_cannon_6,
            R.drawable.r_ugv_right_cannon_7,
            R.drawable.r_ugv_right_cannon_8,
            R.drawable.r_ugv_right_cannon_9,
            R.drawable.r_ugv_right_cannon_10,
            R.drawable.r_ugv_right_cannon_11,
            R.drawable.r_ugv_right_cannon_12)

    /**
     * The running sweep preview; startCannonAnimator stores a new set here each time it starts
     * one, and resetCannonView cancels whatever set is stored.
     */
    private var animatorSet = AnimatorSet()
    /**
     * The spray-mode-1 command task from onResume, kept so that a later onResume can cancel it
     * while it still runs and onPause can cancel it.
     */
    private var task: SingleTask<*>? = null
    /** The resend loop (StartCannonAction) from onResume: the sweep while the cannon is turned on, off otherwise. */
    private var cannonTask: SingleTask<*>? = null
    /**
     * Internal, like sprayEnabled, dataProvider and updateCannonUi, so the listener classes that
     * are constructed with this dialog can reach it.
     */
    internal var isReady = false
    /**
     * Within this class it is written only by the spray switch listener in onViewCreated; no
     * command is sent when it changes.
     */
    internal var sprayEnabled = false
    /**
     * Called from onDismiss before the option is stored again; it may stay null, in which case
     * nothing is notified.
     */
    var onDismissListener: DismissListener? = null

    /** The view of the given id, as the dialog's click and callback classes read it. */
    fun <T : View> findViewById(id: Int): T = requireView().findViewById(id)

    /**
     * Clamps pitch to 0..180, divides by 14 with integer division, then clamps the index into the
     * list. Example: pitch 100 gives 100 / 14 = 7, the eighth frame; 180 gives 12, clamped to 11;
     * a negative pitch gives 0.
     */
    private fun getLeftCannonImage(pitch: Int): Int {
        return leftCannonImgList[max(min(max(min(pitch, 180), 0) / 14, leftCannonImgList.size - 1), 0)]
    }

    /**
     * Same clamping and 14-degree step as getLeftCannonImage, applied to the right-side frames.
     */
    private fun getRightCannonImage(pitch: Int): Int {
        return rightCannonImgList[max(min(max(min(pitch, 180), 0) / 14, rightCannonImgList.size - 1), 0)]
    }

    /**
     * Builds the messenger from the dialog's context, switches to full screen and selects the
     * layout whose views onViewCreated looks up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        kit = AppMessenger(requireContext())
        setFullScreen()
        layoutId = R.layout.rugv_dialog_cannon_gimbal_option
    }

    /**
     * The pickers are filled from cannonOption before any listener is attached, so those first
     * setValue and setRange calls cannot reach a listener and write back into the option. The
     * speed radio groups below follow the same order: check first, listen afterwards.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The dosage section is hidden every time the dialog is built.
        view.findViewById<LinearLayout>(R.id.vg_option_cannon_dosage).isVisible = false
        view.findViewById<ImageView>(R.id.btn_back).setOnClickListener {
            dismiss()
        }

        // Value pickers show the start angles; in fixed-position mode start and end are kept
        // equal, so the start angle is the position itself.
        view.findViewById<CircleValuePicker>(R.id.cvp_cannon_gimbal_left_yaw_value).setValue(cannonOption.leftStartYawAngle)
        view.findViewById<CircleValuePicker>(R.id.cvp_cannon_gimbal_right_yaw_value).setValue(cannonOption.rightStartYawAngle)
        view.findViewById<CircleRangePicker>(R.id.crp_cannon_gimbal_left_yaw_range).setRange(cannonOption.leftStartYawAngle, cannonOption.leftEndYawAngle)
        view.findViewById<CircleRangePicker>(R.id.crp_cannon_gimbal_right_yaw_range).setRange(cannonOption.rightStartYawAngle, cannonOption.rightEndYawAngle)

        view.findViewById<RectValuePicker>(R.id.rvp_cannon_gimbal_left_pitch_value).setValueAndRefresh(cannonOption.leftStartPitchAngle)
        view.findViewById<RectValuePicker>(R.id.rvp_cannon_gimbal_right_pitch_value).setValueAndRefresh(cannonOption.rightStartPitchAngle)
        // Range pickers show start and end as stored; only the swing mode makes their group
        // visible, through updateCannonUi.
        view.findViewById<RectRangePicker>(R.id.rrp_cannon_gimbal_left_pitch_range).setRange(cannonOption.leftStartPitchAngle, cannonOption.leftEndPitchAngle)
        view.findViewById<RectRangePicker>(R.id.rrp_cannon_gimbal_right_pitch_range).setRange(cannonOption.rightStartPitchAngle, cannonOption.rightEndPitchAngle)
        // Brings switches, visible groups and labels in line with cannonOption before any user
        // input arrives.
        updateCannonUi()

        // The yaw switches share ClickListener and differ only in the integer code passed along
        // with this dialog; updateCannonUi later rewrites each switch's checked state from
        // cannonOption.
        view.findViewById<Switch>(R.id.cb_cannon_gimbal_yaw_synchronous_control).setOnClickListener(ClickListener(3, this))
        view.findViewById<Switch>(R.id.cb_cannon_gimbal_yaw_symmetry_control).setOnClickListener(ClickListener(4, this))
        view.findViewById<Switch>(R.id.cb_cannon_gimbal_yaw_swing_control).setOnClickListener(ClickListener(5, this))

        // Fixed-position yaw for the left cannon: a drag stops the preview, each value moves both
        // ends of the range to the same angle, and letting go starts a new preview.
        view.findViewById<CircleValuePicker>(R.id.cvp_cannon_gimbal_left_yaw_value).setOnValueChangeListener(object : CircleValuePicker.ValueChangeListener {
            override fun onStartTracking() {
                resetCannonView(this@CannonGimbalOptionDialog)
            }

            override fun onStopTracking() {
                startCannonAnimator(this@CannonGimbalOptionDialog, cannonOption)
            }

            override fun onValueChanged(value: Int) {
                // Start and end are set together, so this side's yaw range has zero width and
                // startCannonAnimator gives its yaw animator a zero duration.
                cannonOption.leftEndYawAngle = value
                cannonOption.leftStartYawAngle = value
                // With synchronous yaw the right side takes the same angle, both in its picker and
                // in cannonOption.
                if (cannonOption.yawSynchronousControl) {
                    requireView().findViewById<CircleValuePicker>(R.id.cvp_cannon_gimbal_right_yaw_value).setValue(value)
                    cannonOption.rightEndYawAngle = value
                    cannonOption.rightStartYawAngle = value
                }
                updateCannonUi()
                // Turns the images at once, because the preview was cancelled in onStartTracking
                // and does not move them again until tracking stops.
                updateCannonRotation()
            }

        })

        // Right-side counterpart of the listener above; with synchronous yaw it copies the value
        // to the left picker and the left fields.
        view.findViewById<CircleValuePicker>(R.id.cvp_cannon_gimbal_right_yaw_value).setOnValueChangeListener(object : CircleValuePicker.ValueChangeListener {
            override fun onStartTracking() {
                resetCannonView(this@CannonGimbalOptionDialog)
            }

            override fun onStopTracking() {
                startCannonAnimator(this@CannonGimbalOptionDialog, cannonOption)
            }

            override fun onValueChanged(value: Int) {
                cannonOption.rightEndYawAngle = value
                cannonOption.rightStartYawAngle = value
                if (cannonOption.yawSynchronousControl) {
                    requireView().findViewById<CircleValuePicker>(R.id.cvp_cannon_gimbal_left_yaw_value).setValue(value)
                    cannonOption.leftEndYawAngle = value
                    cannonOption.leftStartYawAngle = value
                }
                updateCannonUi()
                updateCannonRotation()
            }
        })

        // Swing range for the left yaw: only onRangeChanged writes the option, while the
        // single-end callbacks are left empty.
        view.findViewById<CircleRangePicker>(R.id.crp_cannon_gimbal_left_yaw_range).setOnValueChangeListener(object : CircleRangePicker.OnValueChangeListener {
            override fun onRangeStartChanged(start: Int) {
            }

            override fun onRangeEndChanged(end: Int) {
            }

            override fun onTouchStart() {
                resetCannonView(this@CannonGimbalOptionDialog)
            }

            override fun onTouchEnd() {
                startCannonAnimator(this@CannonGimbalOptionDialog, cannonOption)
            }

            // Start and end are stored exactly as the picker gives them; startCannonAnimator
            // starts no preview at all while the left start is larger than the left end.
            override fun onRangeChanged(start: Int, end: Int) {
                cannonOption.leftStartYawAngle = start
                cannonOption.leftEndYawAngle = end

                // Synchronous yaw copies the whole range to the right picker and to the right
                // fields.
                if (cannonOption.yawSynchronousControl) {
                    requireView().findViewById<CircleRangePicker>(R.id.crp_cannon_gimbal_right_yaw_range).setRange(start, end)
                    cannonOption.rightStartYawAngle = start
                    cannonOption.rightEndYawAngle = end
                }
                updateCannonUi()
            }

        })

        view.findViewById<CircleRangePicker>(R.id.crp_cannon_gimbal_right_yaw_range).setOnValueChangeListener(object : CircleRangePicker.OnValueChangeListener {
            override fun onRangeStartChanged(start: Int) {}
            override fun onRangeEndChanged(end: Int) {}
            override fun onTouchStart() {
                resetCannonView(this@CannonGimbalOptionDialog)
            }

            override fun onTouchEnd() {
                startCannonAnimator(this@CannonGimbalOptionDialog, cannonOption)
            }

            // Besides updating the option, this listener also cancels and restarts the preview on
            // every range change, not only when the touch ends.
            override fun onRangeChanged(start: Int, end: Int) {
                cannonOption.rightStartYawAngle = start
                cannonOption.rightEndYawAngle = end
                if (cannonOption.yawSynchronousControl) {
                    requireView().findViewById<CircleRangePicker>(R.id.crp_cannon_gimbal_left_yaw_range).setRange(start, end)
                    cannonOption.leftEndYawAngle = end
                    cannonOption.leftStartYawAngle = start

                }
                updateCannonUi()
                resetCannonView(this@CannonGimbalOptionDialog)
                startCannonAnimator(this@CannonGimbalOptionDialog, cannonOption)
            }
        })


        // The pitch switches use the same ClickListener, each with its own code, and
        // updateCannonUi rewrites their checked state.
        view.findViewById<Switch>(R.id.cb_cannon_gimbal_pitch_synchronous_control).setOnClickListener(ClickListener(6, this))

        view.findViewById<Switch>(R.id.cb_cannon_gimbal_pitch_symmetry_control).setOnClickListener(ClickListener(0, this))

        view.findViewById<Switch>(R.id.cb_cannon_gimbal_pitch_swing).setOnClickListener(ClickListener(1, this))
        // Fixed-position pitch for the left cannon: the value becomes both start and end and is
        // copied to the right side under synchronous pitch. This picker has no tracking callbacks,
        // so the frame and a new preview are set on every change.
        view.findViewById<RectValuePicker>(R.id.rvp_cannon_gimbal_left_pitch_value).setRangePickerChangeListener {
            cannonOption.leftStartPitchAngle = it
            cannonOption.leftEndPitchAngle = it
            if (cannonOption.pitchSynchronousControl) {
                view.findViewById<RectValuePicker>(R.id.rvp_cannon_gimbal_right_pitch_value).setValueAndRefresh(it)
                cannonOption.rightStartPitchAngle = it
                cannonOption.rightEndPitchAngle = it
            }
            updateCannonUi()
            updateCannonImages()
            // A new preview is started on each change; with start equal to end the pitch animators
            // get zero duration.
            startCannonAnimator(this@CannonGimbalOptionDialog, cannonOption)
        }

        // Right-side counterpart of the left pitch value listener, copying to the left side under
        // synchronous pitch.
        view.findViewById<RectValuePicker>(R.id.rvp_cannon_gimbal_right_pitch_value).setRangePickerChangeListener {
            cannonOption.rightStartPitchAngle = it
            cannonOption.rightEndPitchAngle = it
            if (cannonOption.pitchSynchronousControl) {
                view.findViewById<RectValuePicker>(R.id.rvp_cannon_gimbal_left_pitch_value).setValueAndRefresh(it)
                cannonOption.leftStartPitchAngle = it
                cannonOption.leftEndPitchAngle = it
            }
            updateCannonUi()
            updateCannonImages()
            startCannonAnimator(this@CannonGimbalOptionDialog, cannonOption)
        }

        // Swing range for the left pitch; the picker's start and end index are stored directly as
        // pitch angles, which the labels then show minus 30.
        view.findViewById<RectRangePicker>(R.id.rrp_cannon_gimbal_left_pitch_range).setOnValueChangeListener(object : RectRangePicker.RangeListener {
            override fun onRangeGrabbed() {
                resetCannonView(this@CannonGimbalOptionDialog)
            }

            override fun onRangeReleased() {
                startCannonAnimator(this@CannonGimbalOptionDialog, cannonOption)
            }

            override fun onRangeChanged(startIndex: Int, endIndex: Int) {
                cannonOption.leftStartPitchAngle = startIndex
                cannonOption.leftEndPitchAngle = endIndex

                // Synchronous pitch copies the range into the right fields and moves the right
                // picker to match.
                if (cannonOption.pitchSynchronousControl) {
                    cannonOption.rightStartPitchAngle = startIndex
                    cannonOption.rightEndPitchAngle = endIndex
                    view.findViewById<RectRangePicker>(R.id.rrp_cannon_gimbal_right_pitch_range).setRange(startIndex, endIndex)
                }
                updateCannonUi()
                updateCannonImages()
            }

        })

        // Right-side counterpart of the left pitch range listener.
        view.findViewById<RectRangePicker>(R.id.rrp_cannon_gimbal_right_pitch_range).setOnValueChangeListener(object : RectRangePicker.RangeListener {
            override fun onRangeGrabbed() {
                resetCannonView(this@CannonGimbalOptionDialog)
            }

            override fun onRangeReleased() {
                startCannonAnimator(this@CannonGimbalOptionDialog, cannonOption)
            }

            override fun onRangeChanged(startIndex: Int, endIndex: Int) {
                cannonOption.rightStartPitchAngle = startIndex
                cannonOption.rightEndPitchAngle = endIndex

                if (cannonOption.pitchSynchronousControl) {
                    cannonOption.leftStartPitchAngle = startIndex
                    cannonOption.leftEndPitchAngle = endIndex
                    view.findViewById<RectRangePicker>(R.id.rrp_cannon_gimbal_left_pitch_range).setRange(startIndex, endIndex)
                }
                updateCannonUi()
                updateCannonImages()
            }

        })


        // Checks the button matching the stored yaw speed before the change listener exists, so
        // this does not run it; a speed other than 135, 180, 270 or 540 leaves no button checked.
        when (cannonOption.yawSpeed) {
            135 -> {
                view.findViewById<RadioGroup>(R.id.rg_cannon_gimbal_yaw_speed).check(R.id.rb_cannon_gimbal_yaw_speed_1)
            }
            180 -> {
                view.findViewById<RadioGroup>(R.id.rg_cannon_gimbal_yaw_speed).check(R.id.rb_cannon_gimbal_yaw_speed_2)
            }
            270 -> {
                view.findViewById<RadioGroup>(R.id.rg_cannon_gimbal_yaw_speed).check(R.id.rb_cannon_gimbal_yaw_speed_3)
            }
            540 -> {
                view.findViewById<RadioGroup>(R.id.rg_cannon_gimbal_yaw_speed).check(R.id.rb_cannon_gimbal_yaw_speed_4)
            }
        }

        // Maps each button back to its speed, then redraws and restarts the preview so the sweep
        // durations use the new speed. An unknown id leaves yawSpeed unchanged but still redraws
        // and restarts.
        view.findViewById<RadioGroup>(R.id.rg_cannon_gimbal_yaw_speed).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_cannon_gimbal_yaw_speed_1 -> {
                    cannonOption.yawSpeed = 135
                }
                R.id.rb_cannon_gimbal_yaw_speed_2 -> {
                    cannonOption.yawSpeed = 180
                }
                R.id.rb_cannon_gimbal_yaw_speed_3 -> {
                    cannonOption.yawSpeed = 270
                }
                R.id.rb_cannon_gimbal_yaw_speed_4 -> {
                    cannonOption.yawSpeed = 540
                }
            }
            updateCannonUi()
            // Inside this lambda, this still refers to the dialog, which is what resetCannonView
            // receives.
            resetCannonView(this)
            startCannonAnimator(this@CannonGimbalOptionDialog, cannonOption)
        }

        // Same pattern for pitch speed, with the four values 90, 120, 180 and 360 mapped to the
        // four buttons.
        when (cannonOption.pitchSpeed) {
            90 -> {
                view.findViewById<RadioGroup>(R.id.rg_cannon_gimbal_pitch_speed).check(R.id.rb_cannon_gimbal_pitch_speed_1)
            }

            120 -> {
                view.findViewById<RadioGroup>(R.id.rg_cannon_gimbal_pitch_speed).check(R.id.rb_cannon_gimbal_pitch_speed_2)
            }

            180 -> {
                view.findViewById<RadioGroup>(R.id.rg_cannon_gimbal_pitch_speed).check(R.id.rb_cannon_gimbal_pitch_speed_3)
            }

            360 -> {
                view.findViewById<RadioGroup>(R.id.rg_cannon_gimbal_pitch_speed).check(R.id.rb_cannon_gimbal_pitch_speed_4)
            }
        }

        // Pitch counterpart of the yaw speed listener: it stores the speed, redraws and restarts
        // the preview.
        view.findViewById<RadioGroup>(R.id.rg_cannon_gimbal_pitch_speed).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_cannon_gimbal_pitch_speed_1 -> {
                    cannonOption.pitchSpeed = 90
                }
                R.id.rb_cannon_gimbal_pitch_speed_2 -> {
                    cannonOption.pitchSpeed = 120
                }
                R.id.rb_cannon_gimbal_pitch_speed_3 -> {
                    cannonOption.pitchSpeed = 180
                }
                R.id.rb_cannon_gimbal_pitch_speed_4 -> {
                    cannonOption.pitchSpeed = 360
                }
            }
            updateCannonUi()
            resetCannonView(this)
            startCannonAnimator(this@CannonGimbalOptionDialog, cannonOption)
        }

        // isReady changes only through clicks (turning on after the safety prompt), so it stays
        // false until the user taps it.
        val turnOnBtn = view.findViewById<CheckBox>(R.id.btn_cannon_turn_on_switch)
        turnOnBtn.text = getString(R.string.r_ugv_device_turn_on)
        // The turn-on click is handled by CannonSwitchClickListener, which is constructed with
        // this dialog.
        view.findViewById<CheckBox>(R.id.btn_cannon_turn_on_switch).setOnClickListener(CannonSwitchClickListener(this))


        // Only records the switch state in sprayEnabled; this listener sends nothing to the
        // device.
        view.findViewById<Switch>(R.id.sw_cannon_gimbal_spray_enable).setOnCheckedChangeListener { buttonView, isChecked ->
            sprayEnabled = isChecked
        }

        // Runs the stored-configuration check once when the view is built; the save button is
        // enabled only after that check succeeds.
        updateSaveButtonUi()


        // Asks for a name and saves cannonOption under it in the background. The name is written
        // into configName first, so from then on onDismiss also stores the option through
        // UpdateCannonConfigTask.
        view.findViewById<ButtonSaoItem>(R.id.btn_cannon_gimbal_manual_check_save).setClickAction {
            InputDialog().apply {
                setHint(this@CannonGimbalOptionDialog.getString(R.string.r_ugv_mission_input_config_name))
                setTitle(this@CannonGimbalOptionDialog.getString(R.string.r_ugv_mission_save_config))
                confirmListener = object : InputDialog.OnConfirmListener {
                    override fun onConfirm(name: String) {
                        // c refers to the same object as cannonOption, not a copy, so edits made
                        // after the save still reach it.
                        val c: CannonOption = cannonOption
                        LambdaSingleTask {
                            c.configName = name
                            SaveCannonConfigAction(c, name).invoke(it)
                        }.apply {
                            // After saving, the save button state is refreshed from the stored
                            // configurations again.
                            onSuccess {
                                updateSaveButtonUi()
                            }
                            start()
                        }
                    }
                }
            }.show(parentFragmentManager, "")
        }
        // Sets the initial rotation and frames; no sweep is started here, only after a picker,
        // switch listener or speed change calls startCannonAnimator.
        updateCannonRotation()
        updateCannonImages()
    }

    /**
     * This enables the save button only after a background task finishes. Its success callback
     * does nothing once the view no longer exists.
     */
    private fun updateSaveButtonUi() {
        LambdaSingleTask(LoadSaveButtonSwingConfigs).apply {
            onSuccess {
                if (view != null) {
                    requireView().findViewById<ButtonSaoItem>(R.id.btn_cannon_gimbal_manual_check_save).isEnabled = true
                    UpdateSaveButtonUi(this@CannonGimbalOptionDialog)(it)
                }
            }
            start()
        }
    }

    /**
     * Shows each side's start yaw, mirrored around yawCenter. It returns early when the fragment
     * is not added, so animator end callbacks that arrive later do nothing.
     */
    private fun updateCannonRotation() {
        if (!isAdded) {
            return
        }
        val leftView = requireView().findViewById<ImageView>(R.id.img_left_cannon)
        leftView.rotation = (cannonOption.leftStartYawAngle - yawCenter).toFloat()
        val rightView = requireView().findViewById<ImageView>(R.id.img_right_cannon)
        rightView.rotation = (yawCenter - cannonOption.rightStartYawAngle).toFloat()
    }

    /**
     * Shows the frame for each side's start pitch, with the same early return as
     * updateCannonRotation.
     */
    private fun updateCannonImages() {
        if (!isAdded) {
            return
        }
        val leftView = requireView().findViewById<ImageView>(R.id.img_left_cannon)
        leftView.setImageResource(getLeftCannonImage(cannonOption.leftStartPitchAngle))
        val rightView = requireView().findViewById<ImageView>(R.id.img_right_cannon)
        rightView.setImageResource(getRightCannonImage(cannonOption.rightStartPitchAngle))
    }

    /**
     * Redraws every switch, mode group and label from cannonOption. Unlike the two methods above
     * it has no isAdded check, so it needs the view to exist, as requireView throws otherwise.
     */
    internal fun updateCannonUi() {
        val cbLeftSync = requireView().findViewById<Switch>(R.id.cb_cannon_gimbal_yaw_synchronous_control)
        cbLeftSync.isChecked = cannonOption.yawSynchronousControl
        val cbYawSymmetryControl = requireView().findViewById<Switch>(R.id.cb_cannon_gimbal_yaw_symmetry_control)
        cbYawSymmetryControl.isChecked = cannonOption.yawSymmetry

        val cbLeftYawSwing = requireView().findViewById<Switch>(R.id.cb_cannon_gimbal_yaw_swing_control)
        cbLeftYawSwing.isChecked = cannonOption.yawSwing
        val cbYawSynchronousControl = requireView().findViewById<Switch>(R.id.cb_cannon_gimbal_pitch_synchronous_control)
        cbYawSynchronousControl.isChecked = cannonOption.pitchSynchronousControl

        val cbYawSymmetryControl2 = requireView().findViewById<Switch>(R.id.cb_cannon_gimbal_pitch_symmetry_control)
        cbYawSymmetryControl2.isChecked = cannonOption.pitchSymmetry


        val cbYawSwingOn = requireView().findViewById<Switch>(R.id.cb_cannon_gimbal_pitch_swing)
        cbYawSwingOn.isChecked = cannonOption.pitchSwing

        // Swing mode shows the range pickers, the speed label and the speed choice; fixed mode
        // shows the value picker, clears the speed label and hides the radio group.
        if (cannonOption.yawSwing) {
            requireView().findViewById<ConstraintLayout>(R.id.vg_cannon_gimbal_yaw_value).isVisible = false
            requireView().findViewById<ConstraintLayout>(R.id.vg_cannon_gimbal_yaw_range).isVisible = true
            requireView().apply {
                val titleView = findViewById<TextView>(R.id.tv_cannon_manual_check_yaw_control_title)
                titleView.text = getString(R.string.r_ugv_device_horizontal_swing_control)
                val logValue2 = findViewById<TextView>(R.id.tv_cannon_gimbal_yaw_speed)
                // Speed names follow the same four values as the radio buttons; any other value
                // shows an empty label.
                logValue2.text = when (cannonOption.yawSpeed) {
                    135 -> {
                        getString(R.string.r_ugv_speed_low)
                    }
                    180 -> {
                        getString(R.string.r_ugv_speed_middle)
                    }
                    270 -> {
                        getString(R.string.r_ugv_speed_quick)
                    }
                    540 -> {
                        getString(R.string.r_ugv_speed_more_quick)
                    }
                    else -> {
                        ""
                    }
                }
                val logValue3 = findViewById<RadioGroup>(R.id.rg_cannon_gimbal_yaw_speed)
                logValue3.isVisible = true
            }

        } else {
            requireView().findViewById<ConstraintLayout>(R.id.vg_cannon_gimbal_yaw_value).isVisible = true
            requireView().findViewById<ConstraintLayout>(R.id.vg_cannon_gimbal_yaw_range).isVisible = false
            requireView().apply {

                val titleView = findViewById<TextView>(R.id.tv_cannon_manual_check_yaw_control_title)
                titleView.text = getString(R.string.r_ugv_device_horizontal_location_control)
                val logValue2 = findViewById<TextView>(R.id.tv_cannon_gimbal_yaw_speed)
                logValue2.text = ""
                val logValue3 = findViewById<RadioGroup>(R.id.rg_cannon_gimbal_yaw_speed)
                logValue3.isVisible = false
            }

        }

        // Same switch between range and value groups for pitch, with its own speed scale of 90,
        // 120, 180 and 360.
        if (cannonOption.pitchSwing) {
            requireView().findViewById<ConstraintLayout>(R.id.vg_cannon_gimbal_pitch_range).isVisible = true
            requireView().findViewById<ConstraintLayout>(R.id.vg_cannon_gimbal_pitch_value).isVisible = false
            requireView().apply {
                val titleView = findViewById<TextView>(R.id.tv_cannon_manual_check_pitch_control_title)
                titleView.text = getString(R.string.r_ugv_device_vertical_swing_control)
                val logValue2 = findViewById<TextView>(R.id.tv_cannon_gimbal_pitch_speed)
                logValue2.text = when (cannonOption.pitchSpeed) {
                    90 -> {
                        getString(R.string.r_ugv_speed_low)
                    }
                    120 -> {
                        getString(R.string.r_ugv_speed_middle)
                    }
                    180 -> {
                        getString(R.string.r_ugv_speed_quick)
                    }
                    360 -> {
                        getString(R.string.r_ugv_speed_more_quick)
                    }
                    else -> {
                        ""
                    }
                }

                val logValue3 = findViewById<RadioGroup>(R.id.rg_cannon_gimbal_pitch_speed)
                logValue3.isVisible = true
            }

        } else {
            requireView().findViewById<ConstraintLayout>(R.id.vg_cannon_gimbal_pitch_range).isVisible = false
            requireView().findViewById<ConstraintLayout>(R.id.vg_cannon_gimbal_pitch_value).isVisible = true
            requireView().apply {
                val titleView = findViewById<TextView>(R.id.tv_cannon_manual_check_pitch_control_title)
                titleView.text = getString(R.string.r_ugv_device_vertical_location_control)
                val logValue2 = findViewById<TextView>(R.id.tv_cannon_gimbal_pitch_speed)
                logValue2.text = ""

                val logValue3 = findViewById<RadioGroup>(R.id.rg_cannon_gimbal_pitch_speed)
                logValue3.isVisible = false
            }

        }
        // Yaw labels show the stored angles unchanged.
        requireView().findViewById<TextView>(R.id.tv_cannon_gimbal_left_yaw_value).text = "${cannonOption.leftStartYawAngle}°"
        requireView().findViewById<TextView>(R.id.tv_cannon_gimbal_right_yaw_value).text = "${cannonOption.rightStartYawAngle}°"
        requireView().findViewById<TextView>(R.id.tv_cannon_gimbal_left_yaw_start_angle).text = "${cannonOption.leftStartYawAngle}°"
        requireView().findViewById<TextView>(R.id.tv_cannon_gimbal_left_yaw_end_angle).text = "${cannonOption.leftEndYawAngle}°"
        requireView().findViewById<TextView>(R.id.tv_cannon_gimbal_right_yaw_start_angle).text = "${cannonOption.rightStartYawAngle}°"
        requireView().findViewById<TextView>(R.id.tv_cannon_gimbal_right_yaw_end_angle).text = "${cannonOption.rightEndYawAngle}°"

        // Pitch labels are shifted by 30: a stored pitch of 30 reads 0°, 120 reads 90°, and 0
        // reads -30°.
        requireView().findViewById<TextView>(R.id.tv_cannon_gimbal_left_pitch_value).text = "${cannonOption.leftStartPitchAngle - 30}°"
        requireView().findViewById<TextView>(R.id.tv_cannon_gimbal_right_pitch_value).text = "${cannonOption.rightStartPitchAngle - 30}°"
        requireView().findViewById<TextView>(R.id.tv_cannon_gimbal_left_pitch_start).text = "${cannonOption.leftStartPitchAngle - 30}°"
        requireView().findViewById<TextView>(R.id.tv_cannon_gimbal_left_pitch_end).text = "${cannonOption.leftEndPitchAngle - 30}°"
        requireView().findViewById<TextView>(R.id.tv_cannon_gimbal_right_pitch_start).text = "${cannonOption.rightStartPitchAngle - 30}°"
        requireView().findViewById<TextView>(R.id.tv_cannon_gimbal_right_pitch_end).text = "${cannonOption.rightEndPitchAngle - 30}°"
    }

    /**
     * Each time the dialog returns to the front it starts a new spray-mode-1 command task and a
     * new resend loop.
     */
    override fun onResume() {
        super.onResume()
        // An earlier command task that is still running is cancelled before a new one is stored in
        // task.
        task?.apply {
            if (isRunning()) {
                cancel()
            }
        }
        val startTask = LambdaSingleTask {
            // Without a current session the task ends with false and nothing is sent.
            val s = dataProvider.currentTask ?: return@LambdaSingleTask false
            val point = rugv.currentPoint
            // Takes the hardware version of the status point found by type 10; when that point is
            // missing the version is 0, which selects the older command set.
            val hwVer = rugv.deviceStatus.findPointByType(10)?.hardwareVersion ?: 0L
            // Hardware at or above Version.pack(2, 0, 0, 0) gets cannonCommandV2, anything lower
            // gets cannonCommand.
            val command = if (hwVer >= Version.pack(2, 0, 0, 0)) {
                CommandManager.instance.cannonCommandV2.setSprayMode(1)
            } else {
                CommandManager.instance.cannonCommand.setSprayMode(1)
            }
            // A CommandTimeoutException from execute is rethrown as an XAException carrying the
            // overtime message, so the task fails with that text.
            try {
                s.newRequest(command)
                        .target(point)
                        .timeout(500)
                        .retry(5)
                        .build()
                        .execute()
            } catch (e: CommandTimeoutException) {
                throw XAException(0, getString(R.string.r_ugv_device_command_overtime))
            }
            true
        }
        startTask.start()
        task = startTask
        // The previous resend loop is cancelled before a new one is started with this dialog.
        cannonTask?.cancel()
        cannonTask = LambdaSingleTask(StartCannonAction(this)).apply { start() }
    }

    /**
     * closeCannon is started first; task and cannonTask are cancelled right after, while the
     * spray-mode-0 task keeps running and dismisses the dialog when it ends.
     */
    override fun onPause() {
        closeCannon()
        task?.cancel()
        cannonTask?.cancel()
        super.onPause()
    }


    /**
     * Sends spray mode 0 in the background and then dismisses, whether the command succeeded or
     * failed. With a session present, the waits add 10 ms before the request and about one second
     * after it.
     */
    internal fun closeCannon() {
        LambdaSingleTask {
            try {
                Thread.sleep(10)
                // With no current session the task returns false before sending, which skips the
                // 50 ms and 1000 ms waits; onSuccess still dismisses.
                val s = dataProvider.currentTask ?: return@LambdaSingleTask false
                val point = rugv.currentPoint
                val hwVer = rugv.deviceStatus.findPointByType(10)?.hardwareVersion ?: 0L
                val command = if (hwVer >= Version.pack(2, 0, 0, 0)) {
                    CommandManager.instance.cannonCommandV2.setSprayMode(0)
                } else {
                    CommandManager.instance.cannonCommand.setSprayMode(0)
                }
                s.newRequest(command)
                        .target(point)
                        .timeout(500)
                        .retry(5)
                        .build()
                        .execute()
                Thread.sleep(50)
            } catch (e: Exception) {
                if (e is CommandTimeoutException) {
                    throw XAException(0, getString(R.string.r_ugv_device_command_overtime))
                }
                e.printStackTrace()
            }
            Thread.sleep(1000)
            true
        }.apply {
            onSuccess {
                dismiss()
            }
            onError {
                dismiss()
            }
            start()
        }
    }

    /**
     * The listener is told first; then, if the option was saved under a name, it is stored again
     * in the background with its values as they are now.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.onDismiss()
        if (cannonOption.configName != null) {
            val option = cannonOption
            LambdaSingleTask(UpdateCannonConfigTask(option)).start()
        }

    }

    /**
     * Notified from onDismiss every time the dialog is dismissed.
     */
    interface DismissListener {
        fun onDismiss()
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Stops the running preview and snaps both images back to their start yaw and start pitch
         * frame. The picker listeners call it when a drag begins.
         */
        internal fun resetCannonView(dialog: CannonGimbalOptionDialog) {
            dialog.animatorSet.cancel()
            dialog.updateCannonRotation()
            dialog.updateCannonImages()
        }

        /**
         * Builds one animator per axis and side from option and plays all four together in a new
         * animatorSet. Nothing starts unless the left yaw start is no larger than its end and the
         * same holds for the left pitch. Speeds come from dialog.cannonOption and angles from
         * option; every call in this class passes the same object.
         */
        internal fun startCannonAnimator(dialog: CannonGimbalOptionDialog, option: CannonOption) {
            option.apply {
                if (leftStartYawAngle <= leftEndYawAngle) {
                    // Duration is the angle span divided by the speed, times 1000 ms. Example:
                    // left yaw 60 to 150 at speed 180 gives 90 / 180 * 1000 = 500 ms; equal ends
                    // give 0.
                    val leftYawTime = ((abs(leftEndYawAngle - leftStartYawAngle) / dialog.cannonOption.yawSpeed.toDouble()) * 1000).toInt().toLong()
                    // ofInt is used without a target object, so only the update listener below
                    // moves the image.
                    val leftYawValueAnimator = ObjectAnimator.ofInt(leftStartYawAngle, leftEndYawAngle).apply {
                        duration = leftYawTime
                        repeatMode = ValueAnimator.REVERSE
                        // When it finishes, both images return to their start yaw; a zero-length
                        // animator gets no such listener.
                        if (leftYawTime > 0) {
                            addListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    dialog.updateCannonRotation()
                                }
                            })
                        }
                        addUpdateListener { animation ->
                            val animatedFraction = animation.animatedValue as Int
                            val animatorView = dialog.view?.findViewById<ImageView>(R.id.img_left_cannon)
                            animatorView?.rotation = (animatedFraction - dialog.yawCenter).toFloat()
                        }
                    }
                    // With yaw symmetry the right side sweeps from its start to its end, without
                    // it from its end to its start. Because the right image turns by yawCenter
                    // minus the angle, the first case mirrors the left motion and the second turns
                    // both images the same way when both ranges run upward.
                    val (rightYawStart, rightYawEnd) = if (yawSymmetry) {
                        Pair(rightStartYawAngle, rightEndYawAngle)
                    } else {
                        Pair(rightEndYawAngle, rightStartYawAngle)
                    }
                    // abs keeps the duration positive when the pair was swapped or the right range
                    // runs downward.
                    val rightYawTime = ((abs(rightYawEnd - rightYawStart) / dialog.cannonOption.yawSpeed.toDouble()) * 1000).toInt().toLong()
                    val rightYawValueAnimator = ObjectAnimator.ofInt(rightYawStart, rightYawEnd).apply {
                        repeatMode = ValueAnimator.REVERSE
                        duration = (rightYawTime)
                        if (rightYawTime > 0) {
                            addListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    dialog.updateCannonRotation()
                                }
                            })
                        }
                        addUpdateListener { animation ->
                            val animatedFraction = animation.animatedValue as Int
                            val animatorView = dialog.view?.findViewById<ImageView>(R.id.img_right_cannon)
                            animatorView?.rotation = (dialog.yawCenter - (animatedFraction)).toFloat()
                        }
                    }
                    // The pitch animators, and with them the whole set, are built only when the
                    // left pitch start is no larger than its end; that guard is why this span has
                    // no abs.
                    if (leftStartPitchAngle <= leftEndPitchAngle) {
                        val leftPitchTime = ((leftEndPitchAngle - leftStartPitchAngle) / dialog.cannonOption.pitchSpeed.toDouble() * 1000).toInt().toLong()
                        val leftPitchAnimator = ObjectAnimator.ofInt(leftStartPitchAngle, leftEndPitchAngle).apply {
                            duration = (leftPitchTime)
                            repeatMode = ValueAnimator.REVERSE
                            if (leftPitchTime > 0) {
                                addListener(object : AnimatorListenerAdapter() {
                                    override fun onAnimationEnd(animation: Animator) {
                                        // When it finishes, both images return to their start
                                        // pitch frames.
                                        dialog.updateCannonImages()
                                    }
                                })
                            }
                            addUpdateListener { animation ->
                                val animatedFraction = animation.animatedValue as Int
                                val animatorView = dialog.view?.findViewById<ImageView>(R.id.img_left_cannon)
                                // Each animated pitch becomes a frame through the same 14-degree
                                // steps as the static image.
                                animatorView?.setImageResource(dialog.getLeftCannonImage(animatedFraction))
                            }
                        }

                        // Pitch symmetry picks the direction of the right pitch sweep in the same
                        // way yaw symmetry does for yaw.
                        val (rightPitchStart, rightPitchEnd) = if (pitchSymmetry) {
                            Pair(rightStartPitchAngle, rightEndPitchAngle)
                        } else {
                            Pair(rightEndPitchAngle, rightStartPitchAngle)
                        }
                        val rightPitchTime = ((abs(rightPitchEnd - rightPitchStart) / dialog.cannonOption.pitchSpeed.toDouble()) * 1000).toInt().toLong()
                        val rightPitchAnimator = ObjectAnimator.ofInt(rightPitchStart, rightPitchEnd).apply {
                            duration = (rightPitchTime)
                            repeatMode = ValueAnimator.REVERSE
                            if (rightPitchTime > 0) {
                                addListener(object : AnimatorListenerAdapter() {
                                    override fun onAnimationEnd(animation: Animator) {
                                        dialog.updateCannonImages()
                                    }
                                })
                            }
                            addUpdateListener { animation ->
                                val animatedFraction = animation.animatedValue as Int
                                val animatorView = dialog.view?.findViewById<ImageView>(R.id.img_right_cannon)
                                animatorView?.setImageResource(dialog.getRightCannonImage(animatedFraction))
                            }
                        }
                        // Repeat shorter animations so that all of them run as long as the longest one
                        val maxTime = max(max(leftPitchTime, rightPitchTime), max(leftYawTime, rightYawTime))
                        // repeatCount is the number of whole runs that fit into maxTime, minus
                        // one, but at least 1. Example: times of 1000, 500 and 250 ms give counts
                        // 1, 1 and 3. Repeats run in REVERSE, so each image swings back and forth;
                        // zero-length animators keep their default count.
                        if (leftPitchTime > 0) {
                            val repeatTimes = maxTime / leftPitchTime
                            leftPitchAnimator.repeatCount = (repeatTimes.toInt() - 1).coerceAtLeast(1)
                        }
                        if (rightPitchTime > 0) {
                            val repeatTimes = maxTime / rightPitchTime
                            rightPitchAnimator.repeatCount = (repeatTimes.toInt() - 1).coerceAtLeast(1)
                        }
                        if (leftYawTime > 0) {
                            val repeatTimes = maxTime / leftYawTime
                            leftYawValueAnimator.repeatCount = (repeatTimes.toInt() - 1).coerceAtLeast(1)
                        }
                        if (rightYawTime > 0) {
                            val repeatTimes = maxTime / rightYawTime
                            rightYawValueAnimator.repeatCount = (repeatTimes.toInt() - 1).coerceAtLeast(1)
                        }
                        // A fresh set is stored in the field, so the next resetCannonView cancels
                        // this one.
                        dialog.animatorSet = AnimatorSet()
                        dialog.animatorSet.play(rightPitchAnimator)
                                .with(leftPitchAnimator)
                                .with(leftYawValueAnimator)
                                .with(rightYawValueAnimator)
                        dialog.animatorSet.start()
                    }
                }
            }
        }

    }
}
