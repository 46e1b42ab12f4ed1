/*
 * Turns successive telemetry readings of one aircraft into saved route states and user alerts,
 * acting on transitions rather than on levels. Each call to check compares the Uav's task status
 * tag, flight mode, tap-and-go status and spray data with values this object kept from earlier
 * calls, so one instance has to see consecutive readings of the same aircraft. Route states are
 * saved through RouteDaoImpl and reported to RouteProgressTracker and RouteRecordLogger. Alerts
 * are SimpleDeviceEvent objects whose warmer speaks, shows a toast or opens a dialog when the
 * event manager handles them. RC status is sampled every 5 s, task state at most once a second,
 * and spray data on every call.
 */
package com.ralranix.agri.operation.uav.p.base.model.uav

import android.content.Context
import android.media.SoundPool
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.ui.dialog.DialogFactory
import app.util.NumberFormats
import app.registry.ModuleRegistry
import app.device.monitor.CacheWarmer
import app.device.monitor.impl.SimpleDeviceEvent
import app.device.module.MessageWarner
import app.operation.view.model.ViewModel
import app.agri.ops.core.uav.plugin.R
import app.uav.status.UavOperationHelper
import app.route.geometry.RouteGeometry
import app.route.geometry.RouteProgressTracker
import app.route.upload.RouteRecordLogger
import user.session.UserHolder
import app.config.ConfigHolder
import app.db.dao.RouteDaoImpl
import uav.session.helper.SessionHelper
import user.model.UserInfo
import app.geo.coordinates.IntTable
import app.uav.model.Uav
import app.uav.maskview.FloatToast
import app.common.ResUtils
import app.geo2.GeoProjection
import app.speech.MessageBus
import app.speech.MessageBusHolder
import com.ralranix.agri.operation.base.db.db.personal.PrivateDB
import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.session.protocol.rc.model.RCFlightOptions
import com.ralranix.agri.operation.uav.p.base.db.db.personal.entity.RouteEntity
import com.ralranix.agri.operation.uav.p.base.model.record.LandProgressManager
import com.ralranix.agri.operation.uav.p.component.route.model.Route
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint
import java.util.Objects

/**
 * Every field holds edge-detection state for one aircraft, so a fresh instance forgets all
 * previous values and its first readings can report transitions again.
 */
class TaskStatusChecker {
    /**
     * Keeps the two most recent values so a caller can see a transition; both start at the
     * constructor value, so no change is reported until update has been given a different value.
     */
    class ComparedValue<T>(var last: T) {
        var current: T = last
        var updateTime = 0L

        /**
         * Shifts current into last before storing data, so after update(0) then update(2), last is
         * 0 and current is 2.
         */
        fun update(data: T) {
            last = current
            current = data
            updateTime = System.currentTimeMillis()
        }

        /**
         * True only on the update that moved to data: with last 0 and current 2, isChangedTo(2) is
         * true, and one more update(2) makes last 2 so it turns false, which reports each
         * transition once.
         */
        fun isChangedTo(data: T): Boolean {
            return last != data && current == data
        }
    }

    private var lastUavLat = 0.0
    private var lastUavLng = 0.0
    /**
     * Time of the last full task-state pass; check runs that pass at most once per 1000 ms.
     */
    private var mLastTime = 0L
    /**
     * flightStatus from the previous throttled pass, needed to spot the drop to 1 in check.
     */
    private var mLastFlightStatus = 0L
    private var qaMaxDistance = 50f.toDouble()

    /**
     * Snapshot of the previous pass's status and currentPoint; the onTask handlers compare against
     * it so each reacts on entry into a status rather than on every pass.
     */
    private val mLastTaskData = DeviceTaskStatus()
    /**
     * Starts at -1, which differs from 0, so a first sampled status of 0 already raises the rc_in
     * event.
     */
    private var lastRCStatus = -1

