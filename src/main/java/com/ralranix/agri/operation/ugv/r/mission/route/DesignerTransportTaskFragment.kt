/*
 * A map screen for designing a route over one boundary path of a field, rebuilding it whenever the
 * selection or an option changes. onResume hides most map overlays, adds the design and
 * path-selection overlays, and turns each boundary group of the first field into a CustomPath on a
 * background task. Tapping a path or confirming an option dialog calls buildRoute, which copies
 * the selection into the task option and runs the planner on a LambdaSingleTask. A success hands
 * the route to the design overlay's drawers, and a failure clears it and shows a warning. Each
 * PollingConfig event refreshes the labels and the upload button from builtRoute and the options,
 * and onPause reverses the overlay and flag changes made in onResume.
 */
package com.ralranix.agri.operation.ugv.r.mission.route

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import app.agri.route.planner.RoutePlanner
import app.common.ResUtils
import app.map.field.overlay.FieldOverlay
import app.land.overlay.CustomPathOverlay
import app.mission.route.upload.RouteStarterDialog
import app.res2.NoFlyOverlay
import app.resources2.LayoutIds
import app.resources2.StringResources
import app.resources2.ViewIds
import app.talvevex.looper.PollingConfig
import app.talvevex.looper.RugvDataLooper
import app.task.LambdaSingleTask
import app.ugv.dialog.list.IndexedConsumer
import app.ugv.task.map.BaseMapFragment
import app.ugv.task.map.option.FlightOptionFragment
import app.ugv.task.map.option.StartOptionFragment
import app.util.NumberFormats
import app.ugv.task.model.CustomPath
import agri.ugv.route.task.DeviceTask
import agri.ugv.route.task.ResultProvider
import app.geo.measure.GeoMath
import app.unit.AreaUnits
import app.util.ByteConverter
import com.ralranix.agri.common.exception.XAException
import com.ralranix.agri.common.utils.TimeFormatter
import com.ralranix.agri.common.utils.TimeStyle
import com.ralranix.agri.operation.core.event.TaskDesignEvent
import com.ralranix.agri.operation.ugv.r.common.widget.NumberNamedView
import com.ralranix.agri.operation.ugv.r.common.widget.RouteOptionItemView
import com.ralranix.agri.operation.ugv.r.common.widget.TextNamedView
import com.ralranix.agri.operation.ugv.r.mission.route.build.option.CustomRouteRangeOptionDialog
import com.ralranix.agri.operation.ugv.r.mission.route.build.option.GoHomeOptionFragment
import com.ralranix.agri.operation.ugv.r.mission.route.exception.RouteBuildException
import com.ralranix.agri.operation.ugv.r.mission.route.model.TaskHeader
import com.xaircraft.support.geo.LatLng
import com.xaircraft.support.geo.LatLngAlt
import com.vividsolutions.jts.geom.TopologyException
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The map and overlays are shown behind the panels, and the shared taskContext carries the
 * options, the field points and the header that the planner reads.
 */
class DesignerTransportTaskFragment : BaseMapFragment() {
    /**
     * Holds the paths built from the field boundary in onResume. Each rebuild refills this same
     * list in place, so the selection overlay and the range dialog keep seeing the current
     * contents.
     */
    val customPaths = mutableListOf<CustomPath>()
    /**
     * Every handler that changes this list clears it before adding, so it holds at most one path.
     * buildRoute copies it into the task option.
     */
    val selectedPaths = mutableListOf<CustomPath>()
    lateinit var taskDesignOverlay: FieldOverlay
    lateinit var customPathSelectOverlay: CustomPathOverlay

    /**
     * Assigned in initFooter. buildRoute reads its result to obtain the route.
     */
    lateinit var taskBuilder: ResultProvider
    /**
     * Stays null until a build returns a DeviceTask and is set back to null on any failure. The
     * upload button and the summary fields are driven from it.
     */
    var builtRoute: DeviceTask? = null

    /**
     * Mode 0 returns false, so the touch goes on to other handlers. Modes 1 and 2 return true and
     * consume it. Any other mode throws, so only the three shared instances below are meant to be
     * used.
     */
    class TouchConsumer(private val mode: Int) : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean = when (mode) {
            0 -> false
            1 -> true
            2 -> true
            else -> throw NullPointerException()
        }

