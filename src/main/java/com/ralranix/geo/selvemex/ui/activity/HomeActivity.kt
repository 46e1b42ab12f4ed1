/*
 * Runs the home screen: a map with flight paths and the user's position, a pull-to-refresh list of
 * flight tasks, and status icons for a bound device and its remote control. onCreate sets up the
 * view model, the location source and a fresh log file. initMap must run before initListeners,
 * because the adapter and overlays are created in one and read in the other. onResume binds a
 * device from intent extras, opens the session and starts the pollers, location, a TCP worker
 * thread and EventBus registration; onPause takes the same pieces down. Task lists and decode
 * requests run on the view model's executor and report back through LiveData, while posted UiEvent
 * objects repaint the status widgets on the main thread.
 */
package com.ralranix.geo.selvemex.ui.activity

import app.config2.DebugFlags
import com.xa.xdk.emu.core.AppEmulatorManager
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.session.core.Session
import app.net.address.Ipv4Address
import app.tcp.FileLogger
import app.location.AMapLocationProvider
import app.location.LocationProvider as LocationManager
import app.map.core.MapController
import app.map.adapter.MapWidget
import app.map.adapter.location.LocationProvider
import app.map.adapter.location.OrientationProvider
import com.ralranix.agri.map.impl.orientation.OrientationProvider as SensorOrientationProvider
import app.map.overlay5.MyLocationOverlay
import app.tilesource.LocalTileSource
import app.tilesource.SatelliteTileSource
import app.ui.recycler.OnItemClickListener
import app.ui.decoration.SpacingItemDecoration
import app.ui.dialog.DialogFactory
import app.net.client.RequestResult
import app.core.station.home.ResDimens
import app.res.string.ResDrawables
import app.res.string.ResIds
import app.res.string.ResLayouts
import app.res.string.StringRes
import app.device.session.DeviceStatusSync
import app.device.session.DeviceSessionHolder
import app.device.session.DeviceSessionStarter
import app.device.session.RcDataLooperTask
import app.device.session.TcpLink
import app.device.session.UiEventHub
import app.device.session.UiEventPumpTask
import app.flight.task.FlightTaskHolder
import app.flight.task.FlightTaskInfo
import com.ralranix.geo.selvemex.model.FlightTaskEnum
import app.flight.task.TaskItem
import app.selvemex.ui.adapter.FlightTaskAdapter
import app.selvemex.dialog.DeviceDetailsFragment
import app.selvemex.dialog.MenuDialog
import app.home.menu.FlightTaskObserver
import app.home.menu.FlightTaskStatusMenuListener
import app.home.menu.HomeMenuListener
import app.map.cache.CachedTileProvider
import app.map.cache.FlightPathOverlay
import app.device.loader.FlightTaskDecodeLoader
import app.device.loader.FlightTaskListLoader
import app.device.loader.WirelessViewModel
import app.rc.detail.ui.RcDataHolder
import app.rc.detail.ui.RcDetailDialog

import cn.bingoogolapple.refreshlayout.BGARefreshLayout

import com.xa.kit.widget.rc.RcWidget
import com.ralranix.agri.base.BaseActivity
import com.ralranix.agri.map.osmdroid.overlay.OsmTileOverlay
import com.ralranix.cloud.util.RequestState
import com.ralranix.geo.selvemex.device.ISessionProxy
import com.ralranix.geo.selvemex.device.SelveMexSessionProxy
import com.ralranix.geo.selvemex.device.model.Device
import com.ralranix.geo.selvemex.device.model.DeviceDataRepo
import app.device.model2.DeviceRef as IDevice
import com.ralranix.agri.mapping.rover.model.UiEvent
import com.ralranix.geo.selvemex.device.model.SelveMexDevice
import com.xaircraft.support.geo.LatLng

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.osmdroid.tileprovider.util.SimpleInvalidationHandler

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder
/**
 * Also acts as the refresh layout's delegate, so a pull-down on the task list calls back into
 * onBGARefreshLayoutBeginRefreshing and reloads tasks.
 */
