/*
 * Runs a manual spray check screen for one drone. The operator picks a pump flow and an atomizer
 * level in adjust dialogs, and chooses which of four outputs run with checkboxes and preset
 * buttons. onViewCreated loads the stored pump rate and atomizer level, builds atomLevels with an
 * EMPTY entry first and binds the four checkboxes. It then calls initListener, which needs those
 * boxes already set. Each checkbox or preset click reads the four box states and passes them to
 * updateTest, which sends control and enable commands on a background task. onPause sends a
 * disable command unless the drone reports task status 2.
 */
package com.ralranix.agri.operation.uav.p.component.uav.detail.spray

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageButton
import app.common.ResUtils
import app.config.ConfigHolder
import app.geo.coordinates.prefs.PrefsHolder
import app.spray.calibration.AdjustDialogFragment
import app.spray.calibration.RangeValueModel
import app.spray.profile.SprayProfile
import app.task.LambdaSingleTask
import app.uav.model.Uav
import app.uav.resource.LayoutIds
import app.uav.resource.ResourceIds
import app.uav.resource.StringResources
import app.uav.spray.manual.AtomLevelFormatter
import app.uav.spray.manual.AtomLevelSelectListener
import app.uav.spray.manual.IntListFormatter
import app.uav.spray.manual.PumpAtomSelectListener
import com.xa.kit.widget.item.TextSaoItem
import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.session.protocol.fc.spray.v5.model.SprayMode1ControlData
import com.ralranix.agri.operation.uav.p.base.base.BaseFragment
import uav.session.helper.SessionHelper
import java.util.Objects

class SprayManualCheckFragment : BaseFragment() {
    /**
     * Must be assigned before the view is created, because onViewCreated, the dialogs, onPause and
     * updateTest all read it.
     */
    lateinit var uav: Uav
    /**
     * Index 0 always holds SprayProfile.AtomLevel.EMPTY, followed by the profile's levels, so
     * dialog index 0 selects the EMPTY entry.
     */
    @JvmField val atomLevels = mutableListOf<SprayProfile.AtomLevel>()
    /**
     * Flow value sent as PumpRate for each enabled output; 200 matches the preference default read
     * in onViewCreated.
     */
    @JvmField var pumpRate = 200
    /**
     * Level number sent as AtomizerSpeedLevel and shown as level × 1000 RPM.
     */
    @JvmField var atomLevel = 1
    /**
     * Fixed at four slots to match the 0..3 loops in updateTest and readCheckStates; a slot stays
     * null until onViewCreated binds it.
     */
    @JvmField var checkBoxes: Array<CheckBox?> = arrayOfNulls(4)

    override fun getLayoutId(): Int {
        return LayoutIds.p_uav_fragment_uav_detail_spray_manual_check
    }

