/*
 * Shows the status of a rover's IO module and lets the user send test commands to it. initHeader
 * fills two five-column tables with placeholders: output voltage and current for four channels,
 * and input, output, grade and cycle for four channels. It binds each table to its adapter and
 * then calls onUiChange. onUiChange runs on every PollingConfig event while the fragment is
 * started, and directly from initFooter and initHeader. It rewrites labels and table cells from
 * the device's status objects in place. Button clicks build IO commands and send them over the
 * current session on LambdaSingleTask background tasks. View lookups go through findChildView,
 * which caches them in viewCache until the view is destroyed.
 */
package com.ralranix.agri.operation.ugv.r.device.module

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.ResUtils
import com.xa.kit.widget.item.ButtonSaoItem
import com.xa.kit.widget.item.TextSaoItem
import app.task.LambdaSingleTask
import app.util.NumberFormats
import app.registry.ModuleRegistry
import app.device.monitor.DeviceProblem
import app.device.status.BatteryInfo2
import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.session.protocol.fc.io.model.IOManualControlParam
import com.ralranix.agri.operation.session.protocol.fc.io.model.IOModuleInfo
import com.ralranix.agri.operation.session.protocol.fc.io.model.IORouteConfig
import com.ralranix.agri.operation.session.protocol.fc.io.model.IOStatus
import com.ralranix.agri.operation.session.protocol.fc.io.model.IOWPTask
import com.ralranix.agri.operation.ugv.r.R
import app.status.DeviceTaskStatus2
import app.battery.detail.RoverDetailBaseFragment
import com.ralranix.agri.operation.ugv.r.device.module.io.ManualIOCheckFragment
import app.ugv.dialog.apn.CellRowAdapter
import app.ugv.dialog.apn.TableRow
import app.talvevex.looper.PollingConfig
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.util.ByteConverter
class DetailFragmentIO : RoverDetailBaseFragment() {
    /**
     * Created lazily by findChildView and mapping view ids to found views. Only successful lookups
     * are stored, and onDestroyView clears it so views from an old hierarchy are not handed out
     * again.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Both adapters use the same five-column row layout: one label column followed by four channel
     * columns.
     */
    private val outputTableAdapter = CellRowAdapter(R.layout.r_ugv_item_ugv_detail_table_5columns)
    private val ioTableAdapter = CellRowAdapter(R.layout.r_ugv_item_ugv_detail_table_5columns)

    /**
     * Row order is fixed: 0 is the header, 1 is voltage, 2 is current. onUiChange writes into
     * these rows by index, so inserting a row would shift every update.
     */
    private val outputRows = ArrayList<TableRow>()
    /**
     * Row order is fixed: 0 header, 1 input, 2 output, 3 grade, 4 cycle. onUiChange addresses them
     * by these indices.
     */
    private val ioRows = ArrayList<TableRow>()

    override fun getLayoutId() = R.layout.r_ugv_device_detail_io

    /**
     * Triggers an immediate refresh with a fresh PollingConfig, so the panel shows current values
     * without waiting for the next bus event.
     */
    override fun initFooter(inflater: LayoutInflater, container: View, bundle: Bundle?) {
        onUiChange(PollingConfig())
    }

