/*
 * Drives a manual spray check screen for one UAV. Three option rows each open an
 * AdjustDialogFragment to pick pump flow, atomizer level or countdown length, and a start button
 * runs a timed spray on the ticked pump units. The picked values live in the public fields:
 * onViewCreated first loads them from PrefsHolder, and the dialog formatters and listeners are
 * given this fragment. Starting sets testing, then a background LambdaTask sends the control and
 * enable commands, counts down while testing stays true, disables spraying and reports the change
 * in uav.sprayData.pumpFlow. Every ending goes through onTestStop.
 */
package com.ralranix.agri.operation.uav.p.component.uav.detail.spray

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import app.common.ResUtils
import app.geo.coordinates.prefs.PrefsHolder
import app.spray.calibration.AdjustDialogFragment
import app.spray.calibration.RangeValueModel
import app.spray.profile.SprayProfile
import app.task.LambdaSingleTask
import app.task.LambdaTask
import app.ui.dialog.DialogFactory
import app.uav.model.Uav
import app.uav.resource.LayoutIds
import app.uav.resource.ResourceIds
import app.uav.resource.StringResources
import app.uav.spray.manual.CheckRunningTask
import app.uav.spray.manual.IntFormatter
import app.uav.spray.manual.PumpFlowListFormatter
import app.uav.spray.manual.PumpFlowSelectListener
import app.uav.spray.manual.TimeAtomLevelListener
import app.uav.spray.manual.TimeLevelFormatter
import app.uav.spray.manual.TimeoutSelectListener
import com.xa.kit.widget.item.TextSaoItem
import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.session.protocol.fc.spray.v5.model.SprayMode1ControlData
import com.ralranix.agri.operation.uav.p.base.base.BaseFragment
import uav.session.helper.SessionHelper

class SprayManualTimeCheckFragment : BaseFragment() {
    override fun getLayoutId(): Int = LayoutIds.p_uav_fragment_uav_detail_spray_manual_check_coundown

    /**
     * Must be assigned before onViewCreated runs, since that reads its spray profile; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var uav: Uav
    /**
     * True while a timed check runs; the countdown loop polls it, so clearing it from the button
     * or onTestStop ends the loop early.
     */
    @JvmField var testing: Boolean = false
    /**
     * Position 0 holds AtomLevel.EMPTY and the profile's levels follow, so positions are shifted
     * by one against the profile's own list.
     */
    @JvmField val atomLevels = mutableListOf<SprayProfile.AtomLevel>()
    @JvmField var pumpFlow: Int = 200
    /**
     * After onViewCreated this holds a position in atomLevels rather than the stored level value;
     * updateAtomText multiplies it by 1000 for display, so 3 shows as 3000RPM.
     */
    @JvmField var atomLevel: Int = 1
    @JvmField var timeoutSeconds: Int = 30
    /**
     * One slot per pump unit, filled from cb_m1 to cb_m4; slot i decides whether PumpRate[i] is
     * set.
     */
    private val checkBoxes = arrayOfNulls<CheckBox>(4)

