/*
 * Shows a full-screen list of cloud RTK base stations near the ground vehicle beside a map, and
 * lets the user push one station's settings to that vehicle. On resume the map is centred on the
 * vehicle's reported position after a short delay, and a station query runs around that position.
 * Pull-to-refresh reruns the same query, and the single stored query task is cancelled before each
 * new query and on stop. Results fill the list adapter and are drawn on a station overlay. Tapping
 * a row selects it and centres the map on it, while its apply button sends an RTK config command,
 * asking for credentials first for private stations.
 */
package com.ralranix.agri.operation.ugv.r.common.rtk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralranix.agri.common.executor.SingleTask
import app.location.LocationProvider as ILocationManager
import app.map.core.MapController
import app.map.adapter.MapWidget
import app.map.overlay5.MyLocationOverlay
import app.map.adapter.location.LocationProvider
import com.ralranix.agri.map.impl.orientation.OrientationProvider as MapOrientationProvider
import app.map.adapter.location.OrientationProvider
import app.tilesource.SatelliteTileSource
import app.registry.ModuleRegistry
import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.session.protocol.fc.model.SetRTKConfigData
import com.ralranix.agri.operation.ugv.r.R
import app.talvevex.RugvDevice
import app.land.overlay.PathsCallback as IRTKStationOverlay
import app.land.overlay.RtkStationOverlay
import app.land.overlay.UgvTargetOverlay
import app.ugv.dialog.apn.PasswordDialog
import app.ugv.dialog.list.StationListAdapter
import app.task.LambdaSingleTask
import app.ui.fragment2.KitFragment
import app.decoration.DividerItemDecoration
import app.dialog.SupportDialogFragment
import com.ralranix.cloud.Cloud
import com.ralranix.cloud.rtk.model.RTKStation
import com.xaircraft.support.geo.LatLng
import java.util.Locale
import app.common.ResUtils

class CloudStationDialog : KitFragment() {
    /**
     * Created in initHeader only when a context is available, and disposed in onDestroy.
     */
    private lateinit var map: MapController

    /**
     * Vehicle marker overlay; its rugv reference is set at creation and set again by the
     * locate-vehicle button.
     */
    private var uavOverlay: UgvTargetOverlay? = null

    private var locationOverlay: MyLocationOverlay? = null

    /**
     * Must be assigned by the opener before the views are initialised, because initHeader,
     * onResume and both tasks read it.
     */
    lateinit var ugvController: RugvDevice

    private var stationOverlay: IRTKStationOverlay? = null

    /**
     * Invoked only after a station config is applied successfully, just before this dialog
     * dismisses itself.
     */
    var applyCallback: ApplyCallback? = null

    /**
     * Holds the latest station query so a new query or onStop can cancel it; the apply task is
     * never stored here.
     */
    private var stationTask: SingleTask<List<RTKStation>>? = null
    private lateinit var orientationProvider: OrientationProvider

    /**
     * Lazy so that the RecyclerView set up in initHeader and the listeners set in initBody share
     * one adapter instance.
     */
    val adapterLazy by lazy {
        RTKStationAdapter()
    }

    private val sessionProvider = ModuleRegistry.getSessionManager()

    /**
     * Feeds MyLocationOverlay and the locate-me button; each call looks up the "LocationManager"
     * registry entry and copies its last fix into a LatLng, so that entry must be an
     * ILocationManager or the cast throws.
     */
    private val locationProvider by lazy {
        object : LocationProvider {
            override fun getLocation(): LatLng {
                val locationManager = ModuleRegistry.modules["LocationManager"] as ILocationManager
                val probe = locationManager.getLastLocation()
                return LatLng(probe.latitude, probe.longitude)
            }
        }
    }