    /**
     * Sets the banner title and wires the command buttons. Each button reads the session at click
     * time, so a session that started or ended after the view was built is respected.
     */
    override fun initBody(inflater: LayoutInflater, container: View, bundle: Bundle?) {
        val header = findChildView(R.id.banner)!!
        var title = getString(R.string.r_ugv_device_io_module)
        header.findViewById<TextView>(R.id.tv_title).text = title

        // Runs the request on a LambdaSingleTask instead of the click handler. When the session
        // manager has no current task, nothing is sent.
        var btn = findChildView(R.id.item_io_info) as ButtonSaoItem
        btn.setClickAction {
            LambdaSingleTask {
                val session = ModuleRegistry.getSessionManager().currentTask
                if (session != null) {
                    // The module-info request is addressed to model.currentPoint, as are all other
                    // requests on this page.
                    val command = CommandManager.instance.r150IOCommands.getModuleInfo()
                    val response = session.newRequest(command)
                        .target(model.currentPoint)
                        .execute()
                    val requestResult = response.value
                    val text = "ioModuleInfo:$requestResult"
                }
            }.start()
        }
        btn = findChildView(R.id.item_set_mode) as ButtonSaoItem
        btn.setClickAction {
            LambdaSingleTask {
                val session = ModuleRegistry.getSessionManager().currentTask
                if (session != null) {
                    // Sends setActiveRoute with the fixed argument 0.
                    val command = CommandManager.instance.r150IOCommands.setActiveRoute(0)
                    val response = session.newRequest(command)
                        .target(model.currentPoint)
                        .execute()
                    val requestResult = response.value
                    val text = "setMode:$requestResult"
                }
            }.start()
        }

        // Builds one manual-control parameter with fixed values and sends it. Unlike the first two
        // buttons, exceptions from this task are printed through onError.
        btn = findChildView(R.id.item_manual_test) as ButtonSaoItem
        btn.setClickAction {
            val task = LambdaSingleTask {
                val session = ModuleRegistry.getSessionManager().currentTask
                if (session != null) {
                    val data = IOManualControlParam()
                    data.Data.also {
                        it.Advanced = 2
                        it.Output = 15
                        it.OutputIo = 15
                        it.Output5v = 1
                        it.Output48v = 1
                        it.Mode = 2
                    }
                    // Sets Level to 200 for all four channel indices, 0 through 3.
                    for (i in 0..3) {
                        data.Data.Level[i] = 200
                    }
                    val command =
                        CommandManager.instance.r150IOCommands.setManualControl(data)
                    val response = session.newRequest(command)
                        .target(model.currentPoint)
                        .execute()
                    val requestResult = response.value
                    val text = "setManualControlParam:$requestResult"
                }
            }
            task.onError {
                it.printStackTrace()
            }
            task.start()
        }

        btn = findChildView(R.id.item_io_status) as ButtonSaoItem
        btn.setClickAction {
            LambdaSingleTask {
                val session = ModuleRegistry.getSessionManager().currentTask
                if (session != null) {
                    val command = CommandManager.instance.r150IOCommands.getStatus()
                    val response = session.newRequest(command)
                        .target(model.currentPoint)
                        .execute()
                    val requestResult = response.value
                    val text = "ioStatus:$requestResult"
                }
            }.start()
        }

        // Sends two requests in order inside one task. First a route config with TaskPointCount 1,
        // then a waypoint task list holding a single entry. The upload is built only after the
        // first execute call has returned.
        btn = findChildView(R.id.item_io_wps) as ButtonSaoItem
        btn.setClickAction {
            val task = LambdaSingleTask {
                val session = ModuleRegistry.getSessionManager().currentTask
                if (session != null) {
                    val data = IORouteConfig()
                    data.TaskPointCount = 1
                    var command = CommandManager.instance.r150IOCommands.setRouteConfig(data)
                    var response = session.newRequest(command)
                        .target(model.currentPoint)
                        .execute()
                    var requestResult = response.value
                    val routeText = "setRouteConfig:$requestResult"
                    val wpTask = IOWPTask()
                    wpTask.count = 1

                    // The configured Task covers task numbers 0 to 1 at index 0 and is appended to
                    // wpTask.tasks, matching wpTask.count = 1.
                    IOWPTask.Task().also {
                        it.Index = 0
                        it.StartTaskNumber = 0
                        it.EndTaskNumber = 1
                        it.Output = 15
                        it.OutputIo = 3
                        it.Output5v = 1
                        it.Output48v = 1
                        wpTask.tasks.add(it)
                    }
                    command = CommandManager.instance.r150IOCommands.uploadWpTask(wpTask)
                    response = session.newRequest(command)
                        .target(model.currentPoint)
                        .execute()
                    requestResult = response.value
                    val wpText = "setWPTask:$requestResult"
                }
            }
            task.onError {
                it.printStackTrace()
            }
            task.start()
        }

        // Toggles ManualIOCheckFragment inside fl_test_content. If a fragment is found under the
        // class's simple name, it is removed and the button reads turn-on. Otherwise a new one
        // sharing model as rugv is added and the button reads turn-off.
        btn = findChildView(R.id.item_io_manual_test) as ButtonSaoItem
        btn.setClickAction {
            val index = DEFAULT_TAB_INDEX
            val fragment =
                fragmentKit.findFragmentByTag(ManualIOCheckFragment::class.java.simpleName)
            if (fragment != null) {
                fragmentKit.remove(fragment)
                (findChildView(R.id.item_io_manual_test) as ButtonSaoItem).setText(
                    getString(
                        R.string.r_ugv_device_turn_on
                    )
                )
            } else {
                fragmentKit.add(
                    R.id.fl_test_content,
                    ManualIOCheckFragment().also {
                        it.rugv = model
                    }, 0, 0
                )
                (findChildView(R.id.item_io_manual_test) as ButtonSaoItem).setText(
                    getString(
                        R.string.r_ugv_device_turn_off
                    )
                )
            }
        }
    }

