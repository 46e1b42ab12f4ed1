/*
 * Shows a drone's satellite-positioning and RTK base-station status, refreshed on every tick, and
 * lets the user choose a base station from the cloud, a local radio search or a share code.
 * initView builds the RTCM table once: a header row plus three status rows. onTick then calls
 * updateView, which reads the uav's flightMode, rtkStatus and deviceInfo and writes each view, the
 * table cells and the error banner. Several fields carry state from tick to tick: lastStationId,
 * needsStationRefresh, stationInfo, the running local search and its dialog. onResume wires the
 * station button to a three-item sheet, and onPause closes the search dialog and cancels the
 * search.
 */
package com.ralranix.agri.operation.uav.p.component.uav.detail.gnss

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.speech.MessageBus
import app.speech.MessageBusHolder
import app.device.info.DeviceInfo2
import app.common.ResUtils
import app.kit.res.common.getString
import app.ui.dialog.DialogFactory
import app.ui.dialog.InputDialog
import com.ralranix.agri.base.widget.dialog.YesNoDialog
import app.task.LambdaSingleTask
import app.util.NumberFormats
import app.device.status.SettingsInfo
import app.device.status.UavPosition
import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.session.protocol.dls.model.RTKDescription
import com.ralranix.agri.operation.session.protocol.fc.model.SetRTKConfigData
import com.ralranix.agri.operation.uav.p.R
import app.uav.maskview.spacing.DividerItemDecoration
import com.ralranix.agri.operation.uav.p.base.exception.FailureException
import app.ui.menu.IconMenuItem
import app.ui.menu.MenuItem
import app.ui.menu.SimpleSheetBuilder
import app.table.CellRow
import app.table.HeaderRow
import app.table.ImageColumn
import app.table.TableAdapter
import app.table.TextColumn
import app.search.DeviceSearch
import app.uav.rtk.status.RtkDiagramHolder
import app.uav.rtk.status.RtkStatusHolder
import app.uav.rtk.status.UavBaseFragment
import app.uav.rtk.NetStatusMessages
import app.uav.rtk.NetworkStatus
import app.uav.rtk.NetworkStatusCallback
import app.uav.rtk.RtkStationFetchTask
import app.uav.rtk.PortalSearchListener
import app.uav.status.VersionGate
import app.geo.coordinates.ResourceUtils
import app.geo.coordinates.kit.KitUtil
import uav.session.helper.SessionHelper
import uav.session.task.XLink5in1StatusTask
import java.nio.charset.Charset
import java.util.Objects
import kotlinx.android.synthetic.main.p_uav_fragment_uav_detail_gnss.*
import es.dmoral.toasty.Toasty

/**
 * Views are reached through synthetic accessors, so every view access here needs the layout from
 * getLayoutId to be inflated.
 */
class DetailFragmentGNSS : UavBaseFragment() {
    override fun getLayoutId() = R.layout.p_uav_fragment_uav_detail_gnss

