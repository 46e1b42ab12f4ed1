/*
 * Shows a map screen for planning a spray route for one field, where the operator edits route
 * options, sees the planned route and summary, and uploads it. Setup creates the task header, the
 * route builder and the overlay, and loads a saved cannon profile into the cannon options. Each
 * option editor changes the shared taskContext and then calls buildRoute, which stores the result
 * in builtRoute or shows a warning. onResume attaches the overlay, hides most other map layers and
 * registers for events, and onPause undoes those steps. Each incoming RugvUiEvent refreshes the
 * labels from taskContext, the device and builtRoute.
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
import app.unit.AreaUnits
import app.common.ResUtils
import app.field.FieldData
import app.map.field.overlay.FieldOverlay
import app.res2.NoFlyOverlay
import app.mission.route.upload.RouteStarterDialog
import app.route.mission.StanderFieldTaskBuilder
import app.rtk.profile.ProfileStore
import app.rtk.swing.SwingConfigs
import app.status.CannonState
import app.task.LambdaSingleTask
import app.ugv.R
import app.ugv.dialog.list.IndexedConsumer
import app.talvevex.looper.PollingConfig as RugvUiEvent
import app.talvevex.looper.RugvDataLooper
import app.ugv.task.map.BaseMapFragment
import app.ugv.task.map.option.CannonOptionFragment
import app.ugv.task.map.option.StartOptionFragment
import app.util.GsonHolder
import app.util.NumberFormats
import agri.ugv.route.task.DeviceTask
import agri.ugv.route.task.ResultProvider
import com.vividsolutions.jts.geom.TopologyException
import com.ralranix.agri.common.exception.XAException
import com.ralranix.agri.common.utils.TimeFormatter
import com.ralranix.agri.common.utils.TimeStyle
import com.ralranix.agri.operation.core.event.TaskDesignEvent
import com.ralranix.agri.operation.ugv.r.common.widget.NumberNamedView
import com.ralranix.agri.operation.ugv.r.common.widget.RouteOptionItemView
import com.ralranix.agri.operation.ugv.r.common.widget.TextNamedView
import com.ralranix.agri.operation.ugv.r.mission.route.build.option.CannonModeOption
import com.ralranix.agri.operation.ugv.r.mission.route.build.option.GoHomeOptionFragment
import com.ralranix.agri.operation.ugv.r.mission.route.build.option.StandardRouteRangeOptionDialog
import com.ralranix.agri.operation.ugv.r.mission.route.exception.RouteBuildException
import com.ralranix.agri.operation.ugv.r.mission.route.model.TaskHeader
import java.text.DecimalFormat
import java.util.Locale
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.util.ByteConverter
class DesignerStanderFieldSprayTaskFragment : BaseMapFragment() {
    /**
     * Holds the field outline and the planned route while this screen is showing; it is lateinit,
     * so initHeader must assign it before onResume, onPause or buildRoute read it.
     */
    lateinit var taskDesignOverlay: FieldOverlay
    /**
     * Builds the route from taskContext each time buildRoute runs; it stays null until initFooter
     * assigns it.
     */
    private var routeBuilder: ResultProvider? = null
    /**
     * Holds the last route built without error, or null after a failed build; the upload button is
     * enabled only while this is non-null.
     */
    private var builtRoute: DeviceTask? = null
    /**
     * Maps view ids to views already found, so repeated lookups during UI refreshes skip
     * findViewById; it is created on first use and emptied by onCleanup.
     */
    private var viewCache: HashMap<Int, View?>? = null
    override fun getLayoutId(): Int {
        return R.layout.r_ugv_fragment_designer_stander_field_spray_task
    }

    override fun initFooter(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        super.initFooter(inflater, container, savedInstanceState)

        // The header is put into taskContext before the builder is created from that same context.
        TaskHeader().apply {
            mode = 1
            id = 1
            taskContext.taskHeader = this
        }
        routeBuilder = StanderFieldTaskBuilder(taskContext)

        val cannonOption = taskContext.option.cannon
        // Reads the saved cannon profile as JSON; a missing profile or a parse error falls back to
        // a default SwingConfigs, so onSuccess always gets a non-null value.
        LambdaSingleTask<SwingConfigs> { _ ->
            var cannonConfig: SwingConfigs? = null
            ProfileStore.getInstance().getProfile("cannon", "cannon", "cannon_profile")?.let { profile ->
                try {
                    cannonConfig = GsonHolder.gson.fromJson(profile.value ?: "", SwingConfigs::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            cannonConfig ?: SwingConfigs()
        }.apply {
            onSuccess {
                // The angles, swings and speeds are copied only when the profile has a label and
                // its configs map holds an entry for that label; otherwise the cannon options keep
                // their current values.
                it.label?.let { label ->
                    it.configs[label]?.let { config ->
                        cannonOption.pitchSynchronousControl = config.pitchSynchronousControl
                        cannonOption.yawSynchronousControl = config.yawSynchronousControl
                        cannonOption.pitchSwing = config.pitchSwing
                        cannonOption.yawSwing = config.yawSwing
                        cannonOption.pitchSpeed = config.pitchSpeed
                        cannonOption.yawSpeed = config.yawSpeed
                        cannonOption.leftStartPitchAngle = config.leftStartPitchAngle
                        cannonOption.rightStartPitchAngle = config.rightStartPitchAngle
                        cannonOption.leftStartYawAngle = config.leftStartYawAngle
                        cannonOption.rightStartYawAngle = config.rightStartYawAngle
                        cannonOption.leftEndPitchAngle = config.leftEndPitchAngle
                        cannonOption.rightEndPitchAngle = config.rightEndPitchAngle
                        cannonOption.leftEndYawAngle = config.leftEndYawAngle
                        cannonOption.rightEndYawAngle = config.rightEndYawAngle
                        cannonOption.configName = label
                    }
                }
            }
        }.start()
    }

    override fun initBody(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {

        // Back closes this screen by removing the fragment, which leads to onPause and its
        // cleanup.
        findCachedView<ImageButton>(R.id.rover_route_plan_back)!!.setOnClickListener {
            fragmentKit.remove(this)
        }

        findCachedView<Button>(R.id.rover_btn_route_plan_upload)!!.setOnClickListener {
            // The dialog gets the shared context and the last built route; after a successful
            // upload the planning screen closes itself, and a cancel leaves it open.
            RouteStarterDialog().apply {
                this.routeState = taskContext
                this.routeInfo = builtRoute
                setUploadCallback(object : RouteStarterDialog.UploadCallback {
                    override fun onSuccess() {
                        this@DesignerStanderFieldSprayTaskFragment.fragmentKit.remove(this@DesignerStanderFieldSprayTaskFragment)
                    }

                    override fun onCancel() {

                    }

                })
            }.show(requireFragmentManager(), "RouteStarterConfirmDialog")
        }

        findCachedView<RouteOptionItemView>(R.id.tv_stander_field_task_fogcannon_mode)!!.setOnClickListener {

            // The cannon mode dialog edits the same cannon option object that onUiChange reads;
            // unlike the editors below, it does not call buildRoute.
            CannonModeOption().apply {
                cannonOption = taskContext.option.cannon
                rugv = rugvDevice
            }.show(requireFragmentManager(), "")
        }
        //设置过渡路径
        findCachedView<RouteOptionItemView>(R.id.tv_route_design_start_option)!!.setOnClickListener {
            // The start, go-home and range editors each open in the content container and call
            // buildRoute when their option changes, so the route always reflects the edited
            // taskContext.
            val startOption = taskContext.option.startOption
            StartOptionFragment().apply {
                this.startOption = startOption
                this.onChange = {
                    buildRoute()
                }
            }.let {
                fragmentKit.replaceDefault(R.id.rover_fl_route_plan_content, it)
            }
        }
        findCachedView<RouteOptionItemView>(R.id.tv_route_design_go_home_option)!!.setOnClickListener {
            val goHomeOption = taskContext.option.goHomeOption
            GoHomeOptionFragment().apply {
                this.goHomeOption = goHomeOption
                this.onChangeAction = {
                    buildRoute()
                }
            }.let {
                fragmentKit.replaceDefault(R.id.rover_fl_route_plan_content, it)
            }
        }

        findCachedView<RouteOptionItemView>(R.id.tv_route)!!.setOnClickListener {
            StandardRouteRangeOptionDialog().apply {
                this.routeOption = taskContext
                onChangedListener = {
                    buildRoute()
                }
            }.let {
                fragmentKit.replaceDefault(R.id.rover_fl_route_plan_content, it)
            }
        }

        findCachedView<RouteOptionItemView>(R.id.tv_dosage)!!.setOnClickListener {
            val taskOption = taskContext.option
            // The dosage editor writes into the task options, and each changed value starts a
            // rebuild.
            CannonOptionFragment().also {
                it.taskOption = taskOption
                it.valueCallback = IndexedConsumer { _, value ->
                    (value as Number).toDouble()
                    buildRoute()
                }
            }.show(requireFragmentManager(), "")

        }
    }

    override fun initHeader(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        // The outer container returns false and leaves touches to other handlers, while the action
        // bar and content panel return true and keep them.
        container.setOnTouchListener { _, _ ->
            false
        }
        findCachedView<LinearLayout>(R.id.rover_fl_route_plan_actionbar)!!.setOnTouchListener { _, _ ->
            true
        }
        findCachedView<FrameLayout>(R.id.rover_fl_route_plan_content)!!.setOnTouchListener { _, _ ->
            true
        }

        // The overlay is created here, before onResume adds it to the map.
        taskDesignOverlay = FieldOverlay()
        //施药量
        findCachedView<RouteOptionItemView>(R.id.tv_dosage)!!.apply {
            // The area unit symbol is put into the dosage label, which onUiChange later replaces
            // with "ML/MIN" once a route exists.
            setName(String.format(getString(R.string.r_ugv_spray_usage), AreaUnits.getDefault().symbol))
        }

        findCachedView<NumberNamedView>(R.id.tv_summary_size)!!.apply {
            // A fixed two-decimal pattern makes the area show, for example, 12.5 as "12.50".
            numberFormat = DecimalFormat("0.00")
        }

    }

    /**
     * Checks the cache first, then the fragment's view; only a found view is cached. If the view
     * is gone, this returns null and the callers' !! throws. The cast is unchecked, so a wrong T
     * fails only where the result is used.
     */
    fun <T : View> findCachedView(id: Int): T? {
        if (null == viewCache)
            viewCache = HashMap()
        return viewCache!![id] as T? ?: (view?.findViewById<View>(id) as T?)?.also { viewCache!![id] = it }
    }

    /**
     * Turns the builder's result into either a stored route or a warning; a null builder or a
     * result that is not a DeviceTask throws XAException and goes to the error path.
     */
    private fun buildRoute() {

        LambdaSingleTask<DeviceTask> {
            (routeBuilder?.result as? DeviceTask) ?: throw XAException(0, getString(R.string.r_ugv_mission_planning_route_error))
        }.run {
            onSuccess {
                // On success the warning is cleared and hidden, both collision layers get the new
                // route to draw, and the map is redrawn.
                findCachedView<TextView>(R.id.tv_warning)!!.text = ""
                findCachedView<TextView>(R.id.tv_warning)!!.visibility = View.GONE

                taskDesignOverlay.standardCollisions.taskDrawer = it
                taskDesignOverlay.customCollisions.taskDrawer = it
                builtRoute = it
                map.redraw()

            }
            onError {
                // Picks the warning text: a topology error shows the generic route error; a
                // RouteBuildException with codes 4096 to 4099 shows a fixed code name (4099 gives
                // "ERROR_BUILD_EMPTY_ROUTE"), and any other code shows the generic error; other
                // exceptions show their message or an empty string.
                val msg = when (it) {
                    is TopologyException -> {
                        ResUtils.getString(R.string.r_ugv_route_create_error3)
                    }
                    is RouteBuildException -> {
                        when (it.errorCode) {
                            4096 -> "ERROR_NO_GIS_DATA"
                            4097 -> "ERROR_GIS_DATA_EMPTY"
                            4098 -> "ERROR_INIT_FAILURE"
                            4099 -> "ERROR_BUILD_EMPTY_ROUTE"
                            else -> ResUtils.getString(R.string.r_ugv_route_create_error3)
                        }
                    }
                    else -> it.message ?: ""
                }
                // The old route is cleared and dropped, so the next UI event disables upload.
                taskDesignOverlay.clearTasks(null)
                builtRoute = null
                findCachedView<TextView>(R.id.tv_warning)!!.text = msg
                findCachedView<TextView>(R.id.tv_warning)!!.visibility = View.VISIBLE
            }
            start()
        }

    }

    /**
     * Undoes onResume in the opposite direction: the looper flag and the device connection flag
     * are reset, the overlay is removed, the map can scroll again, and this fragment stops getting
     * events.
     */
    override fun onPause() {
        super.onPause()
        RugvDataLooper.paused = false
        rugvDevice.connected = false

        //清除规划可视内容
        val overlays = map.overlayManager
        overlays.remove(taskDesignOverlay)
        overlays.remove("javaClass")
        // Every overlay still on the map is made visible again, including the ones onResume hid.
        for (overlay in overlays.overlays()) {
            overlay.isVisible = true
        }
        map.setScrollable(true)
        map.redraw()
        // TaskDesignEvent(2) marks the end of design, matching the TaskDesignEvent(1) posted in
        // onResume.
        ByteConverter.post(TaskDesignEvent(2))
        ByteConverter.unregisterEventBus(this)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUiChange(RUGVUIEvent: RugvUiEvent) {
        findCachedView<Button>(R.id.rover_btn_route_plan_upload)!!.isEnabled = builtRoute != null
        val route = builtRoute ?: return
        val designContext = taskContext
        val option = designContext.option
        // This local reads the device from taskContext and hides the fragment's rugvDevice inside
        // this method.
        val rugvDevice = designContext.device
        val startOption = option.startOption
        val goHomeOption = option.goHomeOption

        findCachedView<RouteOptionItemView>(R.id.tv_route_design_start_option)!!
                .setValue(NumberFormats.formatOneDecimal(startOption.speed) + "m/s")
        // The auxiliary point count appears only when it is positive; otherwise the extra text is
        // cleared so an old count does not stay on screen.
        if (startOption.pointCount > 0) {
            findCachedView<RouteOptionItemView>(R.id.tv_route_design_start_option)!!
                    .setOtherText(getString(R.string.r_ugv_mission_auxiliary_point_x, startOption.pointCount))
        } else {
            findCachedView<RouteOptionItemView>(R.id.tv_route_design_start_option)!!.setOtherText("")
        }
        findCachedView<RouteOptionItemView>(R.id.tv_route_design_go_home_option)!!
                .setValue(NumberFormats.formatOneDecimal(goHomeOption.speed) + "m/s")
        if (goHomeOption.pointCount > 0) {
            findCachedView<RouteOptionItemView>(R.id.tv_route_design_go_home_option)!!
                    .setOtherText(getString(R.string.r_ugv_mission_auxiliary_point_x, goHomeOption.pointCount))
        } else {
            findCachedView<RouteOptionItemView>(R.id.tv_route_design_go_home_option)!!.setOtherText("")
        }
        findCachedView<NumberNamedView>(R.id.tv_summary_spray_width)!!.setValue(option.sprayWidth)
        findCachedView<TextView>(R.id.tv_uav_name)!!.text = rugvDevice.title
        findCachedView<TextView>(R.id.tv_uav_battery)!!.text =
                NumberFormats.formatWhole(rugvDevice.telemetry.voltage) + "%"

        //药箱余量
        val cannonState = rugvDevice.findTag("r_ugv_status_cannon") as? CannonState
        // No cannon state tag counts as 0.0, which turns the tank label red and makes the dosage
        // check below fail.
        val remaining = cannonState?.containerResidual?.toDouble() ?: 0.0
        // Amounts above 1000 are shown in litres: 2500 becomes 2.5 with "L", while 800 stays 800
        // with "ML".
        if (remaining > 1000) {
            findCachedView<TextView>(R.id.tv_uav_property)!!.text = NumberFormats.formatOneDecimal(remaining / 1000) + "L"
        } else {
            findCachedView<TextView>(R.id.tv_uav_property)!!.text = NumberFormats.formatOneDecimal(remaining) + "ML"
        }
        findCachedView<TextView>(R.id.tv_uav_property)!!.setTextColor(ResourcesCompat.getColor(ResUtils.resources,
                if (remaining > 0.0) R.color.r_ugv_text_enabled else R.color.r_ugv_red, null))

        val cannon = option.cannon
        findCachedView<RouteOptionItemView>(R.id.tv_dosage)!!.setValue(NumberFormats.formatWhole(cannon.dosage).toString())
        findCachedView<RouteOptionItemView>(R.id.tv_dosage)!!.setName("ML/MIN")
        // English puts the level word before each number; other languages put it after. Negative
        // levels are shown as 0.
        if (Locale.getDefault().language == "en") {
            val text = getString(R.string.r_ugv_device_spray) + getString(R.string.r_ugv_device_level) +
                    Math.max(cannon.leftAtomLevel, 0) + "," +
                    getString(R.string.r_ugv_device_wind) + getString(R.string.r_ugv_device_level) +
                    Math.max(cannon.leftFanPercent, 0)
            findCachedView<RouteOptionItemView>(R.id.tv_dosage)!!.setOtherText(text)
        } else {
            val text = getString(R.string.r_ugv_device_spray) + Math.max(cannon.leftAtomLevel, 0) +
                    getString(R.string.r_ugv_device_level) + "," +
                    getString(R.string.r_ugv_device_wind) + Math.max(cannon.leftFanPercent, 0) +
                    getString(R.string.r_ugv_device_level)
            findCachedView<RouteOptionItemView>(R.id.tv_dosage)!!.setOtherText(text)
        }

        findCachedView<RouteOptionItemView>(R.id.tv_route)!!.setValue(NumberFormats.formatOneDecimal(option.speed) + "m/s")
        // The stored indices start at 0 and are shown starting at 1, so startIndex 0 and endIndex
        // 4 display "1~5".
        findCachedView<RouteOptionItemView>(R.id.tv_route)!!.setOtherText("${option.startIndex + 1}~${option.endIndex + 1}")
        // The mode label shows the loaded profile's name, or the custom label when no profile was
        // applied.
        findCachedView<RouteOptionItemView>(R.id.tv_stander_field_task_fogcannon_mode)!!
                .setValue(cannon.configName ?: getString(R.string.r_ugv_mission_customize))

        //规划统计
        val areaUnites = AreaUnits.getDefault()
        // The area is scaled by the chosen unit's ratio and labeled with its symbol.
        val areaSize = route.summary.getDouble("area_size")
        findCachedView<NumberNamedView>(R.id.tv_summary_size)!!.setValue(areaSize * areaUnites.ratio)
        findCachedView<NumberNamedView>(R.id.tv_summary_size)!!.setUnitText(areaUnites.symbol)
        // An estimate stored under any type other than Long shows as zero time.
        val estimateTime = route.summary["estimate_time"] as? Long ?: 0L
        findCachedView<TextNamedView>(R.id.tv_summary_time)!!
                .setText(ByteConverter.formatTime(estimateTime, TimeStyle.STYLE8))

        findCachedView<NumberNamedView>(R.id.tv_summary_dosage)!!
                .setValueTextColor(ResourcesCompat.getColor(ResUtils.resources, R.color.r_ugv_text_enabled, null))
        val estimateDosage = route.summary.getDouble("estimate_dosage")
        // As with the tank, more than 1000 is shown in litres: 1500 shows 1.5 L, while 900 shows
        // 900 ml.
        if (estimateDosage > 1000) {
            findCachedView<NumberNamedView>(R.id.tv_summary_dosage)!!.setValue(estimateDosage / 1000)
            findCachedView<NumberNamedView>(R.id.tv_summary_dosage)!!.setUnitText("L")
        } else {
            findCachedView<NumberNamedView>(R.id.tv_summary_dosage)!!.setValue(estimateDosage)
            findCachedView<NumberNamedView>(R.id.tv_summary_dosage)!!.setUnitText("ml")
        }
        // The estimate turns red unless the tank holds strictly more than it needs: 1000 remaining
        // against a 1000 estimate is red.
        val dosageColor = if (remaining > estimateDosage) R.color.r_ugv_text_enabled else R.color.r_ugv_red
        findCachedView<NumberNamedView>(R.id.tv_summary_dosage)!!
                .setValueTextColor(ResourcesCompat.getColor(ResUtils.resources, dosageColor, null))
    }

    /**
     * Marks the looper as paused and the device as connected, shows the first field, builds the
     * route, and then takes over the map view.
     */
    override fun onResume() {
        super.onResume()
        RugvDataLooper.paused = true
        rugvDevice.connected = true
        //设置地块
        val fields = taskContext.getPoints()
        // Only the first field is used; with no fields the labels and the overlay's field stay
        // unset, and the route is still built.
        if (fields.size > 0) {
            val field: FieldData = fields.get(0)
            findCachedView<TextView>(R.id.tv_land_name)!!.text = field.code
            findCachedView<TextView>(R.id.tv_land_id)!!.text = "#" + field.createTime

            findCachedView<TextView>(R.id.tv_uav_name)!!.text = rugvDevice.name

            taskDesignOverlay.setField(field)
        }
        // 展示规划结果
        buildRoute()
        // Map scrolling is locked while planning; onPause unlocks it.
        map.setScrollable(false)
        //清除规划可视内容
        val overlays = map.overlayManager
        val overlayList = overlays.overlays()

        val deviceOverlay = rugvDevice.id
        // Every overlay is hidden except the device's own overlay, the no-fly layer and the
        // completed-field layer.
        overlayList.forEach {
            val id = it.id
            if (id == deviceOverlay
                    || id == NoFlyOverlay::class.java.simpleName
                    || id == "rugv_completeFieldOverlay") {
            } else {
                it.isVisible = false
            }
        }
        //规划可视内容
        overlays.add(taskDesignOverlay)

        // Registering here and unregistering in onPause keeps the event subscription tied to the
        // visible period.
        ByteConverter.registerEventBus(this)
        ByteConverter.post(TaskDesignEvent(1))
        map.redraw()
    }

    /**
     * Emptying the cache drops views that belong to a destroyed view tree, so the next lookup
     * searches the new view.
     */
    override fun onCleanup() {
        viewCache?.clear()
    }

    /**
     * The cache is cleared whenever the view is destroyed, so a recreated view never gets views
     * cached from the old one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        onCleanup()
    }

    companion object {
        const val placeholderIndex: Int = 0
    }
}