    /**
     * Holds the flightMode seen by the previous checkObstacleAvoid call.
     */
    private var lastFlightError = 0
    /**
     * goHome result of the previous checkGoHome call, so the go-home handling runs only on a
     * false-to-true edge.
     */
    private var lastGoHomeStatus = false
    private var lastCompletedRouteId = 0L
    /**
     * onTaskCompleted ignores a new entry into status 5 that comes within 10000 ms of this time.
     */
    private var lastCompletedTime = 0L

    private val tapAndGoStatus = ComparedValue(0)
    private var lastHeading = 0.0
    private var lastDistance = 0.0
    private var pendingJob: GeoProjection? = null
    private var qaMaxDistanceCheck = false
    /**
     * Starts at construction time, so checkRC does nothing during the first 5000 ms after the
     * checker is created.
     */
    private var lastRcUpdateTime = System.currentTimeMillis()

    /**
     * RC and tap-and-go checks run on every call; the status dispatch, go-home check, 404 check,
     * progress figures and obstacle check run at most once a second and need a task tag with a
     * route; the spray check runs on every call that has a task tag.
     */
    fun check(uav: Uav) {
        val currentTime = System.currentTimeMillis()

        showPrescriptionProgress(uav)
        checkRC(uav)

        checkTapAndGo(uav)

        // Without a DeviceTaskStatus under this tag nothing below runs, including the spray check.
        val taskData = uav.findTag("P_UAV_STATUS_TASK") as? DeviceTaskStatus
        if (taskData != null) {
            // mLastTime moves only when the pass runs, so with calls every 300 ms the pass runs at
            // 0, 1200 and 2400 ms.
            if (currentTime - mLastTime >= 1000) {
                mLastTime = currentTime

                val user = UserHolder.userInfo
                val status = uav.flightMode

                val lastTaskData = mLastTaskData
                // A task with no route returns from check entirely, after mLastTime was already
                // advanced, so mLastTaskData is left as it was, the spray check is skipped and the
                // next try waits another second.
                val route = taskData.route ?: return
                val progress = LandProgressManager.INSTANCE.get(route.landUid ?: "")
                val builder = StringBuilder()
                var index = 0
                for (target in progress.targets) {
                    if (target.items.sum() > 0) {
                        builder.append("$index  ")
                    }
                    index++
                }

                val statusValue = taskData.status
                // lastTaskData still holds the previous pass's status here and is overwritten only
                // further down, so the handlers must run first; statuses other than 2, 4, 5 and 6
                // dispatch nothing.
                when (statusValue) {
                    2 -> {
                        onTaskRunning(lastTaskData, taskData, uav, route, user)
                    }
                    4 -> {
                        onTaskPaused(lastTaskData, taskData, uav, route, user)
                    }
                    5 -> {
                        onTaskCompleted(lastTaskData, taskData, uav, route, user)
                    }
                    6 -> {
                        onTaskFailure(lastTaskData, taskData, uav, route, user)
                    }
                }

                // Reads uav.deviceTaskStatus rather than the tagged taskData and runs on every
                // throttled pass whatever the status.
                checkGoHome(uav, user)

                // mLastFlightStatus still holds the previous tick's value here because it is
                // reassigned later. The route is saved as 404 once, when flightStatus drops from
                // above 1 to 1 with flightMode 12.
                if (mLastFlightStatus > 1L && status.flightStatus == 1 && uav.flightMode.flightMode == 12) {
                    route.state = 404
                    route.updateProgress(taskData)
                    (Objects.requireNonNull<PrivateDB>(PrivateDB.instance, "Personal DB was not init").landDao() as RouteDaoImpl)
                        .update(RouteEntity.create(route))

                    RouteRecordLogger.recordRouteLog(user, uav, route, taskData.currentPoint)
                    RouteRecordLogger.updateRouteState(route.guid, 404)
                }

                // Written after the handlers and the 404 test so that they compare against the
                // previous pass, not the current one.
                lastTaskData.currentPoint = taskData.currentPoint
                lastTaskData.status = statusValue
                lastTaskData.updateTime = System.currentTimeMillis()

                // Stored only after the 404 test above, which needs the value from the previous
                // pass.
                mLastFlightStatus = status.flightStatus.toLong()
                // Types 1 and 8 measure progress as route length up to currentPoint against total
                // route length, type 4 counts work points, and any other type leaves both fields
                // untouched.
                if (route.type == 1 || route.type == 8) {
                    taskData.routeProgress = RouteGeometry.getRouteLength(route, taskData.currentPoint).toLong()
                    taskData.routeCompletedRequired = RouteGeometry.getRouteLength(route).toLong()
                } else if (route.type == 4) {
                    // With param1 values 0, 3, 0, 2, 1 and currentPoint 3, workPointCount is 3 and
                    // workPointPassed is 1, since only index 1 is both a work point and below 3;
                    // the point at currentPoint itself is not counted as passed.
                    var workPointCount = 0
                    var workPointPassed = 0
                    for (i in 0 until route.wayPoints.size) {
                        val wayPoint = route.wayPoints[i]
                        if (wayPoint.param1 > 0) workPointCount++
                        if (wayPoint.param1 > 0 && i < taskData.currentPoint) {
                            workPointPassed++
                        }
                    }
                    taskData.routeProgress = workPointPassed.toLong()
                    taskData.routeCompletedRequired = workPointCount.toLong()
                }
                // Called only inside the throttled pass, so flight modes are compared at most once
                // a second and a mode held for a shorter time can go unseen.
                checkObstacleAvoid(uav)
            }

            ConfigHolder.userConfig
            // Not throttled, so the three low readings it needs are counted in calls, not in
            // seconds.
            checkSprayContainerEmpty(uav)
            ConfigHolder.userConfig.enabled
        }
    }

