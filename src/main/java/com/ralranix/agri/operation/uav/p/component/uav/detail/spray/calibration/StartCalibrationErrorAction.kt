package com.ralranix.agri.operation.uav.p.component.uav.detail.spray.calibration

import app.spray.calibration.SprayCalibrationFragment as SprayCalibrationStep3V2019
import app.spray.calibration.StepErrorCallback

/**
 * Shows the error, then calls notifyStatus on the same step fragment, in that order.
 */
class StartCalibrationErrorAction(private val callback: StepErrorCallback<*>, val error: Throwable) : () -> Unit {
    override fun invoke() {
        SprayCalibrationStep3V2019.showCalibrationError(callback.fragment, error)
        callback.fragment.notifyStatus()
    }
}