        /**
         * There is one shared instance for each area that initHeader wires.
         */
        companion object {
            @JvmField
            val LEFT_CONSUMER: TouchConsumer = TouchConsumer(0)

            @JvmField
            val CONTENT_CONSUMER: TouchConsumer = TouchConsumer(1)

            @JvmField
            val ACTIONBAR_CONSUMER: TouchConsumer = TouchConsumer(2)
        }
    }

    override fun getLayoutId(): Int = LayoutIds.r_ugv_fragment_designer_transport_task

    override fun initFooter(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        super.initFooter(inflater, container, savedInstanceState)
        // The header is placed on taskContext before RoutePlanner is created, so the planner
        // receives a context that already carries mode 1 and id 1.
        taskContext.taskHeader = TaskHeader().apply {
            mode = 1
            id    = 1
        }
        taskBuilder = RoutePlanner(taskContext)
    }

    /**
     * The selection is copied with toMutableList, so later edits to selectedPaths do not reach the
     * option until the next build. The build runs on a LambdaSingleTask, and a null or
     * non-DeviceTask result is turned into an XAException, so every failure ends in onError.
     */
    fun buildRoute() {
        taskContext.option.customPath = selectedPaths.toMutableList()
        LambdaSingleTask {
            val route = taskBuilder.result as? DeviceTask
            // builtRoute is assigned before the null check, so a failed build also leaves it null.
            builtRoute = route
            route ?: throw XAException(0, getString(StringResources.r_ugv_mission_planning_route_error))
        }.apply {
            // The warning is cleared and hidden, and the same route feeds both collision drawers
            // before the map is redrawn.
            onSuccess { value ->
                getCachedView<TextView>(ViewIds.tv_warning)!!.text = ""
                getCachedView<TextView>(ViewIds.tv_warning)!!.visibility = View.GONE
                taskDesignOverlay.standardCollisions.taskDrawer = value
                taskDesignOverlay.customCollisions.taskDrawer = value
                map.redraw()
            }
            onError { throwable ->
                taskDesignOverlay.clearTasks(null)
                builtRoute = null
                // A TopologyException uses a string resource, falling back to "[String Error]" if
                // the lookup throws. A RouteBuildException with codes 4096 to 4099 gets a fixed
                // label; for example, 4097 gives "ERROR_GIS_DATA_EMPTY", and any other code takes
                // the topology path. Any other throwable shows its message, or an empty string if
                // it has none.
                val msg = when(throwable) {
                    is TopologyException -> {
                        try {
                            ResUtils.resources.getString(StringResources.r_ugv_route_create_error3)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            "[String Error]"
                        }
                    }
                    is RouteBuildException -> {
                        when(throwable.errorCode) {
                            4096 -> "ERROR_NO_GIS_DATA"
                            4097 -> "ERROR_GIS_DATA_EMPTY"
                            4098 -> "ERROR_INIT_FAILURE"
                            4099 -> "ERROR_BUILD_EMPTY_ROUTE"
                            else -> {
                                try {
                                    ResUtils.resources.getString(StringResources.r_ugv_route_create_error3)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    "[String Error]"
                                }
                            }
                        }
                    }
                    else -> {
                        throwable.message ?: ""
                    }
                }
                getCachedView<TextView>(ViewIds.tv_warning)!!.text = msg
                getCachedView<TextView>(ViewIds.tv_warning)!!.visibility = View.VISIBLE
            }
        }.start()
    }

    /**
     * The handlers here use customPathSelectOverlay, a lateinit field created in initHeader, so
     * initHeader has to run first.
     */
    override fun initBody(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        (getCachedView<ImageButton>(ViewIds.rover_route_plan_back))!!.setOnClickListener { _ ->
            fragmentKit.remove(this@DesignerTransportTaskFragment)
        }
        // The dialog receives the context and the current builtRoute. A successful upload closes
        // this fragment, and a cancel leaves everything as it is.
        getCachedView<Button>(ViewIds.rover_btn_route_plan_upload)!!.setOnClickListener { _ ->
            RouteStarterDialog().apply {
                routeState = this@DesignerTransportTaskFragment.taskContext
                routeInfo = this@DesignerTransportTaskFragment.builtRoute
                uploadCallback = object  : RouteStarterDialog.UploadCallback {
                    override fun onSuccess() {
                        this@DesignerTransportTaskFragment.fragmentKit.remove(this@DesignerTransportTaskFragment)
                    }

                    override fun onCancel() {
                    }
                }
            }.show(parentFragmentManager, "RouteStarterConfirmDialog")
        }

        // A chosen speed is written to the option, saved with the fragment's context and followed
        // by a rebuild. The value must be non-null for the Number cast.
        getCachedView<RouteOptionItemView>(ViewIds.tv_speed)!!.setOnClickListener {
            val taskOption = taskContext.option
            FlightOptionFragment().apply {
                speed = taskOption.speed
                valueListener = object : IndexedConsumer<Double> {
                    override fun accept(index: Int, value: Double?) {
                        taskOption.speed = (value as Number).toDouble()
                        taskOption.save(this@DesignerTransportTaskFragment.requireContext())
                        this@DesignerTransportTaskFragment.buildRoute()
                    }
                }
            }.show(parentFragmentManager, "")
        }

        // The range dialog replaces the content frame and works on this fragment's own lists. Item
        // changes only replace the selection, and the route is rebuilt when the dialog reports
        // completion.
        getCachedView<RouteOptionItemView>(ViewIds.tv_route)!!.setOnClickListener {
            val taskOption = taskContext.option
            CustomRouteRangeOptionDialog().apply {
                updateRoutePaths(this@DesignerTransportTaskFragment.customPaths)
                updateTaskOption(taskOption)
                updateRangePaths(this@DesignerTransportTaskFragment.selectedPaths)
                onCompleteAction = {
                    this@DesignerTransportTaskFragment.buildRoute()
                }
                onItemChangeListener = { path, checked ->
                    this@DesignerTransportTaskFragment.selectedPaths.clear()
                    if(checked) {
                        this@DesignerTransportTaskFragment.selectedPaths.add(path)
                    } else {
                        this@DesignerTransportTaskFragment.selectedPaths.remove(path)
                    }
                }
            }.also {
                fragmentKit.replaceDefault(ViewIds.rover_fl_route_plan_content, it)
            }
        }

        // The option fragment is given the shared startOption object itself, and each change
        // triggers a rebuild.
        getCachedView<RouteOptionItemView>(ViewIds.tv_route_design_start_option)!!.setOnClickListener {
            val startOption = taskContext.option.startOption
            StartOptionFragment().apply {
                this.startOption = startOption
                onChange = {
                    this@DesignerTransportTaskFragment.buildRoute()
                }
            }.also {
                fragmentKit.replaceDefault(ViewIds.rover_fl_route_plan_content, it)
            }
        }
        // Works the same way as the start option, but for goHomeOption.
        getCachedView<RouteOptionItemView>(ViewIds.tv_route_design_go_home_option)!!.setOnClickListener {
            val goHomeOption = taskContext.option.goHomeOption
            GoHomeOptionFragment().apply {
                this.goHomeOption = goHomeOption
                onChangeAction = {
                    this@DesignerTransportTaskFragment.buildRoute()
                }
            }.also {
                fragmentKit.replaceDefault(ViewIds.rover_fl_route_plan_content, it)
            }
        }
        // A tap replaces the selection with the tapped path, or empties it when the path is
        // unchecked. The route is then rebuilt in both cases.
        customPathSelectOverlay.setOnPathClickListener { p, checked ->
            selectedPaths.clear()
            if(checked) {
                selectedPaths.add(p)
            }
            buildRoute()
        }
    }

    /**
     * The outer container lets touches pass, while the content frame and the action bar consume
     * theirs. The overlays are created here because onResume and initBody both rely on them.
     */
    override fun initHeader(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        container.setOnTouchListener(TouchConsumer.LEFT_CONSUMER)
        getCachedView<FrameLayout>(ViewIds.rover_fl_route_plan_content)!!.setOnTouchListener(TouchConsumer.CONTENT_CONSUMER)
        getCachedView<LinearLayout>(ViewIds.rover_fl_route_plan_actionbar)!!.setOnTouchListener(TouchConsumer.ACTIONBAR_CONSUMER)
        taskDesignOverlay = FieldOverlay()
        customPathSelectOverlay = CustomPathOverlay()
    }

    companion object {
        const val DEFAULT_ARG:Int = 0
    }

    /**
     * This cache is created lazily on first lookup and cleared in onCleanup.
     */
    var viewCache: HashMap<Int, View?>? = null
    /**
     * The method returns null while the fragment has no view. A lookup that finds nothing stores
     * null, which counts as a miss, so the next call searches again. The cast is unchecked, so a
     * wrong type T fails where the caller uses the result.
     */
    fun <T : View> getCachedView(id: Int): T? {
        if(viewCache == null) {
            viewCache = hashMapOf()
        }
        var cached = viewCache!![id]
        if(cached == null) {
            val root = view ?: return null
            cached = root.findViewById<View>(id)
            viewCache!![id] = cached
        }
        @Suppress("UNCHECKED_CAST")
        return cached as T?
    }

    /**
     * Undoes onResume: both flags are flipped back, the two overlays are removed, every remaining
     * overlay is made visible and scrolling is restored. TaskDesignEvent(2) is posted before
     * unregistering from the bus.
     */
    override fun onPause() {
        super.onPause()
        RugvDataLooper.paused  = false
        rugvDevice.connected = false
        map.overlayManager.also { tileOverlays ->
            tileOverlays.remove(taskDesignOverlay)
            tileOverlays.remove(customPathSelectOverlay)
            tileOverlays.overlays().forEach { overlay ->
                overlay.isVisible = true
            }
            map.setScrollable(true)
            map.redraw()
        }
        ByteConverter.post(TaskDesignEvent(2))
        ByteConverter.unregisterEventBus(this)
    }

    /**
     * Runs on the main thread for each PollingConfig event posted while this fragment is
     * registered, between onResume and onPause.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUiChange(RUGVUIEvent: PollingConfig) {
        // Uploading needs both a built route and a selected path.
        getCachedView<Button>(ViewIds.rover_btn_route_plan_upload)!!.isEnabled = builtRoute != null && selectedPaths.isNotEmpty()
        val taskRoute = builtRoute
        taskContext.also {
            val taskOption = it.option
            val drone = it.device
            val startOption = taskOption.startOption
            val goHomeOption = taskOption.goHomeOption
            getCachedView<RouteOptionItemView>(ViewIds.tv_route_design_start_option)!!.setValue("${NumberFormats.formatOneDecimal(startOption.speed)}m/s")
            getCachedView<RouteOptionItemView>(ViewIds.tv_route_design_go_home_option)!!.setValue("${NumberFormats.formatOneDecimal(goHomeOption.speed)}m/s")
            // The auxiliary-point text is set only when the count is above zero. Otherwise
            // whatever text was set earlier stays.
            if(startOption.pointCount > 0) {
                getCachedView<RouteOptionItemView>(ViewIds.tv_route_design_start_option)!!.setOtherText(getString(StringResources.r_ugv_mission_auxiliary_point_x, startOption.pointCount))
            }
            getCachedView<RouteOptionItemView>(ViewIds.tv_route_design_go_home_option)!!.setValue("${NumberFormats.formatOneDecimal(goHomeOption.speed)}m/s")
            if(goHomeOption.pointCount > 0) {
                getCachedView<RouteOptionItemView>(ViewIds.tv_route_design_go_home_option)!!.setOtherText(getString(StringResources.r_ugv_mission_auxiliary_point_x, goHomeOption.pointCount))
            }
            getCachedView<NumberNamedView>(ViewIds.tv_summary_spray_width)!!.setValue(taskOption.sprayWidth)
            getCachedView<TextView>(ViewIds.tv_uav_name)!!.text = drone.title
            getCachedView<TextView>(ViewIds.tv_uav_battery)!!.text = "${NumberFormats.formatWhole(drone.telemetry.voltage)}%"
            getCachedView<TextView>(ViewIds.tv_uav_property_title)!!.visibility = View.GONE
            getCachedView<TextView>(ViewIds.tv_uav_property)!!.visibility = View.GONE
            getCachedView<RouteOptionItemView>(ViewIds.tv_speed)!!.setValue(NumberFormats.formatOneDecimal(taskOption.speed).toString())
            customPathSelectOverlay.setEnabled(true)
            // With no selection, the "unselected" text is shown. Otherwise the label uses the
            // path's seq plus one; for example, seq 0 shows "#1".
            if(selectedPaths.isEmpty()) {
                getCachedView<RouteOptionItemView>(ViewIds.tv_route)!!.setValue(getString(StringResources.r_ugv_mission_unselected))
                getCachedView<RouteOptionItemView>(ViewIds.tv_route)!!.setOtherText("")
            } else {
                val path = selectedPaths[0]
                getCachedView<RouteOptionItemView>(ViewIds.tv_route)!!.setOtherText(StringBuilder().append('#').append(path.seq + 1).toString())
                getCachedView<RouteOptionItemView>(ViewIds.tv_route)!!.setValue("${NumberFormats.formatOneDecimal(taskOption.speed)}m/s")
            }
            getCachedView<NumberNamedView>(ViewIds.tv_summary_length)!!.run {
                // A missing summary, or an entry of another type, shows 0.
                setValue((taskRoute?.summary?.get("length") as? Double) ?: 0.0)
                setUnitText("m")
            }
            (taskRoute?.summary?.get("estimate_time") as? Long).also { value ->
                getCachedView<TextNamedView>(ViewIds.tv_summary_time)!!.setText(ByteConverter.formatTime(value ?: 0L, TimeStyle.STYLE8))
            }
            // The area is scaled by the default unit ratio. For example, a ratio of 2 and an
            // area_size of 100 show 200.
            getCachedView<NumberNamedView>(ViewIds.tv_summary_size)!!.setValue(AreaUnits.getDefault().ratio * (taskRoute?.summary?.getDouble("area_size") ?: 0.0))
        }
    }

    /**
     * The device's overlay, the NoFlyOverlay and "rugv_completeFieldOverlay" stay visible, and all
     * other overlays are hidden. The selection overlay is added before the design overlay.
     */
    override fun onResume() {
        super.onResume()
        RugvDataLooper.paused  = true
        rugvDevice.connected = true
        map.setScrollable(false)
        map.overlayManager.also { tileOverlays ->
            val overlayId = rugvDevice.id
            tileOverlays.overlays().filter {
                it.id != overlayId && it.id != NoFlyOverlay::class.java.simpleName && it.id != "rugv_completeFieldOverlay"
            }.forEach { overlay->
                overlay.isVisible = false
            }
            tileOverlays.add(customPathSelectOverlay)
            tileOverlays.add(taskDesignOverlay)
        }

        val points = taskContext.points
        // Only the first entry of points is used. With no points, no paths are built and
        // customPaths keeps its previous contents.
        if(points.size > 0) {
            val field = points[0]
            getCachedView<TextView>(ViewIds.tv_land_name)!!.text = field.code
            getCachedView<TextView>(ViewIds.tv_land_id)!!.text = "#${field.createTime}"
            getCachedView<TextView>(ViewIds.tv_uav_name)!!.text = rugvDevice.name
            taskDesignOverlay.setField(field)
            // The paths are built on a task started here and handed to the overlay once the task
            // completes.
            LambdaSingleTask {
                val builtPaths = mutableListOf<CustomPath>()
                // Each boundary group becomes one CustomPath labelled with its index. indexOf
                // returns the first equal group, so equal groups share a label. The area is
                // computed from 2D points, while the path stores the 3D points.
                field.boundary.forEach { group ->
                    val pathLabel = field.boundary.indexOf(group)
                    val pathPoints = group.points.map { LatLng(it.latitude, it.longitude) }
                    val pathPoints3d = group.points.map { LatLngAlt(it.latitude, it.longitude, it.altitude) }
                    val pathSize = GeoMath.polygonArea(pathPoints)
                    builtPaths.add(CustomPath(group.name, pathLabel, 6.0, pathSize, group.type, pathPoints3d, false))
                }
                builtPaths
            }.apply {
                onSuccess { paths ->
                    customPaths.clear()
                    customPaths.addAll(paths)
                    customPathSelectOverlay.setCustomPaths(customPaths)
                    map.redraw()
                }
            }.start()
        }
        // The map is redrawn at once and again when the paths arrive. Registration happens before
        // TaskDesignEvent(1) is posted.
        map.redraw()
        ByteConverter.registerEventBus(this)
        ByteConverter.post(TaskDesignEvent(1))
    }

    override fun onCleanup() {
        // Cached views belong to the view being destroyed, so the cache is cleared to stop them
        // from being returned for a new view.
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onCleanup()
    }

}
