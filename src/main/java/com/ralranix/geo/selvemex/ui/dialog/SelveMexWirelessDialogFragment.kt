/*
 * Shows a full-screen page listing the device's wireless networks and lets the user connect to,
 * forget or disconnect from them through the current SelveMexSessionProxy session. refreshWifiList
 * asks WirelessViewModel for the list, observes the returned LiveData, drops the network that is
 * currently connected and hands the rest to WifiAdapter. Device status reaches onUIChange as
 * UiEvent posts on EventBus between onStart and onStop. onUIChange re-reads DeviceDataRepo to show
 * or hide the connected banner and to close the connecting dialog. The flags wifiConnected,
 * connectStartTime, pendingSsid and awaitingConnect are shared between the click flows that set
 * them and onUIChange, which reads and clears them. initBody assigns wifiAdapter.listener, so
 * wifiAdapter, created in initHeader, must already exist by then.
 */
package com.ralranix.geo.selvemex.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.net.client.RequestResult
import app.ui.dialog.DialogFactory
import app.ui.dialog.MessageDialog
import app.ui.fragment2.KitFragment
import app.ui.recycler.OnItemClickListener
import app.ui.decoration.GridSpacingItemDecoration
import app.modules.selvemex.main.R
import app.flight.task.TaskDraft as WifiItem
import app.selvemex.ui.adapter.WifiAdapter
import app.selvemex.dialog.ConnectWifiDialog
import app.selvemex.dialog.WirelessConnectObserver
import app.selvemex.dialog.WirelessDisconnectObserver
import app.selvemex.dialog.WirelessForgetObserver
import app.device.loader.WirelessViewModel
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.xa.kit.widget.item.SwitchSaoItem
import com.ralranix.agri.base.widget.dialog.YesNoDialog
import com.ralranix.cloud.util.RequestState
import com.ralranix.geo.selvemex.device.SelveMexSessionProxy
import com.ralranix.geo.selvemex.device.model.DeviceDataRepo
import com.ralranix.agri.mapping.rover.model.UiEvent
import com.ralranix.geo.selvemex.device.model.SelveMexStatus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Holds the connection state that the click handlers, the observers it creates and the EventBus
 * handler all read and write, so these fields are public and plain.
 */
class SelveMexWirelessDialogFragment : KitFragment() {

    /**
     * 标记是否已连上 WiFi
     */
    @JvmField
    var wifiConnected = false

    /**
     * Time in milliseconds of the last connect made through ConnectWifiDialog; -1 means no attempt
     * is being tracked. After it is reset to -1, now minus -1 is always far over 30000, so
     * onUIChange takes its fallback branch.
     */
    @JvmField
    var connectStartTime: Long = -1L

    /**
     * SSID joined through ConnectWifiDialog; an empty value never matches in the 30 s window
     * because of the isNotEmpty check.
     */
    @JvmField
    var pendingSsid: String = ""

    /**
     * True while connectingDialog is shown for a saved network; onUIChange clears it once the
     * status reports pendingSsid as connected.
     */
    @JvmField
    var awaitingConnect = false

    /**
     * One dialog instance is reused for every saved-network connect, so onUIChange can dismiss the
     * same one it was shown as.
     */
    var connectingDialog = MessageDialog()

