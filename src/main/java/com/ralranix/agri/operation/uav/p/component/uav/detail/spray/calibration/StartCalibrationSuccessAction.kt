/*
 * Turns the outcome of a started pump calibration into the next screen, based on the code in
 * calibrationContext.pumpRpm. A value of 2 adds a result fragment over the step fragment's root
 * container and speaks a message. A negative value adds a failure fragment with a reason chosen
 * from the code and speaks the failure text. Any other value goes to the step fragment's static
 * error display. Both added fragments go into the step fragment's child fragment manager, so they
 * live inside that step.
 */
package com.ralranix.agri.operation.uav.p.component.uav.detail.spray.calibration

import app.common.ResUtils
import app.speech.MessageBus
import app.speech.MessageBusHolder
import app.spray.calibration.SprayCalibrationFailedFragment
import app.spray.calibration.SprayCalibrationResultFragment
import app.spray.calibration.SprayCalibrationFragment as SprayCalibrationStep3V2019
import app.spray.calibration.NavigateClickListener
import app.spray.calibration.StepSuccessCallback
import app.uav.resource.DrawableIds
import app.uav.resource.ResourceIds
import app.uav.resource.StringResources
import callback.ui.Callback

class StartCalibrationSuccessAction(private val callback: StepSuccessCallback<*>) : () -> Unit {
    override fun invoke() {
        val model = callback.calibrationContext
        if (model.pumpRpm == 2) {
            val fragment = SprayCalibrationResultFragment()
            fragment.context = model

            fragment.presenter = object : Callback {
                override fun onDone() {
                    // Passes 5001 to the step fragment once the result screen reports done.
                    callback.fragment.notifyValue(5001)
                }
            }


            callback.fragment.childFragmentManager.beginTransaction()
                .add(ResourceIds.root, fragment)
                .commit()

            (MessageBusHolder.getEngine() as MessageBus).speak(ResUtils.getString(StringResources.p_uav_0228_1))
        } else if (model.pumpRpm < 0) {
            //校验失败
            val mStateFailed = SprayCalibrationFailedFragment()
            mStateFailed.iconRes = DrawableIds.p_uav_ic_failure
            mStateFailed.buttonText = ResUtils.getString(StringResources.p_uav_common_btn_close)
            mStateFailed.message = ResUtils.getString(StringResources.p_uav_common_calibration_failure)

            // Codes -1 to -3 each have their own reason text.
            val reason = when (model.pumpRpm) {
                -1 -> ResUtils.getString(StringResources.p_uav_main_uav_info_spray_calibration_failure_1)
                -2 -> ResUtils.getString(StringResources.p_uav_main_uav_info_spray_calibration_failure_2)
                -3 -> ResUtils.getString(StringResources.p_uav_main_uav_info_spray_calibration_failure_3)
                0, 2 -> ResUtils.getString(StringResources.p_uav_0228_43)
                else -> {
                    // Other negative codes show as the hex of their 32-bit two's complement, so
                    // -16 reads as fffffff0.
                    ResUtils.getFormattedString(StringResources.p_uav_common_unknown_0x, Integer.toHexString(model.pumpRpm))
                }
            }
            mStateFailed.summary = reason
            // The close button navigates through the step fragment.
            mStateFailed.clickListener = NavigateClickListener(callback.fragment)
            callback.fragment.childFragmentManager.beginTransaction()
                .add(ResourceIds.root, mStateFailed)
                .commit()


            (MessageBusHolder.getEngine() as MessageBus).speak(ResUtils.getString(StringResources.p_uav_common_calibration_failure))
        } else {
            // Codes 0, 1 and anything above 2 end here as a generic unknown error.
            SprayCalibrationStep3V2019.showCalibrationError(callback.fragment, RuntimeException(ResUtils.getString(StringResources.unknown)))
        }
    }
}
