/*
 * Sets up a map screen for designing, rebuilding and uploading a standard field-spread route for
 * the ground vehicle. initFooter places a task header and a RouteGenerator2 on the shared
 * taskContext and loads granule calibration data, which sets the bounds of the dosage setting.
 * initBody wires option panels whose change callbacks call buildRoute, which reads the generator's
 * result inside a LambdaSingleTask and either stores it in builtRoute or shows a warning. onStart
 * takes over the map by pausing the data looper, hiding most overlays, adding the field overlay
 * and registering on the event bus, and onStop reverses these steps. While registered, each
 * PollingConfig event refreshes the option labels and summary figures from taskContext and
 * builtRoute.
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
import androidx.core.content.res.ResourcesCompat
import app.resources2.ColorIds
import app.resources2.LayoutIds
import app.resources2.StringResources
import app.resources2.ViewIds
import app.talvevex.RugvDevice
import app.materiel.GranuleCalibrationManager
import app.status.SpreadState
import app.map.field.overlay.FieldOverlay
import app.ugv.task.map.BaseMapFragment
import app.ugv.task.map.DosageOptionFragment
import app.ugv.task.model.SpreadOption2
import app.ugv.route.build.RouteGenerator2
import agri.ugv.route.task.DeviceTask
import agri.ugv.route.task.ResultProvider
import app.ugv.task.map.option.StartOptionFragment
import app.mission.route.upload.RouteStarterDialog
import app.ugv.dialog.list.IndexedConsumer
import app.talvevex.looper.PollingConfig
import app.talvevex.looper.RugvDataLooper
import app.util.formatWhole
import app.util.formatOneDecimal
import app.task.LambdaSingleTask
import app.res2.NoFlyOverlay
import app.unit.AreaUnits
import app.common.ResUtils
import com.vividsolutions.jts.geom.TopologyException
import com.ralranix.agri.common.exception.XAException
import com.ralranix.agri.common.utils.TimeStyle
import com.ralranix.agri.operation.core.event.TaskDesignEvent
import com.ralranix.agri.operation.ugv.r.common.widget.NumberNamedView
import com.ralranix.agri.operation.ugv.r.common.widget.RouteOptionItemView
import com.ralranix.agri.operation.ugv.r.common.widget.TextNamedView
import com.ralranix.agri.operation.ugv.r.device.module.carspread.GranuleManageFragment
import com.ralranix.agri.operation.ugv.r.mission.route.build.option.GoHomeOptionFragment
import com.ralranix.agri.operation.ugv.r.mission.route.build.option.StandardRouteRangeOptionDialog
import com.ralranix.agri.operation.ugv.r.mission.route.exception.RouteBuildException
import com.ralranix.agri.operation.ugv.r.mission.route.model.TaskHeader
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import support.ext.uiEx
import app.util.ByteConverter
/**
 * Keeps the designed route and the current material's transport calibration range available across
 * the lifecycle callbacks and click handlers below.
 */
class DesignerStandardFieldSpreadTaskFragment : BaseMapFragment() {

    override fun getLayoutId(): Int = LayoutIds.r_ugv_fragment_designer_stander_field_spread_task

    /**
     * Created in initHeader, given the field in onStart and the route in buildRoute, and removed
     * in onStop; it is lateinit, so any access before initHeader has run throws.
     */
    private lateinit var taskDesignOverlay: FieldOverlay
    /**
     * Set in initFooter to a RouteGenerator2 built over taskContext; while it is null, buildRoute
     * fails with the planning-error message.
     */
    private var routeBuilder: ResultProvider? = null
    /**
     * Last route produced by buildRoute, reset to null on failure; it enables the upload button
     * and gates the summary refresh in onUiChange.
     */
    private var builtRoute: DeviceTask? = null

