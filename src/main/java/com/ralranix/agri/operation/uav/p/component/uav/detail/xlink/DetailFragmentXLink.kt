/*
 * Shows the link detail page for a UAV. Each tick it reads sensor 1 to label and chart the local
 * link, and it requests a network-status result that describes three modem slots, drawn as rows
 * with carrier and mode text, an RSSI icon and a status description. Views are found through a
 * lazily built id-to-view cache, which onDestroyView clears. The status request starts in onStart,
 * then again from onTick whenever more than 4000 ms have passed since lastStatusUpdateTime.
 * Tapping a slot row opens an APN dialog filled from the personal profile database; a complete
 * entry is saved back there and sent to the UAV as a set-APN command for that slot index.
 */
package com.ralranix.agri.operation.uav.p.component.uav.detail.xlink

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.task.LambdaSingleTask
import app.session.core.Outcome
import app.session.core.Request
import app.session.core.RequestListener
import app.uav.resource.DrawableIds
import app.uav.resource.LayoutIds
import app.uav.resource.ResourceIds
import app.uav.resource.StringResources
import uav.session.helper.SessionHelper
import app.ui.chart.ChartView
import app.geo.coordinates.kit.KitUtil
import app.uav.rtk.status.StatusTexts
import app.uav.rtk.status.UavBaseFragment
import app.ui.apn.ApnDialogFragment
import app.common.ResUtils
import com.xa.kit.widget.item.TextSaoItem
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.operation.base.db.db.personal.PrivateDB
import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.session.protocol.fc.model.other.SetXLink5In1NetworkAPNData
import com.ralranix.agri.operation.session.protocol.fc.model.other.XLink5in1NetworkStatusResult
import com.ralranix.agri.operation.uav.p.base.db.db.personal.entity.ProfileEntity
import es.dmoral.toasty.Toasty

class DetailFragmentXLink : UavBaseFragment() {
    private lateinit var qualityChart: ChartView
    private lateinit var rssiChart: ChartView

    /**
     * Item views keyed by resource id, created on the first findItemView call. A null entry does
     * not count as a hit, so that id is looked up again on the next call.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Holds the most recently started status task; each startUpdateNetworkStatus call replaces it.
     */
    private var networkStatusTask: SingleTask<XLink5in1NetworkStatusResult>? = null

    /**
     * Time in epoch milliseconds of the last tick-driven status request; 0 makes the next tick
     * request at once.
     */
    private var lastStatusUpdateTime: Long = 0

    val ready: Boolean = true

    override fun getLayoutId(): Int = LayoutIds.p_uav_fragment_uav_detail_xlink

