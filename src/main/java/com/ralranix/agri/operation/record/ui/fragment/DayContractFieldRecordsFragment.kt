/*
 * Shows one day's work records for a single field as a list beside a map that draws their routes.
 * onResume starts the refresh layout when the data is stale. Its refresh action,
 * refreshContractFieldRecord, fetches the record list on a background task and fills the adapter.
 * loadTaskRecordDetails then fetches each record's flight log, converts it by version into a
 * TaskRecord, stores it in taskRecords through putTaskRecord and redraws the map. Tapping a row
 * toggles its route highlight, or fetches that record's details if they are missing. The caller
 * must set field before the view is built, because initHeader reads it.
 */
package com.ralranix.agri.operation.record.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.error.handler.ErrorHandlers
import app.task.LambdaTask
import app.task.LambdaSingleTask
import app.util.GsonHolder
import app.login.LoginManager
import app.map.adapter.MapWidget
import app.tilesource.SatelliteTileSource
import app.map.core.MapController
import app.record.ColorIds
import app.record.LayoutIds
import app.resources3.StringResources
import app.resources3.ViewIds
import app.record.api.ApiClientFactory
import app.record.fragment.BaseDayFragment
import app.map.overlay.route2.RouteOverlay
import app.ui.widget.RefreshLayoutHelper
import app.ui.widget.TaskRecordConverter
import app.decoration.DividerItemDecoration
import app.ui.dialog.MessageDialog
import app.ui.recycler.BaseListAdapter
import app.ui.recycler.BaseViewHolder
import app.ui.recycler.OnItemClickListener
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.ralranix.agri.map.osmdroid.widget.MapHelper
import com.ralranix.agri.operation.record.api.model.DayWorkContractFieldBean
import com.ralranix.agri.operation.record.api.model.DayWorkContractFieldRecordBean
import com.ralranix.agri.operation.record.api.model.DayWorkContractFieldRecordDetailsBeanV1
import com.ralranix.agri.operation.record.api.model.DayWorkContractFieldRecordDetailsBeanV2
import com.ralranix.agri.operation.record.api.model.DayWorkContractFieldRecordDetailsBeanV3
import com.ralranix.agri.operation.record.api.model.DayWorkContractFieldRecordDetailsBeanV4
import com.ralranix.agri.operation.record.ext.XagAgriResultExt.getData
import com.ralranix.agri.operation.record.ext.ResponseExt.requireBody
import com.ralranix.agri.operation.record.model.TaskRecord
import com.ralranix.cloud.agri.exception.AuthApiException
import com.xaircraft.support.geo.LatLng

/**
 * Fragment that owns the list, the map widget and the route overlay; the map and overlay are
 * created in initHeader and used by the lifecycle callbacks, so onPause and onResume depend on
 * initHeader having run.
 */
class DayContractFieldRecordsFragment : BaseDayFragment() {
    companion object {
        const val defaultErrorCode = 0
    }

    /**
     * Day sent as the date parameter of getDateLandInfo; it stays -1 only when the fragment has no
     * arguments at all.
     */
    private var dataTime = -1L
    /**
     * Must be assigned by whoever creates the fragment, before the view is set up; initHeader,
     * onResume and the detail navigation all read it, and reading it unset throws.
     */
    lateinit var field : DayWorkContractFieldBean.Land

    private lateinit var map: MapController

    private lateinit var mapHelper: MapHelper

    private lateinit var contractFieldRecordOverlay: RouteOverlay

    override fun getLayoutId(): Int {
        return LayoutIds.operation_record_fragment_day_contact_field_records
    }

    override fun initBody(
        inflater: LayoutInflater,
        container: View,
        savedInstanceState: Bundle?
    ) {
        // Bundle.getLong returns 0 for a missing key, so a bundle without DATA_TIME_TAG yields 0
        // rather than -1.
        dataTime = arguments?.getLong("DATA_TIME_TAG") ?: -1L
        // getString gives null for a missing key, which becomes an empty uuid here.
        fieldUuid = arguments?.getString("FIELD_UUID_TAG") ?: ""
        // contractFieldRecordOverlay is assigned in initHeader, so initBody must run after initHeader
        // or this access throws.
        contractFieldRecordOverlay.setTaskRecords(taskRecords)
    }

