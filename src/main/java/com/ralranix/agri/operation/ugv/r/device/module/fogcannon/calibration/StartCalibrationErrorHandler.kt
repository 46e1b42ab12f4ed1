/*
 * Error callback for a calibration run. It prints the throwable's stack trace at once, then,
 * inside runWhenAlive, shows the failure dialog for it and restarts calibration with the stored
 * context.
 */
package com.ralranix.agri.operation.ugv.r.device.module.fogcannon.calibration

import app.ugv.spray.calibration.CalibrationContext
import app.ugv.spray.calibration.CannonCalibrationStep3Fragment

class StartCalibrationErrorHandler(
    private val fragment: app.ugv.spray.calibration.CannonCalibrationStep3Fragment,
    private val context: app.ugv.spray.calibration.CalibrationContext
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
        fragment.runWhenAlive {
            CannonCalibrationStep3Fragment.showFailureDialog(fragment, it)
            fragment.startCalibration(context)
        }
    }
}