    /**
     * Runs on entry into status 5, and only if more than 10000 ms passed since the last
     * completion; logOnCompleted keeps a route from being saved and logged as 200 twice, while the
     * completed event is still raised after each interval.
     */
    private fun onTaskCompleted(lastTaskData: DeviceTaskStatus, taskData: DeviceTaskStatus, uav: Uav, route: Route<*>?, user: UserInfo) {
        if (lastTaskData.status != 5 && System.currentTimeMillis() - lastCompletedTime > 10000) {
            if (route != null && !route.logOnCompleted) {
                route.state = 200
                route.updateProgress(taskData)
                (Objects.requireNonNull<PrivateDB>(PrivateDB.instance, "Personal DB was not init").landDao() as RouteDaoImpl)
                    .update(RouteEntity.create(route))
                RouteProgressTracker.updateRouteProgress(uav, route)
                RouteRecordLogger.recordRouteLog(user, uav, route, taskData.currentPoint)
                RouteRecordLogger.updateRouteState(route.guid, 200)
                // A later entry into status 5 for the same Route object skips the save and log
                // because of this flag.
                route.logOnCompleted = true
                lastCompletedRouteId = route.id
            }

            // Raised whenever the outer condition holds, even when the route is null or was
            // already logged.
            ModuleRegistry.getDeviceEventManager().addEvent(SimpleDeviceEvent().apply {
                eventId = uav.id + "_route_completed"
                source = uav.id
                key = uav.name
                message = ResUtils.getString(R.string.p_uav_main_uav_task_completed)
                // When the event is handled, its message is spoken through the MessageBus engine.
                warmer = object : CacheWarmer {
                    override fun warm(context: Context, message: String) {
                        (MessageBusHolder.getEngine() as MessageBus).speak(message)
                        val soundId = IntTable.codes.get(1)
                        if (soundId != 0) {
                            val soundPool: SoundPool? = null
                            soundPool?.play(soundId, 1.0f, 1.0f, 1, 0, 1.0f)
                        }
                    }
                }
            })
            // Set after the event whether or not the route branch ran, which starts the next 10000
            // ms window.
            lastCompletedTime = System.currentTimeMillis()
        }
    }