    /**
     * Builds both tables with "-" placeholders before binding them. The rows must exist before the
     * onUiChange call at the end, because that call writes cells of rows 1 to 4 by index.
     */
    override fun initHeader(inflater: LayoutInflater, container: View, bundle: Bundle?) {

        // Clearing first keeps a repeated call from appending a second set of rows and shifting
        // the indices onUiChange relies on.
        outputRows.clear()
        outputRows.add(
            TableRow.createHeaderRow(
                "",
                getString(R.string.r_ugv_device_first_way),
                getString(R.string.r_ugv_device_second_way),
                getString(R.string.r_ugv_device_third_way),
                getString(R.string.r_ugv_device_forth_way)
            )
        )
        outputRows.add(
            TableRow.createRow(
                getString(R.string.r_ugv_info_volt),
                "-", "-", "-", "-"
            )
        )
        outputRows.add(
            TableRow.createRow(
                getString(R.string.r_ugv_power_info_current),
                "-", "-", "-", "-"
            )
        )
        // Indices 0..2 cover the label column of all three output rows.
        for (i in 0..2) {
            outputRows[i].cells[0].color =
                ResourcesCompat.getColor(ResUtils.resources, R.color.base_color_text_light, null)
        }
        // Indices 1..4 recolour the four channel headers of row 0.
        for (i in 1..4) {
            outputRows[0].cells[i].color =
                ResourcesCompat.getColor(ResUtils.resources, R.color.base_color_text, null)
        }

        // Cleared for the same reason as outputRows, so the five row indices stay stable.
        ioRows.clear()
        ioRows.add(
            TableRow.createHeaderRow(
                "",
                getString(R.string.r_ugv_device_first_way),
                getString(R.string.r_ugv_device_second_way),
                getString(R.string.r_ugv_device_third_way),
                getString(R.string.r_ugv_device_forth_way)
            )
        )
        ioRows.add(
            TableRow.createRow(
                getString(R.string.r_ugv_device_input),
                "-", "-", "-", "-"
            )
        )
        ioRows.add(
            TableRow.createRow(
                getString(R.string.r_ugv_device_output),
                "-", "-", "-", "-"
            )
        )
        ioRows.add(
            TableRow.createRow(
                getString(R.string.r_ugv_device_grade),
                "-", "-", "-", "-"
            )
        )
        ioRows.add(
            TableRow.createRow(
                getString(R.string.r_ugv_device_cycle),
                "-", "-", "-", "-"
            )
        )

        // Indices 0..4 cover the label column of all five IO rows.
        for (i in 0..4) {
            ioRows[i].cells[0].color =
                ResourcesCompat.getColor(ResUtils.resources, R.color.base_color_text_light, null)
        }
        for (i in 1..4) {
            ioRows[0].cells[i].color =
                ResourcesCompat.getColor(ResUtils.resources, R.color.base_color_text, null)
        }

        var lm = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        (findChildView(R.id.rv_table_output) as RecyclerView).layoutManager = lm
        // onUiChange later changes cells of these same row objects and then calls
        // notifyDataSetChanged on the adapter.
        outputTableAdapter.setNewData(outputRows as List<Any>)
        outputTableAdapter.bindToRecyclerView(findChildView(R.id.rv_table_output) as RecyclerView)

        lm = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        (findChildView(R.id.rv_table_io) as RecyclerView).layoutManager = lm
        ioTableAdapter.setNewData(ioRows as List<Any>)
        ioTableAdapter.bindToRecyclerView(findChildView(R.id.rv_table_io) as RecyclerView)

        // Fills the freshly bound tables with live values right away.
        onUiChange(PollingConfig())
    }

    /**
     * The value returned here is the tab's selector drawable resource id.
     */
    override fun getCount(): Int {
        return R.drawable.r_ugv_selector_tab_io
    }

