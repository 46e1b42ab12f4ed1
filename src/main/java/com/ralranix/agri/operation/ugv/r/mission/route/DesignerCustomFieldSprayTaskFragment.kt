/*
 * Lets the user build a spray route for one field from the field's stored custom paths, and keeps
 * a status panel up to date while the route is designed. onResume hides most map overlays and
 * shows the field and a path-selection overlay. It then loads the field's paths and either
 * rebuilds a route already in the task context or offers to resume unfinished work found in the
 * repository. Path taps and the option screens reached through ClickListener change
 * selectedCustomPaths and the shared taskContext.option, and then call buildRoute, which draws the
 * result or shows a warning. onUiChange refreshes every label from that state, and onPause
 * reverses what onResume set up.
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
import androidx.core.content.res.ResourcesCompat
import app.resources2.ColorIds
import app.agri.core.ops.ugv.rover.DrawableIds
import app.resources2.LayoutIds
import app.resources2.StringResources
import app.resources2.ViewIds
import app.talvevex.looper.PollingConfig as RUGVUIEvent
import app.talvevex.looper.RugvDataLooper
import app.rtk.profile.ProfileStore
import app.rtk.swing.SwingConfigs
import app.status.CannonState
import app.land.overlay.CustomPathOverlay
import app.map.field.overlay.FieldOverlay
import app.land.progress.DeviceTaskRepository
import app.ugv.task.map.BaseMapFragment
import app.ugv.task.map.SprayClearBreakPointCallback
import app.ugv.task.map.SprayValueChangeListener
import app.ugv.task.model.CustomPath
import app.route.mission.RouteGenerator
import agri.ugv.route.task.DeviceTask
import agri.ugv.route.task.DeviceWork
import agri.ugv.route.task.ResultProvider
import app.ugv.task.map.option.CannonOptionFragment
import app.ugv.task.map.option.StartOptionFragment
import app.mission.route.upload.RouteStarterDialog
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
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.common.utils.TimeStyle
import com.ralranix.agri.operation.core.event.TaskDesignEvent
import com.ralranix.agri.operation.ugv.r.common.widget.NumberNamedView
import com.ralranix.agri.operation.ugv.r.common.widget.RouteOptionItemView
import com.ralranix.agri.operation.ugv.r.common.widget.TextNamedView
import com.ralranix.agri.operation.ugv.r.mission.route.build.option.CannonModeOption
import com.ralranix.agri.operation.ugv.r.mission.route.build.option.CustomRouteRangeOptionDialog
import com.ralranix.agri.operation.ugv.r.mission.route.build.option.GoHomeOptionFragment
import com.ralranix.agri.operation.ugv.r.mission.route.exception.RouteBuildException
import com.ralranix.agri.operation.ugv.r.mission.route.model.TaskHeader
import com.xaircraft.support.geo.LatLng
import com.xaircraft.support.geo.LatLngAlt
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.HashMap
import java.util.Locale

import app.util.ByteConverter
class DesignerCustomFieldSprayTaskFragment: BaseMapFragment() {
    /**
     * Created in initFooter and added to the map in onResume, so initFooter must run before
     * onResume. Both collision drawers receive each successfully built route, and clearTasks
     * empties it after a failed build.
     */
    private lateinit var taskDesignOverlay: FieldOverlay
    /**
     * Created in initHeader because initBody attaches its click listener, so the header must be
     * initialised before the body.
     */
    private lateinit var customPathSelectOverlay: CustomPathOverlay
    /**
     * Route source for buildRoute, which reads its result. When it is a RouteGenerator, its
     * pendingRoute, cachedRoute and currentRoute are also set or read by onResume and buildRoute.
     */
    private var routeBuilder: ResultProvider? = null
    /**
     * Last successful buildRoute result, and null after a failed build. It controls whether the
     * upload button is enabled and supplies the summary values shown in onUiChange.
     */
    private var currentRoute: DeviceTask? = null
    //当前的作业检查点，用于转点续飞
    private var currentRouteAuxiliary: DeviceWork? = null
    /**
     * Unfinished work the user chose to resume in onResume. While it is set, the route-range
     * button returns early and onUiChange labels the route from this work's first custom path.
     */
    private var selectedDeviceWork: DeviceWork? =null
    /**
     * Created on first use by findCachedView and keyed by view id. onCleanup empties it.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Every custom path of the current field. It is replaced only when the load started in
     * onResume succeeds, and it is handed to the route-range dialog.
     */
    private val customPaths = mutableListOf<CustomPath>()
    /**
     * Every handler that changes this list clears it before adding, so it holds at most one path.
     * buildRoute copies it into taskContext.option.customPath.
     */
    private val selectedCustomPaths = mutableListOf<CustomPath>()

    override fun getLayoutId() = LayoutIds.r_ugv_fragment_designer_custom_field_spray_task

    /**
     * Installs a new TaskHeader with mode and id 1 on the shared taskContext, then builds the
     * RouteGenerator over that same context, so the generator sees this header. Finally it loads
     * the stored cannon profile inside a LambdaSingleTask and copies the active configuration onto
     * the task's cannon option.
     */
    override fun initHeader(inflater: LayoutInflater, root: View, savedInstanceState: Bundle?) {
        super.initHeader(inflater, root, savedInstanceState)

        val header = TaskHeader()
        header.mode = 1
        header.id = 1

        taskContext.taskHeader = header

        routeBuilder = RouteGenerator(taskContext)
        customPathSelectOverlay = CustomPathOverlay()

        val cannon = taskContext.option.cannon
        LambdaSingleTask {
            // Looks up the stored profile under the three keys given. When no profile is found,
            // the JSON string is left empty.
            val profile = ProfileStore.getInstance().getProfile("cannon", "cannon", "cannon_profile")
            var config: SwingConfigs? = null
            try {
                // If parsing throws, the stack trace is printed and config stays null. A null
                // config, from a failed or empty parse, falls back to a default SwingConfigs, so
                // onSuccess never receives null.
                val json = profile?.value ?: ""
                config = GsonHolder.gson.fromJson(json, SwingConfigs::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            config ?: SwingConfigs()
        }.onSuccess {
            // The label names the active configuration. The cannon option is changed only when the
            // label is set and present in the configs map; otherwise it keeps its current values
            // and configName.
            val current = it.label
            if (current != null) {
                it.configs[current]?.let { param ->
                    cannon.pitchSynchronousControl = param.pitchSynchronousControl
                    cannon.yawSynchronousControl = param.yawSynchronousControl
                    cannon.pitchSwing = param.pitchSwing
                    cannon.yawSwing = param.yawSwing
                    cannon.pitchSpeed = param.pitchSpeed
                    cannon.yawSpeed = param.yawSpeed
                    cannon.leftStartPitchAngle = param.leftStartPitchAngle
                    cannon.rightStartPitchAngle = param.rightStartPitchAngle
                    cannon.leftStartYawAngle = param.leftStartYawAngle
                    cannon.rightStartYawAngle = param.rightStartYawAngle

                    cannon.leftEndPitchAngle = param.leftEndPitchAngle
                    cannon.rightEndPitchAngle = param.rightEndPitchAngle
                    cannon.leftEndYawAngle = param.leftEndYawAngle
                    cannon.rightEndYawAngle = param.rightEndYawAngle

                    // onUiChange shows configName on the fog cannon mode row, and shows the
                    // customize text whenever it is null.
                    cannon.configName = current
                }
            }
        }.start()
    }

    /**
     * Gives each option row its own ClickListener with an action code, and all dispatch then
     * happens in ClickListener.onClick. The lookups go through findCachedView, which needs
     * this.view to exist, and the !! throws if an id is missing from the layout.
     */
    override fun initBody(inflater: LayoutInflater, root: View, savedInstanceState: Bundle?) {
        findCachedView<ImageButton>(ViewIds.rover_route_plan_back)!!.setOnClickListener(
            ClickListener(
                ClickListener.ACTION_BACK,
                this
            )
        )
        findCachedView<Button>(ViewIds.rover_btn_route_plan_upload)!!.setOnClickListener(
            ClickListener(
                ClickListener.ACTION_UPLOAD,
                this
            )
        )

        findCachedView<RouteOptionItemView>(ViewIds.tv_route)!!.setOnClickListener(
            ClickListener(
                ClickListener.ACTION_ROUTE,
                this
            )
        )

        findCachedView<RouteOptionItemView>(ViewIds.tv_dosage)!!.setOnClickListener(
            ClickListener(
                ClickListener.ACTION_SPRAY_DOSE,
                this
            )
        )
        findCachedView<RouteOptionItemView>(ViewIds.tv_fogcannon_mode)!!.setOnClickListener(
            ClickListener(
                ClickListener.ACTION_CANNON_MODE,
                this
            )
        )
        findCachedView<RouteOptionItemView>(ViewIds.tv_route_design_start_option)!!.setOnClickListener(
            ClickListener(
                ClickListener.ACTION_POWER_ON,
                this
            )
        )
        findCachedView<RouteOptionItemView>(ViewIds.tv_route_design_go_home_option)!!.setOnClickListener(
            ClickListener(
                ClickListener.ACTION_POWER_OFF,
                this
            )
        )

        // Selecting a path makes it the only selection, and deselecting clears the selection. The
        // route is rebuilt in both cases, so deselecting builds with an empty path list.
        customPathSelectOverlay.setOnPathClickListener { customPath, selected ->
            selectedCustomPaths.clear()
            if (selected) {
                selectedCustomPaths.add(customPath)
            }
            buildRoute()
        }
    }

    /**
     * Creates taskDesignOverlay, which onResume later adds to the map.
     */
    override fun initFooter(inflater: LayoutInflater, root: View, savedInstanceState: Bundle?) {
        // The root returns false from onTouch, so it does not consume touches, while the content
        // frame and action bar return true and stop every touch at those panels.
        root.setOnTouchListener(TouchBlocker.PASS_THROUGH)
        findCachedView<FrameLayout>(ViewIds.rover_fl_route_plan_content)!!
            .setOnTouchListener(TouchBlocker.CONSUME_TOUCH)

        findCachedView<LinearLayout>(ViewIds.rover_fl_route_plan_actionbar)!!
            .setOnTouchListener(TouchBlocker.CONSUME_TOUCH_ACTIONBAR)

        taskDesignOverlay = FieldOverlay()

        val dosageView = findCachedView<RouteOptionItemView>(ViewIds.tv_dosage)!!
        // Fills the dosage row's name from a format string with the default area unit's name.
        // Every onUiChange call then sets this name to the fixed text "ML/MIN".
        val areaUnit = getString(StringResources.r_ugv_spray_usage_unit)
        dosageView.setName(
            String.format(
                areaUnit,
                AreaUnits.getDefault().unitName
            )
        )
    }

    // Looks views up by id once and keeps them until onCleanup
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A stored null, from an id that was not found earlier, counts as a miss and is looked up
        // again.
        var view = viewCache!![id]
        if (view == null) {
            // Returns null without caching anything when the fragment has no view, for example
            // after onDestroyView.
            val root = this.view ?: return null
            view = root.findViewById(id)
            viewCache!![id] = view
        }
        // Unchecked cast: because of type erasure, asking for the wrong T fails with
        // ClassCastException where the caller uses the result, not here.
        return view as T?
    }

    /**
     * Touch listener with three shared instances that differ only in mode. Returning false lets
     * the touch go on to other handlers, and returning true consumes it.
     */
    private class TouchBlocker private constructor(private val mode: Int) :
        View.OnTouchListener {

        companion object {
            val PASS_THROUGH = TouchBlocker(0)

            val CONSUME_TOUCH = TouchBlocker(1)

            val CONSUME_TOUCH_ACTIONBAR = TouchBlocker(2)
        }

        /**
         * PASS_THROUGH gives false, and both CONSUME instances give true for every event type.
         */
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (mode) {
                0 -> return false
                1 -> return true
                2 -> return true
            }

            throw NullPointerException()
        }
    }

    /**
     * One listener class serves every option row and switches on mode. As a nested class it can
     * read the fragment's private fields, such as currentRoute and selectedCustomPaths, after each
     * branch smart-casts target.
     */
    private class ClickListener : View.OnClickListener {
        companion object {
            const val ACTION_BACK = 0

            const val ACTION_UPLOAD = 1

            const val ACTION_ROUTE = 2

            const val ACTION_SPRAY_DOSE = 3

            const val ACTION_CANNON_MODE = 4

            const val ACTION_POWER_ON = 5

            const val ACTION_POWER_OFF = 6
        }

        private val mode: Int

        private val target: Any

        /**
         * target is stored as Any, so each branch casts it back to the fragment before using it.
         */
        constructor(mode: Int, target: DesignerCustomFieldSprayTaskFragment) {
            this.mode = mode
            this.target = target
        }

        override fun onClick(v: View) {
            when (mode) {
                // Does nothing when the fragment is no longer attached; otherwise it removes the
                // fragment through fragmentKit.
                ACTION_BACK -> {
                    target as DesignerCustomFieldSprayTaskFragment
                    if (!target.isAdded) {
                        return
                    }

                    target.fragmentKit.remove(target)
                }

                ACTION_UPLOAD -> {
                    target as DesignerCustomFieldSprayTaskFragment
                    // The dialog receives the shared task context, the last built route and its
                    // checkpoint. currentRoute may be null here if a build failed after the button
                    // was last enabled.
                    val dialog = RouteStarterDialog()
                    dialog.routeState = target.taskContext
                    dialog.routeInfo = target.currentRoute
                    dialog.gnssConfig = target.currentRouteAuxiliary
                    // resumeTask is true whenever the context already carried a route, the same
                    // case in which onResume sets pendingRoute.
                    dialog.resumeTask = target.taskContext.route != null
                    dialog.setUploadCallback(SprayClearBreakPointCallback(target))
                    dialog.show(target.parentFragmentManager, "RouteStarterConfirmDialog")
                }

                ACTION_ROUTE -> {
                    target as DesignerCustomFieldSprayTaskFragment

                    // While resuming a selected unfinished work, the path range stays fixed to
                    // that work.
                    if (target.selectedDeviceWork != null) {
                        return
                    }

                    val option = target.taskContext.option

                    // The dialog starts from all paths, the current option and the current
                    // selection. Item changes edit selectedCustomPaths directly, but the route is
                    // rebuilt only when the dialog completes.
                    val dialog = CustomRouteRangeOptionDialog()
                    dialog.updateRoutePaths(target.customPaths)
                    dialog.updateTaskOption(option)
                    dialog.updateRangePaths(target.selectedCustomPaths)
                    dialog.doOnComplete {
                        target.buildRoute()
                    }
                    // Like the overlay handler, this keeps at most one selected path.
                    dialog.doOnItemChange { customPath, selected ->
                        target.selectedCustomPaths.clear()
                        if (selected) {
                            target.selectedCustomPaths.add(customPath)
                        }
                    }
                    // Shown in the content frame and added to the back stack, so back returns to
                    // the summary panel.
                    target.fragmentKit.replaceWithBackStackDefault(
                        ViewIds.rover_fl_route_plan_content,
                        dialog
                    )
                }

                ACTION_SPRAY_DOSE -> {
                    target as DesignerCustomFieldSprayTaskFragment

                    // The dose fragment edits the same option object used by buildRoute and
                    // onUiChange, and it reports value changes through SprayValueChangeListener
                    // built on this fragment.
                    val taskContext = target.taskContext
                    val dosageOptionFragment = CannonOptionFragment()
                    dosageOptionFragment.taskOption = taskContext.option
                    target.rugvDevice
                    dosageOptionFragment.valueCallback = SprayValueChangeListener(target)
                    dosageOptionFragment.show(target.childFragmentManager, "")
                }

                ACTION_CANNON_MODE -> {
                    target as DesignerCustomFieldSprayTaskFragment

                    // Edits the same cannon option that initHeader filled from the profile, so
                    // onUiChange shows the result on the next event.
                    val dialog = CannonModeOption()
                    dialog.cannonOption = target.taskContext.option.cannon
                    dialog.rugv = target.rugvDevice
                    dialog.show(target.parentFragmentManager, "")
                }

                ACTION_POWER_ON -> {
                    target as DesignerCustomFieldSprayTaskFragment
                    val option = target.taskContext.option
                    val startOption = option.startOption
                    // Start-option edits change option.startOption in place, and every change
                    // triggers a rebuild.
                    val dialog = StartOptionFragment()
                    dialog.setStartOption(startOption)
                    dialog.setOnChange {
                        target.buildRoute()
                    }
                    target.fragmentKit.replaceWithBackStackDefault(
                        ViewIds.rover_fl_route_plan_content,
                        dialog
                    )

                }

                ACTION_POWER_OFF -> {
                    target as DesignerCustomFieldSprayTaskFragment

                    val option = target.taskContext.option
                    // Go-home edits work like the start option and also rebuild on each change.
                    val goHomeOptionFragment = GoHomeOptionFragment()
                    goHomeOptionFragment.goHomeOption =
                        option.goHomeOption

                    goHomeOptionFragment.doOnChange {
                        target.buildRoute()
                    }
                    target.fragmentKit.replaceWithBackStackDefault(
                        ViewIds.rover_fl_route_plan_content,
                        goHomeOptionFragment
                    )
                }

                else -> throw NullPointerException()
            }
        }
    }

    /**
     * Rebuilds the route from the current selection and options. On success it clears the warning,
     * hands the route to both collision drawers and redraws the map. On failure it clears the
     * drawn tasks and both route fields, then shows a warning chosen from the exception type.
     */
    fun buildRoute() {
        // Copies the selection into a new list, so later edits to selectedCustomPaths do not reach
        // the option until the next build.
        taskContext.option.customPath = ArrayList(selectedCustomPaths)

        LambdaSingleTask<DeviceTask> {
            // A null or non-DeviceTask result is stored as null and then raised as an XAException,
            // so all failures reach onError.
            val route = routeBuilder?.result as? DeviceTask
            currentRoute = route
            // Read before the null check, so a failed build briefly stores the generator's
            // checkpoint until onError resets it to null.
            currentRouteAuxiliary = (routeBuilder as? RouteGenerator)?.currentRoute
            if (route == null) {
                throw XAException(0, getString(StringResources.r_ugv_mission_planning_route_error))
            }
            route
        }.onSuccess {
            // A successful build hides any warning left by an earlier failure.
            findCachedView<TextView>(ViewIds.tv_warning)!!.text = ""
            findCachedView<TextView>(ViewIds.tv_warning)!!.visibility = View.GONE
            taskDesignOverlay.standardCollisions.taskDrawer = it
            taskDesignOverlay.customCollisions.taskDrawer = it

            map.redraw()
        }.onError {
            // Clearing both fields disables upload on the next onUiChange.
            taskDesignOverlay.clearTasks(null)
            currentRoute = null
            currentRouteAuxiliary = null
            // TopologyException and RouteBuildException codes outside 4096 to 4099 show the
            // generic route-create error. Those four codes show their literal names, so code 4099
            // shows ERROR_BUILD_EMPTY_ROUTE. Any other exception shows its message, or an empty
            // string when the message is null.
            val message = when (it) {
                is TopologyException -> {
                    ResUtils.getString(StringResources.r_ugv_route_create_error3)
                }

                is RouteBuildException -> {
                    when (it.errorCode) {
                        4096 -> "ERROR_NO_GIS_DATA"
                        4097 -> "ERROR_GIS_DATA_EMPTY"
                        4098 -> "ERROR_INIT_FAILURE"
                        4099 -> "ERROR_BUILD_EMPTY_ROUTE"
                        else -> ResUtils.getString(StringResources.r_ugv_route_create_error3)
                    }
                }

                else -> it.message ?: ""
            }
            findCachedView<TextView>(ViewIds.tv_warning)!!.text = message
            findCachedView<TextView>(ViewIds.tv_warning)!!.visibility = View.VISIBLE
        }.start()
    }

    /**
     * Reverses onResume. It sets the looper flag and device connection to false, removes both
     * designer overlays, makes every remaining overlay visible (including overlays onResume never
     * hid), restores map scrolling, and stops onUiChange by unregistering.
     */
    override fun onPause() {
        super.onPause()

        RugvDataLooper.paused = false
        rugvDevice.connected = false

        // The two designer overlays are removed before the rest are made visible, so they are not
        // included in the loop.
        map.overlayManager.let {
            //remove designer overlay
            it.remove(taskDesignOverlay)
            it.remove(customPathSelectOverlay)
            //recovery normal overlays visible
            val all = it.overlays()
            for (o in all) {
                o.setVisible(true)
            }

            //重新开启设备图层刷新开关
            map.setScrollable(true)
            map.redraw()
        }

        // Posts TaskDesignEvent(2), the counterpart of the TaskDesignEvent(1) posted in onResume.
        ByteConverter.post(TaskDesignEvent(2))
        ByteConverter.unregisterEventBus(this)
    }

    /**
     * Runs on the main thread for each RUGVUIEvent received between onResume and onPause. The
     * event itself is not read; every label is recomputed from taskContext, currentRoute and the
     * selection state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUiChange(event: RUGVUIEvent) {
        // Upload stays enabled only while the last build succeeded.
        findCachedView<Button>(ViewIds.rover_btn_route_plan_upload)!!.isEnabled = currentRoute != null
        val route = currentRoute
        val context = taskContext
        val option = context.option
        val device = context.device
        val startOption = option.startOption
        val goHomeOption = option.goHomeOption
        findCachedView<RouteOptionItemView>(ViewIds.tv_route_design_start_option)!!
            .setValue(NumberFormats.formatOneDecimal(startOption.speed) + "m/s")
        findCachedView<RouteOptionItemView>(ViewIds.tv_route_design_go_home_option)!!
            .setValue(NumberFormats.formatOneDecimal(goHomeOption.speed) + "m/s")
        // The auxiliary point count is shown only when positive; otherwise the text is cleared so
        // an old count does not remain.
        if (startOption.pointCount > 0) {
            findCachedView<RouteOptionItemView>(ViewIds.tv_route_design_start_option)!!
                .setOtherText(getString(StringResources.r_ugv_mission_auxiliary_point_x, startOption.pointCount))
        } else {
            findCachedView<RouteOptionItemView>(ViewIds.tv_route_design_start_option)!!.setOtherText("")
        }
        if (goHomeOption.pointCount > 0) {
            findCachedView<RouteOptionItemView>(ViewIds.tv_route_design_go_home_option)!!
                .setOtherText(getString(StringResources.r_ugv_mission_auxiliary_point_x, goHomeOption.pointCount))
        } else {
            findCachedView<RouteOptionItemView>(ViewIds.tv_route_design_go_home_option)!!.setOtherText("")
        }
        findCachedView<NumberNamedView>(ViewIds.tv_summary_spray_width)!!.setValue(option.sprayWidth)
        findCachedView<TextView>(ViewIds.tv_uav_name)!!.text = device.title
        findCachedView<TextView>(ViewIds.tv_uav_battery)!!.text =
            "${NumberFormats.formatWhole(device.telemetry.voltage)}%"

        // Remaining liquid comes from the device's cannon status tag, and 0.0 is used when the tag
        // or its residual is missing.
        val cannonState = device.findTag("r_ugv_status_cannon") as? CannonState
        val liquidAmount = cannonState?.containerResidual?.toDouble() ?: 0.0
        // Amounts above 1000 are shown in L after dividing by 1000, so 2500 shows as 2.5 with L.
        // Exactly 1000 or less stays in ML.
        if (liquidAmount > 1000) {
            findCachedView<TextView>(ViewIds.tv_uav_property)!!.text =
                NumberFormats.formatOneDecimal(liquidAmount / 1000) + "L"
        } else {
            findCachedView<TextView>(ViewIds.tv_uav_property)!!.text =
                "${NumberFormats.formatOneDecimal(liquidAmount)}ML"
        }
        // The remaining-liquid text turns red when the amount is 0 or below.
        findCachedView<TextView>(ViewIds.tv_uav_property)!!.setTextColor(
            ResourcesCompat.getColor(
                ResUtils.resources,
                if (liquidAmount > 0.0) ColorIds.r_ugv_text_enabled else ColorIds.r_ugv_red,
                null
            )
        )

        findCachedView<RouteOptionItemView>(ViewIds.tv_dosage)!!
            .setValue(NumberFormats.formatWhole(option.cannon.dosage).toString())
        findCachedView<RouteOptionItemView>(ViewIds.tv_dosage)!!.setName("ML/MIN")
        // English puts the level word before each number, and other locales put it after. Negative
        // atomization levels or fan percentages are shown as 0.
        if (Locale.getDefault().language == "en") {
            val level = StringResources.r_ugv_device_level
            val text = getString(StringResources.r_ugv_device_spray) + getString(level) +
                    Math.max(option.cannon.leftAtomLevel, 0) + "," +
                    getString(StringResources.r_ugv_device_wind) + getString(level) +
                    Math.max(option.cannon.leftFanPercent, 0)
            findCachedView<RouteOptionItemView>(ViewIds.tv_dosage)!!.setOtherText(text)
        } else {
            val level = StringResources.r_ugv_device_level
            val text = getString(StringResources.r_ugv_device_spray) +
                    Math.max(option.cannon.leftAtomLevel, 0) + getString(level) + "," +
                    getString(StringResources.r_ugv_device_wind) +
                    Math.max(option.cannon.leftFanPercent, 0) + getString(level)
            findCachedView<RouteOptionItemView>(ViewIds.tv_dosage)!!.setOtherText(text)
        }

        // The path overlay and route row are switched on here only when there is neither a context
        // route nor a resumed work.
        val selectedWork = selectedDeviceWork
        if (taskContext.route == null && selectedDeviceWork == null) {
            customPathSelectOverlay.isEnabled = true
            findCachedView<RouteOptionItemView>(ViewIds.tv_route)!!.isEnabled = true
        }
        // The route row label comes from the resumed work's first path, or from the unselected
        // text when nothing is selected, or from the first selected path. seq is shown 1-based, so
        // seq 2 appears as "#3".
        if (selectedWork != null) {
            val paths = selectedWork.option.customPath
            if (paths.isNotEmpty()) {
                val path = paths[0]
                findCachedView<RouteOptionItemView>(ViewIds.tv_route)!!.setOtherText("#${path.seq + 1}")
                findCachedView<RouteOptionItemView>(ViewIds.tv_route)!!
                    .setValue(NumberFormats.formatOneDecimal(option.speed) + "m/s")
            }
        } else if (selectedCustomPaths.isEmpty()) {
            findCachedView<RouteOptionItemView>(ViewIds.tv_route)!!
                .setValue(getString(StringResources.r_ugv_mission_unselected))
        } else {
            val path = selectedCustomPaths[0]
            findCachedView<RouteOptionItemView>(ViewIds.tv_route)!!.setOtherText("#${path.seq + 1}")
            findCachedView<RouteOptionItemView>(ViewIds.tv_route)!!
                .setValue(NumberFormats.formatOneDecimal(option.speed) + "m/s")
        }

        // If a summary value is missing or not a Double, the length shown is 0, and the same cast
        // rule applies to estimate_time as a Long.
        val length = route?.summary?.get("length") as? Double ?: 0.0
        findCachedView<NumberNamedView>(ViewIds.tv_summary_length)!!.setValue(length)
        findCachedView<NumberNamedView>(ViewIds.tv_summary_length)!!.setUnitText("m")

        val estimateTime = route?.summary?.get("estimate_time") as? Long ?: 0L
        findCachedView<TextNamedView>(ViewIds.tv_summary_time)!!.setText(ByteConverter.formatTime(estimateTime, TimeStyle.STYLE8))

        // The area, stored in base units, is multiplied by the default area unit's ratio before it
        // is shown.
        val areaSize = route?.summary?.getDouble("area_size") ?: 0.0
        findCachedView<NumberNamedView>(ViewIds.tv_summary_size)!!.setValue(areaSize * AreaUnits.getDefault().ratio)

        val estimateDosage = route?.summary?.getDouble("estimate_dosage") ?: 0.0
        // Estimates above 1000 ML switch to litres, so 1500 shows as 1.5 L while 1000 stays 1000
        // ML.
        val dosageValue = if (estimateDosage > 1000) estimateDosage / 1000 else estimateDosage
        val dosageUnit = if (estimateDosage > 1000) "L" else "ML"
        // The estimated dosage is red unless the remaining liquid is strictly greater than the
        // estimate. With no route and no cannon tag, both are 0.0 and it shows red.
        val dosageColor = ResourcesCompat.getColor(
            ResUtils.resources,
            if (liquidAmount > estimateDosage) ColorIds.r_ugv_text_enabled else ColorIds.r_ugv_red,
            null
        )
        findCachedView<NumberNamedView>(ViewIds.tv_summary_dosage)!!.setValue(dosageValue)
        findCachedView<NumberNamedView>(ViewIds.tv_summary_dosage)!!.setUnitText(dosageUnit)
        findCachedView<NumberNamedView>(ViewIds.tv_summary_dosage)!!.setValueTextColor(dosageColor)

        // Shows the applied cannon configuration's name, or the customize text when none is set.
        findCachedView<RouteOptionItemView>(ViewIds.tv_fogcannon_mode)!!
            .setValue(option.cannon.configName ?: getString(StringResources.r_ugv_mission_customize))
    }

    /**
     * Sets the looper flag and device connection to true and locks map scrolling. It then hides
     * every overlay except the device's, the no-fly overlay and "rugv_completeFieldOverlay", and
     * adds the two designer overlays. For the first field it then loads paths and starts or
     * resumes a route.
     */
    override fun onResume() {
        super.onResume()
        RugvDataLooper.paused = true
        rugvDevice.connected = true
        map.setScrollable(false)

        map.overlayManager.let {
            //hide other overlays
            for (overlay in it.overlays()) {
                // Overlays whose id matches one of these three are skipped and keep their current
                // visibility.
                if(overlay.id == rugvDevice.id || overlay.id == NoFlyOverlay::class.java.simpleName || overlay.id == "rugv_completeFieldOverlay") continue
                overlay.setVisible(false)
            }

            //show designer route overlay
            it.add(customPathSelectOverlay)
            it.add(taskDesignOverlay)

            map.redraw()
        }

        // Only the first field is used. With no fields, no route is built, but event registration
        // still happens below.
        val fields = taskContext.points
        if (fields.isNotEmpty()) {
            val field = fields[0]
            findCachedView<TextView>(ViewIds.tv_land_name)!!.text = field.code
            findCachedView<TextView>(ViewIds.tv_land_id)!!.text = "#${field.createTime}"
            findCachedView<TextView>(ViewIds.tv_uav_name)!!.text = rugvDevice.name
            taskDesignOverlay.setField(field)
            //查询地块关联的自定义航线
            LambdaSingleTask<ArrayList<CustomPath>> {
                // Each boundary entry becomes a CustomPath with its name, position, the fixed 6.0,
                // its lat/lng path length from GeoMath and its type. Altitude is left out of the
                // length but kept in the stored points.
                ArrayList<CustomPath>().also { list ->
                    field.boundary.forEach {
                        // customId is the route's position in field.boundary. onUiChange shows
                        // it 1-based, so position 0 appears as "#1".
                        val customId = field.boundary.indexOf(it)
                        val bound = GeoMath.pathLength(it.points.map { pt ->
                            LatLng(pt.latitude, pt.longitude)
                        })
                        list.add(CustomPath(it.name, customId, 6.0, bound, it.type, it.points.map { pt->
                            LatLngAlt(pt.latitude, pt.longitude, pt.altitude)
                        }, false))
                    }
                }
            }.onSuccess {
                // The list is replaced only on success, so a failed load keeps the previous paths.
                customPaths.clear()
                customPaths.addAll(it)
            }.start()
            customPathSelectOverlay.setCustomPaths(customPaths)

            // A route already in the context is handed to the generator as pendingRoute and
            // rebuilt immediately, skipping the unfinished-work check.
            if (taskContext.route != null) {
                (routeBuilder as? RouteGenerator)?.pendingRoute =
                    taskContext.route
                //判断如果切换地块，防止第一次进入任务没有自动执行buildRoute
                buildRoute()
            } else {
                //检查最后的作业数据
                LambdaSingleTask<ArrayList<DeviceWork>> {
                    // Collects each work for this field, looked up by field.description, that is
                    // not completed, parsing each from its stored JSON. Any exception, including a
                    // parse failure, goes to onError, which simply builds a fresh route.
                    val list = ArrayList<DeviceWork>()
                    DeviceTaskRepository.INSTANCE.findWorksByField(field.description).forEach {
                        if (!it.getCompleted()) {
                            val json = it.getWorkContent()
                            val task = GsonHolder.gson.fromJson(json, DeviceWork::class.java)
                            list.add(task)
                        }
                    }
                    list
                }.onSuccess { deviceWorks ->
                    if (deviceWorks.isNotEmpty()) {
                        //如果存在中断的作业，弹出提示框
                        DialogFactory.INSTANCE.createYesNoDialog(
                            getString(StringResources.r_ugv_mission_recover_last_task_hint)
                        ).let { dialog ->
                            dialog.yesCallback = {
                                if (deviceWorks.size == 1) {
                                    // With exactly one unfinished work, it is resumed directly. It
                                    // becomes both the generator's cachedRoute and
                                    // selectedDeviceWork, which locks the route-range button.
                                    val deviceWork = deviceWorks[0]
                                    selectedDeviceWork = deviceWork
                                    //续飞点已经找到了，就应该直接编辑这个任务了
                                    (routeBuilder as? RouteGenerator)?.cachedRoute = deviceWork
                                    buildRoute()
                                } else if (deviceWorks.size > 1) {
                                    // With several works, each menu item is titled by its duration
                                    // and carries the work as its tag. A route is built only when
                                    // an item is picked.
                                    val menuDialogFragment = MenuDialogFragment()
                                    deviceWorks.forEach { task ->
                                        val title =
                                            ByteConverter.formatTime(task.duration / 1000)
                                        val menuItem = MenuItem(
                                            DrawableIds.r_ugv_ic_device_mode_auto, title
                                        )
                                        menuItem.tag = task
                                        menuDialogFragment.addMenuItem(menuItem)
                                    }
                                    menuDialogFragment.listener =
                                        object :
                                            MenuDialogFragment.OnMenuItemSelectedListener {
                                            override fun onItemSelected(menuItem: MenuItem) {
                                                // A null tag is ignored and nothing is built.
                                                val deviceWork =
                                                    menuItem.tag as DeviceWork?
                                                deviceWork?.let {
                                                    //续飞点已经找到了，就应该直接编辑这个任务了
                                                    (routeBuilder as? RouteGenerator)?.cachedRoute =
                                                        deviceWork
                                                    selectedDeviceWork = deviceWork
                                                    buildRoute()
                                                }
                                            }
                                        }
                                    menuDialogFragment.show(
                                        parentFragmentManager,
                                        ""
                                    )

                                }
                            }
                            // Declining builds a new route from the current selection, leaving
                            // cachedRoute and selectedDeviceWork unchanged.
                            dialog.noCallback = {
                                buildRoute()
                            }
                            dialog.showDialog(parentFragmentManager)
                        }
                    } else {
                        //没有需要恢复的任务，直接创建
                        buildRoute()
                    }

                }.onError {
                    // If loading the saved works fails, it falls back to building a new route.
                    buildRoute()
                }.start()
            }
        }
        // Registered only after the views and overlays are set up, so onUiChange always finds
        // them.
        ByteConverter.registerEventBus(this)

        ByteConverter.post(TaskDesignEvent(1))
    }

    private class ClearLocalBreakPointAction(private val resumeTask: DeviceTask) :
        (SingleTask<*>) -> Unit {
        override fun invoke(task: SingleTask<*>) {
            try {
                val localTask = DeviceTaskRepository.INSTANCE.findTaskByGuid(resumeTask.guid)
                    ?: return
                localTask.recovery = false
                DeviceTaskRepository.INSTANCE.saveTask(localTask)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Empties the view cache, so views from a destroyed layout are not reused and the next lookups
     * search the new view.
     */
    override fun onCleanup() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the base class has destroyed the view, so cached references are dropped
        // together with it.
        onCleanup()
    }

}
