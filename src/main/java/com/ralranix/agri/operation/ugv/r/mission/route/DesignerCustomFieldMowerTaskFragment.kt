/*
 * Drives the route-design screen for a mower task on a field's custom paths: the user picks one
 * boundary path, sets start, go-home and mower options, and uploads the built route. onResume
 * hides unrelated map overlays and loads the field's boundaries as selectable paths. It then
 * either rebuilds from a breakpoint route, offers unfinished saved works to resume, or builds
 * fresh. Every option change funnels into rebuildRoute, which runs the planner inside a
 * LambdaSingleTask and stores the result in builtRoute or shows an error. onUiChange, driven by
 * event-bus PollingConfig posts while resumed, repaints labels and the upload button from that
 * shared state, and onPause undoes the map changes.
 */
package com.ralranix.agri.operation.ugv.r.mission.route

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import app.agri.core.ugv.rover.module.R
import app.ugv.task.map.BaseMapFragment
import app.ugv.task.map.MowerClearBreakPointCallback
import app.ugv.task.map.MowerSettingsFragment
import app.ugv.task.map.MowerValueChangeListener
import app.ugv.task.model.CustomPath
import app.ugv.route.build.RouteGenerator
import app.mission.route.plan.RoutePlanner
import app.ugv.task.map.option.StartOptionFragment
import agri.ugv.route.task.DeviceTask
import agri.ugv.route.task.DeviceWork
import agri.ugv.route.task.ResultProvider
import app.mission.route.upload.RouteStarterDialog
import app.land.overlay.CustomPathOverlay
import app.map.field.overlay.FieldOverlay
import app.land.progress.DeviceTaskRepository
import app.talvevex.looper.PollingConfig
import app.talvevex.looper.RugvDataLooper
import app.util.GsonHolder
import app.util.NumberFormats
import app.task.LambdaSingleTask
import app.ui.dialog.DialogFactory
import app.res2.NoFlyOverlay
import app.common.ResUtils
import app.menu.MenuDialogFragment
import app.menu.MenuItem
import app.geo.measure.GeoMath
import app.unit.AreaUnits
import com.vividsolutions.jts.geom.TopologyException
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
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.ByteConverter

class DesignerCustomFieldMowerTaskFragment : BaseMapFragment() {

    private lateinit var taskDesignOverlay: FieldOverlay
    private lateinit var customPathSelectOverlay: CustomPathOverlay


    /**
     * Created in initFooter as a RoutePlanner. Code that needs baseRoute, previousPlan or plan
     * casts it to RouteGenerator with as?, so those steps are skipped when the cast fails. While
     * this is null, rebuildRoute yields no route and takes its error path.
     */
    private var routeBuilder: ResultProvider? = null

    /**
     * Holds the last successful build. It is reset to null on any build failure, and onUiChange
     * enables the upload button only while it is non-null.
     */
    private var builtRoute: DeviceTask? = null
    private var currentCustomRoute: DeviceWork? = null
    /**
     * Set when the user chooses an unfinished saved work to continue. While non-null, the path
     * list is locked, and the route label shows this work's path instead of the current selection.
     */
    private var resumeWork: DeviceWork? = null

    /**
     * Filled in onResume by a LambdaSingleTask from the field's boundary rings. It is cleared and
     * refilled on each successful load.
     */
    private val loadedCustomPaths: MutableList<CustomPath> = mutableListOf()

    /**
     * Holds at most one path, because every handler that changes it clears it before adding.
     * Deselecting a path therefore leaves it empty.
     */
    private val selectedCustomPaths: MutableList<CustomPath> = mutableListOf()

    override fun getLayoutId(): Int = R.layout.r_ugv_fragment_designer_custom_field_mower_task

    override fun initFooter(inflater: LayoutInflater, container: View, state: Bundle?) {
        super.initFooter(inflater, container, state)
        // The mode and id values are fixed here before the planner is created from taskContext, so
        // the planner sees this header.
        taskContext.setTaskHeader(TaskHeader().apply {
            mode = 1
            id = 1
        })
        routeBuilder = RoutePlanner(taskContext)
    }

