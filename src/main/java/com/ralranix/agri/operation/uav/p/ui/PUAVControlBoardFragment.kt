/*
 * Runs the control board for the aircraft selected in the device manager. It wires the board's
 * buttons, its long-press drag and its "more" bottom sheet to dialogs, fragments and
 * flight-controller commands, and repaints every indicator from the Uav model. onCreate captures
 * the selected Uav and the host activity's ViewModel and OperationListener. initHeader builds the
 * status and flight-control panels, and initBody attaches the listeners. From onResume to onStop
 * the fragment is registered with EventBus, and onUIUpdateEvent redraws the whole board once on
 * resume and again for each posted UIUpdateEvent. All board lookups go through findCachedView,
 * whose id-to-view map is cleared when the view is torn down.
 */
package com.ralranix.agri.operation.uav.p.ui

import android.content.Context
import android.os.Bundle
import android.os.Vibrator
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import app.common.ResUtils
import app.util.formatOneDecimal
import app.util.formatWhole
import app.task.LambdaSingleTask
import app.registry.ModuleRegistry
import app.device.status.UavPosition as FlightMode
import app.device.status.DeviceStatus2 as TelemetryBattery
import app.operation.listener.OperationListener
import app.operation.view.model.ViewDimensions
import app.operation.view.model.ViewModel
import app.uav.resource.ColorRes
import app.uav.resource.DrawableIds
import app.uav.resource.LayoutIds
import app.uav.resource.ResourceIds
import app.uav.resource.StringResources
import uav.session.helper.SessionHelper
import app.geo.coordinates.ResourceUtils
import app.geo.coordinates.toast.ToastUtil
import app.uav.model.Uav
import app.uav.route.detail.FlightControlPanel
import app.uav.route.detail.RouteDetailTabsFragment
import app.uav.route.detail.StatusPanel
import app.uav.readlog.ReadLogDialog
import app.uav.status.DeviceReadyCheck
import app.uav.status.RouteProgress2
import app.takeoff.TakeoffFragment
import app.uav.warning.WarningDialog
import app.uav.maskview.ImageDragShadow
import app.ui.menu.BottomSheetBuilder
import app.ui.menu.IconMenuItem
import app.ui.menu.MenuItem
import app.speech.MessageBus
import app.speech.MessageBusHolder
import app.unit.LengthUnits
import app.ui.fragment2.BaseFragment2

import com.ralranix.agri.base.SimpleIconTextView
import com.ralranix.agri.operation.base.db.db.personal.PrivateDB
import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.session.protocol.fc.model.spray.v5.SetSprayConfigData
import com.ralranix.agri.operation.session.protocol.fc.model.spray.v5.SprayConfigResult
import com.ralranix.agri.operation.session.util.JsonUtils
import com.ralranix.agri.operation.uav.p.base.db.db.personal.entity.RouteEntity
import com.ralranix.agri.operation.uav.p.base.event.UIUpdateEvent
import com.ralranix.agri.operation.uav.p.base.model.uav.DeviceTaskStatus
import com.ralranix.agri.operation.uav.p.base.model.uav.FCOutputStatus
import com.ralranix.agri.operation.uav.p.base.model.uav.SprayDataBase
import com.ralranix.agri.operation.uav.p.base.model.uav.SpraySystemData
import com.ralranix.agri.operation.uav.p.base.model.uav.SpreadSystemData
import com.ralranix.agri.operation.uav.p.base.model.uav.util.UavParams
import com.ralranix.agri.operation.uav.p.component.route.model.BreakPoint
import com.ralranix.agri.operation.uav.p.component.route.model.Route
import com.ralranix.agri.operation.uav.p.component.route.model.StandardRoute
import com.ralranix.agri.operation.uav.p.component.route.model.VectorRoute
import com.ralranix.agri.operation.uav.p.component.uav.detail.DetailDialog
import com.ralranix.agri.operation.uav.p.component.uav.mission.RouteRuntimeModifyFragment
import app.uav.status.UavOperationHelper
import com.ralranix.agri.operation.uav.p.view.badge.BadgeImageButton
import com.xaircraft.support.geo.LatLng

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import es.dmoral.toasty.Toasty
/**
 * The Uav shown here is read from the device manager once, in onCreate. Later changes of selection
 * are not picked up, so this instance keeps showing the same aircraft until onDestroy clears it.
 */
class PUAVControlBoardFragment : BaseFragment2() {

