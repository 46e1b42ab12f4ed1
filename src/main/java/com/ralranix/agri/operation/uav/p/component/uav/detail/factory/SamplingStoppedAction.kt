/*
 * Resets the check button to its start label and resume icon when sampling stops. Unlike the
 * started action, it leaves the status text and the result panel untouched.
 */
package com.ralranix.agri.operation.uav.p.component.uav.detail.factory

import android.widget.Button
import app.uav.motorcheck.MotorCheckFragment as FactoryMotorCheckFragment
import app.uav.resource.DrawableIds
import app.uav.resource.ResourceIds

internal class SamplingStoppedAction(private val fragment: FactoryMotorCheckFragment) : () -> Unit {
    override fun invoke() {
        fragment.requireView().findViewById<Button>(ResourceIds.btn_check).text = "开始采样检测"
        fragment.requireView().findViewById<Button>(ResourceIds.btn_check)
            .setCompoundDrawablesRelativeWithIntrinsicBounds(0, DrawableIds.p_uav_ic_op_resume_task, 0, 0)
    }
}