    /**
     * Implemented by the opener to react once a station has been applied.
     */
    interface ApplyCallback {
        fun onApplied()
    }


    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedState: Bundle?): View? {
        val view = super.onCreateView(inflater, parent, savedState)
        // The layout is inflated into the base fragment's content frame, while the view from super
        // is returned, so later hooks find these widgets through requireView.
        contentView = inflater.inflate(R.layout.r_ugv_dialog_gnss_cloud_connection, contentFrame)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        map.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
        // Stops an in-flight station query so its callbacks do not run after stop; a running apply
        // task is left alone.
        stationTask?.cancel()
    }

    override fun initHeader(inflater: LayoutInflater, parent: View, savedState: Bundle?) {
        setFullScreen(true)
        topBar.navButton.setImageResource(R.drawable.base_ic_back)

        val parentContext = parent.context
        val header = BGANormalRefreshViewHolder(parentContext, false)
        // Each header label falls back to "[String Error]" if the resource lookup throws, so the
        // header always gets some text.
        var normalText = "[String Error]"

        try {
            normalText = ResUtils.resources.getString(R.string.r_ugv_common_pull_down_fresh)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        header.setPullDownRefreshText(normalText)

        var freshingText = "[String Error]"

        try {
            freshingText = ResUtils.resources.getString(R.string.r_ugv_common_freshing)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        header.setRefreshingText(freshingText)

        var completeText = "[String Error]"

        try {
            completeText = ResUtils.resources.getString(R.string.r_ugv_common_let_go_fresh)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        header.setReleaseRefreshText(completeText)


        var refreshLayout = requireView().findViewById<BGARefreshLayout>(R.id.refresh_layout)
        refreshLayout.setRefreshViewHolder(header)
        // Pulling down starts a fresh station query; load-more returns false, so the list never
        // pages.
        refreshLayout.setDelegate(object : BGARefreshLayout.BGARefreshLayoutDelegate {
            override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout) {
                startGetCloudStations()
            }

            override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout): Boolean {
                return false
            }

        })


        with(requireView().findViewById<RecyclerView>(R.id.rv_stations)) {
            layoutManager = LinearLayoutManager(this@CloudStationDialog.context, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(
                DividerItemDecoration(
                    this@CloudStationDialog.context,
                    1,
                    ResourcesCompat.getColor(ResUtils.resources, R.color.r_ugv_divider, null),
                    false
                )
            )

            adapter = adapterLazy
        }

        // The map and overlays are built only when the fragment has a context; without one the
        // lateinit map stays unset and later map calls fail.
        context?.let { context ->
            map = MapWidget(context)
            uavOverlay = UgvTargetOverlay(
                map, context, R.drawable.r_ugv_map_ic_uav_1,
                R.drawable.r_ugv_map_ic_uav_offline
            ).also { it.rugv = ugvController }

            map.getOverlayManager().add(uavOverlay!!)

            // The orientation provider wraps the map itself and, with the location provider,
            // drives the my-location marker.
            orientationProvider = MapOrientationProvider(map)
            locationOverlay = MyLocationOverlay(
                map, locationProvider, orientationProvider
            )
            map.getOverlayManager().add(locationOverlay!!)

            val rtkOverlay = RtkStationOverlay(map)
            stationOverlay = rtkOverlay
            // The station overlay is registered under the simple name of the PathsCallback
            // interface, and stationOverlay keeps a handle to it for showPaths.
            map.getOverlayManager().add(rtkOverlay, IRTKStationOverlay::class.java.simpleName)
            map.setMarkerListener(SatelliteTileSource())
            val mapContainer = requireView().findViewById<FrameLayout>(R.id.map_container)
            // Index 0 puts the map view beneath any views already in the container.
            mapContainer.addView(map.getView(), 0)
        }
    }

    override fun initBody(inflater: LayoutInflater, container: View, savedState: Bundle?) {
        adapterLazy.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
            val stationAdapter = adapter as RTKStationAdapter
            val item = stationAdapter.getItem(position) as RTKStation?

            item?.let {
                // Selection mode 1 means single selection: every other selected row is flipped to
                // false and redrawn before the tapped row is toggled. Example: selectedItems
                // {2:true}; tapping row 5 sets 2 to false, then puts 5 as true, giving selectedIds
                // [5].
                if (stationAdapter.selectionMode == 1) {
                    for (i in 0 until stationAdapter.selectedItems.size()) {
                        if (stationAdapter.selectedItems.valueAt(i) &&
                            stationAdapter.selectedItems.keyAt(i) != position
                        ) {
                            stationAdapter.selectedItems.put(
                                stationAdapter.selectedItems.keyAt(i)
                                , !stationAdapter.selectedItems.valueAt(i)
                            )
                            stationAdapter.notifyItemChanged(stationAdapter.selectedItems.keyAt(i))
                        }
                    }
                }

                // A row seen before is toggled, so tapping row 5 again sets it to false and leaves
                // nothing selected; an unseen row becomes selected.
                if (stationAdapter.selectedItems.indexOfKey(position) > -1) {

                    stationAdapter.selectedItems.put(position, !stationAdapter.selectedItems.get(position))
                } else {
                    stationAdapter.selectedItems.put(position, true)
                }
                stationAdapter.notifyItemChanged(position, null)

                val liveData = stationAdapter.selectionLiveData
                // selectedIds is rebuilt from every true entry and posted; it holds adapter
                // positions, not station ids.
                stationAdapter.selectedIds.clear()
                for (i in 0 until stationAdapter.selectedItems.size()) {
                    if (stationAdapter.selectedItems.valueAt(i)) {
                        stationAdapter.selectedIds.add(stationAdapter.selectedItems.keyAt(i))
                    }
                }
                liveData.value = stationAdapter.selectedIds


                // Centres the map on the tapped station whether the tap selected or deselected it.
                map.getZoomController().setCenter2(/* latitude = */ it.lat, /* longitude = */ it.lng)
            }
        }

        adapterLazy.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.btn_apply) {
                var stationAdapter = adapter as RTKStationAdapter
                var item = stationAdapter.getItem(position) as RTKStation?
                item?.let {
                    // Private stations need credentials, which reach applyRemoteConfig only from
                    // the password dialog's confirm callback; public stations pass null username
                    // and password.
                    if (item.is_private() == 1) {
                        var inputDialog = PasswordDialog()
                        inputDialog.setHint(getString(R.string.r_ugv_password_input_hint))
                        inputDialog.onConfirm = { username: String, password: String ->
                            applyRemoteConfig(
                                item.dev_id, item.station_id, username, password
                            )
                        }
                        inputDialog.show(childFragmentManager, "input_dialog")
                    } else {
                        applyRemoteConfig(item.dev_id, item.station_id, null, null)
                    }
                }
            }
        }

        requireView().findViewById<ImageButton>(R.id.btn_locate_me).setOnClickListener {
            var myLocation = locationProvider.getLocation()
            map.getZoomController()
                .setCenter2(/* latitude = */ myLocation.getLatitude(), /* longitude = */
                    myLocation.getLongitude())
        }

        requireView().findViewById<ImageButton>(R.id.btn_locate_uav).setOnClickListener {
            // The flight-mode state supplies the vehicle position used for centring.
            val state = ugvController.getFlightMode()
            uavOverlay?.rugv = ugvController
            map.getZoomController()
                .setCenter2(/* latitude = */ state.latitude, /* longitude = */ state.longitude)
        }
    }

    override fun onResume() {
        super.onResume()
        // Centring waits 500 ms, while the station query below starts right away without waiting
        // for it.
        kit!!.postDelayed({
            val state = ugvController.getFlightMode()
            map.getZoomController().setCenter2(state.latitude, state.longitude)
        }, 500)
        startGetCloudStations()
    }

    private fun applyRemoteConfig(deviceId: String, stationId: Int, username: String?, password: String?) {

        // A progress dialog is shown on the parent's fragment manager and dismissed in both the
        // success and error branches, but only when this fragment is still alive.
        val supportDialogFragment = SupportDialogFragment().apply {
            setTitle2(
                try {
                    ResUtils.resources.getString(R.string.r_ugv_gnss_rtk_channel_setting_processing)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    "[String Error]"
                }
            )
            showDialog(this@CloudStationDialog.parentFragmentManager)
        }

        LambdaSingleTask<Boolean> { task ->
            val session = sessionProvider.currentTask ?: throw NullPointerException("local session is null")
            val addressable = ugvController.getCurrentPoint()

            // The RTK status name is cleared before the new config is sent.
            ugvController.getRtkStatus().setName("")

            // Sends a fixed-source config carrying the station id, device id and optional
            // credentials to the vehicle's current point, with timeout 500 and up to 5 retries,
            // blocking inside the task until a result arrives.
            val result = session.newRequest(
                CommandManager.gpsCommand.setRtkConfig(
                    SetRTKConfigData(
                        SetRTKConfigData.FLAGS_ALL, SetRTKConfigData.SOURCE_FIXED, stationId, deviceId, username, password
                    )
                )
            )
                .target(addressable)
                .timeout(500)
                .retry(5)
                .execute()
                .getResult()
            // A false or null call result is reported as an error.
            if (result != true) throw IllegalStateException("RTK config not applied")
            true

        }.apply {
            // On success the message is toasted and logged, the progress dialog closes, the
            // callback fires, then this dialog dismisses itself.
            onSuccess {
                this@CloudStationDialog.runWhenAlive {
                    val text = getString(R.string.r_ugv_gnss_detail_success)
                    kit!!.showShortToast(text)
                    kit!!.logInfo(text)
                    supportDialogFragment.dismiss()
                    applyCallback?.onApplied()
                    dismiss()
                }
            }
            // On failure the dialog stays open so the user can pick or retry a station.
            onError {
                it.printStackTrace()
                this@CloudStationDialog.runWhenAlive {
                    val text = getString(R.string.r_ugv_gnss_detail_rtk_failure)
                    kit!!.showShortToast(text)
                    kit!!.logInfo(text)
                    supportDialogFragment.dismiss()
                }
            }
            start()
        }
    }


    fun startGetCloudStations() {
        // The vehicle position is read once, before the task starts, and all query parameters come
        // from it.
        val mapState = ugvController.getFlightMode()
        stationTask?.cancel()

        LambdaSingleTask<List<RTKStation>> { c ->
            val rtkApi = Cloud.instance.rtkService

            // The query passes the vehicle's latitude and longitude, a radius of 70e3 (70,000),
            // whether the default locale language is "en", and 1.
            val response = rtkApi.getNearbyStations(
                "YOUR_RTK_CHANNEL_KEY", /* lat = */ mapState.latitude, /* lng = */
                mapState.longitude, /* radius = */ 70e3,
                Locale.getDefault().language == "en", 1
            ).execute()
            // A null response body throws here, and onError then shows the exception message.
            return@LambdaSingleTask response.body()!!.data

        }.apply {

            onSuccess { stations ->
                runWhenAlive {
                    requireView().findViewById<BGARefreshLayout>(R.id.refresh_layout).endRefreshing()
                    for (item in stations) {
                        item.name = item.name.trim('\u0000')
                    }

                    // The list and overlay are updated only while the fragment is still attached.
                    if (isAdded) {
                        adapterLazy.setNewData(stations)

                        try {
                            val stationList = ArrayList<RtkStationOverlay.Station>()
                            stations.forEach {
                                val station = RtkStationOverlay.Station()
                                station.number = it.station_id
                                station.label = it.name
                                station.latitude = it.lat
                                station.longitude = it.lng
                                // Every station gets the same radius 50e3 and type 1, whatever the
                                // response holds.
                                station.radius = 50e3
                                station.type = 1
                                stationList.add(station)
                            }
                            stationOverlay?.showPaths(stationList)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            var failText = "[String Error]"
                            try {
                                failText = ResUtils.resources.getString(R.string.r_ugv_operation_search_fail)
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                            kit!!.showShortToast("$failText, ${e.message}")
                        }
                    }
                }

            }

            onError {
                runWhenAlive {
                    requireView().findViewById<BGARefreshLayout>(R.id.refresh_layout).endRefreshing()

                    // The exception's own message is preferred, and the resource text is used only
                    // when that message is null.
                    kit!!.showShortToast(
                        it.message ?: try { ResUtils.resources.getString(R.string.r_ugv_common_require_station_info_failed) } catch (ex: Exception) { ex.printStackTrace(); "[String Error]" }
                    )
                }
            }

            start()
        }.let {
            // Stored so the next query or onStop can cancel this one.
            stationTask = it
        }
    }

    /**
     * Inner class, so each adapter is bound to one dialog instance; the dialog property exposes
     * that outer fragment.
     */
    inner class RTKStationAdapter : StationListAdapter<RTKStation>(R.layout.r_ugv_item_gnss_cloud_station) {
        val dialog: CloudStationDialog get() = this@CloudStationDialog
    }
}
