/*
 * Shows a map with the base station's marker and the phone's own position, and drives the
 * connection to the station device. onResume starts the SessionManager, whose success callback
 * runs connectDevice; that ConnectTask ends either in onDeviceConnected, which checks the work
 * mode and starts the data looper and reporter, or in onConnectDeviceError, which resets the
 * device and offers a retry. StopEvents delivered through EventBus on the main thread call
 * onUIUpdated, which refreshes the remote controller widget and, through updateBaseStation, the
 * station marker, status text and badge. onCreate must run first to build the map, overlays and
 * StatusText context, and onPause stops the session, location, loopers and reporter and
 * unregisters from EventBus.
 */
package com.ralranix.agri.galratra.ui.activity

import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageButton
import app.common.ResUtils
import app.config2.DebugFlags
import com.xa.xdk.emu.core.AppEmulatorManager
import app.rc.detail.ui.RcDataHolder
import app.net.client2.ApiClient
import galratra.rtcm.RtcmConnection as ClientTask
import com.xa.kit.widget.rc.RcWidget
import com.xa.kit.widget.xrtk.XRTKReporter
import com.xa.kit.widget.xrtk.XRTKWidget
import com.xa.xdk.common.WiFiMonitor
import com.ralranix.agri.base.BaseActivity
import app.ui.dialog.DialogFactory
import app.ui.dialog.MessageDialog
import com.ralranix.agri.base.widget.dialog.YesNoDialog
import app.task.LambdaSingleTask
import app.location.LocationInfo
import app.location.LocationListener
import app.location.LocationProvider
import app.location.AMapLocationProvider
import app.map.core.MapController
import app.tilesource.SatelliteTileSource
import com.ralranix.agri.map.osmdroid.SimpleMapViewer
import app.net.address.Ipv4Address
import com.xaircraft.support.geo.LatLng
import app.tcp.WifiLink
import com.ralranix.agri.galratra.R
import app.rtk.config.RtkHolder
import app.map.model.MapState
import app.map.overlay8.OverlayRegistry
import app.map.overlay.data.MarkerOverlay
import app.map.overlay.data.PositionOverlay
import com.ralranix.agri.galratra.repo.RCDataLooper
import galratra.rtcm.SharedRtkHolder
import com.ralranix.agri.galratra.ui.dialog.RTKSettingV2Dialog
import galratra.ui.listener.ActivityMessageListener
import galratra.ui.listener.RtkReporterCallback
import galratra.ui.listener.ShowDialogClickListener
import app.ralreto.status.StatusFragment
import app.rtk.connect.ConnectTask
import app.rtk.connect.DeviceSync as DeviceDataLooper
import app.rtk.connect.ConnectionState
import com.ralranix.agri.galratra.util.SessionException
import com.ralranix.agri.galratra.util.SessionManager
import app.rtk.connect.StatusText
import app.rtk.connect.Subscription
import com.yanzhenjie.permission.AndPermission
import java.net.InetAddress
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import com.yanzhenjie.permission.runtime.Permission
class MainActivity : BaseActivity(), LocationListener {
    /**
     * Set once the map has been auto-centered on the station; nothing shown here resets it, so the
     * centering happens at most once per activity instance, even across pause and resume.
     */
    private var mapCentered = false
    /**
     * Created in onCreate, started in onResume and disposed in onPause.
     */
    private lateinit var uiUpdater: Subscription
    private val statusFragment = StatusFragment()
    private lateinit var locationManager: LocationProvider
    private lateinit var map: MapController
    private lateinit var baseStationOverlay: MarkerOverlay
    private lateinit var myLocationOverlay: PositionOverlay
    /**
     * Null until a device connection succeeds with a live session; onPause stops it only if it was
     * created.
     */
    private var deviceDataLooper: DeviceDataLooper? = null
    private val clientTask = ClientTask()
    private var xrtkReporter: XRTKReporter? = null


