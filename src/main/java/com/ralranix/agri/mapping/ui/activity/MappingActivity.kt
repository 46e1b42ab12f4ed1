/*
 * Hosts a map screen where one land's boundary is surveyed and edited, with positions coming
 * either from a connected RTK rover or from the map crosshair. initView builds the map and its
 * overlays and initListener wires the widgets. onResume then starts the session manager, the
 * pollers, location updates and EventBus, and loads the land chosen by the intent; onPause undoes
 * all of this. Rover updates arrive as UiEvent posts in onRoverStatusChange, which moves the
 * marker, track and widgets, makes the announcements and checks firmware and work mode. The
 * editing logic drives the toolbar through the MapToolbar/MapSettings/MapCallbacks methods, whose
 * names often differ from the button they touch.
 */
package com.ralranix.agri.mapping.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import app.rc.detail.ui.RcDataHolder
import app.common.ResUtils
import com.xa.kit.widget.rc.RcWidget
import com.xa.kit.widget.xrtk.XRTKReporter
import com.xa.xdk.common.WiFiMonitor
import com.xa.xdk.emu.core.AppEmulatorManager
import app.config2.DebugFlags
import com.xa.xdk.gis.ui.GisSurveyTaskMapTool
import com.ralranix.agri.base.BaseActivity
import app.task.LambdaSingleTask as SimpleSingleTask
import com.ralranix.agri.common.executor.SingleTask
import app.location.LocationInfo
import app.location.LocationProvider as LocationManager
import app.location.LocationListener as OnLocationListener
import app.map.core.MapController as IMap
import app.map.event.GestureHandler as OnMapGestureListener
import app.map.event.MapAttachListener
import app.map.event.ScrollEvent2 as ScrollEvent
import app.map.event.ZoomEvent2 as ZoomEvent
import app.map.overlay7.TileOverlay as MapOverlay
import app.map.adapter.MapWidget as OsmMap
import app.map.adapter.location.LocationProvider
import com.ralranix.agri.map.impl.orientation.OrientationProvider as MapOrientationProvider
import app.map.adapter.location.OrientationProvider
import app.map.measure.MapMeasureFragment
import app.map.measure.MeasureTrack
import app.map.measure.CrosshairOverlay as CrossHairMapOverlay
import app.map.overlay5.MarkerOverlay
import app.map.overlay5.MyLocationOverlay
import com.ralranix.agri.map.osmdroid.widget.MapHelper
import com.ralranix.agri.mapping.R
import app.geo.GeometryHolder
import app.map.overlay4.SurveyLandOverlay
import com.ralranix.agri.mapping.map.overlay.TrackingOverlay
import mapping.view.contract.MapCallbacks
import mapping.view.contract.MapSettings
import mapping.view.contract.MapToolbar
import com.ralranix.agri.mapping.mapping.enums.LandSourceEnum
import app.land.model.DirectLine
import app.land.model.LandDetail
import app.geo.LandConverter
import app.menu.MenuItem
import land.edit.LandManager
import app.land.session.DeviceConnectTask as ConnectDeviceTask
import app.land.session.RcMonitor as RcDataLooper
import app.land.session.DeviceSelection as RoverDeviceHolder
import app.land.session.RtkInfoFetcher as RoverSession
import app.land.session.UiEventPoller as RoverStatusPoller
import app.land.session.RtkListenerHub as SessionManager
import app.device.model2.Device2 as RoverDevice
import app.device.model2.DeviceStateHolder as RoverState
import app.device.model2.Acs2Device as UsbRoverDevice
import app.device.model2.RtkDevice as XRTKRoverDevice
import com.ralranix.agri.mapping.rover.model.UiEvent
import app.mapping.MappingRepository as ServerRegistry
import app.mapping.bounds.MenuDialog
import com.ralranix.agri.mapping.ui.viewmodel.LandViewModel
import app.mapping.check.RtkReadinessCheck.checkRtkReady
import app.session.core.Session
import app.protocol.network.SocketConfig as SocketEndPoint
import app.net.address.Ipv4Address as UsbEndPoint
import app.rover.buffer.Version as VersionUtils
import app.ui.dialog.MessageDialog
import app.ui.dialog.OkMessageDialog
import app.ui.dialog.InputDialog
import app.res2.NoFlyOverlay as NewNoFlyAreaOverlay
import app.res2.NoFly
import app.res2.NoFlyManager
import com.ralranix.nofly.model.NoFlyArea
import com.ralranix.nofly.NoFlyException
import com.ralranix.nofly.NoFlyMapLayerHelper
import com.xaircraft.support.geo.LatLng
import com.xaircraft.support.ui.dialog.ConfirmDialog
import app.ui.callback.CheckedListener
import app.dialog.AlertDialogFragment as TextDialog
import app.dialog.ConfirmDialogFragment

import kotlinx.android.synthetic.main.mapping_activity_mapping.*
import unnamed.LandSurveyUpdateRunnable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.osmdroid.util.GeoPoint