    /**
     * On entry into status 7 with a route, saves state 201, updates the tracker and the log, and
     * raises an event under the same completed_go_home id that checkGoHome uses.
     */
    private fun onTaskCompletedGoHome(lastTaskData: DeviceTaskStatus, taskData: DeviceTaskStatus, uav: Uav, route: Route<*>?, user: UserInfo) {
        if (lastTaskData.status != 7 && route != null) {
            route.state = 201
            route.updateProgress(taskData)
            (Objects.requireNonNull<PrivateDB>(PrivateDB.instance, "Personal DB was not init").landDao() as RouteDaoImpl)
                .update(RouteEntity.create(route))
            RouteProgressTracker.updateRouteProgress(uav, route)
            RouteRecordLogger.recordRouteLog(user, uav, route, taskData.currentPoint)
            RouteRecordLogger.updateRouteState(route.guid, 201)
            ConfigHolder.userConfig

            ModuleRegistry.getDeviceEventManager().addEvent(SimpleDeviceEvent().apply {
                eventId = uav.id + "_completed_go_home"
                source = uav.id
                key = uav.name
                message = ResUtils.getString(R.string.p_uav_main_uav_task_completed_gohome)
                warmer = object : CacheWarmer {
                    override fun warm(context: Context, message: String) {
                        (MessageBusHolder.getEngine() as MessageBus).speak(message)
                        val soundId = IntTable.codes.get(3)
                        if (soundId != 0) {
                            val soundPool: SoundPool? = null
                            soundPool?.play(soundId, 1.0f, 1.0f, 1, 0, 1.0f)
                        }
                    }
                }
            })
        }
    }

    /**
     * Only raises the task_failure event on entry into status 6; the route is checked for null but
     * neither changed nor saved.
     */
    private fun onTaskFailure(lastTaskData: DeviceTaskStatus, taskData: DeviceTaskStatus, uav: Uav, route: Route<*>?, user: UserInfo) {
        if (lastTaskData.status != 6 && route != null) {
            ModuleRegistry.getDeviceEventManager().addEvent(SimpleDeviceEvent().apply {
                eventId = uav.id + "_task_failure"
                source = uav.id
                key = uav.name
                message = ResUtils.getString(R.string.p_uav_0228_274)
                warmer = MessageWarner()
            })
        }
    }

    /**
     * On entry into status 4 saves state 102 without calling updateProgress or
     * RouteProgressTracker, so the saved progress is whatever the route already held.
     */
    private fun onTaskPaused(lastTaskData: DeviceTaskStatus, taskData: DeviceTaskStatus, uav: Uav, route: Route<*>?, user: UserInfo) {
        if (lastTaskData.status != 4 && route != null) {
            route.state = 102
            (Objects.requireNonNull<PrivateDB>(PrivateDB.instance, "Personal DB was not init").landDao() as RouteDaoImpl)
                .update(RouteEntity.create(route))
            RouteRecordLogger.recordRouteLog(user, uav, route, taskData.currentPoint)
            RouteRecordLogger.updateRouteState(route.guid, 102)
        }
    }

