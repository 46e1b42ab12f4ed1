/*
 * Shows a pull-to-refresh list of devices found by a discovery scan and hands a tapped device off
 * to pairing. Each time the fragment starts, or the list is pulled down, restartScan replaces the
 * DeviceSearchTask with a new one. That task's listener filters each result and passes it to
 * handleDiscoveredDevice, which routes it by deviceType: P and R series go through background
 * lookup tasks, and other types are listed at once. discoveredDevices keeps a device from being
 * listed twice. Tapping an item cancels the scan before pairing begins, and cancelPairing starts a
 * new scan.
 */
package app.devices.pairing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.decoration.DividerItemDecoration
import app.device.convert.DeviceConverter
import app.device.discovery.DiscoveryItemBinder
import app.device.store.DeviceRepository
import app.device.store.DeviceSearchTask
import app.devices.R
import app.devices.discovery.fragment.DevicePairingProgressDialog as PairingProgressDialog
import com.ralranix.agri.devices.discovery.fragment.GotoPairingDeviceListener
import com.ralranix.agri.devices.discovery.fragment.AddUavDeviceLookup
import com.ralranix.agri.devices.discovery.fragment.AddUavDeviceResult
import com.ralranix.agri.devices.discovery.fragment.AddUgvDeviceLookup
import com.ralranix.agri.devices.discovery.fragment.AddUgvDeviceResult
import com.ralranix.agri.devices.discovery.fragment.FarmMachineryLookup
import com.ralranix.agri.devices.discovery.fragment.FarmMachineryPairing
import com.ralranix.agri.devices.discovery.fragment.StartRadarAnimation
import com.ralranix.agri.devices.discovery.fragment.StopRadarAnimation
import app.info.BuildFlags
import app.login.LoginManager
import app.rc.link.LinkHolder
import app.rc.link.PairingState
import app.session.core.Session
import app.config3.ConfigStore
import app.task.LambdaSingleTask
import app.ui.fragment2.KitFragment
import app.ui.recycler.OnItemClickListener
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.ralranix.agri.operation.session.protocol.dls.model.DiscoveryDevice
import com.ralranix.agri.operation.session.protocol.dls.model.PSeriesDescription
import com.ralranix.agri.operation.session.protocol.dls.model.RSeriesDescription
import java.util.Locale
import support.ext.uiEx
import app.util.ByteConverter
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder
class AddDeviceDiscoveryDialog : KitFragment() {

    companion object {
        /**
         * Tag under which the pairing progress dialog is shown in the parent fragment manager.
         */
        const val DIALOG = "DIALOG"
    }

    /**
     * Keys differ by path: the generic branch uses the hex string of description.deviceId, while
     * addUav and addUGV use deviceIdString in upper case, so a key only matches one written in the
     * same form.
     */
    val discoveredDevices = HashMap<String, DiscoveryDevice>()//用于记录已发现设备，防止重复
    val adapter = DiscoveryItemBinder()
    val deviceStore = DeviceRepository()
    /**
     * A var because restartScan swaps in a fresh task each time instead of reusing one; onStop and
     * both pairing methods cancel whichever instance is current.
     */
    private var discoveryScanner = DeviceSearchTask()

