/*
 * Copies decoded device messages (RTK fix, spreader, cannon pan-tilt and spray, flight-controller
 * fix, IO board, mower, fuse box, battery hub and task progress) into status objects held by a
 * RugvDevice, rescaling some raw integers on the way. Each function looks up its target by tag, by
 * key or through a device property, then overwrites that object's fields in place. Callers holding
 * those objects see the new values without re-fetching. Functions taking a nullable message return
 * silently on null or on a missing tag. The others use unchecked casts and throw instead. Several
 * finish by stamping the wall-clock time on the updated object.
 */
package app.ugv.chart

import agri.ugv.route.task.DeviceTask
import app.device.monitor.Aircraft
import app.device.status.BatteryInfo2
import app.device.status.DeviceStatus2
import app.device.status.FuseBoxStatus
import app.device.status.SettingsInfo
import app.land.progress.DeviceTaskRepository
import app.rover.mower.model.MowerStatus
import app.talvevex.RugvDevice
import app.status.CannonState
import app.status.DeviceTaskStatus2
import app.status.MowerState
import app.status.SpreadState
import app.ugv.task.model.TaskRefLine
import app.util.GsonHolder
import com.ralranix.agri.operation.session.protocol.fc.carspread.model.CarSpreadSystemStatus
import com.ralranix.agri.operation.session.protocol.fc.io.model.IOStatus
import com.ralranix.agri.operation.session.protocol.fc.model.FCDataResult
import com.ralranix.agri.operation.session.protocol.fc.model.RTKStatusResult
import com.ralranix.agri.operation.session.protocol.fc.spray.cannon.model.CannonPanTiltStatus
import com.ralranix.agri.operation.session.protocol.fc.spray.cannon.model.CannonSprayStatus
import com.ralranix.agri.operation.session.protocol.fc.spray.cannon.v2.model.CannonPanTiltStatusV2
import com.ralranix.agri.operation.session.protocol.fc.spray.cannon.v2.model.CannonSprayStatusV2
import com.ralranix.agri.operation.session.protocol.rover.model.BatteryInfo
import com.ralranix.agri.operation.session.protocol.rover.model.FuseBoxInfo
import com.ralranix.agri.operation.session.protocol.rover.model.subscribe.SubTaskStatus
import com.ralranix.agri.operation.ugv.r.mission.record.model.TaskRecord
import com.ralranix.agri.operation.ugv.r.mission.route.model.WayPoint
import com.xaircraft.support.geo.LatLng
import app.util.ByteConverter
/**
 * Holds no state of its own; every function writes into objects owned by the device passed in, so
 * two calls for the same device and message type overwrite each other's fields and the last one
 * wins.
 */
object StatusSyncer {
    /**
     * Copies an RTK report into the SettingsInfo tagged "rtk", pairing fields as written below. A
     * null report returns before the lookup. A device lacking that tag, or holding another type
     * under it, is left unchanged. The cast to RugvDevice throws for any other Aircraft.
     */
    @JvmStatic
    fun applyRtkStatus(st: RTKStatusResult?, rugvDevice: Aircraft) {
        if (st == null) return
        val rtkStatus = (rugvDevice as RugvDevice).findTag("rtk") as? SettingsInfo
        if (rtkStatus != null) {
            // Keeps the low 15 bits of the station id: 0x8005 becomes 5.
            rtkStatus.mode = st.StationID and 0x7FFF
            // Raw integers are scaled by 1e-7, so 1234567890 becomes 123.456789; the altitude two
            // lines down is scaled by 0.01, so 1520 becomes 15.2.
            rtkStatus.speed = st.Latitude * 1e-7
            rtkStatus.height = st.Longitude * 1e-7
            rtkStatus.distance = st.Altitude * 0.01
            rtkStatus.flow = st.RTCM.toInt()
            rtkStatus.pressure = st.Week
            rtkStatus.timestamp = st.ITOW
            rtkStatus.rate = st.NET_RTCM
            rtkStatus.width = st.RF_RTCM
            rtkStatus.count = st.NetRTKStatus
            rtkStatus.pulse = st.RTKMask
            rtkStatus.delay = st.XLink_Module
            rtkStatus.retry = st.CollectType
            rtkStatus.timeout = st.StationVoltage
            // Stamped after every field is written, marking the whole block as refreshed at once.
            rtkStatus.setUpdateAt(System.currentTimeMillis())
        }
    }