    override fun initFooter(inflater: LayoutInflater, container: View, state: Bundle?) {
        super.initFooter(inflater, container, state)
        // Header mode and id are fixed at 1 and stored on taskContext before the generator is
        // constructed over that same context.
        val header = TaskHeader().apply {
            mode = 1
            id = 1
        }
        taskContext.taskHeader = header
        routeBuilder = RouteGenerator2(taskContext)
        val rugvDevice = taskContext.device as RugvDevice

        // The calibration list and current index load inside a LambdaSingleTask; a failure only
        // logs and shows a toast, leaving both dosage bounds at 0.
        val getMaterialInfoTask = LambdaSingleTask<Unit> {
            GranuleCalibrationManager.loadCalibrationItems(rugvDevice)
            GranuleCalibrationManager.loadCurrentIndex(rugvDevice)
        }.apply {
            onError {
                it.printStackTrace()
                this@DesignerStandardFieldSpreadTaskFragment.uiEx {
                    kit.showShortToast("${getString(StringResources.r_ugv_spread_calibration_get_list_exception_hint)}:${it.message}")
                }
            }
            onSuccess {
                // getCurrentItem may return null; then the label gets null and the bounds and
                // saved transport speed stay unchanged.
                val material = GranuleCalibrationManager.getCurrentItem()
                this@DesignerStandardFieldSpreadTaskFragment.uiEx {
                    requireView().findViewById<RouteOptionItemView>(ViewIds.tv_material_select)
                        .setValue(material?.Name)
                }
                material?.let {
                    transportScopeMax = it.TransportCalibrationScopeMax
                    transportScopeMin = it.TransportCalibrationScopeMin
                    val spread = taskContext.option.spread
                    // A transport speed of zero or less is replaced by the calibration minimum and
                    // saved, e.g. speed 0 with a range of 200 to 800 becomes 200.
                    if (spread.transportSpeed <= 0) {
                        spread.transportSpeed = transportScopeMin
                        SpreadOption2.save(spread, requireContext(), null, 2, null)
                    }
                }
            }
        }
        getMaterialInfoTask.start()
    }

    /**
     * Transport speed bounds from the selected material, 0 until a material is loaded or picked;
     * they are passed to the dosage dialog as its min and max.
     */
    private var transportScopeMax = 0
    private var transportScopeMin = 0
    override fun initBody(inflater: LayoutInflater, container: View, state: Bundle?) {
        requireView().findViewById<ImageButton>(ViewIds.rover_route_plan_back).setOnClickListener {
            fragmentKit.remove(this)
        }
        // Upload passes the shared context and the current builtRoute, which may be null, to
        // RouteStarterDialog; a successful upload closes this designer and a cancel keeps it open.
        requireView().findViewById<Button>(ViewIds.rover_btn_route_plan_upload).setOnClickListener {
            val routeStarterDialog = RouteStarterDialog()
            routeStarterDialog.routeState = taskContext
            routeStarterDialog.routeInfo = builtRoute
            routeStarterDialog.setUploadCallback(object : RouteStarterDialog.UploadCallback {
                override fun onSuccess() {
                    fragmentKit.remove(this@DesignerStandardFieldSpreadTaskFragment)
                }

                override fun onCancel() {
                }
            })
            routeStarterDialog.show(getParentFragmentManager(), "RouteStarterConfirmDialog")
        }
        // Each option panel receives an object from taskContext.option and calls buildRoute when
        // it reports a change, so the route is regenerated from the shared context.
        requireView().findViewById<RouteOptionItemView>(ViewIds.tv_route_design_start_option)
            .setOnClickListener {
                val option = taskContext.option.startOption
                val fragment = StartOptionFragment().apply {
                    startOption = option
                    setOnChange {
                        buildRoute()
                    }
                }
                fragmentKit.add(
                    ViewIds.rover_fl_route_plan_content,
                    fragment, 0, 0,
                )
            }
        requireView().findViewById<RouteOptionItemView>(ViewIds.tv_route_design_go_home_option)
            .setOnClickListener {
                val option = taskContext.option.goHomeOption
                val fragment = GoHomeOptionFragment().apply {
                    goHomeOption = option
                    doOnChange {
                        buildRoute()
                    }
                }
                fragmentKit.add(
                    ViewIds.rover_fl_route_plan_content,
                    fragment, 0, 0,
                )
            }
        // The range dialog is given the whole taskContext rather than a single option object.
        requireView().findViewById<RouteOptionItemView>(ViewIds.tv_route).setOnClickListener {
            val dialog = StandardRouteRangeOptionDialog().apply {
                routeOption = taskContext
                onChangedListener = {
                    buildRoute()
                }
            }
            fragmentKit.add(
                ViewIds.rover_fl_route_plan_content,
                dialog, 0, 0,
            )
        }
        // The dosage dialog is bounded by the current calibration range, so before the material
        // has loaded it gets 0 as both min and max; any change triggers a rebuild.
        requireView().findViewById<RouteOptionItemView>(ViewIds.tv_dosage).setOnClickListener {
            val option = taskContext.option
            val fragment = DosageOptionFragment().apply {
                taskOption = option
                maxDosage = transportScopeMax
                minDosage = transportScopeMin
                callback =
                    IndexedConsumer { _, value -> (value as Number).toDouble();buildRoute() }
            }
            fragment.show(getParentFragmentManager(), "")
        }
        requireView().findViewById<RouteOptionItemView>(ViewIds.tv_material_select)
            .setOnClickListener {
                // Picking a material updates the label and the calibration bounds but does not
                // rebuild the route; the new bounds apply the next time the dosage dialog opens.
                val granuleManageFragment = GranuleManageFragment().apply {
                    rugv = this@DesignerStandardFieldSpreadTaskFragment.rugvDevice
                    calibrationListener = {
                        this@DesignerStandardFieldSpreadTaskFragment.requireView()
                            .findViewById<RouteOptionItemView>(ViewIds.tv_material_select)
                            .setValue(it.Name)
                        transportScopeMax = it.TransportCalibrationScopeMax
                        transportScopeMin = it.TransportCalibrationScopeMin
                    }
                }
                // show can throw IllegalStateException, for example after the fragment manager has
                // saved its state; that case is swallowed, so the tap has no effect.
                try {
                    granuleManageFragment.show(
                        getParentFragmentManager(),
                        "DIALOG",
                    )
                } catch (e: IllegalStateException) {
                    // ignore this error
                }
            }
    }

