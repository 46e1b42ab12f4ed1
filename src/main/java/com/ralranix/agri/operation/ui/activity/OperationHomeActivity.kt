/*
 * Runs the operation home screen: a map with land and location overlays, a horizontal device list,
 * remote-controller link and battery icons, and a sliding menu, with each registered operation
 * module bound to the activity. initMap builds the map, overlays and device adapter, and
 * initListeners then wires clicks, device selection, land taps and a drag listener that drops a
 * device onto a land. onResume starts the USB receiver, upgrade-session listener, location,
 * polling loops and the layout listener, and onPause stops them again, using the same listener
 * objects so removals match. Two main-thread @Subscribe handlers toggle map widgets and refresh
 * the controller icons and overlay order.
 */
package com.ralranix.agri.operation.ui.activity

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbManager
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.view.DragEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.rc.detail.ui.RcDataHolder
import app.menu.MenuDialogFragment
import app.menu.MenuItem
import app.update.AppUpdateManager
import com.xa.kit.widget.rc.RcWidget
import com.xa.xdk.common.WiFiMonitor
import com.xa.xdk.emu.core.AppEmulatorManager
import com.xa.xdk.gis.ui.GisSurveyTaskMapTool
import app.login.LoginManager
import com.ralranix.agri.base.BaseActivity
import app.task.LambdaSingleTask
import com.ralranix.agri.common.glide.GlideApp
import com.ralranix.agri.event.IEvent
import app.ui.recycler.OnItemClickListener
import app.ui.decoration.GridSpacingItemDecoration
import app.location.LocationProvider
import app.map.core.MapController
import app.map.event.GestureHandler
import app.map.event.ScrollEvent2
import app.map.event.ZoomEvent2
import app.map.overlay5.BaseOverlay
import app.map.adapter.MapWidget
import app.map.measure.MapMeasureFragment
import app.map.adapter.location.OrientationProvider as IOrientationProvider
import com.ralranix.agri.map.impl.orientation.OrientationProvider
import app.map.overlay5.MyLocationOverlay
import app.tilesource.StreetTileSource
import app.map.core.MapSession
import app.config3.ConfigStore
import com.ralranix.agri.map.osmdroid.SimpleMapWidgets
import com.ralranix.agri.map.osmdroid.overlay.OsmTileOverlay
import com.ralranix.agri.map.osmdroid.widget.MapHelper
import app.navigation.ui.NavigationFragment
import com.ralranix.agri.operation.R
import app.config2.DebugFlags
import app.config2.SessionInfo
import com.ralranix.agri.operation.core.device.enum_.SuperXDeviceEnum
import com.ralranix.agri.operation.core.map.IMapSupport
import com.ralranix.agri.operation.core.event.TaskDesignEvent
import com.ralranix.agri.operation.core.field.FieldEnum
import com.ralranix.agri.operation.ext.ViewExt.dragDeviceToStart
import app.syrario.ContractLandRepository
import app.usb.info.UsbDeviceUtils
import app.operation.home.adapter.DeviceSelectorItem
import app.operation.home.callback.ActivityLocationSource
import app.operation.home.callback.ContractFieldSelectHandler
import app.operation.home.callback.OperationMeasureTrack
import app.operation.ui.ContractFieldDetailsDialog
import app.operation.fragment.DeviceEventBoardFragment
import app.usb.UsbAlertReceiver
import app.usb.UsbHolder
import app.tcp.WifiLink
import app.rc.session.WiFiSession as WifiSession
import app.drag.DragTaskHolder
import app.drag.RcLooper
import com.ralranix.agri.operation.manager.ContractManager
import com.ralranix.agri.operation.manager.SessionManager
import app.field2.FieldRecord
import app.field2.FieldUtils
import app.registry.ModuleRegistry
import app.device.monitor.Aircraft
import app.device.module.PropertyBag
import app.device.upgrade.UpgradeListener
import app.operation.listener.OperationListener
import app.operation.view.model.ViewDimensions
import app.operation.view.model.ViewModel
import app.land.overlay2.DeviceLabelOverlay
import app.land.overlay2.MultiLandOverlay
import app.sync.LandSyncTask
import app.device.control.IotAuthTask
import app.rc.link.RcConnectTask
import com.ralranix.agri.operation.ui.fragment.ContractFieldFragment
import com.ralranix.agri.operation.ui.utiles.UiLooper
import app.fragment.FragmentPresenter
import app.fragment.Refreshable
import app.fragment.layout.LayoutIds
import com.ralranix.nofly.NoFlyMapLayerHelper
import com.xaircraft.support.geo.LatLng
import java.net.InetAddress
import java.security.MessageDigest
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.osmdroid.tileprovider.MapTileProviderBasic

import app.util.ByteConverter
class OperationHomeActivity : BaseActivity(), Refreshable, ViewModel, OperationListener, GestureHandler, IMapSupport {

    /**
     * Created in initMap from the map and handed to MyLocationOverlay; onResume and onPause start
     * and stop it, and the compass button toggles it.
     */
    private lateinit var orientationProvider: IOrientationProvider
    /**
     * Holds the drawn lands; the drag listener reads its lands for hit testing and sets its
     * selected uid, and its tap listener opens land details.
     */
    private lateinit var multiLandOverlay: MultiLandOverlay
    private lateinit var myLocationOverlay: BaseOverlay
    private lateinit var mapHelper: MapHelper
    /**
     * Built in initMap and read by initListeners and the FieldUtils handler, so initMap must run
     * before either of them touches it.
     */
    lateinit var deviceAdapter: DeviceSelectorItem
    private lateinit var fieldManager: ContractLandRepository
    lateinit var contractManager: ContractManager
    /**
     * Kept only so onPause can set cancelled on the LandSyncTask that onResume started; it stays
     * null until the first onResume.
     */
    private var pollTimer: LandSyncTask? = null
    /**
     * Content height seen on the last layout pass; layoutListener compares against it to skip
     * passes where the content height has not changed.
     */
    private var mapHeight = 0
    /**
     * Time of the last device list refresh in milliseconds, used by the FieldUtils handler to
     * refresh the list at most once every 4000 ms.
     */
    private var lastRefreshTime = 0L
    private lateinit var map: MapController
    lateinit var locationManager: LocationProvider

