/*
 * Runs a UAV operation screen as an OperationView. attachContext starts a UAV data loop thread, a
 * telemetry poll thread, a UI tick timer, a shape update task and a field-change listener, binds
 * the local route record service and registers on EventBus; detachContext undoes each of these. A
 * field change recomputes land progress in a LambdaSingleTask, and each UIUpdateEvent refreshes
 * the completed-field overlay that bindSession creates. showDetails checks its parameters and the
 * device, then runs a RouteProjectTask that opens route planning. restoreState must run before
 * showDetails because it sets the lateinit kit, and setLayers adds nothing until bindSession has
 * set the map.
 */
package com.ralranix.agri.operation.uav.p.controller

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.appcompat.app.AppCompatActivity

import app.device.module.PropertyBag
import app.device.monitor.Aircraft
import app.device.monitor.Waitable
import app.field.Countable
import app.field.FieldDataRepository
import app.map.core.MapController
import app.map.overlay.cache.EntryRegistry
import app.map.overlay3.FieldOverlay
import app.map.task.ShapeUpdateTask
import app.navigation.AppMessenger
import app.operation.view.OperationView
import app.operation.view.ViewMarker
import app.operation.view.model.ViewModel
import app.registry.ModuleRegistry
import app.route.builder.RouteProjectTask
import app.route.geometry.RouteProgressTracker
import app.scan.RouteRecordConnection
import app.uav.resource.settings.SettingDialogFragment
import app.task.LambdaSingleTask
import app.ui.dialog.MessageDialog
import app.ui.fragment2.BaseFragment2
import app.ui.fragment2.KitFragment
import app.ui.timer.UiUpdateTickConsumer
import app.ui.timer.UiUpdateTimer
import app.uav.model.Uav
import app.uav.status.DeviceReadyCheck
import app.uav.telemetry.TelemetryPoller
import callback.ui.Action
import com.ralranix.agri.operation.core.field.FieldEnum
import com.ralranix.agri.operation.uav.p.base.event.UIUpdateEvent
import com.ralranix.agri.operation.uav.p.base.model.record.FieldProgress
import com.ralranix.agri.operation.uav.p.base.model.record.LandProgressManager
import com.ralranix.agri.operation.uav.p.component.record.RouteRecordSubmitLocalService
import com.ralranix.agri.operation.uav.p.component.route.RoutePlanningFragmentV2
import com.ralranix.agri.operation.uav.p.component.route.model.build.RouteProject
import com.ralranix.agri.operation.uav.p.component.uav.UavDataLooper
import com.ralranix.agri.operation.uav.p.ui.PUAVControlBoardFragment
import java.util.Objects
import java.util.concurrent.TimeUnit
import androidx.fragment.app.FragmentTransaction
import map.factory.MapFactoryHolder
import map.view.RangeMapView
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
/**
 * UAV operation controller.
 * Runs the UAV data loops, keeps the map overlays up to date,
 * binds the route record service and launches route planning.
 */
class PUAVOperation : OperationView {


    /**
     * Owns the data loop thread; attachContext restarts it and detachContext stops it and clears
     * it.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    private val uavDataLooper = UavDataLooper()
    /**
     * Its running flag keeps attachContext from starting a second poll thread while one is already
     * running.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    private val recordSubmitter = TelemetryPoller()
    private var operationCallback: ViewMarker? = null

    private var controlBoardListener: ViewModel? = null

    /**
     * Set only in restoreState; showDetails throws UninitializedPropertyAccessException if it runs
     * first.
     */
    private lateinit var kit: AppMessenger

    private var completeFieldOverlay: FieldOverlay? = null

    /**
     * Stays null until bindSession, so setLayers and onUIUpdateEvent do nothing before then.
     */
    private var map: MapController? = null

    /**
     * Hands back a Waitable whose await returns at once.
     */
    override fun getSettings(): Waitable = NoOpCallback()

    private val fieldLoader = ShapeUpdateTask()
    /**
     * Built with 1000 ms; the subscription made in attachContext also ticks every 1000 ms.
     */
    private val uiUpdateThrottle = UiUpdateTimer(1000L)
    /**
     * Runs on every field data change and recomputes progress for every field against the current
     * catalog version.
     */
    private val onFieldLoadListener = object : FieldDataRepository.Listener {
        override fun onChanged() {
            LambdaSingleTask {
                val fieldManager = ModuleRegistry.getFieldManager()
                val contractGuid = ModuleRegistry.getContractManager().getCatalogVersion()
                // When there is no catalog version, no field progress is updated.
                contractGuid?.let { guid ->
                    fieldManager.listAll().forEach {
                        RouteProgressTracker.updateLandProgress(it, guid)
                    }
                }
            }.start()
        }

    }

