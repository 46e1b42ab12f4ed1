/*
 * Handles a successful return-home command by showing an alert built from the result status and
 * the return-home label, then closing the fragment.
 */
package com.ralranix.agri.operation.uav.p.component.uav.mission

import app.common.ResUtils
import app.takeoff.GoHomeFragment
import com.ralranix.agri.operation.uav.p.R
import app.uav.command.GoHomeTask
import app.uav.status.UavOperationHelper

/**
 * 一键返航生效处理
 */
class GoHomeSuccessHandler(private val fragment: GoHomeFragment): (GoHomeTask.GoHomeResult) -> Unit {
    override fun invoke(it: GoHomeTask.GoHomeResult) {
        fragment.postIfAttached {
            UavOperationHelper.showAlert(it.status, ResUtils.getString(R.string.p_uav_main_uav_control_gohome))
            fragment.close()
        }
    }
}
