/*
 * Shows the user's device list and keeps it live while the screen is in the foreground. onResume
 * starts a device sync, a discovery session keyed by the logged-in user id, a link listener, a
 * remote-controller info sync and a loop that posts a DevicesUIEvent every second. onPause cancels
 * or unregisters most of these in turn. On each tick, onUIUpdateEvent re-derives every item's
 * connected flag from pendingCounts and the throttle state, and redraws the list at most every two
 * seconds. Tapping an item opens a sheet chosen by its networkId, and the buttons dispatch through
 * ButtonClickListener by a numeric code.
 */
package com.ralranix.agri.devices.ui.activity

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.login.LoginManager
import app.error.handler.ErrorHandlers
import app.task.LambdaSingleTask
import app.task.TaskRunner
import app.config3.ConfigStore
import app.agri.core.devices.R
import app.rc.link.LinkHolder
import app.rc.link.RcConnectTask
import app.rc.link.RcInfoSync
import app.rc.link.SyncState
import app.device.store.DeviceListTask
import app.device.store.DeviceSearchTask
import app.device.store.MyDeviceSyncTask
import app.devices.pairing.AddDeviceDiscoveryDialog as DeviceSearchDialogHolder
import app.device.discovery.DeviceItemAdapter
import app.devices.listener.ConnectCallback
import app.devices.listener.DeviceDiscoveryListener
import app.devices.listener.DisconnectCallback
import app.devices.listener.NetworkInfoListener
import app.device.sheet.DeviceUpgradeSheet
import app.device.sheet.RemoveDeviceSheet
import app.device.sheet.RtkDeviceSheet
import app.device.sheet.WG1DeviceSheet
import app.device.sheet.WG1RcDeviceSheet
import app.device.sheet.SelveMexDeviceSheetDialog
import app.device.upgrade.UpgradeListener
import app.ui.recycler.OnItemClickListener
import app.ui.decoration.GridSpacingDecoration
import app.rc.detail.ui.RcDataHolder
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.xa.xdk.common.WiFiMonitor
import com.xa.xdk.emu.core.AppEmulatorManager
import com.ralranix.agri.base.BaseActivity
import com.ralranix.agri.devices.model.DeviceEvent
import com.ralranix.agri.devices.model.DevicesUIEvent
import com.ralranix.agri.devices.ui.fragment.MyDeviceDialog
import com.ralranix.agri.devices.ui.fragment.RUGVDeviceSheetDialog
import com.ralranix.agri.devices.ui.fragment.UavDeviceSheetDialog
import com.ralranix.cloud.agri.exception.AuthApiException
import kotlinx.android.synthetic.main.devices_activity_device.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale

import support.ext.uiEx
import app.util.ByteConverter
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder
import com.alibaba.android.arouter.launcher.ARouter
class DeviceActivity : BaseActivity() {
    /**
     * loadData replaces its items, and updateItemStates mutates the connected flag of those items
     * in place.
     */
    private val deviceAdapter: DeviceItemAdapter = DeviceItemAdapter()
    /**
     * Holds the sync task, which onResume starts only when none is running and onPause cancels.
     */
    private val refreshLooper = RcInfoSync()
    /**
     * Holds the per-second UI tick task and the event bus it posts to.
     */
    private val uiLooper = SyncState()
    /**
     * The ConnectCallback added in onResume, kept so onPause removes that same instance from the
     * link provider.
     */
    private var deviceListener: UpgradeListener? = null
    @JvmField
    var deviceSession: DeviceSearchTask = DeviceSearchTask()
    /**
     * The connect task started by configureMeshNetwork, kept so a newer task or onPause can cancel
     * it.
     */
    private var meshTask: TaskRunner<*, *>? = null
    /**
     * Time in ms of the last full list redraw; starting at 0 makes the first tick always redraw.
     */
    private var lastUpdateTime: Long = 0

    // 映射：设备地址，剩余计数
    @JvmField
    val pendingCounts = mutableMapOf<String, Int>()



