/*
 * Shows a fuse-box status page for the rover, with the box state, its voltage, a table of
 * per-channel fuse states and currents, and an error banner listing active problems. initHeader
 * builds a three-row, five-column table in items, binds it to the RecyclerView and then calls
 * onUiChange once by hand. onUiChange then runs on each PollingConfig event that arrives between
 * onStart and onStop. It updates the mask, the error banner and tabIndex on every call, and
 * rewrites the table cells at most once every two seconds. Views are looked up through viewCache,
 * which is emptied when the view is destroyed.
 */
package com.ralranix.agri.operation.ugv.r.device.module

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.battery.detail.RoverDetailBaseFragment
import app.resources2.ColorIds
import app.resources2.DrawableRes
import app.resources2.LayoutIds
import app.resources2.StringResources
import app.resources2.ViewIds
import app.talvevex.looper.PollingConfig
import app.ugv.dialog.apn.CellRowAdapter
import app.ugv.dialog.apn.TableRow
import app.common.ResUtils
import app.util.NumberFormats as FloatFormat
import com.xa.kit.widget.item.TextSaoItem
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.util.ByteConverter
internal class DetailFragmentPowerMonitor : RoverDetailBaseFragment() {

    /**
     * Table rows in order: the header, the fuse state row and the current row. onUiChange writes
     * to indices 1 and 2 directly.
     */
    private val items = ArrayList<TableRow>()
    val adapter by lazy { CellRowAdapter(LayoutIds.r_ugv_item_ugv_detail_table_5columns) }
    /**
     * Time of the last full redraw, used by the two-second throttle in onUiChange.
     */
    private var lastRefreshTime: Long = System.currentTimeMillis()

    override
    fun getLayoutId(): Int = LayoutIds.r_ugv_detail_power_monitor

    override
    fun initHeader(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        // The list is cleared first, so a rebuilt view starts again with exactly three rows.
        items.clear()
        items.add(TableRow.createHeaderRow(
            "",
            getString(StringResources.r_ugv_device_master),
            getString(StringResources.r_ugv_device_actuator),
            getString(StringResources.r_ugv_device_left_motor),
            getString(StringResources.r_ugv_device_right_motor)
        ))
        items.add(TableRow.createRow(
            try {
                // If the label lookup throws, the row still gets a visible placeholder label, so
                // the table keeps its shape.
                ResUtils.resources.getString(StringResources.r_ugv_fuse)
            } catch (e: Exception) {
                e.printStackTrace()
                "[String Error]"
            },
            "-", "-", "-", "-"
        ))


        items.add(TableRow.createRow(
            try {
                ResUtils.resources.getString(StringResources.r_ugv_power_info_current)
            } catch (e: Exception) {
                e.printStackTrace()
                "[String Error]"
            },
            "-", "-", "-", "-"
        ))

        // The label column is light in every row, and the four column headings are then set to the
        // normal text colour.
        items.forEach { it.cells[0].color = ResourcesCompat.getColor(ResUtils.resources, ColorIds.base_color_text_light, null) }

        items[0].cells[1].color = ResourcesCompat.getColor(ResUtils.resources, ColorIds.base_color_text, null)
        items[0].cells[2].color = ResourcesCompat.getColor(ResUtils.resources, ColorIds.base_color_text, null)
        items[0].cells[3].color = ResourcesCompat.getColor(ResUtils.resources, ColorIds.base_color_text, null)
        items[0].cells[4].color = ResourcesCompat.getColor(ResUtils.resources, ColorIds.base_color_text, null)


        (findCachedView(ViewIds.rv_fuse_box_unit) as RecyclerView).layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        // The cells are later changed in place, and notifyDataSetChanged is called so the adapter
        // redraws them.
        adapter.setNewData(items as List<Any>)
        adapter.bindToRecyclerView(findCachedView(ViewIds.rv_fuse_box_unit) as RecyclerView?)

        // Fills the page at once instead of waiting for the first polled event.
        onUiChange(PollingConfig())
    }

    override
    fun getCount(): Int = DrawableRes.r_ugv_selector_tab_fuse_box