    /**
     * The cloud and radio panels start hidden, and updateView shows them according to
     * rtkStatus.pulse. The diagram holders are created here, so they stay null until the view
     * exists.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {

        layout_rtk_cloud.visibility = View.GONE
        cloudDiagram = RtkDiagramHolder(diagram_rtk_cloud)


        layout_rtk_rf.visibility = View.GONE
        rfDiagram = RtkStatusHolder(diagram_rtk_rf)

        item_rtk_btype.visibility = View.GONE



        // The lazy adapter lives as long as the fragment, not the view. Clearing it first keeps
        // columns and rows from doubling when the view is rebuilt.
        rtcmAdapter.columns.clear()
        rtcmAdapter.rows.clear()

        rtcmAdapter.addColumn(TextColumn(19))
        // Each image column lists two drawables. Its cells hold 0 or 1, written by setRowFlags,
        // which matches the plain and the selected point.
        rtcmAdapter.addColumn(ImageColumn(*intArrayOf(R.drawable.p_uav_ic_status_gnss_rtcm_point, R.drawable.p_uav_ic_status_gnss_rtcm_point_selected)))
        rtcmAdapter.addColumn(ImageColumn(*intArrayOf(R.drawable.p_uav_ic_status_gnss_rtcm_point, R.drawable.p_uav_ic_status_gnss_rtcm_point_selected)))
        rtcmAdapter.addColumn(ImageColumn(*intArrayOf(R.drawable.p_uav_ic_status_gnss_rtcm_point, R.drawable.p_uav_ic_status_gnss_rtcm_point_selected)))
        rtcmAdapter.addColumn(ImageColumn(*intArrayOf(R.drawable.p_uav_ic_status_gnss_rtcm_point, R.drawable.p_uav_ic_status_gnss_rtcm_point_selected)))
        rtcmAdapter.addColumn(ImageColumn(*intArrayOf(R.drawable.p_uav_ic_status_gnss_rtcm_point, R.drawable.p_uav_ic_status_gnss_rtcm_point_selected)))

        rv_rtcm.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rv_rtcm.addItemDecoration(
            DividerItemDecoration(
                context,
                RecyclerView.VERTICAL,
                ContextCompat.getColor(ResourceUtils.contextRef.get()!!, R.color.p_uav_divider)
            )
        )
        rv_rtcm.adapter = rtcmAdapter


        // This header is row 0: an empty corner over the label column, then one title for each of
        // the five image columns.
        rtcmAdapter.addRow(
            HeaderRow(
                *arrayOf<Any>(
                    "",
                    getString(R.string.p_uav_gnss_info_rtk_rtcm_01),
                    getString(R.string.p_uav_gnss_info_rtk_rtcm_02),
                    ResUtils.getString(R.string.p_uav_gnss_info_rtk_rtcm_04),
                    ResUtils.getString(R.string.p_uav_gnss_info_rtk_rtcm_08),
                    ResUtils.getString(R.string.p_uav_gnss_info_rtk_rtcm_80)
                )
            )
        )
        // Row 1 starts with every flag at 0, and updateView fills it from rtkStatus.width.
        rtcmAdapter.addRow(
            CellRow(
                *arrayOf<Any?>(
                    ResUtils.getString(R.string.p_uav_gnss_info_rtk_rtcm_status),
                    0,
                    0,
                    0,
                    0,
                    0
                )
            )
        )
        // Row 2 is filled from rtkStatus.rate.
        rtcmAdapter.addRow(
            CellRow(
                *arrayOf<Any?>(
                    ResUtils.getString(R.string.p_uav_gnss_info_rtk_rtcm_status_rf),
                    0,
                    0,
                    0,
                    0,
                    0
                )
            )
        )
        // Row 3 is filled from rtkStatus.flow. setRowFlags reaches these rows by index, so the
        // order in which they are added matters.
        rtcmAdapter.addRow(
            CellRow(
                *arrayOf<Any?>(
                    ResUtils.getString(R.string.p_uav_gnss_info_rtk_rtcm_status_net),
                    0,
                    0,
                    0,
                    0,
                    0
                )
            )
        )
    }

    fun onResultsReady() {}

    /**
     * A hidden tab does no view work and starts no network status task, because both happen only
     * inside updateView.
     */
    override fun onTick(currentTime: Long) {
        if (!isVisible) return
        updateView()
    }

    override fun getIconRes() = R.drawable.p_uav_selector_tab_gns

    override fun isUavConnected(): Boolean {
        // The page counts as connected only when the base check passes and deviceInfo also reports
        // hasValidPoint(3). Otherwise updateView shows the mask.
        return super.isUavConnected() && uav.deviceInfo.hasValidPoint(3)
    }

    override fun reset() = with(uav) {
        // The same problem category is counted in updateView, so pageIndex follows that list's
        // size.
        pageIndex = problemRepo.getProblemCount(1048578)
    }

