/*
 * Shows power data for four motors (M1 to M4) in a five-column table, and hosts the idling check
 * and the product type fix. initView builds six fixed rows filled with dashes and binds them to
 * the adapter. On each tick, onTick rewrites rows 1 to 5 from uav.powerStatus and the device info,
 * then refreshes the adapter once. The testing flag and the embedded PowerIdlingCheckFragment
 * together decide whether the idling button starts or stops a test. onTick also sets the type
 * action's clickability, the child's warning flags, the error banner and pageIndex from the
 * problem repository.
 */
package com.ralranix.agri.operation.uav.p.component.uav.detail.power

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.ResUtils
import app.kit.res.common.getString
import app.ui.cell.TableRow
import app.ui.cell.TableRowAdapter
import app.ui.dialog.DialogFactory
import app.uav.detail.power.check.FixEscErrorCallback
import app.uav.detail.power.check.FixEscSuccessCallback
import app.uav.detail.power.check.PowerIdlingCheckFragment
import app.uav.resource.ColorRes
import app.uav.resource.DrawableIds
import app.uav.resource.LayoutIds
import app.uav.resource.ResourceIds
import app.uav.resource.StringResources
import app.uav.rtk.status.UavBaseFragment
import callback.ui.TextProvider
import com.ralranix.agri.operation.uav.p.base.model.uav.UavModelUtil
import kotlinx.android.synthetic.main.p_uav_fragment_uav_detail_power.*
import uav.session.task.SyncProductTypeTask

class DetailFragmentPower : UavBaseFragment() {

    /**
     * Created with this fragment and embedded into ctn_idling_check in onViewCreated; its
     * isTesting is checked alongside testing.
     */
    val idlingCheckFragment = PowerIdlingCheckFragment()

    /**
     * Set to true only in the confirm dialog's yesCallback, and back to false when a test is
     * stopped.
     */
    var testing = false
    val rows = ArrayList<TableRow>()
    /**
     * Five columns: a label cell followed by one cell per motor, matching the rows built in
     * initView.
     */
    val adapter by lazy { TableRowAdapter(LayoutIds.p_uav_item_uav_detail_table_5columns) }

    override fun getLayoutId(): Int = LayoutIds.p_uav_fragment_uav_detail_power

    override fun getIconRes(): Int = DrawableIds.p_uav_selector_tab_power

