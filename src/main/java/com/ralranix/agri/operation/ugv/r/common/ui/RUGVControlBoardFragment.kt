/*
 * Shows the selected ground vehicle's live status on a control board and turns taps into vehicle
 * commands or detail panels. onCreate looks up the host activity, its map and the selected device
 * once, before super.onCreate runs. initHeader and initBody then bind views and attach listeners.
 * Most panel taps go through ClickActionListener, keyed by an integer index. Between onStart and
 * onStop the fragment is registered for PollingConfig events, and each event repaints the board
 * from the device's current state. Every action and update first checks rugvDevice, so with no
 * matching vehicle selected the board stays idle and taps show a toast or do nothing.
 */
package com.ralranix.agri.operation.ugv.r.common.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.ResUtils
import app.menu.MenuDialogFragment
import app.menu.MenuItem
import com.ralranix.agri.base.SimpleIconTextView
import app.ui.dialog.DialogFactory
import com.ralranix.agri.common.exception.XAException
import app.task.LambdaSingleTask
import com.ralranix.agri.common.executor.SingleTask
import app.map.core.MapController
import app.registry.ModuleRegistry
import app.operation.listener.OperationListener
import app.operation.view.model.ViewModel
import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.session.protocol.rover.model.MakeLight
import com.ralranix.agri.operation.session.protocol.rover.model.MakeSound
import com.ralranix.agri.operation.ugv.r.R
import com.ralranix.agri.operation.ugv.r.common.ext.ViewExtKt.dragRUGVToStart
import app.ugv.panel.BatteryFragment
import com.ralranix.agri.operation.ugv.r.common.ui.bottomsheet.InfoBottomSheetUgvGNSS
import app.ugv.panel.SprayInfoFragment
import app.ugv.panel.UgvDriveFragment
import app.ugv.panel.UgvSprayInfoFragment
import app.talvevex.looper.PollingConfig
import com.ralranix.agri.operation.ugv.r.common.widget.BadgeImageButton
import com.ralranix.agri.operation.ugv.r.common.widget.RUGVStatusView
import app.talvevex.RugvDevice
import com.ralranix.agri.operation.ugv.r.device.module.RoverDetailDialog
import ugv.mission.problem.list.ProblemListFragment
import app.status.DeviceTaskStatus2
import com.ralranix.agri.operation.ugv.r.mission.action.RUGVAction
import com.ralranix.agri.operation.ugv.r.mission.db.data.DeviceTaskData
import app.land.progress.DeviceTaskRepository
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.util.ByteConverter
import app.ugv.dialog.apn.RUGVBaseFragment
import app.ugv.dialog.apn.ResumeMenuClickListener
/**
 * Overrides the base fragment's initHeader, initBody and getLayoutId hooks; kit, used for toasts
 * and log lines, comes from RUGVBaseFragment.
 */
class RUGVControlBoardFragment : RUGVBaseFragment() {

    /**
     * The activity cast to OperationListener, or null when the activity does not implement it; the
     * map controller is read from its session.
     */
    private var hostActivity: OperationListener? = null
    /**
     * The activity cast to ViewModel, or null when it is not one.
     */
    private var deviceActivity: ViewModel? = null
    /**
     * Map controller used to centre on the vehicle and as the drag target; null whenever
     * hostActivity is null.
     */
    private var mapFragment: MapController? = null
    /**
     * Read once in onCreate and never refreshed, so it stays the device that was selected when the
     * fragment was created; null when that selection is not a RugvDevice.
     */
    private var rugvDevice: RugvDevice? = null
    /**
     * Created in initHeader and updated on each polling event; it stays null until initHeader
     * runs, and the ?. call skips it until then.
     */
    private var statusView: RUGVStatusView? = null

    override fun initHeader(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        // requireView() throws if the fragment's view does not exist yet, so this hook must run
        // after the view is inflated.
        statusView = RUGVStatusView(requireView().findViewById<LinearLayout>(R.id.vg_control_board_ugv_status))
    }

