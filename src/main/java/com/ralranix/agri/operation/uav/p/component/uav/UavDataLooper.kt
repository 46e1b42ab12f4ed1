/*
 * Polls each connected UAV over the current session and copies the replies into that device's
 * state objects, then posts a sticky UavCheckEvent for each device. looperRunnable repeats while
 * running is true. It waits for a session that is ready and not busy, rebuilds devices from the
 * registry, then for each device calls updateFcData first. Only when that succeeds do the
 * remaining companion helpers run, in a fixed order, followed by the device's taskChecker. Most
 * helpers check elapsed time against a timestamp kept on the device, or check that a module type
 * is present, then send one request with retry(0) and raise or lower the getSensor(1) counter
 * depending on whether it threw.
 */
package com.ralranix.agri.operation.uav.p.component.uav

import app.config.ConfigHolder
import app.info.version.Version
import app.registry.ModuleRegistry
import app.session.core.Session
import app.uav.model.Uav
import uav.session.helper.SessionHelper
import uav.session.task.ModuleScanTask
import app.uav.status.DeviceStatusUpdater
import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.session.protocol.fc.model.BatteryStatus
import com.ralranix.agri.operation.session.protocol.fc.model.Command0x19
import com.ralranix.agri.operation.session.protocol.fc.model.ControllerConfig
import com.ralranix.agri.operation.session.protocol.fc.model.FCConfig2Data
import com.ralranix.agri.operation.session.protocol.fc.model.FCDataResult
import com.ralranix.agri.operation.session.protocol.fc.model.FCOutput1Data
import com.ralranix.agri.operation.session.protocol.fc.model.FCOutput5Data
import com.ralranix.agri.operation.session.protocol.fc.model.FCRadarData
import com.ralranix.agri.operation.session.protocol.fc.model.HomeInfoResult
import com.ralranix.agri.operation.session.protocol.fc.model.PowerSystemStatusResult
import com.ralranix.agri.operation.session.protocol.fc.model.RTKStatusResult
import com.ralranix.agri.operation.session.protocol.fc.model.RawData
import com.ralranix.agri.operation.session.protocol.fc.model.RouteDataResult
import com.ralranix.agri.operation.session.protocol.fc.model.RouteRecord
import com.ralranix.agri.operation.session.protocol.fc.model.SlamDataResult
import com.ralranix.agri.operation.session.protocol.fc.model.TapAndGoResult
import com.ralranix.agri.operation.session.protocol.fc.model.hdls.HDLS2RadarStatus
import com.ralranix.agri.operation.session.protocol.fc.model.other.DLSSubscribeTable
import com.ralranix.agri.operation.session.protocol.fc.model.other.OpticalFlowResult
import com.ralranix.agri.operation.session.protocol.fc.model.spray.v5.SetSprayConfigData
import com.ralranix.agri.operation.session.protocol.fc.model.spray.v5.SprayConfigResult
import com.ralranix.agri.operation.session.protocol.fc.model.spray.v5.SprayExceptionDataResult
import com.ralranix.agri.operation.session.protocol.fc.model.spray.v5.SprayStatusResult
import com.ralranix.agri.operation.session.protocol.fc.model.xsense.GlobalPlanDetailResult
import com.ralranix.agri.operation.session.protocol.fc.model.xsense.GlobalPlanInfoResult
import com.ralranix.agri.operation.session.protocol.fc.model.xsense.XSenseInfo
import com.ralranix.agri.operation.session.protocol.fc.spread.v1.model.SpreadExceptionResult
import com.ralranix.agri.operation.session.protocol.fc.spread.v1.model.SpreadStatusResultV1
import com.ralranix.agri.operation.session.protocol.fc.spread.v2.model.SpreadStatusResultV2
import com.ralranix.agri.operation.uav.p.base.event.uav.UavCheckEvent
import com.ralranix.agri.operation.uav.p.base.model.uav.FCOutputStatus
import com.ralranix.agri.operation.uav.p.base.model.uav.RadarData
import com.xaircraft.support.geo.LatLngAlt
import app.util.ByteConverter
import org.greenrobot.eventbus.EventBus

/**
 * Holds the loop body, its running flag and thread handle. The polling helpers live in the
 * companion and keep no state of their own; everything they learn is written into the Uav passed
 * to them.
 */