    /**
     * Built in initHeader. onUIUpdateEvent writes GNSS, speed, height, battery and payload
     * readings into its container. onDestroy removes the click listeners from its sub-layouts and
     * drops the reference.
     */
    private var statusPanel: StatusPanel? = null
    /**
     * Built in initHeader with the host ViewModel as presenter. Its stop, resume, go-home, landing
     * and tap-and-go buttons are enabled or disabled on every update.
     */
    private var missionPanel: FlightControlPanel? = null
    /**
     * Null when nothing is selected, when the selection is not a Uav, or after onDestroy. Every
     * handler below checks it and then returns early or shows a toast.
     */
    private var uav: Uav? = null
    /**
     * The host activity if it implements ViewModel. Its dimensions feed the route-modify menu
     * entry, which does nothing when this is null.
     */
    private var host: ViewModel? = null
    /**
     * The host activity if it implements OperationListener. It is used only to move the map camera
     * to the aircraft after a locate click.
     */
    private var mapProvider: OperationListener? = null
    /**
     * Created lazily by findCachedView. It must be cleared whenever the view hierarchy is
     * destroyed, or it would hand out views from a discarded layout.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * One listener class serves four controls, chosen by type. Type 0 locates the aircraft with a
     * blink command and a map move, 1 opens the warning list, 2 the aircraft detail dialog and 3
     * the route detail tabs. owner is this fragment, and each branch casts it back so that it
     * reads uav when the click happens, not when the listener was made. Any other type value does
     * nothing.
     */
    private inner class ControlClickListener(
        private val type: Int,
        private val owner: Any
    ) : View.OnClickListener {

        /**
         * A click arriving after onDestroy finds uav null. Branches 0, 2 and 3 then return without
         * doing anything.
         */
        override fun onClick(view: View) {
            when (type) {
                // Locate: starts the blink task for the aircraft, then centres the map on it.
                0 -> {
                    val currentUav: Uav? = (owner as PUAVControlBoardFragment).uav
                    if (currentUav != null) {
                        // Makes the aircraft blink its lights so it can be found
                        LambdaSingleTask<Boolean> {
                            // The task starts from the current session and the aircraft's current
                            // endpoint. requireNotNull throws IllegalArgumentException inside the
                            // task body if either is missing.
                            var session = requireNotNull(SessionHelper.currentSession()) { "" }
                            var endpoint = requireNotNull(currentUav.currentPoint) { "" }
                            var result = false
                            // When sensor 1 reports its output off, the command goes through the
                            // session named "remote" and the aircraft's remote endpoint instead.
                            // If there is no remote session, the task ends with false and nothing
                            // is sent.
                            if (!currentUav.getSensor(1).outputOn) {
                                session = SessionHelper.sessionFor("remote") ?: return@LambdaSingleTask false
                                endpoint = requireNotNull(currentUav.remoteEndpoint) { "" }
                            }
                            // The device info picks the command family. A point of type 10 uses
                            // the spray v5 commands; failing that, a point of type 25 uses the
                            // spread v2 commands. With neither, result stays false.
                            if (currentUav.deviceInfo.hasPointOfType(10)) {
                                val spray: SpraySystemData = currentUav.sprayData
                                // When indicatorColor is not 1, the spray config is read first and
                                // merged into sprayData. It is then written back with 1 as the
                                // first SetSprayConfigData value, keeping searchLightBrightness
                                // and atomDelay. Any exception in this read-then-write is caught,
                                // so the twinkle command below is still sent.
                                if (spray.indicatorColor != 1) {
                                    try {
                                        // The read has to come before the write so that the write
                                        // carries the aircraft's current searchLightBrightness and
                                        // atomDelay rather than local values.
                                        spray.update(
                                            session.newRequest(CommandManager.sprayV5Command.sprayConfig)
                                                .target(endpoint)
                                                .retry(0).execute().result() as SprayConfigResult
                                        )
                                        session.newRequest(
                                            CommandManager.sprayV5Command.setSprayConfig(
                                                SetSprayConfigData(1, spray.searchLightBrightness, spray.atomDelay)
                                            )
                                        ).target(endpoint).retry(0).execute().result()
                                    } catch (e: Exception) {
                                    }
                                }
                                // retry(0) allows a single attempt. The task result is whether
                                // that request reports done.
                                result = session.newRequest(CommandManager.sprayV5Command.setSprayTwinkle())
                                    .target(endpoint).retry(0).execute().isDone()
                            } else if (currentUav.deviceInfo.hasPointOfType(25)) {
                                // Same single-attempt rule for the spread twinkle command.
                                result = session.newRequest(CommandManager.spreadCommandV2.setSpreadTwinkle())
                                    .target(endpoint).retry(0).execute().isDone()
                            }
                            // The task's value: true only when a twinkle request completed.
                            result
                        }.start()
                        // The map move follows start() directly and does not use the task's
                        // result, so the camera moves whether or not the blink command succeeds.
                        val fragment = owner as PUAVControlBoardFragment
                        val provider = fragment.mapProvider
                        if (provider != null) {
                            val map = provider.session
                            if (map != null) {
                                val aircraft = fragment.uav
                                if (aircraft != null) {
                                    val position = aircraft.flightMode
                                    // Centres the map on the latitude and longitude held in
                                    // flightMode. A null provider, map session or aircraft skips
                                    // the move.
                                    map.zoomController.moveTo(LatLng(position.latitude, position.longitude))
                                }
                            }
                        }
                    }
                    return
                }
                // Warning list for the current aircraft.
                1 -> {
                    val dialog = WarningDialog()
                    // Needs a non-null uav, because the !! throws otherwise. The warning button is
                    // enabled only by onUIUpdateEvent, and only after it has found a non-null uav
                    // with at least one problem.
                    dialog.uav = (owner as PUAVControlBoardFragment).uav!!
                    val manager = (owner as PUAVControlBoardFragment).getChildFragmentManager()
                    // DialogFragment.show throws IllegalStateException once the fragment manager
                    // has saved its state. The click is then dropped without a message.
                    try {
                        dialog.show(manager, "DIALOG")
                        return
                    } catch (e2: IllegalStateException) {
                        return
                    }
                }
                // Aircraft detail dialog, shown on the parent fragment manager.
                2 -> {
                    val currentUav: Uav? = (owner as PUAVControlBoardFragment).uav
                    if (currentUav != null) {
                        val dialog = DetailDialog().apply { uavModel = currentUav }
                        val fragment = owner as PUAVControlBoardFragment
                        // getParentFragmentManager throws when the fragment is not attached, so
                        // the dialog is shown only while isAdded is true.
                        if (fragment.isAdded()) {
                            val fragmentManager = fragment.getParentFragmentManager()
                            dialog.show(fragmentManager, "dialog")
                        }
                    }
                    return
                }
                // Route detail tabs.
                3 -> {
                    val currentUav: Uav? = (owner as PUAVControlBoardFragment).uav
                    // Needs a route. onUIUpdateEvent also hides this view group whenever
                    // deviceTaskStatus has no route, so the click normally comes only with a route
                    // present.
                    if (currentUav != null && currentUav.deviceTaskStatus.route != null) {
                        val detail = RouteDetailTabsFragment()
                        detail.uav = currentUav
                        // The deprecated fragmentManager property is null when the fragment is
                        // detached; the click then returns without showing anything.
                        val manager = (owner as PUAVControlBoardFragment).fragmentManager ?: return
                        try {
                            detail.show(manager, "DIALOG")
                            return
                        } catch (e3: IllegalStateException) {
                            return
                        }
                    }
                    return
                }
                else -> return
            }
        }
    }

