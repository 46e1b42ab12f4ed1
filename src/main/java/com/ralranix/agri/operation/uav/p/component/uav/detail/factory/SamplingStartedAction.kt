/*
 * Puts the motor-check screen into its sampling state. The check button is relabelled as a stop
 * control with a pause icon, the status reads as preparing, and the result panel is hidden.
 */
package com.ralranix.agri.operation.uav.p.component.uav.detail.factory

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.uav.motorcheck.MotorCheckFragment as FactoryMotorCheckFragment
import app.uav.resource.DrawableIds
import app.uav.resource.ResourceIds

internal class SamplingStartedAction(private val fragment: FactoryMotorCheckFragment) : () -> Unit {
    override fun invoke() {
        fragment.requireView().findViewById<Button>(ResourceIds.btn_check).text = "终止采样检测"
        fragment.requireView().findViewById<Button>(ResourceIds.btn_check)
            .setCompoundDrawablesRelativeWithIntrinsicBounds(0, DrawableIds.p_uav_ic_op_pause_grey, 0, 0)

        fragment.requireView().findViewById<TextView>(ResourceIds.tv_status).text = "准备采样"

        // INVISIBLE hides the panel but keeps its layout space, so the screen does not shift.
        fragment.requireView().findViewById<LinearLayout>(ResourceIds.ly_result).visibility=View.INVISIBLE
    }
}
