/*
 * Unlocks the drone's battery as the body of a single-run task. It checks that the drone has a
 * current endpoint, that a session exists and that a battery module with an id is present. It then
 * asks the cloud helper for the battery's serial, records the operation and sends the command
 * carrying the id bytes. Each check failure becomes AppException 3001; missing network gives
 * AppException 3002.
 */
package com.ralranix.agri.operation.uav.p.component.uav.detail.battery

import app.common.ResUtils
import app.uav.detail.battery.model.BatteryUnlockHelper
import app.uav.model.Uav
import uav.session.helper.SessionHelper
import com.ralranix.agri.common.AppException
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.cloud.util.exception.NoNetworkException
import app.util.ByteConverter
internal class UnlockBatteryTask(
    private val cloud: BatteryUnlockHelper,
    private val uav: Uav) : (SingleTask<*>) -> Unit {

    override fun invoke(it: SingleTask<*>) {
        try {
            val endpoint = uav.getCurrentPoint()
                ?: throw IllegalArgumentException("no endpoint")

            val session = SessionHelper.currentSession()
                ?: throw IllegalArgumentException("no session")

            // module type 12 is the battery
            val batteryModule = uav.deviceInfo.findPointByType(12)
                ?: throw IllegalArgumentException("no battery module")
            val batteryId = batteryModule.moduleId
                ?: throw IllegalArgumentException("no battery id")

            val commandByte = ByteConverter.hexToBytes(batteryId)
                ?: throw IllegalArgumentException("no battery uid")
            // The decoded battery id must be exactly 12 bytes, or the task fails before any
            // network work.
            if (commandByte.size != 12) {
                throw IllegalArgumentException("invalid battery id size")
            }
            val application = ResUtils.application
            if (!ByteConverter.isNetworkAvailable(application)) {
                throw AppException(3002, "", NoNetworkException(1001, null))
            }
            // The serial is written into the telemetry before the operation record is sent, so the
            // record carries the battery serial as its device name.
            val sn = BatteryUnlockHelper.getDeviceSn(cloud, batteryId)
            uav.getTelemetry().deviceName = sn
            BatteryUnlockHelper.sendOperationRecord(cloud, uav.getTelemetry())
            BatteryUnlockHelper.sendSpppCommand(cloud, session, endpoint, commandByte)
        } catch (e: IllegalArgumentException) {
            // Any IllegalArgumentException from the checks above is wrapped here with code 3001
            // and kept as the cause.
            throw AppException(3001, "", e)
        }
    }
}