    override fun initListener() {
        requireView().findViewById<TextSaoItem>(ResourceIds.item_manual_check_pump)!!.setOnClickAction {
            val profile = uav.sprayData.profile
            val pumpList = arrayListOf<Int>()
            pumpList.add(0)

            // Rates are rounded to the nearest Int and stepped by 50; a start rate of 200 and a
            // max of 400 give the list 0, 200, 250, 300, 350, 400.
            var pump = (profile.pumpStartRate + 0.5).toInt()
            while (pump <= (profile.pumpMaxRate + 0.5).toInt()) {
                pumpList.add(pump)
                pump += 50
            }

            var pumpIndex = pumpList.indexOf(pumpFlow)
            if (pumpIndex < 0) {
                // A stored flow that is not in the list falls back to position 4, which is 350 in
                // the example list.
                pumpIndex = 4
            }

            // The dialog model counts list positions, not flows; the formatter and listener
            // receive pumpList alongside.
            val model = RangeValueModel().apply {
                minValue = 0
                maxValue = pumpList.size - 1
                step = 1
                this.clampedValue = pumpIndex
                formatter = PumpFlowListFormatter<Any>(pumpList)
                dataSource = PumpFlowSelectListener(this@SprayManualTimeCheckFragment, pumpList)
            }
            AdjustDialogFragment().apply {
                setTitle(ResUtils.getString(StringResources.p_uav_main_uav_spray_manualcheck_option_pump_flow))
                setUnit(ResUtils.getString(StringResources.p_uav_common_unit_mLpmin))
                setAdapter(model)
            }.show(childFragmentManager, "option_dialog")
        }

        //自定义转速等级
        requireView().findViewById<TextSaoItem>(ResourceIds.item_manual_check_atom)!!.setOnClickAction {
            //最大数量与档位不一样
            val maxLevel = atomLevels.size - 1

            // Yields the position of the entry whose level equals atomLevel, or 0 (the EMPTY
            // entry) when none matches.
            val index = run {
                for ((index, level) in atomLevels.withIndex()) {
                    if (level.level == atomLevel) {
                        return@run index
                    }
                }
                return@run 0
            }

            val model = RangeValueModel().apply {
                minValue = 0
                maxValue = maxLevel
                step = 1
                clampedValue = index
                formatter = TimeLevelFormatter<Any>(this@SprayManualTimeCheckFragment)
                dataSource = TimeAtomLevelListener(this@SprayManualTimeCheckFragment)
            }
            AdjustDialogFragment().apply {
                setTitle(ResUtils.getString(StringResources.p_uav_main_uav_spray_manualcheck_option_atomizer_speed))
                setUnit("RPM")
                setAdapter(model)
            }.show(childFragmentManager, "option_dialog")
        }

        requireView().findViewById<TextSaoItem>(ResourceIds.item_manual_check_timeout)!!.setOnClickAction {
            val model = RangeValueModel().apply {
                minValue = 0
                maxValue = 180
                step = 1
                // With INITIAL_INDEX at 0 the dialog opens at the current timeoutSeconds.
                clampedValue = INITIAL_INDEX + timeoutSeconds
                formatter = IntFormatter.INSTANCE
                dataSource = TimeoutSelectListener(this@SprayManualTimeCheckFragment)
            }
            AdjustDialogFragment().apply {
                setTitle("计时")
                setUnit(ResUtils.getString(StringResources.p_uav_0228_44))
                setAdapter(model)
            }.show(childFragmentManager, "option_dialog")
        }

        requireView().findViewById<Button>(ResourceIds.btn_start)!!.setOnClickListener {
            // A second press stops the run: clearing testing first lets the countdown loop exit,
            // then a separate task sends the disable command and waits for its reply.
            if (testing) {
                testing = false
                val task = LambdaSingleTask {
                    val session = SessionHelper.currentSession()
                    val point = uav.currentPoint

                    // 0: stop the spray system
                    val command =
                        CommandManager.sprayV5Command.setSprayEnabled(0)
                    session.newRequest(command)
                        .to(point)
                        .send()
                        .result()
                }

                task.onSuccess {
                    onTestStop(this)
                }
                // Success and error both reset the button, so a failed stop request still leaves
                // the screen ready to start again.
                task.onError {
                    it.printStackTrace()
                    onTestStop(this)
                }
                task.start()
            } else {
                // Checkbox states are copied before the task starts, with a missing checkbox
                // counted as unticked; flow and timeout are snapshotted the same way, so dialog
                // changes during a run do not reach it.
                val checkedArray = BooleanArray(4).apply {
                    checkBoxes.forEachIndexed { index, checkBox ->
                        this[index] = checkBox?.isChecked ?: false
                    }

                }
                val pump = pumpFlow
                val countDown = timeoutSeconds
                testing = true

                LambdaTask { task ->
                    val session = SessionHelper.currentSession()
                    val point = uav.currentPoint
                    // Reading taken before spraying, later subtracted from the reading after the
                    // countdown.
                    val lastFlow: Int = uav.sprayData.pumpFlow

                    var countDown = countDown

                    val command = SprayMode1ControlData()

                    val selectedCount = checkedArray.count { it }

                    // This throw happens after testing was set, so it goes through onError and
                    // onTestStop, which clears testing again.
                    if (selectedCount == 0) {
                        throw RuntimeException("没有选中泵单元")
                    }

                    // Only ticked units get a rate; each gets the same pump value and atomizer
                    // level 0.
                    checkedArray.forEachIndexed { index, select ->
                        if (select) {
                            command.PumpRate[index] = pump
                            command.AtomizerSpeedLevel[index] = 0
                        }
                    }

                    val mode = CommandManager.sprayV5Command.applySprayControl(1, command)

                    val re1 = session.newRequest(mode)
                        .to(point)
                        .send()
                        .result()

                    // A null or false reply aborts before spraying is enabled.
                    if (re1 == null || !re1) {
                        throw RuntimeException("指令操作失败")
                    }

                    // 1: manual mode 1
                    val command2 =
                        CommandManager.sprayV5Command.setSprayEnabled(1)
                    val re2 = session.newRequest(command2)
                        .to(point)
                        .send()
                        .result()

                    if (re2 == null || !re2) {
                        throw RuntimeException("指令操作失败")
                    }

                    // Each pass sleeps 999 ms and publishes the seconds left, so a 30 second
                    // timeout publishes 29 down to 0; a timeout of 0 skips the loop and spraying
                    // is disabled right after being enabled.
                    while (countDown > 0 && testing) {
                        Thread.sleep(999)
                        countDown--
                        (task as LambdaTask).publishProgress(countDown)
                    }


                    //关闭计时模式, 关闭时不需要等待结果
                    val command3 =
                        CommandManager.sprayV5Command.setSprayEnabled(0)
                    session.newRequest(command3)
                        .to(point)
                        .send()

                    // The volume is the change in pumpFlow over the run, read straight after the
                    // disable request is sent without waiting for a reply; 1200 before and 1450
                    // after gives 250.
                    return@LambdaTask (uav.sprayData.pumpFlow - lastFlow)
                }.apply {
                    onProgress {
                        postIfAttached {
                            requireView().findViewById<Button>(ResourceIds.btn_start)!!.text =
                                it.toString() + ResUtils.getString(StringResources.p_uav_0228_44)
                        }
                    }

                    // onTestStop runs before the result dialog is posted, so the button is already
                    // back to START when the volume is shown.
                    onResult {
                        onTestStop(this@SprayManualTimeCheckFragment)

                        postIfAttached {
                            DialogFactory.INSTANCE.createSuccess(
                                "流量 " + it + " ml"
                            ).showDialog(this@SprayManualTimeCheckFragment.childFragmentManager)
                        }
                    }

                    // Covers no ticked unit and rejected commands; the trace is printed and the
                    // button reset, with no dialog shown.
                    onError {
                        (it as Throwable).printStackTrace()
                        onTestStop(this@SprayManualTimeCheckFragment)
                    }
                }.start()
            }
        }
    }