    /**
     * Runs once per visible tick. It fills the text fields and marks abnormal values in the danger
     * colour. It starts a station lookup when the id changes, polls network status while the
     * session is idle, picks which RTK panels to show and writes the RTCM flags.
     */
    private fun updateView() = with(uav) {
        val flightAdapter = flightMode
        val rtkStatus = rtkStatus
        val deviceInfoAdapter = deviceInfo
        // The mask only covers the content. Every field below is still updated underneath it.
        viewWrapper.setMaskVisible(!isUavConnected())

        stationInfo.connected = VersionGate.INSTANCE.isSupported(this)

        // Satellite counts of 100 and more carry an offset of 100
        item_satellite_number.setText(
            "${if (flightAdapter.satelliteNumber >= 100) flightAdapter.satelliteNumber - 100 else flightAdapter.satelliteNumber}")
        // A count below 6, for example 5, is drawn in the danger colour.
        item_satellite_number.setTextColor(getStatusColor(flightMode.satelliteNumber < 6))
        // The raw value is divided by 100, so 153 shows as 1.53 followed by the metre unit.
        item_satellite_accuracy.setText("${NumberFormats.formatTwoDecimals(flightAdapter.satelliteAccuracy / 100.0)}${R.string.unit_length_m.getString()}")
        item_heading_accuracy.setText(NumberFormats.formatOneDecimal(flightAdapter.headingAccuracy.toDouble()) + "\u00b0")
        // When bit 0x20 of sensorState is set, the heading accuracy is drawn in the danger colour.
        item_heading_accuracy.setTextColor(getStatusColor((flightAdapter.sensorState and 0x20) == 32))

        val fixModeText = ResourceUtils.getGnssModeName(flightAdapter.fixMode)
        item_fix_mode.setText("${fixModeText}(${flightAdapter.diffAge}s)")
        // The normal colour needs both fixMode 6 and diffAge of 10 or less. fixMode 6 with diffAge
        // 12 still turns the danger colour.
        item_fix_mode.setTextColor(getStatusColor(flightMode.fixMode != 6 || flightAdapter.diffAge > 10))

        // needsStationRefresh starts true, so the first tick always takes this path. The cloud
        // dialog sets it again, which forces a new lookup even when the id is the same.
        if (flightAdapter.stationId != lastStationId || needsStationRefresh) {
            lastStationId = flightAdapter.stationId
            needsStationRefresh = false
            // A station id above zero starts a lookup of that station's details
            if (lastStationId <= 0) {
                this.rtkStatus.setName("")
            } else {
                // Any lookup still running is cancelled first. The task is kept in the shared
                // NetStatusMessages slot, so only the newest lookup stays active.
                NetStatusMessages.stationInfoTask?.let {
                    if (it.isActive()) {
                        it.cancel()
                    }
                }
                NetStatusMessages.stationInfoTask = RtkStationFetchTask(this, lastStationId)
                NetStatusMessages.stationInfoTask?.execute()
            }
        }

        // With no station, the name field is blanked. Otherwise it shows the name with the id.
        if (lastStationId == 0) {
            item_rtk_station_name.setText("")
        } else {
            updateStationName(flightAdapter, rtkStatus)
        }

        // retry values 0 to 6 pick a collect-type string. Any other value is shown as hex in the
        // unknown text, so 10 appears as a.
        item_rtk_station_collect_type.setText(when (rtkStatus.retry) {
            0 -> R.string.p_uav_gnss_collect_type_0.getString()
            1 -> R.string.p_uav_gnss_collect_type_1.getString()
            2 -> R.string.p_uav_gnss_collect_type_2.getString()
            3 -> R.string.p_uav_gnss_collect_type_3.getString()
            4 -> R.string.p_uav_gnss_collect_type_4.getString()
            5 -> R.string.p_uav_gnss_collect_type_5.getString()
            6 -> R.string.p_uav_gnss_collect_type_6.getString()
            else -> ResUtils.getFormattedString(R.string.p_uav_common_unknown_0x, Integer.toHexString(rtkStatus.retry))
        })
        // timeout is divided by 1000 and shown with one decimal, so 12600 reads 12.6V.
        item_rtk_station_voltage.setText("${NumberFormats.formatOneDecimal(rtkStatus.timeout / 1000.0)}V")
        // The station button works only when deviceTaskStatus.status is not 2 and
        // flightMode.height is at most 1. onResume checks the same rule.
        val enabled =
            deviceTaskStatus.status != 2 &&
                flightMode.height <= 1
        item_btn_rtk_station.setActionClickable(enabled)

        // Polling is skipped while SessionHelper.busy is set, so it does not compete with other
        // session work.
        if (!SessionHelper.busy.get()) {
            val currentUav = uav

            if (VersionGate.INSTANCE.isSupported(currentUav)) {
                // A status task starts only after more than 5000 ms have passed since
                // lastNetworkCheckTime. The callback receives this fragment together with
                // rtkStatus.
                if (System.currentTimeMillis() - lastNetworkCheckTime > 5000) {
                    val task = XLink5in1StatusTask(currentUav)
                    task.setOnSuccess(NetworkStatusCallback(this@DetailFragmentGNSS, rtkStatus))
                    task.execute()
                }
            } else {
                // Without VersionGate support, the network state comes from rtkStatus.count and
                // the cloud diagram is bound directly.
                stationInfo.netStatus0 = currentUav.rtkStatus.count
                cloudDiagram?.bindRtkState(stationInfo, rtkStatus)
            }
        }

        // pulse decides the panels. FLAGS_NET shows only the cloud diagram, FLAGS_ALL shows both,
        // and any other value hides both.
        val flow = rtkStatus.pulse
        if (flow == SetRTKConfigData.FLAGS_NET) {
            cloudDiagram?.bindRtkState(stationInfo, rtkStatus)
            layout_rtk_cloud.visibility = View.VISIBLE
            layout_rtk_rf.visibility = View.GONE
        } else if (flow == SetRTKConfigData.FLAGS_ALL) {
            cloudDiagram?.bindRtkState(stationInfo, rtkStatus)
            rfDiagram?.bindRtkInfo(rtkStatus)
            layout_rtk_cloud.visibility = View.VISIBLE
            layout_rtk_rf.visibility = View.VISIBLE
        } else {
            layout_rtk_cloud.visibility = View.GONE
            layout_rtk_rf.visibility = View.GONE
        }

        // Rows 1 to 3 of the RTCM table get their flag cells from these three fields.
        setRowFlags(rtkStatus.width, 1)
        setRowFlags(rtkStatus.rate, 2)
        setRowFlags(rtkStatus.flow, 3)

        // The messages are joined with ", ", so three problems A, B and C read "A, B, C". With no
        // problems the banner is hidden.
        val problems = problemRepo.getProblems(
            1048578
        )
        if (problems.isEmpty()) {
            layout_error.visibility = View.GONE
        } else {
            layout_error.visibility = View.VISIBLE
            val sb = StringBuilder()
            for (i in problems.indices) {
                val problem = problems[i]
                sb.append(problem.message)
                if (i < problems.size - 1) {
                    sb.append(", ")
                }
            }
            layout_error.findViewById<TextView>(R.id.tv_message).text = sb.toString()
        }

        pageIndex = problems.size

        // A full refresh is needed because setRowFlags changes the cells in place without
        // notifying the adapter.
        rtcmAdapter.notifyDataSetChanged()
    }

