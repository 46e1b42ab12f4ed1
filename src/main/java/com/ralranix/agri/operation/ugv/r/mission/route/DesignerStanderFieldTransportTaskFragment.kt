/*
 * A map screen for building a route over the first field in taskContext.points, editing its start,
 * go-home and range options, and uploading it. onResume pauses RugvDataLooper, shows the field,
 * builds the route, hides unrelated overlays and posts TaskDesignEvent(1); onStop undoes these
 * steps and posts TaskDesignEvent(2). Each option editor calls buildRoute on change, and
 * buildRoute stores the result in currentRoute or shows a warning. The event-bus handler
 * onUiChange then refreshes the labels from currentRoute and taskContext. taskDesignOverlay is
 * created in initHeader and routeBuilder in initFooter, and both are read in onResume and
 * buildRoute.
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

import app.common.ResUtils
import app.resources2.LayoutIds
import app.resources2.StringResources
import app.resources2.ViewIds
import app.talvevex.looper.PollingConfig
import app.talvevex.looper.PollingConfig as RUGVUIEvent
import app.talvevex.looper.RugvDataLooper
import app.map.field.overlay.FieldOverlay
import app.ugv.task.map.BaseMapFragment
import app.ugv.task.map.option.StartOptionFragment
import app.agri.route.planner.RouteBuilder
import agri.ugv.route.task.DeviceTask
import agri.ugv.route.task.ResultProvider
import app.mission.route.upload.RouteStarterDialog
import app.util.NumberFormats
import app.task.LambdaSingleTask
import app.res2.NoFlyOverlay
import app.unit.AreaUnits

import com.vividsolutions.jts.geom.TopologyException
import com.ralranix.agri.common.exception.XAException
import com.ralranix.agri.common.utils.TimeFormatter
import com.ralranix.agri.common.utils.TimeStyle
import com.ralranix.agri.operation.core.event.TaskDesignEvent
import com.ralranix.agri.operation.ugv.r.common.widget.NumberNamedView
import com.ralranix.agri.operation.ugv.r.common.widget.RouteOptionItemView
import com.ralranix.agri.operation.ugv.r.common.widget.TextNamedView
import com.ralranix.agri.operation.ugv.r.mission.route.build.option.GoHomeOptionFragment
import com.ralranix.agri.operation.ugv.r.mission.route.build.option.StandardRouteRangeOptionDialog
import com.ralranix.agri.operation.ugv.r.mission.route.exception.RouteBuildException
import com.ralranix.agri.operation.ugv.r.mission.route.model.TaskHeader

import java.text.DecimalFormat

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.util.ByteConverter
/**
 * 农田转运路线编辑
 */
class DesignerStanderFieldTransportTaskFragment : BaseMapFragment(){

    /**
     * The last route that built successfully. It is null before the first build and after any
     * failed build, which disables the upload button in onUiChange. The upload dialog receives it
     * as it is when opened.
     */
    private var currentRoute:DeviceTask? = null
    /**
     * Set in initFooter. If it is still null when buildRoute runs, the task fails with the same
     * XAException as a non-DeviceTask result.
     */
    private var routeBuilder: ResultProvider? = null

    /**
     * Lateinit and created in initHeader, so initHeader must run before onResume, buildRoute or
     * onStop touch it.
     */
    private lateinit var taskDesignOverlay: FieldOverlay