    override fun initView(view: View, savedInstanceState: Bundle?) {
        banner.findViewById<TextView>(ResourceIds.tv_title).text = ResUtils.getString(StringResources.p_uav_power_info_title)
        layout_error.visibility = View.GONE
        rows.clear()
        // Row 0 holds the motor names; rows 1 to 5 are version, rpm, current, DSP and PCB
        // temperature, the indices that onTick writes to.
        rows.add(TableRow.createRow("", "M1", "M2", "M3", "M4"))
        rows.add(
            TableRow.createHeaderRow(
                ResUtils.getString(StringResources.p_uav_common_version),
                "-", "-", "-", "-"
            )
        )
        rows.add(
            TableRow.createHeaderRow(
                ResUtils.getString(StringResources.p_uav_power_info_rpm),
                "-", "-", "-", "-"
            )
        )
        rows.add(
            TableRow.createHeaderRow(
                ResUtils.getString(StringResources.p_uav_power_info_current),
                "-", "-", "-", "-"
            )
        )
        rows.add(
            TableRow.createHeaderRow(
                ResUtils.getString(StringResources.p_uav_power_info_temperature_dsp),
                "-", "-", "-", "-"
            )
        )
        rows.add(
            TableRow.createHeaderRow(
                ResUtils.getString(StringResources.p_uav_power_info_temperature_pcb),
                "-", "-", "-", "-"
            )
        )
        // Every label in column 0 is drawn light; the header row's motor names then get the normal
        // text color.
        for(i in 0 until rows.size){
            rows[i].cells[0].textColor = ResUtils.getColor(ColorRes.base_color_text_light)
        }
        for(j in 1..4){
            rows[0].cells[j].textColor = ResUtils.getColor(ColorRes.base_color_text)
        }
        rv_power_unit.layoutManager = LinearLayoutManager(view.context)
        adapter.setNewData(rows as List<Any>)
        adapter.bindToRecyclerView(rv_power_unit)

        item_idling_check.apply {
            setText(StringResources.p_uav_detail_power_btn_start.getString())
            setClickAction {
                // Either flag counts as a running test, so the button stops the test even if only
                // the child reports testing.
                if (testing || idlingCheckFragment.isTesting) {
                    idlingCheckFragment.stopTest()
                    idlingCheckFragment.resetViews()
                    testing = false
                    item_idling_check.apply {
                        setText(StringResources.p_uav_detail_power_btn_start.getString())
                    }
                } else {
                    // Starting needs confirmation; testing flips to true only in yesCallback, so
                    // cancelling leaves the state unchanged.
                    DialogFactory.INSTANCE.createYesNoDialogById(StringResources.p_uav_main_uav_motor_test_text1)
                        .also {
                            it.yesTextId = StringResources.p_uav_main_uav_confirm
                            it.yesCallback = {
                                idlingCheckFragment.showControls()
                                testing = true
                                item_idling_check.apply {
                                    setText(StringResources.p_uav_detail_power_btn_stop.getString())
                                }
                            }
                        }.showDialog(fragmentManager)
                }
            }
        }

        item_type.apply {
            setClickAction {
                // Captures the current uav once, so the sync task works on the instance read at
                // click time.
                val uav = uav
                val progress = DialogFactory.INSTANCE.createMessageDialog(StringResources.p_uav_power_fixing.getString())
                progress.showDialog(fragmentManager)
                SyncProductTypeTask(uav).also {
                    // This fragment and the progress dialog are handed to both callbacks.
                    it.resultCallback = FixEscSuccessCallback<Any>(this@DetailFragmentPower, progress)
                    it.errorCallback = FixEscErrorCallback<Any>(this@DetailFragmentPower, progress)
                }.start()
            }
        }
    }