    override fun initHeader(inflater: LayoutInflater, container: View, state: Bundle?) {
        // Touches pass through the container, but the action bar and content consume them
        container.setOnTouchListener { _, _ -> false }
        requireView().findViewById<LinearLayout>(ViewIds.rover_fl_route_plan_actionbar)
            .setOnTouchListener { _, _ -> true }
        requireView().findViewById<FrameLayout>(ViewIds.rover_fl_route_plan_content)
            .setOnTouchListener { _, _ -> true }

        // The overlay starts empty; onStart sets the field on it and buildRoute sets the route as
        // its drawer.
        taskDesignOverlay = FieldOverlay()
        // Hides the aerial property row and shows the dosage summary, which onUiChange fills from
        // the built route.
        requireView().findViewById<TextView>(ViewIds.tv_uav_property_title)
            .setVisibility(View.GONE)
        requireView().findViewById<TextView>(ViewIds.tv_uav_property).visibility = View.GONE
        requireView().findViewById<NumberNamedView>(ViewIds.tv_summary_dosage)
            .setVisibility(View.VISIBLE)
    }

    override fun onStart() {
        super.onStart()
        // Pauses the shared data looper and marks the device connected while the designer is
        // visible; onStop restores both.
        RugvDataLooper.paused = true
        rugvDevice.connected = true
        // Only the first entry of points is shown and drawn; when the list is empty, the labels
        // are left unchanged and the overlay gets no field.
        taskContext.points.let {
            if (it.size > 0) {
                val land = it[0]
                requireView().findViewById<TextView>(ViewIds.tv_land_name).text = land.code
                requireView().findViewById<TextView>(ViewIds.tv_land_id).text = "#${land.createTime}"
                requireView().findViewById<TextView>(ViewIds.tv_uav_name).text = rugvDevice.name
                taskDesignOverlay.setField(land)
            }
        }

        // The first build runs after the field is set on the overlay, so a successful result is
        // drawn together with the field.
        buildRoute()

        map.setScrollable(false)

        // Hides every overlay except the device's own, the no-fly layer and the complete-field
        // layer, then adds the design overlay under its own id.
        map.overlayManager.apply {
            val routeDevice = rugvDevice.id
            overlays()
                .filter {
                    it.id != routeDevice
                            && it.id != NoFlyOverlay::class.java.simpleName
                            && it.id != "rugv_completeFieldOverlay"
                }
                .forEach {
                    it.setVisible(false)
                }
            add(taskDesignOverlay, taskDesignOverlay.id)
        }

        // Registering enables onUiChange; TaskDesignEvent(1) here pairs with the
        // TaskDesignEvent(2) posted in onStop.
        ByteConverter.registerEventBus(this)
        ByteConverter.post(TaskDesignEvent(1))
        map.redraw()
    }

