/*
 * Runs a manual test screen for a spray cannon: it loads saved cannon options, lets the user set
 * dosage, atomizer level and fan level with number pickers, and turns spraying on and off with a
 * checkbox guarded by a safety dialog. While the fragment is resumed, a background task resends
 * the cannon state about once a second: spray mode 0 when sprayOn is false, or a two-channel
 * manual config followed by spray mode 1 when it is true. onPause saves the options, cancels that
 * loop and starts a separate spray-off task that retries on timeout, then updates the checkbox and
 * shows a toast. The command set is picked by comparing the hardware version of the device point
 * of type 10 against 2.0.0.0.
 */
package com.ralranix.agri.operation.ugv.r.device.module.fogcannon

import app.util.NumberFormats
import app.task.LambdaSingleTask as FunctionTask
import app.info.version.Version
import app.registry.ModuleRegistry
import app.resources2.R
import app.talvevex.RugvDevice
import app.ugv.dialog.apn.OptionFragment as NumberPickerDialog
import app.ui.fragment2.BaseFragment2
import app.ui.dialog.DialogFactory
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import com.xa.kit.widget.item.TextSaoItem
import com.ralranix.agri.common.exception.XAException
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.operation.session.exception.CommandTimeoutException
import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.session.protocol.fc.spray.cannon.model.CannonManualConfig
import com.ralranix.agri.operation.ugv.r.mission.route.build.CannonOption
import java.util.Locale
import app.common.ResUtils

/** Looks up a string resource, falling back to a marker text when it cannot be read. */
private fun stringOf(resId: Int): String {
    return try {
        ResUtils.resources.getString(resId)
    } catch (e: Exception) {
        e.printStackTrace()
        "[String Error]"
    }
}

/**
 * sprayOn is the shared switch between the UI callbacks, which write it, and the resend loop,
 * which reads it again on each pass.
 */
class CannonSprayManualCheckFragment : BaseFragment2() {

    companion object {
        const val defaultFlag = 0
    }

    /**
     * Set true only by the safety dialog's yes callback; cleared by the switch, the dialog's no
     * callback and a successful closeCannon.
     */
    var sprayOn = false
    /**
     * Must be assigned before onResume and onPause run, because both the resend loop and
     * closeCannon read currentPoint and deviceStatus from it.
     */
    lateinit var rugv: RugvDevice
    private val deviceManager = ModuleRegistry.getSessionManager()

    /**
     * Holds the running resend loop; it is replaced on each onResume and cancelled in onPause.
     */
    var cannonTask: SingleTask<*>? = null
    /**
     * Loaded in onViewCreated and saved in onPause under the same key; the picker dialogs change
     * it in place, so the loop sees a new value on its next pass.
     */
    private val cannonOption = CannonOption()

    override fun getLayoutId(): Int = R.layout.r_ugv_fragment_cannon_spray_manual_check