    /**
     * Copies a spreader report into the SpreadState tagged "r_ugv_status_spread". The lookup runs
     * before the null check, so the cast to RugvDevice throws even when the report is null. Each
     * array is read at indices 0 and 1 only; a shorter array throws partway through, and entries
     * past index 1 are ignored.
     */
    @JvmStatic
    fun applySpreadStatus(status: CarSpreadSystemStatus?, rugvDevice: Aircraft) {
        val spreadStatus = (rugvDevice as RugvDevice).findTag("r_ugv_status_spread") as? SpreadState
        if (spreadStatus != null && status != null) {
            spreadStatus.materialPercent = status.MaterialPercent
            spreadStatus.transportSpeed0 = status.TransportSpeed[0]
            spreadStatus.transportSpeed1 = status.TransportSpeed[1]
            spreadStatus.transportCurrent0 = status.TransportCurrent[0]
            spreadStatus.transportCurrent1 = status.TransportCurrent[1]
            spreadStatus.separatorSpeed0 = status.SeparatorSpeed[0]
            spreadStatus.separatorSpeed1 = status.SeparatorSpeed[1]
            spreadStatus.separatorCurrent0 = status.SeparatorCurrent[0]
            spreadStatus.separatorCurrent1 = status.SeparatorCurrent[1]
            spreadStatus.transportRate0 = status.TransportRate[0]
            spreadStatus.transportRate1 = status.TransportRate[1]
            spreadStatus.materialFallingStatus0 = status.MaterialFallingStatus[0]
            spreadStatus.materialFallingStatus1 = status.MaterialFallingStatus[1]
            spreadStatus.transportStatus0 = status.TransportStatus[0]
            spreadStatus.transportStatus1 = status.TransportStatus[1]
            spreadStatus.separatorStatus0 = status.SeparatorStatus[0]
            spreadStatus.separatorStatus1 = status.SeparatorStatus[1]
            spreadStatus.updateAt = System.currentTimeMillis()
        }
    }


    /**
     * Writes left and right pan-tilt readings into the two sub-objects of the CannonState tagged
     * "r_ugv_status_cannon". The sub-objects are mutated in place, so anyone already holding them
     * sees the new values.
     */
    @JvmStatic
    fun applyPanTiltStatus(st: CannonPanTiltStatus?, rugvDevice: Aircraft) {
        val panTiltStatus = (rugvDevice as RugvDevice).findTag("r_ugv_status_cannon") as? CannonState
        if (panTiltStatus != null && st != null) {
            panTiltStatus.panTiltLeft.apply {
                this.pitchAngle = st.leftPanTilt.PitchAngle
                this.yawAngle = st.leftPanTilt.YawAngle
                this.pitchCurrent = st.leftPanTilt.PitchCurrent
                this.yawCurrent = st.leftPanTilt.YawCurrent
                this.pitchTemp = st.leftPanTilt.PitchTemp
                this.yawTemp = st.leftPanTilt.YawTemp
                this.pitchStatus = st.leftPanTilt.PitchStatus
                this.yawStatus = st.leftPanTilt.YawStatus
                this.imuInitStatus = st.leftPanTilt.IMUInitStatus
                this.imuConnectStatus = st.leftPanTilt.IMUconnectStatus
            }
            panTiltStatus.panTiltRight.apply {
                this.pitchAngle = st.rightPanTilt.PitchAngle
                this.yawAngle = st.rightPanTilt.YawAngle
                this.pitchCurrent = st.rightPanTilt.PitchCurrent
                this.yawCurrent = st.rightPanTilt.YawCurrent
                this.pitchTemp = st.rightPanTilt.PitchTemp
                this.yawTemp = st.rightPanTilt.YawTemp
                this.pitchStatus = st.rightPanTilt.PitchStatus
                this.yawStatus = st.rightPanTilt.YawStatus
                this.imuInitStatus = st.rightPanTilt.IMUInitStatus
                this.imuConnectStatus = st.rightPanTilt.IMUconnectStatus
            }
        }
    }

