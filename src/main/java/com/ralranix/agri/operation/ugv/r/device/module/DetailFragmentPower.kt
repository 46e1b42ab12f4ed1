/*
 * Shows per-motor power readings for two motors (M1, M2) in a rover detail tab, with an error
 * banner built from the problem store. initHeader fills an eight-row table with "-" placeholders,
 * binds it to a RecyclerView and then calls onUiChange once directly. After that, onUiChange runs
 * on the main thread for each PollingConfig event received while registered between onStart and
 * onStop. Each call updates the mask, the error text and tabIndex, but rewrites table cells at
 * most once per 2000 ms; views come from a lazily filled cache that is cleared when the view is
 * destroyed.
 */
package com.ralranix.agri.operation.ugv.r.device.module

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.ResUtils
import app.resources2.ColorIds
import app.resources2.DrawableRes
import app.resources2.LayoutIds
import app.resources2.StringResources
import app.resources2.ViewIds
import app.battery.detail.RoverDetailBaseFragment
import app.ugv.dialog.apn.CellRowAdapter
import app.ugv.dialog.apn.TableRow
import app.talvevex.looper.PollingConfig
import app.util.NumberFormats as FloatFormat
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.util.ByteConverter
class DetailFragmentPower : RoverDetailBaseFragment() {
    /**
     * Created on the first getCachedView call; onCleanup clears it rather than nulling it, so
     * views from a destroyed hierarchy are not reused.
     */
    private var viewCache: HashMap<Int, View?>? = null
    private val adapter: CellRowAdapter by lazy { CellRowAdapter(LayoutIds.r_ugv_item_ugv_detail_table_3columns) }
    /**
     * Row 0 is the header and rows 1 to 7 are mode, state, voltage, current, rpm, motor
     * temperature and PCB temperature; onUiChange writes into them by these fixed indices, so
     * reordering rows here must be matched there.
     */
    private val items = ArrayList<TableRow>()
    /**
     * Set at construction, so if initHeader's direct onUiChange call comes within 2000 ms of that,
     * it returns before writing cells and the placeholders stay until a later event.
     */
    private var lastRefreshTime = System.currentTimeMillis()

    override fun getLayoutId(): Int {
        return LayoutIds.r_ugv_detail_power
    }

    override fun initData() {
        // Seeds tabIndex with the problem count for the same status key that onUiChange reads, so
        // the count exists before the first event.
        tabIndex = model.problemStore!!.countByStatus(1048581)
    }

    override fun initHeader(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        getCachedView(ViewIds.banner)!!.apply {
            val title = ResUtils.getString(StringResources.r_ugv_power_info_title)
            findViewById<TextView>(ViewIds.tv_title).text = title
        }
        getCachedView(ViewIds.layout_error)!!.visibility = View.GONE
        items.clear()
        // Column 0 holds the row label; column n holds the reading at list index n - 1.
        items.add(TableRow.createHeaderRow("", "M1", "M2"))
        items.add(TableRow.createRow(ResUtils.getString(StringResources.r_ugv_power_info_mode), "-", "-"))//模式
        items.add(TableRow.createRow(ResUtils.getString(StringResources.r_ugv_power_info_state), "-", "-"))//状态
        items.add(TableRow.createRow(ResUtils.getString(StringResources.r_ugv_info_volt), "-", "-"))//电压
        items.add(TableRow.createRow(ResUtils.getString(StringResources.r_ugv_power_info_current), "-", "-"))//电流
        items.add(TableRow.createRow(ResUtils.getString(StringResources.r_ugv_power_info_rpm), "-", "-"))//转速
        items.add(TableRow.createRow(ResUtils.getString(StringResources.r_ugv_power_info_temperature_motor), "-", "-"))//电机温度
        items.add(TableRow.createRow(ResUtils.getString(StringResources.r_ugv_power_info_temperature_pcb), "-", "-"))//PCB温度
        // 设置颜色
        items.forEach { it.cells[0].color = ResUtils.getColor(ColorIds.base_color_text_light) }
        (1..2).forEach { items[0].cells[it].color = ResUtils.getColor(ColorIds.base_color_text) }
        (getCachedView(ViewIds.rv_power_unit) as RecyclerView).let { rv ->
            rv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter.setNewData(items as List<Any>)
            adapter.bindToRecyclerView(rv)
        }
        onUiChange(PollingConfig())
    }

    override fun getCount(): Int {
        return DrawableRes.r_ugv_selector_tab_power
    }

    /**
     *  根据数值设置颜色:
     *  - 大于0: 主色;
     *  - 否则: 浅色文字色
     */
    private fun resolveColorForValue(value: Int) = if (value > 0) {
        ResUtils.getColor(ColorIds.base_color_primary)
    } else {
        ResUtils.getColor(ColorIds.base_color_text_light)
    }

    fun getCachedView(id: Int): View? {
        // Returns a cached view when present; otherwise it searches the fragment's view and caches
        // only a non-null result, so a lookup made before the view exists is retried on the next
        // call.
        return (viewCache ?: HashMap<Int, View?>().apply { viewCache = this })[id] ?: kotlin.run {
            view?.findViewById<View>(id)?.apply {
                viewCache?.put(id, this)
            }
        }
    }

