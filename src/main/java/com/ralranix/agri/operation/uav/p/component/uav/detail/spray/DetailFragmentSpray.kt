/*
 * Shows the live spray-system page for one drone and lets the user run spray actions on it. The
 * page reads `uav.sprayData` on every `onTick` and writes it into several places: labels, a
 * four-row pump/atomizer diagram, and a six-row table. `initView` has to fill `tableRows` and
 * create `diagramPresenter` first, because `onTick` writes into `tableRows` by fixed index and
 * skips the diagram while `diagramPresenter` is null. `onViewReady` wires the buttons. They open
 * calibration, self-check and manual-test screens, or send light and atomizer-delay commands
 * through the session. All view lookups go through `findCachedView`, whose cache is emptied in
 * `onDestroyView` so that a recreated view is searched afresh.
 */
package com.ralranix.agri.operation.uav.p.component.uav.detail.spray

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.uav.rtk.status.UavBaseFragment
import app.uav.spray.manual.SprayRowsHolder
import app.ui.cell.TableRow
import app.ui.cell.TableRowAdapter
import app.uav.detail.info.SeekBarDialog
import app.uav.detail.info.CallbackClickListener
import app.uav.resource.ColorRes
import app.uav.resource.DrawableIds
import app.uav.resource.LayoutIds
import app.uav.resource.ResourceIds
import app.uav.resource.StringResources
import app.common.ResUtils
import app.geo.coordinates.ResourceUtils
import app.geo.coordinates.toast.ToastUtil
import app.util.NumberFormats as FloatFormat
import app.task.LambdaSingleTask
import uav.session.helper.SessionHelper
import uav.session.task.SetSearchLightTask
import app.ui.timer.task.ResourceTask
import com.xa.kit.widget.item.ButtonSaoItem
import com.xa.kit.widget.item.SwitchSaoItem
import com.xa.kit.widget.item.TextSaoItem
import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.uav.p.base.model.uav.SpraySystemModel
import com.ralranix.agri.operation.uav.p.base.model.uav.UavProducts
import com.ralranix.agri.operation.uav.p.component.route.model.build.DosageUnit
import com.ralranix.agri.operation.uav.p.component.uav.detail.spray.calibration.SprayCalibrationFragmentV2019
import com.ralranix.agri.operation.uav.p.component.uav.detail.spray.calibration.SprayInspectionFragment
import com.ralranix.agri.operation.session.protocol.fc.model.spray.v5.SetSprayConfigData

import java.util.Objects

import app.unit.AreaUnits
import app.unit.VolumeUnits

import es.dmoral.toasty.Toasty
/**
 * Fragment：[无人机]详情，植保
 */
class DetailFragmentSpray : UavBaseFragment() {

    /**
     * Maps a view id to the view found under the fragment's root. `findCachedView` creates it
     * lazily, and `onResumed` clears it.
     */
    private var viewCache: HashMap<Int, View>? = null

    private val calibrationFactor = 1.2
    private val tolerance = 0.01

    /**
     * Starts with the default volume and area units. `initView` sets them again each time the view
     * is created.
     */
    private val dosageUnit = DosageUnit(VolumeUnits.getDefault(), AreaUnits.getDefault())
    /**
     * The row layout has five columns: one label cell plus the M1 to M4 channel cells that
     * `initView` builds.
     */
    private var tableAdapter = TableRowAdapter(LayoutIds.p_uav_item_uav_detail_table_5columns)
    /**
     * This list outlives the view. Row 0 is the header, and rows 1 to 5 are health, pump speed,
     * pump current, atomizer speed and atomizer current. `onTick` rewrites cells 1 to 4 of rows 1
     * to 5 in place.
     */
    private val tableRows = arrayListOf<TableRow>()
    override fun getLayoutId() = LayoutIds.p_uav_fragment_uav_detail_spray