    /**
     * Same as applyPanTiltStatus, plus pitch and yaw voltages. Both functions write into the same
     * CannonState, so whichever message arrives last sets the shared fields. Voltages written by a
     * V2 message stay in place when a later V1 message arrives, since the V1 path never touches
     * them.
     */
    @JvmStatic
    fun applyPanTiltStatusV2(st: CannonPanTiltStatusV2?, rugvDevice: Aircraft) {
        val panTiltStatus = (rugvDevice as RugvDevice).findTag("r_ugv_status_cannon") as? CannonState
        if (panTiltStatus != null && st != null) {
            panTiltStatus.panTiltLeft.apply {
                this.pitchAngle = st.leftPanTilt.PitchAngle
                this.yawAngle = st.leftPanTilt.YawAngle
                this.pitchVoltage = st.leftPanTilt.PitchVoltage
                this.yawVoltage = st.leftPanTilt.YawVoltage
                this.pitchCurrent = st.leftPanTilt.PitchCurrent
                this.yawCurrent = st.leftPanTilt.YawCurrent
                this.pitchTemp = st.leftPanTilt.PitchTemp
                this.yawTemp = st.leftPanTilt.YawTemp
                this.pitchStatus = st.leftPanTilt.PitchStatus
                this.yawStatus = st.leftPanTilt.YawStatus
                this.imuInitStatus = st.leftPanTilt.IMUInitStatus
                this.imuConnectStatus = st.leftPanTilt.IMUconnectStatus
            }
            panTiltStatus.panTiltRight.apply {
                this.pitchAngle = st.rightPanTilt.PitchAngle
                this.yawAngle = st.rightPanTilt.YawAngle
                this.pitchVoltage = st.rightPanTilt.PitchVoltage
                this.yawVoltage = st.rightPanTilt.YawVoltage
                this.pitchCurrent = st.rightPanTilt.PitchCurrent
                this.yawCurrent = st.rightPanTilt.YawCurrent
                this.pitchTemp = st.rightPanTilt.PitchTemp
                this.yawTemp = st.rightPanTilt.YawTemp
                this.pitchStatus = st.rightPanTilt.PitchStatus
                this.yawStatus = st.rightPanTilt.YawStatus
                this.imuInitStatus = st.rightPanTilt.IMUInitStatus
                this.imuConnectStatus = st.rightPanTilt.IMUconnectStatus
            }
        }
    }


    /**
     * Fills the cannon's system fields and its two pump blocks from SprayData[0] and SprayData[1].
     * A SprayData with fewer than two entries throws after the system fields are already written,
     * leaving the state half updated.
     */
    @JvmStatic
    fun applySprayStatus(st: CannonSprayStatus?, rugvDevice: Aircraft) {
        val cannonState = (rugvDevice as RugvDevice).findTag("r_ugv_status_cannon") as? CannonState
        if (cannonState != null && st != null) {
            // Several codes are narrowed with toShort(); a value above 32767 wraps, for example
            // 40000 becomes -25536.
            cannonState.systemMode = st.SystemMode.toShort()
            cannonState.systemStatus = st.SystemStatus.toShort()
            cannonState.exceptionStatus = st.ExceptionStatus
            cannonState.containerStatus = st.ContainerStatus.toShort()
            cannonState.powerStatus = st.PowerStatus.toShort()
            cannonState.containerResidual = st.ContainerResidual

            cannonState.pump0.apply {
                this.pumpFlow = st.SprayData[0].PumpFlow
                this.pumpRate = st.SprayData[0].PumpRate
                this.pumpSpeed = st.SprayData[0].PumpSpeed
                this.pumpCurrent = st.SprayData[0].PumpCurrent
                this.fanSpeeds = st.SprayData[0].FanSpeed
                this.fanVoltage = st.SprayData[0].FanVoltage
                this.fanCurrent = st.SprayData[0].FanCurrent
                this.atomizerSpeed = st.SprayData[0].AtomizerSpeed.toShort()
                this.atomizerVoltage = st.SprayData[0].AtomizerVoltage
                this.atomizerCurrent = st.SprayData[0].AtomizerCurrent
                this.pumpStatus = st.SprayData[0].PumpStatus.toShort()
                this.atomizerStatus = st.SprayData[0].AtomizerStatus.toShort()
                this.fanStatus = st.SprayData[0].FanStatus.toShort()
                this.reserved = st.SprayData[0].Reserved
            }

            cannonState.pump1.apply {
                this.pumpFlow = st.SprayData[1].PumpFlow
                this.pumpRate = st.SprayData[1].PumpRate
                this.pumpSpeed = st.SprayData[1].PumpSpeed
                this.pumpCurrent = st.SprayData[1].PumpCurrent
                this.fanSpeeds = st.SprayData[1].FanSpeed
                this.fanVoltage = st.SprayData[1].FanVoltage
                this.fanCurrent = st.SprayData[1].FanCurrent
                this.atomizerSpeed = st.SprayData[1].AtomizerSpeed.toShort()
                this.atomizerVoltage = st.SprayData[1].AtomizerVoltage
                this.atomizerCurrent = st.SprayData[1].AtomizerCurrent
                this.pumpStatus = st.SprayData[1].PumpStatus.toShort()
                this.atomizerStatus = st.SprayData[1].AtomizerStatus.toShort()
                this.fanStatus = st.SprayData[1].FanStatus.toShort()
                this.reserved = st.SprayData[1].Reserved
            }
        }
    }