    override fun attachContext(context: Context) {
        // Stops any looper from an earlier attach and waits for it with an untimed join before
        // starting a new thread, so two loops never run at once.
        uavDataLooper.running = false
        uavDataLooper.looperThread?.let {
            it.interrupt()
            it.join()
        }
        uavDataLooper.looperThread = Thread()
        uavDataLooper.looperThread = Thread(uavDataLooper.looperRunnable)
        uavDataLooper.looperThread?.start()
        recordSubmitter.run {
            if (!running) {
                running = true
                thread = Thread(pollTask)
                thread?.start()
            }
        }
        uiUpdateThrottle.run {
            // Drops any earlier subscription so that attaching again leaves one timer, not two.
            stop()
            event = UIUpdateEvent(System.currentTimeMillis())
            // The first tick comes after 100 ms and each later one 1000 ms apart, all on the main
            // thread.
            subscription = Observable.interval(100L, 1000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(UiUpdateTickConsumer<Long>(uiUpdateThrottle),
                Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer())
        }

        fieldLoader.start()
        ModuleRegistry.getFieldManager().addListener(onFieldLoadListener)

        val intent = Intent(context, RouteRecordSubmitLocalService::class.java)
        // BIND_AUTO_CREATE creates the service if it is not already running; the shared connection
        // object is also what detachContext unbinds.
        context.bindService(intent, RouteRecordConnection.connection, Context.BIND_AUTO_CREATE)
        val eventBus = EventBus.getDefault()
        // EventBus throws when the same subscriber registers twice, so repeated attaches are
        // guarded.
        if (!eventBus.isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * The joins are bounded (100 ms for the looper, 10 ms for the poller), so detach returns even
     * if a thread is slow to stop. Both thread references are cleared so the next attach starts
     * fresh.
     */
    override fun detachContext(context: Context) {
        uavDataLooper.running = false
        uavDataLooper.looperThread?.interrupt()
        try {
            uavDataLooper.looperThread?.join(100L)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            uavDataLooper.looperThread = null
        }
        recordSubmitter.run {
            running = false
            thread?.interrupt()
            try {
                thread?.join(10L)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            thread = null
        }
        fieldLoader.cancel()
        uiUpdateThrottle.stop()
        ModuleRegistry.getFieldManager().removeListener(onFieldLoadListener)

        // Unbinds only while the connection holds a service.
        if (RouteRecordConnection.service != null) {
            context.unbindService(RouteRecordConnection.connection)
        }
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
    }

    override fun restoreState(context: Context, bundle: Bundle?) {
        kit = AppMessenger(context)
        Handler(Looper.getMainLooper())
    }

    override fun setSession(operationCallback: ViewMarker?) {
        this.operationCallback = operationCallback
    }

    /**
     * Reads four keys from params. A missing or wrongly typed container_id or field_type becomes
     * -1. The first failed check shows a toast and returns, so the task starts only when all
     * checks pass.
     */
    override fun showDetails(context: Context, device: Aircraft, params: PropertyBag) {
        val fieldGuid = params["field_guid"] as? String
        val contractGuid = params["contract_guid"] as? String
        val containerId = params["container_id"] as? Int ?: -1
        val fieldType = params["field_type"] as? Int ?: -1

        // A missing field_type of -1 is rejected only when it falls below FieldEnum.UNKNOWN.type.
        if (fieldType < FieldEnum.UNKNOWN.type) {
            kit.showLongToast("Unknown field type")
            return
        }
        if (fieldGuid == null) {
            kit.showLongToast("No field ID")
            return
        }
        if (contractGuid == null) {
            kit.showLongToast("No container ID")
            return
        }
        // 0 is a valid container id and only negative ids are rejected.
        if (containerId < 0) {
            kit.showLongToast("No container ID")
            return
        }
        if (device == null || device !is Uav) {
            kit.showLongToast("The device is not a UAV")
            return
        }
        // When the device cannot operate, this returns without a toast of its own.
        if (!DeviceReadyCheck.canOperate(device)) {
            return
        }
        // Throws ClassCastException when the context is not an AppCompatActivity.
        val activity = context as AppCompatActivity
        activity.let { act ->
            val loadingDialog = MessageDialog()
            // The dialog stays up until the task ends. Both onSuccess and onError close it, and
            // only when isAdded() reports it is still shown.
            loadingDialog.showDialog(act.getSupportFragmentManager())

            // The task builds a RouteProject for the field and contract.
            RouteProjectTask(device).apply {
                landId = fieldGuid
                this.contractGuid = contractGuid
                onSuccess { result ->
                    val project = result as RouteProject
                    val planningUi = RoutePlanningFragmentV2()
                    planningUi.project = project
                    val removeOverlays: Action = object : Action {
                        override fun run() {
                            for ((_, entry) in EntryRegistry.entries) {
                                Objects.requireNonNull(entry)
                            }
                        }
                    }
                    planningUi.contentController = removeOverlays
                    val uiTransaction = act.getSupportFragmentManager().beginTransaction()
                    // Adds the planning fragment, rather than replacing what is there, in the
                    // container from params under a fixed tag.
                    uiTransaction.add(containerId, planningUi, "RoutePlanningFragmentV2")
                    // Putting it on the back stack lets Back remove the planning fragment.
                    uiTransaction.addToBackStack("XAG")
                    uiTransaction.commit()
                    if (loadingDialog.isAdded()) {
                        loadingDialog.dismiss()
                    }
                }
                // Shows the error message in a short toast and closes the dialog, so the user is
                // not left on the loading dialog.
                onError { error: Throwable ->
                    kit.showShortToast("Launch route planning error: ${error.message}")
                    if (loadingDialog.isAdded()) {
                        loadingDialog.dismiss()
                    }
                }
                start()
            }
        }
    }


    override fun setModel(model: ViewModel?) {
        controlBoardListener = model
    }

    /**
     * Only Uav devices get an overlay. Its id joins the prefix and the device id, for example id 7
     * gives task_route_overlay_7. It throws when the map factory is unset.
     */
    override fun setLayers(devices: List<Aircraft>) {
        // Adds a route overlay to the map for every UAV
        map?.run {
            devices.forEach {
                if (it is Uav){
                    val factory = MapFactoryHolder.factory ?: throw NullPointerException("Map factory was not init")
                    val routeOverlay = factory.createPresenter(this, RangeMapView::class.java)
                    routeOverlay.id = "task_route_overlay_${it.id}"
                    routeOverlay.showRange(it)
                    overlayManager.add(routeOverlay, routeOverlay.id)
                }
            }
        }
    }

    /**
     * Creates the overlay that onUIUpdateEvent fills and keeps the map that setLayers needs.
     */
    override fun bindSession(map: MapController) {
        this.map = map
        // Overlay for the complete fields
        val completeFieldOverlay = FieldOverlay(map)
        map.overlayManager.add(completeFieldOverlay, "uav_completeFieldOverlay")
        this.completeFieldOverlay = completeFieldOverlay
    }

    /**
     * Returns a new control board fragment and does not use the device.
     */
    override fun createLayer(context: Context, device: Aircraft): BaseFragment2? {
        return PUAVControlBoardFragment()
    }

    override fun findElement(fieldGuid: String): Countable? {
        val fieldProgress = LandProgressManager.INSTANCE.get(fieldGuid)
        return FieldProgressWrapper(fieldProgress)
    }

    override fun getLegend(): KitFragment {
        val fragment: KitFragment = SettingDialogFragment()
        return fragment
    }

    override fun getLayer(): Aircraft {
        return Uav()
    }

    /**
     * Runs on the main thread and gives the overlay the full field list on each event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUIUpdateEvent(event: UIUpdateEvent) {
        val fieldManager = ModuleRegistry.getFieldManager()
        completeFieldOverlay?.fields  = fieldManager.listAll()
    }

    private class FieldProgressWrapper(private val mFieldProgress: FieldProgress) : Countable {

        override fun count(): Int {
            // Scales the fraction and truncates: a percent of 0.456 gives 45.6 and then 45.
            return (100 * mFieldProgress.percent).toInt()
        }
    }

    /**
     * Returned by getSettings; await returns at once without blocking.
     */
    private class NoOpCallback : Waitable{
        override fun await() {
            //No need to do anything
        }
    }
}
