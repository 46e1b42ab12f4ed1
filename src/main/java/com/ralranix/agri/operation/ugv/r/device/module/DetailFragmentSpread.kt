/*
 * Shows the spreading-system detail page for the rover in `model`. It has a six-row table with
 * left and right values for the transport motor, the separator and material falling, a toggle for
 * a manual-check panel, and the current granule calibration name. `initHeader` builds the table
 * rows first, because `onUiChange` later writes into them by fixed index. `initFooter` then fills
 * them once, and each `PollingConfig` event refreshes them while the fragment is started. The
 * motor RPM ranges come from a background request and are handed to the manual-check panel when it
 * opens, and `onPause` sends a request to disable spreading.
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
import app.common.ResUtils
import app.materiel.GranuleCalibrationManager
import app.registry.ModuleRegistry
import com.ralranix.app.agri.R
import app.talvevex.looper.PollingConfig
import app.task.LambdaSingleTask
import app.ugv.dialog.apn.CellRowAdapter
import app.ugv.dialog.apn.TableRow
import com.xa.kit.widget.item.ButtonSaoItem
import com.xa.kit.widget.item.TextSaoItem
import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.ugv.r.device.module.carspread.GranuleManageFragment
import com.ralranix.agri.operation.ugv.r.device.module.carspread.ManualCheckFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Objects

import support.ext.uiEx
import app.util.ByteConverter
class DetailFragmentSpread : RoverDetailBaseFragment() {

    /**
     * The four range fields stay 0.0 until the `motorRangeInfo` request in `initFooter` succeeds,
     * so opening manual check before that passes zeros.
     */
    private var transportScopeMax = 0.0
    private var transportScopeMin = 0.0
    private var separatorScopeMax = 0.0
    private var separatorScopeMin = 0.0
    override fun getLayoutId(): Int = R.layout.r_ugv_detail_spread
    override fun getCount(): Int = R.drawable.r_ugv_selector_tab_spray

    private val tableAdapter = CellRowAdapter(R.layout.r_ugv_item_ugv_detail_table_3columns)
    /**
     * Row 0 is the header, and rows 1 to 5 are speed, current, separator speed, separator current
     * and material falling, in that order; `onUiChange` writes to these indexes, so reordering
     * rows here needs the same change there.
     */
    private val rows = ArrayList<TableRow>()

    override fun initHeader(
        layoutInflater: LayoutInflater,
        frame: View,
        savedInstanceState: Bundle?
    ) {
        super.initHeader(layoutInflater, frame, savedInstanceState)
        // Clearing first keeps a repeated `initHeader` from appending a second set of rows and
        // shifting the indexes.
        rows.clear()
        // The empty first cell sits above the label column.
        listOf("", getString(R.string.r_ugv_common_left), getString(R.string.r_ugv_common_right))
            .let { rows.add(TableRow.createHeaderRow(*it.toTypedArray())) }
        listOf(getString(R.string.r_ugv_transport_motor_speed), "-", "-").let {
            rows.add(TableRow.createRow(*it.toTypedArray()))
        }
        listOf(getString(R.string.r_ugv_transport_motor_current), "-", "-").let {
            rows.add(TableRow.createRow(*it.toTypedArray()))
        }
        listOf(getString(R.string.r_ugv_separator_speed), "-", "-").let {
            rows.add(TableRow.createRow(*it.toTypedArray()))
        }
        listOf(getString(R.string.r_ugv_separator_current), "-", "-").let {
            rows.add(TableRow.createRow(*it.toTypedArray()))
        }
        listOf(getString(R.string.r_ugv_material_falling), "-", "-").let {
            rows.add(TableRow.createRow(*it.toTypedArray()))
        }
        (0..5).forEach {
            rows[it].cells[0].color = ResourcesCompat.getColor(
                ResUtils.resources,
                R.color.base_color_text_light,
                null
            )
        }
        // Only the header's left and right titles get the base text colour; its first cell keeps
        // the light colour set above.
        rows[0].cells.forEachIndexed { index, it ->
            if (index > 0) {
                it.color = ResourcesCompat.getColor(
                    ResUtils.resources,
                    R.color.base_color_text,
                    null
                )
            }
        }
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = layoutManager
        tableAdapter.setNewData(rows as List<Any>)
        tableAdapter.bindToRecyclerView(recyclerView)
    }

    override fun initBody(
        layoutInflater: LayoutInflater,
        frame: View,
        savedInstanceState: Bundle?
    ) {
        val le = requireView().findViewById<View>(R.id.banner)
        val title = getString(R.string.r_ugv_spread_system)
        val v = le.findViewById<TextView>(R.id.tv_title)
        v.text = title
        // The same button both opens and closes the manual-check panel, with the fragment's tag
        // showing which state it is in.
        requireView().findViewById<ButtonSaoItem>(R.id.item_manual_test).setClickAction {
            val fragment = fragmentKit.findFragmentByTag(ManualCheckFragment::class.java.simpleName)
            // If a manual-check fragment already exists, it is closed (the label turns back to
            // turn on) instead of adding a second one.
            if (fragment != null) {
                fragmentKit.remove(fragment)
                requireView().findViewById<ButtonSaoItem>(R.id.item_manual_test)
                    .setText(getString(R.string.r_ugv_device_turn_on))
                return@setClickAction
            }
            val fragmentToAdd = ManualCheckFragment()
            // The ranges are copied into the new fragment at click time, so values that arrive
            // later do not reach a panel that is already open.
            fragmentToAdd.rugv = model
            fragmentToAdd.transportMinRpm = transportScopeMin
            fragmentToAdd.transportMaxRpm = transportScopeMax
            fragmentToAdd.separatorMinRpm = separatorScopeMin
            fragmentToAdd.separatorMaxRpm = separatorScopeMax
            fragmentKit.add(R.id.spread_manual_check, fragmentToAdd, 0, 0)
            requireView().findViewById<ButtonSaoItem>(R.id.item_manual_test)
                .setText(getString(R.string.r_ugv_device_turn_off))
        }
        requireView().findViewById<TextView>(R.id.granule_name).setOnClickListener {
            val dialog = GranuleManageFragment()
            dialog.rugv = model
            // When a calibration is chosen in the dialog, its `Name` replaces the label text.
            dialog.calibrationListener = {
                requireView().findViewById<TextView>(R.id.granule_name).text = it.Name
            }
            // `show` can throw `IllegalStateException`, for example after the state has been
            // saved; it is swallowed, so the click then does nothing.
            try {
                dialog.show(parentFragmentManager, "DIALOG")
            } catch (ignore: IllegalStateException) {

            }
        }
    }

    override fun initFooter(
        layoutInflater: LayoutInflater,
        frame: View,
        savedInstanceState: Bundle?
    ) {

        // A direct call with a fresh `PollingConfig` fills the table at once instead of waiting
        // for the first posted event; the rows already exist because `initHeader` has run.
        onUiChange(PollingConfig())

        // Both the item list and the current index are loaded before `onSuccess` asks for the
        // current item.
        LambdaSingleTask {
            GranuleCalibrationManager.loadCalibrationItems(model)
            GranuleCalibrationManager.loadCurrentIndex(model)
        }.onError {
            it.printStackTrace()
            this.uiEx { kit.showLongToast(getString(R.string.r_ugv_spread_calibration_get_list_exception_hint) + ":" + it.message) }
        }.onSuccess {
            val name = GranuleCalibrationManager.getCurrentItem()?.Name
            this.uiEx {
                // A null current item shows an empty label.
                requireView().findViewById<TextView>(R.id.granule_name).text = name ?: ""
            }
        }.start()

        LambdaSingleTask {
            // With no current task, `requireNonNull` throws with "Communication Error". The error
            // only reaches `onError`, where it is printed, and the ranges stay as they were.
            val session = Objects.requireNonNull(ModuleRegistry.getSessionManager().currentTask, "Communication Error")
            val request = CommandManager.carSpreadCommand.motorRangeInfo
            val point = model.currentPoint
            val info = session.newRequest(request).target(point).send().result
            // A null result leaves the previous range values untouched.
            info?.apply {
                transportScopeMax = this.TransportScopeMax.toDouble()
                transportScopeMin = this.TransportScopeMin.toDouble()
                separatorScopeMax = this.SeparatorScopeMax.toDouble()
                separatorScopeMin = this.SeparatorScopeMin.toDouble()
            }
        }.onError {
            it.printStackTrace()
        }.start()
    }

    override fun refresh() {
        // `tabIndex` becomes the number of problems with that status in `problemStore`; `!!`
        // throws if the store is null.
        tabIndex = model.problemStore!!.countByStatus(1048601)
    }

    override fun onStart() {
        super.onStart()
        // Registering in `onStart` and unregistering in `onStop` limits `onUiChange` events to the
        // time the fragment is started.
        ByteConverter.registerEventBus(this)// 注册
    }

    override fun onStop() {
        super.onStop()
        ByteConverter.unregisterEventBus(this)// 取消注册
    }

    @Subscribe(threadMode = ThreadMode.MAIN)// 在ui线程执行
    fun onUiChange(event: PollingConfig) {
        // Events, including the direct call from `initFooter`, can arrive while the fragment is
        // detached, where `requireView` would throw.
        if (!isAdded) {
            return
        }
        val statuses = model.getSpreadStatus()
        requireView().findViewById<TextSaoItem>(R.id.material_flow).apply {
            // Only the first channel's transport rate is shown, as the number followed by "g/min".
            setText(statuses.transportRate0.toString() + "g/min")
        }

        rows[1].cells[1].text = statuses.transportSpeed0.toString()
        rows[1].cells[2].text = statuses.transportSpeed1.toString()

        rows[2].cells[1].text = statuses.transportCurrent0.toString()
        rows[2].cells[2].text = statuses.transportCurrent1.toString()

        rows[3].cells[1].text = statuses.separatorSpeed0.toString()
        rows[3].cells[2].text = statuses.separatorSpeed1.toString()

        rows[4].cells[1].text = statuses.separatorCurrent0.toString()
        rows[4].cells[2].text = statuses.separatorCurrent1.toString()

        // A status of 1 shows the abnormal text; any other value, such as 0, shows normal.
        rows[5].cells[1].text =
            if (statuses.materialFallingStatus0 == 1) getString(R.string.r_ugv_material_falling_abnormal) else getString(
                R.string.r_ugv_material_falling_normal
            )

        rows[5].cells[2].text =
            if (statuses.materialFallingStatus1 == 1) getString(R.string.r_ugv_material_falling_abnormal) else getString(
                R.string.r_ugv_material_falling_normal
            )

        // The cells are changed in place, so the whole list is redrawn to show the new text.
        tableAdapter.notifyDataSetChanged()
    }

    override fun onPause() {
        super.onPause()
        // Leaving the page sends `setSpreadEnabled(0)` to the rover's current point. With no
        // current task nothing is sent, and send errors are only printed.
        LambdaSingleTask {
            val session = batteryRepository.currentTask
            session ?: return@LambdaSingleTask
            val point = model.currentPoint
            val configCall = CommandManager.spreadCommandV1.setSpreadEnabled(0)
            session.newRequest(configCall).target(point)
                .send().result
        }.onError { it.printStackTrace() }.start()
    }

    companion object {
        private const val defaultIndex = 0
    }
}