    override fun initHeader(
        inflater: LayoutInflater,
        container: View,
        savedInstanceState: Bundle?
    ) {
        with(requireView()) {
            recordAdapter.listener = object : OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    // When this record's details are not in taskRecords yet, one fetch is started
                    // and the tap ends there without selecting, so the user has to tap again once
                    // the details arrive.
                    recordAdapter.getItem(position)?.apply {
                        val taskRecord = taskRecords[guid]
                        if (taskRecord == null) {
                            getRecordLog(guid)
                            return
                        }
                        with(recordAdapter.tracker) {
                            // Toggles the row: a selected row becomes unselected and the other way
                            // round.
                            setSelection(position, !selectedItems[position])
                            // The overlay's home position is set from the first waypoint of the
                            // first route segment; an empty route or a segment without waypoints
                            // leaves the previous home position in place.
                            taskRecord.route.apply {
                                if (isNotEmpty()) {
                                    val points = get(0).waypoints
                                    if (points.isNotEmpty()) {
                                        val point = points[0]
                                        contractFieldRecordOverlay.setHomePosition(
                                            LatLng(
                                                point.lat,
                                                point.lng
                                            )
                                        )
                                    }
                                }
                            }
                            // Passes the new selection state, read back from the tracker after the
                            // toggle, so the overlay and the list agree.
                            contractFieldRecordOverlay.setSelected(guid, selectedItems[position])
                            // A full rebind is needed because bindItem shows the navigation button
                            // only on selected rows.
                            recordAdapter.notifyDataSetChanged()
                            map.redraw()
                        }
                    }
                }

                // Long presses are not consumed.
                override fun onItemLongClick(view: View, position: Int): Boolean {
                    return false
                }

                override fun onChildClick(view: View, position: Int) {
                    // Only the navigation button is handled; bindItem registers it with
                    // bindChildClick, and it is visible only on selected rows.
                    if (view.id == ViewIds.nav_tv) {
                        // Nothing happens when the row's details have not been stored yet.
                        recordAdapter.getItem(position)?.let { item ->
                            taskRecords[item.guid]?.let { taskRecord ->
                                val fragment = DayContractFieldRecordFragment()
                                fragment.field = field
                                fragment.taskRecord = taskRecord
                                fragment.eqModel = item.eqModel
                                // For a field named A and a record starting at T the title reads
                                // A(T).
                                fragment.title = "${field.name}(${item.startTime})"
                                getFragmentKit().replaceWithBackStackDefault(ViewIds.fl_second_content, fragment)
                            }
                        }
                    }
                }
            }

            // Vertical list backed by recordAdapter; the same RecyclerView is looked up again
            // below to add the divider.
            findViewById<RecyclerView>(ViewIds.data_recycler).apply {
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                adapter = recordAdapter
            }

            findViewById<RecyclerView>(ViewIds.data_recycler).addItemDecoration(
                DividerItemDecoration(
                    this@DayContractFieldRecordsFragment.context,
                    LinearLayoutManager.VERTICAL, getUiHelper().getColor(ColorIds.base_color_divider),
                    false
                )
            )

            // Pull-to-refresh, and the beginRefreshing call in onResume, both run
            // refreshContractFieldRecord through this helper.
            RefreshLayoutHelper().apply {
                setRefreshAction {
                    refreshContractFieldRecord()
                }
                setUp(requireView().findViewById(ViewIds.refresh_layout))
            }
            findViewById<ImageButton>(ViewIds.toolbar_back).setOnClickListener {
                getParentFragmentManager().popBackStack()
            }
            // Toolbar title is the localized heading followed by the field name in parentheses.
            findViewById<TextView>(ViewIds.toolbar_title).text =
                "${getString(StringResources.operation_record_title_contract_field_record)}(${field.name})"