    /**
     * Registered in onResume and removed in onPause, so session events only reach the activity
     * while it is in the foreground.
     */
    private val sessionStateListener: ConnectionState.Callback = object : ConnectionState.Callback {
        override fun onSuccess() {
            this@MainActivity.connectDevice()
        }
        override fun onError(e: Throwable) {
            // The incoming error is not passed on: a fixed 401 SessionException is reported, so
            // onConnectDeviceError always shows the 401 text for session failures.
            this@MainActivity.onConnectDeviceError(SessionException(401, "session not setup"))
        }
    }

    private fun onDeviceConnected() {
        val device = RtkHolder.device
        device.enabled = true
        // The station's work mode is read from the device's size width.
        val workMode = device.size.width
        // The station has to run in work mode 1 or 2; offer to switch it to mode 2 otherwise
        if (workMode != 2 && workMode != 1) {
            val dialog = DialogFactory.INSTANCE.createYesNoDialogById(0)
            dialog.iconResId = R.drawable.kit_ic_warning
            dialog.messageId = R.string.mode_convert_msg
            // The callback runs the read-modify-write in a background task: fetch the current
            // station config, set WorkMode to 2, then send it back. A missing read result (through
            // !!) or a missing write result both raise an exception inside the task body.
            dialog.yesCallback = { _ ->
                val task = LambdaSingleTask { _ ->
                    val protocol = RtkHolder.api
                    val session = SessionManager.session ?: throw RuntimeException("session was null")
                    val stationConfig = session.newRequest(protocol.stationConfig)
                        .target(RtkHolder.connection).execute().result!!
                    stationConfig.WorkMode = 2
                    session.newRequest(protocol.setStationConfig(stationConfig))
                        .target(RtkHolder.connection).execute().result
                        ?: throw RuntimeException("getResult fail")
                }
                task.onError {
                    kit.showLongToast(ResUtils.getString(R.string.galratra_setting_failed))
                }
                task.start()
            }
            // The dialog does not block: the looper and reporter below start at once, whichever
            // answer the user later gives.
            dialog.noCallback = { it.dismiss() }
            dialog.showDialog(supportFragmentManager)
        }
        // The data looper needs a session; if there is none, deviceDataLooper keeps its previous
        // value.
        val session = SessionManager.session
        if (session != null) {
            val looper = DeviceDataLooper(session)
            deviceDataLooper = looper
            looper.start()
        }
        // The API client is pointed at the current session even when it is null.
        ApiClient.INSTANCE.service = SessionManager.session
        val reporter = XRTKReporter(30000L, RtkReporterCallback())
        xrtkReporter = reporter
        reporter.start()
    }

    private fun connectDevice() {
        // Not cancelable, so the user cannot dismiss it while the connect task runs; both outcomes
        // dismiss it below.
        val loadingDialog = MessageDialog().apply {
            message = "\u6b63\u5728\u8fde\u63a5\u8bbe\u5907"
            setCancelable(false)
            showDialog(supportFragmentManager)
        }
        val connect = ConnectTask(
            applicationContext,
            SessionManager.session
        )
        connect.callback = ActivityMessageListener(this, loadingDialog)
        // isAdded guards against dismissing a dialog that is no longer attached to the fragment
        // manager, for example after the activity has paused.
        connect.resultAction = {
            if (loadingDialog.isAdded()) {
                loadingDialog.dismiss()
            }
            onDeviceConnected()
        }
        connect.errorAction = { e ->
            if (loadingDialog.isAdded()) {
                loadingDialog.dismiss()
            }
            this@MainActivity.onConnectDeviceError(e as Throwable)
        }
        connect.start()
    }