    /**
     * Runs on the main thread and only while registered (onStart to onStop). The event's fields
     * are not read; every post just triggers a re-read of DeviceDataRepo's wireless status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUIChange(uiEvent: UiEvent) {
        val selvemexStatusData: SelveMexStatus =
            DeviceDataRepo.instance.selvemexStatusData
        if (wifiConnected) {
            val ssid: String? = selvemexStatusData.wirelessStatus.ssid
            val status: String? = selvemexStatusData.wirelessStatus.status
            // Within 30s of a connect request only the requested network is considered
            if (System.currentTimeMillis() - connectStartTime < 30000) {
                // During the window a status naming any other SSID is ignored; only the requested
                // SSID reported as connected ends the window early by resetting the timer.
                if (pendingSsid.isNotEmpty() && pendingSsid == ssid && status == "已连接") {
                    connectStartTime = -1L
                    hideConnectedBanner()
                }
            } else {
                // Outside the window the banner follows the repo status, but it is shown only
                // while the switch is on; otherwise it is hidden, which also clears wifiConnected.
                if (!ssid.isNullOrEmpty() && status == "已连接") {
                    if (switchOn) {
                        showConnectedBanner(ssid)
                    }
                } else {
                    hideConnectedBanner()
                }
                connectStartTime = -1L
            }
        } else {
            // Same show/hide rule as the fallback branch above, with no window because no connect
            // is being tracked.
            val status: String? = selvemexStatusData.wirelessStatus.status
            val ssid: String? = selvemexStatusData.wirelessStatus.ssid
            if (!ssid.isNullOrEmpty() && status == "已连接") {
                if (switchOn) {
                    showConnectedBanner(ssid)
                }
            } else {
                hideConnectedBanner()
            }
        }
        // Checked on every event regardless of which banner branch ran above.
        if (awaitingConnect) {
            val status: String? = selvemexStatusData.wirelessStatus.status
            val ssid: String? = selvemexStatusData.wirelessStatus.ssid
            if (pendingSsid == ssid && status == "已连接") {
                connectingDialog.dismiss()
                awaitingConnect = false
                // refreshWifiList is asynchronous, so the notify right after it only redraws the
                // list the adapter already holds; the new list arrives later through its observer.
                refreshWifiList()
                wifiAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Mirrors the switch, but only as set by the debounced switch action; the banner is shown only
     * while this is true.
     */
    var switchOn: Boolean = false