            // The map widget is built from the container's context and inserted into the map
            // frame.
            map = MapWidget(container.context)
            mapHelper = MapHelper(map)
            findViewById<FrameLayout>(ViewIds.fl_map_container).addView(map.getView())
            mapHelper.applyMapType(1)
            // The overlay is created here but is attached to the map only in onResume.
            contractFieldRecordOverlay = RouteOverlay(map)
        }
    }

    /**
     * Rows are DayWorkContractFieldRecordBean items; selection state lives in the adapter's
     * tracker, indexed by position.
     */
    private var recordAdapter = RecordAdapter()
    /**
     * Latest list returned by the server; each successful refresh replaces it whole.
     */
    private var records = listOf<DayWorkContractFieldRecordBean>()
    /**
     * Route details keyed by record guid; written only through putTaskRecord and read by the click
     * handlers.
     */
    private val taskRecords = HashMap<String, TaskRecord>()

    /**
     * Identifies the field in the getDateLandInfo request.
     */
    private var fieldUuid : String = ""

    // Stores loaded details on the UI thread, where taskRecords is read.
    private fun putTaskRecord(taskRecord: TaskRecord) {
        // The zero delay queues the write instead of doing it inline, so the background task
        // continues before the entry appears.
        getKit().postDelayed({
            taskRecords[taskRecord.guid] = taskRecord
        }, 0)
    }

    /**
     * The overlay is removed here and added again in onResume, so repeated pause and resume cycles
     * do not stack copies on the map.
     */
    override fun onPause() {
        super.onPause()
        map.getOverlayManager().remove(contractFieldRecordOverlay)
        mapHelper.saveMapState()
    }

    override fun onResume() {
        super.onResume()
        // load the record list when the page is first shown, and again once the last load is over 30 minutes old
        if (isExpired()) {
            // The refresh layout's action loads the list, so starting it here is what triggers the
            // fetch.
            requireView().findViewById<BGARefreshLayout>(ViewIds.refresh_layout).beginRefreshing()
        }
        map.getOverlayManager().add(contractFieldRecordOverlay)
        contractFieldRecordOverlay.setField(field)
        // Field boundary points are converted to LatLng; the zoom fits them with 10 dp of padding.
        with(field.getBound()) {
            val bounds = mutableListOf<LatLng>()
            forEach { boundPoint ->
                bounds.add(LatLng(boundPoint.lat, boundPoint.lng))
            }
            // The fit runs 100 ms later, so it happens after the synchronous restoreMapState
            // below.
            getKit().postDelayed({
                map.getZoomController().zoomToBounds(bounds, getUiHelper().dpToPx(10.0f))
            }, 100)
        }
        map.setMarkerListener(SatelliteTileSource())
        mapHelper.restoreMapState()
    }

    private fun refreshContractFieldRecord() {
        // Runs the blocking execute() call off the UI thread; requireBody and getData unwrap the
        // response into the record list.
        val task = LambdaSingleTask {
            val dayWorkContractFieldRecordCall = ApiClientFactory.createApi()
                .getDateLandInfo(LoginManager.INSTANCE.user.accessToken, dataTime, fieldUuid)
            getData(requireBody(dayWorkContractFieldRecordCall.execute()))
        }
        // markShown resets the staleness that isExpired checks; taskRecords is not cleared, so
        // details from earlier loads stay under their guids while all details are fetched again.
        task.onSuccess { records ->
            runWhenAlive {
                markShown()
                requireView().findViewById<BGARefreshLayout>(ViewIds.refresh_layout).endRefreshing()
                this@DayContractFieldRecordsFragment.records = records
                requireView().findViewById<TextView>(ViewIds.record_title_tv).text =
                    "${this@DayContractFieldRecordsFragment.records.size}${resources.getString(StringResources.operation_record_num_record)}"
                recordAdapter.replaceAll(this@DayContractFieldRecordsFragment.records)
                loadTaskRecordDetails(records)
            }
        }
        // On failure only the spinner stops; the previous list and adapter contents stay on
        // screen.
        task.onError {
            runWhenAlive {
                requireView().findViewById<BGARefreshLayout>(ViewIds.refresh_layout).endRefreshing()
                if (it is AuthApiException) {
                    handleAuthFailed()
                } else {
                    getKit().showShortToast(ErrorHandlers.handle(it))
                }
            }
        }
        task.start()
    }

    private fun loadTaskRecordDetails(records: List<DayWorkContractFieldRecordBean>) {
        // Fetches the details one record at a time, in list order, and reports progress after each
        // record is handled, so the map redraws once per record.
        val task = LambdaTask { progress ->
            for (record in records) {
                // The token is read again for each record, so a new login takes effect from the
                // next request.
                val userId = LoginManager.INSTANCE.user.accessToken
                val api = ApiClientFactory.createApi()
                val gson = GsonHolder.gson
                val operationRecordCall = api.getFlightLog(userId, record.guid)
                val result = getData(requireBody(operationRecordCall.execute()))
                // The payload must carry a numeric version field; versions other than 1 to 4 match
                // no branch here and that record gets no details.
                when (result.get("version").asInt) {
                    1 -> {
                        val recordDetails = gson.fromJson(result, DayWorkContractFieldRecordDetailsBeanV1::class.java)
                        val taskRecord = TaskRecordConverter.toTaskRecordV1(recordDetails)
                        putTaskRecord(taskRecord)
                    }
                    2 -> {
                        val recordDetails = gson.fromJson(result, DayWorkContractFieldRecordDetailsBeanV2::class.java)
                        val taskRecord = TaskRecordConverter.toTaskRecordV2(recordDetails)
                        putTaskRecord(taskRecord)
                    }
                    3 -> {
                        val recordDetails = gson.fromJson(result, DayWorkContractFieldRecordDetailsBeanV3::class.java)
                        val taskRecord = TaskRecordConverter.toTaskRecordV3(recordDetails)
                        putTaskRecord(taskRecord)
                    }
                    4 -> {
                        val recordDetails = gson.fromJson(result, DayWorkContractFieldRecordDetailsBeanV4::class.java)
                        val taskRecord = TaskRecordConverter.toTaskRecordV4(recordDetails)
                        putTaskRecord(taskRecord)
                    }
                }
                (progress as LambdaTask).publishProgress(true)
            }
        }
        // Each progress report triggers a redraw, but only while the fragment is alive.
        task.onProgress {
            runWhenAlive {
                map.redraw()
            }
        }
        task.start()
    }

    private fun getRecordLog(guid : String) {
        // A loading dialog covers this single fetch and is closed by both the success and the
        // error callback.
        val loadingDialog = MessageDialog()
        loadingDialog.setMessageId(StringResources.operation_record_loading_data)
        loadingDialog.showDialog(getParentFragmentManager())
        val task = LambdaSingleTask {
            val userId = LoginManager.INSTANCE.user.accessToken
            val api = ApiClientFactory.createApi()
            val gson = GsonHolder.gson
            val operationRecordCall = api.getFlightLog(userId, guid)
            val result = getData(requireBody(operationRecordCall.execute()))
            // Same version-based conversion as loadTaskRecordDetails, except that an unknown
            // version throws, which sends it to the error callback.
            when (result.get("version").asInt) {
                1 -> {
                    val recordDetails = gson.fromJson(result, DayWorkContractFieldRecordDetailsBeanV1::class.java)
                    val taskRecord = TaskRecordConverter.toTaskRecordV1(recordDetails)
                    putTaskRecord(taskRecord)
                }
                2 -> {
                    val recordDetails = gson.fromJson(result, DayWorkContractFieldRecordDetailsBeanV2::class.java)
                    val taskRecord = TaskRecordConverter.toTaskRecordV2(recordDetails)
                    putTaskRecord(taskRecord)
                }
                3 -> {
                    val recordDetails = gson.fromJson(result, DayWorkContractFieldRecordDetailsBeanV3::class.java)
                    val taskRecord = TaskRecordConverter.toTaskRecordV3(recordDetails)
                    putTaskRecord(taskRecord)
                }
                4 -> {
                    val recordDetails = gson.fromJson(result, DayWorkContractFieldRecordDetailsBeanV4::class.java)
                    val taskRecord = TaskRecordConverter.toTaskRecordV4(recordDetails)
                    putTaskRecord(taskRecord)
                }
                else -> {
                    throw RuntimeException("Unknown Version")
                }
            }
        }
        // Success only closes the dialog; the row is not selected, and the stored record is used
        // on the next tap.
        task.onSuccess {
            runWhenAlive {
                // The isAdded check skips dismiss when the dialog is no longer attached.
                if (loadingDialog.isAdded) {
                    loadingDialog.dismiss()
                }
            }
        }
        task.onError {
            runWhenAlive {
                if (loadingDialog.isAdded) {
                    loadingDialog.dismiss()
                }
                // Here AuthApiException opens the re-login dialog; any other error becomes a
                // toast.
                if (it is AuthApiException) {
                    handleAuthFailed()
                } else {
                    getKit().showShortToast(ErrorHandlers.handle(it))
                }
            }
        }
        task.start()
    }

    /**
     * Inner class so that binding can use the fragment's resources.
     */
    inner class RecordAdapter : BaseListAdapter<DayWorkContractFieldRecordBean>(LayoutIds.operation_record_item_work_record) {
        override fun bindItem(holder: BaseViewHolder, position: Int, item: DayWorkContractFieldRecordBean?) {
            // The item may be null, so each field is read through a safe call.
            item.apply {
                try {
                    holder.getChildView<TextView>(ViewIds.uav_type_tv).text =
                        this?.eqModel ?: resources.getString(StringResources.operation_record_unknown_device_type)
                    holder.getChildView<TextView>(ViewIds.create_time_tv).text = this?.startTime
                    holder.getChildView<TextView>(ViewIds.work_time_tv).text = this?.flightTime
                    holder.getChildView<TextView>(ViewIds.nav_tv).apply {
                        // Uses the same tracker state that the tap handler toggles.
                        visibility = if (tracker.selectedItems[position]) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        // Routes taps on the navigation button to the listener's onChildClick.
                        holder.bindChildClick(id)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