    override fun initListener() {
        // Null slots are skipped, so calling this before the boxes are bound leaves them with no
        // listener.
        var i = 0
        while (i < 4) {
            val btn = checkBoxes[i]
            if (btn != null) {
                // Index 0 leaves the boxes as the user set them and only resends the current
                // states, so a single checkbox toggle takes effect at once.
                btn.setOnClickListener(
                    PresetClickListener(
                        0,
                        this
                    )
                )
            }
            i++
        }

        requireView().findViewById<TextSaoItem>(ResourceIds.item_manual_check_pump)
            .setOnClickAction {
                val ctrlUav = uav
                val it = ctrlUav.sprayData.profile
                // Choices are 0 (off), then pumpStartRate up to pumpMaxRate in steps of 50. Both
                // ends are rounded to the nearest int. For example, a start of 200.4 and a max of
                // 400.6 give 0, 200, 250, 300, 350, 400.
                val levels = arrayListOf<Int>()
                levels.add(0)
                var level = (it.pumpStartRate + 0.5).toInt()
                val max = (it.pumpMaxRate + 0.5).toInt()
                while (level <= max) {
                    levels.add(level)
                    level += 50
                }
                // The dialog works on list indexes, not flow values. With the list above, pumpRate
                // 300 maps to index 3; a rate not in the list falls back to index 4.
                var checkValue = levels.indexOf(pumpRate)
                if (checkValue < 0) {
                    checkValue = 4
                }

                val model = RangeValueModel().apply {
                    setMinValue(0)
                    setMaxValue(levels.size - 1)
                    setStep(1)
                    setClampedValue(checkValue)
                    formatter = IntListFormatter<Any>(levels)
                    // PumpAtomSelectListener gets this fragment, the same list and the profile, so
                    // it can turn the chosen index back into a flow value.
                    dataSource = PumpAtomSelectListener(
                        this@SprayManualCheckFragment,
                        levels,
                        it
                    )
                }
                val dialog = AdjustDialogFragment()
                dialog.setTitle(
                    ResUtils.getString(StringResources.p_uav_main_uav_spray_manualcheck_option_pump_flow)
                )
                dialog.setUnit(
                    ResUtils.getString(StringResources.p_uav_common_unit_mLpmin)
                )
                dialog.setAdapter(model)
                dialog.show(parentFragmentManager, "option_dialog")
            }

        requireView().findViewById<TextSaoItem>(ResourceIds.item_manual_check_atom)
            .setOnClickAction {
                val ctrlUav = uav
                val it = ctrlUav.sprayData.profile
                val maxLevel = Math.min(it.getMaxAtomLevel(pumpRate.toDouble()), it.maxLevel)
                // The range covers every entry in atomLevels, including the EMPTY entry at index
                // 0.
                val maxIndex = atomLevels.size - 1
                // Looks up the current level by its level number; if the level is not in the list,
                // the dialog opens on index 0, the EMPTY entry.
                var checkValue = atomLevels.indexOfFirst { l -> l.level == atomLevel }
                if (checkValue < 0) {
                    checkValue = 0
                }

                val model = RangeValueModel().apply {
                    setMinValue(0)
                    setMaxValue(maxIndex)
                    setStep(1)
                    setClampedValue(checkValue)
                    formatter = AtomLevelFormatter<Any>(this@SprayManualCheckFragment)
                    dataSource = AtomLevelSelectListener(this@SprayManualCheckFragment, it)
                }
                val dialog = AdjustDialogFragment()
                dialog.setTitle(ResUtils.getString(StringResources.p_uav_main_uav_spray_manualcheck_option_atomizer_speed))
                dialog.setUnit("RPM")
                dialog.setAdapter(model)
                dialog.show(parentFragmentManager, "option_dialog")
            }

        requireView().findViewById<ImageButton>(ResourceIds.btn_open_1_2)
            .setOnClickListener(
                PresetClickListener(
                    1,
                    this
                )
            )
        requireView().findViewById<ImageButton>(ResourceIds.btn_open_3_4)
            .setOnClickListener(
                PresetClickListener(
                    2,
                    this
                )
            )
        requireView().findViewById<ImageButton>(ResourceIds.btn_open_all)
            .setOnClickListener(
                PresetClickListener(
                    3,
                    this
                )
            )
        requireView().findViewById<ImageButton>(ResourceIds.btn_open_none)
            .setOnClickListener(
                PresetClickListener(
                    4,
                    this
                )
            )
    }

    fun updateAtomText() {
        // For example, atomLevel 3 is shown as "3000RPM".
        val string = "${atomLevel * 1000}"
        requireView().findViewById<TextSaoItem>(ResourceIds.item_manual_check_atom)
            .setText("${string}RPM")
    }

    fun updatePumpText() {
        // Shows the raw rate, e.g. 200 becomes "200mL/min".
        val string = "$pumpRate"
        requireView().findViewById<TextSaoItem>(ResourceIds.item_manual_check_pump)
            .setText("${string}mL/min")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause();
        // Stop spraying when leaving the page, unless a task is running
        LambdaSingleTask {
            // With no current session, nothing is sent.
            val session = SessionHelper.currentSession()
            if (session != null) {
                val point = uav.currentPoint
                if (uav.deviceTaskStatus.status == 2) {
                    // Throwing ends the lambda before the disable command is built, so spraying is
                    // left as it is during a running task. What happens to the exception is up to
                    // LambdaSingleTask.
                    throw RuntimeException("running")
                }
                val it = CommandManager.sprayV5Command.setSprayEnabled(0)
                session.newRequest(it).to(point).send()
            }
        }.start()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes both labels each time the page returns, so they match values that may have
        // changed while the page was paused.
        updateAtomText()
        updatePumpText()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ctrl_uav = uav
        val sprayProfile = ctrl_uav.sprayData.profile
        // Cleared first so that recreating the view does not add the profile levels a second time.
        atomLevels.clear()
        atomLevels.add(SprayProfile.AtomLevel.EMPTY)
        atomLevels.addAll(sprayProfile.atomLevels)
        // Both values come from preferences and fall back to 200 and 1 when nothing is stored.
        // requireNonNull throws if PrefsHolder.instance is null.
        pumpRate =
            Objects.requireNonNull(PrefsHolder.instance, "SettingHelper \u6ca1\u6709\u521d\u59cb\u5316")!!.getInt(
                "SPRAY_MANUAL_PUMP_RPM",
                200
            )
        atomLevel =
            Objects.requireNonNull(PrefsHolder.instance, "SettingHelper \u6ca1\u6709\u521d\u59cb\u5316")!!.getInt(
                "SPRAY_MANUAL_ATOM_LEVEL",
                1
            )
        val level = atomLevel
        var checkValue = atomLevels.indexOfFirst { l -> l.level == level }
        // atomLevel keeps the stored level, or the level of the EMPTY entry when the stored level
        // is not in the profile.
        atomLevel = level
        if (checkValue < 0) {
            atomLevel = atomLevels[0].level
        }

        // The boxes are bound here, before initListener, because initListener attaches listeners
        // only to non-null slots.
        checkBoxes[0] = requireView().findViewById<CheckBox>(ResourceIds.cb_m1)
        checkBoxes[1] = requireView().findViewById<CheckBox>(ResourceIds.cb_m2)
        checkBoxes[2] = requireView().findViewById<CheckBox>(ResourceIds.cb_m3)
        checkBoxes[3] = requireView().findViewById<CheckBox>(ResourceIds.cb_m4)

        initListener()
    }

