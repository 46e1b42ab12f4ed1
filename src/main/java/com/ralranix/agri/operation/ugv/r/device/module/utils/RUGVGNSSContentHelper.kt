package com.ralranix.agri.operation.ugv.r.device.module.utils

import app.talvevex.RugvDevice
import app.ugv.status.RtkStationTask
import app.ugv.status.RtkStatusMessages

/**
 * The vehicle's RTK station name: looked up in the cloud by the station id it reports, one lookup
 * at a time (RtkStatusMessages.stationTask); an id of 0 or below clears the name.
 */
object RUGVGNSSContentHelper {
    @JvmStatic
    fun dispatchUpdateStationInfo(rugv: RugvDevice, stationId: Int) {
        if (stationId <= 0) {
            RtkStatusMessages.stationTask?.let { if (it.isRunning()) it.cancel() }
            rugv.getRtkStatus().setName("")
            return
        }
        RtkStatusMessages.stationTask?.let { if (it.isRunning()) it.cancel() }
        val task = RtkStationTask(rugv, stationId)
        task.onSuccess(RugvStationInfoSuccess)
        task.onError(RugvStationInfoFailure(rugv))
        task.start()
        RtkStatusMessages.stationTask = task
    }
}
