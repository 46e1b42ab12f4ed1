/*
 * Shows the rover's GNSS and RTK status on a detail tab and lets the user search the local link
 * for an RTK base station. initHeader looks up views, hides the RTK diagram layouts, builds the
 * RTCM table and then calls onUiChange once, so the tab is filled before any event arrives. After
 * that, onUiChange runs on the main thread for each PollingConfig event, but only between the
 * event-bus registration in onResume and the unregistration in onPause. Each refresh reads the
 * model and writes the satellite, accuracy, fix and station fields, polls network status at most
 * every five seconds, chooses which diagrams to show, sets the RTCM bits and fills the error
 * banner and tab count. The station button opens a menu, and gotoUseLocalRalreTo runs a
 * NetConfigurator whose LocalBaseCallback offers a found station and, if accepted, sends an RTK
 * config command.
 */
package com.ralranix.agri.operation.ugv.r.device.module

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.NumberFormats
import app.task.LambdaSingleTask
import app.agri.client.operation.ugv.rover.R
import app.battery.detail.GnssMenuListener
import app.battery.detail.RoverDetailBaseFragment
import app.device.netconfig.DiscoveryDevice2
import app.device.netconfig.NetConfigurator
import app.uav.rtk.status.RtkStatusHolder as ChannelDiagram
import app.uav.rtk.status.RtkDiagramHolder as NetworkDiagram
import app.uav.rtk.NetworkStatus as PanelState
import app.device.status.SettingsInfo
import app.device.status.UavPosition
import app.talvevex.looper.PollingConfig
import app.ugv.dialog.list.HeaderRow
import app.ugv.dialog.list.ImageColumnDefine
import app.ugv.dialog.list.Row
import app.ugv.dialog.list.RowAdapter
import app.ugv.dialog.list.TextCell
import app.ugv.chart.ModuleNames
import app.ugv.chart.VersionCheck
import app.decoration.DividerItemDecoration
import app.ui.dialog.DialogFactory
import app.ui.dialog.MessageDialog
import app.common.ResUtils
import app.menu.MenuDialogFragment
import app.menu.MenuItem
import com.xa.kit.widget.item.ButtonSaoItem
import com.xa.kit.widget.item.TextSaoItem
import com.ralranix.agri.base.widget.dialog.YesNoDialog
import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.session.protocol.fc.model.SetRTKConfigData
import com.ralranix.agri.operation.session.protocol.fc.model.other.XLink5in1NetworkStatusResult
import com.ralranix.agri.operation.session.protocol.dls.model.RTKDescription
import com.ralranix.agri.operation.ugv.r.device.module.utils.RUGVGNSSContentHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.nio.charset.Charset
import java.util.HashMap
import kotlin.jvm.internal.Ref

import app.util.ByteConverter
class DetailFragmentGNSS : RoverDetailBaseFragment() {
    @LayoutRes
    override fun getLayoutId(): Int = R.layout.r_ugv_detail_gnss
    /**
     * Returns the drawable used as this fragment's tab selector, despite the method name.
     */
    override fun getCount(): Int = R.drawable.r_ugv_selector_tab_gns

    /**
     * Maps view ids to views found under the root view; created on first lookup and cleared in
     * onDestroyView so that views from a destroyed hierarchy are not returned.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Created in initHeader; the null-safe calls elsewhere make a refresh before initHeader a
     * no-op for this diagram.
     */
    private var cloudDiagram: NetworkDiagram? = null
    private var rfDiagram: ChannelDiagram? = null

    private val rtcmAdapter: RowAdapter by lazy { RowAdapter() }
    /**
     * Shared state handed to the cloud diagram: connected is set on every refresh, and the
     * netStatus fields come either from the network-status request or from the RTK status count.
     */
    private val panelState: PanelState = PanelState()
    /**
     * Station id seen on the previous refresh; 0 means no station, which blanks the station name.
     */
    private var lastStationId: Int = 0
    /**
     * Public so other code can force the next refresh to dispatch station info even when the id
     * has not changed; it starts true, so the first refresh always dispatches.
     */
    var forceStationUpdate: Boolean = true
    /**
     * Time in milliseconds of the last successful network-status reply; failures leave it
     * unchanged, so the next refresh retries at once.
     */
    private var lastXLinkUpdate = 0L

