/*
 * Shows the rover's link status: a local-link quality text and icon, two charts of recent levels,
 * a remote online/offline line and three cellular network rows. onUiChange redraws the local,
 * chart and remote parts. It can be called directly from the header and footer setup, or as an
 * EventBus subscriber while the fragment is registered between onResume and onPause. The three
 * network rows are filled by refreshNetworkStatus5in1. That method sends a network-status request
 * through the current session on a SingleTask. onUiChange starts it at most every four seconds,
 * and onResume starts it once after a short delay. View lookups go through an id-keyed cache,
 * which onDestroyView clears.
 */
package com.ralranix.agri.operation.ugv.r.device.module

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.common.ResUtils
import app.task.LambdaSingleTask
import app.session.core.Session
import app.core.base.operation.ugv.rover.R
import app.ugv.chart.ChartView
import app.ugv.chart.VersionCheck
import app.talvevex.looper.PollingConfig
import app.battery.detail.RoverDetailBaseFragment
import app.ugv.status.SignalStatusUtil
import com.xa.kit.widget.item.TextSaoItem
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.session.protocol.fc.model.other.XLink5in1NetworkStatusResult
import com.ralranix.agri.operation.ugv.r.common.ui.XLinkNetDetailsDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.util.ByteConverter
class DetailFragmentXLink : RoverDetailBaseFragment() {

    override fun getLayoutId(): Int = R.layout.r_ugv_device_detail_xlink

    private lateinit var qualityChart: ChartView
    private lateinit var rssiChart: ChartView

    /**
     * Maps view id to the looked-up view. It is created on first lookup and emptied in onCleanup,
     * so views from a destroyed hierarchy are not reused.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Wall-clock time of the last network-status poll attempt, in milliseconds. It starts at 0, so
     * the first onUiChange passes the four-second gate.
     */
    private var lastRefreshTime: Long = 0

    /**
     * The most recently started status request. It is kept only so a new poll can be skipped while
     * this one is still running.
     */
    private var networkStatusTask: SingleTask<XLink5in1NetworkStatusResult>? = null

    private val actionClickable: Boolean = true

    /**
     * Runs one UI pass with a fresh PollingConfig, so the fields are filled before any bus event
     * arrives.
     */
    override fun initFooter(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        onUiChange(PollingConfig())
    }

    /**
     * Gives each of the three network rows a click action that opens the details dialog. Rows 1 to
     * 3 pass indexes 0 to 2 and their current displayed text.
     */
    override fun initBody(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        (findViewByIdCached(R.id.item_link_network1) as TextSaoItem)
            .setActionClickable(actionClickable)

        (findViewByIdCached(R.id.item_link_network1) as TextSaoItem)
            .setOnClickAction {
                showNetDetailsDialog(
                    0,
                    (findViewByIdCached(R.id.item_link_network1) as TextSaoItem)
                        .getText().toString()
                )
            }

        (findViewByIdCached(R.id.item_link_network2) as TextSaoItem)
            .setActionClickable(actionClickable)

        (findViewByIdCached(R.id.item_link_network2) as TextSaoItem)
            .setOnClickAction {
                showNetDetailsDialog(
                    1,
                    (findViewByIdCached(R.id.item_link_network2) as TextSaoItem)
                        .getText().toString()
                )
            }

        (findViewByIdCached(R.id.item_link_network3) as TextSaoItem)
            .setActionClickable(actionClickable)

        (findViewByIdCached(R.id.item_link_network3) as TextSaoItem)
            .setOnClickAction {
                showNetDetailsDialog(
                    2,
                    (findViewByIdCached(R.id.item_link_network3) as TextSaoItem)
                        .getText().toString()
                )
            }
    }

