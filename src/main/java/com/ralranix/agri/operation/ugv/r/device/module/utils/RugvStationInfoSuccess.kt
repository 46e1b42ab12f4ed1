/*
 * Handles a successful station-info result by clearing the shared pending station task; the
 * received info itself is not read.
 */
package com.ralranix.agri.operation.ugv.r.device.module.utils

import app.ugv.status.RtkStatusMessages
import com.ralranix.cloud.rtk.model.RTKStationInfo

object RugvStationInfoSuccess : (RTKStationInfo) -> Unit {
    override fun invoke(it: RTKStationInfo) {
        RtkStatusMessages.stationTask=null
    }
}
