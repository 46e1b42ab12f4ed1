/*
 * Runs ground-vehicle missions inside a map-based operation view. attachContext starts the
 * background workers, binds the task record submit service and subscribes to field changes and
 * EventBus, and detachContext undoes each of these. bindSession must run before setLayers, because
 * setLayers adds one route overlay per RugvDevice to the map that bindSession stores. On every
 * TaskController.TickEvent, each device's task status is copied into its overlay, and the
 * completed-field overlay gets the current field list. Field changes rebuild per-field land
 * progress from stored task progress on a background task.
 */
package com.ralranix.agri.operation.ugv.r.mission.operation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.common.ResUtils
import app.contract.Messenger
import app.device.battery.checks.BatteryMonitorTask
import app.device.module.PropertyBag
import app.device.monitor.Aircraft
import app.device.monitor.Waitable
import app.field.Countable
import app.field.FieldDataRepository
import app.land.overlay.RouteOverlay
import app.land.progress.DeviceTaskProgressDao
import app.land.progress.DeviceTaskRepository
import app.land.progress.LandProgress
import app.land.progress.ProgressRegistry
import app.land.progress.TaskConverter
import app.land.progress.TaskRecordSubmitConnection
import app.map.core.MapController
import app.map.field.overlay.MissionRouteOverlay
import app.map.overlay7.TileOverlay
import app.mission.route.result.FieldResult
import app.mission.route.result.RoutePlanTask
import app.navigation.AppMessenger
import app.net.client2.PollTask
import app.net.client2.TaskController
import app.operation.view.OperationView
import app.operation.view.ViewMarker
import app.operation.view.model.ViewModel
import app.registry.ModuleRegistry
import app.resources2.StringResources
import app.talvevex.RugvDevice
import app.talvevex.looper.RugvDataLooper
import app.talvevex.looper.TaskHolder
import app.talvevex.looper.TelemetryPoller
import app.status.DeviceTaskStatus2
import app.task.LambdaSingleTask
import app.ui.fragment2.BaseFragment2
import app.ui.fragment2.KitFragment
import com.ralranix.agri.common.exception.XAException
import com.ralranix.agri.operation.ugv.r.common.ui.RUGVControlBoardFragment
import com.ralranix.agri.operation.ugv.r.mission.record.TaskRecordSubmitLocalService
import com.ralranix.agri.operation.ugv.r.mission.route.DesignTaskFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RUGVOperation : OperationView {

    /**
     * Set only by restoreState; the route-plan error path in showDetails reads it, so restoreState
     * must run first or access throws UninitializedPropertyAccessException.
     */
    private lateinit var kit: Messenger
    /**
     * Set by bindSession; setLayers dereferences it, so calling setLayers before bindSession
     * throws.
     */
    private lateinit var map: MapController
    private lateinit var missionCallback: ViewModel
    private lateinit var missionView: ViewMarker

    private val uiLooperTask = TaskHolder()
    private val recordWorker = TelemetryPoller()
    private val missionManager = BatteryMonitorTask()
    /**
     * Keys are "rugv_" plus the device id; setLayers fills this map and onUiChange reads it with
     * the same key format.
     */
    private val overlaysByDevice = HashMap<String, TileOverlay>()

    /*初始化一次的worker*/
    private val uiEventHandler = TaskController()
    /**
     * Starts every worker that detachContext later stops; only the record poller is guarded, so
     * only it avoids a second thread when attach runs twice.
     */
    override fun attachContext(context: Context) {
        uiLooperTask.start()
        missionManager.start()
        uiEventHandler.currentTask = PollTask(uiEventHandler).apply { start() }
        recordWorker.run {
            // The running flag doubles as the stop signal: detachContext clears it so the poll
            // loop can exit.
            if (!running) {
                running = true
                pollThread = Thread(pollLoop).apply { start() }
            }
        }
        // BIND_AUTO_CREATE creates the service if it is not already running, so progress records
        // can be submitted without anyone starting it.
        context.bindService(
            Intent(context, TaskRecordSubmitLocalService::class.java),
            TaskRecordSubmitConnection.connection, Context.BIND_AUTO_CREATE
        )
        ModuleRegistry.getFieldManager().addListener(fieldLoadListener)
        // Needed for onUiChange to receive ticks; EventBus throws if the same object registers
        // twice, so attach and detach must alternate.
        EventBus.getDefault().register(this)
    }

    /**
     * Stops the workers in the same groups attachContext started them.
     */
    override fun detachContext(context: Context) {
        uiLooperTask.cancel()
        missionManager.cancel()
        uiEventHandler.cancel()
        // Unbinding a connection that is not registered throws IllegalArgumentException; the
        // binding from attachContext is released whether or not the service has connected yet.
        try {
            context.unbindService(TaskRecordSubmitConnection.connection)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        // Clearing the flag, interrupting and then joining for at most 10 ms keeps detach from
        // blocking, so the poll thread may still be finishing when the reference is dropped.
        recordWorker.running = false
        recordWorker.pollThread?.interrupt()
        try {
            recordWorker.pollThread?.join(10)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        recordWorker.pollThread = null
        ModuleRegistry.getFieldManager().removeListener(fieldLoadListener)
        EventBus.getDefault().unregister(this)
    }

    /**
     * Placeholder until bindSession swaps in the overlay that is actually on the map; ticks before
     * that write to this unattached one.
     */
    private var completeOverlay = RouteOverlay()

    /**
     * The tag "rugv_completeFieldOverlay" identifies the completed-field overlay in the map's
     * overlay manager.
     */
    override fun bindSession(session: MapController) {
        map = session
        val overlay = RouteOverlay()
        session.overlayManager.add(overlay, "rugv_completeFieldOverlay")
        completeOverlay = overlay
    }

    /**
     * The cast throws ClassCastException if the context is not an AppCompatActivity. Route
     * planning runs asynchronously, and one of the two callbacks either opens the design screen or
     * shows a toast.
     */
    override fun showDetails(context: Context, data: Aircraft, model: PropertyBag, ) {
        val activity = context as AppCompatActivity?
        if (activity != null) {
            RoutePlanTask(data, model).apply {
                // The planned result must be a FieldResult; its container id decides where
                // DesignTaskFragment replaces the current fragment, and the "xa" back stack entry
                // lets Back return here.
                onSuccess { planned ->
                    val result = planned as FieldResult
                    val containerId = result.containerId
                    val fragment = DesignTaskFragment().apply {
                        taskContext = result.taskContext
                    }
                    activity.supportFragmentManager.beginTransaction()
                        .replace(containerId, fragment)
                        .addToBackStack("xa")
                        .commit()
                }
                onError { error ->
                    val e = error as Throwable

                    // XAException fills its message (empty if null) and code into a formatted
                    // resource. Other errors get a resource prefix plus the message, so a message
                    // "timeout" yields prefix + "timeout", and a null message yields prefix +
                    // "null". A failed resource lookup falls back to "[String Error]".
                    kit.showShortToast(if (e is XAException) {
                        val error = try {
                            ResUtils.resources.getString(
                                StringResources.r_ugv_mission_error_message, e.message ?: "", e.code
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            "[String Error]"
                        }
                        error
                    } else {
                        val error = try {
                            ResUtils.resources
                                .getString(StringResources.r_ugv_mission_route_plan_error_para)

                        } catch (e: Exception) {
                            e.printStackTrace()
                            "[String Error]"
                        }
                        "$error${e.message}"
                    })
                }
            }.start()
        }
    }

    override fun setModel(model: ViewModel) {
        missionCallback = model
    }

    override fun setLayers(aircraft: List<Aircraft>) {
        // Rebuilds the device lookup from scratch; non-RugvDevice items get no overlay. Device id
        // 42 gives key "rugv_42", which is used as the overlay id, the manager tag and the map
        // key.
        overlaysByDevice.clear()
        for (item in aircraft) {
            if (item is RugvDevice) {
                val key = StringBuilder("rugv_").append(item.deviceId).toString()
                val layer = MissionRouteOverlay().apply { id = key }
                map.overlayManager.add(layer, key)
                overlaysByDevice[key] = layer
            }
        }
    }

    override fun createLayer(context: Context, data: Aircraft, ): BaseFragment2 {
        return RUGVControlBoardFragment()
    }

    /**
     * Returns a new looper on every call; nothing here keeps or starts it.
     */
    override fun getSettings(): Waitable {
        return RugvDataLooper()
    }

    override fun getLayer(): Aircraft {
        return RugvDevice()
    }

    /**
     * getOrCreateProgress means an unknown key still yields a progress object rather than null.
     */
    override fun findElement(key: String): Countable {
        val progress = ProgressRegistry.INSTANCE.getOrCreateProgress(key)
        return FieldInfo(progress)
    }

    /**
     * Holds the progress object itself, so count reads the percent at call time, not when
     * findElement ran.
     */
    private class FieldInfo(private val progress: LandProgress) : Countable {
        override fun count(): Int = progress.percent
    }

    /**
     * Each field change re-reads every field on a background task. For each of a field's device
     * tasks that converts and has a latest stored progress record, the stored values are copied
     * onto the task's progress, and the task is put into that field's land progress. Tasks that
     * fail either step are skipped, and an exception only abandons the rest of its own field.
     */
    private val fieldLoadListener = object : FieldDataRepository.Listener {
        override fun onChanged() {
            LambdaSingleTask {
                val fieldManager = ModuleRegistry.getFieldManager()
                val allFields = fieldManager.listAll()
                for (fieldData in allFields) {
                    try {
                        val list = DeviceTaskRepository.INSTANCE
                            .findTasksByField(fieldData.description)
                        val dao = DeviceTaskProgressDao.instance
                        val landProgress = ProgressRegistry.INSTANCE.getOrCreateProgress(fieldData.description)
                        for (it in list) {
                            val task = TaskConverter.fromDeviceTask(it) ?: continue
                            val taskProgress = dao.findLatestByTaskGuid(task.guid) ?: continue
                            task.progress.let { localProgress ->
                                localProgress.speed = taskProgress.lat
                                localProgress.altitude = taskProgress.lng
                                localProgress.distance = taskProgress.alt

                                /*更新当前行*/
                                localProgress.currentWayPointIndex =
                                    taskProgress.currentWayPointIndex
                                localProgress.currentWayPointProfileIndex =
                                    taskProgress.currentWayPointProfileIndex

                                /*更新全局*/
                                localProgress.completedWayPointIndexes =
                                    taskProgress.completedWayPointIndexes
                                localProgress.completedWayPointProfileIndexes =
                                    taskProgress.completedWayPointProfileIndexes

                                /*更新进度*/
                                localProgress.progress = taskProgress.progress
                                localProgress.progressAreaSize = taskProgress.progressAreaSize
                                localProgress.progressLength = taskProgress.progressLength

                                /*更新总进度*/
                                localProgress.totalAreaSize = taskProgress.totalAreaSize
                                localProgress.totalLength = taskProgress.totalLength
                                localProgress.completedCount = taskProgress.totalWayPointCount
                                // Keyed by guid, so a later reload replaces the earlier entry for
                                // the same task instead of adding a duplicate.
                                landProgress.landsByGuid[task.guid] = task
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }.start()

        }

    }

    override fun getLegend(): KitFragment {
        return KitFragment()
    }

    /**
     * Runs on the main thread, so overlay state changes happen on the UI thread. A device is
     * skipped when it has no "r_ugv_status_task" tag, the tag is not a DeviceTaskStatus2, or
     * setLayers made no overlay for it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUiChange(event: TaskController.TickEvent) {
        val allDevice = ModuleRegistry.getDeviceManager().devices
        for (item in allDevice) {
            if (item is RugvDevice) {
                val tag = item.findTag("r_ugv_status_task") ?: continue
                if (tag !is DeviceTaskStatus2) continue
                val deviceId = item.deviceId
                val overlay = overlaysByDevice[StringBuilder("rugv_").append(deviceId).toString()]
                        as? MissionRouteOverlay ?: continue
                overlay.taskState = tag
            }
        }
        // The completed-field overlay gets the full field list on every tick, not only the changed
        // fields.
        val field = ModuleRegistry.getFieldManager()
            .listAll()
        completeOverlay.fields = field
    }

    override fun onDestroy() {
    }

    override fun restoreState(context: Context, saved: Bundle?) {
        // Provides the messenger that showDetails uses for error toasts.
        kit = AppMessenger(context)
    }

    override fun setSession(view: ViewMarker) {
        missionView = view
    }

}
