/*
 * Shows the rover's spray cannon module. initHeader builds a ten-row, three-column table of
 * placeholder rows. onUiChange reads the model's cannon state and fills the mode, pump, tank,
 * problem list, button states and table cells; it runs once from initHeader and once from
 * initFooter, and again for each PollingConfig event while the fragment is registered between
 * onStart and onStop. The action items open check, calibration and debug dialogs, or toggle a
 * spray check fragment. Views come through getViewById's cache, which is cleared when the view is
 * destroyed.
 */
package com.ralranix.agri.operation.ugv.r.device.module

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.ResUtils
import app.resources2.ColorIds
import app.resources2.DrawableRes
import app.resources2.LayoutIds
import app.resources2.StringResources
import app.resources2.ViewIds
import app.battery.detail.RoverDetailBaseFragment
import app.ugv.cannon.SprayCannonDebugFragment
import app.status.CannonState
import app.status.DeviceTaskStatus2
import app.ugv.dialog.apn.CellRowAdapter
import app.ugv.dialog.apn.TableRow
import app.talvevex.looper.PollingConfig
import app.unit.format.UnitFormatter
import app.util.NumberFormats as FloatFormat
import app.util.TextUtils2
import app.unit.AreaUnits
import app.unit.VolumeUnits
import com.xa.kit.widget.item.ButtonSaoItem
import com.xa.kit.widget.item.TextSaoItem
import com.ralranix.agri.operation.ugv.r.device.module.fogcannon.CannonGimbalManualCehckDialog
import com.ralranix.agri.operation.ugv.r.device.module.fogcannon.CannonManulCheckDialog
import com.ralranix.agri.operation.ugv.r.device.module.fogcannon.CannonSprayManualCheckFragment
import com.ralranix.agri.operation.ugv.r.device.module.fogcannon.calibration.CannonCalibrationFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.util.ByteConverter
class DetailFragmentSpray : RoverDetailBaseFragment() {

    /**
     * Filled lazily by getViewById and keyed by view id. It must be emptied when the view
     * hierarchy is destroyed, or later lookups would return views from the old hierarchy.
     */
    private var viewCache:HashMap<Int,View>? =null
    /**
     * Chooses which summary text the next banner tap shows. It starts false, so the first tap sets
     * the 2020 text and flips the flag to true, and the second tap restores the plain text.
     */
    private var useAltBanner = false
    override fun getLayoutId(): Int = LayoutIds.r_ugv_device_detail_spray
    /**
     * Built from the default volume and area units, then refreshed to the current defaults on
     * every initHeader.
     */
    private val unitFormatter = run {
        val volumeUnits = VolumeUnits.getDefault()
        val areaUnit = AreaUnits.getDefault()
        UnitFormatter(volumeUnits, areaUnit)
    }
    /**
     * Row 0 is the header and rows 1 to 9 are metrics. onUiChange writes cells by fixed row index,
     * so the order of the rows added in initHeader must not change.
     */
    private val tableRows = ArrayList<TableRow>()
    private var tableAdapter = CellRowAdapter(LayoutIds.r_ugv_item_ugv_detail_table_3columns)

    /**
     * Fills the views straight away instead of waiting for the first polling event; the body of
     * onUiChange ignores the event it receives.
     */
    override fun initFooter(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        onUiChange (PollingConfig())
    }