    override fun onTick(seconds: Long) {
        // Ticks that arrive while the fragment is not added are ignored, because the synthetic
        // view references below need an attached view.
        if (!isAdded) return
        val uav = uav
        // The page is masked while neither link is up, as on the other detail pages.
        val matchFlight = !uav.isFlying
        // The mask gets !uav.isFlying, so it shows whenever isFlying is false.
        viewWrapper.setMaskVisible(matchFlight)
        if (uav.fcConfigStatus.isUpdateOK) {
            item_type.setDescription(UavModelUtil.INSTANCE.getProductTypeString(uav.fcConfigStatus.productType))
        } else {
            item_type.setDescription(StringResources.p_uav_detail_power_type_checking.getString())
        }
        val powerStatus = uav.powerStatus
        var containsDem = false
        for (i in 0..3) {
            // Prefers the firmware label reported at point (19, i + 1), where motors are 1-based;
            // otherwise it formats outputVolt through voltageFormatter.
            val voltageStr =
                uav.deviceInfo.findPoint(19, i + 1)?.let {
                    "v${it.firmwareVersionLabel}"
                } ?: voltageFormatter.textAt(powerStatus.outputVolt[i].toInt())
            val status = powerStatus.status[i]
            val rpm = powerStatus.motorRPMs[i]
            val curr = powerStatus.outputCurr[i]
            val temCpu = powerStatus.cpuTemp[i]
            val temPcb = powerStatus.mosBoardTemp[i]
            // The cell index is i + 1 because cell 0 holds the row label.
            rows[1].cells[i + 1].setText(voltageStr)
            rows[2].cells[i + 1].setText("$rpm")
            // Colors use getValueColor after toInt, so only a value above 0 is highlighted.
            rows[2].cells[i + 1].textColor = getValueColor(rpm)
            rows[3].cells[i + 1].setText("$curr")
            rows[3].cells[i + 1].textColor = getValueColor(curr.toInt())
            rows[4].cells[i + 1].setText("$temCpu")
            rows[4].cells[i + 1].textColor = getValueColor(temCpu.toInt())
            rows[5].cells[i + 1].setText("$temPcb")
            rows[5].cells[i + 1].textColor = getValueColor(temPcb.toInt())
            // Stays true once any of the four motors reports status 10.
            containsDem = containsDem || status.toInt() == 10
        }
        // Refreshes once, after all four columns have been written.
        adapter.notifyDataSetChanged()
        // Counts as a match only when the config update is done and the serial number matches the
        // reported product type.
        val matchModel = uav.fcConfigStatus.isUpdateOK && UavModelUtil.INSTANCE.isMatchModelAndProduct(uav.sn, uav.fcConfigStatus.productType)
        // Each motor's warning flag is true when its status is above 1.
        if(powerStatus.status.size >= 4){
            idlingCheckFragment.setWarnings(
                booleanArrayOf(
                    powerStatus.status[0] > 1,
                    powerStatus.status[1] > 1,
                    powerStatus.status[2] > 1,
                    powerStatus.status[3] > 1
                )
            )
        }

        // The type fix can be tapped when the model does not match, or when any motor had status
        // 10.
        item_type.setActionClickable(!matchModel || containsDem)

        val problems = uav.problemRepo.getProblems(1048581)
        if(problems.isEmpty()){
            layout_error.visibility = View.GONE
        }else{
            layout_error.visibility = View.VISIBLE
            val sb = StringBuilder()
            // Joins the messages with commas, e.g. two problems A and B give "A, B".
            problems.forEachIndexed { index, problem ->
                sb.append(problem.message)
                if(index < problems.size - 1){
                    sb.append(", ")
                }
            }
            layout_error.findViewById<TextView>(ResourceIds.tv_message)
                .setText(sb.toString())
        }
        // Set to the number of shown problems; reset() derives the same value from getProblemCount
        // for the same code.
        pageIndex = problems.size
    }

    override fun onStart() {
        super.onStart()
        // Restores the button label from the child's isTesting, so it matches a test that is still
        // running when the page comes back.
        if (idlingCheckFragment.isTesting) {
            item_idling_check.apply {
                setText(StringResources.p_uav_detail_power_btn_stop.getString())
            }
        } else {
            item_idling_check.apply {
                setText(StringResources.p_uav_detail_power_btn_start.getString())
            }
        }
    }

    override fun reset() {
        pageIndex = uav.problemRepo.getProblemCount(1048581)
    }

    override fun onResume() {
        super.onResume()
        // The idling check can be tapped only in flight mode 1; this is checked on resume only,
        // not on each tick.
        val match = uav.flightMode.flightMode == 1
        item_idling_check.setActionClickable(match)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The child gets the uav before it is added under the tag FG_POWER_IDLING_CHECK.
        idlingCheckFragment.uav = uav
        childFragmentManager.beginTransaction().apply {
            add(ResourceIds.ctn_idling_check, idlingCheckFragment, "FG_POWER_IDLING_CHECK")
            commit()
        }
    }

    // Builds a version label from the raw value when no firmware version is reported
    val voltageFormatter = object : TextProvider {
        // e.g. raw 65 gives "v12.2" ((65 - 60) / 2 = 2), raw 45 gives "v10.2", and raw 30 is
        // returned as "30".
        override fun textAt(raw: Int): String {
            return if(raw >= 60){
                "v12.${(raw - 60) / 2}"
            }else if(raw >= 40){
                "v10.${(raw - 40) / 2}"
            }else{
                "$raw"
            }
        }
    }

   /**
    * Gives the primary color for values above 0; zero and negative values get the light text
    * color.
    */
   private fun getValueColor(value: Int): Int {
        return if(value > 0){
            ResUtils.getColor(ColorRes.base_color_primary)
        }else{
            ResUtils.getColor(ColorRes.base_color_text_light)
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