    override fun initBody(inflater: LayoutInflater, container: View, state: Bundle?) {

        // Removing the fragment triggers onPause, which restores the map overlays and scrolling.
        requireView().findViewById<ImageButton>(R.id.rover_route_plan_back)
            .setOnClickListener {
                if (isAdded()) {
                    fragmentKit.remove(this)
                }
            }

        //上传管理
        requireView().findViewById<Button>(R.id.rover_btn_route_plan_upload).setOnClickListener {
            val routeUploadDialog = RouteStarterDialog()
            routeUploadDialog.routeState = taskContext
            routeUploadDialog.routeInfo = builtRoute
            routeUploadDialog.gnssConfig = currentCustomRoute
            // True only when a breakpoint route was loaded into taskContext, that is, when this
            // upload continues an interrupted task.
            routeUploadDialog.resumeTask = taskContext.route != null
            // 绑定回调
            routeUploadDialog.setUploadCallback(MowerClearBreakPointCallback(this))

            routeUploadDialog.show(
                getParentFragmentManager(), "RouteStarterConfirmDialog"
            )
        }

        //路径列表----------------------
        requireView().findViewById<RouteOptionItemView>(R.id.tv_route).setOnClickListener {
            // While a saved work is being resumed, its path is fixed, so the path picker does not
            // open.
            if (resumeWork != null) {
                return@setOnClickListener
            }
            val taskOption = taskContext.option
            val customRangeOptionDialog = CustomRouteRangeOptionDialog()
            customRangeOptionDialog.updateRoutePaths(loadedCustomPaths)
            customRangeOptionDialog.updateTaskOption(taskOption)
            customRangeOptionDialog.updateRangePaths(selectedCustomPaths)
            // The route is rebuilt only when the dialog completes, not on each item toggle.
            customRangeOptionDialog.doOnComplete {
                rebuildRoute()
            }
            // Mirrors the single-selection rule of the map overlay handler. Toggling a path on
            // replaces the previous one, and toggling it off leaves no selection.
            customRangeOptionDialog.doOnItemChange { path, selected ->
                selectedCustomPaths.clear()
                if (selected) {
                    selectedCustomPaths.add(path)
                }
            }
            fragmentKit.replaceWithBackStackDefault(
                R.id.rover_fl_route_plan_content,
                customRangeOptionDialog
            )
        }
        requireView().findViewById<RouteOptionItemView>(R.id.tv_route_design_start_option)
            .setOnClickListener {
                // The fragment edits this option object, and rebuildRoute afterwards reads the
                // changed values from taskContext.
                val startOption = taskContext.option.startOption
                val startOptionFragment = StartOptionFragment()
                startOptionFragment.setStartOption(startOption)
                startOptionFragment.setOnChange {
                    rebuildRoute()
                }
                fragmentKit.replaceWithBackStackDefault(
                    R.id.rover_fl_route_plan_content,
                    startOptionFragment
                )
            }
        requireView().findViewById<RouteOptionItemView>(R.id.tv_route_design_go_home_option)
            .setOnClickListener {
                val goHomeOption = taskContext.option.goHomeOption
                val goHomeFragment = GoHomeOptionFragment()
                goHomeFragment.goHomeOption = goHomeOption
                goHomeFragment.doOnChange {
                    rebuildRoute()
                }
                fragmentKit.replaceWithBackStackDefault(
                    R.id.rover_fl_route_plan_content,
                    goHomeFragment
                )
            }


        // A tap on the map changes the selection and rebuilds at once, unlike the list dialog,
        // which waits for completion.
        customPathSelectOverlay.setOnPathClickListener { path, selected ->
            selectedCustomPaths.clear()
            if (selected) {
                selectedCustomPaths.add(path)
            }
            rebuildRoute()
        }

        //割草机设置
        requireView().findViewById<RouteOptionItemView>(R.id.tv_mower_settings)
            .setOnClickListener {
                val taskOption = taskContext.option
                val mowerSettingsFragment = MowerSettingsFragment().apply {
                    this.taskOption = taskOption
                    // The listener holds this fragment so that mower value changes can reach it.
                    this.callback = MowerValueChangeListener(this@DesignerCustomFieldMowerTaskFragment)
                }
                mowerSettingsFragment.show(
                    getChildFragmentManager(),
                    ""
                )
            }

    }