    override fun initBody(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        // Each tap swaps the summary text between the two spray strings, using useAltBanner to
        // know which one is showing.
        getViewById(ViewIds.banner)!!.findViewById<TextView>(ViewIds.tv_summary).setOnClickListener {
            if (useAltBanner) {
                getViewById(ViewIds.banner)!!.findViewById<TextView>(ViewIds.tv_summary).text =
                    getString(StringResources.r_ugv_devcie_spray)
            } else {
                getViewById(ViewIds.banner)!!.findViewById<TextView>(ViewIds.tv_summary).text =
                    getString(StringResources.r_ugv_devcie_spray_2020)
            }
            useAltBanner = !useAltBanner
        }

        (getViewById(ViewIds.item_cannon_param) as ButtonSaoItem).setClickAction {
            var fragment = fragmentKit.findFragmentByTag(CannonSprayManualCheckFragment::class.java.simpleName)
            if (fragment != null) {
                (getViewById(ViewIds.item_spray_test) as ButtonSaoItem).setText(getString(StringResources.r_ugv_io_open))
                // An open spray check is closed (its pause turns the spray off) and the spray test
                // label is reset. The dialog below opens in either case.
                fragmentKit.remove(fragment)
            }
            // The dialog works on this fragment's model and is shown with an empty tag.
            CannonManulCheckDialog().apply {
                rugv= model
            }.show(parentFragmentManager,"")
        }

        (getViewById(ViewIds.item_cannon_test) as ButtonSaoItem).setClickAction {

           // Opens the gimbal check dialog for the same model. Unlike the parameter item, it
           // leaves any open spray check running.
           CannonGimbalManualCehckDialog().apply {
               rugv = model
           }.show(parentFragmentManager,"")
        }
        (getViewById(ViewIds.item_spray_test) as ButtonSaoItem).setClickAction {
            // Acts as a toggle: the presence of the check fragment decides whether this tap closes
            // it or opens a new one.
            var fragment = fragmentKit.findFragmentByTag(CannonSprayManualCheckFragment::class.java.simpleName)
            if (fragment != null) {
                // The label tracks the branch: closing the open check sets "open", while
                // creating one sets "turn off".
                fragmentKit.remove(fragment)
                (getViewById(ViewIds.item_spray_test) as ButtonSaoItem).setText(getString(StringResources.r_ugv_io_open))
            } else {
                // The new check fragment is bound to the model and placed into the manual check
                // container below the items.
                fragment = CannonSprayManualCheckFragment().apply {
                    rugv = model
                }
                fragmentKit.replace(ViewIds.vg_detail_spray_manual_check, fragment, 0, 0)
                (getViewById(ViewIds.item_spray_test) as ButtonSaoItem).setText(getString(StringResources.r_ugv_device_turn_off))
            }
        }
        (getViewById(ViewIds.item_pump_calibration) as ButtonSaoItem).setClickAction {
            // Shows the pump calibration dialog for the current model.
            CannonCalibrationFragment().apply {
                rugv = model
            }.show(parentFragmentManager,"")
        }
        (getViewById(ViewIds.btn_spray_debug_info) as TextSaoItem).visibility = View.GONE
        (getViewById(ViewIds.btn_spray_debug_info) as TextSaoItem).onClickAction = {
            val dialog = SprayCannonDebugFragment()
            dialog.deviceManager = model
            try {
                // FragmentManager throws IllegalStateException when the state is already saved;
                // the exception is swallowed, so such a tap does nothing.
                dialog.show(parentFragmentManager, "DIALOG")
            } catch (e: IllegalStateException) {
            }
        }

    }

    /**
     * Sets up the title and the table and binds the adapter. The rows must exist before onUiChange
     * runs, because it indexes them directly.
     */
    override fun initHeader(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        unitFormatter.let {
            val volumeUnits = VolumeUnits.getDefault()
            val areaUnit = AreaUnits.getDefault()
            it.update(volumeUnits, areaUnit)
        }
        getViewById(ViewIds.banner)!!.findViewById<TextView>(ViewIds.tv_title).text =getString(StringResources.r_ugv_info_spray_title)
        // Clearing first keeps a repeated header setup from appending a second set of rows.
        tableRows.clear()
        val header = TableRow.createHeaderRow("",getString(StringResources.r_ugv_common_left),getString(StringResources.r_ugv_common_right))
        tableRows.add(header)
        tableRows.add(TableRow.createRow(getString(StringResources.r_ugv_devcie_health_index),"-","-"))
        tableRows.add(TableRow.createRow(getString(StringResources.r_ugv_devcie_flow),"-","-"))
        tableRows.add(TableRow.createRow(getString(StringResources.r_ugv_devcie_flow_rate),"-","-"))
        tableRows.add(TableRow.createRow(getString(StringResources.r_ugv_devcie_pump_speed),"-","-"))
        tableRows.add(TableRow.createRow(getString(StringResources.r_ugv_devcie_pump_current),"-","-"))
        tableRows.add(TableRow.createRow(getString(StringResources.r_ugv_devcie_nozzle_speed),"-","-"))
        tableRows.add(TableRow.createRow(getString(StringResources.r_ugv_devcie_nozzle_current),"-","-"))
        tableRows.add(TableRow.createRow(getString(StringResources.r_ugv_devcie_fan_speed),"-","-"))
        tableRows.add(TableRow.createRow(getString(StringResources.r_ugv_devcie_fan_current),"-","-"))

        // Only rows 0 to 4 get the light text colour in their label column; rows 5 to 9 keep the
        // adapter's default.
        for(i in 0..4)tableRows[i].cells[0].color =ResourcesCompat.getColor(ResUtils.resources,ColorIds.base_color_text_light,null)
        // Colours the header's two column titles, Left and Right.
        for(i in 1..2)tableRows[0].cells[i].color =ResourcesCompat.getColor(ResUtils.resources,ColorIds.base_color_text,null)

        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The layout manager is set before the adapter binds to the list.
        getViewById(ViewIds.rv_table).let { it as RecyclerView }.layoutManager = linearLayoutManager
        tableAdapter.let {
            it.setNewData(tableRows as List<Any>)
            it.bindToRecyclerView(getViewById(ViewIds.rv_table) as RecyclerView)
            (getViewById(ViewIds.rv_table) as RecyclerView).apply {
                isNestedScrollingEnabled=false
            }
        }

        // Writes the current values into the placeholder cells right after they are created.
        onUiChange(PollingConfig())

    }

