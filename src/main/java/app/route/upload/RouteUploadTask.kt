/*
 * Uploads a planned route to a UAV and starts it, as a task whose computeResult runs each step in
 * a fixed order and reports progress through progressSubject. The route is first saved to the
 * personal database and logged as one or more route records. Only if that logging succeeds does
 * the flight-controller sequence run: a pair command, terrain switches, height protection,
 * go-home, route config, obstacle avoidance, waypoints, spray, a flight-log record, spray disable
 * and an optional DSM step. Unless skipStartWarning is set, a countdown then sends the start
 * command and marks the route as started.
 */
package app.route.upload

import app.uav.resource.StringResources
import app.config.ConfigHolder
import app.db.dao.RouteDaoImpl
import app.route.dao.RouteRecordDao
import user.model.UserInfo
import user.session.UserHolder
import app.geo.coordinates.TimeUtil
import app.dsm.route.DsmRouteBuilder
import app.geo.coordinates.task.BaseTask
import app.common.interpretAsString
import app.info.version.Version
import uav.route.upload.DsmUploadStep
import uav.route.upload.GoHomeUploadStep
import uav.route.upload.HeightProtectionUploadStep
import uav.route.upload.SprayDisableStep
import uav.route.upload.ObstacleAvoidanceStep
import uav.route.upload.SprayRouteUploader
import uav.route.upload.SprayRouteUploader2
import uav.route.upload.SprayUploadStep
import uav.route.upload.WayPointUploader
import app.session.core.Addressable
import app.session.core.Session
import app.iot.remote.RemoteEndPoint as RemoteEndpoint
import app.uav.model.Uav
import app.geo.measure.GeoMath
import com.ralranix.agri.operation.base.db.db.personal.PrivateDB
import com.ralranix.agri.operation.session.exception.CommandException
import com.ralranix.agri.operation.session.exception.CommandTimeoutException
import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.session.protocol.fc.model.CreateRouteRecord
import com.ralranix.agri.operation.session.protocol.fc.model.FCRouteRecordV1
import com.ralranix.agri.operation.session.protocol.fc.model.SetRouteConfigData
import com.ralranix.agri.operation.session.protocol.fc.model.SetSwitchesData
import com.ralranix.agri.operation.session.util.JsonUtils
import com.ralranix.agri.operation.uav.p.base.db.db.personal.entity.ProfileEntity
import com.ralranix.agri.operation.uav.p.base.db.db.personal.entity.RouteEntity
import com.ralranix.agri.operation.uav.p.base.db.db.record.RouteRecordDatabase
import com.ralranix.agri.operation.uav.p.base.db.db.record.entity.RouteRecord
import com.ralranix.agri.operation.uav.p.base.exception.ErrorException
import com.ralranix.agri.operation.uav.p.base.exception.FailureException
import com.ralranix.agri.operation.uav.p.base.exception.UploadException
import com.ralranix.agri.operation.uav.p.base.model.record.BatteryBean
import com.ralranix.agri.operation.uav.p.base.model.record.RouteRecordBean
import com.ralranix.agri.operation.uav.p.base.model.record.SectionBean
import com.ralranix.agri.operation.uav.p.base.model.record.WayPointBean
import com.ralranix.agri.operation.uav.p.component.route.model.Route
import com.ralranix.agri.operation.uav.p.component.route.model.RouteOption
import com.ralranix.agri.operation.uav.p.component.route.model.StandardRoute
import com.ralranix.agri.operation.uav.p.component.route.model.VectorRoute
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint
import com.ralranix.agri.prescription.model.PrescriptionBean

import java.util.GregorianCalendar
import java.util.Objects
import java.util.concurrent.TimeoutException

import app.util.ByteConverter
/**
 * Runs a route upload over the session and endpoint held by the given UploadContext, and passes
 * that same context to each upload step. Construction fails at once if the project has no route
 * (RuntimeException) or PrivateDB is not initialised (NullPointerException), so the task must be
 * built after both exist.
 */