    override fun initHeader(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        // Throws if the banner view is missing, because the cached lookup can return null.
        val banner = findViewByIdCached(R.id.banner)!!
        val bannerTitle = try {
            ResUtils.resources.getString(R.string.r_ugv_detail_xlink)
        } catch (e: Exception) {
            e.printStackTrace()
            "[String Error]"
        }
        (banner.findViewById<View>(R.id.tv_title) as TextView).text = bannerTitle

        qualityChart = ChartView().also {
            it.attach(container, R.id.chart_dt)
        }

        rssiChart = ChartView().also {
            // Scales the second chart from -100 to -20, a range of negative level values.
            it.yMax = -20
            it.yMin = -100
            it.attach(container, R.id.chart_cloud_rssi)
        }

        // Draws the charts and fields as soon as they exist; onUiChange reads both charts, so they
        // must be assigned here before it runs.
        onUiChange(PollingConfig())
    }

    override fun getCount(): Int {
        return R.drawable.r_ugv_selector_tab_link
    }

    /**
     * Returns the cached view for an id, or looks it up under the fragment's root view and stores
     * it. With no root view it returns null and caches nothing. A lookup that finds nothing stores
     * null, so the next call searches again.
     */
    private fun findViewByIdCached(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var v = viewCache!![id]
        if (v == null) {
            val root = view ?: return null
            v = root.findViewById(id)
            viewCache!![id] = v
        }
        return v
    }

    /**
     * Requests the status of up to three networks and writes the name, signal icon and any error
     * text into the three rows. It does nothing if the model's version is unsupported or a
     * previous request is still running.
     */
    private fun refreshNetworkStatus5in1() {
        if (!VersionCheck.instance.isSupported(model)) return
        // Skip while a previous request is still running
        if (networkStatusTask != null && networkStatusTask!!.isRunning()) return
        val uav = model

        val task: SingleTask<XLink5in1NetworkStatusResult> = LambdaSingleTask {
            // Throws if there is no current session. The request targets the model's current point
            // and casts the outcome value to the five-in-one status result.
            val xlinkSession: Session = batteryRepository.currentTask!!
            xlinkSession.newRequest(CommandManager.instance.otherCommand.getNetworkStatus())
                .setTarget(uav.currentPoint)
                .outcome
                .value!! as XLink5in1NetworkStatusResult
        }

        // The result is ignored once the fragment is detached, so views of a removed fragment are
        // not written.
        task.onSuccess { t ->
            if (isAdded) {
                val data: XLink5in1NetworkStatusResult = t
                (findViewByIdCached(R.id.item_link_network1) as TextSaoItem).let { item ->
                    item.setText(
                        describeNetwork(
                            data.mcc0,
                            data.mnc0,
                            data.mode0,
                            data.rssi0
                        )
                    )
                    item.setTextIcon(SignalStatusUtil.getRssiIcon(data.rssi0))
                    // An error description appears only when the status is not OK and the mcc/mnc
                    // pair is set. Otherwise the description is cleared, so an unused slot shows
                    // no error.
                    if (!SignalStatusUtil.isXlinkOk(data.net_status0) &&
                        !SignalStatusUtil.isUnset(data.mcc0, data.mnc0)
                    )
                        item.setDescription(SignalStatusUtil.getXlinkStatusText(data.net_status0))
                    else
                        item.setDescription(null)
                }
                (findViewByIdCached(R.id.item_link_network2) as TextSaoItem).let { item ->
                    item.setText(
                        describeNetwork(
                            data.mcc1,
                            data.mnc1,
                            data.mode1,
                            data.rssi1
                        )
                    )
                    item.setTextIcon(SignalStatusUtil.getRssiIcon(data.rssi1))
                    if (!SignalStatusUtil.isXlinkOk(data.net_status1) &&
                        !SignalStatusUtil.isUnset(data.mcc1, data.mnc1)
                    )
                        item.setDescription(SignalStatusUtil.getXlinkStatusText(data.net_status1))
                    else
                        item.setDescription(null)
                }
                (findViewByIdCached(R.id.item_link_network3) as TextSaoItem).let { item ->
                    item.setText(
                        describeNetwork(
                            data.mcc2,
                            data.mnc2,
                            data.mode2,
                            data.rssi2
                        )
                    )
                    item.setTextIcon(SignalStatusUtil.getRssiIcon(data.rssi2))
                    if (!SignalStatusUtil.isXlinkOk(data.net_status2) &&
                        !SignalStatusUtil.isUnset(data.mcc2, data.mnc2)
                    )
                        item.setDescription(SignalStatusUtil.getXlinkStatusText(data.net_status2))
                    else
                        item.setDescription(null)
                }
            }
        }
        task.onError {
        }
        task.start()
        networkStatusTask = task
    }

