/*
 * Runs a map screen for designing a standard field mowing route: it opens option panels, rebuilds
 * the route through a LambdaSingleTask, and shows either the result or an error. initFooter puts a
 * new task header on taskContext and creates a RoutePlanner2 from it. onResume hides unrelated map
 * overlays, adds the field overlay, shows the first field point and calls buildRoute. onPause
 * undoes these steps. Each option editor calls buildRoute on change, and the result is kept in
 * builtRoute. onUiChange, an EventBus handler, reads builtRoute and taskContext to refresh the
 * labels, the area and time summary, and the upload button's enabled state.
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
import androidx.annotation.IdRes
import app.agri.core.operation.ugv.rover.R
import app.ugv.task.map.BaseMapFragment
import app.ugv.task.map.MowerSettingsFragment
import app.ugv.task.map.StandardMowerClearBreakPointCallback
import app.ugv.task.map.StandardMowerValueChangeListener
import agri.ugv.route.task.DeviceTask
import agri.ugv.route.task.ResultProvider
import app.ugv.task.map.option.StartOptionFragment
import app.mission.route.plan.RoutePlanner2
import app.mission.route.upload.RouteStarterDialog
import app.map.field.overlay.FieldOverlay
import app.land.progress.DeviceTaskRepository
import app.talvevex.looper.RugvDataLooper
import app.talvevex.looper.PollingConfig
import app.task.LambdaSingleTask
import app.util.formatOneDecimal
import app.util.formatWhole
import app.res2.NoFlyOverlay
import app.common.ResUtils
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
import app.util.ByteConverter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DesignerStandardFieldMowerTaskFragment : BaseMapFragment() {

    companion object {
        /**
         * Index of the entry in taskContext.points that fills the field labels and the overlay
         * field.
         */
        private const val DEFAULT_INDEX = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.r_ugv_fragment_designer_stander_field_mower_task
    }

    override fun initFooter(inflater: LayoutInflater, root: View, savedInstanceState: Bundle?) {
        super.initFooter(inflater, root, savedInstanceState)

        // The header is set on taskContext before the planner is created from that same context.
        val header = TaskHeader()
        header.mode = 1
        header.id = 1

        taskContext.taskHeader = header
        // Until this runs, routeBuilder is null, so buildRoute gets no result and reports the
        // planning error.
        routeBuilder = RoutePlanner2(taskContext)
    }

    override fun initBody(inflater: LayoutInflater, root: View, savedInstanceState: Bundle?) {
        // Removal happens only while the fragment is attached, so a tap after removal does
        // nothing.
        findCachedView<ImageButton>(R.id.rover_route_plan_back)?.setOnClickListener {
            if(isAdded) fragmentKit.remove(this)
        }
        findCachedView<Button>(R.id.rover_btn_route_plan_upload)?.setOnClickListener {
            // The dialog gets builtRoute as it is at tap time, which may be null. resumeTask is
            // true whenever taskContext already holds a route.
            RouteStarterDialog().apply {
                routeState = taskContext
                routeInfo = builtRoute
                gnssConfig = null
                resumeTask = taskContext.route != null
                setUploadCallback(StandardMowerClearBreakPointCallback(this@DesignerStandardFieldMowerTaskFragment))
            }.show(parentFragmentManager, "RouteStarterConfirmDialog")
        }
        // This panel and the start and go-home panels below all replace the content of
        // rover_fl_route_plan_content and rebuild the route when their value changes.
        findCachedView<RouteOptionItemView>(R.id.tv_route)?.setOnClickListener {
            StandardRouteRangeOptionDialog().apply {
                routeOption = taskContext
                onChangedListener = {
                    buildRoute()
                }
            }.apply {
                fragmentKit.replaceDefault(R.id.rover_fl_route_plan_content, this)
            }
        }
        findCachedView<RouteOptionItemView>(R.id.tv_route_design_start_option)?.setOnClickListener {
            // The option is read at tap time, so the panel edits the start option object currently
            // held in taskContext.option.
            val option = taskContext.option.startOption
            StartOptionFragment().apply {
                setStartOption(option)
                setOnChange {
                    buildRoute()
                }
            }.apply {
                fragmentKit.replaceDefault(R.id.rover_fl_route_plan_content, this)
            }
        }
        findCachedView<RouteOptionItemView>(R.id.tv_route_design_go_home_option)?.setOnClickListener {
            val option = taskContext.option.goHomeOption
            GoHomeOptionFragment().apply {
                goHomeOption = option
                doOnChange {
                    buildRoute()
                }
            }.apply {
                fragmentKit.replaceDefault(R.id.rover_fl_route_plan_content, this)
            }
        }
        findCachedView<RouteOptionItemView>(R.id.tv_mower_settings)?.setOnClickListener {
            // Unlike the panels above, this opens as a dialog in childFragmentManager with an
            // empty tag. Its changes go to StandardMowerValueChangeListener, which is bound to
            // this fragment.
            MowerSettingsFragment().apply{
                taskOption = taskContext.option
                callback = StandardMowerValueChangeListener(this@DesignerStandardFieldMowerTaskFragment)
            }.show(childFragmentManager,"")
        }
    }

    override fun initHeader(inflater: LayoutInflater, root: View, savedInstanceState: Bundle?) {
        // The root does not consume touches, while the panel container and action bar consume
        // every touch they get, so touches on them stop there.
        root.setOnTouchListener { _, _ ->
            return@setOnTouchListener false
        }
        findCachedView<FrameLayout>(R.id.rover_fl_route_plan_content)?.setOnTouchListener { _, _ ->
            return@setOnTouchListener true
        }
        findCachedView<LinearLayout>(R.id.rover_fl_route_plan_actionbar)?.setOnTouchListener { _, _ ->
            return@setOnTouchListener true
        }

        // taskDesignOverlay is lateinit, so this must run before onResume or buildRoute use it.
        taskDesignOverlay = FieldOverlay()

        findCachedView<TextView>(R.id.tv_uav_property_title)?.apply {
            visibility = View.GONE
        }
        findCachedView<TextView>(R.id.tv_uav_property)?.apply {
            visibility = View.GONE
        }
    }

    /**
     * Maps a view id to the view found for it. It is created on first lookup and emptied by
     * onCleanup.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * 在与UI相关的缓存中寻找 View
     * @param viewId view 的 Id
     * @return view
     */
    private inline fun <reified T : View> findCachedView(@IdRes viewId: Int): T? {
        // On a cache miss, the lookup searches the fragment's current root view and stores only
        // non-null results. A missing id is searched again on each call, and a null root view
        // gives null. The as? cast gives null when the cached view is of another type.
        if (viewCache == null) viewCache = HashMap()
        return viewCache!!.run {
            (get(viewId) ?: let {
                view?.findViewById<T>(viewId)?.also {
                    put(viewId, it)
                }
            }) as? T
        }
    }

    /**
     * A null value means there is no valid route. onUiChange then disables upload and leaves the
     * other labels unchanged.
     */
    private var builtRoute: DeviceTask? = null
    private var routeBuilder : ResultProvider? = null
    private lateinit var taskDesignOverlay: FieldOverlay

    fun buildRoute() {
        // The planner result counts only if it is a DeviceTask. A null result or one of another
        // type throws XAException, which sends control to onError.
        LambdaSingleTask { _ ->
            builtRoute = routeBuilder?.result as? DeviceTask
            return@LambdaSingleTask builtRoute ?: run {
                throw XAException(0, getString(R.string.r_ugv_mission_planning_route_error))
            }
        }.onSuccess { r ->
            with(findCachedView<TextView>(R.id.tv_warning)) {
                // After a success, any warning left from an earlier failed build is cleared and
                // hidden.
                this?.text = ""
                this?.visibility = View.GONE
            }
            // Both collision drawers get the same route before the map is redrawn.
            taskDesignOverlay.standardCollisions.taskDrawer = r
            taskDesignOverlay.customCollisions.taskDrawer = r
            builtRoute = r

            map.redraw()
        }.onError { e ->
            taskDesignOverlay.clearTasks(null)
            // Clearing the route disables upload on the next onUiChange.
            builtRoute = null
            // For example, a RouteBuildException with errorCode 4098 shows "ERROR_INIT_FAILURE",
            // while one with code 5000 shows r_ugv_route_create_error3. A TopologyException also
            // shows that string. Any other exception shows its message, or an empty text when it
            // has none.
            val error = when(e) {
                is TopologyException -> {
                    try {
                        // If the resource lookup throws, the literal "[String Error]" is shown
                        // instead.
                        ResUtils.resources.getString(R.string.r_ugv_route_create_error3)
                    } catch (ex : Exception) {
                        ex.printStackTrace()
                        "[String Error]"
                    }
                }
                is RouteBuildException -> {
                    when(e.errorCode) {
                        4096 -> "ERROR_NO_GIS_DATA"
                        4097 -> "ERROR_GIS_DATA_EMPTY"
                        4098 -> "ERROR_INIT_FAILURE"
                        4099 -> "ERROR_BUILD_EMPTY_ROUTE"
                        else -> {
                            try {
                                ResUtils.resources.getString(R.string.r_ugv_route_create_error3)
                            } catch (ex : Exception) {
                                ex.printStackTrace()
                                "[String Error]"
                            }
                        }
                    }
                }
                else -> {
                    e.message ?: ""
                }
            }

            with(findCachedView<TextView>(R.id.tv_warning)) {
                this?.text = error
                this?.visibility = View.VISIBLE
            }
        }.start()
    }

    /**
     * Looks up the stored task by the guid of resumeTask, sets recovery to false and saves it. No
     * match does nothing. Any exception is printed and swallowed, so a failure leaves the stored
     * flag unchanged without telling the caller.
     */
    fun clearLocalBreakPoint(resumeTask: DeviceTask) {
        LambdaSingleTask { _ ->
            try {
                val repository = DeviceTaskRepository.INSTANCE
                repository
                    .findTaskByGuid(resumeTask.guid)
                    ?.let { t ->
                        /** 本地任务不再需要恢复 */
                        t.recovery = false
                        repository.saveTask(t)
                    }
            } catch (e : Exception) {
                e.printStackTrace()
            }
        }.start()
    }

    override fun onResume() {
        super.onResume()
        /** 初始化界面 */
        RugvDataLooper.paused = true
        rugvDevice.connected = true
        map.setScrollable(false)

        map.overlayManager.also { collection ->
            val uavId = rugvDevice.id
            collection.overlays().forEach { overlay ->
                if (overlay.id != uavId && overlay.id != NoFlyOverlay::class.java.simpleName && overlay.id != "rugv_completeFieldOverlay") {
                    overlay.isVisible = false
                }
            }
            // The overlay is added on each resume and removed with removeTileOverlay in onPause.
            collection.add(taskDesignOverlay, taskDesignOverlay.id)

            with(taskContext.points) {
                // With an empty points list, the labels and the overlay field keep their previous
                // values.
                if (isNotEmpty()) {
                    with(this[DEFAULT_INDEX]) {
                        findCachedView<TextView>(R.id.tv_land_name)?.text = code
                        // For example, a createTime of 42 is shown as "#42".
                        findCachedView<TextView>(R.id.tv_land_id)?.text = "#$createTime"

                        findCachedView<TextView>(R.id.tv_uav_name)?.text = rugvDevice.name
                        taskDesignOverlay.field = this
                    }
                }
            }
            // The route is rebuilt on every resume, even when there are no points.
            buildRoute()
        }
        // Registration lets onUiChange receive PollingConfig events. onPause posts its event
        // before unregistering.
        ByteConverter.registerEventBus(this)
        ByteConverter.post(TaskDesignEvent(1))
        map.redraw()
    }

    override fun onPause() {
        super.onPause()
        RugvDataLooper.paused = false
        rugvDevice.connected = false

        /** 退出界面 */
        map.overlayManager.let { collection ->
            collection.removeTileOverlay(taskDesignOverlay)
            collection.overlays().forEach {
                it.isVisible = true
            }
        }

        map.setScrollable(true)
        map.redraw()

        ByteConverter.post(TaskDesignEvent(2))
        ByteConverter.unregisterEventBus(this)
    }

    override fun onCleanup() {
        // Emptying the cache after the view is destroyed makes the next view hierarchy be looked
        // up fresh, not served stale views.
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onCleanup()
    }

    /**
     * Called on the main thread for each PollingConfig event. The button state updates every time,
     * while the rest updates only when builtRoute is not null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUiChange(RUGVUIEvent: PollingConfig) {
        findCachedView<Button>(R.id.rover_btn_route_plan_upload)?.apply {
            isEnabled = builtRoute != null
        }

        builtRoute?.also { info ->
            val taskOption = taskContext.option
            val uavInfo = taskContext.device
            val startOption = taskOption.startOption
            val goHomeOption = taskOption.goHomeOption

            /** 起飞航点 */
            findCachedView<RouteOptionItemView>(R.id.tv_route_design_start_option)?.setValue(startOption.speed.formatOneDecimal() + "m/s")
            /** 返航航点 */
            findCachedView<RouteOptionItemView>(R.id.tv_route_design_go_home_option)?.setValue(goHomeOption.speed.formatOneDecimal() + "m/s")

            // The auxiliary-point text appears only for counts above zero. Otherwise it is
            // blanked.
            if (startOption.pointCount > 0) {
                findCachedView<RouteOptionItemView>(R.id.tv_route_design_start_option)?.setOtherText(getString(R.string.r_ugv_mission_auxiliary_point_x, startOption.pointCount))
            } else {
                findCachedView<RouteOptionItemView>(R.id.tv_route_design_start_option)?.setOtherText("")
            }
            if (goHomeOption.pointCount > 0) {
                findCachedView<RouteOptionItemView>(R.id.tv_route_design_go_home_option)?.setOtherText(getString(R.string.r_ugv_mission_auxiliary_point_x, goHomeOption.pointCount))
            } else {
                findCachedView<RouteOptionItemView>(R.id.tv_route_design_go_home_option)?.setOtherText("")
            }

            findCachedView<TextView>(R.id.tv_uav_name)?.apply {
                text = uavInfo.title
            }

            findCachedView<TextView>(R.id.tv_uav_battery)?.apply {
                text = uavInfo.telemetry.voltage.formatWhole() + "%"
            }
            with(taskOption.mower){
                // For example, mowerHeight 50 and mowerSpeed 2 give "50mm, 2档".
                findCachedView<RouteOptionItemView>(R.id.tv_mower_settings)?.setOtherText("${mowerHeight}mm, $mowerSpeed"+ '档')
            }

            /** 航线整体 **/
            findCachedView<RouteOptionItemView>(R.id.tv_route)?.apply {
                setValue(taskOption.speed.formatOneDecimal() + "m/s")
                // The indices are zero-based but shown one-based: startIndex 0 and endIndex 9 give
                // "1~10".
                setOtherText("${taskOption.startIndex + 1}~${taskOption.endIndex + 1}")
            }

            /** 作业面积和作业时间 */
            AreaUnits.getDefault().also { unit ->
                val areaSize = info.summary.getDouble("area_size") * unit.factor
                findCachedView<NumberNamedView>(R.id.tv_summary_size)?.apply {
                    setValue(areaSize)
                    setUnitText(unit.label)
                }
            }

            (info.summary.get("estimate_time") as? Long ?: 0L).also { v ->
                findCachedView<TextNamedView>(R.id.tv_summary_time)?.apply {
                    setText(ByteConverter.formatTime(v, TimeStyle.STYLE8))
                }
            }
        }
    }
}
