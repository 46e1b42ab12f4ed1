/*
 * Periodic rover poll: while the task runs and the fetcher's active flag stays true, each cycle
 * reads the selected device's status, station, RTK config and device info into the shared
 * DeviceStateHolder state, then queries remote station, network card and dormancy data directly.
 * Each direct query reports failure to adjustQuality and is caught, so one bad reply never stops
 * the loop. Fixed sleeps add 4×20 + 20 + 20 + 100 = 220 ms per full cycle on top of request time.
 */
package com.ralranix.agri.mapping.rover

import com.ralranix.agri.common.executor.SingleTask
import app.land.session.DeviceSelection
import app.land.session.RtkInfoFetcher as RoverDataLooper
import app.land.session.RtkListenerHub as SessionManager
import com.ralranix.agri.operation.session.protocol.CommandManager as RoverCommandManager
import app.rover.buffer.Version
import app.device.model2.DeviceStateHolder
import com.ralranix.agri.operation.session.protocol.xrtk.model.NetworkCardInfo
import com.ralranix.agri.operation.session.protocol.xrtk.model.RemoteStationInfo
import com.ralranix.agri.operation.session.protocol.xrtk.model.XRTKDormancy

/**
 * 周期性通信任务
 *
 */
class RoverDataLooperStartTask(
    private val rtkInfoFetcher: RoverDataLooper
) : Function1<SingleTask<*>, Unit> {

    override fun invoke(it: SingleTask<*>) {
        // Set here so a cycle runs; clearing active elsewhere stops the loop after the current
        // cycle.
        rtkInfoFetcher.active = true
        while (it.isRunning() && rtkInfoFetcher.active) {
            val session = SessionManager.instance.session
            // No ready session: wait 1000 ms and retry without touching device state.
            if (session == null || !session.isReady) {
                Thread.sleep(1000)
                continue
            }
            val dev = DeviceSelection.selectedDevice
            // With no selected device the shared state is reset and the check repeats after 50 ms.
            if (dev == null) {
                //  重置
                DeviceStateHolder.INSTANCE.reset()
                Thread.sleep(50)
                continue
            }
            val deviceStatus = DeviceStateHolder.INSTANCE.state

            // These four fetches write into the same deviceStatus object, in this order, with a 20
            // ms gap between requests.
            RoverDataLooper.fetchDeviceStatus(session, dev, deviceStatus, 0)
            Thread.sleep(20)
            RoverDataLooper.fetchStationConfig(session, dev, deviceStatus, 0)
            Thread.sleep(20)
            RoverDataLooper.fetchRtkConfig(session, dev, deviceStatus, 0)
            Thread.sleep(20)
            RoverDataLooper.fetchDeviceInfo(session, dev, deviceStatus, 0)
            Thread.sleep(20)
            /**
             * 站点信息
             */
            try {
                var addressable = dev.ipCodec
                val command = RoverCommandManager.rtkCommands.remoteStationInfo
                // The cast throws if the result is not a RemoteStationInfo; that lands in the
                // catch below and counts as a failure.
                val data = session.newRequest(command)
                    .timeout(300)
                    .retry(0)
                    .to(addressable)
                    .build()
                    .execute().result as RemoteStationInfo
                println("remoteStationInfo=${data}")
                // Longitude, latitude and altitude go to coordA, coordB and coordC; CoolectType
                // and station_id go to indexA and indexB.
                deviceStatus.locationBlock.apply {
                    coordA = data.Longitude
                    coordB = data.Latitude
                    coordC = data.Altitude
                    indexA = data.CoolectType
                    indexB = data.station_id
                }
                RoverDataLooper.adjustQuality(true)
            } catch (ex: Exception) {
                ex.printStackTrace()
                RoverDataLooper.adjustQuality(false)
            }
            Thread.sleep(20)
            try {
                var addressable = dev.ipCodec
                val command = RoverCommandManager.rtkCommands.networkCardInfo
                val data = session.newRequest(command)
                    .timeout(300)
                    .retry(0)
                    .to(addressable)
                    .build()
                    .execute().result as NetworkCardInfo
                //  sim卡0 信号强度
                println("networkCardInfo=${data}")
                // SIM slots 0, 1 and 2 of the reply are each copied into the matching numbered
                // imuBlock fields.
                deviceStatus.imuBlock.apply {
                    mcc0 = data.mcc0 //  移动国家编号
                    mnc0 = data.mnc0 //  移动网络编号
                    mode0 = data.mode0 //  接入技术
                    netStatus0 = data.net_status0 //  网络状态
                    rssi0 = data.rssi0 // 信号强度
                }
                //  sim卡1 信号强度
                deviceStatus.imuBlock.apply {
                    mcc1 = data.mcc1 //  移动国家编号
                    mnc1 = data.mnc1 //  移动网络编号
                    mode1 = data.mode1 //  接入技术
                    netStatus1 = data.net_status1 //  网络状态
                    rssi1 = data.rssi1 // 信号强度
                }
                //  sim卡2 信号强度
                deviceStatus.imuBlock.apply {
                    mcc2 = data.mcc2 //  移动国家编号
                    mnc2 = data.mnc2 //  移动网络编号
                    mode2 = data.mode2 //  接入技术
                    netStatus2 = data.net_status2 //  网络状态
                    rssi2 = data.rssi2 // 信号强度
                }
                RoverDataLooper.adjustQuality(true)
            } catch (ex: Exception) {
                ex.printStackTrace()
                RoverDataLooper.adjustQuality(false)
            }
            Thread.sleep(20)
            //  休眠模式
            try {
                //  该rtk版本是否支持休眠模式命令
                if (deviceStatus.positionBlock.timestampB >= Version.pack(1, 0, 74)) {
                    // This request is only sent when positionBlock.timestampB is at least
                    // Version.pack(1, 0, 74); otherwise dormant keeps its previous value.
                    var addressable = dev.ipCodec
                    val command = RoverCommandManager.rtkCommands.dormancy
                    val data = session.newRequest(command)
                        .timeout(300)
                        .retry(0)
                        .to(addressable)
                        .build()
                        .execute().result as XRTKDormancy
                    // Dormant is true only when the result is 1; any other value clears it.
                    deviceStatus.statusBlock.dormant = data.result.toInt() == 1
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                // Only failure reaches adjustQuality here; a successful dormancy read leaves
                // quality as it was.
                RoverDataLooper.adjustQuality(false)
            }
            Thread.sleep(100)
        }
    }
}