    override fun onPause() {
        super.onPause()
        // Unregisters from the bus to match the registration in onResume, so bus events stop while
        // the fragment is paused.
        ByteConverter.unregisterEventBus(this)
    }

    /**
     * Called on the main thread for each PollingConfig event, and directly from the header and
     * footer setup. It returns early if the fragment is not attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUiChange(event: PollingConfig) {
        if (!isAdded) return
        val uav = model

        // Sensor 1's level chooses both the text and the icon. For example, 7 gives the "bad" text
        // and the rssi_2 icon, and 15 or more gives "very good" with rssi_4.
        val dtLevel = uav.getSensor(1).level
        (findViewByIdCached(R.id.item_link_local) as TextSaoItem).setText(
            if (dtLevel == 0) {
                try {
                    ResUtils.resources.getString(R.string.r_ugv_common_offline)
                } catch (e: Exception) {
                    e.printStackTrace()
                    "[String Error]"
                }
            } else if (dtLevel < 5) {
                getString(R.string.r_ugv_common_state_very_bad)
            } else if (dtLevel < 10) {
                getString(R.string.r_ugv_common_state_bad)
            } else if (dtLevel < 15) {
                getString(R.string.r_ugv_common_state_good)
            } else {
                getString(R.string.r_ugv_common_state_very_good)
            }
        )

        (findViewByIdCached(R.id.item_link_local) as TextSaoItem).setTextIcon(
            (when {
                // The text branch treats only exactly 0 as offline. A negative level therefore
                // shows "very bad" text with the rssi_0 icon.
                dtLevel <= 0 -> R.drawable.r_ugv_ic_rssi_0
                dtLevel < 5 -> R.drawable.r_ugv_ic_rssi_1
                dtLevel < 10 -> R.drawable.r_ugv_ic_rssi_2
                dtLevel < 15 -> R.drawable.r_ugv_ic_rssi_3
                else -> R.drawable.r_ugv_ic_rssi_4
            })
        )

        // Poll the network status at most every 4 seconds
        if (System.currentTimeMillis() - lastRefreshTime > 4000) {
            refreshNetworkStatus5in1()
            // Updated even when refreshNetworkStatus5in1 returned early, so a skipped poll still
            // waits another four seconds.
            lastRefreshTime = System.currentTimeMillis()
        }

        // Copies the sample lists before mapping them, then asks each chart view to redraw if it
        // has been created.
        uav.getSensor(1).levelLog.samples.toList().map { it.value }.let {
            qualityChart.updateData(it)
            if (qualityChart.graphicalView != null) {
                qualityChart.graphicalView!!.postInvalidate()
            }
        }

        uav.getSensor(1).recentLevels.samples.toList().map { it.value }.let {
            rssiChart.updateData(it)
            if (rssiChart.graphicalView != null) {
                rssiChart.graphicalView!!.postInvalidate()
            }
        }

        // Sensor 2's output flag alone decides whether the remote line reads online or offline.
        if (uav.getSensor(2).outputOn) {
            (findViewByIdCached(R.id.item_link_remote) as TextSaoItem).setText(
                try {
                    ResUtils.resources.getString(R.string.r_ugv_common_online)
                } catch (e: Exception) {
                    e.printStackTrace()
                    "[String Error]"
                }
            )
        } else {
            (findViewByIdCached(R.id.item_link_remote) as TextSaoItem).setText(
                try {
                    ResUtils.resources.getString(R.string.r_ugv_common_offline)
                } catch (e: Exception) {
                    e.printStackTrace()
                    "[String Error]"
                }
            )
        }
    }

    override fun onResume() {
        super.onResume()
        ByteConverter.registerEventBus(this)
        // Polls the network status half a second after resuming, without waiting for the first bus
        // event or the four-second gate.
        kit.postDelayed({
            refreshNetworkStatus5in1()
        }, 500)
    }

    override fun onCleanup() {
        viewCache?.clear()
    }

    /**
     * Opens a full-screen details dialog for the network row at index, passing the model and the
     * row's displayed text.
     */
    private fun showNetDetailsDialog(index: Int, simNumber: String) {
        val dialog = XLinkNetDetailsDialog().let {
            it.selectedIndex = index
            it.ugv = model
            it.setFullScreen(true)
            it.simNumber = simNumber
            it
        }
        val manager = parentFragmentManager
        try {
            // show throws IllegalStateException once the manager has saved its state; in that case
            // no dialog is shown.
            dialog.show(manager, "DIALOG")
        } catch (ignore: IllegalStateException) {
        }
    }