class HomeActivity : BaseActivity(), BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Set in onCreate and supplies the executor that runs both the task list loader and the decode
     * loader.
     */
    internal lateinit var selveMexViewModel: WirelessViewModel
    /**
     * Created in onCreate from the application context; it is started in onResume and stopped in
     * onPause, and it backs both moveToCurrentLocation and the lazy locationProvider.
     */
    internal lateinit var locationManager: LocationManager

    /**
     * A single shared proxy object: callbacks, binding, open and close all go through it, and
     * getProtocol returns null until it has a session.
     */
    private val sessionProxy: ISessionProxy = SelveMexSessionProxy
    @JvmField
    internal var statusFilter = FlightTaskHolder()
    /**
     * Holds the UiEventPumpTask started in onResume and cancelled in onPause.
     */
    internal val pollingTask = UiEventHub()
    /**
     * Holds the RcDataLooperTask together with a running flag; onPause clears the flag before it
     * cancels the task.
     */
    internal val refreshPoller = DeviceSessionHolder()

    internal lateinit var flightTaskAdapter: FlightTaskAdapter

    internal lateinit var map: MapController

    /**
     * Built on first use; each getLocation call reads the location manager's last fix again, so
     * the overlay always sees the latest value rather than a copy.
     */
    private val locationProvider: LocationProvider by lazy {
        object : LocationProvider {
            override fun getLocation(): LatLng {
                 with(this@HomeActivity.locationManager.getLastLocation()) {
                   return LatLng(latitude, longitude)
                 }

            }
        }
    }

    internal lateinit var orientationProvider: OrientationProvider
    internal lateinit var flightTaskOverlay: FlightPathOverlay
    internal lateinit var myLocationOverlay: MyLocationOverlay

    /**
     * The view model and location manager are assigned before super.onCreate, so they are already
     * set by the time any override that the base class reaches reads them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        selveMexViewModel =
            ViewModelProviders.of(this).get(WirelessViewModel::class.java)
        locationManager = AMapLocationProvider(applicationContext)

        super.onCreate(savedInstanceState)

        // From Lollipop on, translucent status is cleared and the window draws its own status bar
        // background, so the colour set here takes effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = -0x1
        }

        // From Marshmallow on, the light-status-bar flag switches the status bar icons to dark so
        // they stay visible on the light bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val window = window
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        // The log path sits under external storage; any failure in the block is only printed, and
        // file logging then stays as it was.
        val logDir = Environment.getExternalStorageDirectory().absolutePath + "/acmegeo/log/dt.log"
        try {
            val f = File(logDir)
            if (!f.parentFile.exists()) {
                f.parentFile.mkdirs()
            }
            // Any old log is deleted and recreated, so each onCreate starts the log empty before
            // the start marker is written.
            if (f.exists()) {
                f.delete()
            }
            f.createNewFile()
            FileLogger.logFile = f
            FileLogger.loggingEnabled = true
            FileLogger.writeLine("========== Log Start ==========")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getLayoutId() = ResLayouts.selvemex_activity_home

    /**
     * Reads flightTaskAdapter, which initMap creates, so calling this first would throw on the
     * uninitialised lateinit property.
     */
    override fun initListeners(savedInstanceState: Bundle?) {
        findViewById<BGARefreshLayout>(ResIds.taskMenuRefreshLayout).setDelegate(this)

        // Each button gets a ClickDispatcher whose number picks the action in its when block; the
        // numbers here have to match those branches.
        findViewById<ImageButton>(ResIds.btnLocation).setOnClickListener(ClickDispatcher(0, this))
        findViewById<TextView>(ResIds.btnTaskStatue).setOnClickListener(ClickDispatcher(1, this))
        findViewById<ImageButton>(ResIds.btn_back).setOnClickListener(ClickDispatcher(2, this))
        findViewById<ImageButton>(ResIds.btnSetting).setOnClickListener(ClickDispatcher(3, this))
        findViewById<ConstraintLayout>(ResIds.selvemex_layout).setOnClickListener(ClickDispatcher(4, this))
        findViewById<ImageButton>(ResIds.btnZoomIn).setOnClickListener(ClickDispatcher(5, this))
        findViewById<ImageButton>(ResIds.btnZoomOut).setOnClickListener(ClickDispatcher(6, this))
        findViewById<ImageButton>(ResIds.btnTaskMenu).setOnClickListener(ClickDispatcher(7, this))

        // Session progress is shown as toasts: code 1 shows its toast at once, while code 2,
        // device found and failure each wait one second through kit.postDelayed before showing
        // theirs; other codes are ignored.
        sessionProxy.setCallback(object : ISessionProxy.SessionCallback {
            override fun onCode(code: Int) {
                when (code) {
                    1 -> kit.showLongToast(
                        getString(
                            StringRes.selvemex_home_connecting_selvemex
                        )
                    )
                    2 -> kit.postDelayed({
                        kit.showLongToast(
                            getString(
                                StringRes.selvemex_home_reading_selvemex_status
                            )
                        )
                    }, 1000)
                }
            }

            override fun onDeviceFound(device: IDevice) {
                kit.postDelayed({
                    kit.showLongToast(
                        getString(
                            StringRes.selvemex_home_selvemex_is_connected
                        )
                    )
                }, 1000)
            }

            override fun onFailure(throwable: Throwable) {
                kit.postDelayed({
                    kit.showLongToast(
                        getString(
                            StringRes.selvemex_home_selvemex_connect_time_out
                        )
                    )
                }, 1000)
            }
        })

        // Clicks on list rows toggle selection and zoom the map, and both the row's more button
        // and a long press open the task action menu.
        flightTaskAdapter.listener = object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val selected = flightTaskAdapter.getItem(position) as FlightTaskInfo?

                if (selected != null) {
                    // The tracker keeps selection per position; the click flips it, and the
                    // overlay highlights that position only if it ended up selected, otherwise -1
                    // clears the highlight.
                    val delta = flightTaskAdapter.tracker
                    val has = delta.selectedItems.get(position)
                    delta.setSelection(position, !has)
                    if (delta.selectedItems.get(position)) {
                        flightTaskOverlay.selectedIndex = position
                    } else {
                        flightTaskOverlay.selectedIndex = -1
                    }
                    // The map zooms to the task's waypoints whether the row was just selected or
                    // deselected.
                    val waypoints = selected.waypoints
                    val cors = ArrayList<LatLng>()
                    for (w in waypoints) {
                        cors.add(LatLng(w.latitude, w.longitude))
                    }
                    // The padding is 80 dp turned into pixels; for example a density of 2.0 gives
                    // 160 px.
                    map.zoomController.zoomToBounds(cors, (80 * resources.displayMetrics.density).toInt())
                }

            }

            override fun onChildClick(view: View, position: Int) {
                if (view.id == ResIds.btnMore) {
                    val task = flightTaskAdapter.getItem(position) as FlightTaskInfo?
                    if (task != null) {
                        showFlightTaskMenu(this@HomeActivity, task)
                    }
                }
            }

            // Returning true marks the long press as handled only when the row has a task; a null
            // item returns false and shows nothing.
            override fun onItemLongClick(view: View, id: Int): Boolean {
                val task = flightTaskAdapter.getItem(id) as FlightTaskInfo?

                return if (task != null) {
                    showFlightTaskMenu(this@HomeActivity, task)
                    true
                } else {
                    false
                }
            }
        }
    }

    /**
     * Builds the task list and the map in order: refresh header, list with spacing and adapter,
     * then map view, flight path overlay, location overlay and tile overlay.
     */
    override fun initMap(savedInstanceState: Bundle?) {
        val refreshViewHolder = BGANormalRefreshViewHolder(applicationContext, false)
        refreshViewHolder.setReleaseRefreshText(getString(StringRes.selvemex_home_release_to_refresh))
        refreshViewHolder.setRefreshingText(getString(StringRes.selvemex_home_refreshing))
        refreshViewHolder.setPullDownRefreshText(getString(StringRes.selvemex_home_pull_down_to_refresh))
        findViewById<BGARefreshLayout>(ResIds.taskMenuRefreshLayout).setRefreshViewHolder(
            refreshViewHolder
        )

        findViewById<RecyclerView>(ResIds.taskMenuRecyclerView).layoutManager =
            LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)

        val dim = resources.getDimension(ResDimens.base_dimen_item_divider_small)
        val offset = dim.toInt()
        val divider = SpacingItemDecoration(offset)

        findViewById<RecyclerView>(ResIds.taskMenuRecyclerView).addItemDecoration(divider)

        // Created here instead of in initListeners, which only attaches a listener to this
        // instance.
        flightTaskAdapter = FlightTaskAdapter()
        findViewById<RecyclerView>(ResIds.taskMenuRecyclerView).adapter = flightTaskAdapter

        val frameLayout = findViewById<FrameLayout>(ResIds.mapLayout)
        map = MapWidget(this)
        frameLayout.addView(map.getView())

        // The overlay takes its task list from loadFlightTasks, which clears and refills its
        // flights and then redraws the map.
        flightTaskOverlay = FlightPathOverlay(map)

        map.overlayManager.add(flightTaskOverlay)

        map.setMarkerListener(SatelliteTileSource())

        // The sensor orientation source and the lazy locationProvider together feed
        // MyLocationOverlay its heading and position.
        orientationProvider = SensorOrientationProvider(this.map)

        myLocationOverlay = MyLocationOverlay(map, locationProvider, orientationProvider)
        map.overlayManager.add(myLocationOverlay)

        // Tiles come from a local source through a caching provider, and the osmdroid invalidation
        // handler redraws the map view whenever a tile request finishes.
        val provider = CachedTileProvider(applicationContext, LocalTileSource())
        provider.getTileRequestCompleteHandlers().add(
            SimpleInvalidationHandler(
                (map.getView())
            )
        )
        val overlay = OsmTileOverlay(map, this, provider)
        map.overlayManager.addTileOverlay(overlay)

        // Starts in split mode, with the map height set to the distance between the action bar and
        // the task menu.
        adjustMapLayout(false)
    }

    /**
     * Runs on the main thread for every posted UiEvent and only receives events while registered
     * between onResume and onPause.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUIChange(uiEvent: UiEvent) {
        val repo = DeviceDataRepo.instance
        val status = repo.selvemexStatusData.deviceConnectStatus

        // Status 0 shows the offline icon, 1 to 5 show online with the abnormal corner mark, and
        // any other value, such as -1 or 6, shows online with the online mark.
        if (status == 0) {
            findViewById<ImageView>(ResIds.imgSelveMexState)
                .setImageResource(ResDrawables.xsationt_ic_selvemex_offline)
            findViewById<ImageView>(ResIds.icSelveMexState)
                .setBackgroundResource(ResDrawables.selvemex_ic_corner_mark_offline)
        } else if (1 <= status && 5 >= status) {
            findViewById<ImageView>(ResIds.imgSelveMexState)
                .setImageResource(ResDrawables.xsationt_ic_selvemex_online)
            findViewById<ImageView>(ResIds.icSelveMexState)
                .setBackgroundResource(ResDrawables.selvemex_ic_corner_mark_abnormal)
        } else {
            findViewById<ImageView>(ResIds.imgSelveMexState)
                .setImageResource(ResDrawables.xsationt_ic_selvemex_online)
            findViewById<ImageView>(ResIds.icSelveMexState)
                .setBackgroundResource(ResDrawables.selvemex_ic_corner_mark_online)
        }

        val client: Session? = sessionProxy.getProtocol()
        val rcData = repo.rc
        // The widget state starts from the repository's remote-control data; the session checks
        // below may lower its signal or mark it disconnected.
        val state = RcWidget.toState(rcData)
        if (client != null) {


            // A session that exists but is not ready forces the signal level to 0 while the widget
            // still counts as connected.
            if (!client.isReady()) {
                state.signalLevel = 0
            }

            // The click listener is replaced on each event and captures that event's session; with
            // no session the listener set by an earlier event stays in place.
            findViewById<RcWidget>(ResIds.btnRcState)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val dialog = RcDetailDialog.newInstance(
                            client,
                            RcDataHolder.rcData
                        )
                        // Showing a dialog after the activity state is saved throws
                        // IllegalStateException, so a tap at that moment just shows nothing.
                        try {
                            dialog.show(supportFragmentManager, "DIALOG")
                        } catch (ignore: IllegalStateException) {
                        }
                    }
                })

        } else {
            state.connected = false
        }
        findViewById<RcWidget>(ResIds.btnRcState).update(state)
    }

    /**
     * Stops work in roughly the reverse order of onResume; each step checks for null or running,
     * so pausing after a partial resume is tolerated.
     */
    override fun onPause() {
        super.onPause()

        sessionProxy.close()

        // The running flag is cleared before cancel, and cancel is only called on a looper that
        // still reports itself running.
        refreshPoller.running = false
        val looper = refreshPoller.looperTask
        if (looper != null && looper.isRunning()) {
            looper.cancel()
        }

        // Closing the TCP session may throw; the error is printed, and channel and session are
        // still cleared, so the next onResume sees a null channel and starts a new worker.
        try {
            val session = TcpLink.session
            session?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        TcpLink.channel = null
        TcpLink.session = null
        try {
            // The running flag is cleared first; then the keep-alive thread is interrupted and
            // joined, and the main thread blocks until that thread ends.
            TcpLink.running = false
            TcpLink.keepAliveThread?.interrupt()
            TcpLink.keepAliveThread?.join()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val task = pollingTask.task
        if (task != null && task.isRunning) {
            task.cancel()
        }


        locationManager.stopLocation()
        // Unregistering here pairs with the register call at the end of onResume, which keeps
        // EventBus from seeing a second registration on the next resume.
        EventBus.getDefault().unregister(this@HomeActivity)
    }

    override fun onResume() {
        super.onResume()
        // the device page stops the emulator on its pause: it is started again, as the home does
        if (DebugFlags.isEmulatorEnabled() && !AppEmulatorManager.emulatorHub.udpLink.running) {
            AppEmulatorManager.initialize(applicationContext)
        }

        // A device is bound only when both extras are present and the ip bytes are not empty;
        // without them the proxy is still opened with whatever it already holds.
        val sn = intent.getStringExtra("sn")
        val ip = intent.getByteArrayExtra("ip")
        if (sn != null && ip != null && ip.isNotEmpty()) {
            val address = Ipv4Address(ip)

            val selveMex = SelveMexDevice()
            selveMex.deviceType = 16
            selveMex.ip = ip
            selveMex.sn = sn
            selveMex.setOnLine(true)
            selveMex.setName("Station")

            val device = Device(Device.Type.RTK_MESH.getType(), selveMex)
            // The address built from the same bytes is stored on the status sync client before the
            // device is bound.
            DeviceStatusSync.client = address

            sessionProxy.bindDevice(device)
        }
        sessionProxy.open()

        // Loads tasks right after open; if the proxy has no session yet, loadFlightTasks only ends
        // the refresh indicator.
        loadFlightTasks()

        // Each resume creates and starts new looper and pump tasks, replacing the ones that
        // onPause cancelled.
        refreshPoller.looperTask = RcDataLooperTask(refreshPoller).also { it.start() }

        pollingTask.task = UiEventPumpTask(pollingTask).also { it.start() }

        locationManager.startLocation()

        moveToCurrentLocation()

        // Any previous worker is interrupted first, and a new DeviceSessionStarter thread starts
        // only while no channel exists.
        TcpLink.worker?.interrupt()
        if (TcpLink.channel == null) {
            val worker = Thread(DeviceSessionStarter.INSTANCE)
            TcpLink.worker = worker
            worker.start()
        }
        // Registration comes last, after the session, pollers and location are running, so events
        // arrive once those are in place.
        EventBus.getDefault().register(this@HomeActivity)
    }

    // Event dispatch
    class ClickDispatcher(val action: Int, val host: Any) : View.OnClickListener {
        /**
         * The host is cast to HomeActivity on each click, so the dispatcher only works when the
         * activity passed in is the host.
         */
        override fun onClick(v: View?) {
            when (action) {
                0 -> (host as HomeActivity).moveToCurrentLocation()

                1 -> (host as HomeActivity).showFlightTaskStatusMenu()

                2 -> (host as HomeActivity).finish()

                3 -> (host as HomeActivity).showDeviceDetails()

                4 -> (host as HomeActivity).showDeviceDetails()

                5 -> (host as HomeActivity).map.zoomController.zoomIn()

                6 -> (host as HomeActivity).map.zoomController.zoomOut()

                // Toggles the task menu: hiding it shows the closed icon and gives the map the
                // full screen height, while showing it restores the split height.
                7 -> {
                    val host = host as HomeActivity
                    val group = host.findViewById<ConstraintLayout>(ResIds.task_menu)
                    if (group.visibility == View.VISIBLE) {
                        (this.host as HomeActivity).findViewById<ConstraintLayout>(ResIds.task_menu).visibility = View.GONE
                        (this.host as HomeActivity).findViewById<ImageButton>(ResIds.btnTaskMenu).setImageResource(ResDrawables.base_ic_task_menu_close)
                        (this.host as HomeActivity).adjustMapLayout(true)
                    } else {
                        (this.host as HomeActivity).findViewById<ConstraintLayout>(ResIds.task_menu).visibility = View.VISIBLE
                        (this.host as HomeActivity).findViewById<ImageButton>(ResIds.btnTaskMenu).setImageResource(ResDrawables.base_ic_task_menu_open)
                        (this.host as HomeActivity).adjustMapLayout(false)
                    }
                }

                else -> throw NullPointerException()
            }
        }
    }

//
// Menu
//

    // flight task status

    internal fun showFlightTaskStatusMenu() {
        // Adds six status entries in this order: all, waiting, running, finished, cancel and fail;
        // the listener receives the activity to act on the chosen item.
        MenuDialog()
            .also {
                it.addMenuItem(
                    TaskItem(
                        ResDrawables.selvemex_bg_white, getString(
                            StringRes.selvemex_flight_task_status_all
                        )
                    )
                )
                it.addMenuItem(
                    TaskItem(
                        ResDrawables.selvemex_bg_white, getString(
                            StringRes.selvemex_flight_task_status_waiting
                        )
                    )
                )
                it.addMenuItem(
                    TaskItem(
                        ResDrawables.selvemex_bg_white, getString(
                            StringRes.selvemex_flight_task_status_running
                        )
                    )
                )
                it.addMenuItem(
                    TaskItem(
                        ResDrawables.selvemex_bg_white, getString(
                            StringRes.selvemex_flight_task_status_finished
                        )
                    )
                )
                it.addMenuItem(
                    TaskItem(
                        ResDrawables.selvemex_bg_white, getString(
                            StringRes.selvemex_flight_task_status_cancel
                        )
                    )
                )
                it.addMenuItem(
                    TaskItem(
                        ResDrawables.selvemex_bg_white,
                        getString(
                            StringRes.selvemex_flight_task_status_fail
                        )
                    )
                )
                it.listener =
                    FlightTaskStatusMenuListener(
                        this
                    )
            }
            .show(supportFragmentManager, "")
    }

    // device details

    internal fun showDeviceDetails() {
        // Uses the same IllegalStateException guard as the remote-control dialog, for a show call
        // made after the state is saved.
        val dialog = DeviceDetailsFragment()
        val fragmentManager = supportFragmentManager
        try {
            dialog.show(fragmentManager, "DIALOG")
        } catch (ignore: IllegalStateException) {
        }
    }

    fun loadFlightTasks() {
        // Status code sent with the request for the selected filter
        val filter = when (statusFilter.task) {
            FlightTaskEnum.ALL -> -1
            FlightTaskEnum.WAITING -> 0
            FlightTaskEnum.RUNNING -> 1
            FlightTaskEnum.FINISH -> 4
            FlightTaskEnum.CANCEL -> 3
            FlightTaskEnum.FAIL -> 5
        }

        val session = sessionProxy.getProtocol()
        if (session != null) {
            // Each call creates a new LiveData and observer tied to the activity lifecycle, so a
            // late result from an older request still updates the list.
            val liveData = MutableLiveData<RequestResult<List<FlightTaskInfo>>>()
            selveMexViewModel.executor.execute(FlightTaskListLoader(liveData, filter, session))

            liveData.observe(this, Observer { result ->
                when (result?.state) {
                    RequestState.SUCCESS -> {
                        val tasks = result.data

                        if (tasks != null) {
                            // The same task list fills both the adapter and the path overlay, and
                            // the redraw shows the new paths right away.
                            flightTaskAdapter.replaceAll(tasks)

                            with(flightTaskOverlay) {
                                flights.clear()
                                flights.addAll(tasks)

                                this@HomeActivity.map.redraw()
                            }
                        }
                        findViewById<BGARefreshLayout>(ResIds.taskMenuRefreshLayout).endRefreshing()
                    }

                    RequestState.FAIL -> {
                        findViewById<BGARefreshLayout>(ResIds.taskMenuRefreshLayout).endRefreshing()

                        val error = result.throwable
                        val msg =
                            if (null != error && null != error.message) error.message else "request fail"
                        kit.showLongToast(msg!!)
                    }

                    else -> {
                    }
                }
            })
        } else {
            // With no session yet, the pull-to-refresh spinner is stopped at once instead of
            // waiting for a result.
            findViewById<BGARefreshLayout>(ResIds.taskMenuRefreshLayout).endRefreshing()
        }
    }

    // decoder mode

    fun showDecodeModeMenu(t: FlightTaskInfo) {
        // Shows two entries, normal and mountainous, and sends the chosen mode code with the
        // task's remark to the decode loader.
        MenuDialog()
            .also {
                it.addMenuItem(
                    TaskItem(
                        ResDrawables.selvemex_bg_white, getString(
                            StringRes.selvemex_home_flight_task_decode_mode_normal
                        )
                    )
                )
                it.addMenuItem(
                    TaskItem(
                        ResDrawables.selvemex_bg_white, getString(
                            StringRes.selvemex_home_flight_task_decode_mode_mountainous
                        )
                    )
                )
                it.listener =
                    object : MenuDialog.OnMenuItemSelectedListener {
                        override fun onItemSelected(menuItem: TaskItem) {
                            // Decode mode code for the chosen menu entry
                            val mode = when (menuItem.title) {
                                getString(
                                    StringRes.selvemex_home_flight_task_decode_mode_fast
                                ) -> 1
                                getString(
                                    StringRes.selvemex_home_flight_task_decode_mode_normal
                                ) -> 2
                                getString(
                                    StringRes.selvemex_home_flight_task_decode_mode_mountainous
                                ) -> 3
                                else -> 0
                            }

                            // With no session the selection is dropped with no dialog or message;
                            // otherwise a message dialog is created and handed to the observer
                            // with the loader's result.
                            val session = sessionProxy.getProtocol()
                            if (session != null) {
                                val dialog = DialogFactory.INSTANCE.createMessageDialog(
                                    getString(
                                        StringRes.selvemex_home_start_process_flight_task
                                    )
                                )
                                val liveData = MutableLiveData<RequestResult<Any>>()
                                selveMexViewModel.executor.execute(
                                    FlightTaskDecodeLoader(
                                        liveData,
                                        t.remark,
                                        mode,
                                        session
                                    )
                                )
                                liveData.observe(
                                    this@HomeActivity,
                                    FlightTaskObserver<Any>(
                                        this@HomeActivity,
                                        dialog
                                    )
                                )
                            }
                        }
                    }
            }
            .show(supportFragmentManager, "resetFlightTaskMode")
    }

// Map

    fun moveToCurrentLocation() {
        // Centres the map on the location manager's last fix without changing the zoom level.
        locationManager.getLastLocation().also {
            map.zoomController.moveTo(LatLng(it.latitude, it.longitude))
        }
    }

    // Refresh and load

    override fun onBGARefreshLayoutBeginRefreshing(bGARefreshLayout: BGARefreshLayout) {
        loadFlightTasks()
    }

    /**
     * Returning false tells the refresh layout that there is nothing more to load, so the list
     * only supports pull-down refresh.
     */
    override fun onBGARefreshLayoutBeginLoadingMore(bGARefreshLayout: BGARefreshLayout): Boolean {
        return false
    }

    ///
    /// Tool
    ///

    // map layout adjust
    fun adjustMapLayout(fullScreen: Boolean) {
        val mapLayout = findViewById<FrameLayout>(ResIds.mapLayout)

        val mapLayoutParams = mapLayout.layoutParams

        val actionBarLocation = intArrayOf(0, 0)
        val taskMenuLocation = intArrayOf(0, 0)
        // Both positions are read in screen coordinates, so their difference is the height between
        // the two bars; for example an action bar at y 0 and a task menu at y 1200 give the map
        // 1200 px.
        findViewById<ConstraintLayout>(ResIds.action_bar).getLocationOnScreen(actionBarLocation)
        findViewById<ConstraintLayout>(ResIds.task_menu).getLocationOnScreen(taskMenuLocation)

        with(mapLayoutParams) {
            height = if (fullScreen) {
                val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val screenSize = Point()
                windowManager.defaultDisplay.getSize(screenSize)
                screenSize.y
            } else {
                taskMenuLocation[1] - actionBarLocation[1]
            }
        }

        // The params are assigned back to the view so that the new height is applied in the next
        // layout pass.
        mapLayout.layoutParams = mapLayoutParams
    }

    companion object {

        /**
         * Kept private in the companion object, yet the item listeners inside the activity can
         * still call it and pass the activity in.
         */
        private fun showFlightTaskMenu(
            activity: HomeActivity,
            t: FlightTaskInfo
        ) {
            MenuDialog()
                .also {
                    // The cancel entry is marked selected when lineCount is 0 or 1, and the
                    // download entry when lineCount is 4; for example lineCount 4 marks download
                    // only, while lineCount 2 marks neither.
                    val processing =
                        t.lineCount == 1 || t.lineCount == 0
                    val finished: Boolean = 4 == t.lineCount
                    val backgroundRes: Int = ResDrawables.selvemex_bg_white

                    it.addMenuItem(
                        TaskItem(
                            backgroundRes,
                            activity.getString(StringRes.selvemex_home_flight_task_restart)
                        )
                    )
                    it.addMenuItem(
                        TaskItem(
                            backgroundRes,
                            activity.getString(StringRes.selvemex_home_flight_task_cancel)
                        )
                            .also { it2 -> it2.selected = processing }
                    )
                    it.addMenuItem(
                        TaskItem(
                            backgroundRes,
                            activity.getString(StringRes.selvemex_donwload)
                        )
                            .also { it2 -> it2.selected = finished }
                    )
                    it.addMenuItem(
                        TaskItem(
                            backgroundRes,
                            activity.getString(StringRes.selvemex_common_delete)
                        )
                    )
                    // The listener gets both the activity and the task, so the chosen action
                    // applies to the task whose row was pressed.
                    it.listener = HomeMenuListener(
                        activity,
                        t
                    )
                }
                .show(activity.supportFragmentManager, "openFlightTaskMenu")

        }
    }

}