class RouteUploadTask(val uploadContext: UploadContext) : BaseTask<Any, Boolean>() {
    val commander: Session = uploadContext.session
    val commandTarget: Addressable = uploadContext.endpoint
    val uav: Uav = uploadContext.project.uav
    val route: Route<*> = uploadContext.project.route ?: throw RuntimeException("No Route")
    val privateDb = PrivateDB.instance ?: throw NullPointerException("Personal DB was not init")
    val user: UserInfo = UserHolder.userInfo
    val wayPoints: List<WayPoint> = route.wayPoints
    val taskId: Long = route.taskId
    val landId: Long = route.landId
    var prescription: PrescriptionBean? = null
    /**
     * Set to true when computeResult starts and back to false only after the start command is
     * sent, so it stays true when skipStartWarning skips the start.
     */
    var uploading: Boolean = false
    /**
     * When true, computeResult uploads everything but skips the countdown, the start command, the
     * state-3 update and the saved range profile, and still returns true.
     */
    var skipStartWarning: Boolean = false

    /**
     * Marks the shared upload context as cancelled as well as the task itself.
     */
    override fun cancel() {
        super.cancel()
        uploadContext.cancelled = true
    }

    /**
     * Asks the flight controller to create a route record that carries the route id and the
     * encoded land and task ids. The request is sent only when the device reports a recent point
     * matching the type check below. Every failure is rethrown as FailureException or
     * TimeoutException, which aborts the upload.
     */
    fun uploadFlightLog(route: Route<*>, session: Session, endpoint: Addressable) {
        if (uploadContext.project.uav.deviceInfo.hasRecentPointOfType(1, ((74 shl 16) + (1 shl 24)).toLong())) {
            try {
                val fcRouteRecordV1 = FCRouteRecordV1()
                fcRouteRecordV1.landId = route.landId
                fcRouteRecordV1.taskId = route.taskId
                // A null or false result counts as a refusal, the same as an explicit false.
                val a: Boolean? = session.newRequest(CommandManager.fcCommand.createRouteRecord(CreateRouteRecord(route.id.toInt(), fcRouteRecordV1.bytes))).target(endpoint).execute().getResult()
                if (a != true) {
                    throw FailureException(StringResources.p_uav_route_upload_flightlog_fail.interpretAsString(), 0)
                }
            } catch (e1: FailureException) {
                throw e1
            } catch (e1: Exception) {
                // Only a wrapped TimeoutException maps to the timeout message. Any other
                // exception, including a bare TimeoutException with no cause, maps to the generic
                // flight-log error.
                if (e1.cause != null && e1.cause is TimeoutException) {
                    throw TimeoutException(StringResources.p_uav_route_upload_flightlog_timeout.interpretAsString())
                } else {
                    throw FailureException(StringResources.p_uav_route_upload_flightlog_error.interpretAsString(), 0)
                }
            }
        }
    }