    /**
     * Builds a row label from an operator part and a network-type part. For example, (460, 1, 8,
     * _) gives the unicom string plus " 4G", and (262, 2, 8, _) gives "262/2 LTE". The rssi
     * argument does not affect the result.
     */
    internal fun describeNetwork(
        mcc: Int,
        mnc: Int,
        networkType: Int,
        rssi: Int
    ): String {
        val desc: String
        // A zero mcc and mnc together mean no service; only one of them being zero still builds
        // the normal "mcc/mnc type" label.
        if (mcc == 0 && mnc == 0) {
            desc = try {
                ResUtils.resources.getString(R.string.r_ugv_xlink_network_no_service)
            } catch (e: Exception) {
                e.printStackTrace()
                "[String Error]"
            }
        } else {
            val sb = StringBuilder()
            // For mcc 460 the mnc picks a named operator string, with unlisted mncs mapping to the
            // unknown-operator string. Any other mcc prints the raw pair.
            sb.append(
                if (mcc != 460) "$mcc/$mnc"
                else try {
                    ResUtils.resources.getString(
                        when (mnc) {
                            0, 2, 7 -> R.string.r_ugv_device_china_mobile
                            1, 6 -> R.string.r_ugv_device_china_unicom
                            3, 5, 11 -> R.string.r_ugv_device_china_telecom
                            20 -> R.string.r_ugv_device_china_railcom
                            else -> R.string.r_ugv_device_unknown_operator
                        }
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    "[String Error]"
                }
            )
            sb.append(" ")
            // Types 0 to 16 map to fixed names, with some changed for particular mcc 460 mncs. Any
            // other value prints as its number, so type 20 gives "20".
            sb.append(
                when (networkType) {
                    0 -> "NO-SERVICE"
                    1 -> "GSM"
                    2 -> "GPRS"
                    3 -> "EDGE"
                    4 -> "WCDMA"
                    5 -> "HSDPA"
                    6 -> "HSUPA"
                    // Only mcc 460 with mnc 1 or 6 gives "3G", so (310, 6, 7) gives "310/6 HSPA".
                    7 -> if (mcc == 460 && (mnc == 1 || mnc == 6)) "3G" else "HSPA"
                    8 -> if (mcc == 460 && (mnc == 1 || mnc == 6 || mnc == 0 || mnc == 2 || mnc == 7)) "4G" else "LTE"
                    9 -> if (mcc == 460 && (mnc == 0 || mnc == 2 || mnc == 7)) "3G" else "TDS-CDMA"
                    10 -> "TDS-HSDPA"
                    11 -> "TDS-HSUPA"
                    12 -> "TDS-HSPA"
                    13 -> if (mcc == 460 && (mnc == 3 || mnc == 5 || mnc == 11)) "2G" else "CDMA"
                    14 -> if (mcc == 460 && (mnc == 3 || mnc == 5 || mnc == 11)) "3G" else "EVDO"
                    15 -> if (mcc == 460 && (mnc == 3 || mnc == 5 || mnc == 11)) "3G" else "HYBRID"
                    16 -> if (mcc == 460 && (mnc == 3 || mnc == 5 || mnc == 11)) "4G" else "1XLTE"
                    else -> "$networkType"
                }
            )
            desc = sb.toString()
        }
        return desc
    }

    override fun refresh() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the view cache together with the view, so a recreated view hierarchy is looked up
        // again.
        onCleanup()
    }
}