    /**
     * Each of the three rows opens the APN dialog with its own profile object id and slot index 0,
     * 1 or 2, matching the slot fields read in startUpdateNetworkStatus.
     */
    override fun initListener() {
        (findItemView(ResourceIds.item_link_network1) as TextSaoItem).actionClickable = false
        (findItemView(ResourceIds.item_link_network1) as TextSaoItem).onClickAction = {
            setupAPN(this@DetailFragmentXLink, "network_1", 0)
        }

        (findItemView(ResourceIds.item_link_network2) as TextSaoItem).actionClickable = false
        (findItemView(ResourceIds.item_link_network2) as TextSaoItem).onClickAction = {
            setupAPN(this@DetailFragmentXLink, "network_2", 1)
        }

        (findItemView(ResourceIds.item_link_network3) as TextSaoItem).actionClickable = false
        (findItemView(ResourceIds.item_link_network3) as TextSaoItem).onClickAction = {
            setupAPN(this@DetailFragmentXLink, "network_3", 2)
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        findItemView(ResourceIds.banner)!!.findViewById<TextView>(ResourceIds.tv_title).text =
            ResUtils.getString(StringResources.p_uav_detail_xlink)
        // qualityChart keeps the ChartView's default y range, while rssiChart is fixed to
        // -100..-20.
        qualityChart = ChartView().apply {
            attachChart(view, ResourceIds.chart_dt)
        }

        rssiChart = ChartView().apply {
            maxY = -20
            minY = -100
            attachChart(view, ResourceIds.chart_cloud_rssi)
        }
    }

    override fun getIconRes(): Int = DrawableIds.p_uav_selector_tab_link

    override fun onStart() {
        super.onStart()
        lastStatusUpdateTime = 0
        startUpdateNetworkStatus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping cached views makes a recreated view hierarchy get looked up fresh instead of
        // reusing views from the destroyed one.
        viewCache?.clear()
    }

    override fun reset() {
    }

    override fun onTick(interval: Long) {
        if (!isAdded()) return
        val item = uav.getSensor(1)
        val level = item.level
        // Thresholds: 0 is offline, 1 to 4 very bad, 5 to 9 bad, 10 to 14 good, 15 and up very
        // good; for example level 7 gives the bad text.
        val text: String = when {
            level == 0 -> ResUtils.getString(StringResources.p_uav_common_offline)
            level < 5 -> getString(StringResources.p_uav_common_state_very_bad)
            level < 10 -> getString(StringResources.p_uav_common_state_bad)
            level < 15 -> getString(StringResources.p_uav_common_state_good)
            else -> getString(StringResources.p_uav_common_state_very_good)
        }

        (findItemView(ResourceIds.item_link_local) as TextSaoItem).setText(text)
        (findItemView(ResourceIds.item_link_local) as TextSaoItem).textIcon = when {
            // The icon tests <= 0 while the text tests == 0, so a negative level shows the
            // empty-signal icon with the very-bad text.
            level <= 0 -> DrawableIds.p_uav_ic_rssi_0
            level < 5 -> DrawableIds.p_uav_ic_rssi_1
            level < 10 -> DrawableIds.p_uav_ic_rssi_2
            level < 15 -> DrawableIds.p_uav_ic_rssi_3
            else -> DrawableIds.p_uav_ic_rssi_4
        }

        // The network status is re-requested from the tick at most once every 4000 ms. Because onStart
        // resets the timestamp to 0, the first tick after onStart always sends a second request.
        if (System.currentTimeMillis() - lastStatusUpdateTime > 4000) {
            startUpdateNetworkStatus()
            lastStatusUpdateTime = System.currentTimeMillis()
        }

        // The samples are copied into a new ArrayList before mapping, so the chart gets a value
        // list separate from the sensor's own sample list.
        val yData = ArrayList(item.levelLog.samples).map { it.value }
        qualityChart.setData(yData)
        // chartView may be null, in which case no redraw is requested; postInvalidate only
        // schedules the redraw.
        qualityChart.chartView?.postInvalidate()

        // The RSSI chart plots recentLevels against the fixed -100..-20 range set in initView.
        val remoteLogHistory = ArrayList(item.recentLevels.samples).map { it.value }
        rssiChart.setData(remoteLogHistory)
        rssiChart.chartView?.postInvalidate()
    }

    /**
     * Returns null when the fragment has no view; otherwise returns the cached view or caches what
     * findViewById returns.
     */
    private fun findItemView(itemId: Int): View? {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }
        val itemView = viewCache!![itemId] ?: (view ?: return null).findViewById<View>(itemId).also {
            viewCache!![itemId] = it
        }
        return itemView
    }