    /**
     * Returns the cached view for id, or looks it up under the fragment's root view and caches it.
     * When getView() is null or the id is absent, it returns null without caching, so a later call
     * retries. Example: the first lookup of R.id.layout_error searches the hierarchy; later
     * lookups are map reads until onDestroyView.
     */
    fun findChildView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = getView()?.findViewById(id) ?: return null
            viewCache!![id] = view
        }
        return view
    }


    /**
     * Seeds tabIndex with the count of problems for status 1048609. onUiChange later overwrites it
     * with the size of the problem list for the same status.
     */
    override fun initData() {
        tabIndex = model.problemStore!!.countByStatus(1048609)
    }

    /**
     * The cache is cleared after super, so a recreated view triggers fresh lookups instead of
     * returning detached views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }

    /**
     * Registration is paired with unregistration in onStop, so bus events reach onUiChange only
     * between start and stop.
     */
    override fun onStart() {
        super.onStart()
        ByteConverter.registerEventBus(this)
    }

    override fun onStop() {
        super.onStop()
        ByteConverter.unregisterEventBus(this)
    }

    /**
     * Delivered on the main thread because the handler changes views and adapters directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUiChange(event: PollingConfig) {
        // Also guards the direct calls from initFooter and initHeader, since resources and views
        // are unusable while the fragment is detached.
        if (!isAdded) {
            return
        }
        val device = model
        // 相关盘禁用
        val disabled = device.isFlying && device.deviceStatus.hasPointOfType(17)
        // As on the other pages, the mask covers the panel unless isFlying and module 17 are both set.
        viewWrapper.setMaskVisible(!disabled)
        // Problems are joined with ", " and no trailing separator. A comma is added only while i <
        // size - 1, so messages A, B, C give "A, B, C". An empty list hides the error layout
        // instead.
        val problems = device.problemStore!!.getByStatus(1048609)
        if (problems.isEmpty()) {
            findChildView(R.id.layout_error)!!.visibility = View.GONE
        } else {
            findChildView(R.id.layout_error)!!.visibility = View.VISIBLE
            val sb = StringBuilder()
            var problem: DeviceProblem
            var i = 0
            val aLen = problems.size
            while (i < aLen) {
                problem = problems[i]
                sb.append(problem.message)
                if (i < problems.size - 1) {
                    sb.append(", ")
                }
                i++
            }
            findChildView(R.id.layout_error)!!.findViewById<TextView>(R.id.tv_message).text =
                sb.toString()
        }
        tabIndex = problems.size  //tabIndex为错误数量

        // This hard cast requires the status stored under "r_ugv_status_io" to be a BatteryInfo2.
        // dischargeTime is shown as voltage and energy as current, each divided by 1000. For
        // example, 12345 becomes 12.345 before one-decimal formatting.
        val ioStatus = device.statuses["r_ugv_status_io"] as BatteryInfo2
        // 实时电压电流显示
        (findChildView(R.id.sao_tv_power_voltage) as TextSaoItem).setText(
            NumberFormats.formatOneDecimal(
                ioStatus.dischargeTime.toDouble() / 1000.0
            )
        )
        (findChildView(R.id.sao_tv_power_current) as TextSaoItem).setText(
            NumberFormats.formatOneDecimal(
                ioStatus.energy.toDouble() / 1000.0
            )
        )

        // The safe cast leaves taskStatus null for a missing or different tag, which disables the
        // manual-test button. With a status present, the button is disabled only when taskCount is
        // 2 or 4.
        val taskStatus = device.findTag("r_ugv_status_task") as? DeviceTaskStatus2
        if (taskStatus != null) {
            (findChildView(R.id.item_io_manual_test) as ButtonSaoItem).setEnabled(
                taskStatus.taskCount != 2 && taskStatus.taskCount != 4
            )
        } else {
            (findChildView(R.id.item_io_manual_test) as ButtonSaoItem).setEnabled(false)
        }

        // cellCount is read as the system mode: 0 stop, 1 manual, 2 automatic. Any other value,
        // for example 5, gives the unknown-mode label followed by "(5)".
        val actualType: Int = ioStatus.cellCount
        var tmp: String
        tmp = when (actualType) {
            0 -> getString(R.string.r_ugv_device_stop)
            1 -> getString(R.string.r_ugv_device_manual)
            2 -> getString(R.string.r_ugv_device_automatic)
            else -> getString(R.string.r_ugv_device_unknown_mode) + '(' + ioStatus.cellCount + ')'
        }
        val systemModeStr: String = tmp
        // capacity is read as the output mode, with four known values, 0 to 3. Anything else shows
        // the unknown-mode label with the raw number.
        val actualType2: Int = ioStatus.capacity
        tmp = when (actualType2) {
            0 -> getString(R.string.r_ugv_device_voltage_output)
            1 -> getString(R.string.r_ugv_device_io_output)
            2 -> getString(R.string.r_ugv_device_all)
            3 -> getString(R.string.r_ugv_device_no_output)
            else -> getString(R.string.r_ugv_device_unknown_mode) + '(' + ioStatus.capacity + ')'
        }
        val outputModeStr: String = tmp
        // health selects the power control label. status below uses the same two labels for PWM
        // control.
        val actualType3: Int = ioStatus.health
        tmp = when (actualType3) {
            0 -> getString(R.string.r_ugv_rs_control)
            1 -> getString(R.string.r_ugv_app_control)
            else -> getString(R.string.r_ugv_device_unknown_mode) + '(' + ioStatus.health + ')'
        }
        val powerCtrlStr: String = tmp

        val actualType4: Int = ioStatus.status
        tmp = when (actualType4) {
            0 -> getString(R.string.r_ugv_rs_control)
            1 -> getString(R.string.r_ugv_app_control)
            else -> getString(R.string.r_ugv_device_unknown_mode) + '(' + ioStatus.status + ')'
        }
        val pwmCtrlStr: String = tmp
        // level selects the power output status. Values 0 to 10, 12, 14, 15, 16, 32 and 48 each
        // have their own label. 17 to 31 show "12V/" plus the 48V label, 33 to 47 show "12V/" plus
        // the 5V label, and 49 to 63 show the all label. 11, 13, negatives and values above 63
        // reach the else branch, so 13 shows the unknown-mode label followed by "(13)".
        val actualType5: Int = ioStatus.level
        tmp = when (actualType5) {
            0 -> getString(R.string.r_ugv_device_turn_off)
            1 -> getString(R.string.r_ugv_power_12v_a)
            2 -> getString(R.string.r_ugv_power_12v_b)
            3 -> getString(R.string.r_ugv_power_12v_ab)
            4 -> getString(R.string.r_ugv_power_12v_c)
            5 -> getString(R.string.r_ugv_power_12v_ac)
            6 -> getString(R.string.r_ugv_power_12v_bc)
            7 -> getString(R.string.r_ugv_power_12v_abc)
            8 -> getString(R.string.r_ugv_power_12v_d)
            9 -> getString(R.string.r_ugv_power_12v_ad)
            10 -> getString(R.string.r_ugv_power_12v_bd)
            12 -> getString(R.string.r_ugv_power_12v_cd)
            14 -> getString(R.string.r_ugv_power_12v_bcd)
            15 -> getString(R.string.r_ugv_power_12v_abcd)
            16 -> getString(R.string.r_ugv_power_48v)
            17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31 -> StringBuilder("12V/").append(
                getString(
                    R.string.r_ugv_power_48v
                )
            ).toString()
            32 -> getString(R.string.r_ugv_power_5v)
            33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47 -> StringBuilder("12V/").append(
                getString(
                    R.string.r_ugv_power_5v
                )
            ).toString()
            48 -> getString(R.string.r_ugv_power_48_5v)
            49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62, 63 -> getString(R.string.r_ugv_device_all)
            else -> getString(R.string.r_ugv_device_unknown_mode) + '(' + ioStatus.level + ')'
        }
        val powerOutputStatusStr: String = tmp
        // mode selects the PWM mode label: 0 for the high/low label, 1 for the PWM label.
        val actualType6: Int = ioStatus.mode
        tmp = when (actualType6) {
            0 -> getString(R.string.r_ugv_power_h_l)
            1 -> getString(R.string.r_ugv_power_pwm)
            else -> getString(R.string.r_ugv_device_unknown_mode) + '(' + ioStatus.mode + ')'
        }
        // The temperature line divides cellTemps[0] and cellTemps[1] by 10, so 253 shows as 25.3
        // ℃, and joins the two readings with " | ". The 5V output voltage uses remaining divided
        // by 1000, followed by a space.
        val pwmModeStr: String = tmp
        (findChildView(R.id.sao_tv_system_mode) as TextSaoItem).setText(systemModeStr)
        (findChildView(R.id.sao_tv_output_mode) as TextSaoItem).setText(outputModeStr)
        (findChildView(R.id.sao_tv_io_output_mode) as TextSaoItem).setText(pwmModeStr)
        (findChildView(R.id.sao_tv_tem) as TextSaoItem).setText(
            NumberFormats.formatOneDecimal(ioStatus.cellTemps[0].toDouble() / 10.0)
                    + " ℃" + " | " + NumberFormats.formatOneDecimal(ioStatus.cellTemps[1].toDouble() / 10.0) + " ℃"
        )
        (findChildView(R.id.sao_tv_output5v_voltage) as TextSaoItem).setText(
            NumberFormats.formatOneDecimal(
                ioStatus.remaining.toDouble() / 1000.0
            ) + " "
        )
        (findChildView(R.id.sao_tv_power_control_mode) as TextSaoItem).setText(
            powerCtrlStr
        )
        (findChildView(R.id.sao_tv_pwm_control_mode) as TextSaoItem).setText(
            pwmCtrlStr
        )
        (findChildView(R.id.sao_tv_power_output_status) as TextSaoItem).setText(
            powerOutputStatusStr
        )

        // Each channel i writes to cell i + 1, because cell 0 holds the row label. Voltages and
        // currents are divided by 1000 and use the primary colour only when the raw value is above
        // zero.
        for (i in 0..3) {
            // 输出电压 V
            if (ioStatus.cellVoltages[i] > 0L) {
                outputRows[1].cells[i + 1].color = resources.getColor(R.color.r_ugv_primary)
            } else {
                outputRows[1].cells[i + 1].color = resources.getColor(R.color.r_ugv_text_light)
            }
            outputRows[1].cells[i + 1].setText(
                NumberFormats.formatOneDecimal(
                    ioStatus.cellVoltages[i].toDouble() / 1000.0
                )
            )
            // 输出电流 A
            if (ioStatus.cellCurrents[i] > 0L) {
                outputRows[2].cells[i + 1].color = resources.getColor(R.color.r_ugv_primary)
            } else {
                outputRows[2].cells[i + 1].color = resources.getColor(R.color.r_ugv_text_light)
            }
            outputRows[2].cells[i + 1].setText(
                NumberFormats.formatOneDecimal(
                    ioStatus.cellCurrents[i].toDouble() / 1000.0
                )
            )
        }

        // Notified once, after all four channels of both rows are written.
        outputTableAdapter.notifyDataSetChanged()

        // Input and output use alarms and faultFlags to pick an on or off circle drawable, stored
        // in the cell's fontWeight, and leave the text empty. Grade and cycle show the raw
        // warnings and protections numbers, highlighted when above zero.
        for (i in 0..3) {
            // 1. input
            if (ioStatus.alarms[i] > 0) {
                ioRows[1].cells[i + 1].fontWeight = R.drawable.r_ugv_shape_circle_on
            } else {
                ioRows[1].cells[i + 1].fontWeight = R.drawable.r_ugv_shape_circle_off
            }

            ioRows[1].cells[i + 1].setText("")

            // 2. output
            if (ioStatus.faultFlags[i] > 0) {
                ioRows[2].cells[i + 1].fontWeight = R.drawable.r_ugv_shape_circle_on
            } else {
                ioRows[2].cells[i + 1].fontWeight = R.drawable.r_ugv_shape_circle_off
            }
            ioRows[2].cells[i + 1].setText("")

            // 3. grade
            if (ioStatus.warnings[i] > 0) {
                ioRows[3].cells[i + 1].color = resources.getColor(R.color.r_ugv_primary)
            } else {
                ioRows[3].cells[i + 1].color = resources.getColor(R.color.r_ugv_text_light)
            }
            ioRows[3].cells[i + 1].setText(ioStatus.warnings[i].toString())

            // 4. cycle
            if (ioStatus.protections[i] > 0) {
                ioRows[4].cells[i + 1].color = resources.getColor(R.color.r_ugv_primary)
            } else {
                ioRows[4].cells[i + 1].color = resources.getColor(R.color.r_ugv_text_light)
            }
            ioRows[4].cells[i + 1].setText(ioStatus.protections[i].toString())
        }

        // Notified once, after all four channels of the four data rows are updated.
        ioTableAdapter.notifyDataSetChanged()
    }

    companion object {
        /**
         * Read only by the manual-test toggle click handler.
         */
        const val DEFAULT_TAB_INDEX = 0
    }
}