    /**
     * Returns the danger colour when abnormal is true and the normal text colour otherwise. It
     * throws NullPointerException if the context reference held by ResourceUtils is empty.
     */
    private fun getStatusColor(abnormal: Boolean): Int {
        val colorId = if (abnormal) R.color.p_uav_dangerous else R.color.base_color_text
        return ContextCompat.getColor(ResourceUtils.contextRef.get()!!, colorId)
    }

    /**
     * Shows the name followed by the id, for example name Base with id 12 gives "Base(#12)", and
     * makes the field visible.
     */
    private fun updateStationName(flightAdapter: UavPosition, rtkStatus: SettingsInfo) {
        item_rtk_station_name.setText("${rtkStatus.name}(#${flightAdapter.stationId})")
        item_rtk_station_name.visibility = View.VISIBLE
    }


    /**
     * updateView sets connected and netStatus0 on this status object before binding it into the
     * cloud diagram.
     */
    val stationInfo =
        NetworkStatus()


    /**
     * This diagram is null until initView runs, which is why every use is null-safe.
     */
    var cloudDiagram: RtkDiagramHolder? = null

    private var rfDiagram: RtkStatusHolder? = null

    private val rtcmAdapter by lazy { TableAdapter() }

    /**
     * This flag starts true so that the first update fetches station details.
     */
    var needsStationRefresh = true
    /**
     * Holds the station id seen on the last tick. 0 means no station. The cloud dialog receives it
     * as the current selection.
     */
    var lastStationId : Int = 0
    /**
     * updateView compares this against the clock to space the network status polls at least 5000
     * ms apart.
     */
    var lastNetworkCheckTime = 0L
    /**
     * The running local search and its progress dialog are kept here so a new search or onPause
     * can stop them.
     */
    private var localSearchTask : DeviceSearch? = null
    private var searchDialog : DialogFragment ? = null

