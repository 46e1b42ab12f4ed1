/*
 * No-argument callback that closes the step-three calibration fragment's dialog via dismissDialog.
 */
package com.ralranix.agri.operation.ugv.r.device.module.fogcannon.calibration

import app.ugv.spray.calibration.CannonCalibrationStep3Fragment

class ThrowableErrorDismiss(
    private val fragment: app.ugv.spray.calibration.CannonCalibrationStep3Fragment
) : () -> Unit {
    override fun invoke() {
        fragment.dismissDialog()
    }
}