    /**
     * The two consuming filters return true, so touches on the action bar and content frame stop
     * there. PASSTHROUGH returns false, so touches on the container are not consumed.
     */
    private enum class TouchFilter : View.OnTouchListener {
        PASSTHROUGH {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                return false
            }
        },
        CONSUMING_BAR {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                return true
            }
        },
        CONSUMING_CONTENT {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                return true
            }
        };
    }

    override fun getLayoutId() = LayoutIds.r_ugv_fragment_designer_stander_field_transport_task

    /**
     * Installs a new TaskHeader with mode and id both 1 on the shared taskContext before building
     * RouteBuilder from that same context.
     */
    override fun initFooter(inflater: LayoutInflater, container: View,savedInstanceState: Bundle?) {
        super.initFooter(inflater, container, savedInstanceState)
        val header = TaskHeader().also {
            it.mode = 1
            it.id = 1
        }
        taskContext.taskHeader = header
        routeBuilder = RouteBuilder(taskContext)
    }

    override fun initBody(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        val backBtn = requireView().findViewById<ImageButton>(ViewIds.rover_route_plan_back)
        backBtn.setOnClickListener {
            fragmentKit.remove(this)
        }

        // The fragment is removed only from onSuccess; a cancelled upload leaves the screen open
        // with its current route.
        val uploadBtn = requireView().findViewById<Button>(ViewIds.rover_btn_route_plan_upload)
        uploadBtn.setOnClickListener {
            RouteStarterDialog().also {dialog->
                dialog.routeState = taskContext
                dialog.routeInfo = currentRoute
                dialog.setUploadCallback(object : RouteStarterDialog.UploadCallback {
                    override fun onSuccess() {
                        fragmentKit.remove(this@DesignerStanderFieldTransportTaskFragment)
                    }

                    override fun onCancel() {

                    }

                })
            }.show(getParentFragmentManager(), "RouteStarterConfirmDialog")
        }

        requireView().findViewById<RouteOptionItemView>(ViewIds.tv_route_design_start_option).setOnClickListener {
            // Hands the editor the startOption held by taskContext and rebuilds the route whenever
            // the editor reports a change. The editor is added into the content frame, whose
            // touches are consumed by CONSUMING_CONTENT.
            val it = taskContext.option.startOption
            StartOptionFragment().also { option ->
                option.startOption = it
                option.setOnChange {
                    buildRoute()
                }
                fragmentKit.add(ViewIds.rover_fl_route_plan_content, option, 0, 0)
            }
        }

        // Same pattern as the start option, using goHomeOption and doOnChange.
        requireView().findViewById<RouteOptionItemView>(ViewIds.tv_route_design_go_home_option).setOnClickListener {
            val it = taskContext.option.goHomeOption
            GoHomeOptionFragment().also { frg ->
                frg.goHomeOption = it
                frg.doOnChange {
                    buildRoute()
                }
                fragmentKit.add(ViewIds.rover_fl_route_plan_content, frg, 0, 0)
            }
        }
        requireView().findViewById<RouteOptionItemView>(ViewIds.tv_route).setOnClickListener {
            // The range dialog gets the whole taskContext rather than a single option object, and
            // any change triggers a rebuild.
            StandardRouteRangeOptionDialog().also { option ->
                option.routeOption  = taskContext
                option.onChangedListener = {
                    buildRoute()
                }
                fragmentKit.add(ViewIds.rover_fl_route_plan_content, option, 0, 0)
            }
        }
    }

    override fun initHeader(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        container.setOnTouchListener(TouchFilter.PASSTHROUGH)
        requireView().findViewById<LinearLayout>(ViewIds.rover_fl_route_plan_actionbar).setOnTouchListener(TouchFilter.CONSUMING_BAR)
        requireView().findViewById<FrameLayout>(ViewIds.rover_fl_route_plan_content).setOnTouchListener(TouchFilter.CONSUMING_CONTENT)
        // Must exist before onResume adds it to the map and before buildRoute assigns drawers to
        // it.
        taskDesignOverlay = FieldOverlay()
        (requireView().findViewById<NumberNamedView>(ViewIds.tv_summary_size) as NumberNamedView).also {
            // Area values show two decimals, so 1.5 appears as 1.50.
            it.setNumberFormat(DecimalFormat("0.00"))
        }
        (requireView().findViewById<TextView>(ViewIds.tv_uav_property)  as TextView).also {
            it.visibility = View.GONE
        }
        (requireView().findViewById<TextView>(ViewIds.tv_uav_property_title) as TextView).also {
            it.visibility = View.GONE
        }
    }

    /**
     * Wraps the builder's result in a LambdaSingleTask and casts it to DeviceTask. A null builder
     * or a result of another type throws XAException with code 0 and the route-error string, which
     * then goes through the onError mapping. Every option change calls this again, so currentRoute
     * and the overlay always follow the latest build outcome.
     */
    private fun buildRoute(){
        LambdaSingleTask<DeviceTask> {
            return@LambdaSingleTask  routeBuilder?.result as? DeviceTask?: throw XAException(0,
                getString(StringResources.r_ugv_mission_planning_route_error))
        }.also { task->
            task.onSuccess {
                requireView().findViewById<TextView>(ViewIds.tv_warning).setText("")
                requireView().findViewById<TextView>(ViewIds.tv_warning).visibility = View.GONE
                // The same route is given to both collision drawers so standard and custom
                // collision views draw one task.
                taskDesignOverlay.standardCollisions.taskDrawer = it
                taskDesignOverlay.customCollisions.taskDrawer = it
                currentRoute = it
                map.redraw()
            }
            task.onError {
                // Clears the drawn task and drops currentRoute so the upload button is disabled on
                // the next UI event.
                taskDesignOverlay.clearTasks(null)
                currentRoute = null

                // A TopologyException, and a RouteBuildException with an unlisted code, both show
                // the r_ugv_route_create_error3 text. Listed codes show the literal labels, for
                // example 4097 gives "ERROR_GIS_DATA_EMPTY". Any other error shows its message, or
                // an empty string when the message is null.
                val error = when (it) {
                    is TopologyException -> ResUtils.getString(StringResources.r_ugv_route_create_error3)
                    is RouteBuildException -> {
                        when (it.errorCode) {
                            4099 -> "ERROR_BUILD_EMPTY_ROUTE"
                            4096 -> "ERROR_NO_GIS_DATA"
                            4097 -> "ERROR_GIS_DATA_EMPTY"
                            4098 -> "ERROR_INIT_FAILURE"
                            else ->  ResUtils.getString(StringResources.r_ugv_route_create_error3)
                        }
                    }
                    else -> it.message ?: ""
                }
                requireView().findViewById<TextView>(ViewIds.tv_warning).setText(error)
                requireView().findViewById<TextView>(ViewIds.tv_warning).visibility = View.VISIBLE
            }
        }.start()
    }

    /**
     * Sets the looper flag back to unpaused and the device back to disconnected, removes the
     * design overlay, and makes every remaining overlay visible. This includes overlays that were
     * already hidden before onResume. It then restores map scrolling, posts TaskDesignEvent(2) and
     * unregisters from the event bus.
     */
    override fun onStop() {
        super.onStop()
        RugvDataLooper.paused = false
        rugvDevice.connected = false
        val overlayCollection = map.overlayManager
        overlayCollection.remove(taskDesignOverlay)
        overlayCollection.remove("javaClass")
        overlayCollection.overlays().forEach {
            it.setVisible(true)
        }
        map.setScrollable(true)
        map.redraw()
        ByteConverter.post(TaskDesignEvent(2))
        ByteConverter.unregisterEventBus(this)
    }

    override fun onResume() {
        super.onResume()
        RugvDataLooper.paused = true
        rugvDevice.connected = true
        val landInfos = taskContext.points
        // Only the first entry of taskContext.points is shown and drawn. With an empty list the
        // labels and field stay unset, but buildRoute still runs.
        if(landInfos.size>0){
            requireView().findViewById<TextView>(ViewIds.tv_land_name).setText(landInfos[0].code)
            requireView().findViewById<TextView>(ViewIds.tv_land_id).setText("#${landInfos[0].createTime}")
            requireView().findViewById<TextView>(ViewIds.tv_uav_name).setText(rugvDevice.name)
            taskDesignOverlay.setField(landInfos[0])
        }
        buildRoute()
        // Scrolling is switched off while this screen is open and switched back on in onStop.
        map.setScrollable(false)
        val overlayCollection = map.overlayManager
        val dOverlayId = rugvDevice.id
        overlayCollection.overlays().forEach {
            val id = it.id
            // Keeps visible only the overlay whose id equals the device id, the NoFlyOverlay and
            // "rugv_completeFieldOverlay"; all others are hidden until onStop.
            if(id != dOverlayId && id != NoFlyOverlay::class.java.simpleName && id != "rugv_completeFieldOverlay"){
                it.setVisible(false)
            }
        }
        overlayCollection.add(taskDesignOverlay)
        // Registration comes after the first buildRoute call, so onUiChange only runs for events
        // posted from here on.
        ByteConverter.registerEventBus(this)
        ByteConverter.post(TaskDesignEvent(1))
        map.redraw()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUiChange(event: RUGVUIEvent){
        // Runs on the main thread for each posted RUGVUIEvent. The button state is updated before
        // the early return, so a missing route still disables upload while leaving the other
        // labels as they were.
        requireView().findViewById<Button>(ViewIds.rover_btn_route_plan_upload).isEnabled = currentRoute != null
        val routeInfo = currentRoute?:return
        val option = taskContext.option
        val deviceConfig = taskContext.device
        val startOption = option.startOption
        val goHomeOption = option.goHomeOption
        requireView().findViewById<RouteOptionItemView>(ViewIds.tv_route_design_start_option).setValue(NumberFormats.formatOneDecimal(startOption.speed) +"m/s")
        // The auxiliary-point text appears only for a positive count; otherwise it is cleared.
        if(startOption.pointCount>0){
            requireView().findViewById<RouteOptionItemView>(ViewIds.tv_route_design_start_option).setOtherText(getString(StringResources.r_ugv_mission_auxiliary_point_x,startOption.pointCount))
        }else{
            requireView().findViewById<RouteOptionItemView>(ViewIds.tv_route_design_start_option).setOtherText("")
        }

        requireView().findViewById<RouteOptionItemView>(ViewIds.tv_route_design_go_home_option).setValue(NumberFormats.formatOneDecimal(goHomeOption.speed) +"m/s")
        if(goHomeOption.pointCount>0){
            requireView().findViewById<RouteOptionItemView>(ViewIds.tv_route_design_go_home_option).setOtherText(getString(StringResources.r_ugv_mission_auxiliary_point_x,goHomeOption.pointCount))
        }else{
            requireView().findViewById<RouteOptionItemView>(ViewIds.tv_route_design_go_home_option).setOtherText("")
        }
        requireView().findViewById<TextView>(ViewIds.tv_uav_name).setText(deviceConfig.title)
        // The telemetry voltage is formatted as a whole number and then followed by "%".
        requireView().findViewById<TextView>(ViewIds.tv_uav_battery).setText(StringBuilder().append(NumberFormats.formatWhole(deviceConfig.telemetry.voltage)).append("%").toString())
        requireView().findViewById<RouteOptionItemView>(ViewIds.tv_route).setValue(NumberFormats.formatOneDecimal(option.speed)+"m/s")
        // Indices are stored zero-based and shown one-based, so startIndex 0 and endIndex 4
        // display "1~5".
        requireView().findViewById<RouteOptionItemView>(ViewIds.tv_route).setOtherText("${option.startIndex + 1}~${option.endIndex + 1}")
        val proper = AreaUnits.getDefault()
        // The area_size value is multiplied by the factor of the default area unit, and that
        // unit's symbol is shown beside it.
        requireView().findViewById<NumberNamedView>(ViewIds.tv_summary_size).setValue(routeInfo.summary.getDouble("area_size") * proper.factor)
        requireView().findViewById<NumberNamedView>(ViewIds.tv_summary_size).setUnitText(proper.symbol)
        // A missing estimate_time entry, or one that is not a Long, is shown as zero time.
        val etaTime = routeInfo.summary["estimate_time"] as? Long? ?: 0L
        requireView().findViewById<TextNamedView>(ViewIds.tv_summary_time).setText(ByteConverter.formatTime(etaTime,TimeStyle.STYLE8))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object{
        const val ZERO_KEY = 0
    }
}