    /**
     * Writes the same CannonState as applySprayStatus, but from the V2 layout. It sets no power
     * status, and writes fanSpeed instead of fanSpeeds and fan and atomizer temperatures instead
     * of voltages. Fields that only the other version sets keep whatever the last message of that
     * version wrote.
     */
    @JvmStatic
    fun applySprayStatusV2(st: CannonSprayStatusV2?, rugvDevice: Aircraft) {
        val cannonState = (rugvDevice as RugvDevice).findTag("r_ugv_status_cannon") as? CannonState
        if (cannonState != null && st != null) {
            cannonState.systemMode = st.SystemMode.toShort()
            cannonState.systemStatus = st.SystemStatus.toShort()
            cannonState.exceptionStatus = st.ExceptionStatus.toInt()
            cannonState.containerStatus = st.ContainerStatus.toShort()
            cannonState.containerResidual = st.ContainerResidual

            cannonState.pump0.apply {
                this.pumpFlow = st.SprayData[0].PumpFlow
                this.pumpRate = st.SprayData[0].PumpRate
                this.pumpSpeed = st.SprayData[0].PumpSpeed
                this.pumpCurrent = st.SprayData[0].PumpCurrent
                // toUByte keeps only the low 8 bits, read unsigned: a signed byte of -1 becomes
                // 255.
                this.fanSpeed = st.SprayData[0].FanSpeed.toUByte()
                this.fanCurrent = st.SprayData[0].FanCurrent.toInt()
                this.fanTemp = st.SprayData[0].FanTemp.toInt()
                this.atomizerSpeed = st.SprayData[0].AtomizerSpeed.toShort()
                this.atomizerCurrent = st.SprayData[0].AtomizerCurrent.toInt()
                this.atomizerTemp = st.SprayData[0].AtomizerTemp.toInt()
                this.pumpStatus = st.SprayData[0].PumpStatus.toShort()
                this.atomizerStatus = st.SprayData[0].AtomizerStatus.toShort()
                this.fanStatus = st.SprayData[0].FanStatus.toShort()
                this.reserved = st.SprayData[0].Reserved
            }

            cannonState.pump1.apply {
                this.pumpFlow = st.SprayData[1].PumpFlow
                this.pumpRate = st.SprayData[1].PumpRate
                this.pumpSpeed = st.SprayData[1].PumpSpeed
                this.pumpCurrent = st.SprayData[1].PumpCurrent
                this.fanSpeed = st.SprayData[1].FanSpeed.toUByte()
                this.fanCurrent = st.SprayData[1].FanCurrent.toInt()
                this.fanTemp = st.SprayData[1].FanTemp.toInt()
                this.atomizerSpeed = st.SprayData[1].AtomizerSpeed.toShort()
                this.atomizerCurrent = st.SprayData[1].AtomizerCurrent.toInt()
                this.atomizerTemp = st.SprayData[1].AtomizerTemp.toInt()
                this.pumpStatus = st.SprayData[1].PumpStatus.toShort()
                this.atomizerStatus = st.SprayData[1].AtomizerStatus.toShort()
                this.fanStatus = st.SprayData[1].FanStatus.toShort()
                this.reserved = st.SprayData[1].Reserved
            }
        }
    }


