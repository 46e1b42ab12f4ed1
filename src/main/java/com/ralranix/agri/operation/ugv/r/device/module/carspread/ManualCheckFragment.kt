/*
 * Shows a manual spreading check screen: two speed rows open an OptionFragment picker, and three
 * checkboxes are wired to ClickHandler. Each pick is stored in speedConfig, written to the row
 * label and sent at once through sendConfig. speedConfig is loaded from SpreadOption2 storage in
 * initHeader and saved again in onStart and onStop. sendConfigNow builds a CarSpreadManualConfig
 * from the checkbox states and speeds, then sends it to rugv's current point through the session's
 * current task. rugv must be assigned before any send, or the lateinit access throws.
 */
package com.ralranix.agri.operation.ugv.r.device.module.carspread

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import app.common.ResUtils
import app.resources2.LayoutIds
import app.resources2.StringResources
import app.resources2.ViewIds
import app.ugv.dialog.apn.OptionFragment
import app.talvevex.RugvDevice
import app.ugv.task.model.SpreadOption2
import app.registry.ModuleRegistry
import app.device.upgrade.UpgradeManager
import app.ui.fragment2.BaseFragment2
import app.task.LambdaSingleTask
import com.xa.kit.widget.item.TextSaoItem
import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.session.protocol.fc.carspread.model.CarSpreadManualConfig

public class ManualCheckFragment : BaseFragment2() {
    /**
     * The caller must assign this; every send reads its currentPoint.
     */
    lateinit var rugv: RugvDevice

    /**
     * Shared by the pickers, the labels and sendConfigNow; the same two speeds apply to every
     * checked motor.
     */
    private val speedConfig: SpreadOption2 = SpreadOption2()
    /**
     * Fetched once, when the fragment is constructed.
     */
    val session: UpgradeManager = ModuleRegistry.getSessionManager()

    /**
     * The picker bounds stay 0.0 unless they are assigned before a speed row is clicked.
     */
    var transportMinRpm: Double = 0.0
    var transportMaxRpm: Double = 0.0
    var separatorMinRpm: Double = 0.0
    var separatorMaxRpm: Double = 0.0

    override fun getLayoutId(): Int = LayoutIds.r_ugv_fragment_spread_manual_check

    override fun initBody(
        inflater: LayoutInflater,
        container: View,
        savedInstanceState: Bundle?
    ) {
        // Kept so that code inside the anonymous ValueListener can reach the fragment, where this
        // would be the listener.
        val fragment: ManualCheckFragment = this;
        this.requireView().findViewById<TextSaoItem>(ViewIds.transport_speed).setOnClickAction {
            val fragmen = OptionFragment()
            // If the resource lookup throws, the error is printed and a placeholder title is shown
            // instead.
            fragmen.title = try {
                val res = ResUtils.resources

                res.getString(StringResources.r_ugv_transport_motor_speed)
            } catch (e: Exception) {
                e.printStackTrace()
                "[String Error]"
            }

            fragmen.formatter = OptionFragment.IntegerFormatter()
            fragmen.minValue = this.transportMinRpm
            fragmen.maxValue = this.transportMaxRpm
            fragmen.stepValue = 50.0
            fragmen.unit = "rpm/min"
            fragmen.setValue(speedConfig.transportSpeed.toDouble())
            fragmen.listener = object : OptionFragment.ValueListener {
                override fun onValueChanged(value: Double) {
                    // toInt truncates, so a picked 1250.7 is stored as 1250.
                    fragment.speedConfig.transportSpeed = value.toInt()
                    (requireView().findViewById<TextSaoItem>(ViewIds.transport_speed)
                        .setText(fragment.speedConfig.transportSpeed.toString() + "rpm/min"))
                    // Every change is sent at once, without waiting for the start toggle.
                    sendConfig(fragment)
                }
            }
            fragmen.show(requireFragmentManager(), "")
        }
        this.requireView().findViewById<TextSaoItem>(ViewIds.separator_speed).setOnClickAction {
            val fragmen = OptionFragment()
            fragmen.title = try {
                val res = ResUtils.resources

                res.getString(StringResources.r_ugv_separator_speed)
            } catch (e: Exception) {
                e.printStackTrace()
                "[String Error]"
            }
            fragmen.formatter = OptionFragment.IntegerFormatter()
            fragmen.minValue = this.separatorMinRpm
            fragmen.maxValue = this.separatorMaxRpm
            fragmen.stepValue = 50.0
            fragmen.unit = "rpm/min"
            fragmen.setValue(fragment.speedConfig.separatorSpeed.toDouble())
            fragmen.listener = object : OptionFragment.ValueListener {
                override fun onValueChanged(value: Double) {
                    fragment.speedConfig.separatorSpeed = value.toInt()
                    requireView().findViewById<TextSaoItem>(ViewIds.separator_speed)
                        .setText(fragment.speedConfig.separatorSpeed.toString() + "rpm/min")
                    sendConfig(fragment)
                }
            }
            fragmen.show(requireFragmentManager(), "")
        }

        // Kinds 0, 1 and 2 pick the action in ClickHandler.onClick.
        this.requireView().findViewById<CheckBox>(ViewIds.cb_m2).setOnClickListener(ClickHandler(0, this));
        this.requireView().findViewById<CheckBox>(ViewIds.cb_m1).setOnClickListener(ClickHandler(1, this));
        this.requireView().findViewById<CheckBox>(ViewIds.start).setOnClickListener(ClickHandler(2, this));
    }