    override fun initBody(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        requireView().apply {
            // On success this both logs and toasts; on failure it only logs, so the user sees
            // nothing when the vehicle does not answer.
            findViewById<SimpleIconTextView>(R.id.btn_resume).setOnClickListener {
                // Each button handler repeats this guard: with no vehicle it shows the
                // unchecked-vehicle toast and returns before any command is built.
                val rugv = rugvDevice ?: run {
                    kit.showLongToast(
                        ResUtils.getString(R.string.r_ugv_common_unchecked_vehicle)
                    )
                    return@setOnClickListener
                }

                RUGVAction(rugv).resumeTask(
                    {
                        kit.logInfo(ResUtils.getString(R.string.r_ugv_common_recovery_task))
                        kit.showLongToast(ResUtils.getString(R.string.r_ugv_common_recovery_task))
                    },
                    { _ ->
                        kit.logInfo(ResUtils.getString(R.string.r_ugv_common_command_not_respond))
                    }
                )
            }
            // Index 3 sends the sound and light find-me commands; the same view also has a
            // long-press handler further down.
            findViewById<LinearLayout>(R.id.linearLayout4).setOnClickListener(
                ClickActionListener(3, this@RUGVControlBoardFragment)
            )
            findViewById<SimpleIconTextView>(R.id.btn_pause).setOnClickListener {
                val rugv = rugvDevice ?: run {
                    kit.showLongToast(
                        ResUtils.getString(R.string.r_ugv_common_unchecked_vehicle)
                    )
                    return@setOnClickListener
                }

                // Unlike resume, a successful pause only toasts and writes no log line.
                RUGVAction(rugv).pauseTask(
                    {
                        kit.showLongToast(ResUtils.getString(R.string.r_ugv_common_pause_task))
                    },
                    { _ ->
                        kit.logInfo(ResUtils.getString(R.string.r_ugv_common_command_not_respond))
                    }
                )
            }
            findViewById<SimpleIconTextView>(R.id.btn_stop).setOnClickListener {
                val rugv = rugvDevice ?: run {
                    kit.showLongToast(
                        ResUtils.getString(R.string.r_ugv_common_unchecked_vehicle)
                    )
                    return@setOnClickListener
                }

                // Stop goes through a yes/no confirmation; the stop command is sent only from the
                // yes callback, and "no" just dismisses.
                DialogFactory.INSTANCE.createYesNoDialog(
                    ResUtils.getString(R.string.r_ugv_common_stop_task_hint),
                ).apply {
                    noCallback = { it.dismiss() }
                    // The dialog is dismissed right after stopTask is called, without waiting for
                    // either callback.
                    yesCallback = {
                        RUGVAction(rugv).stopTask(
                            {
                                // The explicit this@RUGVControlBoardFragment reaches the
                                // fragment's kit from inside the dialog's apply scope.
                                this@RUGVControlBoardFragment.kit.logInfo(ResUtils.getString(R.string.r_ugv_common_stop_task))
                                this@RUGVControlBoardFragment.kit.showLongToast(ResUtils.getString(R.string.r_ugv_common_stop_task))
                            },
                            { _ ->
                                this@RUGVControlBoardFragment.kit.logInfo(ResUtils.getString(R.string.r_ugv_common_command_not_respond))
                            }
                        )
                        it.dismiss()
                    }
                }.showDialog(getParentFragmentManager())
            }

            findViewById<ImageButton>(R.id.btn_uav_detail).setOnClickListener(
                ClickActionListener(4, this@RUGVControlBoardFragment)
            )
            // 告警
            findViewById<BadgeImageButton>(R.id.iv_warning).setOnClickListener(
                ClickActionListener(5, this@RUGVControlBoardFragment)
            )
            // 更多
            findViewById<ImageButton>(R.id.btn_uav_more).setOnClickListener(
                ClickActionListener(6, this@RUGVControlBoardFragment)
            )
            // Returning false when there is no vehicle leaves the long press unconsumed; once a
            // vehicle exists it returns true even if the map has no view and no drag starts.
            findViewById<LinearLayout>(R.id.linearLayout4).setOnLongClickListener {
                val rugv = rugvDevice ?: run {
                    kit.showLongToast(
                        ResUtils.getString(R.string.r_ugv_common_unchecked_vehicle)
                    )
                    return@setOnLongClickListener false
                }

                mapFragment?.view?.let {
                    // Starts dragging the vehicle onto the map view; needs both a selected vehicle
                    // and an attached map view.
                    dragRUGVToStart(it, rugv)
                }

                true
            }

            // GNSS
            findViewById<LinearLayout>(R.id.layout_gnss).setOnClickListener(
                ClickActionListener(7, this@RUGVControlBoardFragment)
            )
            // 作业速度
            findViewById<ConstraintLayout>(R.id.layout_speed).setOnClickListener(
                ClickActionListener(0, this@RUGVControlBoardFragment)
            )
            // 容量信息
            findViewById<ConstraintLayout>(R.id.layout_container).setOnClickListener(
                ClickActionListener(1, this@RUGVControlBoardFragment)
            )
            // 电量信息
            findViewById<ConstraintLayout>(R.id.layout_battery).setOnClickListener(
                ClickActionListener(2, this@RUGVControlBoardFragment)
            )
        }
    }

