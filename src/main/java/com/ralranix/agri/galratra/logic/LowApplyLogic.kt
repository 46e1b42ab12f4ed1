/*
 * Reconfigures the connected RTK device on a background task and waits for it to settle. lowApply
 * reads the station and RTK configs, changes one field in each, and writes the station config and
 * then the RTK config. It then polls RtkHolder.device every 500 ms until it has eight matching
 * readings or five minutes have passed. The caller learns the outcome only through the error or
 * success callback.
 */
package com.ralranix.agri.galratra.logic

import app.task.LambdaSingleTask
import app.resources.strings.StringResources
import app.rtk.config.RtkHolder
import app.rtk.connect.ConnectionState
import galratra.rtcm.SharedRtkHolder
import app.rc.session.CommandMessage
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.operation.session.protocol.xrtk.model.RTKConfig
import com.ralranix.agri.operation.session.protocol.xrtk.model.StationConfig
import java.util.concurrent.TimeoutException
import app.common.ResUtils

class LowApplyLogic {

    private var lowApplyTask: SingleTask<Boolean>? = null

    @Synchronized
    fun lowApply(error: (Throwable) -> Unit, sucess: () -> Unit) {
        // A call made while an earlier task is still running returns at once, and neither callback
        // fires for it. @Synchronized stops two callers from both passing this check before
        // lowApplyTask is set.
        if (lowApplyTask?.isRunning() == true) {
            return
        }

        SharedRtkHolder.rtkController?.logInfo(ResUtils.getString(StringResources.galratra_0320_1))
        val task = LambdaSingleTask {
            // Both configs are read back from the device first, so each write sends the device's
            // current values with one field changed.
            val session = ConnectionState.session!!
            val conf =
                session.newRequest(RtkHolder.api.stationConfig).target(RtkHolder.connection).execute().result() as StationConfig
            conf.Rtcm_Rx_Port = 5
            val rtkConfig =
                session.newRequest(RtkHolder.api.rtkConfig).target(RtkHolder.connection).execute().result() as RTKConfig
            rtkConfig.pos_mode = 3
            val reqRtk = RtkHolder.api.setRtkConfig(rtkConfig)
            val reqS: CommandMessage<Boolean> =
                RtkHolder.api.setStationConfig(conf)
            val setS: Boolean = session
                .newRequest(reqS)
                .target(RtkHolder.connection)
                .execute()
                .result() as Boolean
            // A false reply ends the task through the error callback, and so does a request that
            // throws. If the station write fails, the RTK config is never written.
            if (!setS) {
                throw java.lang.RuntimeException("设置失败")
            }
            val setRTK: Boolean = session
                .newRequest(reqRtk)
                .target(RtkHolder.connection)
                .execute()
                .result() as Boolean
            if (!setRTK) {
                throw java.lang.RuntimeException("设置失败")
            }

            val timeBegin = System.currentTimeMillis()

            // wait until the device has reported state 4 eight times
            var count = 0
            while (true) {
                if (System.currentTimeMillis() - timeBegin > 5 * 60 * 1000) {
                    throw TimeoutException("timeout")
                }

                val rtkDevice = RtkHolder.device
                if (rtkDevice.visible && rtkDevice.stats.retries == 4) {
                    // count is never reset, so the eight matches need not be consecutive. At 500
                    // ms per pass the wait lasts at least 3.5 s. The 300000 ms deadline is checked
                    // before each poll.
                    count++
                } else {
                    if (!setRTK) {
                        throw java.lang.RuntimeException("设置失败")
                    }
                }
                if (count == 8) {
                    break
                }
                Thread.sleep(500)
            }
            true
        }
        task.onError { error(it) }
        task.onSuccess { sucess() }
        task.start()
        lowApplyTask = task
    }
}