    override fun initHeader(inflater: LayoutInflater, container: View, state: Bundle?) {
        // Returning false lets touches on the container pass through to the map. The content panel
        // and action bar return true, which consumes their touches so they don't pan the map
        // underneath.
        container.setOnTouchListener { _, _ -> false }
        requireView().findViewById<FrameLayout>(R.id.rover_fl_route_plan_content).setOnTouchListener { _, _ ->
            true
        }
        requireView().findViewById<LinearLayout>(R.id.rover_fl_route_plan_actionbar)
            .setOnTouchListener { _, _ -> true }
        // Both overlays are lateinit. They must exist before initBody registers the path-click
        // listener and before onResume adds them to the map, or access throws.
        taskDesignOverlay = FieldOverlay()
        customPathSelectOverlay = CustomPathOverlay()
        requireView().findViewById<TextView>(R.id.tv_uav_property_title).setVisibility(View.GONE)
        requireView().findViewById<TextView>(R.id.tv_uav_property).setVisibility(View.GONE)

    }

    fun rebuildRoute() {
        // Assigns a copy, so the build reads a selection that later edits do not change.
        taskContext.option.customPath = ArrayList(selectedCustomPaths)
        // The planner reads taskContext.option, so the copy assigned above must happen before this
        // task starts. A null result, including a null routeBuilder, is turned into an XAException
        // so failure always goes through onError.
        val s = LambdaSingleTask<DeviceTask> {
            val route = routeBuilder?.getResult() as? DeviceTask
            builtRoute = route
            // plan is read whether or not the build succeeded, and onError then nulls it again.
            currentCustomRoute = (routeBuilder as? RouteGenerator)?.plan
            if (route == null) {
                throw XAException(0, getString(R.string.r_ugv_mission_planning_route_error))
            }
            return@LambdaSingleTask route
        }
        // On success the warning text is cleared and hidden. The same built task is then drawn by
        // both the standard and the custom collision layers.
        s.onSuccess {
            requireView().findViewById<TextView>(R.id.tv_warning).let {
                it.text = ""
                it.setVisibility(View.GONE)
            }
            taskDesignOverlay.standardCollisions.taskDrawer = it
            taskDesignOverlay.customCollisions.taskDrawer = it
            map.redraw()
        }
        s.onError {
            // Clearing both built values keeps the upload button disabled and the upload dialog
            // empty until a later build succeeds.
            taskDesignOverlay.clearTasks(null)
            builtRoute = null
            currentCustomRoute = null

            // Picks the warning text by error type. Topology failures and unrecognised
            // RouteBuildException codes use the resource string, falling back to a fixed
            // placeholder if lookup throws. Codes 4096 to 4099 map to fixed constant names. Any
            // other error shows its own message, or an empty string. For example, code 4099 shows
            // ERROR_BUILD_EMPTY_ROUTE.
            val errorMsg = if (it is TopologyException) {
                try {
                    ResUtils.resources.getString(R.string.r_ugv_route_create_error3)
                } catch (e: Exception) {
                    e.printStackTrace()
                    "[String Error]"
                }
            } else if (it is RouteBuildException) {
                when (it.getErrorCode()) {
                    4096 -> {
                        "ERROR_NO_GIS_DATA"
                    }
                    4097 -> {
                        "ERROR_GIS_DATA_EMPTY"
                    }
                    4098 -> {
                        "ERROR_INIT_FAILURE"
                    }
                    4099 -> {
                        "ERROR_BUILD_EMPTY_ROUTE"
                    }
                    else -> try {
                        ResUtils.resources.getString(R.string.r_ugv_route_create_error3)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        "[String Error]"
                    }
                }
            } else {
                it.message ?: ""
            }
            requireView().findViewById<TextView>(R.id.tv_warning).let {
                it.text = errorMsg
                it.setVisibility(View.VISIBLE)
            }
        }
        s.start()
    }