    /**
     * Writes a flight-controller fix report into the device's flightMode object. res must be
     * non-null and the device must be a RugvDevice, or the call throws before any field is
     * written.
     */
    @JvmStatic
    fun applyFcDataResult(res: FCDataResult, rugvDevice: Aircraft) {
        val position = (rugvDevice as RugvDevice).flightMode

        position.fixMode = res.FixMode.toInt()
        position.diffAge = res.DiffAge.toInt()
        // Same 15-bit mask as the RTK station id: 0x8005 becomes 5.
        position.stationId = res.StationID.toInt() and 0x7fff
        position.satelliteNumber = res.SatelliteNumber
        position.satelliteAccuracy = res.SatelliteAccuracy
        position.sensorState = res.SensorState.toInt()
        position.flightMode = res.FlightMode.toInt()
        position.flightTime = res.FlightTime
        // Degrees arrive as integers scaled by 1e7: 1234567890 becomes 123.456789.
        position.latitude = res.Latitude * 1e-7
        position.longitude = res.Longitude * 1e-7
        // 10E-3 equals 0.01, so a raw height of 1234 becomes 12.34. The heading and heading
        // accuracy factor 10E-2 equals 0.1, so 1234 becomes 123.4.
        position.height = res.Height * 10E-3
        position.absoluteHeight = res.AbsoluteHeight * 10E-3
        // Only exactly 1 counts as enabled; 0, 2 or any other value reads false.
        position.sonarEnabled = res.SonarEnabled.toInt() == 1
        position.heading = res.Heading * 10E-2
        position.groundSpeed = res.GroundSpeed * 10E-3
        // the differential age is stored again, truncated to 16 bits
        position.diffAge = res.DiffAge.toInt()
        position.headingAccuracy = res.HeadingAccuracy * 10E-2

        position.setUpdateAt(System.currentTimeMillis())
    }

    /**
     * Copies an IO-board report into the BatteryInfo2 stored under "r_ugv_status_io", reusing its
     * battery field names as the pairings below show. The cast is unchecked, so a missing entry or
     * one of another type throws before any field is written.
     */
    @JvmStatic
    fun applyIoStatus(status: IOStatus, rugvDevice: RugvDevice) {
        val status0 = rugvDevice.statuses["r_ugv_status_io"] as BatteryInfo2
        status0.cellCount = status.SystemMode
        status0.capacity = status.OutputMode
        status0.chargeTime = status.ErrorCode
        status0.dischargeTime = status.PowerVoltage
        status0.energy = status.PowerCurrent

        status0.cellVoltages = status.OutPutVoltage
        status0.cellCurrents = status.OutPutCurrent
        status0.cellTemps = status.Temp

        // Copies the first two temperatures; both sides must hold at least two entries or this
        // throws.
        for (i in 0..1) {
            status0.cellTemps[i] = status.Temp[i]
        }
        status0.remaining = status.OutPutVoltage5v

        // Each of the four loops below copies exactly indices 0 to 3 into an existing array on
        // status0. If either side is shorter than four, it throws partway, leaving the fields
        // above already updated and no update stamp set.
        for (i in 0..3) {
            status0.faultFlags[i] = status.IoOutput[i]
        }

        for (i in 0..3) {
            status0.alarms[i] = status.IoInput[i]
        }

        for (i in 0..3) {
            status0.warnings[i] = status.IoInputDuty[i]
        }

        for (i in 0..3) {
            status0.protections[i] = status.IoInputPeriod[i]
        }

        status0.health = status.powerCtrlMode
        status0.status = status.pwmCtrlMode
        status0.level = status.powerStatus
        status0.mode = status.ioAdvanced
        status0.setUpdateAt(System.currentTimeMillis())
    }

