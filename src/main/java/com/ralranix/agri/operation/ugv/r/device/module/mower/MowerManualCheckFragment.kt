/*
 * Gives manual control of a mower on a RugvDevice. A height picker, a blade-speed picker and two
 * switches each resend the full control config to the device's current point. A start checkbox
 * switches the mower's work mode on or off. The last-used options are read from preferences in
 * initHeader, kept in mowerOptions, and written back in onPause. Every command is sent from a
 * LambdaSingleTask through the current session, and nothing is sent when there is no session.
 */
package com.ralranix.agri.operation.ugv.r.device.module.mower

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import app.registry.ModuleRegistry
import app.device.upgrade.UpgradeManager
import app.rover.mower.model.MowerManualControlConfig
import app.resources2.LayoutIds
import app.resources2.StringResources
import app.resources2.ViewIds
import app.ugv.dialog.apn.OptionFragment
import app.ugv.task.model.MowerOption
import app.talvevex.RugvDevice
import app.task.LambdaSingleTask
import app.ui.fragment2.BaseFragment2
import app.prefs.AppPreferences
import com.xa.kit.widget.item.SwitchSaoItem
import com.xa.kit.widget.item.TextSaoItem
import com.ralranix.agri.operation.session.protocol.CommandManager

class MowerManualCheckFragment : BaseFragment2() {
    /**
     * Must be assigned before any send or start click, because every task reads rugv.currentPoint
     * as the request target.
     */
    lateinit var rugv: RugvDevice

    /**
     * Upper bound for the height picker, which runs from 0 to this value in steps of 1.
     */
    private var liftHeight: Double = 150.00
    /**
     * Upper bound for the blade-speed picker, so with a step of 1 the choices are 0, 1 and 2.
     */
    private var bladeSpeed: Double = 2.00

    /**
     * Holds the values that initHeader loads, that the pickers change and that onPause persists.
     */
    private val mowerOptions = MowerOption()

    /**
     * Failures are only printed, and no switch or text is reverted.
     */
    private fun sendConfig() {
        LambdaSingleTask {
            postConfigCommand()
        }.apply {
            onError { e -> e.printStackTrace() }
        }.start()
    }

    private fun postConfigCommand() {
        val config = MowerManualControlConfig()
        // The target point is read before the session check, so rugv must be initialised even when
        // no session exists.
        val ugvPoint = rugv.currentPoint
        config.height = mowerOptions.mowerHeight
        config.mowSpeed = mowerOptions.mowerSpeed
        // 2: lift and mower both on, 0: lift only, 1: otherwise
        config.mode = if (liftSwitch.checked && motorSwitch.checked) {
            2
        } else if (liftSwitch.checked) {
            0
        } else {
            1
        }
        // With no active session the method returns silently and nothing is sent.
        val session = connectionHolder.currentTask ?: return
        val command = mowerCommand.setManualControlConfig(1, config)
        session.newRequest(command)
                .target(ugvPoint)
                .build()
                .execute()
    }


    /**
     * Each access looks the view up again, so these getters work only while the fragment's view
     * exists.
     */
    private val liftSwitch: SwitchSaoItem get() = requireView().findViewById<SwitchSaoItem>(ViewIds.mode_lift)
    private val motorSwitch: SwitchSaoItem get() = requireView().findViewById<SwitchSaoItem>(ViewIds.mode_mower)