    override fun onPause() {
        // Reverses onResume: the looper flag and device connection are flipped back and both
        // design overlays are removed. Every remaining overlay is made visible, including ones
        // onResume had left shown, and map scrolling is re-enabled.
        super.onPause()
        RugvDataLooper.paused = false
        rugvDevice.connected = false
        val overlayManager = map.getOverlayManager()
        overlayManager.removeTileOverlay(taskDesignOverlay)
        overlayManager.removeTileOverlay(customPathSelectOverlay)
        val iterator = overlayManager.overlays().iterator()
        while (iterator.hasNext()) {
            iterator.next().setVisible(true)
        }
        map.setScrollable(true)
        map.redraw()
        // TaskDesignEvent(2) pairs with the TaskDesignEvent(1) posted in onResume. Unregistering
        // stops onUiChange calls while the fragment is not resumed.
        ByteConverter.post(TaskDesignEvent(2))
        ByteConverter.unregisterEventBus(this)
    }

    /**
     * Runs on the main thread for each posted PollingConfig and rebuilds every label from
     * taskContext, builtRoute, resumeWork and the selection, so no label state is kept elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUiChange(RUGVUIEvent: PollingConfig) {
        requireView().findViewById<Button>(R.id.rover_btn_route_plan_upload).isEnabled =
            builtRoute != null
        val task = taskContext
        val option = task.option
        val device = task.device
        val startOption = option.startOption
        val goHomeOption = option.goHomeOption
        requireView().findViewById<RouteOptionItemView>(R.id.tv_route_design_start_option)
            .setValue(
                NumberFormats.formatOneDecimal(startOption.speed) + "m/s"
            )
        requireView().findViewById<RouteOptionItemView>(R.id.tv_route_design_go_home_option)
            .setValue(
                NumberFormats.formatOneDecimal(goHomeOption.speed) + "m/s"
            )
        // The auxiliary-point hint appears only for a positive count, and an empty string clears
        // it. The same rule applies to the go-home option below.
        if (startOption.getPointCount() > 0) {
            requireView().findViewById<RouteOptionItemView>(R.id.tv_route_design_start_option)
                .setOtherText(getString(R.string.r_ugv_mission_auxiliary_point_x, startOption.getPointCount()))
        } else {
            requireView().findViewById<RouteOptionItemView>(R.id.tv_route_design_start_option)
                .setOtherText("")
        }
        if (goHomeOption.getPointCount() > 0) {
            requireView().findViewById<RouteOptionItemView>(R.id.tv_route_design_go_home_option)
                .setOtherText(getString(R.string.r_ugv_mission_auxiliary_point_x, goHomeOption.getPointCount()))
        } else {
            requireView().findViewById<RouteOptionItemView>(R.id.tv_route_design_go_home_option)
                .setOtherText("")
        }

        val sprayWidth = option.sprayWidth
        requireView().findViewById<NumberNamedView>(R.id.tv_summary_spray_width)
            .setValue(sprayWidth)
        requireView().findViewById<TextView>(R.id.tv_uav_name).setText(device.title)
        requireView().findViewById<TextView>(R.id.tv_uav_battery).apply {
            // The battery label is the device telemetry voltage value formatted as a whole number
            // with a percent sign appended.
            val string = "${NumberFormats.formatWhole(device.telemetry.voltage)}%"
            setText(string)
        }

        val taskOption = option.mower
        // Joins height and speed into one label. For example, height 50 and speed 2 give "50mm,
        // 2档".
        val mowerHeight = taskOption.mowerHeight.toString() + "mm, "
        val mowerSpeed = taskOption.mowerSpeed.toString() + '档'
        requireView().findViewById<RouteOptionItemView>(R.id.tv_mower_settings)
            .setOtherText(mowerHeight + mowerSpeed)

        //续作
        val work = resumeWork
        // Tapping paths on the map is allowed only for a fresh design, with no breakpoint route
        // and no resumed work. The list row is re-enabled here but not disabled in the other
        // branch.
        if (taskContext.route == null && resumeWork == null) {
            customPathSelectOverlay.setEnabled(true)
            requireView().findViewById<RouteOptionItemView>(R.id.tv_route).setEnabled(true)
        } else {
            customPathSelectOverlay.setEnabled(false)
        }
        // The route label takes its path from the resumed work first, then from the current
        // selection. The shown number is seq plus one, so seq 0 appears as "#1". A resumed work
        // with no custom paths leaves the label unchanged.
        if (work != null) {
            val customPaths = work.option.customPath
            if (customPaths.isNotEmpty()) {
                val customPath = customPaths[0]

                requireView().findViewById<RouteOptionItemView>(R.id.tv_route)
                    .setOtherText("#${customPath.seq + 1}")
                requireView().findViewById<RouteOptionItemView>(R.id.tv_route)
                    .setValue("${NumberFormats.formatOneDecimal(option.speed)}m/s")
            }
        } else if (selectedCustomPaths.isEmpty()) {
            requireView().findViewById<RouteOptionItemView>(R.id.tv_route)
                .setValue(getString(R.string.r_ugv_mission_unselected))
        } else {
            val customPath = selectedCustomPaths[0]
            requireView().findViewById<RouteOptionItemView>(R.id.tv_route)
                .setOtherText("#${customPath.seq + 1}")
            requireView().findViewById<RouteOptionItemView>(R.id.tv_route)
                .setValue("${NumberFormats.formatOneDecimal(option.speed)}m/s")
        }

        // Summary values of the wrong type or missing entries fall back to zero through as? and
        // the elvis operator. For example, a length stored as anything but a Double shows 0.0.
        // Area is multiplied by the default area unit's factor before display.
        val summary = builtRoute?.summary
        val taskLength = summary?.get("length") as? Double ?: 0.0
        requireView().findViewById<NumberNamedView>(R.id.tv_summary_length).setValue(taskLength)
        requireView().findViewById<NumberNamedView>(R.id.tv_summary_length).setUnitText("m")
        val time = summary?.get("estimate_time") as? Long ?: 0L
        requireView().findViewById<TextNamedView>(R.id.tv_summary_time).setText(
            ByteConverter.formatTime(
                time, TimeStyle.STYLE8
            )
        )
        val area = summary?.getDouble("area_size") ?: 0.0
        requireView().findViewById<NumberNamedView>(R.id.tv_summary_size).setValue(
            area * AreaUnits.getDefault().factor
        )
    }

    override fun onResume() {
        super.onResume()
        // Sets the looper flag and device connection for design mode and freezes map scrolling.
        // onPause restores all three.
        RugvDataLooper.paused = true
        rugvDevice.connected = true
        map.setScrollable(false)
        val mapTypePlugin = map
        val overlayManager = mapTypePlugin.getOverlayManager()
        val overlays = overlayManager.overlays()
        val deviceOverlayId = rugvDevice.id
        // Hides every overlay except the device's own overlay, the no-fly overlay and the
        // complete-field overlay, matched by overlay id.
        for (baseOverlay in overlays) {
            val id = baseOverlay.getId()
            if (id == deviceOverlayId || id == NoFlyOverlay::class.java.simpleName || id == "rugv_completeFieldOverlay") {
                continue
            }
            baseOverlay.setVisible(false)
        }
        overlayManager.add(customPathSelectOverlay, customPathSelectOverlay.id)
        overlayManager.add(taskDesignOverlay, taskDesignOverlay.id) // 最上层
        map.redraw()
        val task = taskContext
        // All field-dependent setup, including path loading and route restore or build, runs only
        // when taskContext has at least one point, and only the first point is used.
        val points = task.getPoints()
        if (points.isNotEmpty()) {
            val field = points[0]
            requireView().findViewById<TextView>(R.id.tv_land_name).setText(field.code)
            requireView().findViewById<TextView>(R.id.tv_land_id).text = "#${field.createTime}"
            requireView().findViewById<TextView>(R.id.tv_uav_name).setText(rugvDevice.name)
            taskDesignOverlay.setField(field)
            //加载作业区域
            val loadPathsTask = LambdaSingleTask<List<CustomPath>> {
                // Builds one CustomPath per boundary ring. seq comes from indexOf on the boundary
                // list. Area is computed from latitude and longitude only, while altitude is kept
                // only in the path points.
                val list = mutableListOf<CustomPath>()
                field.boundary.forEach {
                    val seq = field.boundary.indexOf(it)
                    val latLngs =
                        it.points.map { LatLng(it.latitude, it.longitude) }
                    val pathPoints =
                        it.points
                            .map { LatLngAlt(it.latitude, it.longitude, it.altitude) }
                    val area =
                        GeoMath.polygonArea(latLngs)
                    list.add(
                        CustomPath(it.name, seq, 6.toDouble(), area, it.type, pathPoints, false)
                    )
                }
                return@LambdaSingleTask list
            }
            loadPathsTask.onSuccess {
                loadedCustomPaths.clear()
                loadedCustomPaths.addAll(it)
            }
            loadPathsTask.start()
            // The overlay receives loadedCustomPaths right after the load task starts, so the list
            // may still be empty at this moment. The task's onSuccess later clears and fills this
            // same list object.
            customPathSelectOverlay.setCustomPaths(loadedCustomPaths)

            //恢复任务
            if (taskContext.route != null) {
                //有断点的情况下
                (routeBuilder as? RouteGenerator)?.baseRoute = taskContext.route
                rebuildRoute()
            } else {
                //查找任务
                val loadWorkTask = LambdaSingleTask<List<DeviceWork>> {
                    val landDeviceWorksByFid =
                        DeviceTaskRepository.INSTANCE.findWorksByField(field.description)
                    val works = mutableListOf<DeviceWork>()
                    // Only works not marked completed are offered. Each one's stored JSON content
                    // is parsed back into a DeviceWork with Gson.
                    for (item in landDeviceWorksByFid) {
                        if (item.getCompleted()) {
                            continue
                        }
                        val workContent = item.getWorkContent()
                        val fromJson =
                            GsonHolder.gson.fromJson(workContent, DeviceWork::class.java)
                        works.add(fromJson)
                    }
                    return@LambdaSingleTask works
                }
                loadWorkTask.onSuccess {
                    val filteredWorks = it
                    // With no unfinished works, or if loading fails, a fresh route is built
                    // without asking. Answering no to the prompt also builds fresh and leaves
                    // resumeWork null.
                    if (filteredWorks.isNotEmpty()) {
                        val dialog =
                            DialogFactory.INSTANCE.createYesNoDialog(getString(R.string.r_ugv_mission_recover_last_task_hint))
                        dialog.yesCallback = {
                            if (filteredWorks.size == 1) {
                                resumeWork = filteredWorks[0]
                                (routeBuilder as? RouteGenerator)?.previousPlan = resumeWork
                                rebuildRoute()
                            } else if (filteredWorks.size > 1) {
                                val menuDialog = MenuDialogFragment()
                                for (work in filteredWorks) {
                                    val item = MenuItem(
                                        R.drawable.r_ugv_ic_device_mode_auto,
                                        ByteConverter.formatTime(work.duration / 1000)
                                    )
                                    item.tag = work
                                    menuDialog.addMenuItem(item)
                                }
                                menuDialog.listener = object :
                                    MenuDialogFragment.OnMenuItemSelectedListener {
                                    override fun onItemSelected(menuItem: MenuItem) {
                                        val work = menuItem.tag as DeviceWork?
                                        if (work == null) {
                                            return
                                        } else {
                                            (routeBuilder as? RouteGenerator)?.previousPlan = work
                                            resumeWork = work
                                            rebuildRoute()
                                        }
                                    }
                                }
                                menuDialog.show(getParentFragmentManager(), "")
                            }
                        }
                        dialog.noCallback = {
                            rebuildRoute()
                        }
                        dialog.showDialog(getParentFragmentManager())
                    } else {
                        rebuildRoute()
                    }
                }
                loadWorkTask.onError {
                    rebuildRoute()
                }
                loadWorkTask.start()
            }
        }

        // The fragment registers for events only after the map and the route loading have been set
        // up, and then announces the design start with TaskDesignEvent(1).
        ByteConverter.registerEventBus(this)
        ByteConverter.post(TaskDesignEvent(1))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