    /**
     * Attaches every board listener to cached views. It has to run once the layout exists:
     * findCachedView returns null without a root view, and casting that null to a widget type
     * throws.
     */
    override fun initBody(layoutInflater: LayoutInflater, view: View, bundle: Bundle?) {
        (findCachedView(ResourceIds.linearLayout4) as LinearLayout)
            .setOnLongClickListener { view ->
                if (DeviceReadyCheck.canOperate(uav)) {
                    // The drag starts only when DeviceReadyCheck.canOperate accepts the aircraft.
                    // Drop targets then receive the Uav as the drag's local state.
                    val dragUav: Any? = uav
                    // The pattern 100, 200 with repeat index -1 waits 100 ms, vibrates 200 ms and
                    // plays once.
                    val systemService = view.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    systemService.vibrate(longArrayOf(100L, 200L), -1)
                    // The clip data is null, so a drop target can identify the aircraft only
                    // through the local state argument.
                    @Suppress("DEPRECATION")
                    view.startDrag(null, ImageDragShadow(view), dragUav, 0)
                }
                // Returning true consumes every long press, even a refused one, so the click
                // listener on the same layout does not also fire afterwards.
                true
            }

        (findCachedView(ResourceIds.linearLayout4) as LinearLayout)
            .setOnClickListener(ControlClickListener(0, this))

        (findCachedView(ResourceIds.iv_warning) as BadgeImageButton)
            .setOnClickListener(ControlClickListener(1, this))

        (findCachedView(ResourceIds.btn_uav_detail) as ImageButton)
            .setOnClickListener(ControlClickListener(2, this))

        (findCachedView(ResourceIds.btn_more) as ImageButton)
            .setOnClickListener {
                // The uav is captured once per click. The menu items built below and their
                // handlers all work on this snapshot.
                val currentUav: Uav? = uav
                if (currentUav == null) {
                    // Without a selected aircraft no sheet is built; a toast explains why.
                    Toasty.normal(
                        ToastUtil.getApplication(),
                        ResUtils.getString(
                            StringResources.p_uav_0228_162
                        ), 500).show()
                    return@setOnClickListener
                }
                if (currentUav.sprayData.hasException()) {
                    val routeGuid: String = currentUav.sprayData.exception.routeGuid
                    if (routeGuid.isNotEmpty()) {
                        val entity: RouteEntity? = PrivateDB.requireInstance().landDao().getByRecordUid(routeGuid)
                        if (entity != null) {
                            if (entity.type == 1) {
                                try {
                                    JsonUtils.fromJson2(entity.rawData, StandardRoute::class.java)
                                } catch (e: Exception) {
                                }
                            } else if (entity.type == 8) {
                                try {
                                    JsonUtils.fromJson2(entity.rawData, VectorRoute::class.java)
                                } catch (e: Exception) {
                                }
                            }
                        }
                    }
                } else if (currentUav.spreadData.hasException()) {
                    val routeGuid: String = currentUav.spreadData.exception.routeGuid
                    if (routeGuid.isNotEmpty()) {
                        val entity: RouteEntity? = PrivateDB.requireInstance().landDao().getByRecordUid(routeGuid)
                        if (entity != null) {
                            if (entity.type == 1) {
                                try {
                                    JsonUtils.fromJson2(entity.rawData, StandardRoute::class.java)
                                } catch (e: Exception) {
                                }
                            } else if (entity.type == 8) {
                                try {
                                    JsonUtils.fromJson2(entity.rawData, VectorRoute::class.java)
                                } catch (e: Exception) {
                                }
                            }
                        }
                    }
                }
                if (currentUav.sprayData.hasException() || currentUav.spreadData.hasException()) {
                    currentUav.flightMode
                }
                // The route is also a snapshot taken when the sheet opens, not re-read when an
                // item is chosen.
                val route: Route<*>? = currentUav.deviceTaskStatus.route
                // Route modification is enabled only for a stopped task whose route has type 1, or
                // is a VectorRoute with useAltitude off. A stopped VectorRoute with useAltitude on
                // leaves the entry disabled.
                val isTaskStopped: Boolean =
                    if (route != null && currentUav.isTaskStopped()
                        && (route.type == 1
                                || route is VectorRoute && !(route.option as VectorRoute.Option).useAltitude)
                    ) true else false
                // Takeoff is enabled only for a single aircraft (not isMultiple) whose sensor 1
                // output is on and which has no route.
                val flag: Boolean =
                    if (!currentUav.isMultiple && currentUav.getSensor(1).outputOn && route == null) true else false
                // The sheet and its handlers need the deprecated fragmentManager, the activity and
                // its supportFragmentManager. If any is missing, the click ends with no sheet.
                val manager = fragmentManager ?: return@setOnClickListener
                val hostActivity = activity ?: return@setOnClickListener
                val supportManager = hostActivity.supportFragmentManager ?: return@setOnClickListener
                val sheet = BottomSheetBuilder(context)
                // The item id given here (5 for takeoff, and 2 for the modify entry below) is the
                // value the item click handler matches on.
                val takeoffItem = IconMenuItem(context, 5)
                takeoffItem.setIcon(DrawableIds.p_uav_selector_uav_takeoff)
                takeoffItem.titleView.setText(StringResources.p_uav_op_takeoff)
                // An item whose flag is false stays in the sheet but is disabled rather than left
                // out.
                takeoffItem.view.isEnabled = flag
                sheet.addItem(takeoffItem)
                val modifyItem = IconMenuItem(context, 2)
                modifyItem.setIcon(DrawableIds.p_uav_selector_route_modify)
                modifyItem.titleView.setText(StringResources.p_uav_route_info_btn_dynamic_option)
                modifyItem.view.isEnabled = isTaskStopped
                sheet.addItem(modifyItem)
                // Dispatches on itemId. Ids without a branch fall through and do nothing.
                sheet.itemClickListener = MenuItem.OnItemClickListener { item ->
                    when (item.itemId) {
                        1 -> {
                            // Recovery: an aircraft with a valid point of type 10 is handed to
                            // UavOperationHelper.onSprayRecoveryRoute. One with a valid point of
                            // type 25 goes through the spread checks below, where each failing
                            // check shows its own toast.
                            if (currentUav.deviceInfo.hasValidPoint(10)) {
                                UavOperationHelper.onSprayRecoveryRoute(currentUav, manager)
                            } else if (currentUav.deviceInfo.hasValidPoint(25)) {
                                val exception = currentUav.spreadData.exception
                                when {
                                    // The checks run in this order and stop at the first failure:
                                    // empty route guid, no stored route entity, unknown route
                                    // type, missing contract or land uid, land not known to the
                                    // field manager, waypoint index out of range.
                                    exception.routeGuid.isEmpty() ->
                                        ToastUtil.showShortToastRes(StringResources.p_uav_route_create_recovery_error_01)

                                    else -> {
                                        val byRecordUid = PrivateDB.requireInstance().landDao()
                                            .getByRecordUid(exception.routeGuid)
                                        when {
                                            byRecordUid == null ->
                                                ToastUtil.showShortToastRes(StringResources.p_uav_route_create_recovery_error_02)

                                            else -> {
                                                // Stored type 1 is read as a StandardRoute and type
                                                // 8 as a VectorRoute. Any other type gives null and
                                                // the same toast as a missing entity.
                                                val recoveryRoute: Route<*>? =
                                                    if (byRecordUid.type == 1) {
                                                        JsonUtils.fromJson2(
                                                            byRecordUid.rawData,
                                                            StandardRoute::class.java
                                                        )
                                                    } else if (byRecordUid.type == 8) {
                                                        JsonUtils.fromJson2(
                                                            byRecordUid.rawData,
                                                            VectorRoute::class.java
                                                        )
                                                    } else {
                                                        null
                                                    }

                                                when {
                                                    recoveryRoute == null ->
                                                        ToastUtil.showShortToastRes(StringResources.p_uav_route_create_recovery_error_02)

                                                    else -> {
                                                        val contractUid = recoveryRoute.contractUid
                                                        val landUid = recoveryRoute.landUid

                                                        when {
                                                            // TextUtils.isEmpty is true for null as well as for
                                                            // an empty string. The landUid!! below is therefore
                                                            // reached only with a non-empty uid.
                                                            TextUtils.isEmpty(contractUid) ||
                                                                    TextUtils.isEmpty(landUid) ->
                                                                Toasty.normal(
                                                                    ToastUtil.getApplication(),
                                                                    ResUtils.getString(StringResources.p_uav_0228_253), 500).show()

                                                            ModuleRegistry.getFieldManager().findByName(landUid!!) == null ->
                                                                ToastUtil.showShortToastRes(StringResources.p_uav_route_create_recovery_error_03)

                                                            // The break point must lie on the route. With 10
                                                            // waypoints, indices 0 to 9 pass and 10 or more are
                                                            // rejected.
                                                            exception.wayPointIndex >= recoveryRoute.wayPoints.size ->
                                                                ToastUtil.showShortToastRes(StringResources.p_uav_route_create_recovery_error_04)

                                                            else -> {
                                                                val point = BreakPoint().apply {
                                                                    this.fcID = exception.fcID
                                                                    this.latitude =
                                                                        exception.latitude * 1.0E-7
                                                                    this.longitude =
                                                                        exception.longitude * 1.0E-7
                                                                    this.pointIndex =
                                                                        exception.wayPointIndex
                                                                    this.route = recoveryRoute
                                                                }
                                                            }

                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Opens the runtime route editor.
                        2 -> {
                            run {
                                // Without a host ViewModel there are no dimensions, and the
                                // handler returns without any message.
                                val dimensions: ViewDimensions = host?.dimensions ?: return@OnItemClickListener
                                val containerId = dimensions.height
                                // Opening the editor needs a route, a stopped task and isMultiple.
                                // A stopped single aircraft gets the refusal toast even though the
                                // entry was enabled.
                                if (route == null) {
                                    Toasty.normal(
                                        ToastUtil.getApplication(),
                                        ResUtils.getString(StringResources.p_uav_0228_254), 500).show()
                                } else if (currentUav.isTaskStopped() && currentUav.isMultiple) {
                                    val p_uav_fragment_route_runtime_modify = RouteRuntimeModifyFragment()
                                    p_uav_fragment_route_runtime_modify.setUav(currentUav)
                                    p_uav_fragment_route_runtime_modify.route = route

                                    // Height and speed are copied from whichever option class the
                                    // route carries. An option of any other class leaves options
                                    // unset.
                                    when (route.option) {
                                        is StandardRoute.Option -> {
                                            val option0 = route.option as StandardRoute.Option
                                            p_uav_fragment_route_runtime_modify.options =
                                                RouteRuntimeModifyFragment.RouteOptions(
                                                    option0.height,
                                                    option0.speed
                                                )
                                        }
                                        is VectorRoute.Option -> {
                                            val option1 = route.option as VectorRoute.Option
                                            p_uav_fragment_route_runtime_modify.options =
                                                RouteRuntimeModifyFragment.RouteOptions(
                                                    option1.height,
                                                    option1.speed
                                                )
                                        }
                                    }
                                    // Added through the activity's support fragment manager under
                                    // the tag "FG_EDIT_ROUTE", so the editor is not a child of
                                    // this fragment.
                                    supportManager.beginTransaction()
                                        .add(containerId, p_uav_fragment_route_runtime_modify, "FG_EDIT_ROUTE")
                                        .commit()

                                } else {
                                    Toasty.normal(
                                        ToastUtil.getApplication(),
                                        ResUtils.getString(StringResources.p_uav_0228_255), 500).show()
                                }
                            }
                        }
                        5 -> {
                            run {
                                // Fallback text, used if the resource lookup throws. Whichever
                                // text ends up in msg is both shown and spoken.
                                var msg = "[String Error]"
                                when {
                                    // Takeoff is refused first for an isMultiple aircraft, then
                                    // for a sensor 1 output that is off. Each refusal shows an
                                    // error toast and hands the same text to the MessageBus engine
                                    // to speak.
                                    currentUav.isMultiple -> {
                                        try {
                                            msg = ResUtils.resources.getString(StringResources.p_uav_temp_58)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                        Toasty.error(ToastUtil.getApplication(), msg, 2000).show()
                                        (MessageBusHolder.getEngine() as MessageBus).speak(msg)
                                    }

                                    !currentUav.getSensor(1).outputOn -> {
                                        try {
                                            msg = ResUtils.resources.getString(StringResources.p_uav_temp_57)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                        Toasty.error(ToastUtil.getApplication(), msg, 2000).show()
                                        (MessageBusHolder.getEngine() as MessageBus).speak(msg)
                                    }

                                    else -> {
                                        // Only a single aircraft whose sensor 1 output is on
                                        // reaches the takeoff dialog, which is shown on this
                                        // fragment's child manager.
                                        val takeoff = TakeoffFragment()
                                        takeoff.uav = currentUav
                                        takeoff.show(getChildFragmentManager(), "TAKEOFF_FRAGMENT")
                                    }
                                }
                            }
                        }
                        // Opens the log reader for the captured aircraft. The tag is the dialog's
                        // simple class name.
                        6 -> ReadLogDialog().apply {
                            uav = currentUav
                            show(this@PUAVControlBoardFragment.getChildFragmentManager(), ReadLogDialog::class.java.getSimpleName())
                        }
                    }
                }
                sheet.build()
            }

        (findCachedView(ResourceIds.vg_uav_task_status) as ConstraintLayout)
            .setOnClickListener(ControlClickListener(3, this))
    }

    /**
     * Builds both panels from the uav captured in onCreate; onUIUpdateEvent reassigns each panel's
     * uav on every update. The warning badge size is 12 dp turned into pixels with rounding: at
     * density 2.0, 12 × 2 + 0.5 = 24.5, which truncates to 24 px. The warning button starts
     * disabled until an update finds problems.
     */
    override fun initHeader(layoutInflater: LayoutInflater, view: View, bundle: Bundle?) {
        statusPanel = StatusPanel(
            view.findViewById<ViewGroup>(ResourceIds.uav_vg_uav_status),
            this,
            uav,
        )
        // findCachedView must find vg_mission_control here. The !! throws if the view is not
        // created yet or the layout lacks that id.
        missionPanel = FlightControlPanel(
            findCachedView(ResourceIds.vg_mission_control)!!,
            this,
            uav,
        ).apply {
            // The presenter is the host ViewModel and may be null if the activity does not
            // implement it.
            presenter = host
        }
        (findCachedView(ResourceIds.iv_warning) as BadgeImageButton)
            .setBadgeSize((12f * ToastUtil.getApplication().resources.displayMetrics.density + 0.5f).toInt())
        (findCachedView(ResourceIds.iv_warning) as BadgeImageButton).setEnabled(false)
    }

    /**
     * Returns the view with id i from this fragment's root and caches the result. Before the view
     * exists it returns null and caches nothing. For an id missing from the layout, the stored
     * null reads back as a miss, so the lookup is repeated on each call.
     */
    fun findCachedView(i: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!!.get(i)
        if (view == null) {
            // The cache is filled only from the current root view. Entries made before a view is
            // destroyed are removed by onDestroyView or onCleanup.
            val root = this.view ?: return null
            view = root.findViewById(i)
            viewCache!!.put(i, view)
        }
        return view
    }

    override fun getLayoutId() = LayoutIds.p_uav_fragment_control_board

    /**
     * Reads the selection once. The as? casts leave a field null when the selection or the
     * activity has a different type.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        uav = ModuleRegistry.getDeviceManager().selected as? Uav
        host = activity as? ViewModel
        mapProvider = activity as? OperationListener
    }

    /**
     * Clears the click listeners on the status panel's GNSS, speed, height, battery and container
     * layouts and on the five control buttons, then drops both panels and uav. After this,
     * onUIUpdateEvent returns at its null check.
     */
    override fun onDestroy() {
        super.onDestroy()
        statusPanel?.let {
            it.container.findViewById<LinearLayout>(ResourceIds.layout_gnss).setOnClickListener(null)
            it.container.findViewById<ConstraintLayout>(ResourceIds.layout_speed).setOnClickListener(null)
            it.container.findViewById<ConstraintLayout>(ResourceIds.layout_height).setOnClickListener(null)
            it.container.findViewById<ConstraintLayout>(ResourceIds.layout_battery).setOnClickListener(null)
            it.container.findViewById<ConstraintLayout>(ResourceIds.layout_container).setOnClickListener(null)
        }
        statusPanel = null
        uav = null
        missionPanel?.let {
            it.view.findViewById<SimpleIconTextView>(ResourceIds.btn_stop).setOnClickListener(null)
            it.view.findViewById<SimpleIconTextView>(ResourceIds.btn_resume).setOnClickListener(null)
            it.view.findViewById<SimpleIconTextView>(ResourceIds.btn_gohome).setOnClickListener(null)
            it.view.findViewById<SimpleIconTextView>(ResourceIds.btn_landing).setOnClickListener(null)
            it.view.findViewById<SimpleIconTextView>(ResourceIds.btn_tapandgo).setOnClickListener(null)
        }
        missionPanel = null
    }

    /**
     * Removes the warning and more listeners, then clears the cache so a recreated view is looked
     * up anew instead of reusing views from the old hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (findCachedView(ResourceIds.iv_warning) as BadgeImageButton).setOnClickListener(null)
        (findCachedView(ResourceIds.btn_more) as ImageButton).setOnClickListener(null)
        viewCache?.clear()
    }

    /**
     * EventBus calls this for each posted UIUpdateEvent while the fragment is registered, in the
     * default POSTING thread mode. onResume also calls it directly. The event's contents are not
     * read: every call repaints the whole board from the current uav.
     */
    @Subscribe
    fun onUIUpdateEvent(event: UIUpdateEvent) {
        runWhenAlive {
            // Nothing is repainted without an aircraft.
            val current: Uav = uav ?: return@runWhenAlive

            // With problems, the button shows the warning icon and a badge with the count (3
            // problems shows "3") and becomes clickable for the type 1 listener. With zero
            // problems, it is disabled and the badge is hidden.
            val problemCount = current.problemRepo.problemCount
            if (problemCount > 0) {
                (findCachedView(ResourceIds.iv_warning) as BadgeImageButton)
                    .setImageResource(DrawableIds.p_uav_ic_warning)
                (findCachedView(ResourceIds.iv_warning) as BadgeImageButton).setEnabled(true)
                (findCachedView(ResourceIds.iv_warning) as BadgeImageButton).setShowBadge(true)
                (findCachedView(ResourceIds.iv_warning) as BadgeImageButton)
                    .setBadgeNumber(problemCount)
            } else {
                (findCachedView(ResourceIds.iv_warning) as BadgeImageButton)
                    .setImageResource(DrawableIds.p_uav_ic_warning_16dp_white)
                (findCachedView(ResourceIds.iv_warning) as BadgeImageButton).setEnabled(false)
                (findCachedView(ResourceIds.iv_warning) as BadgeImageButton).setShowBadge(false)
            }

            (findCachedView(ResourceIds.tv_status) as TextView)
                .setText(current.name)

            // The name uses the normal text colour while flying and the disabled colour otherwise.
            if (current.isFlying()) {
                (findCachedView(ResourceIds.tv_status) as TextView)
                    .setTextColor(ResourcesCompat.getColor(ResUtils.resources, ColorRes.base_color_text, null))
            } else {
                (findCachedView(ResourceIds.tv_status) as TextView)
                    .setTextColor(ResourcesCompat.getColor(ResUtils.resources, ColorRes.base_color_text_disable, null))
            }

            // The sensor 1 level chooses the signal icon through ResourceUtils.getRssiIcon. A
            // sensor 2 level above zero shows the cloud link online; zero or less shows it
            // offline.
            val linkSignal: Int = current.getSensor(1).level
            (findCachedView(ResourceIds.iv_signal) as ImageView)
                .setImageResource(ResourceUtils.getRssiIcon(linkSignal))

            if (current.getSensor(2).level > 0) {
                (findCachedView(ResourceIds.iv_cloud) as ImageView)
                    .setImageResource(DrawableIds.base_ic_link_cloud)
            } else {
                (findCachedView(ResourceIds.iv_cloud) as ImageView)
                    .setImageResource(DrawableIds.base_ic_link_cloud_offline)
            }

            // The status panel is touched only while its fragment is added. panel.uav is refreshed
            // before any reading is written.
            val panel: StatusPanel? = statusPanel
            if (panel != null && panel.fragment.isAdded()) {
                panel.uav = current
                val mode: FlightMode = current.flightMode
                val battery: TelemetryBattery = current.telemetry

                panel.container.findViewById<ImageView>(ResourceIds.iv_satellites)
                    .setImageResource(DrawableIds.p_uav_ic_status_satellites)
                // The label is the name for fixMode, followed by diffAge in parentheses when
                // fixMode is 5 or more. fixMode 5 with diffAge 2 appends "(2)"; fixMode 4 shows
                // the name alone.
                panel.container.findViewById<TextView>(ResourceIds.tv_rtk).let { view ->
                    view.text = buildString {
                        append(ResourceUtils.getGnssModeName(mode.fixMode))
                        append(if (mode.fixMode >= 5) "(" + mode.diffAge + ")" else "")
                    }
                }
                // Normal colours need at least 6 satellites and a fixMode of 6 or more. Ten
                // satellites at fixMode 5, or five satellites at fixMode 6, turn the icon and
                // label red.
                if (mode.satelliteNumber >= 6 && mode.fixMode >= 6) {
                    panel.container.findViewById<ImageView>(ResourceIds.iv_satellites).clearColorFilter()
                    panel.container.findViewById<TextView>(ResourceIds.tv_rtk).setTextColor(panel.textEnabledColor)
                } else {
                    panel.container.findViewById<ImageView>(ResourceIds.iv_satellites).setColorFilter(panel.redColor)
                    panel.container.findViewById<TextView>(ResourceIds.tv_rtk).setTextColor(panel.redColor)
                }
                // The FCOutputStatus comes from the aircraft's tag "p_uav_status_fc_output". A
                // missing tag, or one of another type, counts as protection off and shows the
                // plain speed icon.
                val fcOutputStatus = current.findTag("p_uav_status_fc_output") as? FCOutputStatus
                if (fcOutputStatus != null && fcOutputStatus.isProtectEnabled) {
                    panel.container.findViewById<ImageView>(ResourceIds.iv_speed)
                        .setImageResource(DrawableIds.p_uav_ic_status_protect)
                } else {
                    panel.container.findViewById<ImageView>(ResourceIds.iv_speed)
                        .setImageResource(DrawableIds.p_uav_ic_status_speed)
                }
                // Ground speed is shown with one decimal. Its unit label is fixed to "m/s" and is
                // not converted.
                panel.container.findViewById<TextView>(ResourceIds.tv_speed)
                    .setText(mode.groundSpeed.formatOneDecimal())
                panel.container.findViewById<TextView>(ResourceIds.tv_speed_unit)
                    .setText("m/s")
                // With sonar enabled the value comes from altitude, otherwise from height. Either
                // is multiplied by the default length unit's factor before formatting, so 10 with
                // a factor of 2 becomes 20.
                if (mode.sonarEnabled) {
                    panel.container.findViewById<ImageView>(ResourceIds.iv_height)
                        .setImageResource(DrawableIds.p_uav_ic_status_height_sonar)
                    panel.container.findViewById<TextView>(ResourceIds.tv_height)
                        .setText((mode.altitude * LengthUnits.getDefault().factor).formatOneDecimal())
                } else {
                    panel.container.findViewById<ImageView>(ResourceIds.iv_height)
                        .setImageResource(DrawableIds.p_uav_ic_status_height)
                    panel.container.findViewById<TextView>(ResourceIds.tv_height)
                        .setText((mode.height * LengthUnits.getDefault().factor).formatOneDecimal())
                }
                // The unit symbol comes from the same default LengthUnits, so the number and its
                // symbol match.
                panel.container.findViewById<TextView>(ResourceIds.tv_height_unit)
                    .setText(LengthUnits.getDefault().symbol)
                if (battery.state == 1) {
                    val isLow: Boolean = battery.voltage < 35.0
                    panel.container.findViewById<TextView>(ResourceIds.tv_battery)
                        .setText(battery.voltage.formatWhole())
                    if (isLow) {
                        panel.container.findViewById<TextView>(ResourceIds.tv_battery)
                            .setTextColor(panel.redColor)
                        panel.container.findViewById<TextView>(ResourceIds.tv_battery_unit)
                            .setTextColor(panel.redColor)
                        panel.container.findViewById<ImageView>(ResourceIds.iv_battery)
                            .setImageResource(DrawableIds.p_uav_ic_status_battery_low)
                        panel.container.findViewById<ImageView>(ResourceIds.iv_battery)
                            .setColorFilter(panel.redColor)
                    } else {
                        panel.container.findViewById<TextView>(ResourceIds.tv_battery)
                            .setTextColor(panel.textEnabledColor)
                        panel.container.findViewById<TextView>(ResourceIds.tv_battery_unit)
                            .setTextColor(panel.textEnabledColor)
                        panel.container.findViewById<ImageView>(ResourceIds.iv_battery)
                            .setImageResource(DrawableIds.p_uav_ic_status_battery)
                        panel.container.findViewById<ImageView>(ResourceIds.iv_battery)
                            .clearColorFilter()
                    }
                    panel.container.findViewById<TextView>(ResourceIds.tv_battery_unit)
                        .setText("%")
                } else {
                    panel.container.findViewById<TextView>(ResourceIds.tv_battery)
                        .setText(battery.temperature.formatOneDecimal())
                    panel.container.findViewById<TextView>(ResourceIds.tv_battery_unit)
                        .setText("V")
                }
                // A point of type 10 shows the container readout and hides the spread layout; a
                // point of type 25 does the reverse further down. Both checks run in turn, so a
                // device reporting both types ends with the spread layout visible.
                if (current.deviceInfo.hasPointOfType(10)) {
                    val spray: SprayDataBase = current.sprayData

                    panel.container.findViewById<ConstraintLayout>(ResourceIds.layout_spread)
                        .setVisibility(View.GONE)
                    panel.container.findViewById<ConstraintLayout>(ResourceIds.layout_container)
                        .setVisibility(View.VISIBLE)
                    // Bit 0 or bit 1 of containerStatus means there is no reading. Status 1, 2 or
                    // 3 shows N/A at 12sp with the unit hidden; status 4 goes on to the capacity
                    // display.
                    if ((spray.containerStatus and 1) == 1 || (spray.containerStatus and 2) == 2) {
                        panel.container.findViewById<ImageView>(ResourceIds.iv_container)
                            .setImageResource(DrawableIds.p_uav_ic_status_container_none)
                        panel.container.findViewById<TextView>(ResourceIds.tv_container).setText(
                            ResUtils.getString(
                                StringResources.p_uav_common_na
                            )
                        )
                        panel.container.findViewById<TextView>(ResourceIds.tv_container).setTextSize(
                            12f
                        )
                        panel.container.findViewById<TextView>(ResourceIds.tv_container_unit)
                            .setVisibility(View.GONE)
                        panel.container.findViewById<TextView>(ResourceIds.tv_container_unit)
                            .setText("")
                    } else {
                        // A capacity below 1800 is drawn red with the low icon: 1500 shows a red
                        // "1500 mL". At 1800 the normal icon and text colour are used.
                        if (spray.capacity < 1800) {
                            panel.container.findViewById<ImageView>(ResourceIds.iv_container)
                                .setImageResource(DrawableIds.p_uav_ic_status_container_low)
                            panel.container.findViewById<ImageView>(ResourceIds.iv_container)
                                .setColorFilter(panel.redColor)
                            panel.container.findViewById<TextView>(ResourceIds.tv_container)
                                .setTextColor(panel.redColor)
                            panel.container.findViewById<TextView>(ResourceIds.tv_container_unit)
                                .setTextColor(panel.redColor)
                        } else {
                            panel.container.findViewById<ImageView>(ResourceIds.iv_container)
                                .setImageResource(DrawableIds.p_uav_ic_status_container)
                            panel.container.findViewById<ImageView>(ResourceIds.iv_container)
                                .clearColorFilter()
                            panel.container.findViewById<TextView>(ResourceIds.tv_container)
                                .setTextColor(panel.textEnabledColor)
                            panel.container.findViewById<TextView>(ResourceIds.tv_container_unit)
                                .setTextColor(panel.textEnabledColor)
                        }
                        // The capacity text, the 14sp size and the visible "mL" unit are set on
                        // every update, which undoes an earlier N/A state.
                        panel.container.findViewById<TextView>(ResourceIds.tv_container)
                            .setText(spray.capacity.toString())
                        panel.container.findViewById<TextView>(ResourceIds.tv_container).setTextSize(
                            14f
                        )
                        panel.container.findViewById<TextView>(ResourceIds.tv_container_unit)
                            .setVisibility(View.VISIBLE)
                        panel.container.findViewById<TextView>(ResourceIds.tv_container_unit)
                            .setText("mL")
                    }
                }

                if (current.deviceInfo.hasPointOfType(25)) {
                    panel.container.findViewById<ConstraintLayout>(ResourceIds.layout_spread)
                        .visibility = View.VISIBLE
                    panel.container.findViewById<ConstraintLayout>(ResourceIds.layout_container)
                        .visibility = View.GONE
                    val spread: SpreadSystemData =
                        current.spreadData
                    // Without a valid point of type 25, only the disabled icon is set and no
                    // spread status field is examined.
                    if (!current.deviceInfo.hasValidPoint(25)) {
                        panel.container.findViewById<ImageView>(ResourceIds.iv_spread)
                            .setImageResource(DrawableIds.p_uav_ic_status_spread_disable)
                    } else {

                        // The flow range counts as bad when either bound is 0 or min is not below
                        // max. Min 40 with max 40, or min 0 with max 100, both raise the warning.
                        val flag =
                            spread.motorFlowMin == 0 || spread.motorFlowMax == 0 || spread.motorFlowMin >= spread.motorFlowMax
                        // Any of the material, motor speed, motor current or roller statuses equal
                        // to 1 also raises the warning.
                        var warning: Boolean = flag || spread.materielStatus == 1
                        if (spread.motorSpeedStatus == 1) warning = true
                        if (current.spreadData.motorCurrentStatus == 1) warning = true
                        if (current.spreadData.rollerStatus == 1) warning = true

                        // Each fan reports its state in two bits
                        val motors = 0..3
                        // fanStatus is read as four 2-bit fields, fan i in bits 2i and 2i+1.
                        // fanStatus 32 gives (32 shr 4) and 3 = 2 for fan 2, which raises the
                        // warning. The loop stops at the first nonzero field.
                        for (i in motors) {
                            val fanState = (spread.fanStatus shr (i * 2)) and 3
                            if (fanState != 0) {
                                warning = true
                                break
                            }
                        }
                        if (warning) {
                            panel.container.findViewById<ImageView>(ResourceIds.iv_spread)
                                .setImageResource(DrawableIds.p_uav_ic_status_spread_warning)
                        } else {
                            panel.container.findViewById<ImageView>(ResourceIds.iv_spread)
                                .setImageResource(DrawableIds.p_uav_ic_status_spread)
                        }
                    }
                }

                // When both link levels are 0 or below, the else block runs after everything
                // above: it swaps the icons set earlier in this pass for their disabled variants
                // and greys all reading text. With either link up, only the speed and height text
                // colours are set here; the other colours were set above.
                val directSignal: Int = current.getSensor(1).level
                val cloudSignal: Int = current.getSensor(2).level
                if (directSignal > 0 || cloudSignal > 0) {
                    panel.container.findViewById<TextView>(ResourceIds.tv_speed)
                        .setTextColor(panel.textEnabledColor)
                    panel.container.findViewById<TextView>(ResourceIds.tv_speed_unit)
                        .setTextColor(panel.textEnabledColor)
                    panel.container.findViewById<TextView>(ResourceIds.tv_height)
                        .setTextColor(panel.textEnabledColor)
                    panel.container.findViewById<TextView>(ResourceIds.tv_height_unit)
                        .setTextColor(panel.textEnabledColor)
                } else {
                    panel.container.findViewById<ImageView>(ResourceIds.iv_satellites)
                        .setImageResource(DrawableIds.p_uav_ic_status_satellites_disabled)
                    panel.container.findViewById<ImageView>(ResourceIds.iv_speed)
                        .setImageResource(DrawableIds.p_uav_ic_status_speed_disabled)
                    if (mode.sonarEnabled) {
                        panel.container.findViewById<ImageView>(ResourceIds.iv_height)
                            .setImageResource(DrawableIds.p_uav_ic_status_height_sonar_disabled)
                    } else {
                        panel.container.findViewById<ImageView>(ResourceIds.iv_height)
                            .setImageResource(DrawableIds.p_uav_ic_status_height_disabled)
                    }
                    panel.container.findViewById<ImageView>(ResourceIds.iv_battery)
                        .setImageResource(DrawableIds.p_uav_ic_status_battery_disabled)
                    panel.container.findViewById<ImageView>(ResourceIds.iv_container)
                        .setImageResource(DrawableIds.p_uav_ic_status_container_disabled)
                    panel.container.findViewById<TextView>(ResourceIds.tv_rtk)
                        .setTextColor(panel.textDisabledColor)
                    panel.container.findViewById<TextView>(ResourceIds.tv_speed)
                        .setTextColor(panel.textDisabledColor)
                    panel.container.findViewById<TextView>(ResourceIds.tv_speed_unit)
                        .setTextColor(panel.textDisabledColor)
                    panel.container.findViewById<TextView>(ResourceIds.tv_height)
                        .setTextColor(panel.textDisabledColor)
                    panel.container.findViewById<TextView>(ResourceIds.tv_height_unit)
                        .setTextColor(panel.textDisabledColor)
                    panel.container.findViewById<TextView>(ResourceIds.tv_battery)
                        .setTextColor(panel.textDisabledColor)
                    panel.container.findViewById<TextView>(ResourceIds.tv_battery_unit)
                        .setTextColor(panel.textDisabledColor)
                    panel.container.findViewById<TextView>(ResourceIds.tv_container)
                        .setTextColor(panel.textDisabledColor)
                    panel.container.findViewById<TextView>(ResourceIds.tv_container_unit)
                        .setTextColor(panel.textDisabledColor)
                }
            }
            // Button states are recomputed from the live uav on every update, and every button
            // needs isFlying.
            val controls: FlightControlPanel? = missionPanel
            if (controls != null) {
                controls.uav = current
                controls.view.findViewById<SimpleIconTextView>(ResourceIds.btn_stop).isEnabled =
                    current.isFlying()
                // Resume also needs a stopped task, a route, a flightMode.flightMode other than 14
                // and a lockState other than 2.
                controls.view.findViewById<SimpleIconTextView>(ResourceIds.btn_resume).isEnabled =
                    current.isFlying() && current.isTaskStopped() && current.flightMode.flightMode != 14 && current.deviceTaskStatus.route != null && current.lockState != 2
                // Go-home also needs isMultiple, a lockState other than 2, either flight mode 9 or
                // task status 4, and UavParams.isUseFlow false.
                controls.view.findViewById<SimpleIconTextView>(ResourceIds.btn_gohome).isEnabled =
                    current.isFlying() && current.isMultiple && current.lockState != 2 && (current.flightMode.flightMode == 9 || current.deviceTaskStatus.status == 4) && !UavParams.isUseFlow(
                        current
                    )
                // Landing needs isMultiple and a lockState other than 2.
                controls.view.findViewById<SimpleIconTextView>(ResourceIds.btn_landing).isEnabled =
                    current.isFlying() && current.isMultiple && current.lockState != 2
                // Tap-and-go needs isMultiple and flight mode 9.
                controls.view.findViewById<SimpleIconTextView>(ResourceIds.btn_tapandgo).isEnabled =
                    current.isFlying() && current.isMultiple && current.flightMode.flightMode == 9
            }
            // With no route, the no-task view shows and the status view (whose click opens route
            // details) is made INVISIBLE, so it keeps its layout space.
            val deviceTaskStatus: DeviceTaskStatus = current.deviceTaskStatus
            val route: Route<*>? = current.deviceTaskStatus.route
            if (route == null) {
                (findCachedView(ResourceIds.vg_uav_task_notask) as ConstraintLayout)
                    .setVisibility(View.VISIBLE)
                (findCachedView(ResourceIds.vg_uav_task_status) as ConstraintLayout)
                    .setVisibility(View.INVISIBLE)
            } else {
                (findCachedView(ResourceIds.vg_uav_task_notask) as ConstraintLayout)
                    .setVisibility(View.INVISIBLE)
                (findCachedView(ResourceIds.vg_uav_task_status) as ConstraintLayout)
                    .setVisibility(View.VISIBLE)
                // The percentage comes from RouteProgress2. The plain number written right after
                // is overwritten below by either "100%" or the value with a percent sign.
                val progress: Int = RouteProgress2.computeProgressPercent(current)
                (findCachedView(ResourceIds.tv_task_progress) as TextView)
                    .setText(progress.toString())
                (findCachedView(ResourceIds.tv_task_name) as TextView)
                    .setText(deviceTaskStatus.field?.code)
                // On multi-land routes, the name becomes the code of the field whose createTime
                // equals the current waypoint's ref_land. If currentPoint is past the last
                // waypoint, the code of deviceTaskStatus.field stays; if no field matches, the
                // text is set to null and shows empty.
                if (route.multiLand) {
                    val currentPoint: Int = deviceTaskStatus.currentPoint
                    if (currentPoint < route.wayPoints.size) {
                        val ref_land: Long = route.wayPoints[currentPoint].ref_land
                        (findCachedView(ResourceIds.tv_task_name) as TextView)
                            .setText(
                                ModuleRegistry.getFieldManager().listAll()
                                    .firstOrNull { it.createTime == ref_land }?.code
                            )
                    }
                }
                (findCachedView(ResourceIds.tv_task_status) as TextView)
                    .setText(RouteProgress2.getStatusText(deviceTaskStatus.status))
                // Statuses 5 and 7 force a full bar and "100%", whatever the computed progress is.
                when (deviceTaskStatus.status) {
                    5, 7 -> {
                        (findCachedView(ResourceIds.tv_task_progress) as TextView)
                            .setText("100%")
                        (findCachedView(ResourceIds.pb_task_progress) as ProgressBar)
                            .setProgress(100)
                        run {
                            var layoutParams =
                                (findCachedView(ResourceIds.iv_point_progress) as ImageView)
                                    .getLayoutParams() as ConstraintLayout.LayoutParams
                            // The marker bias follows the bar's progress, which is 100 here: 100 /
                            // 100.0 gives a bias of 1.0, the right end of its constraints.
                            layoutParams.horizontalBias =
                                ((findCachedView(ResourceIds.pb_task_progress) as ProgressBar)
                                    .progress.toDouble() / 100.0).toFloat()
                            (findCachedView(ResourceIds.iv_point_progress) as ImageView)
                                .setLayoutParams(layoutParams)
                        }
                    }
                    else -> {
                        (findCachedView(ResourceIds.tv_task_progress) as TextView)
                            .setText("$progress%")
                        (findCachedView(ResourceIds.pb_task_progress) as ProgressBar)
                            .setProgress(progress)
                        run {
                            val layoutParams =
                                (findCachedView(ResourceIds.iv_point_progress) as ImageView)
                                    .getLayoutParams() as ConstraintLayout.LayoutParams
                            // The bias is progress / 100: 40 gives 0.4, placing the marker 40%
                            // along its horizontal constraints.
                            layoutParams.horizontalBias = (progress.toDouble() / 100.0).toFloat()
                            (findCachedView(ResourceIds.iv_point_progress) as ImageView)
                                .setLayoutParams(layoutParams)
                        }
                    }
                }
            }
            // The detail and more buttons are clickable only while flying.
            if (current.isFlying()) {
                (findCachedView(ResourceIds.btn_uav_detail) as ImageButton).isEnabled = true
                (findCachedView(ResourceIds.btn_more) as ImageButton).isEnabled = true
            } else {
                (findCachedView(ResourceIds.btn_uav_detail) as ImageButton).isEnabled = false
                (findCachedView(ResourceIds.btn_more) as ImageButton).isEnabled = false
            }
        }
    }

    /**
     * Registration runs from onResume to onStop, so events still arrive while paused and stop once
     * the fragment is stopped.
     */
    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // EventBus throws when an already registered subscriber registers again, which the
        // isRegistered check prevents.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Repaints at once rather than waiting for the next posted event. The 0L passed in is not
        // read by the handler.
        onUIUpdateEvent(UIUpdateEvent(0L))
    }

    /**
     * Clears the view cache, as onDestroyView does, so that later lookups search the current view
     * again.
     */
    override fun onCleanup() {
        viewCache?.clear()
    }
}