    /**
     * Copies the mower report into the MowerState stored under "r_ugv_status_mower", rescaling
     * currents and temperatures. The unchecked cast throws if that entry is missing or of another
     * type.
     */
    @JvmStatic
    fun applyMowerStatus(res: MowerStatus, rugvDevice: RugvDevice) {
        val mowerStatus = rugvDevice.statuses["r_ugv_status_mower"] as MowerState
        mowerStatus.mowSpeedRight = res.mowSpeedRight
        mowerStatus.mowSpeedLeft = res.mowSpeedLeft
        // Currents are multiplied by 100, so a raw 12 becomes 1200. The lift currents below are
        // widened to Int first, so their product is computed in Int arithmetic.
        mowerStatus.mowCurrentRight = res.mowCurrentRight * 100
        mowerStatus.mowCurrentLeft = res.mowCurrentLeft * 100
        // Each temperature gets 80 added: a raw 25 becomes 105.
        mowerStatus.boardTempRight = res.boardTempRight + 80
        mowerStatus.boardTempLeft = res.boardTempLeft + 80
        mowerStatus.motorTempRight = res.motorTempRight + 80
        mowerStatus.motorTempLeft = res.motorTempLeft + 80
        mowerStatus.mowFaultRight = res.mowFaultRight
        mowerStatus.mowFaultLeft = res.mowFaultLeft
        mowerStatus.height = res.height
        mowerStatus.liftCurrentRight = res.liftCurrentRight.toInt() * 100
        mowerStatus.liftCurrentLeft = res.liftCurrentLeft.toInt() * 100
        mowerStatus.liftFaultRight = res.liftFaultRight
        mowerStatus.liftFaultLeft = res.liftFaultLeft
        mowerStatus.heatFault = res.heatFault
        mowerStatus.updateAt = System.currentTimeMillis()
    }

    /**
     * Copies the fuse box summary into the device's FuseBoxStatus and rebuilds its per-channel
     * entries on each call. Each entry's index comes from the error bit masks and its value from
     * the matching current reading.
     */
    @JvmStatic
    fun applyFuseBoxInfo(info: FuseBoxInfo, rugvDevice: RugvDevice) {
        val fuseBox = info.fuseBox
        val fuseBoxStatus = rugvDevice.getFuseBoxStatus()
        fuseBoxStatus.status = fuseBox.status
        fuseBoxStatus.revision = fuseBox.rev
        fuseBoxStatus.wireError = fuseBox.wireError
        fuseBoxStatus.overCurrentError = fuseBox.overCurError
        fuseBoxStatus.voltage = fuseBox.voltage
        // Cleared first so that a new report replaces the entries rather than appending to them.
        // The list ends with four items, one per channel 0 to 3, unless fuseBox.current is too
        // short; that throws after the clear and leaves fewer.
        fuseBoxStatus.entries.clear()
        for (i in 0..3) {
            val entry = FuseBoxStatus.FuseBoxEntry()
            // shr and and bind tighter than ==, so this tests bit i of wireError. A wire error
            // outranks an over-current bit on the same channel. With wireError 0b0010 and
            // overCurrentError 0b0011, channel 0 gets 2, channel 1 gets 1, and channels 2 and 3
            // get 0. Bits above bit 3 are never read.
            if (fuseBoxStatus.wireError shr i and 0x01 == 1) {
                entry.index = 1
            } else if (fuseBoxStatus.overCurrentError shr i and 0x01 == 1) {
                entry.index = 2
            } else {
                entry.index = 0
            }
            entry.value = fuseBox.current[i]
            fuseBoxStatus.entries.add(entry)
        }
        fuseBoxStatus.setUpdateAt(System.currentTimeMillis())
    }