    /**
     * Only wires listeners. Each handler reads `uav` when it is clicked, so an action targets
     * whichever drone the fragment holds at that moment.
     */
    override fun onViewReady() {
        // 标签-切换工况名称和型号
        val toggleSummary: () -> Unit = {
            if (showProfileName) {
                // Each tap writes the current choice and then flips `showProfileName`. Taps
                // therefore alternate between the profile name and the hardware name. Because the
                // flag starts false, the first tap shows the hardware name.
                findCachedView(ResourceIds.banner)!!
                    .findViewById<TextView>(ResourceIds.tv_summary)
                    .text = uav.sprayData.profile.name
            } else {
                findCachedView(ResourceIds.banner)!!
                    .findViewById<TextView>(ResourceIds.tv_summary)
                    .text = SpraySystemModel.INSTANCE.getHardwareName(uav)
            }
            showProfileName = !showProfileName
        }

        findCachedView(ResourceIds.banner)!!.findViewById<TextView>(ResourceIds.tv_summary).setOnClickListener(
            CallbackClickListener(toggleSummary)
        )

        // 切换状态图与数据表
        (findCachedView(ResourceIds.rg_diagram) as RadioGroup).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                // The RPM choice shows the diagram and legend and hides the table. `INVISIBLE`
                // keeps the table's layout space, so the two panes overlay the same area.
                ResourceIds.rb_rpm -> {
                    diagramPresenter?.setVisible(true)
                    (findCachedView(ResourceIds.vg_legend) as ConstraintLayout).visibility = View.VISIBLE
                    (findCachedView(ResourceIds.rv_table) as RecyclerView).visibility = View.INVISIBLE
                    // Refreshes right away so the newly shown pane gets current data without
                    // waiting for the next tick. `onTick` still returns early if the fragment is
                    // not resumed.
                    onTick(System.currentTimeMillis())
                }
                // Reverses the RPM case: the diagram and legend are hidden and the table is shown,
                // followed by the same immediate refresh.
                ResourceIds.rb_ma -> {
                    diagramPresenter?.setVisible(false)
                    (findCachedView(ResourceIds.vg_legend) as ConstraintLayout).visibility = View.INVISIBLE
                    (findCachedView(ResourceIds.rv_table) as RecyclerView).visibility = View.VISIBLE
                    onTick(System.currentTimeMillis())
                }
            }
        }

        // 流量校准入口
        (findCachedView(ResourceIds.item_calibration) as ButtonSaoItem).setClickAction {
            // The spray-system version goes to the calibration dialog as a `Long` argument under
            // "VERSION". The dialog is attached to the parent fragment manager with the tag
            // "DIALOG".
            val version = SpraySystemModel.INSTANCE.getVersion(uav)
            val bundle = Bundle().apply {
                putLong("VERSION", version)
            }
            var fg = SprayCalibrationFragmentV2019()
            fg.arguments = bundle
            fg.setTitle2(ResUtils.getString(StringResources.p_uav_main_uav_spray_calibration_title))
            fg.uav = uav
            fg.show(parentFragmentManager, "DIALOG")
        }

        // 手动测试入口
        (findCachedView(ResourceIds.item_manual_check) as ButtonSaoItem).setClickAction {
            // Whether a child fragment tagged "FG_SPRAY_MANUAL_TEST" exists is the open/closed
            // state. The timed button uses the same tag and container, so a test opened by either
            // button is closed by whichever of the two is clicked next.
            val fragment = childFragmentManager.findFragmentByTag("FG_SPRAY_MANUAL_TEST")
            if (fragment == null) {
                // 打开
                val nf = SprayManualCheckFragment().apply {
                    uav = this@DetailFragmentSpray.uav
                }
                // The test panel is added into the `ctn_manual_check` container, and the button
                // text then switches to the close string.
                childFragmentManager.beginTransaction().let {
                    it.add(ResourceIds.ctn_manual_check, nf, "FG_SPRAY_MANUAL_TEST")
                    it.commit()
                }
                (findCachedView(ResourceIds.item_manual_check) as ButtonSaoItem).setText(
                    ResUtils.getString(StringResources.p_uav_detail_spray_btn_manual_close)
                )
            } else {
                // 关闭
                childFragmentManager.beginTransaction().let {
                    it.remove(fragment)
                    it.commit()
                }
                (findCachedView(ResourceIds.item_manual_check) as ButtonSaoItem).setText(
                    ResUtils.getString(StringResources.p_uav_detail_spray_btn_manual_open)
                )
            }
        }

        // 手动测试入口 - 定时
        val btnManualCheckTime = findCachedView(ResourceIds.item_manual_check_time) as ButtonSaoItem
        // Hidden when the view is set up. Its handler matches the manual one except that it adds
        // `SprayManualTimeCheckFragment`.
        btnManualCheckTime.visibility = View.GONE
        btnManualCheckTime.setClickAction {
            val fragment = childFragmentManager.findFragmentByTag("FG_SPRAY_MANUAL_TEST")
            if (fragment == null) {
                // 打开
                val nf = SprayManualTimeCheckFragment().apply {
                    uav = this@DetailFragmentSpray.uav
                }
                childFragmentManager.beginTransaction().let {
                    it.add(ResourceIds.ctn_manual_check, nf, "FG_SPRAY_MANUAL_TEST")
                    it.commit()
                }
                (findCachedView(ResourceIds.item_manual_check_time) as ButtonSaoItem).setText(
                    ResUtils.getString(StringResources.p_uav_detail_spray_btn_manual_close)
                )
            } else {
                // 关闭
                childFragmentManager.beginTransaction().let {
                    it.remove(fragment)
                    it.commit()
                }
                (findCachedView(ResourceIds.item_manual_check_time) as ButtonSaoItem).setText(
                    ResUtils.getString(StringResources.p_uav_detail_spray_btn_manual_open)
                )
            }
        }

        // 自检
        (findCachedView(ResourceIds.item_self_check) as ButtonSaoItem).setClickAction {
            // The self-check dialog goes on the child fragment manager with the tag "DIALOG" and
            // gets the current drone.
            var fg = SprayInspectionFragment()
            fg.setTitle2(ResUtils.getString(StringResources.p_uav_main_uav_spray_selfcheck_title))
            fg.uav = uav
            fg.show(childFragmentManager, "DIALOG")
        }

        // 照明灯
        (findCachedView(ResourceIds.item_sw_light) as SwitchSaoItem).let {
            // The switch is disabled while `SetSearchLightTask` runs and re-enabled on success or
            // error. This stops a second request being sent before the first one answers. The
            // requested state is the switch's checked value after the change.
            it.setActionClickable(true)
            it.setSwitchChangedAction { item ->
                item.setEnabled(false)
                val task = SetSearchLightTask()
                task.uav = uav
                task.setLightOn(item.checked)
                task.setOnSuccess(ResourceTask.ResultCallback<Any> {
                    item.setEnabled(true)
                })
                task.setOnError(ResourceTask.ResultCallback<Throwable> {
                    item.setEnabled(true)
                })
                task.execute()
            }
        }

        UavProducts.fromSN(uav.sn).let {
            if ((it.model == "P20_2019" || it.model == "P30_2019") && it.region != "JP") {
                // 比较结果未被使用
                it.sn == "552191400054"
            }
        }

        // 雾化延时
        (findCachedView(ResourceIds.item_atom_delay) as TextSaoItem).let { item ->
            item.visibility = View.GONE
            // The atomizer-delay item is hidden when the view is set up. A click first reads the
            // spray config from the drone, retrying up to twice. If there is no session or
            // endpoint, the task throws and the error toast is shown.
            item.setOnClickAction {
                val task = LambdaSingleTask {
                    val session = SessionHelper.currentSession()
                        ?: throw IllegalArgumentException("no session")
                    val endpoint = uav.currentPoint
                        ?: throw IllegalArgumentException("no endpoint")
                    val ret = CommandManager.sprayV5Command.sprayConfig
                        .let {
                            session.newRequest(it)
                                .retry(2).to(endpoint).send().get()
                        }
                    // The device value is in thousandths of a second, and integer division turns
                    // it into whole seconds. For example, 12500 becomes 12.
                    ret.atomDelay / 1000
                }
                task.onSuccess { delay ->
                    val dialog = SeekBarDialog()
                    dialog.setTitle2("Atomizer Delay")
                    // The slider covers 5 to 30 seconds in steps of 1 and starts at the delay just
                    // read.
                    dialog.minValue = 5
                    dialog.maxValue = 30
                    dialog.step = 1
                    dialog.value = delay
                    dialog.valueFormatter = (object : SeekBarDialog.ValueFormatter {
                        override fun formatValue(value: Double): String {
                            // Adding 0.5 before truncating rounds to the nearest second, so 12.6
                            // shows as 13 followed by the seconds unit.
                            return "${(value + 0.5).toInt()}${ResUtils.getString(StringResources.p_uav_common_unit_second)}"
                        }

                        override fun onValueChanged(value: Int) {
                            // Converts back to device units, so 15 becomes 15000. The task then
                            // re-reads the config so the write can carry the current colour and
                            // brightness, which means only `AtomDelay` changes.
                            val atomDelay = value * 1000
                            val task = LambdaSingleTask {
                                val session = SessionHelper.currentSession()
                                    ?: throw IllegalArgumentException("no session")
                                val endpoint = uav.currentPoint
                                    ?: throw IllegalArgumentException("no endpoint")
                                val ret = CommandManager.sprayV5Command.sprayConfig
                                    .let {
                                        session.newRequest(it)
                                            .retry(2).to(endpoint).send().get()
                                    }
                                // Refreshes the cached spray data with the values read before the
                                // write, so it does not yet hold the new delay.
                                uav.sprayData.update(ret)
                                val obj = SetSprayConfigData()
                                obj.Color = ret.Color
                                obj.SearchLightBrightness = ret.SearchLightBrightness
                                obj.AtomDelay = atomDelay
                                CommandManager.sprayV5Command.setSprayConfig(obj)
                                    .let {
                                        session.newRequest(it)
                                            .retry(2).to(endpoint).send().get()
                                    }
                            }
                            // On success, a toast is shown and the dialog is dismissed. On
                            // failure, only a toast is shown, so the dialog stays open for another
                            // try.
                            task.onSuccess {
                                ToastUtil.showShortToastRes(StringResources.p_uav_common_op_ok)
                                dialog.dismiss()
                            }
                            task.onError {
                                ToastUtil.showLongToastRes(StringResources.p_uav_common_op_fail)
                            }
                            task.execute()
                        }
                    })
                    // `show` throws `IllegalStateException` when the fragment manager has already
                    // saved its state. This can happen if the read finishes after the page was
                    // left, and the exception is caught here.
                    try {
                        dialog.show(parentFragmentManager, "DIALOG")
                    } catch (e: IllegalStateException) {
                    }
                }
                task.onError {
                    // `requireNonNull` throws with the given message if `ToastUtil` has no
                    // application set, so the toast needs that context.
                    val application = Objects.requireNonNull(ToastUtil.application, "KitUtil must preDeploy!")
                    Toasty.error(application, "Get Config Fail", 2000).show()
                }
                task.execute()
            }
        }
    }

    override fun initView(view: View, bundle: Bundle?) {
        // Picks up any change to the default units made while the view was gone.
        dosageUnit.setUserUnit(VolumeUnits.getDefault(), AreaUnits.getDefault())
        findCachedView(ResourceIds.banner)!!.findViewById<TextView>(ResourceIds.tv_title).text = getString(
            StringResources.p_uav_main_uav_info_spray_title
        )
        // The diagram holder exists from here on. Before this, every `diagramPresenter?.` call
        // does nothing.
        diagramPresenter = SprayRowsHolder(findCachedView(ResourceIds.diagram)!!)

        (findCachedView(ResourceIds.for_japan) as LinearLayout).visibility = View.GONE

        (findCachedView(ResourceIds.item_sw_light) as SwitchSaoItem).let {
            // The light switch's initial state comes from a brightness above zero. `onTick` does
            // not update the checked state, only whether the switch is enabled.
            it.setChecked(uav.sprayData.searchLightBrightness > 0)
        }

        // Clearing is required because `tableRows` outlives the view. Without it, recreating the
        // view would append a second set of rows and break the fixed indexes used by `onTick`.
        tableRows.clear()
        // The header has an empty label cell and then M1 to M4, one column for each of the four
        // channels that the `onTick` loops cover.
        tableRows.add(TableRow.createRow("", "M1", "M2", "M3", "M4"))
        // The data rows start with "-" placeholders until the first tick fills them.
        tableRows.add(
            TableRow.createHeaderRow(
                ResUtils.getString(StringResources.p_uav_detail_spray_table_health),
                "-", "-", "-", "-"
            )
        )
        tableRows.add(
            TableRow.createHeaderRow(
                ResUtils.getString(StringResources.p_uav_detail_spray_table_pump_rpm),
                "-", "-", "-", "-"
            )
        )
        tableRows.add(
            TableRow.createHeaderRow(
                ResUtils.getString(StringResources.p_uav_detail_spray_table_pump_current),
                "-", "-", "-", "-"
            )
        )
        tableRows.add(
            TableRow.createHeaderRow(
                ResUtils.getString(StringResources.p_uav_detail_spray_table_atom_rpm),
                "-", "-", "-", "-"
            )
        )
        tableRows.add(
            TableRow.createHeaderRow(
                ResUtils.getString(StringResources.p_uav_detail_spray_table_atom_current),
                "-", "-", "-", "-"
            )
        )

        // Gives the label cell of rows 0 to 4 the light text colour and gives the four channel
        // headers the normal text colour.
        for (i in 0..4) {
            tableRows[i].cells[0].textColor =
                ResourceUtils.getColor(ColorRes.base_color_text_light)
        }
        for (i in 1..4) {
            tableRows[0].cells[i].textColor = ResourceUtils.getColor(ColorRes.base_color_text)
        }
        (findCachedView(ResourceIds.rv_table) as RecyclerView).let {
            // Sets a vertical layout, hands the adapter the shared row list, and binds it to the
            // same `RecyclerView`.
            it.setLayoutManager(LinearLayoutManager(view.context, RecyclerView.VERTICAL, false))
            tableAdapter.setNewData(tableRows as List<Any>)
            tableAdapter.bindToRecyclerView(findCachedView(ResourceIds.rv_table) as RecyclerView)
        }

        // The page starts on the table pane, with the diagram and legend hidden.
        diagramPresenter?.setVisible(false)
        (findCachedView(ResourceIds.vg_legend) as ConstraintLayout).visibility = View.INVISIBLE
        (findCachedView(ResourceIds.rv_table) as RecyclerView).visibility = View.VISIBLE
    }

    /**
     * Null until `initView` creates it, so code that runs earlier skips the diagram.
     */
    private var diagramPresenter: SprayRowsHolder? = null
    /**
     * Starts false, so the first tap on the summary shows the hardware name.
     */
    private var showProfileName = false

    @SuppressLint("SetTextI18n")
    override fun onTick(millis: Long) {
        // Skipped unless resumed. This guard also covers the refresh that the diagram/table toggle
        // forces.
        if (!isResumed) {
            return
        }
        val sprayData = uav.sprayData
        // The data counts as available only when the drone is flying and `hasValidPoint(10)`
        // holds. When it is not available, a mask covers the page and the light switch is
        // disabled.
        val available = uav.isFlying && uav.deviceInfo.hasValidPoint(10)
        viewWrapper.setMaskVisible(!available)

        (findCachedView(ResourceIds.item_system_mode) as TextSaoItem).setText(
            when (sprayData.systemMode) {
                // Modes 0 to 6 map to fixed strings. Any other value shows the unknown text with
                // its hex form, so 10 shows as "a".
                0 ->
                    ResUtils.getString(StringResources.p_uav_spray_system_mode_00)
                1 ->
                    ResUtils.getString(StringResources.p_uav_spray_system_mode_01)
                2 ->
                    ResUtils.getString(StringResources.p_uav_spray_system_mode_02)
                3 ->
                    ResUtils.getString(StringResources.p_uav_spray_system_mode_03)
                4 ->
                    ResUtils.getString(StringResources.p_uav_spray_system_mode_04)
                5 ->
                    ResUtils.getString(StringResources.p_uav_spray_system_mode_05)
                6 ->
                    ResUtils.getString(StringResources.p_uav_spray_system_mode_06)
                else ->
                    ResUtils.getFormattedString(
                        StringResources.p_uav_common_unknown_0x,
                        Integer.toHexString(sprayData.systemMode)
                    )
            }
        )
        // With status 0, the item shows the capacity in the default volume unit and is marked
        // selected when the capacity is zero or less. Otherwise, bits 1, 2 and 4 are tested in
        // that order and the first set bit picks the text. Status 6 shows the bit-2 text, and
        // status 8 falls through to unknown "8". In this branch the item is always marked
        // selected.
        val noContainer = sprayData.containerStatus == 0
        if (noContainer) {
            (findCachedView(ResourceIds.item_capacity) as TextSaoItem)
                .setText(VolumeUnits.getDefault().format(sprayData.capacity))
            (findCachedView(ResourceIds.item_capacity) as TextSaoItem)
                .setSelected(sprayData.capacity <= 0)
        } else {
            (findCachedView(ResourceIds.item_capacity) as TextSaoItem).setText(
                when {
                    sprayData.containerStatus == 0 ->
                        ResUtils.getString(StringResources.p_uav_spray_container_status_00)
                    (sprayData.containerStatus and 1) == 1 ->
                        ResUtils.getString(StringResources.p_uav_spray_container_status_01)
                    (sprayData.containerStatus and 2) == 2 ->
                        ResUtils.getString(StringResources.p_uav_spray_container_status_02)
                    (sprayData.containerStatus and 4) == 4 ->
                        ResUtils.getString(StringResources.p_uav_spray_container_status_04)

                    else ->
                        ResUtils.getFormattedString(
                            StringResources.p_uav_common_unknown_0x,
                            Integer.toHexString(sprayData.containerStatus)
                        )
                }
            )
            (findCachedView(ResourceIds.item_capacity) as TextSaoItem).setSelected(!noContainer)
        }
        (findCachedView(ResourceIds.item_pump_rate) as TextSaoItem)
            .setText(sprayData.pumpRate.toString() + "mL/min")
        (findCachedView(ResourceIds.item_pump_flow) as TextSaoItem)
            .setText(sprayData.pumpFlow.toString() + "mL")

        // Manual test can be clicked for a single drone, or for a multi-drone setup that has no
        // route. Calibration and self-check can be clicked only when the drone is not part of a
        // multi-drone setup.
        val buttonStateDebugTask = uav.run { !isMultiple || (isMultiple && deviceTaskStatus.route == null) }
        val buttonStateNotDebugWorking = !uav.isMultiple
        val buttonStateNotDebug = !uav.isMultiple
        (findCachedView(ResourceIds.item_calibration) as ButtonSaoItem)
            .setActionClickable(buttonStateNotDebugWorking)
        (findCachedView(ResourceIds.item_manual_check) as ButtonSaoItem)
            .setActionClickable(buttonStateDebugTask)
        (findCachedView(ResourceIds.item_self_check) as ButtonSaoItem)
            .setActionClickable(buttonStateNotDebug)

        (findCachedView(ResourceIds.item_sw_light) as SwitchSaoItem).let {
            it.setEnabled(available)
        }

        // Temperature is shown only from the `getHW_P20_2018` hardware version onward. The raw
        // value is in tenths of a degree, so 253 shows as "25.3℃".
        if (sprayData.hardwareVersion >= SpraySystemModel.INSTANCE.getHW_P20_2018()) {
            (findCachedView(ResourceIds.item_temperature) as TextSaoItem).setText(
                FloatFormat.formatOneDecimal(sprayData.temperature.toDouble() * 0.1) + "℃"
            )
            (findCachedView(ResourceIds.item_temperature) as TextSaoItem).visibility = View.VISIBLE
        } else {
            (findCachedView(ResourceIds.item_temperature) as TextSaoItem).visibility = View.GONE
        }

        // `reset` queries the same problem category. Here the messages are shown, and the count is
        // stored in `pageIndex`.
        val problems = uav.problemRepo.getProblems(1048580)
        // 错误信息
        if (problems.isEmpty()) {
            findCachedView(ResourceIds.layout_error)!!.visibility = View.GONE
        } else {
            findCachedView(ResourceIds.layout_error)!!.visibility = View.VISIBLE
            val builder = StringBuilder()
            // A separator is added only between items, so messages a, b and c read "a, b, c".
            for (i in problems.indices) {
                builder.append(problems[i].message)
                if (i < problems.size - 1)
                    builder.append(", ")
            }
            findCachedView(ResourceIds.layout_error)!!
                .findViewById<TextView>(ResourceIds.tv_message).text = builder.toString()
        }
        pageIndex = problems.size

        // For each of the four diagram rows, a status above zero shows an error. Otherwise a speed
        // above zero shows running, and anything else shows stopped. The same rule is applied
        // first to the pump and then to the atomizer.
        diagramPresenter?.let {
            // 每路泵和雾化器的状态
            val pumpStatuses = sprayData.pumpStatus
            val atomizerStatuses = sprayData.atomizerStatus
            val pumpSpeeds = sprayData.pumpSpeed
            val atomizerSpeeds = sprayData.atomizerSpeed
            val factors = sprayData.factor
            for (i in 0 until 4) {
                val row = it.rows[i]

                var iconRes: Int
                var string: String
                when {
                    pumpStatuses[i] > 0 -> {
                        iconRes = DrawableIds.p_uav_ic_spray_pump_error
                        string = ResUtils.getString(StringResources.p_uav_0228_324)
                    }
                    pumpSpeeds[i] > 0 -> {
                        iconRes = DrawableIds.p_uav_ic_spray_pump_running
                        string = ResUtils.getString(StringResources.p_uav_0228_325)
                    }
                    else -> {
                        iconRes = DrawableIds.p_uav_ic_spray_pump_stop
                        string = ResUtils.getString(StringResources.p_uav_0228_326)
                    }
                }
                row.icon2.setImageResource(iconRes)
                row.text2.text = string

                when {
                    atomizerStatuses[i] > 0 -> {
                        iconRes = DrawableIds.p_uav_ic_spray_atom_error
                        string = ResUtils.getString(StringResources.p_uav_0228_324)
                    }
                    atomizerSpeeds[i] > 0 -> {
                        iconRes = DrawableIds.p_uav_ic_spray_atom_running
                        string = ResUtils.getString(StringResources.p_uav_0228_325)
                    }
                    else -> {
                        iconRes = DrawableIds.p_uav_ic_spray_atom_stop
                        string = ResUtils.getString(StringResources.p_uav_0228_326)
                    }
                }
                row.icon3.setImageResource(iconRes)
                row.text3.text = string

                row.icon1.setImageResource(DrawableIds.p_uav_ic_spray_performance)
                // Shows the same factor-times-1000 figure as the table's health row. For example,
                // 0.00312 shows as "3.12".
                row.text1.text = FloatFormat.f2((factors[i] * 1000F).toDouble())
            }
        }

        val pumpSpeeds = sprayData.pumpSpeed
        val atomizerSpeeds = sprayData.atomizerSpeed
        val pumpCurrents = sprayData.pumpCurrent
        val atomizerCurrents = sprayData.atomizerCurrent
        val factors = sprayData.factor
        // Channel i is written to column i + 1 because column 0 holds the row label.
        for (i in 0..3) {
            // Health is the raw factor times 1000, for example 0.00312 shows as "3.12". NaN or
            // infinity shows the not-calibrated text instead. The colour below compares the
            // displayed number with 3.0.
            val health = (factors[i] * 1000).toDouble()
            tableRows[1].cells[i + 1].text = if (!health.isNaN() && !health.isInfinite()) {
                FloatFormat.f2(health)
            } else {
                getString(StringResources.p_uav_detail_spray_table_health_no_calibration)
            }

            // 健康度
            tableRows[1].cells[i + 1].textColor = ResourceUtils.getColor(
                if (health <= 3.0) ColorRes.base_color_blue else ColorRes.base_color_red
            )

            // Speeds and currents are shown as raw integers. `getStatusColor` then highlights
            // non-zero activity.
            tableRows[2].cells[i + 1].text = pumpSpeeds[i].toString()

            // 泵转
            tableRows[2].cells[i + 1].textColor = pumpSpeeds[i].getStatusColor()

            tableRows[3].cells[i + 1].text = pumpCurrents[i].toString()

            // 泵流
            tableRows[3].cells[i + 1].textColor = pumpCurrents[i].getStatusColor()

            tableRows[4].cells[i + 1].text = atomizerSpeeds[i].toString()

            // 喷转
            tableRows[4].cells[i + 1].textColor = atomizerSpeeds[i].getStatusColor()

            tableRows[5].cells[i + 1].text = atomizerCurrents[i].toString()

            // 喷流
            tableRows[5].cells[i + 1].textColor = atomizerCurrents[i].getStatusColor()

        }

        // The cells were changed in place inside the same list, so the adapter must be told before
        // it redraws. The atomizer delay below uses integer division, so 2500 shows as "2"
        // followed by the seconds unit.
        tableAdapter.notifyDataSetChanged()

        (findCachedView(ResourceIds.item_atom_delay) as TextSaoItem).setText(
            (uav.sprayData.atomDelay / 1000).toString() + ResUtils.getString(StringResources.p_uav_common_unit_second)
        )
    }

    /**
     * Returns the light text colour for zero or negative values and the primary colour for
     * positive ones, for example 0 gives light and 1200 gives primary. As a member extension, it
     * can be called only inside this class.
     */
    @ColorInt
    fun Int.getStatusColor(): Int {
        if (this <= 0) {
            return ResourceUtils.getColor(ColorRes.base_color_text_light)
        }
        return ResourceUtils.getColor(ColorRes.base_color_primary)
    }

    override fun getIconRes() = DrawableIds.p_uav_selector_tab_spray

    /**
     * Dismisses any child `DialogFragment` tagged "TAG_DIALOG" when the page pauses. The `is`
     * check also smart-casts it so `dismiss` can be called.
     */
    override fun onPause() {
        super.onPause()

        val dialog = childFragmentManager.findFragmentByTag("TAG_DIALOG");
        if (dialog != null && dialog is DialogFragment) {
            dialog.dismiss()
        }
    }

    /**
     * Drops every cached view, so the next lookups search the current view hierarchy.
     */
    fun onResumed() {
        viewCache?.clear()
    }

    /**
     * The cached views belong to the view that was just destroyed. Keeping them would send later
     * writes to detached views after recreation.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        onResumed()
    }

    /**
     * Re-reads the problem count for the same category that `onTick` displays. If there is no
     * drone, nothing happens.
     */
    override fun reset() {
        uav?.let {
            pageIndex = it.problemRepo.getProblemCount(1048580)
        }
    }

    /**
     * Memoizes `findViewById` by id. When the fragment has no view, it returns null without
     * caching. An id that is not found is stored as null, and the next call searches again.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cachedView = viewCache!![id]
        if (cachedView == null) {
            val root = view ?: return null
            cachedView = root.findViewById(id)
            viewCache!![id] = cachedView
        }
        return cachedView
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