    /**
     * A null or non-DeviceTask result throws XAException with the planning-error text, and that
     * error takes the same onError path as any other failure.
     */
    private fun buildRoute() {
        LambdaSingleTask<DeviceTask> {
            routeBuilder?.result as? DeviceTask
                ?: throw XAException(0, getString(StringResources.r_ugv_mission_planning_route_error))
        }.apply {
            // On success the warning is cleared, the route is stored and set as the drawer of both
            // collision layers, and the map is redrawn.
            onSuccess {
                requireView().findViewById<TextView>(ViewIds.tv_warning).text = ""
                requireView().findViewById<TextView>(ViewIds.tv_warning)
                    .setVisibility(View.GONE)
                builtRoute = it
                taskDesignOverlay.standardCollisions.taskDrawer = it
                taskDesignOverlay.customCollisions.taskDrawer = it
                map.redraw()
            }
            onError {
                // On failure the drawn tasks are cleared and builtRoute is dropped, which disables
                // upload at the next onUiChange.
                taskDesignOverlay.clearTasks(null)
                builtRoute = null
                // A TopologyException, or a RouteBuildException with an unlisted code, shows the
                // route_create_error3 string; codes 4096 to 4099 show a fixed constant name, e.g.
                // code 4099 shows ERROR_BUILD_EMPTY_ROUTE; any other error shows its message, or
                // an empty string when it has none.
                val errorMsg = when (it) {
                    is TopologyException -> {
                        // If the string lookup itself throws, a placeholder text is shown instead
                        // of the resource.
                        try {
                            ResUtils.resources.getString(StringResources.r_ugv_route_create_error3)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            "[String Error]"
                        }
                    }
                    is RouteBuildException -> {
                        when (it.errorCode) {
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
                        it.message ?: ""
                    }
                }
                requireView().findViewById<TextView>(ViewIds.tv_warning).text = errorMsg
                requireView().findViewById<TextView>(ViewIds.tv_warning).setVisibility(View.VISIBLE)
            }
        }.start()
    }

    override fun onStop() {
        super.onStop()
        // Reverses onStart: resumes the looper, marks the device disconnected and makes every
        // overlay visible, whatever its visibility was before onStart.
        RugvDataLooper.paused = false
        rugvDevice.connected = false
        map.overlayManager.apply {
            remove(taskDesignOverlay)
            remove("javaClass")
            overlays().forEach {
                it.setVisible(true)
            }
        }

        map.setScrollable(true)

        map.redraw()
        // TaskDesignEvent(2) is posted before unregistering, which closes the pairing begun in
        // onStart.
        ByteConverter.post(TaskDesignEvent(2))
        ByteConverter.unregisterEventBus(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Runs on the main thread for each PollingConfig event received while the fragment is
     * registered, between onStart and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUiChange(event: PollingConfig) {
        // Upload is enabled exactly when a route exists; without a route the method stops here,
        // and the labels keep their previous values.
        requireView().findViewById<Button>(ViewIds.rover_btn_route_plan_upload).isEnabled = builtRoute != null
        if (builtRoute == null) return
        val context = taskContext
        val option = context.option
        val itemDevice = context.device
        val startOption = option.startOption
        val goHomeOption = option.goHomeOption

        requireView().findViewById<RouteOptionItemView>(ViewIds.tv_route_design_start_option)
            .setValue("${startOption.speed.formatOneDecimal()}m/s")
        // Auxiliary-point text is shown only for a positive point count and cleared otherwise; the
        // go-home option follows the same rule.
        if (startOption.pointCount > 0)
            requireView().findViewById<RouteOptionItemView>(ViewIds.tv_route_design_start_option)
                .setOtherText(
                    getString(
                        StringResources.r_ugv_mission_auxiliary_point_x,
                        startOption.pointCount,
                    )
                )
        else
            requireView().findViewById<RouteOptionItemView>(ViewIds.tv_route_design_start_option)
                .setOtherText("")
        requireView().findViewById<RouteOptionItemView>(ViewIds.tv_route_design_go_home_option)
            .setValue("${goHomeOption.speed.formatOneDecimal()}m/s")
        if (goHomeOption.pointCount > 0)
            requireView().findViewById<RouteOptionItemView>(ViewIds.tv_route_design_go_home_option)
                .setOtherText(
                    getString(
                        StringResources.r_ugv_mission_auxiliary_point_x,
                        goHomeOption.pointCount,
                    )
                )
        else
            requireView().findViewById<RouteOptionItemView>(ViewIds.tv_route_design_go_home_option)
                .setOtherText("")

        /**
         * 流量
         */
        // sprayWidth宽幅
        val sprayWidth = option.sprayWidth
        requireView().findViewById<NumberNamedView>(ViewIds.tv_summary_spray_width)
            .setValue(sprayWidth)

        requireView().findViewById<TextView>(ViewIds.tv_uav_name).text = itemDevice.title
        // Battery text is the telemetry voltage rounded to a whole number, with a percent sign
        // appended.
        requireView().findViewById<TextView>(ViewIds.tv_uav_battery).text =
            StringBuilder().append(itemDevice.telemetry.voltage.formatWhole())
                .append("%").toString()


        // A missing spread tag, or one of another type, gives a spreadAmount of 0.0.
        val spreadState = itemDevice.findTag("r_ugv_status_spread") as? SpreadState
        val spreadAmount = spreadState?.materialPercent?.toDouble() ?: 0.0
        // 流量
        val flow =
            option.spread.transportSpeed * 666.0 / (option.speed * sprayWidth * 60.0) / 667.0 /
                    AreaUnits.getDefault().factor
        // Flow is transportSpeed*666/(speed*width*60)/667/unit factor; e.g. transportSpeed 600,
        // speed 1.0 m/s, width 2.0 and factor 1 give 399600/120 = 3330, and 3330/667 ≈ 4.99, shown
        // as 5.0 per area unit. The arithmetic is done in doubles, so a zero speed or width gives
        // an infinite or NaN value instead of throwing.
        requireView().findViewById<RouteOptionItemView>(ViewIds.tv_dosage)
            .setValue(flow.formatOneDecimal().toString())
        requireView().findViewById<RouteOptionItemView>(ViewIds.tv_dosage)
            .setOtherText("g/" + AreaUnits.getDefault().symbol)

        requireView().findViewById<RouteOptionItemView>(ViewIds.tv_route)
            .setValue("${option.speed.formatOneDecimal()}m/s")
        // Range indices are stored zero-based and shown one-based, e.g. 0 and 9 display as 1~10.
        requireView().findViewById<RouteOptionItemView>(ViewIds.tv_route)
            .setOtherText("${option.startIndex + 1}~${option.endIndex + 1}")

        /**
         * 作业信息
         */
        val targetUnit = AreaUnits.getDefault()
        // area_size is scaled by the default area unit factor and shown with that unit's label.
        val areaSize = builtRoute!!.summary.getDouble("area_size") * targetUnit.factor
        requireView().findViewById<NumberNamedView>(ViewIds.tv_summary_size).setValue(areaSize)
        requireView().findViewById<NumberNamedView>(ViewIds.tv_summary_size)
            .setUnitText(targetUnit.label)
        // estimate_time is used only when it is stored as a Long; a missing key or any other type
        // shows 0.
        val estimateTime = builtRoute!!.summary["estimate_time"] as? Long ?: 0L
        requireView().findViewById<TextNamedView>(ViewIds.tv_summary_time)
            .setText(ByteConverter.formatTime(estimateTime, TimeStyle.STYLE8))
        requireView().findViewById<NumberNamedView>(ViewIds.tv_summary_dosage)
            .setValueTextColor(
                ResourcesCompat.getColor(
                    ResUtils.resources,
                    ColorIds.r_ugv_text_enabled,
                    null,
                )
            )
        val estimateDosage = builtRoute!!.summary.getDouble("estimate_dosage")

        // Values above 1000 are shown in kg, e.g. 2500 becomes 2.5 kg; exactly 1000 stays 1000 g.
        if (estimateDosage > 1000.0) {
            requireView().findViewById<NumberNamedView>(ViewIds.tv_summary_dosage)
                .setValue(estimateDosage / 1000.0)
            requireView().findViewById<NumberNamedView>(ViewIds.tv_summary_dosage)
                .setUnitText("kg")
        } else {
            requireView().findViewById<NumberNamedView>(ViewIds.tv_summary_dosage)
                .setValue(estimateDosage)
            requireView().findViewById<NumberNamedView>(ViewIds.tv_summary_dosage)
                .setUnitText("g")
        }
        // The dosage turns red unless spreadAmount is strictly greater than estimateDosage; with
        // no spread tag, spreadAmount is 0, so any positive estimate shows red.
        requireView().findViewById<NumberNamedView>(ViewIds.tv_summary_dosage)
            .setValueTextColor(
                ResourcesCompat.getColor(
                    ResUtils.resources,
                    if (spreadAmount > estimateDosage) ColorIds.r_ugv_text_enabled else ColorIds.r_ugv_red,
                    null,
                )
            )
    }
}