    /**
     * The running local-station search, cancelled before a new one starts and in onPause.
     */
    var netConfigurator: NetConfigurator? = null
    var messageDialog: MessageDialog? = null

    /**
     * Looks up the view in the cache first and falls back to findViewById on the root view,
     * storing the result. It returns null when the fragment has no view yet. A null lookup result
     * is stored too, so the next call for that id searches again.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }
        var view = viewCache!![id]
        if (view == null) {
            val root = getView() ?: return null
            view = root.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    /**
     * Hides the cloud and RF layouts until onUiChange decides from rtk.pulse which to show, and
     * wraps each diagram view in its holder.
     */
    override fun initHeader(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        findCachedView(R.id.layout_rtk_cloud)!!.let { parent ->
            parent.visibility = View.GONE
            val view = findCachedView(R.id.diagram_rtk_cloud)!!
            cloudDiagram = NetworkDiagram(view)
        }
        findCachedView(R.id.layout_rtk_rf)!!.let { parent ->
            parent.visibility = View.GONE
            val view = findCachedView(R.id.diagram_rtk_rf)!!
            rfDiagram = ChannelDiagram(view)
        }

        findCachedView(R.id.item_rtk_btype)!!.let { view ->
            view.visibility = View.GONE
        }

        // The table has six columns, one text label and five image columns. These match the six
        // header strings and the six values in each row, which setBits relies on through its size
        // check.
        with(rtcmAdapter) {
            rows.clear()
            columnDefines.clear()

            addColumn(TextCell(Gravity.START or Gravity.CENTER_VERTICAL))
            addColumn(
                ImageColumnDefine(
                    *intArrayOf(
                        R.drawable.r_ugv_ic_status_gnss_rtcm_point,
                        R.drawable.r_ugv_ic_status_gnss_rtcm_point_selected
                    )
                )
            )
            addColumn(
                ImageColumnDefine(
                    *intArrayOf(
                        R.drawable.r_ugv_ic_status_gnss_rtcm_point,
                        R.drawable.r_ugv_ic_status_gnss_rtcm_point_selected
                    )
                )
            )
            addColumn(
                ImageColumnDefine(
                    *intArrayOf(
                        R.drawable.r_ugv_ic_status_gnss_rtcm_point,
                        R.drawable.r_ugv_ic_status_gnss_rtcm_point_selected
                    )
                )
            )
            addColumn(
                ImageColumnDefine(
                    *intArrayOf(
                        R.drawable.r_ugv_ic_status_gnss_rtcm_point,
                        R.drawable.r_ugv_ic_status_gnss_rtcm_point_selected
                    )
                )
            )
            addColumn(
                ImageColumnDefine(
                    *intArrayOf(
                        R.drawable.r_ugv_ic_status_gnss_rtcm_point,
                        R.drawable.r_ugv_ic_status_gnss_rtcm_point_selected
                    )
                )
            )

            // The same RecyclerView is looked up three times; each lookup after the first is
            // served from viewCache.
            val rv_rtcm = R.id.rv_rtcm
            val rvUdp = findCachedView(rv_rtcm) as RecyclerView
            rvUdp.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            val rvUdp2 = findCachedView(rv_rtcm) as RecyclerView
            rvUdp2.addItemDecoration(
                DividerItemDecoration(
                    context,
                    RecyclerView.VERTICAL,
                    ResUtils.getColor(R.color.r_ugv_divider),
                    false
                )
            )
            val rvUdp3 = findCachedView(rv_rtcm) as RecyclerView
            rvUdp3.adapter = rtcmAdapter

            // Row 0 is the header. Rows 1 to 3, the status, RF and net rows, start with all five
            // flags at 0 and are later filled by setBits from rtk.flow, rtk.width and rtk.rate.
            addRow(HeaderRow(
                "",
                getString(R.string.r_ugv_gnss_info_rtk_rtcm_01),
                getString(R.string.r_ugv_gnss_info_rtk_rtcm_02),
                ResUtils.getString(R.string.r_ugv_gnss_info_rtk_rtcm_04),
                ResUtils.getString(R.string.r_ugv_gnss_info_rtk_rtcm_08),
                ResUtils.getString(R.string.r_ugv_gnss_info_rtk_rtcm_80)
            ))
            addRow(
                Row(
                    ResUtils.getString(R.string.r_ugv_gnss_info_rtk_rtcm_status),
                    0, 0, 0, 0, 0
                )
            )
            addRow(
                Row(
                    ResUtils.getString(R.string.r_ugv_gnss_info_rtk_rtcm_status_rf),
                    0, 0, 0, 0, 0
                )
            )
            addRow(
                Row(
                    ResUtils.getString(R.string.r_ugv_gnss_info_rtk_rtcm_status_net),
                    0, 0, 0, 0, 0
                )
            )
        }
        // Runs a first refresh straight away with a fresh PollingConfig, since bus events only
        // arrive after onResume registers the fragment.
        onUiChange(PollingConfig())

    }

