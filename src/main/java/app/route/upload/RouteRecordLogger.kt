/*
 * Turns live drone state, a route and the signed-in user into JSON snapshots that are stored in
 * the local route record database. saveRouteRecord writes one RouteRecord for a route and
 * assembles the UAV, ground station, RTK station and remote controller beans through the build
 * helpers. saveRouteLog, called directly or through recordRouteLog, appends log rows keyed by
 * route or section guid. updateRouteState later changes a stored record's state and update time.
 * shouldDiscardRecord checks a stored record against the currently registered devices to decide
 * whether it should be dropped. Each database write catches exceptions and only prints them, so
 * callers learn of failure only through the Boolean returned by saveRouteRecord.
 */
package app.route.upload

import android.os.Build
import app.geo.coordinates.TimeUtil
import app.geo.coordinates.manager.ConfigManager
import app.info.AppInfo
import app.constants.CountTimestamp
import app.rc.detail.ui.RcDataHolder
import app.registry.ModuleRegistry
import app.route.dao.RouteRecordDao
import app.route.dao.RouteRecordLogDao
import app.route.geometry.RouteGeometry
import app.uav.model.Uav
import user.model.UserInfo
import com.ralranix.agri.operation.session.util.JsonUtils
import com.ralranix.agri.operation.uav.p.base.db.db.record.RouteRecordDatabase
import com.ralranix.agri.operation.uav.p.base.db.db.record.entity.RouteRecord
import com.ralranix.agri.operation.uav.p.base.db.db.record.entity.RouteRecordLog
import com.ralranix.agri.operation.uav.p.base.model.record.BatteryBean
import com.ralranix.agri.operation.uav.p.base.model.record.GroundStationBean
import com.ralranix.agri.operation.uav.p.base.model.record.RTKStationBean
import com.ralranix.agri.operation.uav.p.base.model.record.RemoteController
import com.ralranix.agri.operation.uav.p.base.model.record.RouteRecordBean
import com.ralranix.agri.operation.uav.p.base.model.record.RouteRecordLogBean
import com.ralranix.agri.operation.uav.p.base.model.record.UavBean
import com.ralranix.agri.operation.uav.p.base.model.record.WayPointBean
import com.ralranix.agri.operation.uav.p.component.route.model.Route
import com.xaircraft.support.geo.LatLngAlt
import app.util.ByteConverter
import java.util.Calendar
import java.util.GregorianCalendar

object RouteRecordLogger {

    /**
     * Tolerates nulls: a missing route, UAV or user ends the call silently. Otherwise it logs an
     * entry with no user operation, which makes it type 1, for the given waypoint index.
     */
    fun recordRouteLog(user: UserInfo?, uav: Uav?, route: Route<*>?, index: Int) {
        if (route == null) {
            return
        }
        if (uav == null) {
            return
        }
        if (user == null) {
            return
        }
        saveRouteLog(user, uav, route, null, index)
    }