    companion object {
        /**
         * Added to timeoutSeconds when seeding the timeout dialog.
         */
        internal const val INITIAL_INDEX = 0

        /**
         * Shared end point for a stop press, a result or an error: clears testing and sets the
         * button label back to START.
         */
        fun onTestStop(fragment: SprayManualTimeCheckFragment) {
            fragment.testing = false
            fragment.postIfAttached {
                fragment.requireView().findViewById<Button>(ResourceIds.btn_start)!!.text =
                    "START"
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Runs CheckRunningTask with this fragment each time the fragment starts.
        CheckRunningTask(this).execute()

    }


    override fun onResume() {
        super.onResume()
        // Refreshes the three option rows from the fields on each resume, after onViewCreated has
        // loaded them.
        updateAtomText()
        updatePumpText()
        requireView().findViewById<TextSaoItem>(ResourceIds.item_manual_check_timeout)!!
            .setText(timeoutSeconds.toString() + ResUtils.getString(StringResources.p_uav_0228_44))
    }

    fun updateAtomText() {
        requireView().findViewById<TextSaoItem>(ResourceIds.item_manual_check_atom)!!
            .setText(atomLevel.times(1000).toString() + "RPM")
    }

    fun updatePumpText() {
        requireView().findViewById<TextSaoItem>(ResourceIds.item_manual_check_pump)!!
            .setText(pumpFlow.toString() + "mL/min")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val profile = uav.sprayData.profile
        // Rebuilt on each view creation so EMPTY appears exactly once, at position 0.
        atomLevels.clear()
        atomLevels.add(SprayProfile.AtomLevel.EMPTY)
        atomLevels.addAll(profile.atomLevels)

        // Stored values fall back to 200 mL/min, level 1 and 30 seconds when absent.
        pumpFlow = PrefsHolder.instance.getInt(
            "SPRAY_MANUAL_PUMP_RPM",
            200
        )

        atomLevel = PrefsHolder.instance.getInt(
            "SPRAY_MANUAL_ATOM_LEVEL",
            1
        )
        // Converts the stored level value to its position in atomLevels, e.g. a level held by the
        // first profile entry becomes 1; an unknown level gives -1, which is reset to 0 below.
        atomLevel = run {
            for ((index, level) in atomLevels.withIndex()) {
                if (level.level == atomLevel) {
                    return@run index
                }
            }
            return@run -1
        }

        timeoutSeconds = PrefsHolder.instance.getInt(
            "SPRAY_MANUAL_TIMEOUT",
            30
        )

        if(atomLevel == -1){
            atomLevel = 0
        }

        // Checkbox order must match the PumpRate indexes filled when a run starts.
        checkBoxes[0] = requireView().findViewById(ResourceIds.cb_m1)
        checkBoxes[1] = requireView().findViewById(ResourceIds.cb_m2)
        checkBoxes[2] = requireView().findViewById(ResourceIds.cb_m3)
        checkBoxes[3] = requireView().findViewById(ResourceIds.cb_m4)

        initListener()
    }
}