    override fun initData() {
        val model = model
        // Sets the tab count from the problem store before the first refresh; onUiChange later
        // replaces it with the size of the matching problem list.
        tabIndex = model.problemStore!!.countByStatus(1048578)
    }

    /**
     * Copies five flag bits of bits into value columns 1 to 5 of the given row: 0x01, 0x02, 0x04,
     * 0x08 and 0x80 each become 1 or 0. For example, bits 0x85 gives 1, 0, 1, 0, 1. Rows that are
     * missing or hold fewer than six values are left alone, and the adapter is not notified here.
     */
    fun setBits(bits: Int, row: Int) {
        val m = rtcmAdapter.getRow(row)
        if (m != null && m.values.size >= 6) {
            m.values[1] = if (bits and 0x01 == 0x01) 1 else 0
            m.values[2] = if (bits and 0x02 == 0x02) 1 else 0
            m.values[3] = if (bits and 0x04 == 0x04) 1 else 0
            m.values[4] = if (bits and 0x08 == 0x08) 1 else 0
            m.values[5] = if (bits and 0x80 == 0x80) 1 else 0
        }
    }

    /**
     * Writes the name as "name(#id)"; for example, a station id of 12 gives "name(#12)".
     */
    fun showStationName(uav: UavPosition, rtk: SettingsInfo) {
        (findCachedView(R.id.item_rtk_station_name)!! as TextSaoItem).setText(
            rtk.name + "(#" + uav.stationId + ")")
        findCachedView(R.id.item_rtk_station_name)!!.visibility = View.VISIBLE
    }