    override fun onCleanup() {
        viewCache?.clear()
    }

    override fun onStart() {
        // onUiChange receives PollingConfig events through this registration, which is paired with
        // the unregister in onStop.
        ByteConverter.registerEventBus(this)
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        ByteConverter.unregisterEventBus(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super.onDestroyView so the next view creation looks every view up again
        // instead of using cached views from the old hierarchy.
        onCleanup()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUiChange(event: PollingConfig) {
        // The mask covers the table unless the model is ready and the device status has a point of
        // type 19; cells are still updated underneath the mask.
        val show = model.isReady && model.deviceStatus.hasPointOfType(19)
        viewWrapper.setMaskVisible(!show)
        val problems = model.problemStore!!.getByStatus(1048581)
        if (problems.isEmpty()) {
            getCachedView(ViewIds.layout_error)!!.visibility = View.GONE
        } else {
            getCachedView(ViewIds.layout_error)!!.visibility = View.VISIBLE
            val builder = StringBuilder()
            // Messages are joined with ", " and no trailing separator, so problems "A" and "B"
            // give "A, B".
            problems.forEachIndexed { index, error ->
                builder.append(error.message)
                if (index < problems.size - 1) {
                    builder.append(", ")
                }
            }
            getCachedView(ViewIds.layout_error)!!.findViewById<TextView>(ViewIds.tv_message).text = builder.toString()
        }
        // tabIndex follows the current problem count on every call, even when the throttle below
        // skips the table.
        tabIndex = problems.size
        val currentTime = System.currentTimeMillis()
        // Cell text and colors refresh at most once per 2000 ms, while the mask, banner and
        // tabIndex above change on every event.
        if (currentTime - lastRefreshTime < 2000) return
        lastRefreshTime = System.currentTimeMillis()
        // Iterates over a copy of the readings list; the index plus one picks the column, so
        // reading 0 fills M1 and reading 1 fills M2.
        ArrayList(model.getMotorInfoStatus().readings).forEachIndexed { index, motorReading ->
            val drivingMotorNumber = index + 1
            val mode = when (motorReading.mode) {
                0 -> getStringOrError(StringResources.r_ugv_common_speed_mode)
                1 -> getStringOrError(StringResources.r_ugv_common_torque_mode)
                2 -> getStringOrError(StringResources.r_ugv_common_voltage_mode)
                else -> getStringOrError(StringResources.r_ugv_common_unknown)
            }
            val state = when (motorReading.status) {
                0 -> getStringOrError(StringResources.r_ugv_common_initialize)
                1 -> getStringOrError(StringResources.r_ugv_common_standby)
                2 -> getStringOrError(StringResources.r_ugv_common_motor_running)
                3 -> getStringOrError(StringResources.r_ugv_common_motor_exception)
                4 -> getStringOrError(StringResources.r_ugv_common_parking)
                5 -> getStringOrError(StringResources.r_ugv_common_temperature_warning)
                // Status 32 shows offline, and any code without a case, such as 6, shows unknown.
                32 -> getStringOrError(StringResources.r_ugv_common_offline)
                else -> getStringOrError(StringResources.r_ugv_common_unknown)
            }
            val voltage = motorReading.volt
            val curr = motorReading.curr
            val rpm = motorReading.speed
            val motorTemperature = motorReading.motorTemp
            val pcbTemperature = motorReading.boardTemp
            items[1].cells[drivingMotorNumber].text = mode
            items[2].cells[drivingMotorNumber].text = state
            items[3].cells[drivingMotorNumber].apply {
                text = voltage.toString()
                color = resolveColorForValue(voltage)
            }
            items[4].cells[drivingMotorNumber].apply {
                // 显示的时候除以10
                text = FloatFormat.formatOneDecimal(curr.toDouble() / 10)
                // Color is tested on the raw tenths value, so a raw current of 1, shown as 0.1,
                // already gets the primary color.
                color = resolveColorForValue(curr)
            }
            items[5].cells[drivingMotorNumber].apply {
                // Speed is shown as its magnitude but colored from the signed value, so -150
                // displays as 150 in the light text color.
                text = Math.abs(rpm).toString()
                color = resolveColorForValue(rpm)
            }
            items[6].cells[drivingMotorNumber].apply {
                text = motorTemperature.toString()
                color = resolveColorForValue(motorTemperature)
            }
            items[7].cells[drivingMotorNumber].apply {
                text = pcbTemperature.toString()
                color = resolveColorForValue(pcbTemperature)
            }
        }
        // Cells were changed in place, so the adapter has to be told to redraw the whole list.
        adapter.notifyDataSetChanged()
    }

    private fun getStringOrError(resId: Int): String {
        return try {
            // A failed lookup is logged and replaced by a fixed placeholder, so one bad resource
            // id does not abort the table update.
            ResUtils.resources.getString(resId)
        } catch (e: Exception) {
            e.printStackTrace()
            "[String Error]"
        }
    }
}