    /**
     * Maps bits 1, 2, 4, 8 and 0x80 of flags to cells 1 to 5. For example, 0x85 gives 1, 0, 1, 0,
     * 1. A missing row, or one with fewer than six cells, is left unchanged.
     */
    private fun setRowFlags(flags : Int , rowIndex: Int) {
        val row = rtcmAdapter.rowAt(rowIndex)
        if (row != null && row.cells.size >= 6) {
            row.cells[1] = if (flags and 1 == 1) 1 else 0
            row.cells[2] = if (flags and 2 == 2) 1 else 0
            row.cells[3] = if (flags and 4 == 4) 1 else 0
            row.cells[4] = if (flags and 8 == 8) 1 else 0
            row.cells[5] = if (flags and 0x80 == 128) 1 else 0
        }
    }

    /**
     * Menu items are identified by ids 1 (cloud), 2 (local search) and 3 (share code), and the
     * click handler below switches on these ids. Clickability is set here as well, so the button
     * is right before the first tick.
     */
    override fun onResume() {
        super.onResume()



        banner.findViewById<TextView>(R.id.tv_title).text = R.string.p_uav_gnss.getString()
        item_btn_rtk_station.setActionClickable(
            uav.deviceTaskStatus.status != 2 &&
                    uav.flightMode.height <= 1
        )
        item_btn_rtk_station.setClickAction {
            SimpleSheetBuilder(context).apply {
                addItem(IconMenuItem(context, 1).apply {
                    setIcon(R.drawable.p_uav_ic_uav_detail_gnss_station_remote)
                    titleView?.text = R.string.p_uav_detail_gnss_btn_ralreto_remote.getString()
                })
                addItem(IconMenuItem(context, 2).apply {
                    setIcon(R.drawable.p_uav_ic_uav_detail_gnss_station_local)
                    titleView?.text = R.string.p_uav_detail_gnss_btn_ralreto_local.getString()
                })
                addItem(IconMenuItem(context, 3).apply {
                    setIcon(R.drawable.p_uav_ic_uav_detail_gnss_station_local)
                    titleView?.text = R.string.p_uav_detail_gnss_btn_ralreto_local_sharecode.getString()
                })
                itemClickListener = object : MenuItem.OnItemClickListener {
                    override fun onItemClick(item: MenuItem) {
                        when (item.itemId) {
                            // Without an attached activity or fragment manager, the click does
                            // nothing.
                            1 -> with(activity ?: return) {
                                val supportFragmentManager = this.supportFragmentManager ?: return
                                val currentUav = this@DetailFragmentGNSS.uav
                                CloudStationDialog().apply {
                                    setTitle2(R.string.p_uav_gnss_detail_btn_search_net.getString())
                                    uav = currentUav
                                    selectedStationId = this@DetailFragmentGNSS.lastStationId
                                    callback = object : CloudStationDialog.Callback {
                                        override fun onDone() {
                                            // The name is redrawn on the main thread, and the
                                            // refresh flag makes the next tick fetch the chosen
                                            // station's details.
                                            this@DetailFragmentGNSS.postIfAttached {
                                                val flightAdapter = currentUav.flightMode
                                                val rtkStatus = currentUav.rtkStatus
                                                updateStationName(flightAdapter, rtkStatus)
                                            }
                                            needsStationRefresh = true
                                        }
                                    }
                                    // If the dialog is shown after the state has been saved, the
                                    // IllegalStateException is swallowed and the dialog just does
                                    // not appear.
                                    try {
                                        show(supportFragmentManager, "DIALOG")
                                    } catch (e: IllegalStateException) {
                                    }
                                }
                            }
                            // A progress dialog opens first and any earlier search is cancelled,
                            // so only one local search runs at a time.
                            2 -> with(this@DetailFragmentGNSS.context ?: return) {
                                var isFound = false
                                val dialog = DialogFactory.INSTANCE.createMessageDialogById(
                                    R.string.p_uav_detail_gnss_ralreto_local_searching
                                )
                                dialog.showDialog(parentFragmentManager)
                                searchDialog = dialog
                                localSearchTask?.cancel()
                                val search = DeviceSearch(
                                    this,
                                    SessionHelper.currentSession(),
                                    object : DeviceSearch.SearchListener {
                                        // A device is accepted only if its type is 8 and its
                                        // description is an RTKDescription with fixMode 4. A match
                                        // closes the dialog, stops the search, sets isFound and
                                        // asks the user to confirm the station.
                                        override fun onDeviceFound(device: DeviceInfo2) {
                                            if (device.type == 8) {
                                                val description = device.description
                                                if (description is RTKDescription) {
                                                    if (description.fixMode == 4) {
                                                        searchDialog?.dismiss()
                                                        localSearchTask?.cancel()
                                                        isFound = true
                                                        // The station name is zero-terminated
                                                        val bytes = description.name
                                                        var length = 0
                                                        // For bytes 'A', 'B', 0, 'x' the length stops at 2,
                                                        // giving "AB". With no zero byte, the whole array is
                                                        // decoded.
                                                        while (length < bytes.size && bytes[length] != 0.toByte()) {
                                                            length++
                                                        }
                                                        val name = if (length > 0) {
                                                            String(bytes, 0, length, Charset.forName("UTF8"))
                                                        } else {
                                                            ""
                                                        }
                                                        val stationId = description.stationId
                                                        applyLocalBaseStation(name, stationId)
                                                    }
                                                }
                                            }
                                        }

                                        // The not-found toast appears only if no device matched.
                                        // The dialog is dismissed outside the posted block, so it
                                        // closes even when the fragment is detached.
                                        override fun onComplete() {
                                            this@DetailFragmentGNSS.postIfAttached {
                                                if (!isFound) {
                                                    val message = R.string.p_uav_detail_gnss_ralreto_local_nofound.getString()
                                                    val application = Objects.requireNonNull(KitUtil.application, "KitUtil must preDeploy!")
                                                    Toasty.normal(application, message, 500).show()
                                                }
                                            }
                                            searchDialog?.dismiss()
                                        }

                                        // The listener ignores messages, start and errors, so a
                                        // failed search ends only through onComplete or the
                                        // timeout.
                                        override fun onMessage(code: Int, message: String) {
                                        }

                                        override fun onStart() {
                                        }

                                        override fun onError(error: Throwable) {
                                        }
                                    }
                                )
                                localSearchTask = search
                                                                // The timeout of 5000 ms is set before start so that
                                                                // it covers the whole search.
                                                                search.timeoutMs = 5000
                                search.start()
                            }
                            // The share code goes into an input dialog, and PortalSearchListener
                            // handles the confirm action for the captured uav.
                            3 -> with(activity ?: return) {
                                val supportFragmentManager = this.supportFragmentManager ?: return
                                val currentUav = this@DetailFragmentGNSS.uav
                                InputDialog().apply {
                                    setTitle(R.string.p_uav_detail_gnss_ralreto_local_sharecode_title.getString())
                                    setHint(R.string.p_uav_detail_gnss_ralreto_local_sharecode_hint.getString())
                                    setConfirmText(R.string.base_button_ok.getString())
                                    confirmListener = PortalSearchListener(this@DetailFragmentGNSS, currentUav)
                                    showSafely(supportFragmentManager)
                                }
                            }
                        }
                    }
                }
            }.build()
        }

    }