    /**
     * index selects the action: 0 keeps the boxes as they are, 1 checks outputs 1–2 only, 2 checks
     * outputs 3–4 only, 3 checks all four and 4 clears all four. Any other value also leaves the
     * boxes unchanged.
     */
    class PresetClickListener(
        private val index: Int,
        private val owner: SprayManualCheckFragment
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (index) {
                0 -> {

                }

                1 -> {
                    owner.checkBoxes[0]?.isChecked = true
                    owner.checkBoxes[1]?.isChecked = true
                    owner.checkBoxes[2]?.isChecked = false
                    owner.checkBoxes[3]?.isChecked = false
                }
                2 -> {
                    owner.checkBoxes[0]?.isChecked = false
                    owner.checkBoxes[1]?.isChecked = false
                    owner.checkBoxes[2]?.isChecked = true
                    owner.checkBoxes[3]?.isChecked = true
                }
                3 -> {
                    owner.checkBoxes[0]?.isChecked = true
                    owner.checkBoxes[1]?.isChecked = true
                    owner.checkBoxes[2]?.isChecked = true
                    owner.checkBoxes[3]?.isChecked = true
                }
                4 -> {
                    owner.checkBoxes[0]?.isChecked = false
                    owner.checkBoxes[1]?.isChecked = false
                    owner.checkBoxes[2]?.isChecked = false
                    owner.checkBoxes[3]?.isChecked = false
                }
            }
            // States are read after the boxes change, so the command reflects the preset. Example:
            // index 1 gives [true, true, false, false].
            val states = readCheckStates(owner)
            updateTest(owner, states, owner.pumpRate, owner.atomLevel)
        }
    }

    companion object {
        /**
         * Runs on a LambdaSingleTask. The !! on the current session and on uav.currentPoint throw
         * inside the task when either is null, and then no command is sent.
         */
        fun updateTest(
            owner: SprayManualCheckFragment,
            enables: BooleanArray,
            sprayFlow: Int,
            spraySpeed: Int
        ) {
            LambdaSingleTask {
                var ret = false
                val session = SessionHelper.currentSession()!!
                val uav = owner.uav
                val point = uav.currentPoint!!
                val ctrl_uav = ConfigHolder.debugConfig
                val data = SprayMode1ControlData()
                var count = 0
                for (i in 0..3) {
                    if (enables[i]) count++
                }
                // When at least one output is enabled, control data is applied before spraying is
                // switched on. When none are enabled, only the disable command is sent.
                if (count > 0) {
                    for (i in 0..3) {
                        // Only enabled slots are filled. For example, states [true, true, false,
                        // false] with flow 250 and level 3 set PumpRate[0] and [1] to 250 and
                        // AtomizerSpeedLevel[0] and [1] to 3; slots 2 and 3 are left as the new
                        // data object holds them.
                        if (enables[i]) {
                            data.PumpRate[i] = sprayFlow
                            data.AtomizerSpeedLevel[i] = spraySpeed.toShort()
                        }
                    }
                    val command = CommandManager.sprayV5Command.applySprayControl(1, data)
                    ret = session.newRequest(command).to(point).send().result as Boolean?
                        ?: false
                    val sprayCommand = CommandManager.sprayV5Command.setSprayEnabled(1)
                    // This overwrites the result of the control command, so the task's value
                    // reflects only the enable request; a null result counts as false.
                    ret = session.newRequest(sprayCommand).to(point).send().result as Boolean?
                        ?: false
                } else {
                    val sprayCommand = CommandManager.sprayV5Command.setSprayEnabled(0)
                    ret = session.newRequest(sprayCommand).to(point).send().result as Boolean?
                        ?: false
                }
                ret
            }.start()
        }

        fun readCheckStates(owner: SprayManualCheckFragment): BooleanArray {
            val states = BooleanArray(4)
            for (i in 0..3) {
                // A null checkbox slot counts as unchecked.
                states[i] = owner.checkBoxes[i]?.isChecked ?: false
            }
            return states
        }
    }
}
