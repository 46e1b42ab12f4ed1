/*
 * Chooses which task-design screen to show for a mission, and offers to resume an unfinished
 * device task when one matches the mission's first plot. Each time the fragment resumes, it loads
 * the mission options and checks the point types on the device's track to pick the spray, spread,
 * mower or transport path. For the first three paths it looks up the device's current waypoint in
 * the task repository. A task that matches the path's scene number and has a status other than 200
 * is saved as a BreakPoint on the shared MissionContext, and a yes/no dialog then either converts
 * that task into a route or opens an empty designer. Designers go into vg_task_design_content,
 * chosen by field type, while unsupported types, conversion errors and a TaskDesignEvent with flag
 * 2 remove this fragment.
 */
package com.ralranix.agri.operation.ugv.r.mission.route

import agri.ugv.route.task.DeviceTask
import agri.ugv.route.task.MissionContext
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config3.ConfigStore
import app.land.progress.DeviceTaskRepository
import app.land.progress.TaskConverter
import app.menu.MenuDialogFragment
import app.menu.MenuItem
import app.resources2.ColorIds
import app.resources2.LayoutIds
import app.resources2.StringResources
import app.resources2.ViewIds
import app.talvevex.RugvDevice
import app.task.LambdaSingleTask
import app.ui.dialog.DialogFactory
import app.ui.fragment2.BaseFragment2
import app.ugv.task.map.DeviceTaskEditListener
import com.ralranix.agri.common.exception.XAException
import com.ralranix.agri.event.IEvent
import com.ralranix.agri.operation.core.event.TaskDesignEvent
import com.ralranix.agri.operation.core.field.FieldEnum
import com.ralranix.agri.operation.ugv.r.mission.db.data.DeviceTaskData
import com.ralranix.agri.operation.ugv.r.mission.route.model.BreakPoint
import app.util.ByteConverter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Host fragment that never draws a designer itself; it only routes to child designer fragments or
 * removes itself, sharing one MissionContext with whichever designer it opens.
 */
class DesignTaskFragment : BaseFragment2() {

    override fun getLayoutId(): Int = LayoutIds.r_ugv_fragment_task_design