    /**
     * Maps each board area to an action by index: 0 speed, 1 payload, 2 battery, 3 sound and
     * light, 4 motor detail, 5 problem list, 6 more menu, 7 GNSS. owner is this same fragment and
     * supplies the fragment managers.
     */
    private inner class ClickActionListener(
        private val index: Int,
        private val owner: RUGVControlBoardFragment
    ) :
        View.OnClickListener {
        override fun onClick(view: View) {
            when (index) {
                4 -> { // 电机信息
                    val rugv = rugvDevice ?: run {
                        kit.showLongToast(
                            ResUtils.getString(R.string.r_ugv_common_unchecked_vehicle)
                        )
                        return
                    }

                    val dialog = RoverDetailDialog()
                    dialog.device = rugv
                    // If show throws IllegalStateException, it is caught and ignored, so the
                    // dialog just does not appear.
                    try {
                        dialog.show(owner.getParentFragmentManager(), "DIALOG")
                    } catch (e: IllegalStateException) {
                    }
                }

                5 -> { // 问题列表
                    val dialog = ProblemListFragment()
                    // There is no null check here; the problem list opens even with no vehicle and
                    // gets a null group.
                    dialog.group = rugvDevice

                    try {
                        // This dialog uses the child fragment manager, while the other panels use
                        // the parent fragment manager.
                        dialog.show(owner.getChildFragmentManager(), "DIALOG")
                    } catch (e: IllegalStateException) {
                    }
                }

                7 -> { // GNSS
                    val rugv = rugvDevice ?: run {
                        kit.showLongToast(
                            ResUtils.getString(R.string.r_ugv_common_unchecked_vehicle)
                        )
                        return
                    }

                    InfoBottomSheetUgvGNSS().apply {
                        setRugv(rugv)
                    }.apply {
                        show(owner.getParentFragmentManager(), "gnss")
                    }
                }

                6 -> { // 恢复作业
                    // With no vehicle this branch does nothing and shows no toast.
                    rugvDevice?.let {
                        val taskStatus = it.getTaskStatus()
                        val isFlying = it.isFlying()
                        // A missing stateInfo counts as not paused.
                        val isPause = taskStatus.stateInfo?.paused ?: false
                        MenuDialogFragment().apply {
                            // The second argument is true only when the vehicle reports flying and
                            // its task is paused; for example, flying but running gives false.
                            val item = MenuItem(
                                R.drawable.r_ugv_ic_device_1,
                                isFlying && isPause,
                                ResUtils.getString(R.string.r_ugv_common_continue_fly)
                            )
                            addMenuItem(item)
                            // Receives the fragment and the vehicle, so choosing the item can
                            // reach resumeTask below.
                            listener = ResumeMenuClickListener(owner, it)
                        }.show(owner.getParentFragmentManager(), "")
                    }
                }

                0 -> { // 速度
                    val rugv = rugvDevice ?: run {
                        kit.showLongToast(
                            ResUtils.getString(R.string.r_ugv_common_unchecked_vehicle)
                        )
                        return
                    }

                    UgvDriveFragment().apply {
                        setRugv(rugv)
                    }.apply {
                        show(owner.getParentFragmentManager(), "flight")
                    }
                }

                1 -> { // 载荷信息
                    val rugv = rugvDevice ?: run {
                        kit.showLongToast(
                            ResUtils.getString(R.string.r_ugv_common_unchecked_vehicle)
                        )
                        return
                    }

                    // Spray (point 10) is checked before spread (point 25), so a vehicle reporting
                    // both opens only the spray panel; with neither, the tap does nothing.
                    if (rugv.deviceStatus.hasValidPoint(10)) { // 喷洒
                        UgvSprayInfoFragment().apply {
                            setRugv(rugv)
                        }.apply {
                            show(owner.getParentFragmentManager(), "spray")
                        }
                    } else if (rugv.deviceStatus.hasValidPoint(25)) { // 播撒
                        SprayInfoFragment().apply {
                            setRugv(rugv)
                        }.apply {
                            show(owner.getParentFragmentManager(), "spread")
                        }
                    }

                }

                2 -> { // 电池信息
                    val rugv = rugvDevice ?: run {
                        kit.showLongToast(
                            ResUtils.getString(R.string.r_ugv_common_unchecked_vehicle)
                        )
                        return
                    }

                    BatteryFragment().apply {
                        setRugv(rugv)
                    }.apply {
                        show(owner.getParentFragmentManager(), "battery")
                    }
                }

                3 -> { // 声光寻找
                    // Like index 6, this does nothing and shows no toast when no vehicle is
                    // selected.
                    rugvDevice?.let { rugv ->
                        val location = rugv.getLocation()

                        // The map is centred on the vehicle before either command is sent.
                        mapFragment?.getZoomController()?.moveTo(location)

                        // Sound and light run as two independent tasks, so one can fail and toast
                        // while the other succeeds.
                        LambdaSingleTask({
                            // The request targets the vehicle's current point, waits 200 ms per
                            // try and retries 3 times; only a reply whose result is 0 counts as
                            // success.
                            val cmd = CommandManager.instance.roverCommand.makeSound(MakeSound())
                            ModuleRegistry.getSessionManager().getCurrentTask()?.let {
                                (it.newRequest(cmd).target(rugv.getCurrentPoint()).timeout(200L).retry(3)
                                    .execute().getResult() as MakeSound?).let { sound ->
                                    if (sound != null && sound.result == 0) {
                                        cmd
                                    }
                                    else {
                                        // A null reply, or any result other than 0, ends in this
                                        // XAException, which onError turns into a short toast.
                                        throw XAException(0, "command fail")
                                    }
                                }
                            } ?: throw XAException(0, "session close")
                        }).apply {
                            // Only XAException produces a toast; any other throwable reaching
                            // onError is ignored silently.
                            onError { t ->
                                when(t) {
                                    is XAException -> {
                                        kit.showShortToast("${ResUtils.getString(R.string.r_ugv_common_command_fail)}${t.message}")
                                    }
                                }
                            }
                        }.start()

                        LambdaSingleTask({
                            // Same request, timeout, retry and result rules as the sound command
                            // above, applied to the light command.
                            val cmd = CommandManager.instance.roverCommand.makeLight(MakeLight())
                            ModuleRegistry.getSessionManager().getCurrentTask()?.let {
                                (it.newRequest(cmd).target(rugv.getCurrentPoint()).timeout(200L).retry(3)
                                    .execute().getResult() as MakeLight?).let { light ->
                                    if (light != null && light.result == 0) {
                                        cmd
                                    }
                                    else {
                                        throw XAException(0, "command fail")
                                    }
                                }
                            } ?: throw XAException(0, "session close")
                        }).apply {
                            onError { t ->
                                when (t) {
                                    is XAException -> {
                                        kit.showShortToast("${ResUtils.getString(R.string.r_ugv_common_command_fail)}${t.message}")
                                    }
                                }
                            }
                        }.start()

                    }
                }

                else -> {
                    throw NullPointerException()
                }
            }

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both casts use as?, so an activity of the wrong type leaves the field null instead of
        // throwing.
        hostActivity = getActivity() as? OperationListener
        deviceActivity = getActivity() as? ViewModel
        mapFragment = hostActivity?.session

        // Fields are filled before super.onCreate, so they are already set when the base class's
        // onCreate runs.
        rugvDevice = ModuleRegistry.getDeviceManager().getSelected() as? RugvDevice

        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister call in onStop, so polling updates only reach this fragment
        // while it is started.
        ByteConverter.registerEventBus(this)
    }

    /** The more menu's continue item: resumes the vehicle's paused task, as the resume button does. */
    fun resumeTask(rugv: RugvDevice) {
        // The callbacks match the resume button's, so success logs and toasts while failure only
        // logs.
        RUGVAction(rugv).resumeTask(
            {
                kit.logInfo(ResUtils.getString(R.string.r_ugv_common_recovery_task))
                kit.showLongToast(ResUtils.getString(R.string.r_ugv_common_recovery_task))
            },
            { _ ->
                kit.logInfo(ResUtils.getString(R.string.r_ugv_common_command_not_respond))
            }
        )
    }

    /**
     * Runs on the main thread because it touches views; requireView() needs the view to exist
     * whenever an event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUIUpdateEvent(event: PollingConfig) {
        rugvDevice?.let { rugv ->

            // 下挂设备
            requireView().apply {

                findViewById<ImageButton>(R.id.btn_uav_detail).apply {
                    // The motor-detail enable state is set again to the same value in the status
                    // block below.
                    isEnabled = rugv.isFlying()
                }

                findViewById<SimpleIconTextView>(R.id.btn_resume).apply {
                    // The status block below assigns btn_resume again within the same event, and
                    // that later value is the one that stands.
                    isEnabled = rugv.isFlying()
                }

                // 检查告警新消息
                rugv.problemStore!!.let { deviceStatus ->
                    deviceStatus.count.let { count ->
                        if (count > 0 && rugv.isFlying()) { // 有消息
                            findViewById<BadgeImageButton>(R.id.iv_warning).apply {
                                setImageResource(R.drawable.base_ic_status_warning)
                                isEnabled = true
                            }
                            findViewById<BadgeImageButton>(R.id.iv_warning).apply {
                                setShowBadge(true)
                                setBadgeNumber(count)
                                visibility = View.VISIBLE
                            }
                        } else {
                            findViewById<BadgeImageButton>(R.id.iv_warning).apply {
                                setImageResource(R.drawable.r_ugv_ic_warning_16dp_white)
                                isEnabled = false
                            }
                            findViewById<BadgeImageButton>(R.id.iv_warning).apply {
                                setShowBadge(false)
                                visibility = View.GONE
                            }
                        }
                    }
                }

                // 设备名称
                findViewById<TextView>(R.id.tv_status).text =
                    if (rugv.name.isEmpty()) ResUtils.getString(R.string.r_ugv_common_rover) else rugv.name
                // 信号
                when (rugv.getSensor(1).level) {
                    in 1..5 -> R.drawable.r_ugv_ic_rssi_1
                    in 6..10 -> R.drawable.r_ugv_ic_rssi_2
                    in 11..15 -> R.drawable.r_ugv_ic_rssi_3
                    in 15..Int.MAX_VALUE -> R.drawable.r_ugv_ic_rssi_4
                    else->R.drawable.r_ugv_ic_rssi_0
                }.let { res ->
                    findViewById<ImageView>(R.id.iv_signal).setImageResource(res)
                }
                // 云信号
                if (rugv.getSensor(2).level > 0) {
                    findViewById<ImageView>(R.id.iv_cloud).setImageResource(R.drawable.base_ic_link_cloud)
                } else {
                    findViewById<ImageView>(R.id.iv_cloud).setImageResource(R.drawable.base_ic_link_cloud_offline)
                }
                // The offline label shows only when both sensor 1 and sensor 2 report 0 or less;
                // either link alone keeps it hidden.
                if(rugv.getSensor(1).level<=0 &&
                    rugv.getSensor(2).level<=0) {
                    findViewById<TextView>(R.id.tv_offline).visibility= View.VISIBLE
                }
                else {
                    findViewById<TextView>(R.id.tv_offline).visibility= View.GONE
                }
            }

            // Updated between the two view passes, with the same vehicle each event.
            statusView?.onUpdate(rugv)

            // 设备状态
            requireView().apply {

                // 电机信息
                findViewById<ImageButton>(R.id.btn_uav_detail).isEnabled = rugv.isFlying()
                // The hard cast throws if the tag is missing or is another type.
                val taskStatus = rugv.findTag("r_ugv_status_task") as DeviceTaskStatus2

                // Flight mode 1 always shows the remote-control icon; otherwise errorCode picks
                // the mode icon. For example, 3 gives the AB icon, and 4 or any unlisted code
                // gives the blank icon.
                if (rugv.getFlightMode().flightMode == 1) {
                    findViewById<ImageView>(R.id.iv_rugv_control_board_device_mode).setImageResource(
                        R.drawable.r_ugv_ic_remote_control)
                } else {
                    when (taskStatus.errorCode) {
                        1 -> R.drawable.r_ugv_ic_device_mode_auto
                        2 -> R.drawable.r_ugv_ic_tag_and_go
                        3 -> R.drawable.r_ugv_ic_device_mode_ab
                        5 -> R.drawable.r_ugv_ic_device_mode_learning
                        6 -> R.drawable.r_ugv_ic_device_mode_playback
                        7 -> R.drawable.r_ugv_ic_device_mode_follow
                        else -> R.drawable.r_ugv_ic_blank
                    }.let { icon ->
                        findViewById<ImageView>(R.id.iv_rugv_control_board_device_mode).setImageResource(
                            icon
                        )
                    }
                }

                val status = taskStatus.stateInfo
                if (status != null) { // 任务信息
                    findViewById<ViewGroup>(R.id.vg_uav_task_status).visibility = View.VISIBLE
                    findViewById<ViewGroup>(R.id.vg_uav_task_notask).visibility = View.GONE
                    // taskCount selects the state text: 2 shows running and 4 shows paused, and
                    // any value outside 1..6 shows UNKNOWN.
                    findViewById<TextView>(R.id.tv_task_status).text = when (taskStatus.taskCount) {
                        1 -> R.string.r_ugv_device_wait_orders
                        2 -> R.string.r_ugv_device_running
                        3 -> R.string.r_ugv_device_stop
                        4 -> R.string.r_ugv_device_pause
                        5 -> R.string.r_ugv_device_completed
                        6 -> R.string.r_ugv_device_failed
                        else -> null
                    }?.let { res ->
                        ResUtils.getString(res)
                    } ?: "UNKNOWN"
                    // The percent text and the progress bar both come from
                    // status.progress.progress; for example, 45 gives "45%".
                    findViewById<TextView>(R.id.tv_task_progress).text =
                        "${status.progress.progress}%"
                    val lands = status.lands
                    val taskName = status.contractName
                    // Only the first land is named; with no lands, the title becomes "Contract()"
                    // with empty brackets.
                    val landName = if (lands.isNotEmpty()) lands[0].name else ""
                    // 任务名称:地块名称
                    findViewById<TextView>(R.id.tv_task_name).text = "$taskName($landName)"
                    findViewById<ProgressBar>(R.id.pb_task_progress).progress =
                        status.progress.progress
                } else { // 无任务
                    findViewById<ViewGroup>(R.id.vg_uav_task_status).visibility = View.GONE
                    findViewById<ViewGroup>(R.id.vg_uav_task_notask).visibility = View.VISIBLE
                    findViewById<ProgressBar>(R.id.pb_task_progress).progress =
                        0
                }

                val innerTaskStatus = taskStatus.taskCount
                // With sensor 1 at 0 or below, all three task buttons are disabled whatever the
                // task state is.
                if (rugv.getSensor(1).level <= 0) {
                    findViewById<SimpleIconTextView>(R.id.btn_stop).isEnabled = false
                    findViewById<SimpleIconTextView>(R.id.btn_pause).isEnabled = false
                    findViewById<SimpleIconTextView>(R.id.btn_resume).isEnabled = false
                } else {
                    // Resume is enabled only in state 4 (paused) and pause only in state 2
                    // (running). Stop is enabled in either, so state 2 enables pause and stop.
                    findViewById<SimpleIconTextView>(R.id.btn_resume).isEnabled = innerTaskStatus == 4
                    findViewById<SimpleIconTextView>(R.id.btn_pause).isEnabled = innerTaskStatus == 2
                    findViewById<SimpleIconTextView>(R.id.btn_stop).isEnabled =
                        innerTaskStatus == 2 || innerTaskStatus == 4
                }

                // 驻车状态
                var haveParkingBrake = false
                // Any motor in state 4 (parking) shows the parking icon. The flag is never cleared
                // inside the loop, so one match is enough.
                for (motor in rugv.getMotorInfoStatus().readings) {
                    if (motor.status == 4 && !haveParkingBrake){
                        haveParkingBrake = true
                    }
                }

                // With no motor readings the loop never runs, and the parking icon stays hidden.
                findViewById<ImageView>(R.id.iv_rugv_control_board_device_parking).visibility = if (haveParkingBrake) View.VISIBLE else View.GONE


                // 载荷
                if (rugv.deviceStatus.hasValidPoint(10)) { // 挂载了喷洒设备
                    findViewById<ConstraintLayout>(R.id.layout_container).visibility = View.VISIBLE
                } else if (rugv.deviceStatus.hasValidPoint(25)) { // 挂载了播撒设备
                    findViewById<ConstraintLayout>(R.id.layout_container).visibility = View.VISIBLE
                } else {
                    findViewById<ConstraintLayout>(R.id.layout_container).visibility = View.GONE

                }

            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops the polling updates once the fragment is no longer started.
        ByteConverter.unregisterEventBus(this)
    }

    override fun getLayoutId(): Int {
        // The layout resource supplied to the base class; every view id used above must exist in
        // it.
        return R.layout.r_ugv_fragment_control_board
    }

    /**
     * A function object that takes a SingleTask, which it does not read, and loads the pending
     * tasks for the vehicle's serial number. For example, tasks with status 100, 200 and 300 yield
     * only the 100 and 300 tasks.
     */
    private class PendingTaskLoader(private val rugv: RugvDevice) :
        (SingleTask<*>) -> List<DeviceTaskData> {
        override fun invoke(p1: SingleTask<*>): List<DeviceTaskData> {
            // Tasks with status 200 or 201 are left out
            return DeviceTaskRepository.INSTANCE.getPendingTask(rugv.sn).filter {
                it.status != 200 && it.status != 201
            }
        }
    }

    /**
     * Its parameter type matches PendingTaskLoader's result, so it can take that list as a
     * consumer.
     */
    private object IgnoreTasks :
        (List<DeviceTaskData>) -> Unit {
        override fun invoke(p1: List<DeviceTaskData>) {
            // The loaded tasks are not used
        }
    }

    companion object {
        /**
         * A constant index of 0, which equals the speed action's index in ClickActionListener.
         */
        const val DEFAULT_INDEX = 0
    }
}
