/*
 * Screen for designing a spreading route for a ground vehicle over a field's custom paths.
 * onResume takes over the map, turns the field's boundaries into selectable CustomPath items, then
 * rebuilds a resumed route, offers to recover an unfinished work, or builds a fresh route. Each
 * selection or option change goes through buildRoute, which stores the result in builtRoute and
 * startWork and draws it. An event subscription, registered in onResume and dropped in onPause,
 * refreshes the summary panel from those fields and the device telemetry. Calibration loaded in
 * initFooter supplies the transport speed bounds used by the dosage dialog and the default
 * transport speed.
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
import app.common.ResUtils
import app.geo.measure.GeoMath
import app.land.overlay.CustomPathOverlay
import app.land.progress.DeviceTaskRepository
import app.map.field.overlay.FieldOverlay
import app.materiel.GranuleCalibrationManager
import app.menu.MenuDialogFragment
import app.menu.MenuItem
import app.res2.NoFlyOverlay
import app.resources2.R
import app.talvevex.looper.PollingConfig
import app.talvevex.looper.RugvDataLooper
import app.status.SpreadState
import app.task.LambdaSingleTask
import app.ugv.route.build.RouteGenerator
import app.ugv.task.map.BaseMapFragment
import app.ugv.task.model.CustomPath
import app.ugv.task.model.SpreadOption2
import app.ui.dialog.DialogFactory
import app.unit.AreaUnits
import app.util.GsonHolder
import app.util.formatOneDecimal
import app.util.formatWhole
import agri.ugv.route.task.DeviceTask
import agri.ugv.route.task.DeviceWork
import agri.ugv.route.task.ResultProvider
import com.vividsolutions.jts.geom.TopologyException
import com.ralranix.agri.common.exception.XAException
import com.ralranix.agri.common.utils.TimeFormatter
import com.ralranix.agri.common.utils.TimeStyle
import com.ralranix.agri.operation.core.event.TaskDesignEvent
import com.ralranix.agri.operation.session.protocol.fc.carspread.model.CalibrationItemInfo
import com.ralranix.agri.operation.ugv.r.common.widget.NumberNamedView
import com.ralranix.agri.operation.ugv.r.common.widget.RouteOptionItemView
import com.ralranix.agri.operation.ugv.r.common.widget.TextNamedView
import app.talvevex.RugvDevice
import com.ralranix.agri.operation.ugv.r.device.module.carspread.GranuleManageFragment
import com.ralranix.agri.operation.ugv.r.mission.route.exception.RouteBuildException
import com.ralranix.agri.operation.ugv.r.mission.route.model.TaskHeader
import com.xaircraft.support.geo.LatLng
import com.xaircraft.support.geo.LatLngAlt
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import support.ext.uiEx
import app.util.ByteConverter
class DesignerCustomFieldSpreadTaskFragment : BaseMapFragment() {
    /**
     * Created in initHeader; buildRoute hands it the built task to draw, and onResume/onPause add
     * and remove it on the map.
     */
    lateinit var taskDesignOverlay: FieldOverlay
    /**
     * Also created in initHeader, and initBody sets its click listener, so initHeader must run
     * before initBody.
     */
    lateinit var customPathSelectOverlay: CustomPathOverlay
    /**
     * Calibration scope bounds for transport speed; both stay 0 until a calibration item is loaded
     * or picked.
     */
    var transportScopeMax: Int = 0
    var transportScopeMin: Int = 0

    /**
     * Built in initFooter; buildRoute needs it, and without it every build ends in the error
     * branch.
     */
    var routeBuilder: ResultProvider? = null

    /**
     * A null value means no usable route, which keeps the upload button disabled in onUiChange.
     */
    var builtRoute: DeviceTask? = null
    /**
     * Taken from the RouteGenerator's plan after each successful build and passed to the upload
     * dialog.
     */
    var startWork: DeviceWork? = null
    /**
     * An unfinished work the user chose to recover; while it is set, the range picker stays closed
     * and the route row shows that work's path.
     */
    var selectedWork: DeviceWork? = null

    /**
     * Filled from the field boundaries in onResume; the same list instance is handed to the path
     * overlay and the range dialog.
     */
    val customPaths: MutableList<CustomPath> = ArrayList()
    /**
     * Holds at most one path, because every selection handler clears it before adding.
     */
    val selectedPaths: MutableList<CustomPath> = ArrayList()

    override fun getLayoutId(): Int = R.layout.r_ugv_fragment_designer_custom_field_spread_task

    override fun initFooter(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        super.initFooter(inflater, container, savedInstanceState)

        // The route generator below reads this header from the task context, so it is set first.
        val header = TaskHeader()
        header.mode = 1
        header.id = 1
        taskContext.taskHeader = header
        routeBuilder = RouteGenerator(taskContext)

        val tempUgv = taskContext.device as RugvDevice
        // Calibration is loaded off the main thread, and the view is only touched inside the uiEx
        // blocks.
        LambdaSingleTask {
            GranuleCalibrationManager.loadCalibrationItems(tempUgv)
            GranuleCalibrationManager.loadCurrentIndex(tempUgv)
        }.onError {
            it.printStackTrace()
            this.uiEx {
                kit.showShortToast(getString(R.string.r_ugv_spread_calibration_get_list_exception_hint) + ":${it.message}")
            }
        }.onSuccess {
            val ch: CalibrationItemInfo? = GranuleCalibrationManager.getCurrentItem()
            this.uiEx {
                requireView().findViewById<RouteOptionItemView>(R.id.tv_material_select).setValue(ch?.Name)
            }
            ch?.also {
                transportScopeMax = it.TransportCalibrationScopeMax
                transportScopeMin = it.TransportCalibrationScopeMin
                val option = taskContext.option
                // A stored transport speed of 0 or less is replaced by the calibration minimum and
                // saved; for example, speed 0 with scope min 30 becomes 30. A positive speed is
                // kept even when it lies outside the scope.
                if (option.spread.transportSpeed <= 0) {
                    option.spread.transportSpeed = transportScopeMin
                    SpreadOption2.save(option.spread, requireContext(), null, 2, null)
                }
            }
        }.start()
    }

    override fun initBody(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ImageButton>(R.id.rover_route_plan_back)
                .setOnClickListener(ClickDispatcher(ClickDispatcher.BACK, this))

        requireView().findViewById<Button>(R.id.rover_btn_route_plan_upload)
                .setOnClickListener(ClickDispatcher(ClickDispatcher.UPLOAD, this))

        requireView().findViewById<RouteOptionItemView>(R.id.tv_route)
                .setOnClickListener(ClickDispatcher(ClickDispatcher.RANGE, this))

        requireView().findViewById<RouteOptionItemView>(R.id.tv_dosage)
                .setOnClickListener(ClickDispatcher(ClickDispatcher.SPREAD, this))

        requireView().findViewById<RouteOptionItemView>(R.id.tv_route_design_start_option)
                .setOnClickListener(ClickDispatcher(ClickDispatcher.START_OPTION, this))

        requireView().findViewById<RouteOptionItemView>(R.id.tv_route_design_go_home_option)
                .setOnClickListener(ClickDispatcher(ClickDispatcher.GO_HOME_OPTION, this))

        // A tap on a path on the map keeps only that path when it is checked, or clears the
        // selection when it is unchecked, and rebuilds the route right away.
        customPathSelectOverlay.setOnPathClickListener { p: CustomPath, b: Boolean ->
            selectedPaths.clear()
            if (b) {
                selectedPaths.add(p)
            }
            buildRoute()
        }

        requireView().findViewById<RouteOptionItemView>(R.id.tv_material_select).setOnClickListener {
            val granuleManageFragment = GranuleManageFragment()
            granuleManageFragment.rugv = rugvDevice
            // Choosing another calibration updates the shown name and the scope bounds, but does
            // not change the saved transport speed.
            granuleManageFragment.calibrationListener = {
                requireView().findViewById<RouteOptionItemView>(R.id.tv_material_select).setValue(it.Name)
                transportScopeMax = it.TransportCalibrationScopeMax
                transportScopeMin = it.TransportCalibrationScopeMin
            }
            val fragmentManager = parentFragmentManager
            // A show that throws IllegalStateException is dropped, so the tap then has no effect.
            try {
                granuleManageFragment.show(fragmentManager, "DIALOG")
            } catch (e: IllegalStateException) {
            }
        }
    }

    override fun initHeader(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        // The outer container lets touches fall through to the map below, while the content panel
        // and action bar consume theirs so the map does not pan under them.
        container.setOnTouchListener(TouchPolicy.PASS_THROUGH)
        requireView().findViewById<FrameLayout>(R.id.rover_fl_route_plan_content)
                .setOnTouchListener(TouchPolicy.CONSUME_TOUCH)
        requireView().findViewById<LinearLayout>(R.id.rover_fl_route_plan_actionbar)
                .setOnTouchListener(TouchPolicy.CONSUME_TOUCH_ALT)

        taskDesignOverlay = FieldOverlay()

        customPathSelectOverlay = CustomPathOverlay()

        requireView().findViewById<TextView>(R.id.tv_uav_property_title).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_uav_property).visibility = View.GONE
        requireView().findViewById<NumberNamedView>(R.id.tv_summary_dosage).visibility = View.VISIBLE
    }

    /**
     * Copies the selection into the task option, so the generator sees a snapshot that later list
     * edits do not change.
     */
    fun buildRoute() {
        taskContext.option.customPath = ArrayList(selectedPaths)
        LambdaSingleTask {
            (routeBuilder?.getResult() as? DeviceTask).also {
                builtRoute = it
                startWork = (routeBuilder as? RouteGenerator)?.plan
            } ?: throw XAException(0, getString(R.string.r_ugv_mission_planning_route_error))
        }.onSuccess {
            requireView().findViewById<TextView>(R.id.tv_warning).text = ""
            requireView().findViewById<TextView>(R.id.tv_warning).visibility = View.GONE

            // The same task is drawn by both the standard and the custom collision drawers.
            taskDesignOverlay.standardCollisions.taskDrawer = it
            taskDesignOverlay.customCollisions.taskDrawer = it
            map.redraw()
        }.onError {
            // On failure the drawn route is cleared and both route fields are reset, which
            // disables upload until a later build succeeds.
            taskDesignOverlay.clearTasks(null)

            builtRoute = null
            startWork = null
            // Topology failures and route build errors outside codes 4096 to 4099 show the generic
            // route error string. Those four codes show their constant name text. Any other
            // exception shows its own message, or nothing.
            requireView().findViewById<TextView>(R.id.tv_warning).text = if (it is TopologyException) {
                try {
                    ResUtils.getString(R.string.r_ugv_route_create_error3)
                } catch (e: Exception) {
                    e.printStackTrace()
                    "[String Error]"
                }
            } else {
                if (it is RouteBuildException) {
                    when (it.errorCode) {
                        4096 -> "ERROR_NO_GIS_DATA"
                        4097 -> "ERROR_GIS_DATA_EMPTY"
                        4098 -> "ERROR_INIT_FAILURE"
                        4099 -> "ERROR_BUILD_EMPTY_ROUTE"
                        else -> try {
                            ResUtils.getString(R.string.r_ugv_route_create_error3)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            "[String Error]"
                        }
                    }
                } else {
                    it.message ?: ""
                }
            }
            requireView().findViewById<TextView>(R.id.tv_warning).visibility = View.VISIBLE
        }.start()
    }

    override fun onPause() {
        super.onPause()

        // Reverses onResume: it restores the looper flag and device connection, removes both
        // design overlays, shows all remaining overlays and unlocks map scrolling.
        RugvDataLooper.paused = false
        rugvDevice.connected = false
        val oc = map.overlayManager
        oc.remove(taskDesignOverlay)
        oc.remove(customPathSelectOverlay)
        oc.overlays().forEach {
            it.setVisible(true)
        }
        map.setScrollable(true)
        map.redraw()
        ByteConverter.post(TaskDesignEvent(2))
        // After this the panel stops receiving refresh events, so onUiChange no longer runs while
        // the screen is paused.
        ByteConverter.unregisterEventBus(this)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUiChange(RUGVUIEvent: PollingConfig) {
        requireView().findViewById<Button>(R.id.rover_btn_route_plan_upload).isEnabled = builtRoute != null

        val route = builtRoute
        val option = taskContext.option
        val device = taskContext.device
        val startOption = option.startOption
        val goHomeOption = option.goHomeOption

        requireView().findViewById<RouteOptionItemView>(R.id.tv_route_design_start_option).setValue("${startOption.speed.formatOneDecimal()}m/s")
        requireView().findViewById<RouteOptionItemView>(R.id.tv_route_design_go_home_option).setValue("${goHomeOption.speed.formatOneDecimal()}m/s")
        if (startOption.pointCount > 0) {
            requireView().findViewById<RouteOptionItemView>(R.id.tv_route_design_start_option).setOtherText(getString(R.string.r_ugv_mission_auxiliary_point_x, startOption.pointCount))
        } else {
            requireView().findViewById<RouteOptionItemView>(R.id.tv_route_design_start_option).setOtherText("")
        }
        if (goHomeOption.pointCount > 0) {
            requireView().findViewById<RouteOptionItemView>(R.id.tv_route_design_go_home_option).setOtherText(getString(R.string.r_ugv_mission_auxiliary_point_x, goHomeOption.pointCount))
        } else {
            requireView().findViewById<RouteOptionItemView>(R.id.tv_route_design_go_home_option).setOtherText("")
        }

        val sprayWidth = option.sprayWidth
        requireView().findViewById<NumberNamedView>(R.id.tv_summary_spray_width).setValue(sprayWidth)

        requireView().findViewById<TextView>(R.id.tv_uav_name).also {
            it.text = device.title
        }

        requireView().findViewById<TextView>(R.id.tv_uav_battery).also {
            it.text = "${device.telemetry.voltage.formatWhole()}%"
        }

        val spreadState = device.findTag("r_ugv_status_spread") as? SpreadState
        val spreadPercent = spreadState?.materialPercent?.toDouble() ?: 0.0
        requireView().findViewById<TextView>(R.id.tv_uav_property).also {
            it.text = "${spreadPercent.formatOneDecimal()}%"
        }

        requireView().findViewById<TextView>(R.id.tv_uav_property)
                .setTextColor(ResUtils.getColor(if (spreadPercent > 0.0) R.color.r_ugv_text_enabled else R.color.r_ugv_red))

        // grams per area unit, from transport speed, driving speed and spread width
        val dosage = option.spread.transportSpeed.toDouble() * 666 / (option.speed * sprayWidth * 60) / 667 / AreaUnits.getDefault().ratio
        requireView().findViewById<RouteOptionItemView>(R.id.tv_dosage).also {
            it.setValue(dosage.formatOneDecimal().toString())
        }

        requireView().findViewById<RouteOptionItemView>(R.id.tv_dosage).also {
            it.setOtherText("g/" + AreaUnits.getDefault().label)
        }

        val work = selectedWork
        // Path selection is enabled only when neither a resumed route nor a recovered work is
        // present, and nothing here disables it again.
        if (taskContext.route == null && selectedWork == null) {
            customPathSelectOverlay.setEnabled(true)
            requireView().findViewById<RouteOptionItemView>(R.id.tv_route).isEnabled = true
        }

        if (work != null) {
            if (work.option.customPath.isNotEmpty()) {
                work.option.customPath[0].also {
                    // Path numbers are shown from 1, so seq 0 appears as "#1".
                    requireView().findViewById<RouteOptionItemView>(R.id.tv_route).setOtherText("#${it.seq + 1}")
                    requireView().findViewById<RouteOptionItemView>(R.id.tv_route).setValue("${option.speed.formatOneDecimal()}m/s")
                }
            }
        } else {
            if (selectedPaths.isEmpty()) {
                requireView().findViewById<RouteOptionItemView>(R.id.tv_route).setValue(getString(R.string.r_ugv_mission_unselected))
            } else {
                selectedPaths[0].also {
                    requireView().findViewById<RouteOptionItemView>(R.id.tv_route).setOtherText("#${it.seq + 1}")
                    requireView().findViewById<RouteOptionItemView>(R.id.tv_route).setValue("${option.speed.formatOneDecimal()}m/s")
                }
            }
        }

        (route?.summary?.get("length") as? Double ?: 0.0).run {
            requireView().findViewById<NumberNamedView>(R.id.tv_summary_length).setValue(this)
            requireView().findViewById<NumberNamedView>(R.id.tv_summary_length).setUnitText("m")
        }
        (route?.summary?.get("estimate_time") as? Long ?: 0L).run {
            requireView().findViewById<TextNamedView>(R.id.tv_summary_time).setText(ByteConverter.formatTime(this, TimeStyle.STYLE8))
        }

        val areaSize = route?.summary?.getDouble("area_size") ?: 0.0
        requireView().findViewById<NumberNamedView>(R.id.tv_summary_size).setValue(areaSize * AreaUnits.getDefault().ratio)

        (route?.summary?.getDouble("estimate_dosage") ?: 0.0)
                .run {
                    // Estimates above 1000 g are shown in kg, so 2500 shows as 2.5 kg, while
                    // exactly 1000 stays as 1000 g.
                    val value = if (this > 1000.0) {
                        this / 1000
                    } else {
                        this
                    }

                    val unitText = if (this > 1000.0) "kg" else "g"


                    // The value is drawn in the enabled color only when the material percentage is
                    // greater than the raw estimated dosage figure.
                    val color = if (spreadPercent > this) R.color.r_ugv_text_enabled else R.color.r_ugv_red

                    requireView().findViewById<NumberNamedView>(R.id.tv_summary_dosage).setValue(value)
                    requireView().findViewById<NumberNamedView>(R.id.tv_summary_dosage).setUnitText(unitText)
                    requireView().findViewById<NumberNamedView>(R.id.tv_summary_dosage).setValueTextColor(ResUtils.getColor(color))
                }
    }

    override fun onResume() {
        super.onResume()

        RugvDataLooper.paused = true

        rugvDevice.connected = true

        map.setScrollable(false)
        val oc = map.overlayManager
        oc.overlays().forEach {
            // Hides every map overlay except the device's own, the no-fly overlay and the
            // completed-field overlay, so the design overlays stand alone.
            if (it.id != rugvDevice.id &&
                    it.id != NoFlyOverlay::class.java.simpleName &&
                    it.id != "rugv_completeFieldOverlay") {
                it.setVisible(false)
            }
        }
        oc.add(customPathSelectOverlay, customPathSelectOverlay.id)
        oc.add(taskDesignOverlay, taskDesignOverlay.id)
        map.redraw()

        // Only the first entry of taskContext.points is used as the field; with an empty list no
        // paths are built and no route is attempted.
        taskContext.points.also {
            if (it.isNotEmpty()) {
                val f = it[0]
                requireView().findViewById<TextView>(R.id.tv_land_name).text = f.code
                requireView().findViewById<TextView>(R.id.tv_land_id).also {
                    it.text = "#${f.createTime}"
                }
                requireView().findViewById<TextView>(R.id.tv_uav_name).text = rugvDevice.name
                taskDesignOverlay.field = f

                // Each boundary becomes one CustomPath: its index in the boundary list, its length
                // from latitude and longitude only, and its points with altitude kept.
                LambdaSingleTask {
                    f.boundary.map { g ->
                        CustomPath(
                                g.name,
                                f.boundary.indexOf(g),
                                6.0,
                                GeoMath.pathLength(g.points.map { p -> LatLng(p.latitude, p.longitude) }),
                                g.type,
                                g.points.map { p -> LatLngAlt(p.latitude, p.longitude, p.altitude) },
                                false)
                    }
                }.onSuccess {
                    customPaths.clear()
                    customPaths.addAll(it)
                }.start()

                // The overlay receives the shared customPaths list, which the task above refills
                // when it succeeds.
                customPathSelectOverlay.setCustomPaths(customPaths)

                // A route already in the task context is used as the generator's base route and
                // rebuilt at once, with no recovery prompt.
                if (taskContext.route != null) {
                    (routeBuilder as? RouteGenerator)?.baseRoute = taskContext.route
                    buildRoute()
                } else {
                    // Otherwise, unfinished works stored for this field are parsed from their JSON
                    // content to see whether one should be offered for recovery.
                    LambdaSingleTask {
                        DeviceTaskRepository.INSTANCE
                                .findWorksByField(f.description)
                                .filter {
                                    !it.completed
                                }.map {
                                    GsonHolder.gson.fromJson(it.workContent, DeviceWork::class.java)
                                }
                    }.onSuccess { works ->
                        if (works.isNotEmpty()) {
                            val dialog = DialogFactory.INSTANCE.createYesNoDialog(getString(R.string.r_ugv_mission_recover_last_task_hint))
                            dialog.yesCallback = {
                                if (works.size == 1) {
                                    works[0].also { last ->
                                        selectedWork = last
                                        (routeBuilder as? RouteGenerator)?.previousPlan = last
                                        buildRoute()
                                    }
                                } else if (works.size > 1) {
                                    val dialog = MenuDialogFragment()

                                    works.forEach {
                                        MenuItem(
                                                R.drawable.r_ugv_ic_device_mode_auto,
                                                ByteConverter.formatTime(it.duration / 1000)).apply {
                                            tag = it
                                        }.also {
                                            dialog.addMenuItem(it)
                                        }
                                    }

                                    dialog.listener = object : MenuDialogFragment.OnMenuItemSelectedListener {
                                        override fun onItemSelected(item: MenuItem) {
                                            val last = item.tag as DeviceWork?
                                            last?.let {
                                                (routeBuilder as? RouteGenerator)?.previousPlan = it
                                                selectedWork = it
                                                buildRoute()
                                            }
                                        }
                                    }
                                    dialog.show(parentFragmentManager, "")
                                }
                            }
                            // Declining the recovery, finding no unfinished works, or a lookup
                            // failure all lead to building a fresh route.
                            dialog.noCallback = {
                                buildRoute()
                            }
                            dialog.showDialog(parentFragmentManager)
                        } else {
                            buildRoute()
                        }
                    }.onError {
                        buildRoute()
                    }.start()
                }
            }
        }
        // Registration comes after setup, so refresh events reach an initialised screen; onPause
        // posts the matching closing event.
        ByteConverter.registerEventBus(this)
        ByteConverter.post(TaskDesignEvent(1))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