    /**
     * Fills the device's telemetry object from a battery hub report, then builds a fresh list of
     * per-battery records. That list is assigned only at the end, so if building a record throws,
     * the old records stay while the hub fields are already updated.
     */
    @JvmStatic
    fun applyBatteryInfo(info: BatteryInfo, rugvDevice: Aircraft) {
        val batteryInfo = (rugvDevice as RugvDevice).telemetry
        info.support_battery_num
        batteryInfo.hardwareRev = info.power_type
        info.power_state
        batteryInfo.deviceId = info.bat_num
        info.power_err
        info.power_warning
        info.hub.version
        info.hub.configure
        // The fields are those that the battery screens read (as DeviceStatusUpdater fills them for
        // a UAV): voltage is the charge in percent, current the energy in Wh, temperature the
        // voltage, flags the current in mA, timestamp the remaining time, uptime the status bits.
        // soc is divided by 10: 856 becomes 85.6. The per-battery soc below is scaled the same
        // way.
        batteryInfo.voltage = info.hub.soc / 10.0
        batteryInfo.current = info.hub.energy
        batteryInfo.temperature = info.hub.voltage / 100.0
        batteryInfo.flags = info.hub.current
        batteryInfo.timestamp = info.hub.remainDsgTime
        batteryInfo.uptime = info.hub.sys_status
        info.hub.overChgCurrent
        info.hub.overDsgCurrent
        info.hub.overChgCurrentTimeOut
        info.hub.overDsgCurrentTimeOut

        // Copies every hub temperature into channelValues from index 0. channelValues must be at
        // least as long, or System.arraycopy throws IndexOutOfBoundsException after the hub fields
        // above are written.
        System.arraycopy(
            info.hub.sysTemperature, 0, batteryInfo.channelValues, 0, info.hub.sysTemperature.size
        )

        val records = ArrayList<DeviceStatus2.Record>()


        // One record per reported battery, in report order; an empty battery list yields an empty
        // records list.
        for (battery in info.batterys) {
            val record = DeviceStatus2.Record()
            record.index = battery.version
            record.kind = battery.series
            record.startTime = battery.remainTime.toLong()
            record.endTime = battery.designCapacity.toLong()
            record.elapsed = battery.realCapacity
            record.duration = battery.status
            record.peak = battery.soc / 10.0
            record.count = battery.cycles
            record.average = battery.voltage
            record.minValue = battery.current
            battery.mosTemp
            record.maxValue = battery.pcbTemp
            battery.overDsgCount
            battery.utcTimes
            // cellTemps and cellVoltages go into samples and buckets from index 0; each
            // destination must be at least as long as its source.
            System.arraycopy(
                battery.cellTemps, 0, record.samples, 0, battery.cellTemps.size
            )
            System.arraycopy(
                battery.cellVoltages, 0, record.buckets, 0, battery.cellVoltages.size
            )
            records.add(record)
        }

        // battery modules (type 0x0C) ordered by index give the first two batteries their module ids
        val batModules = ArrayList(rugvDevice.deviceStatus.all).filter {
            it.type == 0x0C
        }.sortedWith { o1, o2 ->
            o1.index.compareTo(o2.index)
        }

        // Labels are set only when both lists have at least two entries; records past the second
        // are never labelled. For example, modules with index 3 and 1 sort to [1, 3], so the
        // module with index 1 labels records[0].
        if (records.size >= 2 && batModules.size >= 2) {
            records[0].label = batModules[0].moduleId
            records[1].label = batModules[1].moduleId
        }

        batteryInfo.records = records
    }


