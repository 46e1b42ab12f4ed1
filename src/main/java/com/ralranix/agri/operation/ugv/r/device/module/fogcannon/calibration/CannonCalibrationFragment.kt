/*
 * Hosts a three-step spray calibration flow (prepare, sample, calibrate) behind a step bar. It
 * swaps the content container to the fragment for whichever step the adapter selects. The step
 * adapter outlives the view and drives two things: the bar, through a registered observer, and
 * this fragment, through onSelected. One CalibrationContext per fragment is given the device and
 * passed to steps 2 and 3, so they share calibration state.
 */
package com.ralranix.agri.operation.ugv.r.device.module.fogcannon.calibration

import android.os.Bundle
import android.view.View
import app.common.ResUtils
import app.resources2.LayoutIds
import app.resources2.StringResources
import app.resources2.ViewIds
import app.ugv.spray.calibration.CalibrationContext
import app.ugv.spray.calibration.CannonCalibrationStep3Fragment
import app.ugv.spray.calibration.SprayCalibrationFragment
import app.ugv.spray.calibration.SprayCalibrationStep2Fragment
import app.talvevex.RugvDevice
import app.ui.fragment2.KitFragment
import ugv.ui.step.Refreshable
import ugv.ui.step.StepAdapter
import ugv.ui.step.StepBarObserver
import ugv.ui.step.StepItem
import com.ralranix.agri.operation.ugv.r.common.ui.adapter.step.StepBar
import androidx.fragment.app.Fragment

class CannonCalibrationFragment: KitFragment(), Refreshable, StepAdapter.OnSelectListener {
    /**
     * Must be assigned before the view is created, because onViewCreated and the first step read
     * it, and a lateinit read before assignment throws.
     */
    lateinit var rugv: RugvDevice
    private var stepBar: StepBar? = null
    private var stepBarObserver: StepBarObserver? = null
    private val stepAdapter by lazy { StepAdapter(requireContext()) }
    private var calibrationContext: CalibrationContext = CalibrationContext()


    /**
     * Advances to the next step; on the last step, index 2 of 3, index becomes 3 and nothing
     * changes.
     */
    override fun refresh() {
        val tabCount: Int = stepAdapter.count
        val index: Int = stepAdapter.selectedIndex + 1
        if (index < tabCount) {
            stepAdapter.select(index)
        }
    }

    override fun getLayoutId(): Int {
        return LayoutIds.r_ugv_dialog_ugv_cannon_calibration
    }

    override fun onSelected(adapter: StepAdapter, index: Int) {
        // Indices outside 0..2 show nothing new.
        when (index) {
            0 -> {
                val fragment = SprayCalibrationFragment()
                fragment.rugv = rugv
                showFragment(fragment)
            }
            1 -> {
                val sampleSprayFragment = SprayCalibrationStep2Fragment()
                sampleSprayFragment.mCalibrationContext = calibrationContext
                showFragment(sampleSprayFragment)
            }
            2 -> {
                val sprayCheckFragment = CannonCalibrationStep3Fragment()
                sprayCheckFragment.calibrationContext = calibrationContext
                showFragment(sprayCheckFragment)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Each start resets the flow to the first step.
        stepAdapter.select(0)
    }

    private fun showFragment(fragment: Fragment) {
        fragmentKit!!.replaceDefault(ViewIds.container_fragment, fragment)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        calibrationContext.calibrationDevice = rugv
        // The lazy adapter lives as long as the fragment, so this guard keeps a recreated view
        // from adding the three steps again.
        if (stepAdapter.count == 0) {
            stepAdapter.add(StepItem(ResUtils.getString(StringResources.r_ugv_device_prepare)))
            stepAdapter.add(StepItem(ResUtils.getString(StringResources.r_ugv_device_sample)))
            stepAdapter.add(StepItem(ResUtils.getString(StringResources.r_ugv_device_calibrate)))
        }
        stepAdapter.listener = this
        stepAdapter.notifyDataSetChanged()
        val bar: StepBar = view.findViewById(ViewIds.step_view)
        stepBar = bar
        bar.stepAdapter = stepAdapter
        val observer = StepBarObserver(bar)
        stepBarObserver = observer
        stepAdapter.registerDataSetObserver(observer)
        bar.rebuildSteps()
        setFullScreen(true)
    }

    override fun onDestroyView() {
        // Detaches the observer tied to this view's step bar so the adapter stops updating a
        // destroyed bar.
        stepBarObserver?.let { stepAdapter.unregisterDataSetObserver(it) }
        stepBarObserver = null
        super.onDestroyView()
    }

    override fun onCleanup() {
    }


}