class MappingActivity : BaseActivity(), MapToolbar, OnLocationListener, MapSettings, MapCallbacks,
    LandManager.LandUpdateListener {

    /**
     * Created in initView and disposed in onDestroy; being lateinit, every use must come after
     * initView has run.
     */
    private lateinit var map: IMap
    /**
     * Re-entry guard for animateBoard: a call made while an animation is still running returns at
     * once, and only onAnimationEnd clears the flag.
     */
    private var animating = false
    /**
     * Icon for the position source, switched between rover, disabled rover and crosshair images on
     * each rover update.
     */
    private lateinit var sourceIv: ImageView
    private lateinit var rootView: View
    /**
     * Shown while the source is the crosshair (HMAP) and hidden when the rover is chosen in the
     * source menu.
     */
    lateinit var crossHairMapOverlay: MapOverlay
    /**
     * Cancelled in onPause if set.
     */
    var pendingTask: SingleTask<*>? = null
    private lateinit var mapCtn: FrameLayout
    lateinit var mappingContentVg: ViewGroup
    private lateinit var mappingBoardVg: View
    /**
     * Re-entry guard for the full-screen toggle on map taps: set when a toggle starts and cleared
     * only when that toggle's board animation ends.
     */
    @JvmField var boardAnimated = false

    // Toolbar
    lateinit var actionbarContainerVg: FrameLayout
    lateinit var undoBtn: Button
    lateinit var newShapeBtn: Button
    private lateinit var landMenuBtn: ImageButton
    lateinit var landSplitBtn: ImageButton
    lateinit var mappingBoardContentVg: FrameLayout
    lateinit var recordBtn: ImageButton
    lateinit var mapToolContainerVg: LinearLayout
    lateinit var titleTv: TextView
    lateinit var fullScreenHintTv: TextView
    private lateinit var searchBtn: ImageButton
    /**
     * Set to false on each connect attempt; while false, onRoverStatusChange makes no disconnect
     * announcement and does not reset the rover state for a lost link.
     */
    var disconnectVoiceEnabled = false

    lateinit var surveyLandOverlay: MapOverlay
    private lateinit var trackingOverlay: MapOverlay
    private lateinit var newNoFlyAreaOverlay: NewNoFlyAreaOverlay
    private lateinit var rtkLocationOverlay: MapOverlay
    private lateinit var myLocationOverlay: MapOverlay
    lateinit var landViewModel: LandViewModel
    /**
     * roverOnlineAlerted and roverWasOnline form the small state machine behind the online/offline
     * announcements in onRoverStatusChange; roverOfflineAlerted makes the disconnect announcement
     * happen once per loss.
     */
    private var roverOnlineAlerted: Boolean = false
    private var roverOfflineAlerted: Boolean = false
    private var roverWasOnline: Boolean = false
    /**
     * When true, every rover update recenters the map on the rover. Scrolling clears it, the
     * locate button sets it, and it turns back on 10 seconds after the last manual move.
     */
    private var autoFollowLocation: Boolean = false
    private lateinit var mapHelper: MapHelper
    /**
     * While a firmware dialog is open, the firmware checks in onRoverStatusChange are skipped so
     * the dialog is not stacked again.
     */
    private var upgradeDialogShowing: Boolean = false
    /**
     * The previous statusF value; moves into or out of the value 3 trigger the enter/exit
     * announcements.
     */
    private var lastRtkStatus = 0
    var pendingLatitude = 0.0
    /**
     * When true, zooming below factor 20 swaps the zoom-resume button back to its max-zoom icon
     * and clears this flag.
     */
    var zoomResumeVisible = false
    /**
     * Null until a land is loaded; every method here that uses it does nothing while it is null.
     */
    var landManager: LandManager? = null
    private lateinit var orientationProvider: OrientationProvider
    var roverSession = RoverSession()
    /**
     * initData overwrites this with the intent extra, which may be null; onResume treats null and
     * empty alike.
     */
    var landGuid: String? = ""
    /**
     * Read from the intent: 1 edits a saved land by GUID, 2 edits a contract land from a GIS file,
     * and any other value, including the -1 default, ends the screen in onResume.
     */
    private var landEditType = -1
    var xrtkReporter: XRTKReporter? = null
    private var rtkTipShown: Boolean = false

    /**
     * Action lambdas handed in by the editing logic through the setter methods below; the buttons
     * invoke them and do nothing while they are null.
     */
    private var routeGenerationAction: (() -> Unit)? = null
    private var splitLandAction: (() -> Unit)? = null
    var recordAction: (() -> Unit)? = null
    var undoAction: (() -> Unit)? = null
    var newShapeAction: (() -> Unit)? = null
    var landMenuOpenAction: (() -> Unit)? = null
    private var cancelAction: (() -> Unit)? = null
    private var toggleAction: (() -> Unit)? = null

    /**
     * Started in onResume and stopped in onPause, together with rcDataLooper.
     */
    private val throttle = RoverStatusPoller(500L)
    /**
     * Resolved on first use; the last location it holds is the fallback start point, the locate
     * target and the position shown by locationProvider.
     */
    private val locationManager: LocationManager by lazy { ServerRegistry.serverRegistry.database }
    private val rcDataLooper = RcDataLooper()
    var contractGuid: String? = null
    /**
     * Gates the online/offline announcement logic so it runs at most once every 3000 ms.
     */
    var lastRoverCheckTime = System.currentTimeMillis()
    /**
     * Time of the last manual scroll; rover updates compare it against 10000 ms to turn following
     * back on.
     */
    private var lastMapMoveTime = System.currentTimeMillis()

    /**
     * Once this method sets it, the rover work-mode dialog is not raised again by
     * onRoverStatusChange.
     */
    var workModeWarningShown: Boolean = false

    /**
     * Adapts the last known phone location into the LatLng that MyLocationOverlay asks for on each
     * draw.
     */
    private val locationProvider: LocationProvider by lazy {
        object : LocationProvider {
            override fun getLocation(): LatLng {
                val location = locationManager.lastLocation
                return LatLng(location.latitude, location.longitude)
            }
        }
    }

    // Reconnects the last used RTK device once a session is available
    private val sessionListener = object : SessionManager.Listener {
        override fun onSuccess() {
            // The WiFi callbacks are empty; onPause unregisters this monitor.
            WiFiMonitor.register(applicationContext, object : WiFiMonitor.Listener {
                override fun onWifiConnected(wifiInfo: WiFiMonitor.WiFiInfo) {}
                override fun onDisconnected() {}
                override fun onApEnabled(wifiInfo: WiFiMonitor.WiFiAPInfo) {}
            })
            // A null geometry cache throws here. A missing source type counts as RTK, so a first
            // run tries to reconnect.
            val prefs = GeometryHolder.geometryCache!!
            if (prefs.getInt("mapping_source_type", LandSourceEnum.RTK.type) == LandSourceEnum.RTK.type) {
                val store = GeometryHolder.geometryCache!!
                val ipAddress = store.getString("last_rtk_device_ip_address", "")
                val deviceName = store.getString("last_rtk_device_name", "")
                val deviceSn = store.getString("last_rtk_device_sn", "")
                val deviceType = store.getInt("last_rtk_device_type", 0)
                // A missing or empty stored IP yields no device, and the selected device is then
                // cleared.
                val device: RoverDevice? = if (!ipAddress.isNullOrEmpty()) {
                    // The stored device type chooses the class: 4102 builds a USB rover with a
                    // fixed codec setup, and every other value builds an XRTK rover marked as type
                    // 8.
                    if (deviceType == 4102) {
                        UsbRoverDevice().apply {
                            ip = UsbEndPoint(ipAddress).payload
                            ipCodec = SocketEndPoint("10.0.0.0").apply {
                                flags = 130
                                mode = 8
                                channel = 2
                                timeout = 0
                            }
                            sn = deviceSn ?: ""
                            name = deviceName ?: ""
                            this.deviceType = 4102
                        }
                    } else {
                        XRTKRoverDevice().apply {
                            setIp(UsbEndPoint(ipAddress).payload)
                            ipCodec = UsbEndPoint(ipAddress)
                            setSn(deviceSn ?: "")
                            setName(deviceName ?: "")
                            this.deviceType = 8
                        }
                    }
                } else {
                    null
                }
                // The selection is stored even when it is null, so the holder always matches what
                // was saved.
                RoverDeviceHolder.selectedDevice = device
                val session = SessionManager.instance.session
                // The connection is made only when a device was built and the session reports it
                // is ready; otherwise the screen waits until the user picks a rover.
                if (device != null && session != null && session.isReady()) {
                    connectDevice(session, device)
                }
            }
        }

        override fun onError(e: Throwable) {
        }
    }

    //region ########## Life Cycles ##########
    override fun onCreate(savedInstanceState: Bundle?) {
        // Status bar styling is done before super.onCreate: from API 21 the bar takes the
        // background color, and from API 23 a light status bar is requested.
        val barColor = resources.getColor(R.color.base_color_background)
        if (Build.VERSION.SDK_INT >= 21) {
            val window = window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = barColor
        }
        if (Build.VERSION.SDK_INT >= 23) {
            val window = window
            val decorView = window.decorView
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * Results that come after destruction are ignored. Request code 1 with RESULT_OK opens the
     * rover picker again, and every other result goes to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (isDestroyed) {
            return
        }
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            connectRover()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The map is disposed before the base teardown runs.
     */
    override fun onDestroy() {
        map.dispose()
        super.onDestroy()
    }

    /**
     * Mirrors onResume step by step. EventBus throws if the same subscriber is registered twice,
     * so the unregister here must pair with the register in every resume.
     */
    override fun onPause() {
        super.onPause()
                // Cancels any running rover task before the session it uses is stopped below.
                roverSession.cancelTask()
        locationManager.stopLocation()
        locationManager.removeListener(this)
        orientationProvider.onStop()
        throttle.stop()
        rcDataLooper.stop()
        pendingTask?.cancel()
        val sessionManager = SessionManager.instance
        sessionManager.removeListener(sessionListener)
        sessionManager.stop(applicationContext)
        WiFiMonitor.unregister(applicationContext)
        xrtkReporter?.stop()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // the home stops the emulator on its pause: it is started again, as the home does
        if (DebugFlags.isEmulatorEnabled() && !AppEmulatorManager.emulatorHub.udpLink.running) {
            AppEmulatorManager.initialize(applicationContext)
        }
        // The no-fly layer follows the stored toggle on each resume, and it is off when nothing is
        // stored.
        newNoFlyAreaOverlay.isEnabled = GeometryHolder.geometryCache!!.getBoolean("no_fly_zoom_layout_open", false)
        val sessionManager = SessionManager.instance
        // The manager is started before the listener is added, so onSuccess can run against a
        // started manager.
        sessionManager.start(applicationContext)
        sessionManager.addListener(sessionListener)
        throttle.start()
        rcDataLooper.start()
        orientationProvider.onStart()
        // Location starts 500 ms later. The lifecycle check skips it if onPause came first, since
        // that pause already removed the listener and would not stop location again.
        kit.postDelayed({
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return@postDelayed
            locationManager.startLocation()
            locationManager.addListener(this)
        }, 500L)
        EventBus.getDefault().register(this)

        // The land is loaded on every resume, so coming back to this screen reloads the land from
        // its source.
        when (landEditType) {
            1 -> {
                // Edit type 1 needs a GUID; a null or empty one shows a toast and closes the
                // screen.
                if (landGuid.isNullOrEmpty()) {
                    kit.showShortToast(getString(R.string.mapping_survey_unknown_land))
                    finish()
                    return
                }
                val task = SimpleSingleTask(LandLoader(this))
                task.onSuccess(LandLoadedHandler(this))
                task.onError(LandLoadErrorHandler(this))
                task.start()
            }
            2 -> {
                // Edit type 2 needs both the contract GUID and the GIS file extra; if either is
                // missing, a toast is shown and the screen closes.
                contractGuid = intent.getStringExtra("contract_guid")
                val gisFile = intent.getStringExtra("land_gis")
                if (contractGuid == null || gisFile == null) {
                    kit.showShortToast(getString(R.string.mapping_survey_unknown_land))
                    finish()
                    return
                }
                val task = SimpleSingleTask(LandGisLoader(this, gisFile))
                task.onSuccess(LandLoadedListener(this))
                task.onError(LandLoadErrorHandler(this))
                task.start()
            }
            else -> {
                kit.showShortToast(getString(R.string.mapping_survey_unknown_land_type))
                finish()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.mapping_activity_mapping

    /**
     * Reads the view model and the two intent extras that onResume later branches on.
     */
    override fun initData(bundle: Bundle?) {
        landViewModel = ViewModelProviders.of(this).get(LandViewModel::class.java)
        landEditType = intent.getIntExtra("land_edit_type", -1)
        landGuid = intent.getStringExtra("land_guid")
    }

    override fun initListener(bundle: Bundle?) {
        map_widgets.setCompassVisible(false)
        // Each tap builds a fresh tool dialog with the GIS survey tool added and shows it.
        map_widgets.setOnLayerClick {
            val mapToolDialog = mapHelper.getMapToolDialog()
            val tool = GisSurveyTaskMapTool.build(mapToolDialog, map, supportFragmentManager)
            mapToolDialog.addTool(tool)
            mapToolDialog.show(supportFragmentManager)
        }

        // With the RTK source and a live rover (version above 0), the marker and map jump to the
        // rover and following starts. Without a rover only a toast is shown. Every other source
        // centers on the phone's location.
        map_widgets.setOnLocateClick {
            val prefs = GeometryHolder.geometryCache!!
            val sourceType = prefs.getInt("mapping_source_type", LandSourceEnum.RTK.type)
            if (sourceType == LandSourceEnum.RTK.type) {
                val roverState = RoverState.INSTANCE
                if (roverState.state.version > 0) {
                    val info = roverState.state.statusBlock
                    (rtkLocationOverlay as? MarkerOverlay)?.setPosition(LatLng(info.statusI, info.statusH))
                    map.zoomController.moveTo(LatLng(info.statusI, info.statusH))
                    autoFollowLocation = true
                } else {
                    kit.showShortToast(getString(R.string.mapping_rover_connect_not_connected))
                }
            } else if (sourceType == LandSourceEnum.HMAP.type) {
                centerOnLocation()
            } else {
                centerOnLocation()
            }
        }

        // Toggles the measure tool: if the tagged fragment is attached it is removed, otherwise a
        // new one is given the map and a formatter and added under the same tag.
        map_widgets.setOnMeasureClick {
            val fm = supportFragmentManager
            val tag = MapMeasureFragment::class.java.simpleName
            val f = fm.findFragmentByTag(tag)
            if (f != null && f.isAdded) {
                val ft = fm.beginTransaction()
                ft.remove(f)
                ft.commit()
            } else {
                val mapMeasureFragment = MapMeasureFragment()
                mapMeasureFragment.map = map
                mapMeasureFragment.data = NumberFormatter()
                val ft = fm.beginTransaction()
                ft.add(R.id.ctn_map_control_measure, mapMeasureFragment, tag)
                ft.commit()
            }
        }
        findViewById<ImageButton>(R.id.mapping_ib_mapping_back).setOnClickListener {
            finish()
        }
        // Offers two sources. The choice is matched by its title string and stored as the source
        // type: rover hides the crosshair and opens the picker, while HMAP shows the crosshair and
        // drops the rover.
        mapping_vg_mapping_source.setOnClickListener {
            val menuDialog = MenuDialog()
            menuDialog.addMenuItem(
                MenuItem(
                    R.drawable.mapping_selector_button_land_source_rover,
                    true,
                    getString(R.string.mapping_new_land_source_mode_rover)
                )
            )
            menuDialog.addMenuItem(
                MenuItem(
                    R.drawable.mapping_selector_button_land_source_hmap,
                    true,
                    getString(R.string.mapping_new_land_source_mode_hmap)
                )
            )
            menuDialog.itemListener = object : MenuDialog.OnItemSelectedListener {
                override fun onItemSelected(menuItem: MenuItem) {
                    val title = menuItem.title
                    // The match compares the item title with the localized string, so both items
                    // must keep these exact titles.
                    if (title == getString(R.string.mapping_new_land_source_mode_rover)) {
                        GeometryHolder.geometryCache!!.put("mapping_source_type", LandSourceEnum.RTK.type)
                        crossHairMapOverlay.setVisible(false)
                        connectRover()
                    } else if (title == getString(R.string.mapping_new_land_source_mode_hmap)) {
                        GeometryHolder.geometryCache!!.put("mapping_source_type", LandSourceEnum.HMAP.type)
                        crossHairMapOverlay.setVisible(true)
                        disconnectRover()
                    }
                }
            }
            menuDialog.show(supportFragmentManager, "")
        }
        landMenuBtn.setOnClickListener {
            landMenuOpenAction?.invoke()
        }
        landSplitBtn.setOnClickListener(ClickListener(7, this))
        recordBtn.setOnClickListener {
            recordAction?.invoke()
        }
        newShapeBtn.setOnClickListener {
            newShapeAction?.invoke()
        }
        undoBtn.setOnClickListener {
            undoAction?.invoke()
        }

        // A map click toggles full screen: hides or shows the toolbar and the mapping board
        (map as OsmMap).mapView.tapListener = OsmMap.OsmMapView.TapConfirmListener {
                // Both animators start with a 100 ms delay and run 300 ms; boardAnimated stays set
                // until the board animator ends.
                if (!boardAnimated) {
                    boardAnimated = true
                    // Hiding: the map tools slide up by the toolbar height and the toolbar turns
                    // GONE at the end. The board slides down by its own height and the hint then
                    // fades in. For example, a 120 px toolbar moves the tools from 0 to -120.
                    if (actionbarContainerVg.visibility == View.VISIBLE) {
                        val toolbarHeight = actionbarContainerVg.height.toFloat()
                        val tbOfsY = mapToolContainerVg.translationY
                        val anim1 = ValueAnimator.ofFloat(0f, -toolbarHeight).setDuration(300L)
                        anim1.addUpdateListener {
                            mapToolContainerVg.translationY = tbOfsY + it.animatedValue as Float
                        }
                        anim1.addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                actionbarContainerVg.visibility = View.GONE
                            }
                        })
                        anim1.startDelay = 100L
                        anim1.start()

                        val recordBarHeight = mappingBoardContentVg.height.toFloat()
                        val cvOfsY = mappingBoardContentVg.translationY
                        val anim2 = ValueAnimator.ofFloat(0f, recordBarHeight).setDuration(300L)
                        anim2.addUpdateListener {
                            mappingBoardContentVg.translationY = cvOfsY + it.animatedValue as Float
                        }
                        anim2.addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                fullScreenHintTv.animate().alpha(1f).start()
                                boardAnimated = false
                            }
                        })
                        anim2.startDelay = 100L
                        anim2.start()
                    } else {
                        fullScreenHintTv.animate().alpha(0f).start()

                        val toolbarHeight = actionbarContainerVg.height.toFloat()
                        val tbOfsY = mapToolContainerVg.translationY
                        val anim1 = ValueAnimator.ofFloat(0f, toolbarHeight).setDuration(300L)
                        anim1.addUpdateListener {
                            mapToolContainerVg.translationY = tbOfsY + it.animatedValue as Float
                        }
                        anim1.addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationStart(animation: Animator) {
                                actionbarContainerVg.visibility = View.VISIBLE
                            }
                        })
                        anim1.startDelay = 100L
                        anim1.start()

                        val recordBarHeight = mappingBoardContentVg.height.toFloat()
                        val cvOfsY = mappingBoardContentVg.translationY
                        val anim2 = ValueAnimator.ofFloat(0f, -recordBarHeight).setDuration(300L)
                        anim2.addUpdateListener {
                            mappingBoardContentVg.translationY = cvOfsY + it.animatedValue as Float
                        }
                        anim2.addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                boardAnimated = false
                            }
                        })
                        anim2.startDelay = 100L
                        anim2.start()
                    }
                }
        }

        ib_home_map_zoom_resume.setOnClickListener(ClickListener(1, this))
        searchBtn.setOnClickListener(ClickListener(2, this))
        // Reloads the no-fly areas around the new map center
        map.addAttachListener(object : MapAttachListener {
            override fun onMapAttached(map: IMap) {
                val center = this@MappingActivity.map.center
                // Throws NoFlyException when the NoFly library is not initialized or has no
                // manager.
                if (!NoFly.initialized) {
                    throw NoFlyException("Please init() first")
                }
                val manager = NoFly.manager ?: throw NoFlyException("Manager is null")
                // Looks up the areas around the map's center with the given flag mask and replaces
                // the overlay's areas, then redraws.
                val areas = NoFlyManager.queryAreas(manager, center.latitude, center.longitude, 0.0, null, false, 4 or 8 or 16) as List<NoFlyArea>
                newNoFlyAreaOverlay.setAreas(areas)
                this@MappingActivity.map.redraw()
            }
        })
        // Moving the map by hand stops following the rover
        map.addGestureHandler(object : OnMapGestureListener {
            // The first scroll event, or one with a 0 delta stored, only seeds lastX and lastY.
            // After that, a jump above 20 on either axis counts as a manual move; for example,
            // lastX 5 and deltaX 30 differ by 25.
            var lastX: Int = 0
            var lastY: Int = 0

            override fun onScroll(e: ScrollEvent): Boolean {
                if (lastX == 0 || lastY == 0) {
                    lastX = e.deltaX
                    lastY = e.deltaY
                    return false
                }
                if (Math.abs(lastX - e.deltaX) > 20 || Math.abs(lastY - e.deltaY) > 20) {
                    lastMapMoveTime = System.currentTimeMillis()
                    autoFollowLocation = false
                }
                lastX = e.deltaX
                lastY = e.deltaY
                return false
            }

            // Returns true every time.
            override fun onZoom(e: ZoomEvent): Boolean {
                if (zoomResumeVisible && 20.0 > e.zoomFactor) {
                    zoomResumeVisible = false
                    ib_home_map_zoom_resume.setImageResource(R.drawable.mapping_ic_map_zoom_max)
                }
                return true
            }
        })
        xrtk_widget.setOnClickListener(ClickListener(3, this))
        rc_widget.setOnClickListener(ClickListener(4, this))
    }

    override fun initView(bundle: Bundle?) {
        rootView = findViewById(R.id.mapping_vg_mapping_root_view)
        sourceIv = findViewById(R.id.mapping_iv_mapping_source)
        mappingBoardContentVg =
            findViewById(R.id.mapping_vg_mapping_board_content)
        mappingContentVg = findViewById(R.id.mapping_vg_mapping_content)
        findViewById<FrameLayout>(R.id.mapping_vg_mapping_content_container)
        mappingBoardVg = findViewById(R.id.mapping_vg_mapping_board)
        actionbarContainerVg = findViewById(R.id.mapping_vg_mapping_actionbar)
        mapToolContainerVg = findViewById(R.id.mapping_vg_map_tool_container)
        mapCtn = findViewById(R.id.mv_record_content)
        landSplitBtn = findViewById(R.id.ib_home_map_land_split)
        searchBtn = findViewById(R.id.mapping_iv_mapping_rover_search)
        landMenuBtn = findViewById(R.id.mapping_iv_mapping_land_menu)
        recordBtn = findViewById(R.id.mapping_btn_mapping_board_record)
        undoBtn = findViewById(R.id.mapping_btn_mapping_board_undo)
        newShapeBtn = findViewById(R.id.mapping_btn_mapping_board_new_shape)
        titleTv = findViewById(R.id.mapping_tv_mapping_title)
        fullScreenHintTv = findViewById(R.id.mapping_tv_mapping_full_screen_hint)
        // The full-screen hint starts invisible and is faded in only when the toolbar hides.
        fullScreenHintTv.alpha = 0f
        // Stays hidden until a rover update finds the RTK source selected.
        xrtk_widget.visibility = View.GONE
        // The map must exist before the overlays below, since each one is built on it.
        map = OsmMap(this)
        mapCtn.addView(map.view)

        orientationProvider = MapOrientationProvider(map)
        myLocationOverlay = MyLocationOverlay(map, locationProvider, orientationProvider)
        newNoFlyAreaOverlay = NewNoFlyAreaOverlay(map)
        surveyLandOverlay = SurveyLandOverlay(map)
        crossHairMapOverlay = CrossHairMapOverlay(map)
        val drawable = ContextCompat.getDrawable(
            applicationContext,
            R.drawable.mapping_ic_map_rover
        )
        val marker = MarkerOverlay(map)
        rtkLocationOverlay = marker
        if (drawable != null) {
            marker.setIcon(drawable)
        }
        trackingOverlay = TrackingOverlay(map)

        // Overlays added with add are keyed by their class simple name; the others go in through
        // addTileOverlay.
        map.overlayManager.add(newNoFlyAreaOverlay, NewNoFlyAreaOverlay::class.java.simpleName)
        map.overlayManager.addTileOverlay(trackingOverlay)
        map.overlayManager.add(surveyLandOverlay, SurveyLandOverlay::class.java.simpleName)
        map.overlayManager.addTileOverlay(myLocationOverlay)
        map.overlayManager.addTileOverlay(rtkLocationOverlay)
        map.overlayManager.add(crossHairMapOverlay, CrossHairMapOverlay::class.java.simpleName)
        // -999 marks a missing extra, and any value below -500 on either coordinate means no
        // usable position. For example, no "lat" extra gives -999.0, and the last phone location
        // is used instead. The zoom defaults to 18.
        var lat = intent.getDoubleExtra("lat", -999.0)
        var lng = intent.getDoubleExtra("lng", -999.0)
        val level = intent.getDoubleExtra("level", 18.0)
        // Without a usable position from the caller, start at the current location
        if (lat < -500.0 || lng < -500.0) {
            val pos = locationManager.lastLocation
            lat = pos.latitude
            lng = pos.longitude
        }
        map.zoomController.zoomTo(level)
        map.zoomController.moveTo(LatLng(lat, lng))
        // The helper and its no-fly layer helper wrap the same map; the layer button reads the
        // tool dialog from it.
        mapHelper = MapHelper(map)
        mapHelper.noFlyOverlay = NoFlyMapLayerHelper(map)
    }

    //endregion ########## Life Cycles ##########

    //region ########## Rover ##########

    fun connectRover() {
        // The picker lists the paired rovers; the picked one is connected when a session exists.
        openDevicePickerDialog { device ->
            val session = SessionManager.instance.session
            // Without a session the picked device is dropped without any message.
            if (session != null) {
                connectDevice(session, device)
            }
        }
    }

    /**
     * Loads the paired devices in a single task, then opens the picker; the picked item is passed
     * on as a RoverDevice.
     */
    private fun openDevicePickerDialog(onDevicePicked: (RoverDevice) -> Unit) {
        val task = SimpleSingleTask(DevicePairedDevicesLoader)
        task.onSuccess(OpenDevicePickerAction(this) { device -> onDevicePicked(device as RoverDevice) })
        task.start()
    }

    private fun connectDevice(session: Session, device: RoverDevice) {
        // The connecting dialog is handed to both callbacks, which receive the device and session
        // as well.
        val dialog = MessageDialog().setMessageId(R.string.mapping_rover_connect_rover_connecting_voice)
        dialog.showDialog(supportFragmentManager)
        RoverDeviceHolder.selectedDevice = device
        val task = ConnectDeviceTask(session)
        // Connected: store the device, start the rover polling loop and the RC key actions
        @Suppress("UNCHECKED_CAST")
        task.resultAction = RoverConnectCallback(this, dialog, device, session) as (Any?) -> Unit
        // Clears the disconnect announcement for this attempt; it stays off until something sets
        // it again.
        disconnectVoiceEnabled = false
        task.errorAction = RoverConnectFailureCallback(this, dialog)
        task.start()
    }

    /**
     * Cancels the running rover task, clears the selected device and resets the shared rover
     * state.
     */
    fun disconnectRover() {
        roverSession.cancelTask()
        RoverDeviceHolder.selectedDevice = null
        RoverState.INSTANCE.reset()
    }

    fun onResetXRTKToRoverModeDialog() {
        // The dialog is keyed by its tag, so a second call while it is showing returns without
        // showing another.
        if (supportFragmentManager.findFragmentByTag("BaseStationWarming") != null) {
            return
        }
        val dialog = ConfirmDialog()
        dialog.setIcon(R.drawable.xdk_ic_warning)
        dialog.setCancelable(false)
        dialog.setMessage(getString(R.string.mapping_rover_connect_work_mode_switch))
        (dialog as ConfirmDialogFragment).listener = ResetRoverModeDialogListener(this, dialog)
        dialog.show(supportFragmentManager, "BaseStationWarming")
    }

    /**
     * Marks the dialog as open so the firmware checks pause, shows the required version, and
     * clears the flag on dismiss. An IllegalStateException from show is swallowed.
     */
    fun showFirmwareUpdateDialog(version: Long) {
        upgradeDialogShowing = true
        val versionToString = VersionUtils.formatPacked(version)
        val dialog = TextDialog()
        dialog.message = kit.handler.getFormattedString(R.string.mapping_rover_confirm_to_update, versionToString)
        dialog.dismissListener = CheckedListener {
            upgradeDialogShowing = false
        }
        try {
            dialog.show(supportFragmentManager, "DIALOG")
        } catch (e: IllegalStateException) {
        }
    }

    @Suppress("UNUSED")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoverStatusChange(event: UiEvent) {
        val roverState = RoverState.INSTANCE
        val status = roverState.state
        val connected = status.version > 0
        // Online/offline announcements at most every 3 seconds
        if (System.currentTimeMillis() - lastRoverCheckTime > 3000) {
            lastRoverCheckTime = System.currentTimeMillis()
            if (connected) {
                roverOfflineAlerted = false
            }
            // Each announcement needs two gated checks in the new state. Starting from all false:
            // connected sets roverOnlineAlerted; disconnected sets roverWasOnline; disconnected
            // again logs offline, resets and clears roverOnlineAlerted; connected sets
            // roverOnlineAlerted; connected again logs online and clears roverWasOnline.
            if (status.version <= 0) {
                if (roverWasOnline) {
                    if (roverOnlineAlerted) {
                        kit.logInfo(getString(R.string.mapping_rover_off_line))
                        roverState.reset()
                        roverOnlineAlerted = false
                    }
                } else {
                    roverWasOnline = true
                }
            } else if (roverOnlineAlerted) {
                if (roverWasOnline) {
                    kit.logInfo(getString(R.string.mapping_rover_on_line))
                    roverWasOnline = false
                }
            } else {
                roverOnlineAlerted = true
            }
        }
        // This runs outside the 3 s gate. roverOfflineAlerted is cleared only by the gated block
        // while connected, so a disconnect is handled once, and only announced and reset while
        // disconnectVoiceEnabled is true.
        if (!connected && !roverOfflineAlerted) {
            roverOfflineAlerted = true
            if (disconnectVoiceEnabled) {
                kit.logInfo(getString(R.string.mapping_rover_connect_rover_disconnect_voice))
                roverState.reset()
            }
        }

        xrtk_widget.setOnline(connected)
        rc_widget.update(RcWidget.toState(RcDataHolder.rcData))

        // statusI is passed as latitude and statusH as longitude for both the track and the
        // marker. The track is updated on every event, including while disconnected.
        val info = roverState.state.statusBlock
        val overlay = trackingOverlay as? TrackingOverlay
        if (overlay != null) {
            val newPos = GeoPoint(info.statusI, info.statusH)
            val lastPos = if (overlay.points.size > 0) {
                overlay.points[overlay.points.size - 1]
            } else {
                null
            }
            if (lastPos != null) {
                // Keep only points more than 0.5 m apart, dropping the oldest beyond 20
                if (newPos.distanceToAsDouble(lastPos) > 0.5) {
                    // The oldest point is dropped only when more than 20 are held. A list of 21
                    // therefore drops to 20 and grows back to 21, so the track never grows past 21
                    // points.
                    if (overlay.points.size > 20) {
                        overlay.points.removeAt(0)
                    }
                    overlay.points.add(newPos)
                }
            } else {
                overlay.points.add(newPos)
            }
        }

        (rtkLocationOverlay as? MarkerOverlay)?.setPosition(LatLng(info.statusI, info.statusH))
        // Following moves the map, which needs no separate redraw; otherwise only the marker and
        // track changes are drawn.
        if (autoFollowLocation) {
            map.zoomController.moveTo(LatLng(info.statusI, info.statusH))
        } else {
            map.redraw()
        }
        val prefs = GeometryHolder.geometryCache!!
        if (prefs.getInt("mapping_source_type", LandSourceEnum.RTK.type) == LandSourceEnum.RTK.type) {
            if (status.version > 0) {
                // The readiness check reports a missing RTK fix by throwing. The badge is then set
                // to 2 and the no-RTK text shown; a pass clears both.
                try {
                    checkRtkReady()
                    sourceIv.setImageResource(R.drawable.mapping_ic_source_rover)
                    xrtk_widget.setBadge(0)
                    tv_xrtk_error.text = ""
                } catch (e: Exception) {
                    sourceIv.setImageResource(R.drawable.mapping_ic_source_rover)
                    xrtk_widget.setBadge(2)
                    tv_xrtk_error.text = getString(R.string.mapping_mapping_rover_warming_no_rtk)
                }
            } else {
                sourceIv.setImageResource(R.drawable.mapping_ic_source_rover_disable)
                xrtk_widget.setBadge(0)
                tv_xrtk_error.text = getString(R.string.mapping_mapping_rover_offline)
            }
            xrtk_widget.visibility = View.VISIBLE
            tv_xrtk_error.visibility = View.VISIBLE
        } else {
            tv_xrtk_error.visibility = View.GONE
            xrtk_widget.visibility = View.GONE
            sourceIv.setImageResource(R.drawable.mapping_ic_source_hd)
        }

        if (status.version > 0) {
            val state = RoverState.INSTANCE
            val currentStatus = state.state
            // Announces only on a change: a move into status 3 gives the enter message, and a move
            // out of it gives the exit message.
            if (currentStatus.version > 0) {
                val rtkStatus = currentStatus.statusBlock.statusF
                if (lastRtkStatus != 3 && rtkStatus == 3) {
                    kit.logInfo(getString(R.string.mapping_rover_connect_enter_rtk_voice))
                } else if (lastRtkStatus == 3 && rtkStatus != 3) {
                    kit.logInfo(getString(R.string.mapping_rover_connect_exist_rtk_voice))
                }
                lastRtkStatus = rtkStatus
            }

            // Devices with firmware older than the lowest supported version are disconnected
            val devStatus = state.state
            if (devStatus.version > 0 && !upgradeDialogShowing) {
                val devInfo = devStatus.positionBlock
                val remoteVersion = devInfo.timestampB
                val deviceType = devInfo.mode
                // Minimum firmware by mode: 2 needs 2.6.16, 4 needs 2.29.6, and 5 or 6 need
                // 5.1.16. Versions are compared as packed numbers, and a reported version of 0
                // skips the check.
                if (deviceType == 2) {
                    if (remoteVersion != 0L) {
                        val lowestSupportedVer = VersionUtils.pack(2, 6, 16)
                        if (remoteVersion < lowestSupportedVer) {
                            if (devStatus.version > 0) {
                                disconnectRover()
                            }
                            showFirmwareUpdateDialog(lowestSupportedVer)
                        }
                    }
                } else if (deviceType == 4) {
                    if (remoteVersion != 0L) {
                        val lowestSupportedVer = VersionUtils.pack(2, 29, 6)
                        if (remoteVersion < lowestSupportedVer) {
                            if (devStatus.version > 0) {
                                disconnectRover()
                            }
                            showFirmwareUpdateDialog(lowestSupportedVer)
                        }
                    }
                } else if ((deviceType == 5 || deviceType == 6) && remoteVersion != 0L) {
                    val lowestSupportedVer = VersionUtils.pack(5, 1, 16)
                    if (remoteVersion < lowestSupportedVer) {
                        if (devStatus.version > 0) {
                            disconnectRover()
                        }
                        showFirmwareUpdateDialog(lowestSupportedVer)
                    }
                }
            }

            // Because of the branch order, the dialog is raised for work mode 1 or 2, once per
            // workModeWarningShown.
            val workMode = state.state.statusBlock.statusS
            if (workMode != 1) {
                if (workMode == 2 && !workModeWarningShown) {
                    workModeWarningShown = true
                    onResetXRTKToRoverModeDialog()
                }
            } else if (!workModeWarningShown) {
                workModeWarningShown = true
                onResetXRTKToRoverModeDialog()
            }

            // Follow the rover again 10 seconds after the last manual map move
            val now = System.currentTimeMillis()
            if (!autoFollowLocation && now - lastMapMoveTime > 10000) {
                autoFollowLocation = true
            }

            // rtkTipShown limits the USB rover tip to once per connection, since a disconnected
            // update clears it. The stored "acs2_rtk_tips" flag then limits the dialog to once
            // ever.
            if (RoverDeviceHolder.selectedDevice is UsbRoverDevice && !rtkTipShown) {
                rtkTipShown = true
                applicationContext.getSharedPreferences("shared_user", Context.MODE_PRIVATE)
                val cacheSP = applicationContext.getSharedPreferences("guid_list", Context.MODE_PRIVATE)
                if (!cacheSP.getBoolean("acs2_rtk_tips", false)) {
                    val dialog = OkMessageDialog()
                    dialog.message = ResUtils.getString(R.string.mapping_acs2_rtk_tips)
                    dialog.iconResId = R.drawable.mapping_ic_figure_rtk_wake_up
                    dialog.showDialog(supportFragmentManager)
                    cacheSP.edit().putBoolean("acs2_rtk_tips", true).apply()
                }
            }
        } else {
            rtkTipShown = false
        }
    }

    //endregion ########## Rover ##########

    //region ########## Utils ##########

    private fun centerOnLocation() {
        val location = locationManager.lastLocation
        map.zoomController.moveTo(LatLng(location.latitude, location.longitude))
    }

    /**
     * Land changes are applied on a posted call, and the map is redrawn 800 ms later. The board
     * for the land's type goes on the editor, then the AI obstacle task starts and the map frames
     * the land; an unknown land type shows its message instead of a board.
     */
    fun postLandRefresh() {
        val presenter = landManager
        if (presenter != null) {
            // Both blocks go through kit.runOnUi, and the map is redrawn 800 ms after they are
            // posted.
            kit.runOnUi { onLandUpdated(presenter.land) }
            kit.runOnUi {
                // A RuntimeException from step 0 only shows its message, and step 1 still runs.
                try {
                    LandSurveyUpdateRunnable(0, this, presenter).run()
                } catch (e: RuntimeException) {
                    kit.showShortToast(e.message ?: "")
                }
                LandSurveyUpdateRunnable(1, this, presenter).run()
            }
            kit.postDelayed({ map.redraw() }, 800L)
        }
    }

    /**
     * Sizes the map container against the board. For example, with root 2000 and board 600,
     * expanded gives 1400. Collapsed with content 900 and board content 500 gives 2000 - 400 =
     * 1600.
     */
    fun adjustMapCtnHeight(expanded: Boolean) {
        val contentHeight = mappingContentVg.height
        val boardHeight = mappingBoardVg.height
        val boardContentHeight = mappingBoardContentVg.height
        val rootHeight = rootView.height
        val layoutParams = mapCtn.layoutParams
        if (expanded) {
            layoutParams.height = rootHeight - boardHeight
        } else {
            layoutParams.height = rootHeight - (contentHeight - boardContentHeight)
        }
        mapCtn.layoutParams = layoutParams
    }

    /**
     * Enables or disables the new-shape button.
     */
    override fun setCompassVisible2(enabled: Boolean) {
        newShapeBtn.isEnabled = enabled
    }

    /**
     * Runs the action stored by setOnConfirm, if any.
     */
    override fun dismissDialog() {
        routeGenerationAction?.invoke()
    }

    override fun setPaddingTop(visibility: Int) {
        newShapeBtn.visibility = visibility
    }

    /**
     * Runs the action stored by setOnCancel; onBack forwards here.
     */
    fun splitLand() {
        cancelAction?.invoke()
    }

    override fun onBack() = splitLand()

    override fun setOnConfirm(routeGenerationAction: () -> Unit) {
        this.routeGenerationAction = routeGenerationAction
    }

    /**
     * Changes the record button's icon.
     */
    override fun setMaxZoom(resId: Int) {
        recordBtn.setImageResource(resId)
    }

    /**
     * Stores the action the undo button runs.
     */
    override fun setOnZoomIn(undoAction: () -> Unit) {
        this.undoAction = undoAction
    }

    /**
     * Submits the land and closes the screen. Type 1 submits by GUID and finishes on the first
     * result observed. Type 2 uploads the contract land and finishes on success, doing nothing if
     * no land is loaded. Other types show a toast.
     */
    override fun setHint(fieldGuid: String) {
        when (landEditType) {
            1 -> {
                val progressDialog = MessageDialog().setMessageId(R.string.mapping_lands_uploading_land)
                progressDialog.showDialog(supportFragmentManager)
                landViewModel.submitLandByGuid(fieldGuid).observe(this, Observer {
                    progressDialog.dismiss()
                    finish()
                })
            }
            2 -> {
                val land = landManager?.land
                if (land != null) {
                    val progressDialog = MessageDialog().setMessageId(R.string.mapping_lands_uploading_land)
                    progressDialog.showDialog(supportFragmentManager)
                    val task = SimpleSingleTask(UploadContractLandTask(this, land))
                    task.onSuccess {
                        progressDialog.dismiss()
                        finish()
                    }
                    task.onError(UploadContractLandErrorHandler(this, progressDialog))
                    task.start()
                }
            }
            else -> {
                kit.showShortToast(getString(R.string.mapping_survey_unknown_land))
            }
        }
    }

    /**
     * Enables or disables the undo button.
     */
    override fun setScrollEnabled(enabled: Boolean) {
        undoBtn.isEnabled = enabled
    }

    override fun setOnClose(action: () -> Unit) {
        toggleAction = action
    }

    /**
     * Shows or hides the undo button.
     */
    override fun setMinZoom(visibility: Int) {
        undoBtn.visibility = visibility
    }

    /**
     * Opens a rename dialog filled with the land's name. On confirm the name is written to the
     * current land and the manager's listeners are notified.
     */
    override fun showProgress() {
        val presenter = landManager
        if (presenter != null) {
            val dialog = InputDialog()
            dialog.setHint(" ")
            dialog.setTitle(getString(R.string.mapping_dialog_title_rename_land))
            dialog.initialText = presenter.land.name
            dialog.confirmListener = InputDialog.OnConfirmListener { name ->
                landManager?.run { land.name = name; notifyListeners() }
            }
            dialog.showSafely(supportFragmentManager)
        }
    }

    /**
     * Asks before deleting; on confirm the land with this GUID is deleted through the view model
     * and the screen closes. An IllegalStateException from show is swallowed.
     */
    override fun setMessage(fieldGuid: String) {
        val dialog = ConfirmDialog()
        dialog.setIcon(R.drawable.xdk_ic_warning)
        dialog.setMessage(getString(R.string.mapping_lands_confirm_to_delete_land))
        dialog.listener = ConfirmDialog.OnConfirmListener {
            landViewModel.deleteLand(fieldGuid)
            finish()
        }
        try {
            dialog.show(supportFragmentManager, "DIALOG")
        } catch (e: IllegalStateException) {
        }
    }

    /**
     * Stores the action the record button runs.
     */
    override fun setOnZoomOut(recordAction: () -> Unit) {
        this.recordAction = recordAction
    }

    override fun getMap(): IMap {
        return map
    }

    /**
     * Sets the record button's background and plays a 600 ms fade-in on it.
     */
    override fun setZoom(resId: Int) {
        recordBtn.setBackgroundResource(resId)
        val animation = AnimationUtils.loadAnimation(this, R.anim.base_anim_fade_in)
        animation.duration = 600L
        recordBtn.startAnimation(animation)
    }

    /**
     * Stores the action the land menu button runs.
     */
    override fun setOnMoveEnd(landMenuOpenAction: () -> Unit) {
        this.landMenuOpenAction = landMenuOpenAction
    }

    override fun setDismissCallback(splitLandAction: () -> Unit) {
        this.splitLandAction = splitLandAction
    }

    /**
     * Direction 0 slides the content up by its height, then snaps it back to 0 and expands the map
     * container. Any other direction slides it down and shrinks the map as the slide starts. Both
     * wait 100 ms and run 300 ms.
     */
    fun animateBoard(direction: Int) {
        if (animating) {
            return
        }
        animating = true
        if (direction == 0) {
            val height = mappingContentVg.height.toFloat()
            val translationY = mappingContentVg.translationY
            val animator = ValueAnimator.ofFloat(0f, -height).setDuration(300L)
            animator.addUpdateListener {
                mappingContentVg.translationY = translationY + it.animatedValue as Float
            }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    mappingContentVg.translationY = 0f
                    animating = false
                    adjustMapCtnHeight(true)
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {}
            })
            animator.startDelay = 100L
            animator.start()
        } else {
            val height = mappingContentVg.height.toFloat()
            val translationY = mappingContentVg.translationY
            val animator = ValueAnimator.ofFloat(0f, height).setDuration(300L)
            animator.addUpdateListener {
                mappingContentVg.translationY = translationY + it.animatedValue as Float
            }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    animating = false
                }

                override fun onAnimationStart(animation: Animator) {
                    adjustMapCtnHeight(false)
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            animator.startDelay = 100L
            animator.start()
        }
    }

    /**
     * Stores the action run by splitLand and onBack.
     */
    override fun setOnCancel(action: () -> Unit) {
        cancelAction = action
    }

    /**
     * Saves the manager's current land to the local repository on the disk IO executor, except for
     * contract lands (type 2). The save uses presenter.land, not the land argument.
     */
    override fun onLandUpdated(land: LandDetail) {
        synchronized(this) {
            if (landEditType != 2) {
                val presenter = landManager
                if (presenter != null) {
                    val registry = ServerRegistry.serverRegistry
                    registry.cache.diskIO.execute { registry.repository.save(LandConverter.toLandV5Data(presenter.land)) }
                }
            }
        }
        // LandManager tells its listeners on its executor; the views change on the UI thread.
        runOnUiThread {
            titleTv.text = landManager?.land?.name
            (surveyLandOverlay as? SurveyLandOverlay)?.landData = land
            surveyLandOverlay.refresh()
            map.redraw()
        }
    }

    /**
     * Returns the land manager, which may be null.
     */
    override fun getPresenter(): LandManager? {
        return landManager
    }

    /**
     * Stores the action the new-shape button runs.
     */
    override fun setOnMoveStart(newShapeAction: () -> Unit) {
        this.newShapeAction = newShapeAction
    }

    override fun onLocationChanged(location: LocationInfo) {
    }

    override fun onLocationError(code: Int, message: String) {
    }

    //endregion ########## Utils ##########
}