    /**
     * Copies a task-progress report into the DeviceTaskStatus2 tagged "r_ugv_status_task". It
     * keeps stateInfo pointing at the locally stored task whose guid the report carries,
     * rebuilding that task from the repository only when the guid changes.
     */
    @JvmStatic
    fun applySubTaskStatus(info: SubTaskStatus?, rugvDevice: Aircraft) {
        val deviceTaskStatus = (rugvDevice as RugvDevice).findTag("r_ugv_status_task") as? DeviceTaskStatus2
        if (deviceTaskStatus != null && info != null) {
            deviceTaskStatus.customData = info.customData
            deviceTaskStatus.taskIndex = info.taskIndex
            // taskStatus is stored as taskCount, and that stored value drives the check below that
            // clears stateInfo.
            deviceTaskStatus.taskCount = info.taskStatus
            val taskNum = info.taskNum.toInt()
            val workArea = info.workArea.toInt()
            val transType = info.transType.toInt()
            val rowNum = info.rowNum.toInt()
            val taskStartWp = info.taskStartWp.toInt()
            val taskEndWp = info.taskEndWp.toInt()

            deviceTaskStatus.errorCode = info.mode.toInt()
            try {
                // task guids are stored in lower case (a UUID's hex)
                val guid = ByteConverter.toHexString(info.customData, 0, info.customData.size, "").lowercase()
                // Looked up again with a hard cast. It runs inside the try, so a failing cast is
                // caught, and stateInfo is then cleared on the instance found at the top.
                val deviceTaskStatus0 = rugvDevice.findTag("r_ugv_status_task") as DeviceTaskStatus2
                // An empty guid means no task is linked, so stateInfo is cleared.
                if (guid.isNullOrEmpty()) {
                    deviceTaskStatus0.stateInfo = null
                } else if (deviceTaskStatus0.taskCount >= 5) {
                    deviceTaskStatus0.stateInfo = null
                } else {
                    // If the repository has no task for this guid, stateInfo is left as it was,
                    // which may still be a task with an older guid.
                    val deviceTaskData = DeviceTaskRepository.INSTANCE.findTaskByGuid(guid)
                    // Rebuilds only when nothing is cached or the cached guid differs. The same
                    // guid arriving again reuses the existing task without parsing JSON.
                    if (deviceTaskData != null
                        && (deviceTaskStatus0.stateInfo == null || deviceTaskStatus0.stateInfo?.guid != guid)
                    ) {
                        val deviceTask = DeviceTask()
                        deviceTask.timestamp = deviceTaskData.id
                        deviceTask.guid = deviceTaskData.guid
                        // the work that the task runs, which its record is stored under
                        deviceTask.uuid = deviceTaskData.parentGuid
                        deviceTask.type = deviceTaskData.type
                        deviceTask.status = deviceTaskData.scene
                        deviceTask.paused = deviceTaskData.recovery
                        deviceTask.index = deviceTaskData.status
                        deviceTask.duration = deviceTaskData.contractId
                        deviceTask.contractName = deviceTaskData.contractName
                        deviceTask.description = deviceTaskData.contractGuid
                        deviceTask.updatedAt = deviceTaskData.createAt
                        val taskContent = deviceTaskData.taskContent

                        // Gson throws on malformed JSON and returns null for a null string; either
                        // way the next line fails inside the try and stateInfo is cleared.
                        val taskInfo = GsonHolder.gson.fromJson(taskContent, TaskRecord::class.java)
                        val routes = taskInfo.route

                        deviceTask.lands = taskInfo.fields.toMutableList()

                        // Only the first route is used. With no routes the task gets no location,
                        // waypoints, profiles or spray width, yet it is still stored.
                        if (routes.isNotEmpty()) {
                            val route = routes[0]
                            deviceTask.location = LatLng(route.startLat, route.startLng)

                            // Waypoints keep route order. start_wp and end_wp below index into
                            // their list positions, not into their index field.
                            for (waypoint in route.waypoints) {
                                val point = WayPoint()
                                point.index = waypoint.index
                                point.holdTime = waypoint.hold_time
                                point.lat = waypoint.lat
                                point.lng = waypoint.lng
                                point.speed = waypoint.speed
                                point.type = waypoint.type
                                point.height = waypoint.height
                                deviceTask.wayPoints.add(point)
                            }

                            for (waypoint_profile in route.waypoint_profiles) {
                                val profile = TaskRefLine()
                                profile.id = waypoint_profile.index
                                profile.index = waypoint_profile.row_num
                                profile.workArea = waypoint_profile.work_area
                                profile.transType = waypoint_profile.trans_type
                                profile.startWp = waypoint_profile.start_wp
                                profile.endWp = waypoint_profile.end_wp
                                // Points are attached only when both ends are valid list
                                // positions; otherwise the profile is still added with no points.
                                // With five waypoints, start 2 and end 4 give points 2, 3 and 4.
                                // Start 4 and end 2 give an empty range and no points.
                                if (waypoint_profile.start_wp >= 0 && waypoint_profile.start_wp < deviceTask.wayPoints.size
                                    && waypoint_profile.end_wp >= 0 && waypoint_profile.end_wp < deviceTask.wayPoints.size
                                ) {
                                    for (index in waypoint_profile.start_wp..waypoint_profile.end_wp) {
                                        val point = deviceTask.wayPoints[index]
                                        val refPoint = TaskRefLine.RoutePoint()
                                        refPoint.latitude = point.lat
                                        refPoint.longitude = point.lng
                                        refPoint.type = point.type
                                        profile.points.add(refPoint)
                                    }
                                }
                                deviceTask.wayPointProfiles.add(profile)
                            }
                            // Read only when a route exists; without one the option keeps its
                            // default spray width.
                            deviceTask.option.sprayWidth = route.options.spray.spray_width
                        }
                        // stateInfo is assigned only after the whole task is built. If parsing or
                        // copying throws, the half-built task is dropped and stateInfo is cleared.
                        deviceTaskStatus0.stateInfo = deviceTask
                    }
                }
            } catch (ex: Exception) {
                // Catches failures from the guid conversion, the repository lookup, the JSON parse
                // and the copying alike.
                ex.printStackTrace()
                deviceTaskStatus.stateInfo = null
            }
            // The timestamp is stamped even when the block above threw; stateInfo is then null
            // rather than an earlier task.
            deviceTaskStatus.updateAt = System.currentTimeMillis()
        }
    }
}