    /**
     * Options are saved first. Then the resend loop is cancelled so it cannot switch the spray
     * back on, and spray(0) is sent on its own task.
     */
    override fun onPause() {
        requireContext().let {
            // Uses the same key as the load in onViewCreated, so the picked values come back when
            // the view is created again.
            cannonOption.save(it, "r_ugv_task_cannon_spray_test")
        }
        cannonTask?.cancel()
        // closeCannon returns at once and does its sending on its own task, so super.onPause is
        // not held up by the retries.
        closeCannon()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The view may be recreated, so the checkbox is set from sprayOn rather than from its own
        // saved state.
        requireView().findViewById<CheckBox>(R.id.btn_cannon_turn_on_switch).isChecked = sprayOn
        // Cancelling an earlier loop first keeps two loops from sending interleaved on and off
        // commands.
        if (cannonTask?.isRunning() == true) {
            cannonTask?.cancel()
        }
        val fragment = this
        // Resends the cannon state about once a second while the task runs
        cannonTask = FunctionTask {
            while (it.isRunning()) {
                try {
                    val timeStart = System.currentTimeMillis()
                    // With no current session the task returns false and the loop ends entirely;
                    // nothing is resent until the next onResume.
                    val augCastClient = deviceManager.currentTask ?: return@FunctionTask false
                    val address = fragment.rugv.currentPoint
                    if (fragment.sprayOn.not()) {
                        // The firmware version of module 10 selects the spray command set
                        val fc = fragment.rugv.deviceStatus.findPointByType(10)
                        // A missing point or version counts as 0, so the original command set is
                        // used.
                        val command = if ((fc?.hardwareVersion ?: 0L) >= Version.pack(2, 0, 0, 0)) {
                            CommandManager.instance.cannonCommandV2.setSprayMode(0)
                        } else {
                            CommandManager.instance.cannonCommand.setSprayMode(0)
                        }
                        augCastClient.newRequest(command).to(address).build().execute()
                    } else {
                        // Pitch angle span divided by pitchSpeed; for example end 40, start 10,
                        // speed 10 gives 3.0, which becomes PitchRate 3000 below.
                        val minutes = (cannonOption.leftEndPitchAngle - cannonOption.leftStartPitchAngle).toDouble() / cannonOption.pitchSpeed
                        // Same calculation for yaw: a span of 60 at yawSpeed 20 gives 3.0, so
                        // YawRate is 3000.
                        val yawTime = (cannonOption.leftEndYawAngle - cannonOption.leftStartYawAngle).toDouble() / cannonOption.yawSpeed
                        val config = CannonManualConfig()
                        // Channel 0 takes the left atomizer and fan values.
                        config.configs[0].apply {
                            Enable = 1
                            AtomizerSpeedLevel = cannonOption.leftAtomLevel
                            FanPercent = cannonOption.leftFanPercent
                            // Dosage is truncated and then halved for each channel: 1050.0 becomes
                            // 1050, giving PumpRate 525 on both channels.
                            PumpRate = cannonOption.dosage.toInt() / 2
                            PitchStartAngle = 0
                            PitchEndAngle = 0
                            PitchRate = (minutes * 1000).toInt()
                            // Start and end angles are fixed (pitch 0, yaw 900); only the rates
                            // come from the options.
                            YawStartAngle = 900
                            YawEndAngle = 900
                            YawRate = (yawTime * 1000).toInt()
                        }
                        // Channel 1 takes the right atomizer and fan values, but its rates are the
                        // same as channel 0's because both come from the left angles.
                        config.configs[1].apply {
                            Enable = 1
                            AtomizerSpeedLevel = cannonOption.rightAtomLevel
                            FanPercent = cannonOption.rightFanPercent
                            PumpRate = cannonOption.dosage.toInt() / 2
                            PitchStartAngle = 0
                            PitchEndAngle = 0
                            PitchRate = (minutes * 1000).toInt()
                            YawStartAngle = 900
                            YawEndAngle = 900
                            YawRate = (yawTime * 1000).toInt()
                        }

                        // The manual config always goes through cannonCommand; only the spray mode
                        // command that follows depends on the version.
                        augCastClient.newRequest(CommandManager.instance.cannonCommand.setManualConfig(config))
                            .to(address).build().execute()
                        val timeFlag0 = System.currentTimeMillis()
                        val fc = fragment.rugv.deviceStatus.findPointByType(10)
                        val command = if ((fc?.hardwareVersion ?: 0L) >= Version.pack(2, 0, 0, 0)) {
                            CommandManager.instance.cannonCommandV2.setSprayMode(1)
                        } else {
                            CommandManager.instance.cannonCommand.setSprayMode(1)
                        }
                        val timeFlag = System.currentTimeMillis()
                        val e = augCastClient.newRequest(command)
                        e.to(address).build().execute()
                    }
                    // Each pass sends and then sleeps, so the period is about one second plus the
                    // send time.
                    Thread.sleep(1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Reached only after the task stops running, i.e. after cancel.
            return@FunctionTask true
        }.apply {
            start()
        }
    }

    /**
     * Sends spray mode 0 once, with a timeout and retries, and on success resets the switch and
     * sprayOn; called from onPause and when the user turns the switch off.
     */
    fun closeCannon() {
        val fragment = this
        FunctionTask {
            try {
                Thread.sleep(10)
                val augCastClient = deviceManager.currentTask ?: return@FunctionTask false
                val address = fragment.rugv.currentPoint
                val fc = fragment.rugv.deviceStatus.findPointByType(10)
                val command = if ((fc?.hardwareVersion ?: 0L) >= Version.pack(2, 0, 0, 0)) {
                    CommandManager.instance.cannonCommandV2.setSprayMode(0)
                } else {
                    CommandManager.instance.cannonCommand.setSprayMode(0)
                }

                // Each attempt waits up to 500 ms and is retried up to 5 times before a failure is
                // raised.
                augCastClient.newRequest(command).to(address).timeout(500).retry(5).build().execute()
                Thread.sleep(50)
            } catch (e: Exception) {
                // Only a timeout becomes an XAException carrying the overtime text. Any other
                // failure is printed and rethrown, so the error branch runs.
                if (e is CommandTimeoutException) {
                    throw XAException(0, stringOf(R.string.r_ugv_device_command_overtime))
                } else {
                    e.printStackTrace()
                    throw e
                }
            }
            // Waits another second before success is reported and the UI is updated.
            Thread.sleep(1000)
            return@FunctionTask true
        }.apply {
            onSuccess {
                // The view update runs inside runWhenAlive, because closeCannon is also started
                // from onPause.
                fragment.runWhenAlive {
                    fragment.kit.showLongToast(stringOf(R.string.r_ugv_device_sprayer_turn_off))
                    fragment.requireView().findViewById<CheckBox>(R.id.btn_cannon_turn_on_switch).isChecked =
                        false
                    fragment.sprayOn = false
                }
            }
            onError {
                // A timeout arrives here as an XAException built with code 0, so the toast shows
                // the overtime text followed by "code0"; any other error shows the generic command
                // error text.
                if (it is XAException) {
                    fragment.kit.showShortToast(it.message + " code" + it.code)
                    return@onError
                }
                fragment.kit.showShortToast(stringOf(R.string.r_ugv_device_command_error))
            }
        }.start()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Options must be loaded before the item texts below are filled from them.
        requireContext().let {
            cannonOption.load(it, "r_ugv_task_cannon_spray_test")
        }
        requireView().findViewById<TextSaoItem>(R.id.tsi_dosage)
            .setText("${NumberFormats.formatWhole(cannonOption.dosage)}ML/Min")
        requireView().findViewById<TextSaoItem>(R.id.tsi_dosage).let {
            it.setOnClickAction {
                val clearAgriDialog = NumberPickerDialog()
                clearAgriDialog.setTitle(stringOf(R.string.r_ugv_device_usage))
                // The dosage picker covers 0 to 4800 ML/Min in steps of 50.
                clearAgriDialog.maxValue = 4800.0
                clearAgriDialog.minValue = 0.0
                clearAgriDialog.stepValue = 50.0
                clearAgriDialog.setUnit("ML/Min")
                clearAgriDialog.setValue(cannonOption.dosage)
                clearAgriDialog.setListener(object : NumberPickerDialog.ValueListener {
                    override fun onValueChanged(double: Double) {
                        // The new dosage is used on the loop's next pass and is saved in onPause.
                        cannonOption.dosage = double

                        requireView().findViewById<TextSaoItem>(R.id.tsi_dosage)
                            .setText("${NumberFormats.formatWhole(cannonOption.dosage)}ML/Min")
                    }
                })
                clearAgriDialog.show(parentFragmentManager, "")
            }
        }

        val locale = Locale.getDefault()
        // For English the level word comes before the number; for any other language it comes
        // after the number.
        if (locale.language == "en") {
            requireView().findViewById<TextSaoItem>(R.id.tsi_atom_level)
                .setText("${stringOf(R.string.r_ugv_device_level)}${cannonOption.leftAtomLevel}")
        } else {
            requireView().findViewById<TextSaoItem>(R.id.tsi_atom_level)
                .setText("${cannonOption.leftAtomLevel}${stringOf(R.string.r_ugv_device_level)}")
        }


        requireView().findViewById<TextSaoItem>(R.id.tsi_atom_level).setOnClickAction {
            val clearAgriDialog = NumberPickerDialog()
            clearAgriDialog.setTitle(stringOf(R.string.r_ugv_device_spray))
            clearAgriDialog.maxValue = 8.0
            clearAgriDialog.minValue = 0.0
            clearAgriDialog.stepValue = 1.0
            clearAgriDialog.setUnit(stringOf(R.string.r_ugv_device_level))
            clearAgriDialog.setValue(cannonOption.leftAtomLevel.toDouble())
            clearAgriDialog.setListener(object : NumberPickerDialog.ValueListener {
                override fun onValueChanged(double: Double) {
                    // One picker sets both channels, so left and right always carry the same
                    // atomizer level after an edit.
                    cannonOption.leftAtomLevel = double.toInt()
                    cannonOption.rightAtomLevel = double.toInt()
                    val locale = Locale.getDefault()
                    if (locale.language == "en") {
                        requireView().findViewById<TextSaoItem>(R.id.tsi_atom_level)
                            .setText("${stringOf(R.string.r_ugv_device_level)}${cannonOption.leftAtomLevel}")
                    } else {
                        requireView().findViewById<TextSaoItem>(R.id.tsi_atom_level)
                            .setText("${cannonOption.leftAtomLevel}${stringOf(R.string.r_ugv_device_level)}")
                    }

                }
            })
            clearAgriDialog.show(parentFragmentManager, "")
        }


        val defLex = Locale.getDefault()
        if (defLex.language == "en") {
            // The fan item shows leftFanPercent with the same level word and the same word order
            // by language as the atomizer item.
            requireView().findViewById<TextSaoItem>(R.id.tsi_fan_level)
                .setText("${stringOf(R.string.r_ugv_device_level)}${cannonOption.leftFanPercent}")
        } else {
            requireView().findViewById<TextSaoItem>(R.id.tsi_fan_level)
                .setText("${cannonOption.leftFanPercent}${stringOf(R.string.r_ugv_device_level)}")
        }

        requireView().findViewById<TextSaoItem>(R.id.tsi_fan_level).setOnClickAction {
            val clearAgriDialog = NumberPickerDialog()
            clearAgriDialog.setTitle(stringOf(R.string.r_ugv_device_wind))
            clearAgriDialog.maxValue = 8.0
            clearAgriDialog.minValue = 0.0
            clearAgriDialog.stepValue = 1.0
            clearAgriDialog.setUnit(stringOf(R.string.r_ugv_device_level))
            clearAgriDialog.setValue(cannonOption.leftFanPercent.toDouble())
            clearAgriDialog.setListener(object : NumberPickerDialog.ValueListener {
                override fun onValueChanged(double: Double) {
                    // As with the atomizer level, both channels get the picked fan value.
                    cannonOption.leftFanPercent = double.toInt()
                    cannonOption.rightFanPercent = double.toInt()
                    val locale = Locale.getDefault()
                    if (locale.language == "en") {
                        requireView().findViewById<TextSaoItem>(R.id.tsi_fan_level)
                            .setText("${stringOf(R.string.r_ugv_device_level)}${cannonOption.leftFanPercent}")
                    } else {
                        requireView().findViewById<TextSaoItem>(R.id.tsi_fan_level)
                            .setText("${cannonOption.leftFanPercent}${stringOf(R.string.r_ugv_device_level)}")
                    }
                }
            })
            clearAgriDialog.show(parentFragmentManager, "")
        }

        requireView().findViewById<CheckBox>(R.id.btn_cannon_turn_on_switch).text =
            stringOf(R.string.r_ugv_device_turn_on)
        requireView().findViewById<CheckBox>(R.id.btn_cannon_turn_on_switch)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Turning off needs no confirmation: sprayOn is cleared at once, so the loop
                    // sends mode 0 on its next pass, and closeCannon also sends it right away.
                    if (sprayOn) {
                        sprayOn = false
                        requireView().findViewById<CheckBox>(R.id.btn_cannon_turn_on_switch)
                            .isChecked = sprayOn
                        requireView().findViewById<CheckBox>(R.id.btn_cannon_turn_on_switch).text =
                            stringOf(R.string.r_ugv_device_turn_on)
                        closeCannon()
                    } else {
                        // Turning on goes through a yes/no safety dialog; sprayOn stays false
                        // until yes is pressed, so the loop keeps sending mode 0 in the meantime.
                        val dialog = DialogFactory.INSTANCE.createYesNoDialog(stringOf(R.string.r_ugv_device_safety_hint))
                        dialog.iconResId = R.drawable.r_ugv_ic_cannon_warming
                        // Declining resets the switch and its label and closes the dialog.
                        dialog.noCallback = { it ->
                            sprayOn = false
                            requireView().findViewById<CheckBox>(R.id.btn_cannon_turn_on_switch)
                                .isChecked = sprayOn
                            requireView().findViewById<CheckBox>(R.id.btn_cannon_turn_on_switch).text =
                                stringOf(R.string.r_ugv_device_turn_on)
                            it.dismiss()
                        }
                        // Confirming sets sprayOn, so the loop sends the config and mode 1 on its
                        // next pass.
                        dialog.yesCallback = {
                            sprayOn = true
                            requireView().findViewById<CheckBox>(R.id.btn_cannon_turn_on_switch)
                                .isChecked = sprayOn

                        }
                        dialog.showDialog(parentFragmentManager)
                        // The label changes to the turn-off text as soon as the dialog is shown,
                        // before the user answers; the no callback puts it back.
                        requireView().findViewById<CheckBox>(R.id.btn_cannon_turn_on_switch).text =
                            stringOf(R.string.r_ugv_device_turn_off)

                    }
                }
            })
    }
}