    private val uiLooper = UiLooper()
    val deviceManager = ModuleRegistry.getDeviceManager()
    val moduleRegistry = ModuleRegistry.getOperationManager()
    private val sessionManager = ModuleRegistry.getSessionManager() as SessionManager
    /**
     * Holds the poll task and the set of module settings loopers; onResume fills and starts it and
     * onPause clears and cancels it.
     */
    private val taskQueue = DragTaskHolder()
    /**
     * onResume starts a DataUpdateThread only when none is stored or the stored one is not
     * running, and onPause clears running and cancels it.
     */
    private val heartbeatMonitor = RcLooper()
    private val deviceCenter = ModuleRegistry.getDeviceEventManager()

    /**
     * Lands under the current drag point, shared across the events of a single drag: cleared on
     * start and on each move, then read on drop.
     */
    private var selectedFields: MutableList<FieldRecord> = ArrayList()

    /**
     * Registered with the session manager in onResume and removed in onPause; because it is one
     * fixed object, the contains checks in both places stop it being added twice.
     */
    private val sessionListener = object : UpgradeListener {
        override fun onStart() {
            // When an upgrade starts, every device currently known to the device manager is sent
            // for IoT authorisation through onDevicesRegistered.
            onDevicesRegistered(this@OperationHomeActivity, deviceManager.getDevices())
        }

        override fun onSuccess() {
            val userId = LoginManager.INSTANCE.user.id
            // Lower 4 bytes of the user id, little-endian
            val buffer = ByteArray(4)
            buffer[0] = userId.toInt().toByte()
            buffer[1] = (userId shr 8).toInt().toByte()
            buffer[2] = (userId shr 16).toInt().toByte()
            buffer[3] = (userId shr 24).toInt().toByte()
            // Example: userId 0x12345678 gives buffer bytes 78 56 34 12. Bits above the lower 32
            // never reach ByteConverter.toHexString.
            val meshId = ByteConverter.toHexString(buffer, "")
            // A controller connection task is started on the current session's link, addressed by
            // the hex string built from the user id above.
            val task = RcConnectTask()
            task.link = sessionManager.currentTask
            task.hexAddress = meshId
            task.start()
        }

        // Errors are ignored, so a failed upgrade leaves no connect task running.
        override fun onError(e: Throwable) {
        }
    }