    override fun getCount(): Int
    = DrawableRes.r_ugv_selector_tab_spray


    /**
     * On a miss, it looks the id up in the fragment's view. If there is no view or no match, it
     * returns null without caching, so a later call tries again. A hit returns the stored
     * instance.
     */
    fun getViewById(resID:Int):View?{
        if(viewCache == null)viewCache = HashMap()
        if(viewCache!![resID]==null){
            viewCache!![resID]=view?.findViewById(resID)?:return null
        }
        return viewCache!![resID]
    }

    /**
     * Sets the tab badge to the count of problems in the same status group that onUiChange lists.
     */
    override fun refresh() {
        // problem count of the spray module's status group
        tabIndex = model.problemStore!!.countByStatus(1048580)
    }

    override fun onStart() {
        super.onStart()
        ByteConverter.registerEventBus(this)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUiChange(event: PollingConfig){
        // Events can arrive after the fragment is detached, when the model and views are no longer
        // usable.
        if(!isAdded) return

        val deviceController = model
        var cannonState = deviceController.getCannonStatus()
        // Control needs the device to be flying and its status to hold a point of type 10.
        // Otherwise the mask covers the page.
        val enableControl = deviceController.isFlying && deviceController.deviceStatus.hasPointOfType(10) //是否可控制
        viewWrapper.setMaskVisible(!enableControl)
        // Modes 0 to 6 map to fixed labels, and any other value shows UNKNOWN.
        var state = cannonState.systemMode.toInt()
        (getViewById(ViewIds.item_system_mode) as TextSaoItem).setText(
            when (state) {
                0 ->  ResUtils.getString(StringResources.r_ugv_device_stop)
                1 ->  ResUtils.getString(StringResources.r_ugv_device_manual)
                2 ->  ResUtils.getString(StringResources.r_ugv_spray_system_mode_06)
                3 ->  ResUtils.getString(StringResources.r_ugv_device_learning)
                4 ->  ResUtils.getString(StringResources.r_ugv_device_replay)
                5 ->  ResUtils.getString(StringResources.r_ugv_device_automatic)
                6 ->  ResUtils.getString(StringResources.r_ugv_device_semi_automatic)
                else -> "UNKNOWN"
            }
        )

        (getViewById(ViewIds.item_pump_dosage) as TextSaoItem).text = "${cannonState.pump0.pumpFlow} | ${cannonState.pump1.pumpFlow}"
        (getViewById(ViewIds.item_pump_rate) as TextSaoItem).text = "${cannonState.pump0.pumpRate} | ${cannonState.pump1.pumpRate}"
        (getViewById(ViewIds.item_capacity) as TextSaoItem).text = run {
            // A residual of exactly 1000 shows as 1000ml, because the litre branch needs strictly
            // more. Above 1000 the value is divided by 1000 and suffixed with L. The capacity item
            // is also marked selected when the residual is zero or below.
            val MILLILITER_PER_LITRE = 1000L
            val sb = StringBuilder()
            if (cannonState.containerResidual > MILLILITER_PER_LITRE) {
                sb.append("${cannonState.containerResidual / MILLILITER_PER_LITRE}").append('L')
            } else {
                sb.append("${cannonState.containerResidual}").append("ml")
            }
            sb.toString()
        }
        (getViewById(ViewIds.item_capacity) as FrameLayout).isSelected =
            cannonState.containerResidual <= 0

        // Uses the same status group as refresh, so the badge and the error banner agree.
        val problems = deviceController.problemStore!!.getByStatus(1048580)
        if(problems.isEmpty()){
            getViewById(ViewIds.layout_error)!!.visibility = View.GONE
        }else{
            getViewById(ViewIds.layout_error)!!.visibility = View.VISIBLE
            val msgBuilder = StringBuilder()
            // Messages are joined with a comma and a space, with no trailing separator; three
            // problems a, b, c read "a, b, c".
            problems.indices.forEach { index ->
                msgBuilder.append(problems[index].message)
                if (index < problems.size - 1) msgBuilder.append(", ")
            }
            getViewById(ViewIds.layout_error)!!.findViewById<TextView>(ViewIds.tv_message).text = msgBuilder.toString()
        }
        // Next, the four action items are enabled only when a DeviceTaskStatus2 tag exists and its
        // taskCount is neither 2 nor 4. Without the tag, all four are disabled.
        tabIndex = problems.size
        (deviceController.findTag("r_ugv_status_task") as? DeviceTaskStatus2)?.run {
            (getViewById(ViewIds.item_cannon_test) as ButtonSaoItem).isEnabled = taskCount != 2 && taskCount != 4
            (getViewById(ViewIds.item_spray_test) as ButtonSaoItem).isEnabled = taskCount != 2 && taskCount != 4
            (getViewById(ViewIds.item_cannon_param) as ButtonSaoItem).isEnabled = taskCount != 2 && taskCount != 4
            (getViewById(ViewIds.item_pump_calibration) as ButtonSaoItem).isEnabled = taskCount != 2 && taskCount != 4
        } ?: run {
            (getViewById(ViewIds.item_cannon_test) as ButtonSaoItem).isEnabled = false
            (getViewById(ViewIds.item_spray_test) as ButtonSaoItem).isEnabled = false
            (getViewById(ViewIds.item_cannon_param) as ButtonSaoItem).isEnabled = false
            (getViewById(ViewIds.item_pump_calibration) as ButtonSaoItem).isEnabled = false
        }
        // Row 1 shows the left and right factors scaled by 1000, so a factor of 0.0123 becomes
        // 12.3 before formatting. The same variable serves as both row and column index here, and
        // is reused as the column in the loop below.
        var columnIndex = 1
        tableRows[columnIndex].cells[columnIndex].text = FloatFormat.f1(cannonState.pump.leftFactor * 1000.toDouble())
        tableRows[columnIndex].cells[columnIndex+1].text = FloatFormat.f1(cannonState.pump.rightFactor * 1000.toDouble())

        // The first pump fills the left column and the second pump fills the right column.
        val pumpData = ArrayList<CannonState.PumpData>(2)
        pumpData.add(cannonState.pump0)
        pumpData.add(cannonState.pump1)
        // first pump fills the left column, second pump the right one
        pumpData.forEachIndexed { index, pump ->
            columnIndex = index + 1
            // Rows 2 to 9 follow the label order set in initHeader: flow, rate, pump speed, pump
            // current, nozzle speed, nozzle current, fan speed and fan current.
            tableRows[2].cells[columnIndex].text = pump.pumpFlow.toString()
            tableRows[3].cells[columnIndex].text = pump.pumpRate.toString()
            tableRows[4].cells[columnIndex].text = pump.pumpSpeed.toString()
            tableRows[5].cells[columnIndex].text = pump.pumpCurrent.toString()
            tableRows[6].cells[columnIndex].text = pump.atomizerSpeed.toString()
            tableRows[7].cells[columnIndex].text = pump.atomizerCurrent.toString()
            tableRows[8].cells[columnIndex].text = pump.fanSpeed.toString()
            tableRows[9].cells[columnIndex].text = pump.fanCurrent.toString()
        }
        // The cells were changed in place, so the adapter must be told to rebind every row.
        tableAdapter.notifyDataSetChanged()
    }

    /**
     * After this call no polling events reach the fragment, although the direct calls from
     * initHeader and initFooter still run.
     */
    override fun onStop() {
        super.onStop()
        ByteConverter.unregisterEventBus(this)
    }

    override fun onCleanup() {
        viewCache?.clear()
    }

    /**
     * Drops the cached views once the old hierarchy is gone, so the next view's lookups start
     * fresh.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        onCleanup()
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