    /**
     * Examples: mcc 0 and mnc 0 give the no-service string; mcc 310, mnc 260, mode 8 give "310/260
     * LTE"; mcc 460, mnc 1, mode 8 give the carrier label for mnc 1 followed by " 4G".
     */
    fun formatNetworkName(mcc: Int, mnc: Int, mode: Int): String = if (mcc == 0 && mnc == 0) ResUtils.getString(
        StringResources.p_uav_xlink_network_no_service
    )
    else StringBuilder().apply {
        append(
            when (mcc) {
                // Only mcc 460 gets a named carrier, with an unknown-carrier label for unlisted
                // mnc values; any other code prints as "mcc/mnc".
                460 -> when (mnc) {
                    0, 2, 7 -> "中国移动"
                    3, 5 -> "中国电信"
                    1, 6 -> "中国联通"
                    11 -> "中国电信"
                    20 -> "中国铁通"
                    else -> "未知运营商"
                }
                else -> "$mcc/$mnc"
            }
        )
        append(" ")
        append(
            when (mode) {
                0 -> "NO-SERVICE"
                1 -> "GSM"
                2 -> "GPRS"
                3 -> "EDGE"
                4 -> "WCDMA"
                5 -> "HSDPA"
                6 -> "HSUPA"
                // This label depends on both mcc and mnc for mode 7.
                7 -> if (mcc == 460 && (mnc == 1 || mnc == 6)) "3G" else "HSPA"
                // Mode 8 reads 4G for mcc 460 with mnc 0, 1, 2, 6 or 7, and LTE for everything
                // else.
                8 -> if ((mcc == 460 && (mnc == 1 || mnc == 6 || mnc == 0 || mnc == 2 || mnc == 7))) "4G" else "LTE"
                9 -> if (mcc == 460 && (mnc == 0 || mnc == 2 || mnc == 7)) "3G" else "TDS-CDMA"
                10 -> "TDS-HSDPA"
                11 -> "TDS-HSUPA"
                12 -> "TDS-HSPA"
                // Modes 13 to 16 use generation labels only for mcc 460 with mnc 3, 5 or 11, the
                // mnc values that share one carrier label above.
                13 -> if (mcc == 460 && (mnc == 3 || mnc == 5 || mnc == 11)) "2G" else "CDMA"
                14 -> if (mcc == 460 && (mnc == 3 || mnc == 5 || mnc == 11)) "3G" else "EVDO"
                15 -> if (mcc == 460 && (mnc == 3 || mnc == 5 || mnc == 11)) "3G" else "HYBRID"
                16 -> if (mcc == 460 && (mnc == 3 || mnc == 5 || mnc == 11)) "4G" else "1XLTE"
                else -> mode.toString()
            }
        )
    }.toString()

    /**
     * The task needs a current session; without one requireNotNull throws IllegalArgumentException
     * "no session". Otherwise it sends the get-network-status command to uav.currentPoint and
     * yields the outcome's value, and only the success path updates the rows.
     */
    fun startUpdateNetworkStatus() {
        val task = LambdaSingleTask {
            val session = requireNotNull(SessionHelper.currentSession()) { "no session" }
            val command = CommandManager.instance
            session.newRequest(command.otherCommand.getNetworkStatus())
                .setTarget(uav.currentPoint)
                .outcome
                .value
        }
        task.onSuccess {
            postToView {
                // One row per modem slot; a slot without MCC and MNC is hidden
                for (index in 0 until 3) {
                    val itemTitleId: Int
                    val mode: Int
                    val rssi: Int
                    val netstatus: Int
                    val mnc: Int
                    val mcc: Int
                    // Index 2 falls into the else branch, so the three iterations cover slots 0, 1
                    // and 2 in order.
                    when (index) {
                        0 -> {
                            itemTitleId = ResourceIds.item_link_network1
                            mode = it.mode0
                            rssi = it.rssi0
                            netstatus = it.net_status0
                            mnc = it.mnc0
                            mcc = it.mcc0
                        }
                        1 -> {
                            itemTitleId = ResourceIds.item_link_network2
                            mode = it.mode1
                            rssi = it.rssi1
                            netstatus = it.net_status1
                            mnc = it.mnc1
                            mcc = it.mcc1
                        }
                        else -> {
                            itemTitleId = ResourceIds.item_link_network3
                            mode = it.mode2
                            rssi = it.rssi2
                            netstatus = it.net_status2
                            mnc = it.mnc2
                            mcc = it.mcc2
                        }
                    }

                    // This is the same zero test as formatNetworkName's no-service case, so that
                    // string never reaches a visible slot row.
                    if (mcc == 0 && mnc == 0) {
                        (findItemView(itemTitleId) as TextSaoItem).visibility = View.GONE
                    } else {
                        (findItemView(itemTitleId) as TextSaoItem).visibility = View.VISIBLE
                        (findItemView(itemTitleId) as TextSaoItem).setText(
                            formatNetworkName(mcc, mnc, mode))
                        (findItemView(itemTitleId) as TextSaoItem).textIcon =
                            StatusTexts.getRssiIcon(rssi)

                        // When either StatusTexts check is true the row shows no description;
                        // otherwise the description is the text StatusTexts derives from
                        // netstatus.
                        if (StatusTexts.isBit6Set(netstatus) ||
                            StatusTexts.isZeroState(mcc, mnc)
                        ) {
                            (findItemView(itemTitleId) as TextSaoItem).description = null
                        } else {
                            (findItemView(itemTitleId) as TextSaoItem).description =
                                StatusTexts.getStatusText(netstatus)
                        }
                    }
                }
            }
        }

        // Only the reference is replaced; a task started earlier is not cancelled here.
        networkStatusTask = task
        task.start()
    }