    /**
     * Undoes onResume's registration and stops any running search, so neither the bus nor the
     * search callbacks drive this fragment while it is paused.
     */
    override fun onPause() {
        super.onPause()
        messageDialog?.dismiss()
        netConfigurator?.cancel()
        ByteConverter.unregisterEventBus(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUiChange(bus: PollingConfig) {
        // Returns early when the fragment is not attached, because the model, views and resources
        // used below need it.
        if (!isAdded) {
            return
        }

        val currentModel = model
        val uav = currentModel.getFlightMode()
        val rtk = currentModel.getRtkStatus()
        // The mask covers the view only when the model reports flying and the device status has a
        // valid point for the argument 3.
        val flying = currentModel.isFlying() && currentModel.deviceStatus.hasValidPoint(3)

        viewWrapper.setMaskVisible(flying)

        // Records whether the model supports the network-status request; the same check below
        // chooses between polling and reading the RTK status count.
        panelState.connected = VersionCheck.instance.isSupported(currentModel)

        (findCachedView(R.id.item_satellite_number)!! as TextSaoItem).setText(
            (if (uav.satelliteNumber >= 100) uav.satelliteNumber - 100 else uav.satelliteNumber).toString())
        (findCachedView(R.id.item_satellite_number)!! as TextSaoItem).setTextColor(
            colorOf(
                currentModel.getFlightMode().satelliteNumber < 6
            )
        )

        (findCachedView(R.id.item_satellite_accuracy)!! as TextSaoItem).setText(
            NumberFormats.formatTwoDecimals(uav.satelliteAccuracy / 100.0) + getString(
                R.string.unit_length_m
            ))
        (findCachedView(R.id.item_heading_accuracy)!! as TextSaoItem).setText(
            NumberFormats.formatOneDecimal(uav.headingAccuracy) + "\u00B0")
        (findCachedView(R.id.item_heading_accuracy)!! as TextSaoItem).setTextColor(
            colorOf(
                (uav.sensorState and 0x20) == 0x20
            )
        )
        (findCachedView(R.id.item_fix_mode)!! as TextSaoItem).setText(
            ModuleNames.gnssModeName(uav.fixMode) + "(" + uav.diffAge.toString() + "s)")
        (findCachedView(R.id.item_fix_mode)!! as TextSaoItem).setTextColor(
            colorOf(
                !(currentModel.getFlightMode().fixMode == 6) || uav.diffAge > 10
            )
        )


        //update rtcm station
        val currentStation = uav.stationId
        // Dispatches station info only when the station id changes or an update is forced, so
        // repeated refreshes for the same station do not dispatch again.
        if (currentStation != lastStationId || forceStationUpdate) {
            lastStationId = currentStation
            forceStationUpdate = false

            RUGVGNSSContentHelper.dispatchUpdateStationInfo(currentModel, currentStation)
        }

        // lastStationId was just set to the current id, so this test sees the current station.
        if (lastStationId == 0) {
            (findCachedView(R.id.item_rtk_station_name)!! as TextSaoItem).setText(
                "")
        } else {
            showStationName(uav, rtk)
        }

        (findCachedView(R.id.item_rtk_station_collect_type)!! as TextSaoItem).setText(
            when (rtk.retry) {
                // Each branch maps rtk.retry to a string; a resource lookup failure shows "[String
                // Error]" instead of throwing out of the refresh.
                0 -> {
                    try {
                        ResUtils.resources.getString(R.string.r_ugv_gnss_collect_type_0)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        "[String Error]"
                    }
                }

                1 -> {
                    try {
                        ResUtils.resources.getString(R.string.r_ugv_gnss_collect_type_1)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        "[String Error]"
                    }
                }

                2 -> {
                    try {
                        ResUtils.resources.getString(R.string.r_ugv_gnss_collect_type_2)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        "[String Error]"
                    }
                }

                3 -> {
                    try {
                        ResUtils.resources.getString(R.string.r_ugv_gnss_collect_type_3)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        "[String Error]"
                    }
                }

                4 -> {
                    try {
                        ResUtils.resources.getString(R.string.r_ugv_gnss_collect_type_4)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        "[String Error]"
                    }
                }

                5 -> {
                    try {
                        ResUtils.resources.getString(R.string.r_ugv_gnss_collect_type_5)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        "[String Error]"
                    }
                }

                6 -> {
                    try {
                        ResUtils.resources.getString(R.string.r_ugv_gnss_collect_type_6)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        "[String Error]"
                    }
                }

                else -> {
                    // Values outside 0 to 6 are shown as unknown with the value in hex; for
                    // example, 10 becomes "a".
                    try {
                        ResUtils.resources.getString(
                            R.string.r_ugv_common_unknown_0x,
                            Integer.toHexString(rtk.retry)
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        "[String Error]"
                    }
                }
            })

        (findCachedView(R.id.item_rtk_station_voltage)!! as TextSaoItem).setText(
            NumberFormats.formatOneDecimal(rtk.timeout.toDouble() / 1000.0) + "V")

        // The station button is disabled while the task count is 2 or 4; onResume sets it
        // clickable, and the next refresh applies this rule again.
        val actionClickable =
            (currentModel.getTaskStatus().taskCount != 2) && (currentModel.getTaskStatus().taskCount != 4)
        (findCachedView(R.id.item_btn_rtk_station)!! as ButtonSaoItem).setActionClickable(
            actionClickable
        )

        // Despite its name, this holds the current model, reused by the polling task and the
        // fallback branch.
        val showCloudDiagram = model
        if (VersionCheck.instance.isSupported(showCloudDiagram)) {
            // Sends at most one network-status request every 5000 ms measured from the last
            // success; a refresh inside that window keeps the previous netStatus values.
            if (System.currentTimeMillis() - lastXLinkUpdate > 5000) {
                // Runs off the main thread through LambdaSingleTask. With no current session, the
                // RuntimeException ends the task in onError, which does nothing, so
                // lastXLinkUpdate is not advanced.
                val task = LambdaSingleTask { _ ->
                    with(
                        batteryRepository.currentTask
                            ?: throw RuntimeException("session not init")
                    ) {
                        val address = showCloudDiagram.getCurrentPoint()
                        newRequest(
                            CommandManager.instance.otherCommand.getNetworkStatus()
                        ).setTarget(address)
                            .execute()
                            .getResult()!! as XLink5in1NetworkStatusResult
                    }
                }
                // Copies the three network status fields into panelState and binds the cloud
                // diagram only while the fragment is still added. The rtk value it binds was
                // captured when the request was started.
                task.onSuccess {
                    panelState.netStatus0 = it.net_status0
                    panelState.netStatus1 = it.net_status1
                    panelState.netStatus2 = it.net_status2
                    lastXLinkUpdate = System.currentTimeMillis()
                    if (isAdded) {
                        cloudDiagram?.bindRtkState(panelState, rtk)
                    }
                }
                task.onError {}
                task.start()
            }
        } else {
            // Without network-status support, netStatus0 is taken from the RTK status count and
            // the diagram is bound on every refresh.
            panelState.netStatus0 = showCloudDiagram.getRtkStatus().count
            cloudDiagram?.bindRtkState(panelState, rtk)
        }
        // With FLAGS_NET only the cloud diagram is shown and refreshed. With FLAGS_ALL the RF
        // diagram is shown as well. Any other value hides both layouts.
        when (rtk.pulse) {
            SetRTKConfigData.FLAGS_NET -> {
                cloudDiagram?.bindRtkState(panelState, rtk)
                findCachedView(R.id.layout_rtk_cloud)!!.visibility = View.VISIBLE
                findCachedView(R.id.layout_rtk_rf)!!.visibility = View.GONE
            }

            SetRTKConfigData.FLAGS_ALL -> {
                cloudDiagram?.bindRtkState(panelState, rtk)
                rfDiagram?.bindRtkInfo(rtk)
                findCachedView(R.id.layout_rtk_cloud)!!.visibility = View.VISIBLE
                findCachedView(R.id.layout_rtk_rf)!!.visibility = View.VISIBLE
            }

            else -> {
                findCachedView(R.id.layout_rtk_cloud)!!.visibility = View.GONE
                findCachedView(R.id.layout_rtk_rf)!!.visibility = View.GONE
            }
        }

        // Each RTK field fills one RTCM row through setBits; notifyDataSetChanged at the end of
        // the refresh redraws them.
        setBits(rtk.flow, 1)
        setBits(rtk.width, 2)
        setBits(rtk.rate, 3)

        //mini diagram error message
        val m = currentModel.problemStore!!.getByStatus(1048578)
        // Hides the error banner when no problems match this status. Otherwise it joins their
        // messages with ", ", so messages A and B become "A, B".
        if (m.isEmpty()) {
            findCachedView(R.id.layout_error)!!.visibility = View.GONE
        } else {
            findCachedView(R.id.layout_error)!!.visibility = View.VISIBLE
            val builder = StringBuilder()
            for (i in m.indices) {
                builder.append(m[i].message)
                if (i < m.size - 1) {
                    builder.append(", ")
                }
            }
            findCachedView(R.id.layout_error)!!.findViewById<TextView>(R.id.tv_message).text =
                builder.toString()
        }

        // The tab count is the number of matching problems, so it drops to 0 when the list is
        // empty.
        val errorHintCount = m.size
        //update tab error hint count
        tabIndex = errorHintCount
        //notify rtcm state change
        rtcmAdapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()

        val title =
            try {
                ResUtils.resources.getString(R.string.r_ugv_gnss)
            } catch (e: Exception) {
                e.printStackTrace()
                "[String Error]"
            }
        // The title falls back to "[String Error]" if the resource lookup throws.
        findCachedView(R.id.banner)!!.findViewById<TextView>(R.id.tv_title).text =
            title

        (findCachedView(R.id.item_btn_rtk_station)!! as ButtonSaoItem).setClickAction {

            // Builds a two-item menu, remote and local; the selection is handled by
            // GnssMenuListener with this fragment passed in.
            MenuDialogFragment().apply {

                addMenuItem(
                    MenuItem(
                        R.drawable.r_ugv_ic_uav_detail_gnss_station_remote,
                        true,
                        this@DetailFragmentGNSS.getString(R.string.r_ugv_detail_gnss_btn_ralreto_remote)
                    )
                )
                addMenuItem(
                    MenuItem(
                        R.drawable.r_ugv_ic_uav_detail_gnss_station_local,
                        true,
                        this@DetailFragmentGNSS.getString(R.string.r_ugv_detail_gnss_btn_ralreto_local)
                    )
                )

                listener = GnssMenuListener(this@DetailFragmentGNSS)


                show(this@DetailFragmentGNSS.getParentFragmentManager(), "menu")
            }
        }
        (findCachedView(R.id.item_btn_rtk_station)!! as ButtonSaoItem).setActionClickable(
            true
        )

        // Registered last, so bus refreshes start only after the button and title are set up.
        ByteConverter.registerEventBus(this)
    }


    /**
     * Searches the local link for an RTK base station for 5 s, without a network config run;
     * LocalBaseCallback offers the first one found.
     */
    fun gotoUseLocalRalreTo() {
        // Returns without doing anything if the fragment has no context.
        val context = context ?: return
        // Any earlier dialog is dismissed and any earlier search is cancelled first, so that only
        // one search and one searching dialog are live at a time.
        messageDialog?.dismiss()
        messageDialog = DialogFactory.INSTANCE.createMessageDialogById(R.string.r_ugv_detail_gnss_ralreto_local_searching)
            .showDialog(parentFragmentManager)
        netConfigurator?.cancel()
        // Each search gets a new BooleanRef, shared with its callback, which records whether a
        // station was accepted.
        netConfigurator = NetConfigurator(context, batteryRepository.currentTask, LocalBaseCallback(this, Ref.BooleanRef())).apply {
            active = false
            timeoutMillis = 5000
            start()
        }
    }

    override fun onCleanup() {
        // Clears cached views so that the next findCachedView call after the view is recreated
        // looks them up again.
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onCleanup()
    }

    /**
     * Returns the danger color when highlight is true and the normal text color otherwise.
     */
    fun colorOf(highlight: Boolean) =
        if (highlight) ResourcesCompat.getColor(ResUtils.resources, R.color.r_ugv_dangerous, null)
        else ResourcesCompat.getColor(ResUtils.resources, R.color.base_color_text, null)

    /**
     * Receives results from one local search. refFound tells onCompleted whether onDeviceFound
     * already accepted a station; the other callbacks do nothing.
     */
    internal class LocalBaseCallback constructor(
        private val gnss: DetailFragmentGNSS,
        private val refFound: Ref.BooleanRef
    ) :
        NetConfigurator.NetConfigCallback {
        override fun onStarted() {
        }

        override fun onError(e: Throwable) {
        }

        override fun onStatus(i1: Int, message: String) {
        }

        // Shows the not-found toast only when no station set refFound, and dismisses the searching
        // dialog in either case.
        override fun onCompleted() {
            gnss.runWhenAlive {
                if (!refFound.element) {
                    gnss.kit.showShortToast(
                        try {
                            ResUtils.resources.getString(R.string.r_ugv_detail_gnss_ralreto_local_nofound)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            "[String Error]"
                        }
                    )
                }
            }
            gnss.messageDialog?.dismiss()
        }

        // Accepts only devices of type 8 whose description is an RTKDescription with fix mode 4;
        // any other device is ignored and the search goes on.
        override fun onDeviceFound(device: DiscoveryDevice2) {
            if (device.deviceType == 8) {
                val d = device.description
                if (d is RTKDescription) {
                    if (d.getFixMode() != 4) return
                    // Stops the search and sets refFound before building the dialog, so that a
                    // later onCompleted does not also report not found.
                    gnss.messageDialog?.dismiss()
                    gnss.netConfigurator?.cancel()
                    refFound.element = true
                    val fragment = gnss
                    // the station name is a zero-terminated UTF-8 byte array
                    val nameBytes = d.getName()
                    // Counts bytes up to the first zero. For example, B, S, 1, 0, 0 gives a length
                    // of 3 and the name "BS1". A leading zero gives an empty name, and with no
                    // zero the whole array is used.
                    var length = 0
                    while (length < nameBytes.size && nameBytes[length] != 0.toByte()) {
                        length++
                    }
                    val model =
                        if (length > 0) String(nameBytes, 0, length, Charset.forName("UTF8")) else ""
                    val rfBase = d.getStationId()

                    // The model is read now, so the config command is sent to the point current at
                    // discovery time.
                    val currentModel = fragment.model
                    val dialog = YesNoDialog()
                    dialog.setTitle(
                        try {
                            ResUtils.resources.getString(R.string.r_ugv_gnss_detail_btn_search_net)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            "[String Error]"
                        }
                    )
                    dialog.iconResId = DialogFactory.SUCCESS_ICON
                    val msg =
                        try {
                            ResUtils.resources.getString(
                                R.string.r_ugv_detail_gnss_ralreto_local_found_f,
                                model,
                                rfBase
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            "[String Error]"
                        }
                    dialog.setMessage(msg)

                    // On yes, this sends an RTK config with FLAGS_ALL, 0xFF and 0x00 to the
                    // current point, with a 500 ms timeout and 5 retries. A missing session or a
                    // null result counts as false.
                    dialog.yesCallback = { _: YesNoDialog ->
                        val task = LambdaSingleTask(c@{ _ ->
                            val session = fragment.batteryRepository.currentTask
                                ?: return@c false
                            val address = currentModel.getCurrentPoint()
                            session.newRequest(
                                CommandManager.instance.gpsCommand.setRtkConfig(
                                    SetRTKConfigData(
                                        SetRTKConfigData.FLAGS_ALL,
                                        0xFF,
                                        0x00
                                    )
                                )
                            )
                                .setTarget(address)
                                .setTimeout(500L)
                                .retries(5)
                                .execute()
                                .getResult() as Boolean? ?: false
                        })
                        task.onSuccess { ok ->
                            fragment.runWhenAlive {
                                // Chooses the success or failure message from the returned
                                // Boolean, then toasts and logs it.
                                val s = fragment.getString(
                                    if (ok) R.string.r_ugv_gnss_detail_success
                                    else R.string.r_ugv_gnss_detail_rtk_failure
                                )
                                fragment.kit.showShortToast(s)
                                fragment.kit.logInfo(s)
                            }
                        }
                        task.onError { _ ->
                            fragment.runWhenAlive {
                                // An exception in the task is reported with the same failure
                                // message as a false result.
                                val sg = fragment.getString(R.string.r_ugv_gnss_detail_rtk_failure)
                                fragment.kit.showShortToast(sg)
                                fragment.kit.logInfo(sg)
                            }
                        }
                        task.start()
                    }
                    // The dialog uses the fragment's own fragmentManager, while the searching
                    // dialog used parentFragmentManager.
                    dialog.showDialog(fragment.fragmentManager)
                }
            }
        }


    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