    private fun onConnectDeviceError(e: Throwable) {
        // The device is reset and disabled before the dialog appears, so the map and status views
        // show it as offline until a retry succeeds.
        RtkHolder.resetDevice()
        RtkHolder.device.enabled = false
        val prefix = getString(R.string.galratra_0320_4) + ","
        // Example: SessionException(402) gives the 0320_4 text, a comma, the 0320_6 text and
        // "(<errorcode label>:402)". Status codes other than 401 and 402 use the exception's own
        // message and are always tagged 400.
        val message = if (e is SessionException) {
            prefix + when (e.statusCode) {
                401 -> {
                    ResUtils.getString(R.string.galratra_0320_5) + "(" +
                            ResUtils.getString(R.string.xdk_errorcode) + ":401)"
                }

                402 -> {
                    ResUtils.getString(R.string.galratra_0320_6) + "(" +
                            ResUtils.getString(R.string.xdk_errorcode) + ":402)"
                }

                else -> {
                    e.message + ("(" + ResUtils.getString(R.string.xdk_errorcode) + ":400)")
                }
            }
        } else {
            // Non-session errors fall back to the exception's class name when they carry no
            // message.
            e.message ?: e.javaClass.simpleName
        }
        YesNoDialog().apply {
            iconResId = R.drawable.kit_ic_warning
            setTitle(message)
            // Yes retries the whole connect flow, which shows a new loading dialog.
            yesCallback = { this@MainActivity.connectDevice() }
            noCallback = { it.dismiss() }
            showDialog(supportFragmentManager)
        }
        kit.showLongToast(ResUtils.getString(R.string.galratra_0320_7))
    }

    override fun onLocationChanged(location: LocationInfo) {
        // The overlay's position object is changed in place; the change becomes visible when
        // updateBaseStation next redraws the map.
        myLocationOverlay.position.apply {
            this.latitude = location.latitude
            this.longitude = location.longitude
        }
    }

    override fun onLocationError(code: Int, message: String) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both globals are set before any update runs, because updateBaseStation reads its strings
        // through StatusText.context.
        SharedRtkHolder.rtkController = kit
        StatusText.context = application
        locationManager = AMapLocationProvider(applicationContext)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setContentView(R.layout.galratra_activity_main)
        uiUpdater = Subscription(1000L, null)
        val factory = OverlayRegistry.factory
        map = findViewById<SimpleMapViewer>(R.id.mapviewer).map
        map.setMarkerListener(SatelliteTileSource())
        // Both overlays come from the registry's factory and are added under fixed names so they
        // can be looked up later.
        baseStationOverlay = factory.createOverlay(map, MarkerOverlay::class.java)
        myLocationOverlay = factory.createOverlay(map, PositionOverlay::class.java)
        map.overlayManager.add(baseStationOverlay, "baseStationOverlay")
        map.overlayManager.add(myLocationOverlay, "myLocationOverlay")
        findViewById<SimpleMapViewer>(R.id.mapviewer).widgets.setMeasureVisible(false)
        findViewById<SimpleMapViewer>(R.id.mapviewer).widgets.setOnLocateClick {
            with(RtkHolder.device) {
                // Locating needs retries of at least 1, timeouts of at least 4 and at least one
                // coordinate not within 1E-7 of zero. Example: retries 1, timeouts 5, maxValue
                // 0.0, minValue 0.0 shows the no-position toast.
                if ((this.stats.retries >= 1 && this.stats.timeouts >= 4) && (!(abs(this.stats.maxValue) < 1E-7) || !(abs(this.stats.minValue) < 1E-7))) {
                    // maxValue is used as latitude and minValue as longitude, the same order
                    // updateBaseStation uses.
                    map.zoomController.setCenter2(this.stats.maxValue, this.stats.minValue)
                } else {
                    kit.showShortToast(ResUtils.getString(R.string.galratra_no_position))
                }
            }
        }
        findViewById<ImageButton>(R.id.btn_back).setOnClickListener { finish() }
        findViewById<XRTKWidget>(R.id.rtkView).setOnClickListener {

        }
        findViewById<ImageButton>(R.id.btnSetting).setOnClickListener {
            RTKSettingV2Dialog().show(supportFragmentManager)
        }
        // The status fragment is added once here; updateBaseStation only shows it and never adds
        // it again.
        supportFragmentManager.beginTransaction()
            .add(
                R.id.ctn_status,
                statusFragment,
                "StatusFragment"
            ).commit()
        // The device address arrives as raw bytes in the "device_address" extra and becomes the
        // target of both RtkHolder requests and the API client; without extras neither is set
        // here.
        val bundle = intent.extras
        if (bundle != null) {
            val byteArray = bundle.getByteArray("device_address")

            RtkHolder.connection = Ipv4Address(byteArray)

            ApiClient.INSTANCE.executor = Ipv4Address(byteArray)

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        map.dispose()
    }