    override fun onCleanup() {
    }

    override fun onStart() {
        super.onStart()
        // Saves the current speeds each time the fragment starts, using the same extra arguments
        // as the load in initHeader.
        SpreadOption2.save(speedConfig, requireContext(), null, 2, null)
    }

    override fun onStop() {
        // Saves before calling super, so any picks made while the fragment was visible are kept.
        SpreadOption2.save(speedConfig, requireContext(), null, 2, null)
        super.onStop()
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    override fun initHeader(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        super.initHeader(inflater, container, savedInstanceState)

        // Loads before the labels are written, so the rows show the stored speeds.
        SpreadOption2.load(speedConfig, requireContext(), null, 2, null)

        (requireView().findViewById<TextSaoItem>(ViewIds.transport_speed)
            .setText(speedConfig.transportSpeed.toString() + "rpm/min"))
        (requireView().findViewById<TextSaoItem>(ViewIds.separator_speed)
            .setText(speedConfig.separatorSpeed.toString() + "rpm/min"))
    }


    companion object {

        /**
         * Runs sendConfigNow off the calling thread; errors are only printed.
         */
        fun sendConfig(fragment: ManualCheckFragment) {
            val task = LambdaSingleTask { sendConfigNow(fragment) }
            task.onError { it.printStackTrace() }
            task.start()
        }

        // Sends the chosen speeds for every checked motor; unchecked motors get 0.
        fun sendConfigNow(fragment: ManualCheckFragment) {
            // A fresh config is built on each call, so unset slots keep their defaults and nothing
            // carries over from earlier sends.
            val config = CarSpreadManualConfig();
            val device = fragment.rugv;
            val point = device.currentPoint
            // Slot 1 follows cb_m1 and slot 0 follows cb_m2. For example, with cb_m1 checked,
            // cb_m2 unchecked and speeds 800 and 600, TransporterRate ends as [0, 800] and
            // SeparatorLevel as [0, 600].
            config.TransporterRate[1] =
                if (fragment.requireView().findViewById<CheckBox>(ViewIds.cb_m1).isChecked)
                    fragment.speedConfig.transportSpeed
                else
                    0
            config.SeparatorLevel[1] =
                if (fragment.requireView().findViewById<CheckBox>(ViewIds.cb_m1).isChecked)
                    fragment.speedConfig.separatorSpeed
                else
                    0
            config.TransporterRate[0] =
                if (fragment.requireView().findViewById<CheckBox>(ViewIds.cb_m2).isChecked)
                    fragment.speedConfig.transportSpeed
                else
                    0
            config.SeparatorLevel[0] =
                if (fragment.requireView().findViewById<CheckBox>(ViewIds.cb_m2).isChecked)
                    fragment.speedConfig.separatorSpeed
                else
                    0
            // If the session has no current task, the config is silently not sent.
            fragment.session.currentTask?.let {
                val command = CommandManager.instance.carSpreadCommand
                    .setManualConfig(1, config)
                it.newRequest(command)
                    .target(point)
                    .build()
                    .execute()
            }
        }
    }
}
