/*
 * Handles a failed station-info request by blanking the device's RTK status name and clearing the
 * shared pending station task.
 */
package com.ralranix.agri.operation.ugv.r.device.module.utils

import app.talvevex.RugvDevice
import app.ugv.status.RtkStatusMessages

class RugvStationInfoFailure(
    private val rugv: RugvDevice
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        rugv.getRtkStatus().setName("")
        RtkStatusMessages.stationTask=null
    }
}