    override fun onPause() {
        super.onPause()
        // The map state is saved before the rest shuts down and restored as the last step of
        // onResume.
        findViewById<SimpleMapViewer>(R.id.mapviewer).helper.saveMapState()
        SessionManager.stop(applicationContext)
        SessionManager.removeListener(sessionStateListener)
        locationManager.stopLocation()
        if (RCDataLooper.INSTANCE.isRunning) {
            RCDataLooper.INSTANCE.stop()
        }
        uiUpdater.dispose()
        RtkHolder.subscription.stop()
        deviceDataLooper?.stop()
        clientTask.stop()
        xrtkReporter?.stop()
        // Unregistering here pairs with register in onResume; EventBus throws if the same
        // subscriber is registered twice.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // the device page stops the emulator on its pause: it is started again, as the home does
        if (DebugFlags.isEmulatorEnabled() && !AppEmulatorManager.emulatorHub.udpLink.running) {
            AppEmulatorManager.initialize(applicationContext)
        }
        if (!RCDataLooper.INSTANCE.isRunning) {
            RCDataLooper.INSTANCE.start()
        }
        // The listener is added before start, so any callback that start raises finds it
        // registered.
        SessionManager.addListener(sessionStateListener)
        SessionManager.start(applicationContext)
        WiFiMonitor.register(
            applicationContext,
            object : WiFiMonitor.Listener {
                override fun onApEnabled(config: WiFiMonitor.WiFiAPInfo) {
                    // Only a session whose link is a WifiLink has its addresses updated; any other
                    // link type is left alone.
                    var options = ((SessionManager.session?.link
                        ?: null) as? WifiLink)?.option
                    if (options != null) {
                        options.broadcastAddress = InetAddress.getByName(config.broadcast)
                        // In access point mode the remote address becomes the AP's own IP; on a
                        // joined network it becomes the gateway.
                        options.remoteAddress = InetAddress.getByName(config.ip)
                    }


                }

                override fun onWifiConnected(info: WiFiMonitor.WiFiInfo) {
                    var options = ((SessionManager.session?.link
                        ?: null) as? WifiLink)?.option
                    if (options != null) {
                        options.apply {
                            this.broadcastAddress = InetAddress.getByName(info.broadcast)
                            remoteAddress = InetAddress.getByName(info.gateway)
                        }
                    }


                }

                override fun onDisconnected() {

                }
            }
        )
        // The device is reset on every resume, so the first updateBaseStation below draws it from
        // the reset state.
        RtkHolder.resetDevice()
        locationManager.startLocation()
        locationManager.addListener(this)
        EventBus.getDefault().register(this)
        AndPermission.with(this)
            .runtime()
            .permission(Permission.Group.STORAGE, Permission.Group.LOCATION)
            .rationale { _, _, executor -> executor.execute() }
            .onGranted { }
            .onDenied { }
            .start()
        updateBaseStation(RtkHolder.device)

        uiUpdater.start()
        findViewById<SimpleMapViewer>(R.id.mapviewer).helper.restoreMapState()

    }