    /**
     * Must be assigned before the fragment reaches onResume or onPause, because both read it at
     * once; an unset value throws UninitializedPropertyAccessException there.
     */
    lateinit var taskContext: MissionContext

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class returns a nullable view, and this fragment asserts it is present, so a
        // base layout that fails to inflate crashes here.
        val rootView = super.onCreateView(inflater, container, savedInstanceState)!!
        // The listener returns false, so it never consumes a touch, and the view's own touch
        // handling still runs after it.
        rootView.setOnTouchListener { _, _ -> false }
        return rootView
    }

    override fun onCleanup() {

    }

    override fun onPause() {
        super.onPause()
        // Unregistration here pairs with the registration in onResume, so onUiChange only receives
        // events while the fragment is resumed.
        ByteConverter.unregisterEventBus(this)
        // Options are written back on every pause and read again in onResume, so changes made by a
        // child designer survive the fragment leaving and returning.
        taskContext.option.save(requireContext())
    }

    /**
     * Delivered on the main thread, so removing the fragment here touches the fragment manager
     * from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUiChange(event: IEvent) {
        // Any other event type, or a TaskDesignEvent with another flag value, is ignored.
        if (event is TaskDesignEvent && event.flag == 2) {
            fragmentKit.remove(this)
        }
    }


    /**
     * All routing lives here, so the whole decision, including the repository lookup and the
     * resume dialog, runs again each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        ByteConverter.registerEventBus(this)
        taskContext.option.load(requireContext())
        val list = taskContext.points
        val device = taskContext.device
        // With no plot points there is nothing to design; the warning cannot be dismissed by back
        // or outside taps, so OK is the only exit and it removes this fragment.
        if (list.isEmpty()) {
            val warningDialogFragment =
                DialogFactory.INSTANCE.createWarning(getString(StringResources.r_ugv_mission_planning_route_error))
            warningDialogFragment.setCancelable(false)
            warningDialogFragment.onOkClick = {
                fragmentKit.remove(this)
            }
            warningDialogFragment.showDialog(parentFragmentManager)
        } else {
            // findPointByType results are only tested for null, so each one acts as a presence
            // flag for that point type on the device's track.
            val trackPoints = device.trackPoints
            //判断是否存在插担架
            val moduleSpray = trackPoints.findPointByType(10)
            //判断是否存在施肥插件
            val moduleSpread = trackPoints.findPointByType(25)
            //判断是否存在割草
            val moduleMower = trackPoints.findPointByType(29)
            // Precedence is spray, then spread, then mower, then transport: a type 10 point, or
            // the DEBUG_SPRAY config flag, wins even if type 25 or 29 points also exist.
            if (moduleSpray == null && !ConfigStore.instance.getBoolean("DEBUG_SPRAY", false)) {
                if (moduleSpread != null) {

                    val missionContext = taskContext
                    // The lambda builds the list of interrupted tasks, and onSuccess receives it;
                    // the same pattern is repeated for the mower and spray paths with only the
                    // scene number changed.
                    val singleTask = LambdaSingleTask<List<DeviceTaskData>> {
                        val list = ArrayList<DeviceTaskData>()
                        try {
                            val points = missionContext.points
                            // A device that is not a RugvDevice, or one with no task status or
                            // current waypoint, leaves the list empty, so the user goes straight
                            // to a fresh designer.
                            val rDevice = missionContext.device as? RugvDevice
                            val currentWaypoint = rDevice?.getTaskStatus()?.currentWaypoint
                            if (currentWaypoint != null) {
                                // The repository is keyed by the GUID carried in the waypoint's
                                // raw field, so the waypoint the device is currently on identifies
                                // which stored task it was running.
                                val taskGuid = ByteConverter.toStringOrDefault(currentWaypoint.raw, "")
                                // The points list was non-empty when onResume checked it, but it
                                // is read again here; if it is empty now, the index error is
                                // caught below and the result is an empty list.
                                val taskPlotTrack = points[0]
                                val deviceTask =
                                    DeviceTaskRepository.INSTANCE.findTaskByGuid(taskGuid)
                                // A stored task only counts when it belongs to the same field as
                                // the first plot, compared by description against fieldGuid, and
                                // when its scene is 2, the number this spread path checks.
                                if (deviceTask != null
                                    && taskPlotTrack.description == deviceTask.fieldGuid
                                    && deviceTask.scene == 2
                                ) {
                                    // A matching task whose status equals 200 is not offered for
                                    // resuming, and no breakpoint is recorded for it.
                                    if (deviceTask.status != 200) {
                                        list.add(deviceTask)
                                        val breakPoint = BreakPoint()
                                        breakPoint.height = currentWaypoint.alt
                                        breakPoint.latitude = currentWaypoint.lat
                                        breakPoint.longitude = currentWaypoint.lng
                                        breakPoint.wayPointIndex = currentWaypoint.index
                                        breakPoint.taskGuid = taskGuid
                                        // The breakpoint is written onto the shared context during
                                        // the lookup, before the user answers the dialog, so it
                                        // stays set even when the user chooses a fresh design.
                                        missionContext.breakPoint = breakPoint
                                    }
                                }
                            }

                        } catch (
                            e: Exception
                        ) {
                            // Any failure during the lookup is only printed, and the list built so
                            // far is returned, so a lookup error never blocks opening a designer.
                            e.printStackTrace()
                        }
                        list
                    }
                    // Non-empty means a resumable task exists: Yes rebuilds its route, and No
                    // opens an empty spread designer on the same context; an empty list skips the
                    // dialog.
                    singleTask.onSuccess { brokenTasks ->
                        if (brokenTasks.isNotEmpty()) {

                            val taskContext = missionContext

                            val dialog =
                                DialogFactory.INSTANCE.createYesNoDialog(getString(StringResources.r_ugv_mission_continue_task_hint))
                            dialog.yesCallback = {

                                if (brokenTasks.size == 1) {
                                    // A single candidate is resumed directly; with more than one,
                                    // the user first picks one from a menu labelled by creation
                                    // time.
                                    resumeSpreadTask(this, taskContext, brokenTasks[0])
                                } else {
                                    chooseBrokenTask(
                                        this, brokenTasks
                                    ) { data ->
                                        resumeSpreadTask(this, taskContext, data)
                                    }
                                }
                            }

                            dialog.noCallback = {
                                openSpreadDesigner(this, taskContext)
                            }
                            dialog.showDialog(parentFragmentManager)
                        } else {
                            openSpreadDesigner(this, missionContext)
                        }
                    }
                    singleTask.start()

                } else {
                    //判断是否存在io插件
                    if (trackPoints.hasPointOfType(17) || ConfigStore.instance.getBoolean(
                            "DEBUG_IO",
                            false
                        )
                    ) {

                    }

                    // Only reached when there is no type 10 point, DEBUG_SPRAY is off and there is
                    // no type 25 point; a type 29 point then selects the mower path.
                    if (moduleMower != null) {


                        val missionContext = taskContext
                        // This has the same lookup shape as the spread path, but only a stored
                        // task with scene 5 qualifies here.
                        val singleTask = LambdaSingleTask<List<DeviceTaskData>> {
                            val list = ArrayList<DeviceTaskData>()
                            try {
                                val points = missionContext.points
                                val rDevice = missionContext.device as? RugvDevice
                                val currentWaypoint = rDevice?.getTaskStatus()?.currentWaypoint
                                if (currentWaypoint != null) {
                                    val taskGuid = ByteConverter.toStringOrDefault(currentWaypoint.raw, "")
                                    val taskPlotTrack = points[0]
                                    val deviceTask =
                                        DeviceTaskRepository.INSTANCE.findTaskByGuid(taskGuid)
                                    // Matching rules are the same as the spread path: same field
                                    // GUID as the first plot, scene 5, and a status other than
                                    // 200.
                                    if (deviceTask != null
                                        && taskPlotTrack.description == deviceTask.fieldGuid
                                        && deviceTask.scene == 5
                                    ) {
                                        if (deviceTask.status != 200) {
                                            list.add(deviceTask)
                                            val breakPoint = BreakPoint()
                                            breakPoint.height = currentWaypoint.alt
                                            breakPoint.latitude = currentWaypoint.lat
                                            breakPoint.longitude = currentWaypoint.lng
                                            breakPoint.wayPointIndex = currentWaypoint.index
                                            breakPoint.taskGuid = taskGuid
                                            // As in the spread path, the breakpoint is stored on
                                            // the context before the user answers.
                                            missionContext.breakPoint = breakPoint
                                        }
                                    }
                                }

                            } catch (
                                e: Exception
                            ) {
                                e.printStackTrace()
                            }
                            list
                        }
                        // Yes resumes through resumeMowerTask and No opens an empty mower
                        // designer; with no candidates, the designer opens directly.
                        singleTask.onSuccess { brokenTasks ->
                            if (brokenTasks.isNotEmpty()) {

                                val taskContext = missionContext
                                val dialog =
                                    DialogFactory.INSTANCE.createYesNoDialog(getString(StringResources.r_ugv_mission_continue_task_hint))
                                dialog.yesCallback = {

                                    if (brokenTasks.size == 1) {
                                        resumeMowerTask(this, taskContext, brokenTasks[0])
                                    } else {
                                        chooseBrokenTask(
                                            this, brokenTasks
                                        ) { data ->
                                            resumeMowerTask(
                                                this, taskContext, data
                                            )
                                        }
                                    }
                                }

                                dialog.noCallback = {
                                    openMowerDesigner(this, taskContext)
                                }
                                dialog.showDialog(parentFragmentManager)
                            } else {
                                openMowerDesigner(
                                    this,
                                    missionContext
                                )
                            }
                        }
                        singleTask.start()

                    } else {
                        //农田运输
                        val missionContext = taskContext
                        // The transport path does no repository lookup and sets no breakpoint, so
                        // it always opens an empty designer.
                        val points = missionContext.points
                        // Returning here leaves this fragment on screen with no designer inside
                        // it.
                        if (points.isEmpty()) {
                            return
                        }
                        val taskPlotTrack = points[0]
                        // The plot's fieldType picks the designer: STANDER and CUSTOM each have
                        // their own transport fragment, and any other type is rejected.
                        when (FieldEnum.fromType(taskPlotTrack.fieldType)) {
                            FieldEnum.STANDER -> {
                                //打开标准地块
                                val designerStanderFieldTransportTaskFragment =
                                    DesignerStanderFieldTransportTaskFragment()
                                designerStanderFieldTransportTaskFragment.taskContext =
                                    missionContext
                                // The designer replaces whatever is in vg_task_design_content, so
                                // only one designer is shown at a time inside this fragment.
                                fragmentKit.replaceDefault(
                                    ViewIds.vg_task_design_content,
                                    designerStanderFieldTransportTaskFragment
                                )
                            }

                            FieldEnum.CUSTOM -> {
                                //打开自定义地块
                                val designerTaskFragment =
                                    DesignerTransportTaskFragment()
                                designerTaskFragment.taskContext = missionContext
                                fragmentKit.replaceDefault(
                                    ViewIds.vg_task_design_content,
                                    designerTaskFragment
                                )

                            }

                            else -> {
                                // For an unsupported field type, the user sees a toast and this
                                // fragment is removed, ending the design flow.
                                kit.showShortToast(getString(StringResources.r_ugv_mission_unsupported_plot_type))
                                fragmentKit.remove(this)
                            }
                        }
                    }
                }
            } else {
                // Spray path: reached when a type 10 point exists or DEBUG_SPRAY is on, whatever
                // other point types are present.
                val missionContext = taskContext
                val singleTask = LambdaSingleTask<List<DeviceTaskData>> {
                    val list = ArrayList<DeviceTaskData>()
                    try {
                        val points = missionContext.points
                        val rDevice = missionContext.device as? RugvDevice
                        val currentWaypoint = rDevice?.getTaskStatus()?.currentWaypoint
                        if (currentWaypoint != null) {
                            val taskGuid = ByteConverter.toStringOrDefault(currentWaypoint.raw, "")
                            val taskPlotTrack = points[0]
                            val deviceTask =
                                DeviceTaskRepository.INSTANCE.findTaskByGuid(taskGuid)
                            // Here only a stored task with scene 1 for the same field GUID is
                            // offered; the other rules match the spread and mower lookups.
                            if (deviceTask != null
                                && taskPlotTrack.description == deviceTask.fieldGuid
                                && deviceTask.scene == 1
                            ) {
                                if (deviceTask.status != 200) {
                                    list.add(deviceTask)
                                    val breakPoint = BreakPoint()
                                    breakPoint.height = currentWaypoint.alt
                                    breakPoint.latitude = currentWaypoint.lat
                                    breakPoint.longitude = currentWaypoint.lng
                                    breakPoint.wayPointIndex = currentWaypoint.index
                                    breakPoint.taskGuid = taskGuid
                                    missionContext.breakPoint = breakPoint

                                }
                            }
                        }

                    } catch (
                        e: Exception
                    ) {
                        e.printStackTrace()
                    }
                    list
                }
                // Yes resumes through resumeSprayTask and No opens an empty spray designer; with
                // no candidates, the designer opens at once.
                singleTask.onSuccess { brokenTasks ->
                    if (brokenTasks.isNotEmpty()) {
                        val taskContext = missionContext
                        val dialog =
                            DialogFactory.INSTANCE.createYesNoDialog(getString(StringResources.r_ugv_mission_continue_task_hint))
                        dialog.yesCallback = {
                            if (brokenTasks.size == 1) {
                                resumeSprayTask(this, taskContext, brokenTasks[0])
                            } else {

                                chooseBrokenTask(
                                    this, brokenTasks
                                ) { data ->
                                    resumeSprayTask(this, taskContext, data)
                                }
                            }
                        }
                        dialog.noCallback = {
                            openSprayDesigner(this, taskContext)
                        }
                        dialog.showDialog(parentFragmentManager)
                    } else {
                        openSprayDesigner(this, missionContext)
                    }
                }
                singleTask.start()

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {

        /**
         * Opens the mower designer that matches the first plot's field type, giving it the same
         * MissionContext, including any route or breakpoint already stored on it.
         */
        fun openMowerDesigner(fragment: DesignTaskFragment, taskContext: MissionContext) {
            val points = taskContext.points
            // An empty point list returns silently, leaving the host fragment in place without a
            // designer or a message.
            if (points.isEmpty()) {
                return
            }
            val taskPlotTrack = points[0]
            when (FieldEnum.fromType(taskPlotTrack.fieldType)) {
                FieldEnum.STANDER -> {
                    //打开标准地块
                    val designerStanderFieldSprayTaskFragment =
                        DesignerStandardFieldMowerTaskFragment()
                    designerStanderFieldSprayTaskFragment.taskContext = taskContext
                    fragment.fragmentKit.replaceDefault(
                        ViewIds.vg_task_design_content,
                        designerStanderFieldSprayTaskFragment
                    )
                }

                FieldEnum.CUSTOM -> {
                    //打开自定义地块
                    val designerTaskFragment =
                        DesignerCustomFieldMowerTaskFragment()
                    designerTaskFragment.taskContext = taskContext
                    fragment.fragmentKit.replaceDefault(ViewIds.vg_task_design_content, designerTaskFragment)

                }

                else -> {
                    // Unsupported field types end the flow: a toast is shown and the host fragment
                    // is removed.
                    fragment.kit.showShortToast(fragment.getString(StringResources.r_ugv_mission_unsupported_plot_type))
                    fragment.fragmentKit.remove(fragment)
                }
            }
        }

        /**
         * Same dispatch as openMowerDesigner, but it opens the spray designer fragments for
         * standard and custom fields.
         */
        fun openSprayDesigner(fragment: DesignTaskFragment, taskContext: MissionContext) {
            val points = taskContext.points
            if (points.isEmpty()) {
                return
            }
            val taskPlotTrack = points[0]
            when (FieldEnum.fromType(taskPlotTrack.fieldType)) {
                FieldEnum.STANDER -> {
                    //打开标准地块
                    val designerStanderFieldSprayTaskFragment =
                        DesignerStanderFieldSprayTaskFragment()
                    designerStanderFieldSprayTaskFragment.taskContext = taskContext
                    fragment.fragmentKit.replaceDefault(
                        ViewIds.vg_task_design_content,
                        designerStanderFieldSprayTaskFragment
                    )
                }

                FieldEnum.CUSTOM -> {
                    //打开自定义地块
                    val designerTaskFragment =
                        DesignerCustomFieldSprayTaskFragment()
                    designerTaskFragment.taskContext = taskContext
                    fragment.fragmentKit.replaceDefault(ViewIds.vg_task_design_content, designerTaskFragment)

                }

                else -> {
                    fragment.kit.showShortToast(fragment.getString(StringResources.r_ugv_mission_unsupported_plot_type))
                    fragment.fragmentKit.remove(fragment)
                }
            }
        }

        /**
         * Same dispatch as openMowerDesigner, but it opens the spread designer fragments for
         * standard and custom fields.
         */
        fun openSpreadDesigner(fragment: DesignTaskFragment, taskContext: MissionContext) {
            val points = taskContext.points
            if (points.isEmpty()) {
                return
            }
            val taskPlotTrack = points[0]
            when (FieldEnum.fromType(taskPlotTrack.fieldType)) {
                FieldEnum.STANDER -> {
                    //打开标准地块
                    val designerStanderFieldSprayTaskFragment =
                        DesignerStandardFieldSpreadTaskFragment()
                    designerStanderFieldSprayTaskFragment.taskContext = taskContext
                    fragment.fragmentKit.replaceDefault(
                        ViewIds.vg_task_design_content,
                        designerStanderFieldSprayTaskFragment
                    )
                }

                FieldEnum.CUSTOM -> {
                    //打开自定义地块
                    val designerTaskFragment =
                        DesignerCustomFieldSpreadTaskFragment()
                    designerTaskFragment.taskContext = taskContext
                    fragment.fragmentKit.replaceDefault(ViewIds.vg_task_design_content, designerTaskFragment)

                }

                else -> {
                    fragment.kit.showShortToast(fragment.getString(StringResources.r_ugv_mission_unsupported_plot_type))
                    fragment.fragmentKit.remove(fragment)
                }
            }
        }


        /**
         * Rebuilds a route from a stored DeviceTaskData; on success the route is put on the
         * context before the mower designer opens, so the designer starts from the recovered task.
         */
        fun resumeMowerTask(
            fragment: DesignTaskFragment,
            taskContext: MissionContext,
            data: DeviceTaskData
        ) {
            val singleTask = LambdaSingleTask<DeviceTask> {
                val spreadTask = TaskConverter.fromDeviceTask(data)
                // A null conversion result becomes an XAException carrying the recover-error text,
                // so onError can show that text instead of the generic message.
                if (spreadTask == null) {
                    throw XAException(0, fragment.getString(StringResources.r_ugv_mission_recover_task_error))
                }
                spreadTask
            }
            singleTask.onSuccess {
                // The route is set before the designer opens, because the designer reads it from
                // the shared context.
                taskContext.route = it
                openMowerDesigner(fragment, taskContext)
            }

            singleTask.onError {

                // XAException failures show their own message inside the 1002 string, while any
                // other failure shows the fixed 1001 string; in both cases this fragment is then
                // removed.
                if (it is XAException) {
                    fragment.kit.showShortToast(
                        fragment.getString(
                            StringResources.r_ugv_mission_recover_task_error_1002,
                            it.message
                        )
                    )
                } else {
                    fragment.kit.showShortToast(fragment.getString(StringResources.r_ugv_mission_recover_task_error_1001))
                }
                fragment.fragmentKit.remove(fragment)
            }
            singleTask.start()
        }

        /**
         * Identical to resumeMowerTask except that success opens the spray designer.
         */
        fun resumeSprayTask(
            fragment: DesignTaskFragment,
            taskContext: MissionContext,
            data: DeviceTaskData
        ) {
            val singleTask = LambdaSingleTask<DeviceTask> {
                val sprayTask = TaskConverter.fromDeviceTask(data)
                if (sprayTask == null) {
                    throw XAException(0, fragment.getString(StringResources.r_ugv_mission_recover_task_error))
                }
                sprayTask
            }
            singleTask.onSuccess {
                taskContext.route = it
                openSprayDesigner(fragment, taskContext)
            }

            singleTask.onError {

                if (it is XAException) {
                    fragment.kit.showShortToast(
                        fragment.getString(
                            StringResources.r_ugv_mission_recover_task_error_1002,
                            it.message
                        )
                    )
                } else {
                    fragment.kit.showShortToast(fragment.getString(StringResources.r_ugv_mission_recover_task_error_1001))
                }
                fragment.fragmentKit.remove(fragment)
            }
            singleTask.start()
        }

        /**
         * Identical to resumeMowerTask except that success opens the spread designer.
         */
        fun resumeSpreadTask(
            fragment: DesignTaskFragment,
            taskContext: MissionContext,
            data: DeviceTaskData
        ) {
            val singleTask = LambdaSingleTask<DeviceTask> {
                val spreadTask = TaskConverter.fromDeviceTask(data)
                if (spreadTask == null) {
                    throw XAException(0, fragment.getString(StringResources.r_ugv_mission_recover_task_error))
                }
                spreadTask
            }
            singleTask.onSuccess {
                taskContext.route = it
                openSpreadDesigner(fragment, taskContext)
            }

            singleTask.onError {

                if (it is XAException) {
                    fragment.kit.showShortToast(
                        fragment.getString(
                            StringResources.r_ugv_mission_recover_task_error_1002,
                            it.message
                        )
                    )
                } else {
                    fragment.kit.showShortToast(fragment.getString(StringResources.r_ugv_mission_recover_task_error_1001))
                }
                fragment.fragmentKit.remove(fragment)
            }
            singleTask.start()
        }

        /**
         * Shows one menu row per candidate task and passes the chosen task to function; each row
         * keeps its task in the tag field, and the listener casts it back.
         */
        private fun chooseBrokenTask(
            fragment: DesignTaskFragment,
            it: List<DeviceTaskData>,
            function: (DeviceTaskData) -> Unit
        ) {
            val menu = MenuDialogFragment().also { menu ->
                it.forEach {
                    val item = MenuItem(
                        ColorIds.base_color_transparent,
                        ByteConverter.formatTime(it.createAt / 1000)
                    )
                    item.tag = it
                    menu.addMenuItem(item)
                }
            }
            menu.show(fragment.parentFragmentManager, "")
            // The selected item's data is cast to DeviceTaskData without a check, which relies on
            // every menu item here having been tagged with one.
            menu.listener = DeviceTaskEditListener { data ->
                function.invoke(data as DeviceTaskData)
            }
        }
    }
}