    /**
     * 保存作业航线的记录Log
     */
    @JvmStatic
    fun saveRouteLog(user: UserInfo, uav: Uav, route: Route<*>, operation: CountTimestamp?, index: Int) {
        // Everything below runs inside one try, so a failing getter or database error only prints
        // a stack trace and no log row is inserted.
        try {
            val database = RouteRecordDatabase.instance
            val p = uav.flightMode
            val t = uav.telemetry
            val s = uav.sprayData
            val status = uav.deviceTaskStatus
            var routeGuid = route.guid
            // For a type-1 multi-land route, the log is keyed by the guid of the section that
            // contains the current waypoint instead of the route guid.
            if (route.type == 1 && route.multiLand) {
                var section: Route.RouteSection? = null
                // Sections are scanned from last to first, and the first one whose start index is
                // at or below index wins. That is the section with the greatest start not
                // exceeding index. Example: starts 0, 40, 90 and index 55 pick the section
                // starting at 40.
                for (i in route.sections.size - 1 downTo 0) {
                    val sec: Route.RouteSection = route.sections.get(i)
                    if (index >= sec.indexOfWayPoint) {
                        section = sec
                        break
                    }
                }
                // If index is below every section start, for example when all starts are positive
                // and index is 0, no section owns it and nothing is logged.
                if (section == null) {
                    return
                }
                routeGuid = section.guid
            }
            // Log对象
            val log = RouteRecordLogBean()
            // Log时间戳
            log.setTimestamp(TimeUtil.utcNowSeconds())
            // 位置
            log.setLat(p.latitude)
            log.setLng(p.longitude)
            log.setAlt(p.altitude)
            log.setHeading(p.heading)
            log.setFix_mode(p.fixMode)
            // RTK状态
            val rs = uav.rtkStatus
            // The converter takes the RTK status pressure and timestamp fields, and its result is
            // divided by 1000 before storing.
            log.setGps_utc(ByteConverter.gpsTimeToUtc(rs.pressure, rs.timestamp) / 1000)
            log.setRtk_diff(p.diffAge)
            // 飞行状态
            log.setFlight_mode(p.flightMode)
            // 航线状态
            log.setRoute_index(status.currentPoint)
            log.setRoute_status(status.status)
            // 测绘数据
            log.setSonar_enabled(p.sonarEnabled)
            // 飞控状态
            log.setFc_status(p.flightStatus)
            log.setFc_sensor_status(p.sensorState)
            // 作业进度
            log.setDone_area_size(RouteGeometry.getSprayArea(route, status.currentPoint))
            // 用户操作
            val type: Int
            // A supplied operation marks the row as type 2 and copies its count and timestamp as
            // the operation id and time. Without one the row is type 1.
            if (operation != null) {
                type = 2
                log.setUser_operation(RouteRecordLogBean.UserOperation())
                log.getUser_operation()?.setId(operation.count)
                log.getUser_operation()?.setTime(operation.timestamp)
            } else {
                type = 1
            }
            // 进度信息
            if (route.progressInfo != null) {
                log.setProgress(RouteRecordLogBean.ProgressInfo())
                log.getProgress()?.setArea_size(route.progressInfo?.getProgressAreaSize() ?: 0.0)
                log.getProgress()?.setTotal_area_size(route.progressInfo?.getTotalAreaSize() ?: 0.0)
                log.getProgress()?.setCount(route.progressInfo?.getCount() ?: 0)
                log.getProgress()?.setTotal_count(route.progressInfo?.getTotalCount() ?: 0)
                log.getProgress()?.setIndexes(route.progressInfo?.getCompletedRefIndexes() ?: listOf())
                log.getProgress()?.setLength(route.progressInfo?.getProgressLength() ?: 0.0)
                log.getProgress()?.setTotal_length(route.progressInfo?.getTotalLength() ?: 0.0)
            }
            // 喷洒信息
            log.setSpray(RouteRecordLogBean.SprayInfo())
            log.getSpray()?.setResidual(s.capacity)
            log.getSpray()?.setFlow(s.pumpFlow)
            log.getSpray()?.setSystem_status(s.systemStatus)
            log.getSpray()?.setRecovery_status(s.exceptionStatus)
            log.getSpray()?.setFlowmeter_status(s.flowMeterStatus)
            log.getSpray()?.setContainer_status(s.containerStatus)
            log.getSpray()?.setIndicator_status(s.indicatorStatus)
            log.getSpray()?.setPump_status(s.pumpStatus)
            log.getSpray()?.setAtomizer_status(s.atomizerStatus)
            // 电池信息
            log.setBattery(RouteRecordLogBean.BatteryInfo())
            log.getBattery()?.setType(t.state)
            log.getBattery()?.setModel(t.modelCode)
            log.getBattery()?.setStatus(t.uptime)
            log.getBattery()?.setSoc(t.voltage)
            // The module lookup by type 12 is also used by saveRouteRecord for the battery. When
            // no such module exists, mod_state is -1.
            val batteryInfo = uav.deviceInfo.findPointByType(12)
            log.getBattery()?.setMod_state(batteryInfo?.status ?: -1)
            // 创建Log
            val routeRecordLog = RouteRecordLog()
            routeRecordLog.type = type
            routeRecordLog.routeGuid = routeGuid
            routeRecordLog.userGuid = user.getName()
            // The whole bean is serialised with the shared Gson instance into the object column.
            // createAt comes from a second clock read, so it may differ slightly from the bean's
            // timestamp.
            routeRecordLog.`object` = JsonUtils.getGson().toJson(log)
            routeRecordLog.createAt = TimeUtil.utcNowSeconds()
            (database.routeRecordDao() as RouteRecordLogDao).insert(routeRecordLog)
            "$routeGuid create log=$routeRecordLog}"
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the ground-station part of a record from the OS display build string, the app version
     * name and the configured latitude and longitude.
     */
    fun buildGroundStation(): GroundStationBean {
        val bean = GroundStationBean()
        // 系统版本
        bean.setOs(Build.DISPLAY)
        // 应用版本
        bean.setVersion(AppInfo.versionName)
        val c = ConfigManager.instance
        // Throws RuntimeException when ConfigManager has no instance. saveRouteRecord catches this
        // and returns false.
        if (c == null) {
            throw RuntimeException("LocationHelper: Please init first")
        } else {
            bean.setLat(c.getConfig().latitude)
            bean.setLng(c.getConfig().longitude)
        }
        return bean
    }

    /**
     * Creates one ModuleInfo per module in the current RC data holder, in iteration order, copying
     * the module id and the software and hardware versions.
     */
    fun buildRemoteController(): RemoteController {
        val controller = RemoteController()
        val info = RcDataHolder.rcData
        controller.setType(info.getVersionCategory())
        val modules = ArrayList<RemoteController.ModuleInfo>()
        for (rm in info.modules.modules) {
            val m = RemoteController.ModuleInfo()
            m.setType(rm.moduleId)
            m.setFirmware(rm.softwareVersion)
            m.setHardware(rm.hardwareVersion)
            modules.add(m)
        }
        controller.setModules(modules)
        return controller
    }

    /**
     * Copies four RTK status fields onto the station bean's id and position fields.
     */
    fun buildRtkStation(uav: Uav): RTKStationBean {
        val rs = uav.rtkStatus
        val bean = RTKStationBean()
        bean.setId(rs.mode)
        bean.setLat(rs.speed)
        bean.setLng(rs.height)
        bean.setAlt(rs.distance)
        return bean
    }

    /**
     * The home point and the land point are both set to the drone's position at the moment the
     * record is built.
     */
    fun buildUav(uav: Uav): UavBean {
        val bean = UavBean()
        bean.setSn(uav.sn)
        val f = uav.flightMode
        bean.setHome_point(LatLngAlt(f.latitude, f.longitude, f.altitude))
        bean.setLand_point(LatLngAlt(f.latitude, f.longitude, f.altitude))
        // The list is created here and filled through a cast of getModules back to ArrayList, so
        // the adds depend on the getter returning this same list type.
        bean.setModules(ArrayList())
        val list = uav.deviceInfo.all
        for (l in list) {
            val m = UavBean.ModuleInfo()
            m.setId(l.moduleId)
            m.setType(l.type)
            m.setFirmware(l.firmwareVersion)
            m.setHardware(l.hardwareVersion)
            (bean.getModules() as ArrayList<UavBean.ModuleInfo>).add(m)
        }
        return bean
    }

    /**
     * Persists one RouteRecord whose object column holds the full RouteRecordBean as JSON. Returns
     * true after the insert and false if any step throws, including buildGroundStation.
     */
    fun saveRouteRecord(user: UserInfo, uav: Uav, route: Route<*>): Boolean {
        try {
            val sections = ArrayList<Route.RouteSection>()
            if (route.multiLand && route.sections.isNotEmpty()) {
                sections.addAll(route.sections)
            } else {
                val section = Route.RouteSection()
                section.guid = route.guid
                section.id = route.id
                section.landId = route.landFieldId
                section.landGuid = route.landFieldUid
                section.indexOfWayPoint = 0
                section.wayPointCount = route.wayPoints.size
                sections.add(section)
            }
            // One timestamp is shared by the bean's create_at and the record's createAt, so the
            // two always match.
            val current = TimeUtil.utcNowSeconds()
            val bean = RouteRecordBean()
            bean.setSequence(route.sequence)
            bean.setEmulator(route.emulator)
            bean.setEmulator_type(route.emulator_type)
            bean.setGuid(route.guid)
            bean.setType(route.type)
            bean.setLand_type(route.landType)
            bean.setAction(route.action)
            bean.setRecovery(route.recovery)
            bean.setLand_history_guid(route.landHistoryGuid)
            bean.setUser_guid(user.getName())
            bean.setTeam_guid(user.getAvatarUrl())
            bean.setOptions(route.option.toHashMap())
            bean.setSummary(HashMap(route.summary))
            bean.setWaypoints(ArrayList())
            for (waypoint in route.wayPoints) {
                val bw = WayPointBean()
                bw.setType(waypoint.type)
                bw.setLat(waypoint.getLatitude())
                bw.setLng(waypoint.getLongitude())
                bw.setHeight(waypoint.height)
                bw.setSpeed(waypoint.speed)
                // Only type-4 routes carry a spiral guid, which is taken from the waypoint's
                // ref_guid.
                if (route.type == 4) {
                    bw.setSpiral_guid(waypoint.ref_guid)
                }
                bw.setRef_type(waypoint.ref_type)
                bw.setRef_index(waypoint.ref_index)
                bw.setRef_altitude(waypoint.ref_altitude)
                bw.setHead_type(waypoint.headType)
                bw.setHeading(waypoint.heading)
                bw.setHeight_type(waypoint.heightType)
                // The raw params are kept twice: unscaled in param0 to param3, and as spiral
                // fields where the first three are divided by 10 and param3 is copied as is.
                // Example: param1 = 35 gives a spiral radius of 3.5.
                val param0 = waypoint.param0.toDouble()
                bw.setSpiral_distance_above_top(param0 / 10)
                val param1 = waypoint.param1.toDouble()
                bw.setSpiral_radius(param1 / 10)
                val param2 = waypoint.param2.toDouble()
                bw.setSpiral_speed(param2 / 10)
                bw.setSpiral_round(waypoint.param3.toDouble())
                bw.setSpray(waypoint.spray)
                bw.setParam0(waypoint.param0)
                bw.setParam1(waypoint.param1)
                bw.setParam2(waypoint.param2)
                bw.setParam3(waypoint.param3)
                (bean.getWaypoints() as ArrayList<WayPointBean>).add(bw)
            }
            bean.setLand_guid(route.landUid)
            bean.setLand_id(route.landId)
            // The container field id and guid reuse the route's land id and guid.
            bean.setContainer_field_id(route.landId)
            bean.setContainer_field_guid(route.landUid)
            bean.setTask_guid(route.taskUid)
            bean.setTask_id(route.taskId)
            bean.setContract_guid(route.contractUid)
            bean.setContract_id(route.contractId)
            bean.setUav(buildUav(uav))
            bean.setGround_station(buildGroundStation())
            bean.setRtk_station(buildRtkStation(uav))
            bean.setBattery(BatteryBean())
            bean.getBattery()?.setCapacity(uav.telemetry.lastUpdate.toInt())
            bean.getBattery()?.setCycle(uav.telemetry.warningCount)
            bean.setRemote_controller(buildRemoteController())
            // dev_id is set only when a type-12 module exists. Otherwise the battery bean keeps
            // only its capacity and cycle values.
            val battery = uav.deviceInfo.findPointByType(12)
            if (battery != null) {
                bean.getBattery()?.setDev_id(battery.moduleId)
            }
            bean.setCreate_at(current)
            val record = RouteRecord()
            record.routeSeq = route.sequence
            record.routeGuid = route.guid
            record.routeId = route.id
            record.routeType = route.type
            record.routeState = route.state
            record.uavSn = uav.sn
            record.landId = route.landId
            record.landGuid = route.landUid
            record.userGuid = user.getName()
            record.createAt = current
            // The calendar starts at the current time in the default time zone. Clearing every
            // time-of-day field leaves local midnight of today, so dateAt is the start of the
            // current day in epoch seconds.
            val version = GregorianCalendar()
            version.clear(Calendar.AM_PM)
            version.clear(Calendar.HOUR_OF_DAY)
            version.clear(Calendar.HOUR)
            version.clear(Calendar.MINUTE)
            version.clear(Calendar.SECOND)
            version.clear(Calendar.MILLISECOND)
            record.dateAt = version.getTimeInMillis() / 1000
            record.`object` = JsonUtils.getGson().toJson(bean)
            (RouteRecordDatabase.instance.routeRecordLogDao() as RouteRecordDao).insert(record)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }


    /**
     * Finds the UAV whose description equals the record's uavSn. The record is discarded if that
     * UAV is no longer registered, or if it is flying without a route. A registered UAV that is
     * not flying always keeps the record.
     */
    @JvmStatic
    fun shouldDiscardRecord(record: RouteRecord): Boolean {
        val uav = ModuleRegistry.getDeviceManager().getAll().find { it.getDescription() == record.uavSn } as? Uav
        // In the last branch the UAV is flying with a route. The record is discarded when its
        // routeGuid differs from the active route guid (compared ignoring case), or when
        // flightState is 1 and hasElapsed reports 10 since updateAt.
        return if (uav == null) {
            // 机器人已经不在, 该记录无效
            true
        } else if (!uav.isFlying) {
            // 机器人不在飞行
            false
        } else if (uav.deviceTaskStatus.route == null) {
            // 设备当前没有航线
            true
        } else uav.isFlying && uav.deviceTaskStatus.route != null && !record.routeGuid.equals(uav.deviceTaskStatus.route?.guid ?: null, true) || uav.flightMode.flightState == 1 && TimeUtil.hasElapsed(record.updateAt, 10)
    }

    /**
     * Looks up the record by route guid. If found, it sets the new state and refreshes updateAt,
     * which shouldDiscardRecord reads later. A missing record or any exception leaves the database
     * unchanged.
     */
    fun updateRouteState(recordId: String, routeState: Int) {
        try {
            val database = RouteRecordDatabase.instance
            val record: RouteRecord? = (database.routeRecordLogDao() as RouteRecordDao).findByRouteGuid(recordId)
            if (record != null) {
                record.routeState = routeState
                record.updateAt = TimeUtil.utcNowSeconds()
                (database.routeRecordLogDao() as RouteRecordDao).update(record)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