    /**
     * Runs on the main thread, so the widget and fragment calls below are made from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUIUpdated(ev: Subscription.StopEvent) {
        val rc = SessionManager.session
        updateBaseStation(RtkHolder.device)

        var rcState = RcWidget.toState(RcDataHolder.rcData)
        if (rc != null) {
            // A session that is not ready shows zero signal; without any session the widget is
            // shown disconnected.
            if (!rc.isReady) {
                rcState.signalLevel = 0
            }
            // The click listener is replaced on each event so that it holds the current session.
            findViewById<RcWidget>(R.id.rcView).setOnClickListener(
                ShowDialogClickListener(
                    this,
                    rc
                )
            )
        } else {
            rcState.connected = false
        }
        findViewById<RcWidget>(R.id.rcView).update(rcState)
    }


    private fun updateBaseStation(state: MapState?) {
        // A null state leaves every view unchanged, including the map redraw at the end.
        val state = state ?: return

        this.baseStationOverlay.data.apply {
            this.position = LatLng(state.stats.maxValue, state.stats.minValue)
            this.label = state.name
        }
        if (state.visible) {
            supportFragmentManager.beginTransaction()
                .show(statusFragment).commit()
            // loads 0 means online with no status text and badge 1; any other code shows a status
            // text and badge 2.
            when (state.stats.loads) {
                0 -> {
                    statusFragment.setLocationType("")
                    findViewById<XRTKWidget>(R.id.rtkView).setOnline(true)
                    findViewById<XRTKWidget>(R.id.rtkView).setBadge(1)

                }

                else -> {
                    statusFragment.setLocationType(
                        when (state.stats.loads) {
                            0 -> {
                                StatusText.context.getString(R.string.galratra_device_status_00)
                            }
                            1 -> {
                                StatusText.context.getString(R.string.galratra_device_status_01)
                            }
                            2 -> {
                                StatusText.context.getString(R.string.galratra_device_status_02)
                            }
                            3 -> {
                                StatusText.context.getString(R.string.galratra_device_status_03)
                            }
                            4 -> {
                                StatusText.context.getString(R.string.galratra_device_status_04)
                            }
                            5 -> {
                                StatusText.context.getString(R.string.galratra_device_status_05)
                            }
                            6 -> {
                                StatusText.context.getString(R.string.galratra_device_status_06)
                            }
                            7 -> {
                                StatusText.context.getString(R.string.galratra_device_status_07)
                            }
                            8 -> {
                                StatusText.context.getString(R.string.galratra_device_status_08)
                            }
                            9 -> {
                                StatusText.context.getString(R.string.galratra_device_status_09)
                            }
                            10 -> {
                                StatusText.context.getString(R.string.galratra_device_status_0A)
                            }
                            11 -> {
                                StatusText.context.getString(R.string.galratra_device_status_0B)
                            }
                            12 -> {
                                StatusText.context.getString(R.string.galratra_device_status_0C)
                            }
                            13 -> {
                                StatusText.context.getString(R.string.galratra_device_status_0D)
                            }
                            14 -> {
                                StatusText.context.getString(R.string.galratra_device_status_0E)
                            }
                            0xEA -> {
                                StatusText.context.getString(R.string.galratra_device_status_EA)
                            }
                            else -> {
                                StatusText.context.getString(R.string.galratra_unknown) +
                                        "(0x" + Integer.toString(
                                    state.stats.loads,
                                    16
                                ) + ")"
                            }
                        }
                    )
                    findViewById<XRTKWidget>(R.id.rtkView).setOnline(true)
                    findViewById<XRTKWidget>(R.id.rtkView).setBadge(2)
                }
            }
        } else {
            // An invisible station is shown offline with badge 0 and an empty location type; the
            // fragment is not hidden here.
            findViewById<XRTKWidget>(R.id.rtkView).setOnline(false)
            findViewById<XRTKWidget>(R.id.rtkView).setBadge(0)
            statusFragment.setLocationType("")

        }
        // Center the map once on the first fix with more than six satellites
        if (!mapCentered && state.stats.timeouts > 6) {
            // On the tick that centers the map, it replaces the redraw in the other branch.
            map.zoomController.setCenter2(state.stats.maxValue, state.stats.minValue)
            mapCentered = true
        } else {
            map.redraw()
        }
    }
}
