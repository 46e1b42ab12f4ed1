/*
 * Hosts the three-step spray calibration dialog: a step bar driven by a StepAdapter, and a child
 * fragment container whose content is swapped whenever a step is selected. Every step fragment
 * receives the same lazily created ManualPumpConfig, seeded from the uav's spray profile, so
 * values chosen in one step reach the next. Step fragments move the flow through the
 * StepController methods: reset advances to the next step and setStatus marks the current step's
 * state. The uav property must be assigned before the view is created.
 */
package com.ralranix.agri.operation.uav.p.component.uav.detail.spray.calibration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.common.ResUtils
import app.spray.calibration.CalibrationRetryListener
import app.spray.calibration.SprayCalibrationStep1Fragment
import app.spray.calibration.SprayCalibrationStep2Fragment as SprayCalibrationStep2V2
import app.spray.calibration.SprayCalibrationFragment as SprayCalibrationStep3V2019
import app.spray.calibration.StepController
import app.stepbar.StepAdapter
import app.stepbar.StepBarObserver
import app.stepbar.StepItem
import app.ui.base.BackDialog
import app.uav.model.Uav
import app.uav.resource.LayoutIds
import app.uav.resource.ResourceIds
import app.uav.resource.StringResources
import app.uav.spray.manual.ManualPumpConfig
import com.ralranix.agri.operation.uav.p.view.step.StepBar

class SprayCalibrationFragmentV2019 : BackDialog(), StepAdapter.OnStepSelectedListener, StepController {
    lateinit var stepBar: StepBar
    /**
     * These are the adapter indexes of the second and third steps; the first step is index 0.
     */
    private val secondStep = 1
    private val thirdStep = 2
    /**
     * This is lazy because requireContext only works once the fragment is attached.
     */
    private val stepAdapter by lazy {
        StepAdapter(requireContext())
    }
    private val calibrationContext by lazy {
        ManualPumpConfig()
    }

    override fun reset() {
        // Stops at the last step: with three steps and index 2 selected, 3 is not below the count,
        // so nothing changes.
        val newSelected = stepAdapter.selected + 1
        if (newSelected < stepAdapter.count) {
            stepAdapter.setSelected(newSelected)
        }
    }

    lateinit var uav: Uav

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)!!

        val contentView = inflater.inflate(LayoutIds.p_uav_dialog_spray_calibration, this.contentFrame)
        this.contentView = contentView

        isCancelable = false
        calibrationContext.settings = uav

        // Starts the calibration value from the profile's stored calibrationRPM before any step
        // reads it.
        calibrationContext.timeoutMs = uav.sprayData.getProfile().calibrationRPM

        stepAdapter.add(StepItem(ResUtils.getString(StringResources.p_uav_spray_calibratoin_step_name_1)))
        stepAdapter.add(StepItem(ResUtils.getString(StringResources.p_uav_spray_calibratoin_step_name_2)))
        stepAdapter.add(StepItem(ResUtils.getString(StringResources.p_uav_spray_calibratoin_step_name_3)))

        stepAdapter.listener = this;
        stepAdapter.notifyDataSetChanged()

        val stepBar = rootView.findViewById<StepBar>(ResourceIds.step_view)
        this.stepBar = stepBar
        stepBar.stepAdapter = stepAdapter
        // Keeps the step bar redrawn when the adapter's items or their states change.
        stepAdapter.registerDataSetObserver(StepBarObserver(stepBar))
        stepBar.populateSteps()
        return rootView
    }


    /**
     * Each selection builds a fresh step fragment; indexes other than 0, 1 and 2 leave the
     * container unchanged.
     */
    override fun onSelected(adapter: StepAdapter, index: Int) {
        if (index == 0) {
            val newFragment = SprayCalibrationStep1Fragment()
            newFragment.calibrationContext = calibrationContext
            replaceStepFragment(newFragment)
        } else if (index == secondStep) {

            val newFragment = SprayCalibrationStep2V2()
            newFragment.calibrationContext = calibrationContext


            replaceStepFragment(newFragment)
        } else if (index == thirdStep) {
            val newFragment = SprayCalibrationStep3V2019()
            newFragment.calibrationContext = calibrationContext
            // Only the third step gets a retry listener, and that listener is built from this
            // dialog.
            newFragment.valueListener = CalibrationRetryListener(this)

            replaceStepFragment(newFragment)
        }
    }

    override fun setStatus(status: Int) {
        val curStep = stepAdapter.selected
        var item = stepAdapter.getItem(curStep)

        // Notifies the adapter only when the state really changes, which avoids redundant redraws.
        if (item != null && item.state != status) {
            item.state = status
            stepAdapter.notifyDataSetChanged()
        }
    }

    fun replaceStepFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction()
            .replace(ResourceIds.container_fragment, fragment)
            .commit()
    }

    override fun onContentReady() {

    }

    override fun onStart() {
        super.onStart()
        // Selects the first step on every start.
        stepAdapter.setSelected(0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