    lateinit var selveMexViewModel: WirelessViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // ViewModelProvider(this) scopes the view model to this fragment; it is assigned before
        // super.onCreate so it is set before any base-class setup runs.
        selveMexViewModel = ViewModelProvider(this).get(WirelessViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int {
        return R.layout.selvemex_wireless_dialog_fragment
    }

    override fun initFooter(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {

        // Starting the refresh animation makes BGARefreshLayout call the delegate set in initBody,
        // which runs refreshWifiList.
        requireView().findViewById<BGARefreshLayout>(R.id.selvemex_vg_wireless_refresh)
            .beginRefreshing()
    }

    /**
     * Starts at construction time, so switch changes in the first 500 ms after the fragment is
     * created are ignored.
     */
    var lastSwitchToggleTime: Long = System.currentTimeMillis()
    override fun initBody(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ImageButton>(R.id.selvemex_btn_wireless_back)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    dismiss()
                }

            })
        // Debounced: a change less than 500 ms after the previous one is ignored. The timestamp is
        // updated after every change, including ignored ones, so rapid toggling keeps being
        // dropped.
        requireView().findViewById<SwitchSaoItem>(R.id.selvemex_switch_wireless)
            .setSwitchChangedAction { item ->
                if (System.currentTimeMillis() - lastSwitchToggleTime >= 500) {
                    switchOn = item.checked
                    if (!switchOn) {
                        if (wifiConnected) {
                            // The switch is forced back on while the confirm dialog is up; it
                            // changes only through the disconnect observer, which receives this
                            // item.
                            item.checked = true
                            activity?.let { activity ->
                                with(activity.supportFragmentManager) {
                                    val dialog = YesNoDialog()
                                    with(dialog) {
                                        titleId =
                                            R.string.selvemex_text_disconnect_wireless_connection
                                        messageId =
                                            R.string.selvemex_text_confirm_to_disconnect_the_wireless
                                        yesTextId = R.string.base_button_ok
                                        noTextId = R.string.base_button_cancel
                                        yesCallback = {
                                            val nakedSession = SelveMexSessionProxy.sessionHolder?.getSession()
                                            nakedSession?.let {
                                                val messageDialog =
                                                    DialogFactory.INSTANCE.createMessageDialog(
                                                        this@SelveMexWirelessDialogFragment.getString(R.string.selvemex_network_setting_disconnecting)
                                                    )
                                                // Observed with this fragment's lifecycle;
                                                // WirelessDisconnectObserver receives the progress
                                                // dialog and the switch item to finish the flow.
                                                // Without a session nothing is sent and the switch
                                                // stays on.
                                                val latieData = selveMexViewModel.disconnect(nakedSession)
                                                latieData.observe(
                                                    this@SelveMexWirelessDialogFragment,
                                                    WirelessDisconnectObserver<Any>(
                                                        this@SelveMexWirelessDialogFragment,
                                                        messageDialog,
                                                        item
                                                    )
                                                )
                                            }
                                            val currentTimeMillis: Long = System.currentTimeMillis()
                                        }
                                        // Cancelling leaves the switch on, matching the
                                        // still-connected state.
                                        noCallback = {
                                            item.checked = true
                                        }
                                    }
                                    dialog.showDialog(this)
                                }
                            }
                        }
                    } else {
                        // Switching on reloads the list and makes the list and SSID text visible
                        // again.
                        refreshWifiList()
                        requireView().findViewById<BGARefreshLayout>(R.id.selvemex_vg_wireless_refresh).visibility =
                            View.VISIBLE
                        requireView().findViewById<TextView>(R.id.selvemex_tv_wireless_connected_ssid).visibility =
                            View.VISIBLE
                    }
                }

                lastSwitchToggleTime = System.currentTimeMillis()
            }
        requireView().findViewById<BGARefreshLayout>(R.id.selvemex_vg_wireless_refresh)
            .setDelegate(object : BGARefreshLayout.BGARefreshLayoutDelegate {
                // Pull-down gesture reloads the list through the same path as the initial load.
                override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout) {
                    refreshWifiList()
                }

                override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout): Boolean {
                    // Returning false means load-more is never started; the list is loaded only as
                    // a whole.
                    return false
                }
            })
        wifiAdapter.listener = object : OnItemClickListener {
            override fun onItemLongClick(view: View, i: Int): Boolean {
                // Long clicks are consumed without any action.
                return true
            }

            override fun onItemClick(view: View, index: Int) {
                // The adapter item is cast as nullable, so an index without an item just does
                // nothing.
                val item = wifiAdapter.getItem(index) as WifiItem?
                if (item != null) {
                    item.apply {
                        // Enabled items get a dialog offering to link or forget; other items open
                        // ConnectWifiDialog to enter credentials.
                        if (enabled) {
                            val dialog = YesNoDialog()
                            dialog.setTitle(note)
                            dialog.messageId = R.string.selvemex_text_wifi_had_saved
                            dialog.yesTextId = R.string.selvemex_text_link
                            dialog.yesCallback = {
                                note.also { ssid ->
                                    val password = label ?: ""
                                    // The item's label is sent as the password, with an empty
                                    // string when it is null.
                                    val nakedSession = SelveMexSessionProxy.sessionHolder?.getSession()
                                    nakedSession?.also {
                                        // Set before the request so that onUIChange can close
                                        // connectingDialog once the device reports the network as
                                        // connected.
                                        awaitingConnect = true
                                        connectingDialog.setMessageId(
                                            R.string.selvemex_network_setting_connecting_wireless
                                        )
                                        connectingDialog.showDialog(fragmentManager)
                                        selveMexViewModel.connect(nakedSession, ssid, password).observe(
                                            this@SelveMexWirelessDialogFragment,
                                            WirelessConnectObserver<Any>(
                                                this@SelveMexWirelessDialogFragment,
                                                ssid
                                            )
                                        )
                                    }

                                }
                            }
                            // The negative button of the same dialog forgets the network instead
                            // of cancelling.
                            dialog.noTextId = R.string.selvemex_text_forgot_password
                            dialog.noCallback = {
                                this@apply.note.also { ssid ->
                                    val nakedSession = SelveMexSessionProxy.sessionHolder?.getSession()
                                    nakedSession?.also {
                                        val messageDialog = DialogFactory.INSTANCE.createMessageDialog(
                                            getString(R.string.selvemex_network_setting_dismissing)
                                        )
                                        // WirelessForgetObserver receives this dialog to close it
                                        // when the forget request finishes.
                                        messageDialog.showDialog(fragmentManager)
                                        selveMexViewModel.forgetWireless(nakedSession, ssid).observe(
                                            this@SelveMexWirelessDialogFragment,
                                            WirelessForgetObserver<Any>(
                                                this@SelveMexWirelessDialogFragment,
                                                messageDialog
                                            )
                                        )
                                    }
                                }

                            }
                            dialog.showDialog(fragmentManager)
                        } else {
                            val connectWifiDialog = ConnectWifiDialog()
                            // The whole item is passed, so the dialog has the SSID and its other
                            // fields for the connect.
                            connectWifiDialog.connectInfo = this@apply
                            try {
                                // show throws IllegalStateException once the fragment state has
                                // been saved. The callback below is still assigned in that case.
                                connectWifiDialog.show(fragmentManager!!, "DIALOG")
                            } catch (e: IllegalStateException) {
                                // The dialog is not shown once the state has been saved
                            }
                            // A successful connect starts the 30 s window in onUIChange by setting
                            // the time, wifiConnected and pendingSsid together.
                            connectWifiDialog.onConnected = {
                                connectStartTime = System.currentTimeMillis()
                                wifiConnected = true
                                pendingSsid = this@apply.note

                                // 链接成功后，等待 1000ms 刷新一下 wifi 列表，
                                getKit().postDelayed({
                                    // Reloads the list once, one second after the connect
                                    // succeeded.
                                    refreshWifiList()
                                }, 1000)
                            }
                        }
                    }
                }
            }

            override fun onChildClick(view: View, i: Int) {
            }

        }
    }

    /**
     * Does nothing when there is no session. Each call observes a new LiveData with a new observer
     * bound to this fragment's lifecycle.
     */
    fun refreshWifiList() {
        SelveMexSessionProxy.sessionHolder?.getSession()?.also { session ->
            val data = selveMexViewModel.refreshWifiList(session)
            data.observe(this@SelveMexWirelessDialogFragment, object : Observer<RequestResult<List<WifiItem>>?> {
                override fun onChanged(result: RequestResult<List<WifiItem>>?) {
                    // A null result and any state other than FAIL or SUCCESS are ignored, so the
                    // refresh animation keeps running until one of those arrives.
                    when (result?.state) {
                        RequestState.FAIL -> {
                            requireView().findViewById<BGARefreshLayout>(R.id.selvemex_vg_wireless_refresh)
                                .endRefreshing()
                            getKit().showLongToast(getString(R.string.selvemex_network_setting_get_wirelesses_fail))
                        }
                        RequestState.SUCCESS -> {
                            // Cast to a mutable list so the connected entry can be removed in
                            // place; a null list skips the whole update.
                            with(result.data as MutableList<WifiItem>?) {
                                this?.also {
                                    val currentWifiStatus =
                                        DeviceDataRepo.instance.selvemexStatusData.wirelessStatus
                                    val currentWifiSsid: String? = currentWifiStatus.ssid
                                    val wifiStatus: String? = currentWifiStatus.status
                                    // Example: list [A, B, C] with B connected gives [A, C] to the
                                    // adapter, because the connected network is shown in the
                                    // banner instead. If several entries share that SSID, only the
                                    // last match is removed.
                                    if (!currentWifiSsid.isNullOrEmpty()) {
                                        if (wifiStatus == "已连接") {
                                            var item: WifiItem? = null
                                            for (i in it) {
                                                if (i.note == currentWifiSsid) {
                                                    item = i
                                                }
                                            }
                                            if (item != null) {
                                                it.remove(item)
                                            }
                                        }

                                    }
                                    // replaceAll swaps the adapter's data, and the notify redraws
                                    // every row.
                                    wifiAdapter.replaceAll(it)
                                    wifiAdapter.notifyDataSetChanged()
                                    requireView().findViewById<BGARefreshLayout>(R.id.selvemex_vg_wireless_refresh)
                                        .endRefreshing()
                                }
                            }
                        }
                        else -> {
                        }
                    }
                }
            })
        }
    }

    /**
     * Created in initHeader and used by initBody's listener, refreshWifiList and onUIChange.
     */
    lateinit var wifiAdapter: WifiAdapter
    override fun initHeader(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        setFullScreen(true)
        // The page can't be dismissed by touching outside it; the back button calls dismiss.
        setCancelableOutside(false)
        requireView().findViewById<BGARefreshLayout>(R.id.selvemex_vg_wireless_refresh)
            .setRefreshViewHolder(BGANormalRefreshViewHolder(context, false).apply {
                setPullDownRefreshText(getString(R.string.selvemex_home_pull_down_to_refresh))
                setRefreshingText(getString(R.string.selvemex_home_refreshing))
                setReleaseRefreshText(getString(R.string.selvemex_home_release_to_refresh))
            })
        requireView().findViewById<RecyclerView>(R.id.selvemex_rcv_wireless)
            .layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Spacing comes from the small divider dimension.
        val itemDecoration = GridSpacingItemDecoration(
            8,
            getUiHelper().getDimension2(R.dimen.base_dimen_item_divider_small).toInt(),
            true
        )
        requireView().findViewById<RecyclerView>(R.id.selvemex_rcv_wireless)
            .addItemDecoration(itemDecoration)
        // Must be created here, before initBody assigns its click listener.
        wifiAdapter = WifiAdapter()
        requireView().findViewById<RecyclerView>(R.id.selvemex_rcv_wireless)
            .adapter = wifiAdapter
        // Initial load, so the list is requested as soon as the header is built.
        refreshWifiList()
        val selvemexStatusData: SelveMexStatus =
            DeviceDataRepo.instance.selvemexStatusData
        val currentWifiSsid: String? = selvemexStatusData.wirelessStatus.ssid
        val currentWifiStatus: String? = selvemexStatusData.wirelessStatus.status
        // If the device is already connected when the page opens, the switch is turned on, the
        // SSID is shown as plain text and the list is made visible; the coloured banner comes only
        // from showConnectedBanner.
        if (!currentWifiSsid.isNullOrEmpty() && currentWifiStatus == "已连接") {
            requireView().findViewById<SwitchSaoItem>(R.id.selvemex_switch_wireless).checked =
                true
            requireView().findViewById<TextView>(R.id.selvemex_tv_wireless_connected_ssid).text =
                currentWifiSsid
            requireView().findViewById<BGARefreshLayout>(R.id.selvemex_vg_wireless_refresh).visibility =
                View.VISIBLE
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with the unregister in onStop, so onUIChange runs only while the
        // page is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        // Unregistered before super.onStop, so no events are delivered while stopping.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /** A view of this page by id, as the observers look them up. */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    /**
     * Keeps the banner and wifiConnected in step: showing the banner always sets the flag, and
     * hideConnectedBanner always clears it.
     */
    fun showConnectedBanner(ssid: String) {
        requireView().findViewById<ConstraintLayout>(R.id.connected_wifi_layout).visibility =
            View.VISIBLE
        val spannedString = SpannableString(ssid)
        // The colour span covers the whole SSID, from 0 to its length.
        spannedString.setSpan(ForegroundColorSpan(Color.parseColor("#FF009004")), 0, spannedString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        requireView().findViewById<TextView>(R.id.selvemex_tv_wireless_connected_ssid).text =
            spannedString
        wifiConnected = true
    }

    /**
     * Hiding the banner also clears wifiConnected, so onUIChange takes its not-connected branch
     * afterwards.
     */
    fun hideConnectedBanner() {
        requireView().findViewById<ConstraintLayout>(R.id.connected_wifi_layout).visibility =
            View.GONE
        wifiConnected = false
    }

}