class UavDataLooper {
    /**
     * Reused across passes: it is cleared and refilled only when the session is ready, so while
     * the session is down it still holds the devices from the last good pass.
     */
    val devices = arrayListOf<Uav>()
    /**
     * The whole pass is wrapped twice. The inner catch ends the loop on an interrupt or on any
     * exception that escapes a pass, and the outer catch covers anything thrown outside the while
     * loop. In every case the Runnable returns after logging.
     */
    val looperRunnable = Runnable {
        log { "Uav looper start" }
        try {
            // Set at the start of the Runnable itself. Starting it re-arms the loop even if
            // running had been cleared, and a stop request made before this line is overwritten.
            running = true
            while (running) {
                try {
                    val timestamp = System.currentTimeMillis()
                    val session = SessionHelper.currentSession()
                    if (session != null && session.isReady) {
                        // While SessionHelper.busy is set the loop sends nothing and re-checks
                        // every 500 ms. The device list is not rebuilt meanwhile.
                        if (SessionHelper.busy.get()) {
                            Thread.sleep(500)
                            continue
                        }

                        // Rebuilt from the registry on every ready pass, so devices removed from
                        // the registry stop being polled. Entries that are not Uav are dropped by
                        // the safe cast.
                        devices.clear()
                        ModuleRegistry.getDeviceManager().getDevices().mapNotNull { it as? Uav }
                            .toCollection(devices)
                        // With no UAV registered, the loop idles in 500 ms steps instead of
                        // spinning.
                        if (devices.isEmpty()) {
                            Thread.sleep(500)
                            continue
                        }
                    } else {
                        // Without a ready session, each device from the previous pass gets one
                        // decrease on its getSensor(1) counter per 200 ms pass, so the counter
                        // keeps falling for as long as the session is down.
                        log { "No Session or Session is Closed, $session" }
                        devices.forEach { it.getSensor(1)
                            .decrease() }
                        Thread.sleep(200)
                        continue
                    }

                    // Catches failures from one pass so the loop survives them. An exception
                    // escaping a device's block still skips the devices after it until the next
                    // pass.
                    try {
                        devices.forEach { currentDevice ->
                            log { "开始更新设备状态:${currentDevice.name}" }
                            val debugConfig = ConfigHolder.debugConfig
                            // Taken once per device and passed to the time-gated helpers, so all
                            // of them measure age against the same moment. For example, the
                            // battery is read only when startTime minus telemetry.updateAt is at
                            // least 1568 ms.
                            val startTime = System.currentTimeMillis()

                            // 更新FC模块的数据
                            if (updateFcData(session, currentDevice)) {
                                // Reached only when the FC data request did not throw, so a device
                                // whose main link fails skips every other request in this pass but
                                // still gets its UavCheckEvent below. The order matters in places:
                                // updateRouteAndOutput sets flightMode.tapAndGoStatus before
                                // anything later reads it.
                                updateRouteAndOutput(session, currentDevice, startTime)
                                updateSensorData(session, currentDevice)
                                updateControllerConfig(session, currentDevice, startTime)
                                subscribeLogPublish(currentDevice, session)
                                val factoryConfig = ConfigHolder.factoryConfig
                                updateFcHome(session, currentDevice, startTime)
                                updateAltitudeAndFlightState(session, currentDevice)
                                updateFcConfig(session,currentDevice,startTime)
                                updateTfMode(session, currentDevice)
                                updateBatteryStatus(session, currentDevice, startTime)
                                updateRtkStatus(session, currentDevice, startTime)
                                updateSprayStatus(session, currentDevice)
                                updateSpreadStatus(session, currentDevice)
                                updateOpticalFlow(session,currentDevice,startTime)
                                updatePowerStatus(session, currentDevice, startTime)
                                // Reads flightMode.homeState and the plan paging state, so it runs
                                // after the FC data and home updates of the same pass.
                                updateXSense(session, currentDevice, startTime)
                                updateRadars(session, currentDevice, startTime)
                                try {
                                    // Caught on its own so that a failing check still lets the
                                    // event below be posted for this device.
                                    currentDevice.taskChecker.check(currentDevice)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                            val event = UavCheckEvent(currentDevice)
                            // Posted only when some subscriber is registered for UavCheckEvent.
                            // Being sticky, the latest event per type stays available to
                            // subscribers that register later.
                            if (EventBus.getDefault().hasSubscriberForEvent(event.javaClass)) {
                                EventBus.getDefault().postSticky(event)
                            }

                            // When the device is not flying and its getSensor(1) elapsedMillis is
                            // under 2000, the loop pauses 100 ms and moves to the next device
                            // without the completion log.
                            if (!currentDevice.isFlying && currentDevice.getSensor(1).elapsedMillis < 2000) {
                                log { "${currentDevice.name}离线了切换中" }
                                Thread.sleep(100)
                                return@forEach
                            }

                            log { "完成更新设备状态:${currentDevice.name}" }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } catch (e: InterruptedException) {
                    // An interrupt, normally raised during one of the sleeps, ends the loop.
                    // running is not reset here, so it stays true after the thread exits this way.
                    break
                } catch (e: Exception) {
                    // Any other exception that escapes the pass also ends the loop rather than
                    // retrying.
                    e.printStackTrace()
                    break
                }
            }
        } catch (e: InterruptedException) {
            // ignored.
        } catch (e: Exception) {
            e.printStackTrace()
        }

        log { "data update thread over" }
    }

    /**
     * Checked once per pass at the top of the while loop. Clearing it stops the loop only after
     * the current pass, including its sleeps, has finished.
     */
    var running = false

    var looperThread: Thread? = null


    /**
     * Each helper catches its own exceptions, so one module's failed request does not stop the
     * helpers after it. A helper that returns early does so without touching the sensor counter.
     */
    companion object {

        // Debug output hook; the messages are not emitted.
        private fun log(message: () -> String) {
        }

        /**
         * 更新电池状态
         */
        private fun updateBatteryStatus(session: Session, currentDevice: Uav, timestamp: Long) {
            // Throttle: the battery is read only once telemetry.updateAt is at least 1568 ms older
            // than timestamp. For example, updateAt 10000 and timestamp 11000 give 1000, so the
            // read is skipped.
            if (timestamp - currentDevice.telemetry.updateAt < 1568) {
                return
            }
            try {
                val battery =
                    CommandManager.fcCommand.batteryStatus
                // Cast to a nullable type, so a null reply reaches updateBattery unchanged and
                // still counts as a success for the sensor counter.
                val b0 =
                    session.newRequest(battery)
                        .target(currentDevice.currentPoint).retry(0).execute().result() as BatteryStatus?
                DeviceStatusUpdater.updateBattery(b0, currentDevice)
                currentDevice.getSensor(1).increase()
            } catch (e: Exception) {
                e.printStackTrace()
                currentDevice.getSensor(1).decrease()
            }
        }

        /**
         * 更新飞控数据
         */
        private fun updateFcData(session: Session, currentDevice: Uav): Boolean {
            // Uses a 200 ms timeout, unlike most other requests here. The Boolean it returns
            // decides whether the rest of the pass runs for this device.
            try {
                val cmd =
                    CommandManager.fcCommand.fcData
                val r =
                    session.newRequest(cmd).target(currentDevice.currentPoint).retry(0).timeout(200L).execute()
                        .result() as FCDataResult?
                DeviceStatusUpdater.updateFlightData(r, currentDevice)
                currentDevice.getSensor(1).increase()
                // True means only that the request and the update did not throw. A null result
                // passed to updateFlightData still counts as success.
                return true
            } catch (e: Exception) {
                currentDevice.getSensor(1).decrease()
            }

            return false
        }

        /**
         * A reply that is null or not a Command0x19 leaves flightMode untouched. Exceptions are
         * swallowed without changing the sensor counter.
         */
        private fun updateAltitudeAndFlightState(session: Session, currentDevice: Uav): Boolean {
            try {
                val cmd0x19 =
                    CommandManager.fcCommand.command0x19
                val cmd0x19Result =
                    session.newRequest(cmd0x19)
                        .target(currentDevice.currentPoint).retry(0).execute().result() as? Command0x19
                        ?: return false
                val position = currentDevice.flightMode
                val altitude = cmd0x19Result.Altitude.toDouble()
                // The raw altitude is scaled by 0.01. For example, 1234 becomes 12.34.
                position.altitude = altitude * 0.01
                position.flightState = cmd0x19Result.FlightState
                System.currentTimeMillis()
                // Any positive SonarEnabled value counts as enabled.
                position.sonarEnabled = cmd0x19Result.SonarEnabled > 0
            } catch (e: Exception) {
            }

            return false
        }

        private fun updateRtkStatus(session: Session, currentDevice: Uav, timestamp: Long) {
            // Runs only for devices whose deviceInfo has a point of type 3.
            if (!currentDevice.deviceInfo.hasPointOfType(3)) {
                return
            }

            // Throttle of 1300 ms against rtkStatus.updateAt. That time is refreshed only when a
            // non-null reply arrives, so null replies cause a new request on every pass.
            if (timestamp - currentDevice.rtkStatus.updateAt < 1300) {
                return
            }

            try {
                val cmd =
                    CommandManager.gpsCommand.rtkStatus
                val r =
                    session.newRequest(cmd).target(currentDevice.currentPoint).retry(0).execute()
                        .result() as RTKStatusResult?
                if (r != null) {
                    currentDevice.rtkStatus.apply {
                        // Keeps the low 15 bits of StationID. For example, 0x8005 becomes 5.
                        mode = r.StationID and 0x7fff
                        // Scaled by 1e-7. For example, a raw 301234567 becomes 30.1234567. The
                        // next line uses the same factor, and the line after it uses 0.01.
                        speed = r.Latitude.toDouble() * 1e-7
                        height = r.Longitude.toDouble() * 1e-7
                        distance = r.Altitude.toDouble() * 0.01
                        flow = r.RTCM
                        pressure = r.Week
                        this.timestamp = r.ITOW
                        rate = r.NET_RTCM
                        width = r.RF_RTCM
                        count = r.NetRTKStatus
                        pulse = r.RTKMask
                        delay = r.XLink_Module
                        retry = r.CollectType
                        timeout = r.StationVoltage
                        currentDevice.rtkStatus.updateAt = System.currentTimeMillis()
                    }
                }
                // Counts as success even when the reply was null, because only an exception leads
                // to the decrease.
                currentDevice.getSensor(1).increase()
            } catch (e: Exception) {
                e.printStackTrace()
                currentDevice.getSensor(1).decrease()
            }

        }

        private fun updateSprayStatus(session: Session, currentDevice: Uav) {
            // Runs only when a point of type 10 is present.
            if (!currentDevice.deviceInfo.hasPointOfType(10)) {
                return
            }

            val spray = currentDevice.sprayData

            try {
                // The status is requested on every pass with no throttle. The config read below
                // depends on dataUpdateStateGetSprayConfig instead.
                val status = CommandManager.sprayV5Command.sprayStatusResult
                val r0 = session.newRequest(status).target(currentDevice.currentPoint)
                    .retry(0).execute().result() as SprayStatusResult?
                spray.update(r0)
                currentDevice.getSensor(1).increase()
            } catch (e: Exception) {
                currentDevice.getSensor(1).decrease()
            }

            // The config is re-read only when its update state reports expired.
            if (spray.dataUpdateStateGetSprayConfig.isExpired()) {
                try {
                    val c =
                        CommandManager.sprayV5Command.sprayConfig
                    val r =
                        session.newRequest(c)
                            .target(currentDevice.currentPoint).retry(0).execute()
                            .result() as SprayConfigResult?
                    spray.update(r)
                    currentDevice.getSensor(1).increase()
                } catch (e: Exception) {
                    currentDevice.getSensor(1).decrease()
                }

            }

            // Once the config state is fresh, a config write is sent when the stored
            // indicatorColor differs from 1 or configUpdated is false. The 1 written as the first
            // argument below is the same value this check compares against.
            if (!spray.dataUpdateStateGetSprayConfig.isExpired()) {
                if (spray.indicatorColor != 1 || !spray.configUpdated) {
                    try {
                        val data = SetSprayConfigData(
                            1,
                            spray.searchLightBrightness,
                            spray.profile.atomizerDelay
                        )
                        val cmd =
                            CommandManager.sprayV5Command
                                .setSprayConfig(data)
                        session.newRequest(cmd).target(currentDevice.currentPoint)
                            .retry(0).execute()
                        spray.configUpdated = true
                        // Resets the config's last-read time to 0 after a successful write. A
                        // failed write leaves configUpdated unchanged, so the write is tried again
                        // on a later pass.
                        spray.dataUpdateStateGetSprayConfig._lastTimeMillis = 0L
                    } catch (e: Exception) {
                    }
                }
            }

            if (currentDevice.sprayData.hasException()) {
                // Exception details are fetched at most every 5000 ms, measured from
                // exception.updateTime, and only while hasException is true. A null reply changes
                // nothing.
                if (System.currentTimeMillis() - currentDevice.sprayData.exception.updateTime >= 5000) {
                    try {
                        val cmd =
                            CommandManager.sprayV5Command.exceptionData
                        val r =
                            session.newRequest(cmd).target(currentDevice.currentPoint).retry(0).execute()
                                .result() as SprayExceptionDataResult?
                        if (r != null) {
                            currentDevice.sprayData.exception.update(currentDevice.id, r)
                        }
                    } catch (e: Exception) {
                    }

                }
            }
        }

        private fun updateSpreadStatus(session: Session, currentDevice: Uav) {
            // Runs only when a point of type 25 is present, which is why findPointByType below is
            // dereferenced with !!.
            if (!currentDevice.deviceInfo.hasPointOfType( 25)) {
                return
            }

            val spreadVersion =
                currentDevice.deviceInfo.findPointByType( 25)
            val spread = currentDevice.spreadData
            try {
                // Selects the protocol by exact hardware version. 1.8.0 uses the V1 status command
                // and 2.2.0 uses V2. Any other version sends nothing yet still reaches the
                // increase below.
                if (spreadVersion!!.hardwareVersion == Version.parseToLong("1.8.0")) {
                    val statusV1 =
                        CommandManager.spreadCommandV1.spreadStatus
                    val r =
                        session.newRequest(statusV1)
                            .target(currentDevice.currentPoint).timeout(200L).retry(0).execute()
                            .result() as SpreadStatusResultV1
                    spread.updateV1(r)
                } else if (spreadVersion.hardwareVersion == Version.parseToLong("2.2.0")) {
                    val statusV2 =
                        CommandManager.spreadCommandV2.spreadStatusV2
                    val r1 =
                        session.newRequest(statusV2)
                            .target(currentDevice.currentPoint).timeout(200L).retry(0).execute()
                            .result() as SpreadStatusResultV2?
                    if (r1 == null) {
                        // Turns a null V2 reply into an exception, so it is counted as a failure
                        // just like a null V1 reply.
                        throw NullPointerException()
                    }
                    spread.updateV2(r1)
                }
                currentDevice.getSensor(1).increase()
            } catch (e: Exception) {
                e.printStackTrace()
                currentDevice.getSensor(1).decrease()
            }
            // Triggers the granule refresh at most once every 60 s. The time is stamped as soon as
            // the refresh is started, whether or not it later succeeds.
            if (System.currentTimeMillis() - currentDevice.spreadData.motorFlowUpdatedTime >= 60 * 1000) {
                currentDevice.spreadData.granuleManager.asynUpdateData(session, currentDevice)
                currentDevice.spreadData.motorFlowUpdatedTime = System.currentTimeMillis()
            }
            // While systemStatus is not 1, updateTime is held at 0. Otherwise exception data is
            // requested at most every 10000 ms from exception.updateTime.
            if (currentDevice.spreadData.systemStatus != 1) {
                currentDevice.spreadData.updateTime = 0
            } else if (System.currentTimeMillis() - currentDevice.spreadData.exception.updateTime >= 10000) {
                try {
                    val cmd =
                        CommandManager.spreadCommandV2.exceptionData
                    val r =
                        session.newRequest(cmd).target(currentDevice.currentPoint).retry(0).execute()
                            .result() as SpreadExceptionResult?
                    if (r != null) {
                        log { "$r" }
                        // Falls back to "unknown" when the device id is null.
                        currentDevice.spreadData.exception.update(currentDevice.id?:"unknown", r)
                        currentDevice.getSensor(1).increase()
                    }
                } catch (e2: Exception) {
                    currentDevice.getSensor(1).decrease()
                }

            }
        }

        /**
         * 更新FC控制器配置数据
         */
        private fun updateControllerConfig(
            session: Session,
            currentDevice: Uav,
            timestamp: Long
        ) {
            // flying is computed as the negation of isMultiple. The config is read only when
            // flying is true, the battery is low, and commandStatus is not yet enabled.
            val flying = !currentDevice.isMultiple
            if (!currentDevice.isLowBattery) {
                // Clearing enabled whenever the battery is not low makes the limits get read again
                // the next time the battery goes low.
                currentDevice.commandStatus.enabled = false
            } else if (flying && currentDevice.isLowBattery && !currentDevice.commandStatus.enabled) {
                try {
                    val config0 =
                        CommandManager.fcCommand.getControllerConfig(
                            ControllerConfig.Get.Param(
                                1,
                                8,
                                352.toLong()
                            )
                        )
                    val result0 =
                        session.newRequest(config0)
                            .target(currentDevice.currentPoint).retry(0).execute()
                            .result() as ControllerConfig.Get.Result
                    // Four 16-bit fields are read from byte offsets 0, 2, 4 and 6, so data must
                    // hold at least 8 bytes. The first is read unsigned and the others signed; a
                    // field holding 0xFFFF reads as 65535 at offset 0 but as -1 at offset 2.
                    val data = result0.data
                    val taskLevelDistanceMax = ByteConverter.getUInt16(data, 0)
                    val rcLevelDistanceMax = ByteConverter.readInt16(data, 2)
                    val toStartPointHeightMax = ByteConverter.readInt16(data, 4)
                    val toGroundHeightMax = ByteConverter.readInt16(data, 6)
                    currentDevice.commandStatus.apply {
                        this.taskLevelDistanceMax = taskLevelDistanceMax
                        this.rcLevelDistanceMax = rcLevelDistanceMax
                        maxHeight = toStartPointHeightMax
                        this.toGroundHeightMax = toGroundHeightMax
                        enabled = true
                    }
                } catch (e0: Exception) {
                    // On failure, including a null reply failing the non-null cast, enabled stays
                    // false, so the read is retried on the next pass.
                    e0.printStackTrace()
                }
            }
        }

        /**
         * 更新任务状态和航线输出数据
         */
        private fun updateRouteAndOutput(
            session: Session,
            currentDevice: Uav,
            timestamp: Long
        ) {
            // Route data is read at most every 2000 ms, measured from deviceTaskStatus.updateTime.
            if (timestamp - currentDevice.deviceTaskStatus.updateTime >= 2000) {
                try {
                    val cmd =
                        CommandManager.fcCommand.routeData
                    val r =
                        session.newRequest(cmd).target(currentDevice.currentPoint).retry(0).execute()
                            .result() as RouteDataResult?
                    currentDevice.deviceTaskStatus.update(r)
                    currentDevice.getSensor(1).increase()
                } catch (e: Exception) {
                    currentDevice.getSensor(1).decrease()
                }
            }

            // Output5 is read only while flightMode.updateAt is less than 2000 ms old, so it stops
            // being polled once flight data stops refreshing.
            if (System.currentTimeMillis() - currentDevice.flightMode.updateAt < 2000) {
                try {
                    val cmd =
                        CommandManager.fcCommand.setOutput5(
                            FCOutput5Data()
                        )
                    val r =
                        session.newRequest(cmd).target(currentDevice.currentPoint).retry(0).execute()
                            .result() as FCOutput5Data?
                    if (r != null) {
                        // If no tag of this type is attached, the per-field copy is skipped, but
                        // xSenseData and flightMode below are still updated.
                        val output =
                            currentDevice.findTag("p_uav_status_fc_output") as? FCOutputStatus
                        if (output != null) {
                            output.status = r.Status
                            output.mode = r.Mode
                            output.index = r.Index
                            output.start = r.Start
                            output.num = r.Num
                            output.cmd = r.Cmd
                            output.cmdStatus = r.CmdStatus
                            output.state = r.State
                            output.linkStatus = r.LinkStatus
                            output.heightMode = r.HeightMode
                            output.errHandling = r.ErrHandling
                            output.setStartFalg = r.SetStartFalg
                            output.safeMode = r.SafeMode
                            output.tapandgoStatus = r.TapandgoStatus
                            output.continueMode = r.ContinueMode
                            output.oaMode = r.OaMode
                            output.updateAt = System.currentTimeMillis()
                        }
                    }

                    currentDevice.xSenseData.apply {
                        // A null reply sets both values to 0.
                        obstacleAvoidEnabled = r?.OaMode ?: 0
                    }
                    currentDevice.flightMode.apply {
                        tapAndGoStatus = r?.TapandgoStatus ?: 0
                    }
                } catch (e: Exception) {

                }

            }

            // The route record is requested only when its update state reports expired. touch is
            // called only after the request returns, so a failed request is retried on the next
            // pass.
            if (currentDevice.deviceTaskStatus.routeRecordUpdateState.isExpired()) {
                try {
                    val cmd =
                        CommandManager.fcCommand.saveRouteRecord(
                            RouteRecord()
                        )
                    val r =
                        session.newRequest(cmd).target(currentDevice.currentPoint).retry(0).execute()
                            .result() as RouteRecord?
                    currentDevice.deviceTaskStatus.update(r)
                    currentDevice.deviceTaskStatus.routeRecordUpdateState.touch()
                } catch (e: Exception) {
                }

            }

            // The tap-and-go target is fetched only while status is 2 and no index is stored yet.
            // A null reply writes index 0 and zero coordinates, so it is requested again on the
            // next pass; a non-zero index stops further requests.
            if (currentDevice.flightMode.tapAndGoStatus == 2 && currentDevice.flightMode.tapAndGoIndex == 0) {
                try {
                    val smd =
                        CommandManager.fcCommand.tapAndGoResult
                    val tapAndGoResult =
                        session.newRequest(smd)
                            .target(currentDevice.currentPoint).retry(0).execute()
                            .result() as TapAndGoResult?
                    currentDevice.flightMode.apply {
                        tapAndGoIndex = tapAndGoResult?.Index ?: 0
                        // Scaled by 1e-7, the same factor used for the RTK and home coordinates.
                        tapAndGoLatitude = (tapAndGoResult?.Latitude ?: 0) * 1e-7
                        tapAndGoLongitude = (tapAndGoResult?.Longitude ?: 0) * 1e-7
                    }
                } catch (e: Exception) {

                }

            }
        }

        private fun updateXSense(
            session: Session,
            currentDevice: Uav,
            timestamp: Long
        ) {
            // Requires a valid point of type 21.
            if (!currentDevice.deviceInfo.hasValidPoint( 21)) {
                return
            }

            val xsense = currentDevice.xSenseData
            // SLAM data and XSense info are read at most every 2500 ms, and only once xsense.exist
            // is true.
            if (xsense.exist && timestamp - xsense.updateTime >= 2500) {
                try {
                    val slam =
                        CommandManager.fcCommand.slamData
                    val r =
                        session.newRequest(slam)
                            .target(currentDevice.currentPoint).retry(0).execute()
                            .result() as SlamDataResult?
                    xsense.update(r)
                    xsense.updateTime = timestamp
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }

                try {
                    val cmd =
                        CommandManager.xSenseCommand.getXSenseInfo(
                            XSenseInfo()
                        )
                    val r =
                        session.newRequest(cmd).target(currentDevice.currentPoint).retry(0).execute()
                            .result() as XSenseInfo? ?: return
                    xsense.update(r)
                    xsense.updateTime = timestamp
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            if (xsense.exist &&
                xsense.planPathInfo.updateState.isExpired()
            ) {
                try {
                    val cmd =
                        CommandManager.xSenseCommand.globalPlanInfo
                    val r =
                        session.newRequest(cmd).target(currentDevice.currentPoint).retry(0)
                            .execute()
                            .result() as GlobalPlanInfoResult? ?: return
                    // A new path_timestamp marks a different plan. Page progress is reset to -1
                    // and the collected points are discarded, so paging starts over.
                    if (r.path_timestamp != xsense.planPathInfo.timestamp) {
                        xsense.planPathInfo.apply {
                            this.timestamp = r.path_timestamp
                            number = r.path_number.toLong()
                            pathPageCount = r.path_page_count
                            pathPageRead = -1
                            points = arrayListOf()
                        }
                    }
                    xsense.planPathInfo.updateState.touch()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // 获取全局路线详细信息
            if (currentDevice.flightMode.homeState <= 1) {
                return
            }
            if (xsense.planPathInfo.pathPageCount == 0) {
                return
            }
            // pathPageRead starts at -1, and one page is read per pass. With pathPageCount 3,
            // pages are read while pathPageRead is -1, 0 and 1, which makes three passes in total.
            if (xsense.planPathInfo.pathPageRead < xsense.planPathInfo.pathPageCount - 1) {
                try {
                    val cmd =
                        CommandManager.xSenseCommand.globalPlanDetail
                    val r =
                        session.newRequest(cmd).target(currentDevice.currentPoint).retry(0).execute()
                            .result() as GlobalPlanDetailResult? ?: return
                    // A page belonging to a different plan is ignored and the page counter does
                    // not advance.
                    if (r.path_timestamp == xsense.planPathInfo.timestamp) {
                        for (i in 0 until r.record_of_page) {
                            // Uses the first record_of_page entries of plan_path. Latitude and
                            // longitude are scaled by 1e-7 and height by 0.1, so a raw height of
                            // 125 becomes 12.5.
                            val point = r.plan_path[i]
                            xsense.planPathInfo.points.add(
                                LatLngAlt(
                                    point.lat * 1.0e-07,
                                    point.lng * 1.0e-07,
                                    point.height * 0.1
                                )
                            )
                        }
                        xsense.planPathInfo.pathPageRead =
                            xsense.planPathInfo.pathPageRead + 1
                    }
                } catch (e2: Exception) {
                    return
                }

            }
        }

        private fun subscribeLogPublish(
            currentDevice: Uav,
            session: Session
        ) {

            // Runs only while isValid is false and at least 60 s have passed since
            // currentDevice.timestamp. That timestamp is set at the end whether the attempt
            // succeeds or fails, so the attempt is made at most once a minute.
            if (currentDevice.isValid) return
            if (System.currentTimeMillis() - currentDevice.timestamp <= 60 * 1000) return
            // 发送请求
            try {
                // Four base entries, plus one more for a spray module (type 10). A spread module
                // (type 25) adds one only when no spray point exists.
                val table = ArrayList<ByteArray>()
                table.add(byteArrayOf())
                table.add(byteArrayOf())
                table.add(byteArrayOf())
                table.add(byteArrayOf())

                // 雾喷 播撒
                if (currentDevice.deviceInfo.hasPointOfType( 10)) {
                    table.add(byteArrayOf())
                } else if (currentDevice.deviceInfo.hasPointOfType(25)) {
                    table.add(byteArrayOf())
                }

                // Each entry contributes its first four bytes to the subscription table
                val finalTable = ByteArray(table.size * 4)
                for (i in 0 until table.size) {
                    finalTable[i * 4] = table[i][0]
                    finalTable[i * 4 + 1] = table[i][1]
                    finalTable[i * 4 + 2] = table[i][2]
                    finalTable[i * 4 + 3] = table[i][3]
                }
                log { "日志订阅内容" }
                for (bs in table) {
                    log { "    ${ByteConverter.toHexString(bs)}" }
                }

                log { "日志订阅内容Data: ${ByteConverter.toHexString(finalTable)}" }

                val dlsSubscribeTable =
                    DLSSubscribeTable()
                dlsSubscribeTable.SlotTime = 700
                // Length is the number of entries, not the number of bytes in Table.
                dlsSubscribeTable.Length = table.size
                dlsSubscribeTable.Table = finalTable
                val cmd =
                    CommandManager.otherCommand
                        .subscribe(dlsSubscribeTable)
                val result =
                    session.newRequest(cmd).target(currentDevice.currentPoint).retry(0)
                        .execute().result()!! as Boolean
                log { "日志订阅设置: $result" }
                currentDevice.isValid = true
            } catch (ex: Exception) {
                // Any exception while building or sending the table lands here, so the attempt is
                // repeated once the 60 s gap has passed.
                currentDevice.isValid = false
            }
            currentDevice.timestamp = System.currentTimeMillis()
        }

        private fun updateFcHome(
            session: Session,
            currentDevice: Uav,
            timestamp: Long
        ): Boolean {
            // Home info is read at most every 5000 ms from homeTime, and not at all while
            // homeState is 1.
            if (timestamp - currentDevice.flightMode.homeTime >= 5000 && currentDevice.flightMode.homeState != 1) {
                try {
                    log { "GET FC_HOME" }
                    val cmd =
                        CommandManager.fcCommand.homeInfo
                    val r =
                        session.newRequest(cmd).target(currentDevice.currentPoint).retry(0).execute()
                            .result() as HomeInfoResult?
                    if (r != null) {
                        val position = currentDevice.flightMode
                        // The takeoff coordinates become the home position and the plain
                        // coordinates become the go-home position, both scaled by 1e-7.
                        position.homeLatitude = r.TakeoffLatitude.toDouble() * 1e-7
                        position.homeLongitude = r.TakeoffLongitude.toDouble() * 1e-7
                        position.goHomeLatitude = r.Latitude.toDouble() * 1e-7
                        position.goHomeLongitude = r.Longitude.toDouble() * 1e-7
                        position.homeTime = System.currentTimeMillis()
                    }
                    log { "GET FC_HOME OK" }
                    // Returns true even for a null reply. In that case homeTime is not refreshed,
                    // so the request is due again on the next pass.
                    return true
                } catch (e: Exception) {
                    e.printStackTrace()
                    log { "GET FC_HOME FAIL: ${e.message}" }
                }
            }

            return false
        }

        private fun updateOpticalFlow(session: Session, currentDevice: Uav, timestamp: Long) {
            // Requires a valid point of type 22. Reads happen at most every 1000 ms, measured from
            // commandData.timestamp, which is updated only on a non-null reply.
            if (!currentDevice.deviceInfo.hasValidPoint(22)) {
                return
            }
            if (timestamp - currentDevice.commandData.timestamp >= 1000) {
                try {
                    val cmd = CommandManager.otherCommand.opticalFlow
                    val opticalFlowResult = session.newRequest(cmd).target(currentDevice.currentPoint).retry(0).execute().result() as OpticalFlowResult?

                    if (opticalFlowResult != null) {
                        currentDevice.commandData.apply {
                            // The reply fields go into commandData exactly as listed: flag,
                            // led_state and the three ver parts.
                            row = opticalFlowResult.flag
                            column = opticalFlowResult.led_state
                            size.major = opticalFlowResult.ver1
                            size.minor = opticalFlowResult.ver2
                            size.patch = opticalFlowResult.ver3
                            this.timestamp = System.currentTimeMillis()
                        }
                    }
                } catch (e: Exception) {

                }

            }
        }

        private fun updateTfMode(session: Session, currentDevice: Uav) {
            try {
                // Requested on every pass with no throttle. A null reply sets tfMode to 0.
                val cmd =
                    CommandManager.fcCommand.getOutput1(
                        FCOutput1Data()
                    )
                val r =
                    session.newRequest(cmd).target(currentDevice.currentPoint).retry(0).execute()
                        .result() as FCOutput1Data?
                val position = currentDevice.flightMode
                position.tfMode = r?.TFMode ?: 0
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        private fun updatePowerStatus(session: Session, currentDevice: Uav, timestamp: Long) {

            // autoShutdown is true once powerStatus.updateAt is at least 2340 ms older than
            // timestamp. It only gates this read.
            val autoShutdown: Boolean = timestamp - currentDevice.powerStatus.updateAt >= 2340
            val factoryConfig = ConfigHolder.factoryConfig
            if (autoShutdown) {
                try {
                    val cmd =
                        CommandManager.fcCommand.powerSystemStatus
                    val r =
                        session.newRequest(cmd).target(currentDevice.currentPoint).retry(0).execute()
                            .result() as PowerSystemStatusResult?
                    if (r != null) {

                        currentDevice.powerStatus.apply {
                            motorMode = r.motorMode
                            motorState = r.motorState
                            motorWorkState = r.motorWorkState
                            motorStatusBit = r.motorStatusBit
                            // Each copy moves exactly 8 elements. A reply or destination array
                            // shorter than 8 throws and is counted as a failure.
                            System.arraycopy(r.speed, 0, motorRPMs, 0, 8)
                            System.arraycopy(r.version, 0, outputVolt, 0, 8)
                            System.arraycopy(r.outputCurr, 0, outputCurr, 0, 8)
                            System.arraycopy(r.cpuTemp, 0, cpuTemp, 0, 8)
                            System.arraycopy(r.mosBoardTemp, 0, mosBoardTemp, 0, 8)
                            System.arraycopy(r.status, 0, status, 0, 8)
                            updateAt = System.currentTimeMillis()
                        }
                    }
                    // A null reply still counts as success, but updateAt stays old, so the read
                    // repeats on the next pass.
                    currentDevice.getSensor(1).increase()
                } catch (e: Exception) {
                    e.printStackTrace()
                    currentDevice.getSensor(1).decrease()
                }

            }
        }

        private fun updateFcConfig(session: Session, currentDevice: Uav, timestamp: Long) {
            // Skipped only when the last read is under 60 s old and isUpdateOK is true. Until an
            // update succeeds, the config is requested on every pass.
            if (timestamp - currentDevice.fcConfigStatus.updateTime < 60000 && currentDevice.fcConfigStatus.isUpdateOK) {
                return
            }
            try {
                val cmd =
                    CommandManager.fcCommand.getConfig2(FCConfig2Data())
                val r =
                    session.newRequest(cmd)
                        .target(currentDevice.currentPoint).retry(0).execute().result() as FCConfig2Data?
                currentDevice.fcConfigStatus.update(r)
                currentDevice.getSensor(1).increase()
            } catch (ignored: Exception) {
                currentDevice.getSensor(1).decrease()
            }

        }

        private fun updateRadars(session: Session, currentDevice: Uav, timestamp: Long) {
            val version =
                currentDevice.deviceInfo.findPointByType(5)
            // Without a type-5 point, or with one below hardware 5.0.0, the method uses
            // module-list flags and FCRadarData. Otherwise it uses the HDLS radar status further
            // down.
            if (version == null || version.hardwareVersion < Version.parseToLong("5.0.0")) {
                // Each type-23 module maps to radar slot index minus 1. Slots 0 to 3 are marked
                // present and online from isReady. Any other slot, such as module index 5 giving
                // slot 4, returns from the method before distances are read.
                for (moduleInfo in currentDevice.deviceInfo.getAll()) {
                    if (moduleInfo.type == 23) {
                        val radarIndex =
                            moduleInfo.index - 1
                        if (radarIndex in 0..3) {
                            currentDevice.radarData.radars[radarIndex].apply {
                                exist =true
                                online = moduleInfo.isReady()
                            }
                            continue
                        }
                        return
                    }
                }
                if (!currentDevice.deviceInfo.hasValidPoint(23)) {
                    return
                }
                try {
                    val cmd =
                        CommandManager.fcCommand.setRadarData(FCRadarData())
                    val radarData =
                        session.newRequest(cmd).target(currentDevice.currentPoint).retry(0).execute()
                            .result() as FCRadarData
                    // Distances are copied only when exactly four arrive. The non-null cast makes
                    // a null reply throw, and that exception is swallowed.
                    if (radarData.distance != null && radarData.distance.size == 4) {
                        for (i in 0..3) {
                            currentDevice.radarData.radars[i].distance =radarData.distance[i]
                        }
                    }
                } catch (e: Exception) {
                }
                // Returns so the legacy path never falls through to the HDLS request.
                return
            }
            try {
                val cmd =
                    CommandManager.hdlsCommand
                        .getRadarStatus(RawData(byteArrayOf(0x03)))
                val hdls2RawData =
                    session.newRequest(cmd).target(currentDevice.currentPoint).retry(0).execute()
                        .result() as HDLS2RadarStatus

                // hdls2
                for (data in hdls2RawData.radars) {
                    // Radars whose canId maps to -1 are skipped. The first value in each distances
                    // list becomes that slot's distance.
                    val index = RadarData.Companion(null).mapIndexFromHDLS2Radar(data.canId)
                    if (index == -1) continue

                    currentDevice.radarData.radars[index].apply {
                        distance = data.distances[0]
                    }

                }
                if (currentDevice.deviceInfo.hasValidPoint(23)) {
                    val modules =
                        currentDevice.deviceInfo.getAll()
                    val radarList =
                        modules.filter { module -> module.type == 23 }
                    for (module in radarList) {
                        val index =
                            module.index - 1
                        // Checked against the actual radars array size, so modules with index 0 or
                        // an index beyond the array are ignored.
                        if (index > -1 && index < currentDevice.radarData.radars.size) {
                            currentDevice.radarData.radars[index].exist =true
                            currentDevice.radarData.radars[index].online =module.isReady()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        private fun updateSensorData(
            session: Session,
            currentDevice: Uav
        ) {
            val homeCoord = currentDevice.currentPoint
            // A module scan runs only when the device has a currentPoint and deviceInfo reports
            // itself stale.
            if (homeCoord == null || !currentDevice.deviceInfo.isStale()) {
                return
            }

            try {
                val modules =
                    ModuleScanTask.Companion.scanModules(
                        session,
                        homeCoord,
                        currentDevice,
                        0,
                        400L
                    )
                // An empty scan result keeps the previously known points instead of clearing them.
                if (!modules.isEmpty()) {
                    currentDevice.deviceInfo.setPoints(modules)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

    }
}