    override fun initBody(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        super.initBody(inflater, container, savedInstanceState)

        requireView().findViewById<TextSaoItem>(ViewIds.height_tv).setOnClickAction {
            val dialogFragment = OptionFragment().apply {
                title = "离地高度"
                formatter = OptionFragment.IntegerFormatter()
                maxValue = liftHeight
                minValue = 0.00
                stepValue = 1.00
                unit = "mm"
                // The picker opens at the stored height, not at the bound.
                setValue(mowerOptions.mowerHeight.toDouble())
                listener = object : OptionFragment.ValueListener {
                    override fun onValueChanged(newValue: Double) {
                        // The picker value is truncated to a whole number of millimetres before it
                        // is stored and shown.
                        mowerOptions.mowerHeight = newValue.toInt()
                        this@MowerManualCheckFragment.requireView().findViewById<TextSaoItem>(ViewIds.height_tv).text =
                                "${mowerOptions.mowerHeight}mm"
                        // Every change resends the whole config, including the switch states read
                        // at send time.
                        sendConfig()
                    }
                }
            }
            dialogFragment.show(parentFragmentManager, "")
        }
        requireView().findViewById<TextSaoItem>(ViewIds.speed_tv).setOnClickAction {
            val dialogFragment = OptionFragment().apply {
                title = "割刀转速"
                formatter = OptionFragment.IntegerFormatter()
                maxValue = bladeSpeed
                minValue = 0.00
                stepValue = 1.00
                unit = "档"
                setValue(mowerOptions.mowerSpeed.toDouble())
                listener = object : OptionFragment.ValueListener {
                    override fun onValueChanged(newValue: Double) {
                        mowerOptions.mowerSpeed = newValue.toInt()
                        this@MowerManualCheckFragment.requireView().findViewById<TextSaoItem>(ViewIds.speed_tv).text =
                                "${mowerOptions.mowerSpeed}档"
                        sendConfig()
                    }
                }
            }
            dialogFragment.show(parentFragmentManager, "")
        }

        // The switch state is read inside the task when the config is built, not when the click
        // happens.
        liftSwitch.setOnClickListener {
            sendConfig()
        }
        motorSwitch.setOnClickListener {
            sendConfig()
        }
        // Checked means start: the config is sent and then work mode 1. Unchecked means stop: work
        // mode 0 is sent with retries and a timeout.
        requireView().findViewById<CheckBox>(ViewIds.start).setOnClickListener {
            if (requireView().findViewById<CheckBox>(ViewIds.start).isChecked) {
                requireView().findViewById<CheckBox>(ViewIds.start).text =
                        getString(StringResources.r_ugv_common_btn_close)
                LambdaSingleTask {
                    // The config goes first so the device has the current height, speed and mode
                    // before the work mode changes.
                    postConfigCommand()
                    // If there is no session, the config step has already returned without
                    // sending, and this step skips the mode command too.
                    val session = connectionHolder.currentTask ?: return@LambdaSingleTask
                    val ugvPoint = rugv.currentPoint
                    val workMode = mowerCommand.setMowerMode(1)
                    session.newRequest(workMode)
                            .target(ugvPoint)
                            .build()
                            .execute()
                }.apply {
                    onError { e -> e.printStackTrace() }
                }.start()
            } else {
                requireView().findViewById<CheckBox>(ViewIds.start).text =
                        getString(StringResources.r_ugv_device_turn_on)
                LambdaSingleTask {
                    val ugvPoint = rugv.currentPoint
                    val session = connectionHolder.currentTask ?: return@LambdaSingleTask
                    val configCall = mowerCommand.setMowerMode(0)
                    session.newRequest(configCall)
                            .target(ugvPoint)
                            .retry(3)
                            .timeout(500)
                            .build()
                            .execute()
                }.apply {
                    // If stop fails, the checkbox is set back to checked with its close label, so
                    // the UI still shows the mower as running.
                    onError { e ->
                        e.printStackTrace()
                        // view may be null by the time the error arrives, so the update is posted
                        // only if the view still exists.
                        view?.post {
                            val start = view?.findViewById<CheckBox>(ViewIds.start) ?: return@post
                            start.isChecked = true
                            start.text = getString(StringResources.r_ugv_common_btn_close)
                        }
                    }
                }.start()
            }
        }
    }

    /**
     * The session manager is fetched once, when the fragment is constructed.
     */
    private val connectionHolder: UpgradeManager = ModuleRegistry.getSessionManager()

    /**
     * A getter, so every call reads the current CommandManager instance.
     */
    private val mowerCommand get() = CommandManager.instance.mowerCommand

    override fun getLayoutId() = LayoutIds.r_ugv_fragment_mower_manual_check

    override fun initHeader(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        super.initHeader(inflater, container, savedInstanceState)
        val preferences = AppPreferences(requireContext(), "r_ugv_task_mower_option")
        // The default of -1 for the two flags, like a stored 0, leaves the switch unchecked,
        // because only 1 checks it.
        mowerOptions.mowerLift = preferences.getInt("mower_lift", -1)
        mowerOptions.mowerGrass = preferences.getInt("mower_grass", -1)
        mowerOptions.mowerHeight = preferences.getInt("mower_height", 0)
        mowerOptions.mowerSpeed = preferences.getInt("mower_speed", 0)
        requireView().findViewById<SwitchSaoItem>(ViewIds.mode_lift).setChecked(mowerOptions.mowerLift == 1)
        requireView().findViewById<SwitchSaoItem>(ViewIds.mode_mower)
                .setChecked(mowerOptions.mowerGrass == 1)
        requireView().findViewById<TextSaoItem>(ViewIds.height_tv).text = "${mowerOptions.mowerHeight}mm"
        requireView().findViewById<TextSaoItem>(ViewIds.speed_tv).text = "${mowerOptions.mowerSpeed}档"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // The switch states are copied into mowerOptions so that all four values are saved
        // together.
        mowerOptions.mowerLift = if (liftSwitch.checked) 1 else 0
        mowerOptions.mowerGrass = if (motorSwitch.checked) 1 else 0
        val sp = requireContext().getSharedPreferences("shared_user", Context.MODE_PRIVATE)
        val option = requireContext().getSharedPreferences("r_ugv_task_mower_option", Context.MODE_PRIVATE)
        // Each value is stored as text under the same key that initHeader reads, with a separate
        // edit and apply per key.
        option.edit().putString("mower_lift", mowerOptions.mowerLift.toString()).apply()
        option.edit().putString("mower_grass", mowerOptions.mowerGrass.toString()).apply()
        option.edit().putString("mower_height", mowerOptions.mowerHeight.toString()).apply()
        option.edit().putString("mower_speed", mowerOptions.mowerSpeed.toString()).apply()
    }

}