    /**
     * Turns about its own centre (0.5 relative on both axes), one turn every 3000 ms, repeated
     * until cancelled.
     */
    val radarAnimation = RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
        duration = 3000L
        repeatCount = Animation.INFINITE
        repeatMode = Animation.RESTART
    }

    override fun getLayoutId(): Int {
        return R.layout.devices_dialog_device_discovery
    }


    /**
     * Sets the shared discovery flag and starts a fresh scan each time the fragment starts, so
     * coming back to this screen resumes searching.
     */
    override fun onStart() {
        super.onStart()
        PairingState.isDiscovering = true
        restartScan()
    }

    /**
     * Cancels the scan and animation and clears the flag before calling super, so no scan keeps
     * running for a stopped fragment.
     */
    override fun onStop() {
        discoveryScanner.cancel()
        stopRadarAnimation()
        PairingState.isDiscovering = false
        super.onStop()
    }

    override fun initBody(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                (adapter.getItem(position) as DiscoveryDevice?)?.let {
                    // These are the same deviceType values that handleDiscoveredDevice treats as P
                    // and R series; they go through the farm-machinery lookup, and every other
                    // type goes straight to the progress dialog. A null item is ignored.
                    if (it.deviceType == 0x0100 || it.deviceType == 0x0300) {
                        gotoPairingFarmMachinery(it)
                    } else {
                        gotoPairingDevice(it)
                    }
                }
            }

            override fun onItemLongClick(view: View, position: Int): Boolean {
                return false
            }

            override fun onChildClick(view: View, position: Int) {

            }

        })
    }


    override fun initHeader(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        setTitle2(getString(R.string.devices_btn_pairing))
        setShadowEnabled(false)
        setNavVisible(true)
        setNavIconResId(R.drawable.ic_close)
        // The radar container starts hidden.
        requireView().findViewById<FrameLayout>(R.id.vg_radar).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.rv_device).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv_device).addItemDecoration(DividerItemDecoration(context, 1, getUiHelper().getColor(R.color.base_color_divider), false))
        requireView().findViewById<RecyclerView>(R.id.rv_device).adapter = adapter
        //下拉刷新
        val refreshViewHolder = BGANormalRefreshViewHolder(context, false).apply {
            setPullDownRefreshText(getString(R.string.devices_swipe_down_device))
            setRefreshingText(getString(R.string.devices_searching))
            setReleaseRefreshText(getString(R.string.devices_search_completed))
        }
        requireView().findViewById<BGARefreshLayout>(R.id.refresh_layout).setRefreshViewHolder(refreshViewHolder)
        requireView().findViewById<BGARefreshLayout>(R.id.refresh_layout).setDelegate(object : BGARefreshLayout.BGARefreshLayoutDelegate {
            // The refresh indicator is ended at once instead of when the scan finishes. Clearing
            // both the key map and the adapter before restartScan lets devices that were already
            // listed be found and added again.
            override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout?) {
                refreshLayout?.endRefreshing()
                discoveredDevices.clear()
                adapter.clear()
                restartScan()
            }

            override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout?): Boolean {
                // Returning false declines load-more, so only pull-down refresh is active.
                return false
            }

        })

    }

    private fun handleDiscoveredDevice(device: DiscoveryDevice) {
        // P series is handled only when the SUPPORT_UAV config is true. With no stored value it
        // defaults to true unless the default locale language is "zh", compared
        // case-insensitively. For example, locale "en" gives true, while "zh" gives false and the
        // device is dropped silently.
        when (device.deviceType) {
            // P series device
            0x0100 -> {
                if (ConfigStore.instance.getBoolean("SUPPORT_UAV", !Locale.getDefault().language.equals("zh", true))) {
                    addUav(device)
                }
            }
            // R series device
            0x0300 -> addUGV(device)
            else -> {
                // A new key is inserted at position 0, so the newest device appears on top, and a
                // toast announces it. A repeated key does nothing.
                val deviceId = ByteConverter.toHexString(device.description.deviceId)
                if (!discoveredDevices.containsKey(deviceId)) {
                    adapter.items.add(0, device)
                    adapter.notifyItemInserted(0)
                    discoveredDevices[deviceId] = device
                    getKit().showShortToast(getString(R.string.operation_0228_94))
                }
            }
        }
    }

    private fun addUav(device: DiscoveryDevice) {
        // A description that is not a PSeriesDescription is dropped. On success,
        // AddUavDeviceResult receives this fragment, the description, the device and the
        // upper-case key.
        val description = device.description as? PSeriesDescription ?: return
        val deviceId = description.deviceIdString.toUpperCase(Locale.getDefault())
        if (discoveredDevices.containsKey(deviceId)) {
            return
        }
        LambdaSingleTask(AddUavDeviceLookup(deviceId)).onSuccess(AddUavDeviceResult(this, description, device, deviceId)).start()
    }

    private fun addUGV(device: DiscoveryDevice) {
        // When BuildFlags.enabled is set, the R-series deviceName is overwritten with a fixed name
        // before the lookup. The safe cast makes this do nothing for other description types.
        if (BuildFlags.enabled) {
            (device.description as? RSeriesDescription)?.deviceName = "CAGR-R01"
        }
        val description = device.description as? RSeriesDescription ?: return
        val deviceId = description.deviceIdString.toUpperCase(Locale.getDefault())
        if (discoveredDevices.containsKey(deviceId)) {
            return
        }
        LambdaSingleTask(AddUgvDeviceLookup(deviceId)).onSuccess(AddUgvDeviceResult(this, description, device, deviceId)).start()
    }

    private fun gotoPairingDevice(device: DiscoveryDevice) {
        // Cancels the scan first so no results arrive during pairing. Without a link session, only
        // a long toast with Code:1000 is shown, and the scan stays cancelled until a refresh or
        // restart.
        discoveryScanner.cancel()
        val model = getDeviceModel() ?: run {
            getKit().showLongToast(getString(R.string.devices_error) + " Code:1000")
            return
        }
        val dialog = PairingProgressDialog().apply {
            // The dialog gets the converted device and the session; GotoPairingDeviceListener
            // receives both this fragment and the dialog.
            this.device = DeviceConverter.fromDiscoveryDevice(device)
            this.session = model
            listener = GotoPairingDeviceListener(this@AddDeviceDiscoveryDialog, this)
        }
        val fragmentManager = parentFragmentManager
        try {
            dialog.show(fragmentManager, DIALOG)
        } catch (e: IllegalStateException) {
            // the dialog is not shown once the state has been saved
        }
    }

    private fun gotoPairingFarmMachinery(device: DiscoveryDevice) {
        // Uses the same cancel-first order. FarmMachineryLookup runs as a single task, and
        // FarmMachineryPairing gets the fragment and the device on success.
        discoveryScanner.cancel()
        LambdaSingleTask(FarmMachineryLookup(device)).onSuccess(FarmMachineryPairing(this, device)).start()
    }

    private fun startRadarAnimation() {
        // Both animation helpers pass an object holding this fragment to uiEx.
        this.uiEx(StartRadarAnimation(this))
    }

    private fun stopRadarAnimation() {
        this.uiEx(StopRadarAnimation(this))
    }

    /** A cancelled pairing goes back to the scan that it stopped. */
    fun cancelPairing() {
        // Starts a new scan instead of resuming the cancelled one, because restartScan always
        // builds a fresh DeviceSearchTask.
        restartScan()
    }

    private fun restartScan() {
        if (discoveryScanner.isRunning) {
            discoveryScanner.cancel()
        }
        val pairModeRequested = discoveryScanner.pairModeRequested
        discoveryScanner = DeviceSearchTask()
        discoveryScanner.apply {
            start()
            // The search is tagged with the logged-in user's id, and the session may be null when
            // no link exists.
            deviceId = LoginManager.INSTANCE.user.id
            broadcastHex = "FFFFFFFF"
            session = getDeviceModel()
            listener = object : DeviceSearchTask.DeviceSearchListener {
                override fun onDeviceFound(discoveryDevice: DiscoveryDevice) {
                    // Results that arrive after the fragment is detached are dropped before they
                    // touch the adapter.
                    if (!isAdded) {
                        return
                    }
                    synchronized(this) {
                        val address = discoveryDevice.address
                        // Addresses shorter than 4 bytes are dropped as well. For example,
                        // [0,0,0,0] is rejected, while [10,0,0,5] passes to
                        // handleDiscoveredDevice.
                        if (address.size >= 4) {
                            // an all-zero address is not a reachable device
                            if (address[0].toInt() == 0 && address[1].toInt() == 0 && address[2].toInt() == 0 && address[3].toInt() == 0) {
                                return
                            }
                            handleDiscoveredDevice(discoveryDevice)
                        }
                    }

                }

                // The task's start and stop callbacks drive the radar animation, so it runs while
                // a scan reports itself active.
                override fun onStart() {
                    startRadarAnimation()
                }

                override fun onStop() {
                    stopRadarAnimation()
                }

                override fun onEvent(event: DeviceSearchTask.DeviceEvent2) {
                    // Type 0 shows a short toast and writes the message into tv_progress, type 1
                    // only shows the toast, and type 2 only updates tv_progress; other types are
                    // ignored. The null-safe view lookup skips the text when the view is gone.
                    when (event.type) {
                        0 -> {
                            getKit().showShortToast(event.message)
                            this@AddDeviceDiscoveryDialog.view?.findViewById<TextView>(R.id.tv_progress)?.text = event.message.toString()
                        }
                        1 -> {
                            getKit().showShortToast(event.message)
                        }
                        2 -> {
                            this@AddDeviceDiscoveryDialog.view?.findViewById<TextView>(R.id.tv_progress)?.text = event.message.toString()
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the current link from LinkHolder. When it is null, gotoPairingDevice stops with an
     * error toast, while restartScan passes it to the task unchanged.
     */
    fun getDeviceModel(): Session? {
        return LinkHolder.getLink()
    }

}