    override fun computeResult(): Boolean {
        // Forwards events raised by the steps through the shared context into this task's progress
        // stream. It has to be installed before any step runs.
        uploadContext.listener = object : UploadContext.Listener {
            override fun onEvent(event: Any) {
                progressSubject.onNext(event)
            }
        }
        uploading = true
        progressSubject.onNext(ErrorInfo(StringResources.p_uav_main_upload_route_text_1.interpretAsString()))
        progressSubject.onNext(0)
        route.createAt = TimeUtil.utcNowSeconds()
        (privateDb.landDao() as RouteDaoImpl).create(RouteEntity.create(route))
                .also { if (it < 0) throw RuntimeException(StringResources.p_uav_route_upload_error_fail_db_create_route.interpretAsString()) }
        println("save route ${route.guid}")
        route.state = 1
        if ((privateDb.landDao() as RouteDaoImpl).update(RouteEntity.create(route)) <= 0) {
            throw FailureException(StringResources.p_uav_route_upload_error_save_route.interpretAsString(), 0)
        }

        //RouteRecord. 存储。
        val logStored = try {
            val currentUser: UserInfo = user
            val currentUav: Uav = uav
            val currentRoute: Route<*> = route
            // A multi-land route gets one RouteRecord per section, numbered from 0. Each one holds
            // the full waypoint list but the section's own guid, id, land and waypoint range.
            if (currentRoute.multiLand && currentRoute.sections.isNotEmpty()) {
                // One record per land section, each carrying all waypoints of the route
                val sections: MutableList<Route.RouteSection> = ArrayList()
                sections.addAll(currentRoute.sections)
                var index = 0
                for (section in sections) {
                    val now = TimeUtil.utcNowSeconds()
                    val logBean = RouteRecordBean()
                    logBean.sequence = currentRoute.sequence
                    logBean.emulator = currentRoute.emulator
                    logBean.emulator_type = currentRoute.emulator_type
                    logBean.guid = section.guid
                    logBean.type = currentRoute.type
                    logBean.land_type = currentRoute.landType
                    logBean.action = currentRoute.action
                    logBean.recovery = currentRoute.recovery
                    logBean.land_history_guid = currentRoute.landHistoryGuid
                    logBean.user_guid = currentUser.name
                    logBean.team_guid = currentUser.avatarUrl
                    logBean.options = currentRoute.option.toHashMap()
                    // The summary is copied for each section, so the index overrides below stay
                    // within that section's record.
                    logBean.summary = HashMap(currentRoute.summary)
                    logBean.section = SectionBean()
                    logBean.section.section_index = index
                    logBean.section.land_id = section.landId
                    logBean.section.start_index_of_route = section.indexOfWayPoint
                    logBean.section.waypoint_count = section.wayPointCount
                    if (currentRoute.multiLand) {
                        val summary = logBean.summary
                        val sectionSummary = section.summary
                        if (summary != null && sectionSummary != null) {
                            // Each missing section key falls back to 0. For example, a section
                            // summary with only end_index 40 gives start_index 0, end_index 40 and
                            // area_size 0.
                            summary.put("start_index", sectionSummary.getInt("start_index", 0))
                            summary.put("end_index", sectionSummary.getInt("end_index", 0))
                            summary.put("area_size", sectionSummary.getInt("area_size", 0))
                        }
                    }
                    logBean.waypoints = ArrayList()
                    for (wayPoint in currentRoute.wayPoints) {
                        val wayPointBean = WayPointBean()
                        wayPointBean.type = wayPoint.type
                        wayPointBean.lat = wayPoint.latitude
                        wayPointBean.lng = wayPoint.longitude
                        wayPointBean.height = wayPoint.height
                        wayPointBean.speed = wayPoint.speed
                        // The spiral guid is kept only for route type 4, while the raw ref fields
                        // are copied for every type.
                        if (currentRoute.type == 4) {
                            wayPointBean.spiral_guid = wayPoint.ref_guid
                        }
                        wayPointBean.ref_type = wayPoint.ref_type
                        wayPointBean.ref_index = wayPoint.ref_index
                        wayPointBean.ref_altitude = wayPoint.ref_altitude
                        wayPointBean.head_type = wayPoint.headType
                        wayPointBean.heading = wayPoint.heading
                        wayPointBean.height_type = wayPoint.heightType
                        // The spiral values are stored scaled by ten, so param1 = 25 gives a
                        // spiral_radius of 2.5. The raw params are also copied unchanged below.
                        wayPointBean.spiral_distance_above_top = wayPoint.param0 / 10.0
                        wayPointBean.spiral_radius = wayPoint.param1 / 10.0
                        wayPointBean.spiral_speed = wayPoint.param2 / 10.0
                        wayPointBean.spiral_round = wayPoint.param3.toDouble()
                        wayPointBean.spray = wayPoint.spray
                        wayPointBean.param0 = wayPoint.param0
                        wayPointBean.param1 = wayPoint.param1
                        wayPointBean.param2 = wayPoint.param2
                        wayPointBean.param3 = wayPoint.param3
                        (logBean.waypoints as ArrayList<WayPointBean>).add(wayPointBean)
                    }
                    logBean.land_guid = section.landGuid
                    logBean.land_id = section.landId
                    // The container fields point to the whole route's land and task, while land_id
                    // and land_guid point to this section.
                    logBean.container_field_id = currentRoute.landId
                    logBean.container_field_guid = currentRoute.landUid
                    logBean.task_guid = currentRoute.taskUid
                    logBean.task_id = currentRoute.taskId
                    logBean.contract_guid = currentRoute.contractUid
                    logBean.contract_id = currentRoute.contractId
                    logBean.uav = RouteRecordLogger.buildUav(currentUav)
                    logBean.ground_station = RouteRecordLogger.buildGroundStation()
                    logBean.rtk_station = RouteRecordLogger.buildRtkStation(currentUav)
                    logBean.battery = BatteryBean()
                    logBean.battery?.capacity = currentUav.telemetry.lastUpdate.toInt()
                    logBean.battery?.cycle = currentUav.telemetry.warningCount
                    logBean.remote_controller = RouteRecordLogger.buildRemoteController()
                    val batteryModule = currentUav.deviceInfo.findPointByType(12)
                    if (batteryModule != null) {
                        logBean.battery?.dev_id = batteryModule.moduleId
                    }
                    logBean.create_at = now
                    val routeRecord = RouteRecord()
                    routeRecord.routeSeq = currentRoute.sequence
                    routeRecord.routeGuid = section.guid
                    routeRecord.routeId = section.id
                    routeRecord.routeType = currentRoute.type
                    routeRecord.routeState = currentRoute.state
                    routeRecord.uavSn = currentUav.sn
                    routeRecord.landId = section.landId
                    routeRecord.landGuid = section.landGuid
                    routeRecord.userGuid = currentUser.name
                    routeRecord.createAt = now
                    // Fields 9 to 14 are Calendar's AM_PM, HOUR, HOUR_OF_DAY, MINUTE, SECOND and
                    // MILLISECOND. Clearing them makes dateAt the start of the current local day,
                    // in seconds.
                    val calendar = GregorianCalendar()
                    calendar.clear(9)
                    calendar.clear(11)
                    calendar.clear(10)
                    calendar.clear(12)
                    calendar.clear(13)
                    calendar.clear(14)
                    routeRecord.dateAt = calendar.timeInMillis / 1000
                    // The full record bean is stored as Gson JSON in the record's object column.
                    routeRecord.`object` = JsonUtils.getGson().toJson(logBean)
                    (RouteRecordDatabase.instance.routeRecordLogDao() as RouteRecordDao).insert(routeRecord)
                    index++
                }
                true
            } else {
                // A single-land route, or a multi-land route with no sections, is stored by
                // RouteRecordLogger, whose return value decides logStored.
                RouteRecordLogger.saveRouteRecord(currentUser, currentUav, currentRoute)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

        if (logStored) {
            progressSubject.onNext(ErrorMessage("发一个悬停"))
            val session = commander
            val endpoint = commandTarget
            try {
                // Any failure of this pair command is ignored and the upload carries on.
                session.newRequest(CommandManager.fcCommand.setPair(6, 0)).target(endpoint).execute()
            } catch (e: Exception) {
            }

            progressSubject.onNext(ErrorMessage("上传仿地参数"))
            val context = uploadContext
            val project = requireNotNull(context.project) { "No Route" }
            val switchTarget = context.endpoint
            val option = project.option
            // Radar terrain following is forced off for project type 4, and also for type 8 vector
            // routes that use altitude.
            var radarEnabled = option.terrain.radarEnabled && project.type != 4
            if (project.type == 8 && option is VectorRoute.Option && option.useAltitude) {
                radarEnabled = false
            }
            var timeout = 500L
            // A remote endpoint gets a 2000 ms timeout for the switch command instead of 500 ms.
            if (switchTarget is RemoteEndpoint) {
                timeout = 2000L
            }
            // Switch flags follow the configured radar level
            val flags = if (radarEnabled) {
                // For example, radarLevel 3 gives flags 18, and level 2 or any unlisted level
                // gives 10. A disabled radar always sends 0.
                when (option.terrain.radarLevel) {
                    1 -> 6
                    3 -> 18
                    4 -> 130
                    else -> 10
                }
            } else {
                0
            }
            try {
                val result: Boolean? = context.session.newRequest(CommandManager.fcCommand.setSwitches(SetSwitchesData(flags)))
                        .timeout(timeout)
                        .target(switchTarget)
                        .execute()
                        .getResult()
                // The error code names the cause: 1001 for a refused or empty reply, 1003 for a
                // command error and 1002 for a timeout.
                if (result != true) {
                    throw FailureException()
                }
            } catch (e: FailureException) {
                throw UploadException(context.resolveString(StringResources.p_uav_route_upload_terrain_fail)).code(1001)
            } catch (e: CommandException) {
                throw UploadException(context.resolveString(StringResources.p_uav_route_upload_terrain_fail)).code(1003)
            } catch (e: CommandTimeoutException) {
                throw UploadException(context.resolveString(StringResources.p_uav_route_upload_terrain_fail)).code(1002)
            }

            progressSubject.onNext(ErrorMessage("上传触地保护参数"))
            // Each step below runs in sequence on the shared context. An exception from any of
            // them leaves computeResult and stops the rest of the upload.
            HeightProtectionUploadStep().execute(uploadContext)

            progressSubject.onNext(ErrorMessage("上传返航参数"))
            GoHomeUploadStep().execute(uploadContext)

            progressSubject.onNext(ErrorMessage("上传航线参数"))
            uploadRouteConfig(session, endpoint, route)
            // Links the task status to this route and the project's first land, and resets its
            // progress to 0 before the waypoints are sent.
            uav.deviceTaskStatus.also {
                it.route = route
                it.field = uploadContext.project.getLand(0)
                it.routeProgress = 0
            }

            ObstacleAvoidanceStep(123).execute(uploadContext)

            WayPointUploader().uploadRoute(uploadContext)


            // A cancellation seen after the waypoint upload returns false before any spray,
            // flight-log or start command is sent.
            if (!isRunning()) {
                return false
            }

            if ((route.option as RouteOption).sprayEnabled) {
                // The spray-empty state is reset for every spray-enabled upload, even when no
                // spray module is found below.
                uav.sprayData.sprayEmptyAction = false
                uav.sprayData.sprayEmptyActionCount = 0
                // Module 25 at exactly version 1.8.0 uses the legacy spray step, and any other
                // version uses SprayRouteUploader2. SprayUploadStep (module 10) runs only without 25.
                // With neither module present, no spray step runs.
                if (uav.deviceInfo.hasPointOfType(25)) {
                    val sprayModule = uav.deviceInfo.findPointByType(25)
                    if (sprayModule != null && sprayModule.firmwareVersion == Version.parseToLong("1.8.0")) {
                        SprayRouteUploader().uploadSpray(uploadContext)
                    } else {
                        SprayRouteUploader2().uploadRoute(uploadContext)
                    }
                } else if (uav.deviceInfo.hasPointOfType(10)) {
                    SprayUploadStep().execute(uploadContext)
                }
            }

            // The flight-log record is created after the spray data and before the spray-disable
            // step. Its failure aborts the upload before the DSM step and the start.
            uploadFlightLog(route, session, endpoint)
            SprayDisableStep().execute(uploadContext)

            // Terrain mode 2 also made uploadRouteConfig send routeMode 0x80 with the DSM
            // checksum, so the DSM data follows that config.
            if ((route.option as RouteOption).terrain.mode == 2) {
                progressSubject.onNext(ErrorInfo(StringResources.p_uav_route_upload_dsm.interpretAsString()))
                DsmUploadStep().execute(uploadContext)
            }

            if (!skipStartWarning) {
                // Shows the countdown length in seconds, 5000 / 1000 = 5.
                progressSubject.onNext(ErrorInfo(StringResources.p_uav_main_route_upload_start_warning.interpretAsString(START_COUNTDOWN / 1000)))
                if (!isRunning()) return false
                // Counts from 5000 down to 0 in 100 ms steps, which is 51 ticks of about 5.1 s.
                // The task stops with false on the first tick after it stops running.
                for (i1 in START_COUNTDOWN downTo 0 step 100) {
                    progressSubject.onNext(Range(i1, START_COUNTDOWN, 100))
                    Thread.sleep(100)
                    if (!isRunning()) return false
                }

                // This throws UploadException if the start is refused or times out, so the route
                // is not marked as started.
                this.sendStartCommand(session, endpoint)

                this.uploading = false
                try {
                    uav.deviceTaskStatus.also {
                        // Sums the distances between consecutive waypoints, but leaves out any
                        // segment that ends at a start-flag waypoint. For example, with A, B and a
                        // start-flag C, required is d(A, B). The sum is truncated to a Long.
                        val points = route.wayPoints
                        var required = 0.0
                        var last: WayPoint? = null
                        for (n in points.indices) {
                            val w = points[n]
                            if (last != null && w.ref_type != WayPoint.REF_TYPE_FLAG_START) {
                                required += GeoMath.distance(w, last)
                            }
                            last = w
                        }
                        it.routeCompletedRequired = required.toLong()
                    }
                    // Any failure while recording state 3 or the route log is only printed,
                    // because the route has already been started.
                    route.state = 3
                    RouteRecordLogger.updateRouteState(route.guid, 3)
                    RouteRecordLogger.recordRouteLog(user, uav, route, 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                if (route is StandardRoute) {
                    // For type-1 standard routes, the start and end indices are kept as land
                    // profile entries so they can be looked up by the land guid. A null landUid or
                    // a failed insert is only printed.
                    if (route.type == 1) {
                        try {
                            val field_guid1 = route.landUid!!
                            val progress1 = (route.option as StandardRoute.Option).startIndex
                            (PrivateDB.instance ?: throw NullPointerException("Personal DB was not init"))
                                    .profileDao().insert(ProfileEntity("Land", field_guid1, "lastRangeStart", progress1.toString()))
                            val field_guid2 = route.landUid!!
                            val progress2 = (route.option as StandardRoute.Option).endIndex
                            (PrivateDB.instance ?: throw NullPointerException("Personal DB was not init"))
                                    .profileDao().insert(ProfileEntity("Land", field_guid2, "lastRangeEnd", progress2.toString()))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                // Final progress message, built from the UAV name and the started text.
                progressSubject.onNext(ErrorInfo("${uav.name}${StringResources.p_uav_main_route_upload_start.interpretAsString()}"))
            }

            run {
                if (ConfigHolder.userConfig.enabled) {
                    val field = route.landUid
                    if (route is VectorRoute && field != null) {
                        route.wayPoints.forEach {
                            if (it.isRefType(WayPoint.REF_TYPE_FLAG_WORK)) {
                                val line = it.ref_index
                                val index = it.ref_point_index
                            }
                        }
                    }
                }
            }
            return true
        } else {
            // Reached only when storing the route record failed.
            throw ErrorException(24577, StringResources.p_uav_route_upload_routelog_fail.interpretAsString())
        }
    }

    /**
     * Sends the route configuration: a 16-byte custom field from the route guid, the waypoint
     * count, and for terrain mode 2 the DSM route mode and checksum. Returns true or throws
     * UploadException.
     */
    fun uploadRouteConfig(session: Session, endpoint: Addressable, route: Route<*>): Boolean {
        try {
            val bytes = ByteArray(16)
            if (route.guid.isNotEmpty()) {
                try {
                    // A dashed 36-character UUID leaves 32 hex digits, which is 16 bytes and gets
                    // copied. Any other length, or a decode error, leaves the buffer as it was
                    // created and the upload goes on.
                    val guid = ByteConverter.hexToBytes(route.guid.replace("-", ""))
                    if (guid.size == 16) {
                        System.arraycopy(guid, 0, bytes, 0, bytes.size)
                    }
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
            }
            ByteConverter.toHexString(bytes)

            val data = SetRouteConfigData().also {
                it.custom = bytes
                it.waypointNumber = route.wayPoints.size
                if ((route.option as RouteOption).terrain.mode == 2) {
                    it.routeMode = 0x80
                    it.id = DsmRouteBuilder.checksum
                }
            }

            ByteConverter.toHexString(data.custom)
            val result: Boolean? = session.newRequest(CommandManager.fcCommand.setRouteConfig(data)).target(endpoint).execute().getResult()
            // A null reply counts as failure, just like false.
            val checked = result ?: false
            if (!checked) {
                throw FailureException()
            }
            return checked
        } catch (e2: CommandException) {
            val errString = StringResources.p_uav_route_upload_route_fail.interpretAsString()
            throw UploadException(errString, e2).code(0x5003)
        } catch (e2: CommandTimeoutException) {
            val errString = StringResources.p_uav_route_upload_route_fail.interpretAsString()
            throw UploadException(errString, e2).code(0x5001)
        } catch (e2: FailureException) {
            val errString = StringResources.p_uav_route_upload_route_fail.interpretAsString()
            throw UploadException(errString, e2).code(0x5002)
        }
    }

    /**
     * Sends the start command, retried up to five times with a 500 ms timeout. Anything but a true
     * reply becomes an UploadException with its own code.
     */
    fun sendStartCommand(session: Session, endpoint: Addressable) {
        println("routeUpload 发送开始指令")
        try {
            val result: Boolean? = session.newRequest(CommandManager.fcCommand.setPair(7, 0))
                    .retry(5)
                    .timeout(500L)
                    .target(endpoint)
                    .execute()
                    .getResult()
            val checked = result ?: false
            println("routeUpload success=$checked")
            if (!checked) {
                throw FailureException()
            }
        } catch (e2: CommandException) {
            e2.printStackTrace()
            val errString = StringResources.p_uav_route_upload_start_fail.interpretAsString()
            throw UploadException(errString, e2).code(0x61A81)
        } catch (e2: CommandTimeoutException) {
            e2.printStackTrace()
            val errString = StringResources.p_uav_route_upload_start_fail.interpretAsString()
            throw UploadException(errString, e2).code(0x61A82)
        } catch (e2: FailureException) {
            e2.printStackTrace()
            val errString = StringResources.p_uav_route_upload_start_fail.interpretAsString()
            throw UploadException(errString, e2).code(0x61A83)
        }

    }

    companion object {
        /**
         * Length of the start countdown in milliseconds, counted down in 100 ms ticks.
         */
        const val START_COUNTDOWN = 5000
    }
}