    /**
     * Needs status 2 on both the previous and the current pass, so the first pass after entering 2
     * does nothing; later passes set state 100 in memory.
     */
    private fun onTaskRunning(lastTaskData: DeviceTaskStatus, taskData: DeviceTaskStatus, uav: Uav, route: Route<*>?, user: UserInfo) {
        if (lastTaskData.status == 2 && taskData.status == 2 && route != null) {
            route.state = 100
            // Saving, tracking and logging happen only when the way point index moved since the
            // previous pass.
            if (taskData.currentPoint != lastTaskData.currentPoint) {
                route.updateProgress(taskData)
                (Objects.requireNonNull<PrivateDB>(PrivateDB.instance, "Personal DB was not init").landDao() as RouteDaoImpl)
                    .update(RouteEntity.create(route))
                RouteProgressTracker.updateRouteProgress(uav, route)
                RouteRecordLogger.recordRouteLog(user, uav, route, taskData.currentPoint)

                // last section that starts at or before the current way point
                val currentPoint = taskData.currentPoint
                var index = route.sections.size
                var section: Route.RouteSection? = null
                // With sections starting at 0, 10 and 25 and currentPoint 12, the loop checks 25,
                // then 10, and picks the section at 10; if currentPoint is below every start,
                // section stays null.
                while (--index >= 0) {
                    val candidate = route.sections[index]
                    if (currentPoint >= candidate.indexOfWayPoint) {
                        section = candidate
                        break
                    }
                }

                if (section != null) {
                    // With indexOfWayPoint 10 and wayPointCount 15 the last point is 24; reaching
                    // it marks the section 200, and any earlier point in it marks it 100.
                    val lastPointOfSection = section.wayPointCount + section.indexOfWayPoint - 1
                    if (taskData.currentPoint == lastPointOfSection) {
                        RouteRecordLogger.updateRouteState(section.guid ?: "", 200)
                        return
                    }
                    RouteRecordLogger.updateRouteState(section.guid ?: "", 100)
                    return
                }
                // Reached only when no section starts at or before currentPoint, for example on a
                // route without sections.
                RouteRecordLogger.updateRouteState(route.guid, 100)
            }
        }
    }

    /**
     * Reads the RC flight options with no retry, sets abSpeed and rcSpeed to speed, then writes
     * them back; it returns quietly without a session and rethrows any failure as a
     * RuntimeException with a fixed message.
     */
    private fun hoverByObstacle(uav: Uav, speed: Int = 0) {
        try {
            val session = SessionHelper.currentSession() ?: return
            // A result of another type throws ClassCastException, which the catch below also turns
            // into the RuntimeException.
            val options = session.newRequest(CommandManager.rcCommand.flightOptions).retry(0).build().execute().result as RCFlightOptions
            val log = "get flight options: $options"
            NumberFormats.formatOneDecimal(speed / 10.0)
            options.abSpeed = speed
            options.rcSpeed = speed
            session.newRequest(CommandManager.rcCommand.setFlightOptions(options)).retry(0).build().execute()
        } catch (e: Exception) {
            throw RuntimeException("获取遥控喷洒参数失败")
        }
    }