    /**
     * Leaving the page closes the search dialog and stops the search, so their callbacks do not
     * run against a paused page.
     */
    override fun onPause() {
        super.onPause()
        searchDialog?.dismiss()
        localSearchTask?.cancel()
    }

    /**
     * Asks the user to confirm the found station. On yes, a background task sends SetRTKConfigData
     * with FLAGS_ALL, SOURCE_PORTAL and the station id to the uav's current point, with a 500 ms
     * timeout and 5 retries.
     */
    private fun applyLocalBaseStation(
        name: String,
        stationId: Int
    ) {
        val currentUav = uav
        YesNoDialog().apply {
            iconResId = DialogFactory.SUCCESS_ICON
            setMessage(ResUtils.getFormattedString(R.string.p_uav_detail_gnss_ralreto_local_found_f, name, stationId))
            yesCallback = {
                val task = LambdaSingleTask<Boolean> {
                    val communicator = SessionHelper.currentSession()
                    if (communicator != null) {
                        val getCurrentPointCommand = currentUav.getCurrentPoint()
                        val result = communicator.newRequest(
                            CommandManager.instance.gpsCommand.setRtkConfig(
                                SetRTKConfigData(
                                    SetRTKConfigData.FLAGS_ALL,
                                    SetRTKConfigData.SOURCE_PORTAL,
                                    stationId
                                )
                            )
                        )
                            .to(getCurrentPointCommand).timeout(500L).retry(5).execute().getResult() == true
                        // Any result other than true, or having no session at all, throws
                        // FailureException and so ends in the onError branch.
                        if (!result) {
                            throw FailureException()
                        }
                        return@LambdaSingleTask result
                    }
                    throw FailureException()
                }
                task.onSuccess {
                    // Success and failure both show a 500 ms toast and speak the same text through
                    // the message bus, on the main thread only while attached.
                    this@DetailFragmentGNSS.postIfAttached {
                        val message = R.string.p_uav_gnss_detail_success.getString()
                        val application = Objects.requireNonNull(KitUtil.application, "KitUtil must preDeploy!")
                        Toasty.normal(application, message, 500).show()
                        (MessageBusHolder.getEngine() as MessageBus).speak(message)
                    }
                }
                task.onError {
                    this@DetailFragmentGNSS.postIfAttached {
                        val message = R.string.p_uav_gnss_detail_rtk_failure.getString()
                        val application = Objects.requireNonNull(KitUtil.application, "KitUtil must preDeploy!")
                        Toasty.normal(application, message, 500).show()
                        (MessageBusHolder.getEngine() as MessageBus).speak(message)
                    }
                }
                task.start()
            }
        }.showDialog(parentFragmentManager)
    }

    companion object {
        const val NO_VALUE = 0
    }
}