    /**
     * Does nothing when no task exists or it has already stopped.
     */
    private fun cancelMeshTask() {
        meshTask?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }
    }

    /**
     * Fetches the list asynchronously; states are recomputed before notifying, so new rows show
     * current connection flags, and the refresh spinner is ended on both paths.
     */
    private fun loadData() {
        DeviceListTask().apply {
            onSuccess {
                refresh_layout.endRefreshing()
                deviceAdapter.replaceAll(it)
                updateItemStates()
                deviceAdapter.notifyDataSetChanged()
                // On error this line is not reached, so the previous list and placeholder state
                // stay as they were.
                ly_no_data.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            }

            onError {
                it.printStackTrace()
                refresh_layout.endRefreshing()
                kit.showShortToast(getString(R.string.devices_data_retrieval_error))
            }

            start()
        }
    }

    private fun showLoadingMessage(string: String) {
        vg_loading.visibility = View.VISIBLE
        tv_loading_message.text = string
    }

    /**
     * Only styles the status bar: the background color from API 21, plus dark icons from API 23.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //状态栏颜色与浅色图标
        val color = resources.getColor(R.color.base_color_background)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag must be cleared and system bar drawing enabled, or
            // statusBarColor has no effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = color
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Assigning replaces every other systemUiVisibility flag with just the light status
            // bar flag.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceEvent(event: DeviceEvent) {
        // Flags 1, 2 and 3 all reload the list; any other flag is ignored.
        when(event.flag) {
            1 -> loadData()
            2 -> loadData()
            3 -> {
                loadData()
            }
        }
    }


    override fun initData(savedInstanceState: Bundle?) {}


    override fun onPause() {
        super.onPause()

        // Stopped only under the same config flag that started it in onResume.
        if (ConfigStore.instance.getBoolean("USE_EMULATOR", false)) {
            AppEmulatorManager.stopEmulator()
        }

        deviceSession.cancel()
        refreshLooper.syncTask?.cancel()
        uiLooper.task?.cancel()
        // The field is not cleared here; the next onResume overwrites it with a new callback.
        deviceListener?.let {
            LinkHolder.provider.removeListener(it)
        }

        cancelMeshTask()

        // Pairs with startUpgrade in onResume.
        LinkHolder.provider.cancelUpgrade(applicationContext)
        WiFiMonitor.unregister(this)
        // Pairs with registerEventBus at the start of onResume.
        ByteConverter.unregisterEventBus(this)
    }

    override fun onResume() {
        super.onResume()
        ByteConverter.registerEventBus(this)

        // Only failures are handled; an auth failure routes to the re-login dialog, and any other
        // error is shown as a long toast.
        MyDeviceSyncTask().apply {
            onError {
                if (it is AuthApiException) {
                    val fragmentManager: FragmentManager = supportFragmentManager
                    // The tag check keeps repeated resumes or failures from stacking a second
                    // re-login dialog.
                    if (fragmentManager.findFragmentByTag("ReLogin") == null) {
                        val navigation = ARouter.getInstance().build(
                            "/auth/reLogin"
                        ).navigation()
                        // If the route does not yield a DialogFragment, nothing is shown.
                        val dialog = navigation as? DialogFragment
                        dialog?.show(fragmentManager, "ReLogin")
                    }
                } else {
                    kit.showLongToast(
                        ErrorHandlers.handle(it)
                    )
                }
            }
        }.start()


        val deviceId = LoginManager.INSTANCE.user.id
        // Little-endian bytes of the user id: 0x12345678 gives 0x78, 0x56, 0x34, 0x12, which are
        // hex-encoded with no separator.
        val buffer = byteArrayOf(
            deviceId.toByte(),
            (deviceId shr 8).toByte(),
            (deviceId shr 16).toByte(),
            (deviceId shr 24).toByte()
        )
        val address = ByteConverter.toHexString(buffer, "")
        // The session is marked busy, never times out, requests pair mode and reports results to a
        // DeviceDiscoveryListener.
        deviceSession.apply {
            busy = true
            this.deviceId = deviceId
            timeoutMs = Long.MAX_VALUE
            broadcastHex = address
            pairModeRequested = true
            listener = DeviceDiscoveryListener(this@DeviceActivity)
        }
        deviceSession.start()

        // In this class the overlay is hidden only by configureMeshNetwork's result handler.
        showLoadingMessage(getString(R.string.devices_setting_up_communication))

        val callback = ConnectCallback(this)
        LinkHolder.provider.addListener(callback)
        deviceListener = callback

        if (ConfigStore.instance.getBoolean("USE_EMULATOR", false)) {
            AppEmulatorManager.startEmulator(applicationContext)
        }

        WiFiMonitor.register(applicationContext, NetworkInfoListener())
        LinkHolder.provider.startUpgrade(applicationContext)

        // A null task compares as not true, so a new SyncTask is created when none exists or the
        // previous one has stopped.
        if (refreshLooper.syncTask?.isRunning() != true) {
            refreshLooper.apply {
                syncTask = SyncTask()
                syncTask?.start()
            }
        }

        // 每秒发送一次界面刷新事件，直到任务被取消
        val uiTask = LambdaSingleTask {
            // The do-while posts once before checking, so even a task cancelled at once emits one
            // event; a cancel takes effect only after the current one-second sleep.
            do {
                uiLooper.eventBus.post(DevicesUIEvent())
                Thread.sleep(1000)
            } while (it.isRunning())
        }
        uiTask.start()
        // A new tick task is made on every resume; it is stored here so onPause can cancel it.
        uiLooper.task = uiTask

        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUIUpdateEvent(event: DevicesUIEvent) {
        // With no link, the controls are treated as not ready.
        val isReady = LinkHolder.getLink()?.isReady ?: false
        val rcData = RcDataHolder.rcData

        // Pairing is possible only while the link is ready and the throttle reports running.
        btn_pairing.isEnabled = isReady && rcData.throttle.running

        updateItemStates()
        // Flags are recomputed on every tick, but the redraw needs more than 2000 ms since the
        // last one; with one-second ticks, that is about every second or third tick.
        if (System.currentTimeMillis() - lastUpdateTime > 2000) {
            lastUpdateTime = System.currentTimeMillis()
            deviceAdapter.notifyDataSetChanged()
        }
    }

    

    override fun getLayoutId(): Int = R.layout.devices_activity_device


    override fun initListeners(savedInstanceState: Bundle?) {
        btn_back.setOnClickListener(ButtonClickListener(0,this))
        deviceAdapter.listener = object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // A position with no item is ignored.
                val device = deviceAdapter.getItem(position) ?: return
                // Types 4, 4101 and 4102 share the upgrade sheet, and any unlisted networkId falls
                // back to the remove sheet.
                when (device.networkId) {
                    4, 4101, 4102 -> {
                        DeviceUpgradeSheet().apply {
                            this.device = device
                        }.show(supportFragmentManager, "")
                    }

                    16 -> {
                        SelveMexDeviceSheetDialog().apply {
                            this.device = device
                        }.show(supportFragmentManager, "")
                    }

                    32 -> {
                        WG1DeviceSheet().apply {
                            this.device = device
                        }.show(supportFragmentManager, "")
                    }

                    4103 -> {
                        WG1RcDeviceSheet().apply {
                            this.device = device
                        }.show(supportFragmentManager, "")
                    }

                    256 -> {
                        UavDeviceSheetDialog().apply {
                            this.device = device
                        }.show(supportFragmentManager, "UavDeviceSheetDialog")
                    }

                    768 -> {
                        RUGVDeviceSheetDialog().apply {
                            this.device = device
                        }.show(supportFragmentManager, "RUGVDeviceSheetDialog")
                    }

                    8 -> {
                        RtkDeviceSheet().apply {
                            this.device = device
                        }.show(supportFragmentManager, "")
                    }

                    else -> {
                        RemoveDeviceSheet().apply {
                            this.device = device
                        }.show(supportFragmentManager, "CommonDeviceSheetDialog")
                    }
                }
            }

            // Long presses are not consumed.
            override fun onItemLongClick(view: View, position: Int): Boolean {
                return false
            }

            override fun onChildClick(view: View, position: Int) {}
        }
        btn_pairing.setOnClickListener(ButtonClickListener(1,this))
        btn_uav_available.setOnClickListener(ButtonClickListener(2,this))
    }

    override fun initViews(savedInstanceState: Bundle?) {
        rv_device.layoutManager = LinearLayoutManager(applicationContext)
        rv_device.addItemDecoration(
            GridSpacingDecoration(
            resources.getDimensionPixelSize(
                R.dimen.devices_margin
            )
        )
        )
        rv_device.adapter = deviceAdapter

        // 设置下拉刷新
        val refreshViewHolder = BGANormalRefreshViewHolder(this, false)
        refreshViewHolder.setPullDownRefreshText(getString(R.string.devices_common_pull_down))
        refreshViewHolder.setRefreshingText(getString(R.string.devices_common_pull_down_refreshing))
        refreshViewHolder.setReleaseRefreshText(getString(R.string.devices_common_pull_down_ok))
        refresh_layout.setRefreshViewHolder(refreshViewHolder)
        // The pull-down gesture is turned off, so the delegate below runs only if refreshing is
        // started some other way.
        refresh_layout.setPullDownRefreshEnable(false)
        refresh_layout.setDelegate(object : BGARefreshLayout.BGARefreshLayoutDelegate {
            override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout) {
                loadData()
            }

            override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout): Boolean {
                return false
            }
        })

        // Stays disabled until a UI tick finds the link ready and the throttle running.
        btn_pairing.isEnabled = false
    }

    /**
     * Each call lowers every pending count by 2 and marks an item connected while its count is
     * above 1; for example, 5 becomes 3 (connected), then 1 (not connected). Types 4, 4101 and
     * 4102 ignore the count and follow the throttle state instead.
     */
    private fun updateItemStates() {
        // Only values of existing keys are overwritten, so the map is not structurally changed
        // while it is being iterated.
        pendingCounts.forEach { (address, count) ->
            pendingCounts[address] = maxOf(count - 2, 0)
        }
        for (item in deviceAdapter.items) {
            // Upper-cased so that the lookup matches keys stored in upper case.
            val address = ByteConverter.toHexString(item.deviceId, "").toUpperCase(Locale.getDefault())
            val count = pendingCounts[address] ?: 0
            item.connected = count > 1
            if (item.networkId == 4 || item.networkId == 4101 || item.networkId == 4102) {
                item.connected = RcDataHolder.rcData.throttle.running
            }
        }
    }


    /**
     * Routes clicks by code: 0 closes the activity, 1 opens the pairing search dialog and 2 opens
     * MyDeviceDialog; each branch casts owner to DeviceActivity.
     */
    class ButtonClickListener: View.OnClickListener {
        private var which: Int
        private val owner: Any

        constructor(which: Int, owner: Any) {
            this.which = which
            this.owner = owner
        }

        override fun onClick(view: View) {
            when(which) {
                0 -> {
                    (owner as DeviceActivity).finish()
                }
                1 -> {
                    with(owner as DeviceActivity) {
                        // Marks the session busy and stops any mesh task before the search dialog
                        // opens; the dialog's dismiss callback receives the activity.
                        deviceSession.busy = true
                        cancelMeshTask()
                        DeviceSearchDialogHolder().apply {
                            dismissListener = DisconnectCallback(this@with)
                        }.show(
                            supportFragmentManager,
                            "dialog"
                        )
                    }
                }
                2 -> {
                    val dialog: DialogFragment = MyDeviceDialog()
                    val supportFragmentManager: FragmentManager = (owner as DeviceActivity).supportFragmentManager
                    // show throws IllegalStateException once the activity state is saved; the
                    // exception is swallowed, so the tap then shows nothing.
                    try {
                        dialog.show(
                            supportFragmentManager,
                            "DIALOG"
                        )
                    } catch (e: IllegalStateException) {
                    }
                }
                else -> throw NullPointerException()
            }
        }
    }

    companion object {
        const val DEFAULT_CODE = 0

        @JvmStatic
        fun configureMeshNetwork(activity: DeviceActivity) {
            activity.deviceSession.busy = true
            // Cancelled first so that only one connect task runs at a time.
            activity.cancelMeshTask()
            val uid = LoginManager.INSTANCE.user.id
            val buffer = byteArrayOf(
                uid.toByte(),
                (uid shr 8).toByte(),
                (uid shr 16).toByte(),
                (uid shr 24).toByte()
            )
            val address = ByteConverter.toHexString(buffer, "")

            RcConnectTask().apply {
                link = LinkHolder.getLink()
                hexAddress = address
                onResult { _ ->
                    activity.deviceSession.busy = false
                    activity.vg_loading.visibility = View.GONE
                }
                start()
                listener = object : RcConnectTask.ConnectListener {
                    override fun onMessage(msg: String) {
                        this.uiEx {
                            activity.showLoadingMessage(msg)
                        }
                    }

                    override fun onStart() {
                        
                    }

                    override fun onFinish() {
                        
                    }

                }
                // Stored so cancelMeshTask can stop it on pause or before the next attempt.
                activity.meshTask = this
            }
        }
    }
}