    /**
     * Sends a hover command after low spray readings during a work point of a running task, then
     * raises an event whose dialog offers going home; it needs the medicineShortageReturn setting
     * and a point of type 10 in deviceInfo.
     */
    private fun checkSprayContainerEmpty(uav: Uav) {
        if (!ConfigHolder.userConfig.spray.medicineShortageReturn) {
            return
        }

        if (!uav.deviceInfo.hasPointOfType(10)) {
            return
        }

        // Any exception while reading the task or spray data is printed and ends the check before
        // a command is sent.
        val sprayData = try {
            val task = uav.findTag("P_UAV_STATUS_TASK") as? DeviceTaskStatus ?: return
            val route = task.route ?: return
            val currentPoint = task.currentPoint
            if (currentPoint < 0 || currentPoint >= route.wayPoints.size) {
                return
            }
            val point = route.wayPoints[currentPoint]
            val data = uav.sprayData
            // A reading that fails these tests returns without resetting sprayEmptyActionCount, so
            // the three low readings need not come in a row, and nothing is counted once
            // sprayEmptyAction is set.
            if (data.sprayEmptyAction || task.status != 2 || !point.isRefType(WayPoint.REF_TYPE_FLAG_WORK) || data.capacity >= 500) {
                return
            }
            // the aircraft is only stopped after the low level was seen three times
            data.sprayEmptyActionCount++
            if (data.sprayEmptyActionCount < 3) {
                return
            }
            // The try block yields this object, so sprayData below is the same instance whose
            // counter was raised.
            data
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        try {
            // the local session is used while sensor 1 is online, the remote one otherwise
            val sdkUav = uav.getSensor(1).outputOn
            // A missing session or endpoint makes requireNotNull throw, which the catch prints;
            // sprayEmptyAction stays false and the count stays at 3 or more, so the next
            // qualifying reading tries again.
            val (session, endpoint, timeout) = if (sdkUav) {
                Triple(
                    requireNotNull(SessionHelper.currentSession()) { "no session" },
                    requireNotNull(uav.currentPoint) { "no endpoint" },
                    300L
                )
            } else {
                Triple(
                    requireNotNull(SessionHelper.sessionFor("remote")) { "no session" },
                    requireNotNull(uav.remoteEndpoint) { "no endpoint" },
                    1000L
                )
            }
            // 6: hover
            val command = CommandManager.fcCommand.setPair(6, 0)
            // The request uses retry(2) and the timeout picked above, 300 ms local or 1000 ms
            // remote; only a successful result resets the counter.
            val success = session.newRequest(command).to(endpoint).retry(2).timeout(timeout).build().execute().result()
            sprayData.sprayEmptyAction = success
            if (success) {
                sprayData.sprayEmptyActionCount = 0
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The event is raised even when the command failed or threw; its warmer shows anything
        // only if sprayEmptyAction is true when it runs.
        try {
            ModuleRegistry.getDeviceEventManager().addEvent(SimpleDeviceEvent().apply {
                eventId = uav.id + "_spray_container_empty_action"
                source = uav.id
                key = uav.name
                message = "当前药箱药量低，是否返航？"
                warmer = object : CacheWarmer {
                    override fun warm(context: Context, message: String) {
                        // The context must be both a FragmentActivity and a ViewModel, otherwise
                        // nothing is spoken or shown.
                        val activity = context as? FragmentActivity
                        if (activity != null) {
                            val host = context as? ViewModel
                            if (host != null) {
                                val dimensions = host.getDimensions()
                                ModuleRegistry.getFieldManager()
                                if (uav.sprayData.sprayEmptyAction) {
                                    (MessageBusHolder.getEngine() as MessageBus).speak(message)
                                    val dlg = DialogFactory.INSTANCE.createYesNoDialog(message)
                                    // Choosing yes hands the uav, the host's dimension height and
                                    // the activity to UavOperationHelper.showGoHome.
                                    dlg.yesCallback = {
                                        UavOperationHelper.showGoHome(uav, dimensions.height, activity)
                                    }
                                    dlg.showDialog(activity.supportFragmentManager)
                                }
                            }
                        }
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun checkQATest(uav: Uav) {
        ConfigHolder.userConfig
    }

    private fun qaObstacleCheck(uav: Uav) {
        uav.findTag("P_UAV_STATUS_TASK")
        uav.flightMode
        ConfigHolder.userConfig
    }

    /**
     * Entering mode 14 raises obstacle_avoiding with a floating toast, leaving 14 for a mode other
     * than 10 raises obstacle_finished, and entering 10 raises obstacle_failed; a change from 14
     * straight to 10 fails the second test and matches the third, so only the failure event fires.
     */
    private fun checkObstacleAvoid(uav: Uav) {
        val status = uav.flightMode

        if (status.flightMode == 14 && lastFlightError != 14) {
            ModuleRegistry.getDeviceEventManager().addEvent(SimpleDeviceEvent().apply {
                eventId = uav.id + "_obstacle_avoiding"
                source = uav.id
                key = uav.name
                message = ResUtils.getString(R.string.p_uav_xsense_obstacle_avoiding)
                warmer = object : CacheWarmer {
                    override fun warm(context: Context, message: String) {
                        (MessageBusHolder.getEngine() as MessageBus).speak(message)
                        val iconRes = R.drawable.p_uav_ic_notice_obstacle_avoid
                        val text = ResUtils.getString(R.string.p_uav_xsense_obstacle_avoiding)

                        // FloatToast.instance is shared by all these events; the first one handled
                        // creates it with its context, later ones reuse it.
                        if (FloatToast.instance == null) {
                            FloatToast.instance = FloatToast(context)
                        }
                        val toast = FloatToast.instance!!
                        toast.duration = 1000
                        toast.iconRes = iconRes
                        toast.message = text
                        toast.hide()
                        if (toast.view == null) {
                            toast.view = LayoutInflater.from(toast.context).inflate(R.layout.p_uav_widget_image_toast, null)
                        }
                        val params = toast.layoutParams
                        params.gravity = Gravity.CENTER_HORIZONTAL
                        toast.windowManager.addView(toast.view, params)
                        toast.view?.let {
                            (it.findViewById(R.id.tv_id) as ImageView).setImageResource(toast.iconRes)
                        }
                        toast.view?.let {
                            (it.findViewById(R.id.tv_message) as TextView).text = toast.message
                        }
                        if (toast.handler == null) {
                            toast.handler = Handler()
                        }
                        // Handler() binds to the calling thread's Looper, so the first call must
                        // come from a thread that has one; the hide task then runs after duration
                        // ms.
                        toast.handler!!.postDelayed(toast.hideTask, toast.duration.toLong())
                    }
                }
            })
        } else if (status.flightMode != 14 && lastFlightError == 14 && status.flightMode != 10) {
            ModuleRegistry.getDeviceEventManager().addEvent(SimpleDeviceEvent().apply {
                eventId = uav.id + "_obstacle_finished"
                source = uav.id
                key = uav.name
                message = ResUtils.getString(R.string.p_uav_xsense_obstacle_avoiding_finished)
                warmer = MessageWarner()
            })
        } else if (status.flightMode == 10 && lastFlightError != 10) {
            ModuleRegistry.getDeviceEventManager().addEvent(SimpleDeviceEvent().apply {
                eventId = uav.id + "_obstacle_failed"
                source = uav.id
                key = uav.name
                message = ResUtils.getString(R.string.p_uav_xsense_obstacle_avoiding_failure)
                warmer = MessageWarner()
            })
        }

        lastFlightError = status.flightMode
    }

    /**
     * Samples flightMode.flightStatus at most every 5000 ms, raising rc_in when it becomes 0 and
     * rc_out when it leaves 0; a change that is undone between two samples goes unreported.
     */
    private fun checkRC(uav: Uav) {
        if (System.currentTimeMillis() - lastRcUpdateTime < 5000) return
        lastRcUpdateTime = System.currentTimeMillis()
        val rcStatus = uav.flightMode.flightStatus
        if (lastRCStatus != 0 && rcStatus == 0) {
            ModuleRegistry.getDeviceEventManager().addEvent(SimpleDeviceEvent().apply {
                eventId = uav.id + "_rc_in"
                source = uav.id
                key = uav.name
                message = ResUtils.getString(R.string.p_uav_0228_268)
                state = 1
                warmer = MessageWarner()
                count = System.currentTimeMillis()
                lastTime = System.currentTimeMillis()
            })
        } else if (lastRCStatus == 0 && rcStatus != 0) {
            ModuleRegistry.getDeviceEventManager().addEvent(SimpleDeviceEvent().apply {
                eventId = uav.id + "_rc_out"
                source = uav.id
                key = uav.name
                message = ResUtils.getString(R.string.p_uav_0228_269)
                state = 1
                warmer = MessageWarner()
                lastTime = System.currentTimeMillis()
                count = System.currentTimeMillis()
            })
        }
        lastRCStatus = rcStatus
    }

    /**
     * goHome is true for status 7 or when currentPoint is a valid index whose way point carries
     * the go-home flag; the bounds test keeps the index inside wayPoints.
     */
    private fun checkGoHome(uav: Uav, user: UserInfo) {
        val taskData = uav.deviceTaskStatus
        val route = taskData.route
        val currentPoint = taskData.currentPoint
        val goHome = taskData.status == 7 || (route != null && currentPoint > -1 && currentPoint < route.wayPoints.size && route.wayPoints[currentPoint].isRefType(WayPoint.REF_TYPE_FLAG_GOHOME))
        if ((!lastGoHomeStatus && goHome) && route != null) {
            route.state = 201
            route.updateProgress(taskData)
            (Objects.requireNonNull<PrivateDB>(PrivateDB.instance, "Personal DB was not init").landDao() as RouteDaoImpl)
                .update(RouteEntity.create(route))
            RouteProgressTracker.updateRouteProgress(uav, route)
            RouteRecordLogger.recordRouteLog(user, uav, route, currentPoint)
            RouteRecordLogger.updateRouteState(route.guid, 201)
            ConfigHolder.userConfig

            ModuleRegistry.getDeviceEventManager().addEvent(SimpleDeviceEvent().apply {
                eventId = uav.id + "_completed_go_home"
                source = uav.id
                key = uav.name
                message = ResUtils.getString(R.string.p_uav_main_uav_task_completed_gohome)
                warmer = object : CacheWarmer {
                    override fun warm(context: Context, message: String) {
                        (MessageBusHolder.getEngine() as MessageBus).speak(message)
                        val soundPoolID = IntTable.codes.get(3)
                        if (soundPoolID != 0) {
                            val soundPool: SoundPool? = null
                            soundPool?.play(soundPoolID, 1.0f, 1.0f, 1, 0, 1.0f)
                        }
                    }
                }
            })
        }
        // Updated even when route is null, so a go-home that starts without a route is not
        // reported once a route appears while it lasts.
        lastGoHomeStatus = goHome
    }

    /**
     * update runs before the flightStatus test so the history moves on every call; a transition
     * that happens while flightStatus is 1 is never reported, because the next update pushes it
     * into last.
     */
    private fun checkTapAndGo(uav: Uav) {
        val status = uav.flightMode
        tapAndGoStatus.update(status.tapAndGoStatus)

        if (status.flightStatus == 1) {
            return
        }

        if (tapAndGoStatus.isChangedTo(2/*running*/)) {
            ModuleRegistry.getDeviceEventManager().addEvent(SimpleDeviceEvent().apply {
                eventId = uav.id + "_tag_and_go_running"
                source = uav.id
                key = uav.name
                message = ResUtils.getString(R.string.p_uav_0228_270)
                warmer = MessageWarner()
            })
        }
        if (tapAndGoStatus.isChangedTo(5/*done*/)) {
            ModuleRegistry.getDeviceEventManager().addEvent(SimpleDeviceEvent().apply {
                eventId = uav.id + "_tag_and_go_done"
                source = uav.id
                key = uav.name
                message = ""
                // The warmer ignores its message parameter and speaks uav.name followed by a
                // resource string instead.
                warmer = object : CacheWarmer {
                    override fun warm(context: Context, message: String) {
                        ConfigHolder.userConfig
                        val text = uav.name + ResUtils.getString(R.string.p_uav_0228_271)
                        (MessageBusHolder.getEngine() as MessageBus).speak(text)
                    }
                }
            })
        }
        tapAndGoStatus.isChangedTo(3)
        if (tapAndGoStatus.isChangedTo(6/*fault*/)) {
            ModuleRegistry.getDeviceEventManager().addEvent(SimpleDeviceEvent().apply {
                eventId = uav.id + "_tag_and_go_fault"
                source = uav.id
                key = uav.name
                message = ResUtils.getString(R.string.p_uav_0228_273)
                warmer = MessageWarner()
            })
        }
    }

    private fun showPrescriptionProgress(uav: Uav) {
        uav.flightMode
    }
}
