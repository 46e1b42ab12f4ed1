/*
 * Hosts a two-step spray inspection wizard in a back dialog, with a step bar above a child
 * fragment container. onViewCreated fills the step adapter and binds it to the step bar, onResume
 * selects the first step, and onSelected swaps the container's child fragment for the chosen
 * index. The second step's fragment reports back through an InspectionCallback wrapping this class
 * as its StepController, so it can set the current step's status and advance through reset. uav
 * must be assigned before the second step is selected.
 */
package com.ralranix.agri.operation.uav.p.component.uav.detail.spray.calibration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.ResUtils
import app.spray.calibration.InspectionCallback
import app.spray.calibration.SprayInspectionFragment2
import app.spray.calibration.SprayInspectionStep1Fragment
import app.spray.calibration.StepController
import app.stepbar.StepAdapter
import app.stepbar.StepBarObserver
import app.stepbar.StepItem
import app.ui.base.BackDialog
import app.uav.model.Uav
import app.uav.resource.LayoutIds
import app.uav.resource.ResourceIds
import app.uav.resource.StringResources
import com.ralranix.agri.operation.uav.p.view.step.StepBar

class SprayInspectionFragment : BackDialog() ,StepAdapter.OnStepSelectedListener,StepController {

    /**
     * Built on first use, so the fragment must already be attached to a context at that point.
     */
    private val stepAdapter by lazy {
        StepAdapter(requireContext())
    }

    // Moves on to the next step, if there is one
    override fun reset(){
        // With two steps, selected 0 moves to 1, while selected 1 gives 2, which is not below
        // count 2, so the last step stays put.
        if(stepAdapter.selected + 1 < stepAdapter.count){
            stepAdapter.setSelected(stepAdapter.selected + 1)
        }
    }
    lateinit var uav:Uav

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        contentView = inflater.inflate(LayoutIds.p_uav_dialog_spray_inspection,contentFrame,)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onSelected(adapter: StepAdapter?, index: Int) {
        when(index){
            0->{
                val fragment = SprayInspectionStep1Fragment()
                childFragmentManager.beginTransaction().replace(ResourceIds.container_fragment, fragment, null).commit()
            }

            1->{
                val fragment = SprayInspectionFragment2()
                // Reads the lateinit uav, which throws if the host never set it.
                fragment.uav = uav

                fragment.valueListener = InspectionCallback(this)
                childFragmentManager.beginTransaction().apply {
                    replace(ResourceIds.container_fragment,
                        fragment,null)
                }.commit()
            }
            else->{

            }
        }

    }

    override fun setStatus(status:Int){
        // Does nothing when no item is selected or its state already equals status, so the
        // registered observer is only notified on a real change.
        stepAdapter.getItem(stepAdapter.selected)?.let {
            if(it.state != status)
            {
                it.state = status
                stepAdapter.notifyDataSetChanged()
            }
        }

    }

    override fun onResume() {
        super.onResume()
        stepAdapter.setSelected(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stepAdapter.add(StepItem(ResUtils.getString(StringResources.p_uav_spray_inspection_step_name_1)))
        stepAdapter.add(StepItem(ResUtils.getString(StringResources.p_uav_spray_inspection_step_name_2)))
        stepAdapter.listener = this
        stepAdapter.notifyDataSetChanged()
        val stepBar = requireView().findViewById<StepBar>(ResourceIds.step_view)

        stepBar.stepAdapter = stepAdapter
        stepAdapter.registerDataSetObserver(StepBarObserver(stepBar))
        stepBar.populateSteps()
    }
}