    companion object {

        /**
         * Throws NullPointerException when PrivateDB.instance is null, so setupAPN fails before
         * any dialog is shown if the database is not set up.
         */
        private val personalDb: PrivateDB
            get() = PrivateDB.instance ?: throw NullPointerException("Personal DB was not init")

        /**
         * Shows the APN dialog for the network slot [index] (0, 1 or 2) and sends the entered settings.
         */
        private fun setupAPN(vm: DetailFragmentXLink, objectId: String, index: Int) {
            // The saved apn and name are read under "XLINK_APN_SETTING" and the row's objectId;
            // either may be null. The password slot is always passed as null, since only apn and
            // name are saved below.
            val name = personalDb.profileDao().getProfile(
                "XLINK_APN_SETTING",
                objectId,
                "apn"
            )?.value
            val name_gw = personalDb.profileDao().getProfile(
                "XLINK_APN_SETTING",
                objectId,
                "name"
            )?.value

            val dialog = ApnDialogFragment().apply {
                apnInfo = ApnDialogFragment.ApnInfo(
                    name,
                    name_gw,
                    null
                )
                listener = object : ApnDialogFragment.ApnListener {
                    override fun onApnSubmitted(info: ApnDialogFragment.ApnInfo) {
                        // All three fields must be non-null. apn and name are stored before the
                        // command is sent, so they stay saved even if the command later fails.
                        if (info.name != null && info.password != null && info.apn != null) {

                            personalDb.profileDao().insert(
                                ProfileEntity(
                                    "XLINK_APN_SETTING",
                                    objectId,
                                    "apn",
                                    info.apn!!
                                )
                            )

                            personalDb.profileDao().insert(
                                ProfileEntity(
                                    "XLINK_APN_SETTING",
                                    objectId,
                                    "name",
                                    info.name!!
                                )
                            )

                            // A session is required here, and a null currentSession() throws at this
                            // point.
                            val session = SessionHelper.currentSession()!!
                            val command = CommandManager.instance
                            // The command carries the slot index and the entered apn, name and
                            // password, and goes to vm.uav.currentPoint; the listener below
                            // reports the result.
                            session.newRequest(
                                command.otherCommand.setApnConfig(
                                    SetXLink5In1NetworkAPNData(
                                        index,
                                        info.apn,
                                        info.name,
                                        info.password
                                    )
                                )
                            )
                                .setTarget(vm.uav.currentPoint)
                                .setListener(object : RequestListener<Boolean> {
                                    override fun onSuccess(
                                        call: Request<Boolean>,
                                        outcome: Outcome<Boolean>
                                    ) {
                                        // The success toast and the dismiss() call run only through
                                        // postIfAttached.
                                        vm.postIfAttached {
                                            KitUtil.showCustomToastRes(StringResources.p_uav_common_op_ok)
                                            // The dialog is dismissed only on success; onError
                                            // leaves it open.
                                            this@apply.dismiss()
                                        }
                                    }

                                    override fun onError(call: Request<Boolean>, e: Throwable) {
                                        // The failure toast is shown only when vm.isAdded() is true.
                                        if (vm.isAdded()) KitUtil.showCustomToastRes(StringResources.p_uav_common_op_fail)
                                    }
                                })
                        } else {
                            // Incomplete input only shows an error toast and sends nothing; a null
                            // KitUtil.application throws NullPointerException here instead.
                            Toasty.error(
                                KitUtil.application ?: throw NullPointerException("KitUtil must preDeploy!"),
                                "APN设置参数为不完整",
                                2000
                            ).show()
                        }
                    }
                }
            }
            val fm = vm.getParentFragmentManager()
            try {
                // show throws IllegalStateException once the manager's state is saved; that case
                // is caught and the dialog is simply not shown.
                dialog.show(fm, "DIALOG")
            } catch (e: IllegalStateException) {
            }
        }

        const val initialIndex: Int = 0
    }
}
