/*
 * Progress callback that formats the running-calibration message from the reported value. It
 * writes the text into the loading message view, then logs it.
 */
package com.ralranix.agri.operation.ugv.r.device.module.fogcannon.calibration

import android.widget.TextView
import app.common.ResUtils
import app.resources2.StringResources
import app.resources2.ViewIds
import app.ugv.spray.calibration.CannonCalibrationStep3Fragment

class StartCalibrationProgressHandler(
    private val fragment: app.ugv.spray.calibration.CannonCalibrationStep3Fragment
) : (Int?) -> Unit {
    override fun invoke(it: Int?) {
        (fragment.requireView().findViewById<TextView>(ViewIds.tv_loading_message) as TextView).text = try {
            // One is added before formatting, so a value of 0 displays as 1. A null value throws
            // at !! inside the try, so the fallback text is shown instead.
            ResUtils.resources.getString(StringResources.r_ugv_info_spray_calibration_running, it!! + 1)
        } catch (e: Exception) {
            e.printStackTrace()
            "[String Error]"
        }
        // The log uses a second, identical lookup rather than the text already set on the view.
        fragment.kit.logInfo(try {
            ResUtils.resources.getString(StringResources.r_ugv_info_spray_calibration_running, it!! + 1)
        } catch (e: Exception) {
            e.printStackTrace()
            "[String Error]"
        })
    }
}