    // Resizes the map so it fills the space left beside the home content
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val content = findViewById<FrameLayout>(R.id.operation_vg_home_content)
        // The early return stops the map's layout params being set on every global layout pass,
        // since setting them triggers another layout pass.
        if (mapHeight == content.height) {
            return@OnGlobalLayoutListener
        }
        mapHeight = findViewById<FrameLayout>(R.id.operation_vg_home_content).height
        val rootHeight = findViewById<ConstraintLayout>(R.id.rover_vg_home_root).height
        val contentHeight = findViewById<FrameLayout>(R.id.operation_vg_home_content).height
        val actionBarHeight = findViewById<LinearLayout>(R.id.rover_ll_home_actionbar).height
        val floatBarHeight = findViewById<FrameLayout>(R.id.operation_vg_home_float_bar_content).height
        // Example: root 2000, content 600, action bar 120 and float bar 80 give a map height of
        // 2000 - 600 - 120 + 80 = 1360 pixels.
        val height = rootHeight - contentHeight - actionBarHeight + floatBarHeight
        val view = map.getView()
        val layoutParams = view.layoutParams
        layoutParams.height = height
        view.layoutParams = layoutParams
    }

    /**
     * One Runnable instance is kept so removeCallbacks in scheduleMapScrollCallback can match and
     * cancel the one posted earlier.
     */
    private var mapScrollFinishCallback: Runnable = MapScrollFinishRunnable(this)

    /**
     * Returned by getDimensions to the modules that were given this activity as their model in
     * onCreate.
     */
    private val viewDimensions = LayoutIds()

    /**
     * Hands out the lateinit map; calling it before initMap throws
     * UninitializedPropertyAccessException, as do the other require accessors below.
     */
    fun requireMap(): MapController {
        return map
    }

    fun requireMultiLandOverlay(): MultiLandOverlay {
        return multiLandOverlay
    }

    fun requireDeviceAdapter(): DeviceSelectorItem {
        return deviceAdapter
    }

    fun requireFieldManager(): ContractLandRepository {
        return fieldManager
    }

    /**
     * Gathers each device id in list order and starts an IotAuthTask on the session named
     * "remote"; an empty list still starts the task, with no ids.
     */
    fun onDevicesRegistered(activity: OperationHomeActivity, devices: List<Aircraft>) {
        val ids = ArrayList<String>()
        for (device in devices) {
            ids.add(device.getId())
        }
        val session = activity.sessionManager.getTaskByName("remote")
        IotAuthTask(session, ids).start()
    }

    /**
     * Opens a device's detail view for a chosen land through the operation module configured for
     * the device's series.
     */
    fun openDeviceInField(
        activityModel: OperationHomeActivity,
        data: Aircraft,
        guid: String,
        type: Int,
        contractGuid: String
    ) {
        // When hasSensor(1) is false, only the offline toast is shown and no module is opened.
        if (!data.hasSensor(1)) {
            activityModel.kit.showShortToast(activityModel.getString(R.string.operation_device_status_offline))
        } else {
            // The module config is looked up by the series of the device type derived from its
            // priority value.
            val module = ModuleRegistry.getOperationManager().getConfig(SuperXDeviceEnum.fromType(data.getPriority()).series)
            val inArguments = PropertyBag().apply {
                this.put("field_guid", guid)
                this.put("field_type", type)
                this.put("contract_guid", contractGuid)
                // The root view id goes in with the field and contract keys so the module can
                // place its detail view over the whole home screen.
                this.put("container_id", R.id.rover_vg_home_root)
            }
            module.showDetails(activityModel, data, inArguments)
        }
    }

    override fun exitSession() {
        // Nothing happens when the contract land page is not present.
        navigator.findFragmentByTag(ContractFieldFragment::class.java.simpleName)?.let { navigator.remove(it) }
    }

    override fun choiceExistLand(requestCode: Int) {
        // The land picker answers the contract's land page, which reads its "choose_land" extra.
        val fragment = navigator.findFragmentByTag(ContractFieldFragment::class.java.simpleName) ?: return
        fragment.startActivityForResult(Intent().setClassName(this, "com.ralranix.agri.mapping.ui.activity.LandPickerActivity"), requestCode)
    }

    fun showContractFieldFragment() {
        // Shows the contract land page in the home content area and wires its field drop events
        // back to this activity.
        val fragment = ContractFieldFragment()
        fragment.fieldDropListener = ContractFieldSelectHandler(this)
        navigator.replaceDefault(R.id.operation_vg_home_content, fragment)
    }

    override fun onFlagChanged(visible: Boolean) {
        if (visible) {
            findViewById<SimpleMapWidgets>(R.id.rover_ib_home_map_widgets).visibility = View.VISIBLE
        } else {
            findViewById<SimpleMapWidgets>(R.id.rover_ib_home_map_widgets).visibility = View.GONE
        }
    }

    /**
     * Centres on the last known location and then zooms to a fixed level 18, whatever the current
     * zoom is.
     */
    fun centerMapOnLocation() {
        val location = locationManager.getLastLocation()
        map.zoomController.setCenter2(location.latitude, location.longitude)
        map.zoomController.zoomTo(18.0)
    }

    /**
     * Android keeps only one drag listener per view, so calling this again, as the TaskDesignEvent
     * handler does, replaces the previous listener instead of adding another.
     */
    fun setupDragListener() {
        map.getView().setOnDragListener { _, event ->
            val device = event.localState as? Aircraft ?: return@setOnDragListener false
            if (device.isLocked()) {
                return@setOnDragListener false
            }
            when (event.action) {
                // Returning true for ACTION_DRAG_STARTED, through the fall-through at the end, is
                // what makes Android deliver the later move and drop events to this view.
                DragEvent.ACTION_DRAG_STARTED -> {
                    val vibrator = applicationContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    vibrator.vibrate(longArrayOf(100L, 200L), -1)
                    selectedFields.clear()
                }

                DragEvent.ACTION_DRAG_LOCATION -> {
                    selectedFields.clear()
                    val x = event.x.toInt()
                    val y = event.y.toInt()
                    // The drag point in view pixels is turned into map coordinates so it can be
                    // compared against land boundary coordinates.
                    val point = map.getProjection().fromPixels(x, y)
                    val fields = multiLandOverlay.lands ?: return@setOnDragListener false
                    for (field in fields) {
                        val land = field.land ?: continue
                        val bounds = land.bounds
                        if (bounds.isEmpty()) {
                            continue
                        }
                        // Only the first boundary of each land is tested; any further boundaries
                        // are ignored.
                        val polyline = bounds[0].points.map { LatLng(it.lat, it.lng) }

                        // Bounding box of the first boundary
                        var maxY = -Double.MAX_VALUE
                        var minX = Double.MAX_VALUE
                        var minY = Double.MAX_VALUE
                        var maxX = -Double.MAX_VALUE
                        for (latLng in polyline) {
                            val latitude = latLng.latitude
                            val longitude = latLng.longitude
                            minX = Math.min(minX, latitude)
                            minY = Math.min(minY, longitude)
                            maxX = Math.max(maxX, latitude)
                            maxY = Math.max(maxY, longitude)
                        }
                        val latitude = point.latitude
                        val longitude = point.longitude
                        // The test is strict, so a point lying exactly on an edge of the box does
                        // not count. Example: box latitudes 30.0 to 30.1 and longitudes 120.0 to
                        // 120.2 with a point at (30.05, 120.1) selects the land, while (30.1,
                        // 120.1) does not.
                        if (latitude < maxX && latitude > minX && longitude < maxY && longitude > minY) {
                            selectedFields.add(field)
                        }
                    }
                    // The highlight moves only when exactly one land is under the point; with
                    // overlapping boxes or no hit, the previous highlight stays.
                    if (selectedFields.size == 1) {
                        val field = selectedFields[0]
                        multiLandOverlay.setSelectedUid(field.key)
                    }
                }

                DragEvent.ACTION_DROP -> {
                    // A drop without a selected contract is rejected by the final return false,
                    // whatever lands are under the point.
                    val contractGuid = contractManager.catalogVersion
                    if (contractGuid != null) {
                        if (selectedFields.size == 1) {
                            val field = selectedFields[0]
                            val guid = field.key
                            val type = field.fieldType
                            // The land is remembered as selected even when its type is negative,
                            // but a negative type rejects the drop without opening anything.
                            fieldManager.setSelectedGuid(guid)
                            if (type < 0) {
                                return@setOnDragListener false
                            }
                            openDeviceInField(this@OperationHomeActivity, device, guid, type, contractGuid)
                            return@setOnDragListener true
                        }
                        if (selectedFields.size > 1) {
                            // With several overlapping lands, the user picks one from a menu, and
                            // the pick goes through the same negative-type check before the device
                            // is opened.
                            val menuDialog = MenuDialogFragment()
                            for (field in selectedFields) {
                                val icon = when (field.fieldType) {
                                    FieldEnum.STANDER.type -> R.drawable.base_ic_stander_land
                                    FieldEnum.SPOT.type -> R.drawable.base_ic_spot_land
                                    FieldEnum.CUSTOM.type -> R.drawable.base_ic_custom_land
                                    else -> R.drawable.base_ic_stander_land
                                }
                                val menuItem = MenuItem(icon, field.name)
                                menuItem.tag = field
                                menuDialog.addMenuItem(menuItem)
                            }
                            // The listener is set after show(); this works as long as the dialog
                            // reads it only when an item is chosen.
                            menuDialog.show(supportFragmentManager, "menu")
                            menuDialog.listener = object : MenuDialogFragment.OnMenuItemSelectedListener {
                                override fun onItemSelected(menuItem: MenuItem) {
                                    val field = menuItem.getTag<FieldRecord>() ?: return
                                    val guid = field.key
                                    val type = field.fieldType
                                    fieldManager.setSelectedGuid(guid)
                                    if (type < 0) {
                                        return
                                    }
                                    openDeviceInField(this@OperationHomeActivity, device, guid, type, contractGuid)
                                }
                            }
                            return@setOnDragListener true
                        }
                    }
                    // Reached when there is no contract or no land under the drop point, which
                    // tells Android the drop was not handled.
                    return@setOnDragListener false
                }

                DragEvent.ACTION_DRAG_ENDED -> {
                    // When the drag ends, the highlight returns to the remembered land, so a hover
                    // over another land does not stay highlighted.
                    val selectedGuid = fieldManager.selectedGuid
                    if (selectedGuid != null) {
                        multiLandOverlay.setSelectedUid(selectedGuid)
                    }
                }
            }
            // All other drag actions, including ACTION_DRAG_STARTED and ACTION_DRAG_ENTERED,
            // report true.
            true
        }
    }

    fun updateBarInfo() {
        // Asks the contract manager for the selected contract and lets BarInfoUpdater fill the bar
        // with the result.
        contractManager.getSelected(BarInfoUpdater(this))
    }

    /**
     * Debounces the scroll callback: below zoom 15 nothing is scheduled, and otherwise each call
     * cancels the pending run and posts a new one 300 ms later. Example: scrolls at 0, 100 and 250
     * ms run the callback once, at 550 ms.
     */
    fun scheduleMapScrollCallback() {
        if (map.zoom < 15) {
            return
        }
        val handler = kit.handler.mainHandler
        handler.removeCallbacks(mapScrollFinishCallback)
        handler.postDelayed(mapScrollFinishCallback, 300L)
    }

    override fun onScroll(scrollEvent2: ScrollEvent2): Boolean {
        scheduleMapScrollCallback()
        // Returning false leaves the scroll unconsumed, so the map goes on handling it; onZoom
        // below does the same.
        return false
    }

    /**
     * Returns the same map as getMap, which serves the callers that ask for the session.
     */
    override fun getSession(): MapController {
        return map
    }

    // The map that the go-home, home-point and range panels reach through IMapSupport.
    override fun getMap(): MapController = map

    override fun getDimensions(): ViewDimensions {
        return viewDimensions
    }

    override fun refresh() {
        // Also reschedules the scroll callback, which is a no-op below zoom 15.
        updateBarInfo()
        scheduleMapScrollCallback()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val color = resources.getColor(R.color.base_color_background)
        // On Lollipop and later the status bar is drawn opaque in the background colour, and from
        // M on its icons are drawn dark to stay visible on it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = color
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        // Every operation module is given a presenter over this activity, this activity as its
        // model and any saved state before the layout work in the base class runs.
        for (module in moduleRegistry.getAll()) {
            module.setSession(FragmentPresenter(this))
            module.setModel(this)
            module.restoreState(applicationContext, savedInstanceState)
        }
    }

    override fun onDestroy() {
        // Modules are destroyed before super.onDestroy so they can still reach the activity while
        // releasing.
        for (module in moduleRegistry.getAll()) {
            module.onDestroy()
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        for (module in moduleRegistry.getAll()) {
            // Modules are detached first, then each piece that onResume started is stopped, so the
            // next onResume can start everything again without duplicates.
            module.detachContext(applicationContext)
        }
        UsbHolder.receiver.unregister(this)
        // The alert listener is dropped together with the receiver so USB events arriving after
        // pause are not handed to this activity.
        UsbHolder.receiver.listener = null

        uiLooper.stop()

        heartbeatMonitor.running = false
        heartbeatMonitor.keyValueCache?.cancel()

        // The waitables set is cleared so onResume can rebuild it from the modules' current
        // settings.
        taskQueue.waitables.clear()
        taskQueue.pollTask?.cancel()

        sessionManager.cancelUpgrade(applicationContext)
        if (sessionManager.listeners.contains(sessionListener)) {
            // The check mirrors the one in onResume; removal uses the same sessionListener object
            // that was added.
            sessionManager.listeners.remove(sessionListener)
        }

        locationManager.stopLocation()
        orientationProvider.onStop()
        // The map state saved here is read back by restoreMapState in onResume.
        mapHelper.saveMapState()

        pollTimer?.cancelled = true
        if (DebugFlags.isEmulatorEnabled()) {
            AppEmulatorManager.release()
        }

        // The layout listener is removed here and added again at the end of onResume, so it only
        // runs while the screen is in the foreground.
        findViewById<FrameLayout>(R.id.operation_vg_home_content)
            .viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)

        map.removeGestureHandler(this)
        ByteConverter.unregisterEventBus(this)
    }

    override fun onResume() {
        super.onResume()

        // Device loading runs as a single background task, with the list updated on success and
        // the error logged on failure.
        val loadTask = LambdaSingleTask(ResetDevicesAction(this))
        loadTask.onSuccess(DeviceListUpdater(this))
        loadTask.onError(LogLoadError)
        loadTask.start()

        // A controller already plugged in takes over from a WiFi session
        val accessory = UsbDeviceUtils.findFirstAccessory(this)
        // Both a USB accessory and a matching USB device are looked up; the accessory branch is
        // tried first, and the two branches act the same way.
        val usbDevice = UsbDeviceUtils.findUsbDevice(this, 1155, 22336)
        if (accessory != null) {
            val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(longArrayOf(100L, 200L), -1)
            val upgradeSession = ModuleRegistry.getSessionManager()
            // Only a WiFi session is cancelled; any other current session type is left running.
            if (upgradeSession.currentTask is WifiSession) {
                upgradeSession.cancelUpgrade(this)
            }
        } else if (usbDevice != null) {
            val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(longArrayOf(100L, 200L), -1)
            val upgradeSession = ModuleRegistry.getSessionManager()
            if (upgradeSession.currentTask is WifiSession) {
                upgradeSession.cancelUpgrade(this)
            }
        }

        val receiver = UsbHolder.receiver
        // Unregistering first means a receiver left registered from an earlier resume is not
        // registered a second time.
        receiver.unregister(this)
        val filter = IntentFilter()
        filter.addAction(UsbManager.ACTION_USB_ACCESSORY_ATTACHED)
        filter.addAction(UsbManager.ACTION_USB_ACCESSORY_DETACHED)
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
        // registered is set only after registerReceiver returns, so a failure leaves it unset and
        // calls unregister instead.
        try {
            registerReceiver(receiver, filter)
            receiver.registered = true
        } catch (e: Exception) {
            receiver.unregister(this)
        }
        UsbHolder.receiver.listener = UsbAlertReceiver(this)

        // The upgrade is started before the listener is added; the contains check keeps repeated
        // resumes from adding it twice.
        sessionManager.startUpgrade(applicationContext)
        if (!sessionManager.listeners.contains(sessionListener)) {
            sessionManager.listeners.add(sessionListener)
        }
        // The emulator server is only brought up when the debug flag is on, matching the release
        // in onPause.
        if (DebugFlags.isEmulatorEnabled()) {
            AppEmulatorManager.initialize(applicationContext)
            AppEmulatorManager.startServer()
            AppEmulatorManager.connectServer()
        }
        map.addGestureHandler(this)
        ByteConverter.registerEventBus(this)
        locationManager.startLocation()
        orientationProvider.onStart()
        mapHelper.restoreMapState()
        uiLooper.start()
        val rcTask = heartbeatMonitor.keyValueCache
        // A new heartbeat thread is started only if none was stored or the stored one has stopped,
        // so repeated resumes do not stack threads.
        if (rcTask == null || !rcTask.isRunning()) {
            heartbeatMonitor.running = true
            val task = heartbeatMonitor.DataUpdateThread()
            task.start()
            heartbeatMonitor.keyValueCache = task
        }
        // The map session gets the current user's guid before its offline cache is initialised.
        MapSession.instance.userId = LoginManager.INSTANCE.user.guid
        MapSession.instance.offlineCache.init(this)
        // A new poll task is started on every resume; onPause cancels the one stored here.
        val pollTask = taskQueue.PollTask()
        pollTask.start()
        taskQueue.pollTask = pollTask
        deviceCenter.resetEvents()
        val timer = LandSyncTask()
        pollTimer = timer
        // Progress from the land sync is passed to ResumeRefreshCallback.
        timer.onProgress = ResumeRefreshCallback(this)
        timer.start()
        for (module in moduleRegistry.getAll()) {
            module.attachContext(applicationContext)
            val looper = module.getSettings()
            // Each module's settings looper is added at most once, even when several modules
            // return the same looper.
            if (taskQueue.waitables.contains(looper)) {
                continue
            }
            taskQueue.waitables.add(looper)
        }

        // When WiFi connects or a hotspot comes up, the current session's link gets new broadcast
        // and remote addresses, but only if it is a WifiLink; other links and disconnects are
        // ignored.
        WiFiMonitor.register(applicationContext, object : WiFiMonitor.Listener {
            override fun onWifiConnected(info: WiFiMonitor.WiFiInfo) {
                val link = sessionManager.currentTask?.link
                if (link is WifiLink) {
                    val endpoint = link.option
                    // InetAddress.getByName resolves the text address and throws
                    // UnknownHostException if it cannot be parsed or resolved.
                    endpoint.setBroadcastAddress(InetAddress.getByName(info.broadcast))
                    endpoint.setRemoteAddress(InetAddress.getByName(info.ip))
                }
            }

            override fun onApEnabled(info: WiFiMonitor.WiFiAPInfo) {
                val link = sessionManager.currentTask?.link
                if (link is WifiLink) {
                    val endpoint = link.option
                    endpoint.setBroadcastAddress(InetAddress.getByName(info.broadcast))
                    endpoint.setRemoteAddress(InetAddress.getByName(info.ip))
                }
            }

            override fun onDisconnected() {
            }
        })

        findViewById<FrameLayout>(R.id.operation_vg_home_content)
            .viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    /**
     * EventBus handler on the main thread: flag 1 hides the map widgets, controller widget and
     * device warning board, flag 2 shows them and reinstalls the drag listener, and other flags
     * and event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUiChange(event: IEvent) {
        when (event) {
            is TaskDesignEvent -> {
                when (event.flag) {
                    1 -> {
                        findViewById<SimpleMapWidgets>(R.id.rover_ib_home_map_widgets).visibility = View.GONE
                        findViewById<RcWidget>(R.id.widget_rc).visibility = View.GONE
                        findViewById<FrameLayout>(R.id.fl_home_device_warming_board).visibility = View.GONE
                    }

                    2 -> {
                        findViewById<SimpleMapWidgets>(R.id.rover_ib_home_map_widgets).visibility = View.VISIBLE
                        findViewById<RcWidget>(R.id.widget_rc).visibility = View.VISIBLE
                        findViewById<FrameLayout>(R.id.fl_home_device_warming_board).visibility = View.VISIBLE
                        setupDragListener()
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.operation_activity_home
    }

    override fun loadUserData(savedInstanceState: Bundle?) {
        // Both casts throw ClassCastException if the registry returns other types, and
        // updateBarInfo below needs contractManager assigned first.
        fieldManager = ModuleRegistry.getFieldManager() as ContractLandRepository
        contractManager = ModuleRegistry.getContractManager() as ContractManager
        applicationContext.getSharedPreferences("shared_user", Context.MODE_PRIVATE)
        val sharedPref = applicationContext.getSharedPreferences("user_profile", Context.MODE_PRIVATE)

        // The keys end in the MD5 of the user guid, so each account on the device reads its own
        // stored offset and selected contract.
        val key2 = "contract_offset" + md5Encrypt(LoginManager.INSTANCE.user.guid)
        // With no stored value, the start time becomes 0.
        SessionInfo.startTime = sharedPref.getLong(key2, 0L)
        val key3 = "selected_contract" + md5Encrypt(LoginManager.INSTANCE.user.guid)
        val selectedContract = sharedPref.getString(key3, "")!!
        // An empty stored id leaves SessionInfo.sessionId unchanged.
        if (selectedContract.isNotEmpty()) {
            SessionInfo.sessionId = selectedContract
            println("HOME \u52a0\u8f7d\u9700\u6c42ID :${SessionInfo.sessionId}")
        }

        // The avatar is cached on disk, with the default user icon shown while loading and on
        // failure, and cropped to a circle.
        GlideApp.with(applicationContext)
            .load(LoginManager.INSTANCE.user.avatar)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.navigation_ic_user)
            .placeholder(R.drawable.navigation_ic_user)
            .centerCrop()
            .circleCrop()
            .into(findViewById<ImageView>(R.id.rover_iv_rover_home_user_icon))
        updateBarInfo()
    }

    /**
     * The MD5 digest of the UTF-8 account bytes is passed through ByteConverter.toHexString. A null result becomes an
     * empty string.
     */
    private fun md5Encrypt(str: String): String {
        val digest = MessageDigest.getInstance("MD5")
        digest.update(str.toByteArray(Charsets.UTF_8))
        return ByteConverter.toHexString(digest.digest(), "") ?: ""
    }

    override fun initListeners(bundle: Bundle?) {
        // Each click target gets its own dispatcher code, so one dispatcher class can tell the
        // buttons apart.
        findViewById<ImageView>(R.id.rover_iv_rover_home_user_icon).setOnClickListener(OnClickDispatcher(1, this))
        findViewById<ConstraintLayout>(R.id.btn_rc).setOnClickListener(OnClickDispatcher(2, this))
        findViewById<FrameLayout>(R.id.fl_home_container_contracts).setOnClickListener(OnClickDispatcher(3, this))
        findViewById<ImageButton>(R.id.btn_lands).setOnClickListener(OnClickDispatcher(4, this))

        // The measure button toggles: if the measure page is already added it is removed,
        // otherwise a new one is bound to the map and shown.
        findViewById<SimpleMapWidgets>(R.id.rover_ib_home_map_widgets).setOnMeasureClick {
            val map = map
            val tag = MapMeasureFragment::class.java.simpleName
            val fragment = navigator.findFragmentByTag(tag)
            if (fragment != null && fragment.isAdded()) {
                navigator.remove(fragment)
            } else {
                val measureFragment = MapMeasureFragment()
                measureFragment.map = map
                measureFragment.data = OperationMeasureTrack()
                navigator.replaceDefault(R.id.ctn_map_control_measure, measureFragment)
            }
        }
        findViewById<SimpleMapWidgets>(R.id.rover_ib_home_map_widgets).setOnLayerClick {
            // A new GIS survey tool is built and added to the map tool dialog on each click before
            // the dialog is shown.
            val mapToolDialog = mapHelper.getMapToolDialog()
            val tool = GisSurveyTaskMapTool.build(mapToolDialog, map, supportFragmentManager)
            mapToolDialog.addTool(tool)
            mapToolDialog.show(supportFragmentManager)
        }
        findViewById<SimpleMapWidgets>(R.id.rover_ib_home_map_widgets).setOnCompassClick {
            val enabled = orientationProvider.isEnabled()
            orientationProvider.setEnabled(!enabled)
        }
        findViewById<SimpleMapWidgets>(R.id.rover_ib_home_map_widgets).setOnLocateClick(MapToolMenu(this))

        deviceAdapter.listener = object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The map always moves to the device's position; if the device was already
                // selected, nothing else changes.
                val device = requireDeviceAdapter().getItem(position) as Aircraft?
                if (device != null) {
                    val currentDevice = deviceManager.getSelected()
                    val status = device.getFlightMode()
                    // 地图定位至机器中间
                    val latLng = LatLng(status.latitude, status.longitude)
                    map.zoomController.moveTo(latLng)
                    if (currentDevice?.getId() == device.getId()) {
                        return
                    }
                    // Selecting another device updates the list highlight and the registry's
                    // selection, then adds a control board from the device's series module when
                    // its type is supported; the cast throws if the manager is not a
                    // DeviceRegistry.
                    requireDeviceAdapter().tracker.setSelection(position, true)
                    (deviceManager as app.device.control.DeviceRegistry).selectedDevice = device
                    if (SuperXDeviceEnum.isSupportedType(device.getPriority())) {
                        val deviceEnum = SuperXDeviceEnum.fromType(device.getPriority())
                        val module = ModuleRegistry.getOperationManager().getConfig(deviceEnum.series)
                        val controlBoard = module.createLayer(applicationContext, device)
                        navigator.add(R.id.operation_vg_control_board, controlBoard, 0, 0)
                    }
                }
            }

            override fun onItemLongClick(view: View, position: Int): Boolean {
                val device = requireDeviceAdapter().getItem(position) as Aircraft?
                if (device != null) {
                    // The drag starts before the selection check, so an already selected device
                    // can still be dragged onto a land.
                    dragDeviceToStart(map.getView(), device)
                    val currentDevice = deviceManager.getSelected()
                    if (currentDevice?.getId() == device.getId()) {
                        return true
                    }
                    requireDeviceAdapter().tracker.setSelection(position, true)
                    (deviceManager as app.device.control.DeviceRegistry).selectedDevice = device
                    if (SuperXDeviceEnum.isSupportedType(device.getPriority())) {
                        val deviceEnum = SuperXDeviceEnum.fromType(device.getPriority())
                        val module = ModuleRegistry.getOperationManager().getConfig(deviceEnum.series)
                        val controlBoard = module.createLayer(applicationContext, device)
                        navigator.add(R.id.operation_vg_control_board, controlBoard, 0, 0)
                    }
                    // Returning true marks the long click as consumed, so no plain click follows;
                    // a position with no device returns false.
                    return true
                }
                return false
            }

            override fun onChildClick(view: View, position: Int) {
            }
        }

        // Installs the drag handling that a long press on a device starts.
        setupDragListener()

        findViewById<RcWidget>(R.id.widget_rc).setOnClickListener(OnClickDispatcher(0, this))

        multiLandOverlay.listener = object : MultiLandOverlay.OnLandTapListener {
            // No lands means nothing happens, one land opens its details directly, and several
            // open a menu labelled with name and id that leads to the same details dialog.
            override fun onLandsTapped(fields: List<FieldRecord>) {
                if (fields.isEmpty()) {
                    return
                }
                if (fields.size == 1) {
                    val detailsDialog = ContractFieldDetailsDialog()
                    detailsDialog.contractField = fields[0]
                    detailsDialog.show(supportFragmentManager, "contractFieldDetailsDialog")
                } else {
                    val menuDialog = MenuDialogFragment()
                    for (field in fields) {
                        val icon = when (field.fieldType) {
                            FieldEnum.STANDER.type -> R.drawable.base_ic_stander_land
                            FieldEnum.CUSTOM.type -> R.drawable.base_ic_custom_land
                            FieldEnum.SPOT.type -> R.drawable.base_ic_spot_land
                            else -> R.drawable.operation_ic_unknown_land
                        }
                        val label = "${field.name}(${field.id})"
                        val menuItem = MenuItem(icon, true, label)
                        menuItem.tag = field
                        menuDialog.addMenuItem(menuItem)
                    }
                    menuDialog.listener = object : MenuDialogFragment.OnMenuItemSelectedListener {
                        override fun onItemSelected(menuItem: MenuItem) {
                            val field = menuItem.getTag<FieldRecord>()
                            if (field != null) {
                                val detailsDialog = ContractFieldDetailsDialog()
                                detailsDialog.contractField = field
                                detailsDialog.show(supportFragmentManager, "contractFieldDetailsDialog")
                            }
                        }
                    }
                    menuDialog.show(supportFragmentManager, "")
                }
            }
        }
    }

    override fun initMap(bundle: Bundle?) {
        // The sliding menu and device warning board are placed first, and the warning board reads
        // its events from the shared device event manager.
        val slidingMenu = NavigationFragment()
        slidingMenu.onViewCreatedListener = NavigationSetup(this)
        slidingMenu.onFooterReady = VersionItemSetup(this)
        navigator.add(R.id.operation_vg_home_sliding_menu_container, slidingMenu, 0, 0)

        val warningBoard = DeviceEventBoardFragment()
        warningBoard.deviceList = deviceCenter
        navigator.replaceDefault(R.id.fl_home_device_warming_board, warningBoard)

        // The cast throws if the registry has no LocationProvider under that key, and
        // centerMapOnLocation below needs locationManager assigned.
        locationManager = ModuleRegistry.modules["LocationManager"] as LocationProvider

        val locationSource = ActivityLocationSource(this)
        map = MapWidget(applicationContext)

        findViewById<FrameLayout>(R.id.rover_vg_home_map_container).addView(map.getView())

        // The orientation provider is made before MyLocationOverlay because the overlay takes it
        // as an argument.
        orientationProvider = OrientationProvider(map)
        multiLandOverlay = MultiLandOverlay(map)
        myLocationOverlay = MyLocationOverlay(map, locationSource, orientationProvider)

        // The street tile overlay is added only when the stored flag is already true.
        if (ConfigStore.instance.getBoolean("street_tile_in_use", false)) {
            ConfigStore.instance.setBoolean("street_tile_in_use", true)
            val tileProvider = MapTileProviderBasic(applicationContext, StreetTileSource())
            val tileOverlay = OsmTileOverlay(map, applicationContext, tileProvider)
            tileOverlay.setLoadingBackgroundColor(0)
            tileOverlay.setLoadingLineColor(0)
            tileOverlay.id = StreetTileSource::class.java.simpleName
            map.overlayManager.addTileOverlay(tileOverlay)
        }

        // The location overlay is added before the land overlay; the FieldUtils handler later
        // moves device label overlays to the top.
        map.overlayManager.add(myLocationOverlay)
        map.overlayManager.add(multiLandOverlay, MultiLandOverlay::class.java.simpleName)

        centerMapOnLocation()

        // The helper gets the no-fly layer; onPause and onResume use it to save and restore the
        // map state.
        mapHelper = MapHelper(map)
        val noFlyHelper = NoFlyMapLayerHelper(map)
        mapHelper.noFlyOverlay = noFlyHelper

        // Each module is bound to the map only after the overlays above are in place.
        for (module in moduleRegistry.getAll()) {
            module.bindSession(map)
        }

        deviceAdapter = DeviceSelectorItem()

        val layoutManager = LinearLayoutManager(applicationContext)
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so devices are laid out in a single
        // row.
        layoutManager.orientation = 0
        val ocId = R.id.operation_rvc_deployed_devices
        findViewById<RecyclerView>(ocId).layoutManager = layoutManager
        val itemDecor = GridSpacingItemDecoration(
            3,
            kit.handler.getDimension2(R.dimen.operation_uav_item_space).toInt(), true
        )
        findViewById<RecyclerView>(ocId).addItemDecoration(itemDecor)
        findViewById<RecyclerView>(ocId).adapter = deviceAdapter

        // The update manager is attached with the user's guid as the last step of map setup.
        AppUpdateManager.attach(this, LoginManager.INSTANCE.user.guid)
    }

    /**
     * EventBus handler on the main thread that redraws the controller link and battery icons,
     * refreshes the device list and controller widget, and keeps device overlays on top.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUiChange(uiEvent: FieldUtils) {
        val session = sessionManager.currentTask
        if (session != null) {
            val rcState = RcDataHolder.rcData
            val link = rcState.throttle
            val connected = link.running
            var signal = link.level
            // A session that is not ready forces the signal to 0, which shows the unknown icon
            // when the link reports running.
            if (!session.isReady()) {
                signal = 0
            }
            if (session is WifiSession) {
                findViewById<ImageView>(R.id.iv_rc_link).setImageResource(
                    if (connected) {
                        // Signal levels map in bands of five. Example: 7 gives the second WiFi
                        // icon, 18 the fourth, and 0 or anything above 20 the unknown icon.
                        when (signal) {
                            in 1..5 -> R.drawable.base_ic_rc_wifi_1
                            in 6..10 -> R.drawable.base_ic_rc_wifi_2
                            in 11..15 -> R.drawable.base_ic_rc_wifi_3
                            in 16..20 -> R.drawable.base_ic_rc_wifi_4
                            else -> R.drawable.base_ic_rc_wifi_unknown
                        }
                    } else {
                        R.drawable.base_ic_rc_wifi_0
                    }
                )
            } else {
                findViewById<ImageView>(R.id.iv_rc_link).setImageResource(
                    if (connected) {
                        // The same bands as the WiFi case, drawn with the USB icon set, for any
                        // session that is not a WifiSession.
                        when (signal) {
                            in 1..5 -> R.drawable.base_ic_rc_usb_1
                            in 6..10 -> R.drawable.base_ic_rc_usb_2
                            in 11..15 -> R.drawable.base_ic_rc_usb_3
                            in 16..20 -> R.drawable.base_ic_rc_usb_4
                            else -> R.drawable.base_ic_rc_usb_unknown
                        }
                    } else {
                        R.drawable.base_ic_rc_usb_0
                    }
                )
            }
            val batteryIcon = if (rcState.throttle.running) {
                // Battery status values 1 to 6 pick their icon, any other value shows unknown, and
                // a link that is not running shows the empty battery.
                when (rcState.status.status) {
                    1 -> R.drawable.base_ic_rc_battery_1
                    2 -> R.drawable.base_ic_rc_battery_2
                    3 -> R.drawable.base_ic_rc_battery_3
                    4 -> R.drawable.base_ic_rc_battery_4
                    5 -> R.drawable.base_ic_rc_battery_5
                    6 -> R.drawable.base_ic_rc_battery_6
                    else -> R.drawable.base_ic_rc_battery_unknown
                }
            } else {
                R.drawable.base_ic_rc_battery_0
            }
            findViewById<ImageView>(R.id.iv_rc_battery).setImageResource(batteryIcon)
        } else {
            // With no session, both icons show their zero state.
            findViewById<ImageView>(R.id.iv_rc_link).setImageResource(R.drawable.base_ic_rc_wifi_0)
            findViewById<ImageView>(R.id.iv_rc_battery).setImageResource(R.drawable.base_ic_rc_battery_0)
        }
        // The device list is redrawn at most once every 4000 ms however often this event arrives.
        // Example: events at 0, 1000 and 4500 ms after a refresh at 0 redraw only at 4500 ms.
        if (System.currentTimeMillis() - lastRefreshTime > 4000) {
            deviceAdapter.notifyDataSetChanged()
            lastRefreshTime = System.currentTimeMillis()
        }
        findViewById<RcWidget>(R.id.widget_rc).update(RcWidget.toState(RcDataHolder.rcData))

        // Keep the device overlays drawn above every other overlay
        val overlayManager = map.overlayManager
        val overlays = overlayManager.overlays()
        val topOverlay = overlays.lastOrNull()
        // Device overlays are moved only when something else is on top. Example: [tiles, A,
        // lands], with A a device label, becomes [tiles, lands, A] after the remove and re-add.
        if (topOverlay != null && topOverlay !is DeviceLabelOverlay) {
            val deviceOverlays = overlays.filter { it is DeviceLabelOverlay }
            if (deviceOverlays.isNotEmpty()) {
                for (deviceOverlay in deviceOverlays) {
                    overlayManager.remove(deviceOverlay)
                }
                // filter keeps their original order, so the device overlays end up in the same
                // order relative to each other.
                for (deviceOverlay in deviceOverlays) {
                    overlayManager.add(deviceOverlay, deviceOverlay.getId())
                }
            }
        }
        // The map is redrawn on every event, whether or not overlays moved.
        map.redraw()
    }

    override fun onZoom(zoomEvent2: ZoomEvent2): Boolean {
        return false
    }

    companion object {
        /**
         * A zero flag value shared through the companion object.
         */
        const val NO_FLAGS = 0
    }
}