    override
    fun initData() {
        // Sets the tab count from the same problem status code that onUiChange counts.
        tabIndex = model.problemStore!!.countByStatus(1048608)
    }

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * The map is created on first use. If the fragment has no view, the method returns null and
     * caches nothing. A lookup that finds nothing stores null, so the next call for that id
     * searches again.
     */
    open fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }
        var v = viewCache!![id]
        if (v == null) {
            val root = view ?: return null
            v = root.findViewById(id)
            viewCache!![id] = v
        }
        return v
    }

    override
    fun onStart() {
        super.onStart()
        // Events arrive only while the fragment is started; onStop removes this registration.
        ByteConverter.registerEventBus(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun onUiChange(event: PollingConfig) {
        model.also {
            // moving with a fuse box (module type 26) on board
            val actOn = it.isFlying() && it.deviceStatus.hasPointOfType(26)
            viewWrapper.setMaskVisible(actOn)

            // Messages are joined with commas, so problems "A" and "B" show as "A, B". An empty
            // list hides the banner.
            val problems = it.problemStore!!.getByStatus(1048608)
            if (problems.isEmpty()) {
                findCachedView(ViewIds.layout_error)!!.visibility = View.GONE
            } else {
                findCachedView(ViewIds.layout_error)!!.visibility = View.VISIBLE


                val msgs = StringBuilder()
                problems.forEachIndexed { i, problem ->
                    msgs.append(problem.message)
                    if (i < problems.size - 1) msgs.append(", ")
                }
                findCachedView(ViewIds.layout_error)!!.findViewById<TextView>(ViewIds.tv_message).text = msgs.toString()
            }
            // The tab count is updated on every event, before the throttle can return early.
            tabIndex = problems.size

            // refresh the fuse box details at most every 2 seconds
            if (System.currentTimeMillis() - lastRefreshTime < 2000) return

            lastRefreshTime = System.currentTimeMillis()

            findCachedView(ViewIds.banner)!!.findViewById<TextView>(ViewIds.tv_title).text = getString(StringResources.r_ugv_module_name_0x1A)

            // Voltage is stored in hundredths, so a raw value of 1234 shows as "12.3v".
            val fuseBoxStatus = it.getFuseBoxStatus()
            (findCachedView(ViewIds.item_fuse_box_state) as TextSaoItem).setText(
                when (fuseBoxStatus.status) {
                    0 -> getString(StringResources.r_ugv_common_status_ok)
                    1 -> getString(StringResources.r_ugv_fuse_box_pull_out)
                    2 -> getString(StringResources.r_ugv_common_warning)
                    3 -> getString(StringResources.r_ugv_common_offline)
                    4 -> getString(StringResources.r_ugv_fuse_box_unregistered)
                    else -> getString(StringResources.r_ugv_common_unknown_1)
                })
            (findCachedView(ViewIds.item_fuse_box_voltage) as TextSaoItem).setText(FloatFormat.formatOneDecimal(fuseBoxStatus.voltage.toDouble() / 100) + "v")


            // Entry i fills column i + 1 (master, actuator, left motor, right motor), so at most
            // four entries fit in the five-cell rows. Here data.index is read as a state code: 0
            // is OK and takes the primary colour, and any other value takes the light colour.
            fuseBoxStatus.entries.forEachIndexed { i, data ->
                items[1].cells[i + 1].text =
                        when (data.index) {
                            0 -> getString(StringResources.r_ugv_common_status_ok)
                            1 -> getString(StringResources.r_ugv_fuse_box_pull_out)
                            2 -> getString(StringResources.r_ugv_fuse_box_over_current)
                            else -> getString(StringResources.r_ugv_common_unknown_1)
                        }
                if (data.index != 0) {
                    items[1].cells[i + 1].color = ResourcesCompat.getColor(ResUtils.resources, ColorIds.base_color_text_light, null)
                } else {
                    items[1].cells[i + 1].color = ResourcesCompat.getColor(ResUtils.resources, ColorIds.base_color_primary, null)
                }

                // Current is stored in hundredths, so a raw value of 250 shows as "2.50".
                items[2].cells[i + 1].text = FloatFormat.formatTwoDecimals(data.value.toDouble() / 100)
            }
            adapter.notifyDataSetChanged()
        }
    }

    override
    fun onStop() {
        super.onStop()
        ByteConverter.unregisterEventBus(this)
    }

    override
    fun onCleanup() {
        // Drops the cached views so that a recreated view hierarchy is never served views from the
        // old one.
        viewCache?.clear()
    }


    override
    fun initBody(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
    }


    override
    fun onDestroyView() {
        super.onDestroyView()
        // Runs after super so the cache is emptied once the view is gone.
        onCleanup()
    }
}
