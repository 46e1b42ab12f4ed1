/*
 * Lets the user pick a nearby cloud base station from a map and a list, then applies the choice in
 * the background. On resume it centers the map on localPosition and calls loadStations. That
 * method fetches stations on a BackgroundTask, and its success callback fills both the adapter and
 * the marker overlay. Tapping a row opens a YesNoDialog. Confirming it runs a HighApplyTask, which
 * replaces any earlier task kept in stationSwitcher, and on success it starts or stops
 * RtkHolder.subscription. localPosition must be assigned before onResume, and onViewCreated must
 * have built the map and overlays before onResume reads them.
 */
package com.ralranix.agri.galratra.ui.dialog

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.NumberFormats
import app.task.Task2 as BackgroundTask
import app.map.core.MapController
import app.tilesource.SatelliteTileSource
import galratra.rtcm.SendTaskHolder
import galratra.rtcm.SharedRtkHolder
import app.map.overlay8.OverlayRegistry
import app.map.overlay.data.MarkerListOverlay
import app.map.overlay.data.MarkerOverlay
import app.map.overlay.data.PositionOverlay
import app.rtk.config.RtkHolder
import app.ui.base2.BaseFragment2
import app.ui.base.list.BaseListAdapter
import app.ui.base.list.DividerItemDecoration
import app.ui.base.list.OnItemClickListener
import app.ui.base.list.RecyclerItemClickListener
import app.ui.base.list.SimpleViewHolder
import app.geo2.GeoPoint2
import app.geo.measure.GeoMath
import app.common.ResUtils
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.ralranix.agri.base.widget.dialog.YesNoDialog
import com.ralranix.agri.galratra.R
import com.ralranix.agri.galratra.logic.HighApplyTask
import app.task.LambdaSingleTask
import com.ralranix.cloud.Cloud
import com.xaircraft.support.geo.LatLng
import java.io.IOException
import java.net.UnknownHostException
import java.util.Locale

/**
 * Fragment whose map, overlays and list are built in onViewCreated and refreshed on every onResume
 * and every pull-to-refresh.
 */
class BaseSourceHighDialog : BaseFragment2() {
    companion object {
        /**
         * Passed as the second argument of zoomController.setRoute when the station positions are
         * shown.
         */
        const val ZERO_INDEX = 0
    }

    private lateinit var map: MapController
    private lateinit var basePointOverlay: MarkerListOverlay
    private lateinit var baseStationOverlay: MarkerOverlay
    private lateinit var myLocationOverlay: PositionOverlay
    /**
     * The current station load; loadStations cancels a running one before replacing it, so at most
     * one load started here is running at a time.
     */
    private var loadTask: BackgroundTask<Void, List<StationItem>>? = null
    /**
     * Must be set by the creator before onResume, otherwise reading it throws
     * UninitializedPropertyAccessException; it is both the map center and the origin for station
     * distances.
     */
    lateinit var localPosition: GeoPoint2
    /**
     * Created lazily by getViewById and emptied by clearViews when the view is destroyed.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Looks up a view by id once and caches it; returns null while the fragment has no view, and a
     * cached null is looked up again on the next call.
     */
    fun getViewById(@IdRes id: Int): View? {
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
     * Stations whose station_id equals this value are left out of the loaded list; with the
     * default 0, a station with id 0 is skipped.
     */
    var currentStationId = 0
    private val adapter = BaseStationAdapter()
    /**
     * Holds the running apply task and also serves as the lock that guards replacing it.
     */
    private val stationSwitcher = SendTaskHolder()
    /**
     * Cancels a running load, then builds and starts a new task whose callbacks update the list,
     * markers and refresh header.
     */
    private fun loadStations() {
        if (loadTask != null && loadTask!!.isRunning) {
            loadTask?.cancel()
        }
        loadTask = object : BackgroundTask<Void, List<StationItem>>() {
            override fun compute(): List<StationItem>? {
                // The position is read once here, so every distance in one load is measured from
                // the same point even if localPosition changes meanwhile.
                val lat = localPosition.latitude
                val lng = localPosition.longitude
                val list: MutableList<StationItem> = ArrayList()
                // Searches with radius 70000.0, asks for English when the default locale language
                // is "en", and passes 1 as the last argument.
                val req = Cloud.instance.rtkService.getNearbyStations(
                    "YOUR_CLOUD_API_KEY",
                    lat,
                    lng,
                    70000.0,
                    Locale.getDefault().language == "en",
                    1
                )
                val resp = req.execute()
                // Any non-2xx HTTP response becomes an IOException and goes to errorCallback
                // instead of successCallback.
                if (!resp.isSuccessful) {
                    throw IOException("HTTP " + resp.code())
                }
                if (resp.isSuccessful) {
                    val body = resp.body()
                    if (body != null && body.status != 200) {
                        throw IOException("Status " + body.status)
                    }
                    if (body != null && body.status == 200) {
                        val data = body.data
                        for (item in data) {
                            if (item.station_id != currentStationId) {//过滤当前基站
                                val stationItem = StationItem().apply {
                                    latitude = item.lat
                                    longitude = item.lng
                                    altitude = item.alt
                                    id = item.station_id.toString()
                                    name = item.name
                                    // Distance from the captured local position to this station;
                                    // the adapter shows it in m below 1000 and in km from 1000 up.
                                    distance = GeoMath.distance(
                                        LatLng(lat, lng),
                                        LatLng(latitude, longitude)
                                    )
                                    fromCloud = true
                                }
                                list.add(stationItem)
                            }
                        }
                    }
                }
                // A non-2xx response or a body status other than 200 is thrown to the error
                // handler. A null body returns an empty list. The success path then clears both
                // the list and the markers.
                return list
            }
        }
        // Runs only while the fragment is added. It replaces all adapter items, then rebuilds
        // every marker and the route list from the same stations, so list and map show the same
        // set.
        loadTask!!.successCallback = BackgroundTask.Callback { item: List<StationItem>? ->
            if (isAdded) {
                (getViewById(R.id.refresh_layout) as BGARefreshLayout).endRefreshing()
                adapter.items.clear()
                if (item != null) {
                    adapter.items.addAll(item)
                }
                adapter.notifyDataSetChanged()
                val positions: MutableList<LatLng> = ArrayList()
                val markers: MutableList<MarkerListOverlay.Marker> = ArrayList()
                val radiiStations: MutableList<LatLng> = ArrayList()
                for (station in item!!) {
                    val marker = MarkerListOverlay.Marker()
                    marker.label = station.name
                    marker.position = LatLng(station.latitude, station.longitude)
                    markers.add(marker)
                    radiiStations.add(LatLng(station.latitude, station.longitude))
                    positions.add(marker.position as LatLng)
                }
                basePointOverlay.setMarkers(markers)
                // Gives the zoom controller the positions of all loaded stations, with ZERO_INDEX
                // as the second argument.
                map.zoomController.setRoute(radiiStations, ZERO_INDEX)
                map.redraw()
            }
        }
        // Every error ends the refresh spinner, but only UnknownHostException shows a no-network
        // toast; other errors are just printed.
        loadTask!!.errorCallback = BackgroundTask.Callback { e: Throwable ->
            e.printStackTrace()
            if (isAdded) {
                (getViewById(R.id.refresh_layout) as BGARefreshLayout).endRefreshing()
                if (e is UnknownHostException) {
                    getIKit().showShortToast(getString(R.string.galratra_common_nonetwork))
                }
            }
        }
        loadTask!!.start()
    }

    /**
     * Cancels an unfinished load when leaving the screen; onResume always starts a new one.
     */
    override fun onPause() {
        super.onPause()
        if (loadTask != null && loadTask!!.isRunning) {
            loadTask?.cancel()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.galratra_dialog_basesource_high
    }

    override fun onResume() {
        super.onResume()
        // A fresh MarkerData is set on each resume, so the mobile-station marker always follows
        // the current localPosition.
        baseStationOverlay.data = MarkerOverlay.MarkerData()
        baseStationOverlay.data.label = getString(R.string.galratra_your_mobile_station)
        baseStationOverlay.data.position = LatLng(localPosition)
        val zoomController = map.zoomController
        zoomController.setCenter2(localPosition.latitude, localPosition.longitude)
        loadStations()
    }

    /**
     * Builds the map and its three overlays, adds the map view to ctn_map, and wires up the list
     * and pull-to-refresh.
     */
    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        // 返回
        (getViewById(R.id.btn_back) as ImageButton).setOnClickListener {
            dismiss()
        }
        val context = root.context
        val factory = OverlayRegistry.factory
        map = factory.createMap(context)
        val tileSource = SatelliteTileSource()
        // The satellite tile source is passed to setMarkerListener.
        map.setMarkerListener(tileSource)

        // All three overlays come from the registry factory for this map and are then added to its
        // overlay manager under string keys.
        basePointOverlay = factory.createOverlay(map, MarkerListOverlay::class.java)
        baseStationOverlay = factory.createOverlay(map, MarkerOverlay::class.java)
        myLocationOverlay = factory.createOverlay(map, PositionOverlay::class.java)
        map.overlayManager.add(basePointOverlay, "basePointOverlay")
        map.overlayManager.add(baseStationOverlay, "baseStationOverlay")
        map.overlayManager.add(myLocationOverlay, "myLocationOverlay")

        val ctnMap = getViewById(R.id.ctn_map) as FrameLayout
        ctnMap.addView(map.view)
        val btnLocationMe = getViewById(R.id.btn_location_me) as ImageButton
        btnLocationMe.setOnClickListener {
            // center on the current RTK position
            val position = RtkHolder.device.stats
            map.zoomController.moveTo(LatLng(position.maxValue, position.minValue))
        }
        val recyclerView = getViewById(R.id.rv_list) as RecyclerView
        // Fixed size is declared because item changes do not alter the RecyclerView's own bounds.
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.addItemDecoration(
            DividerItemDecoration(
                context, RecyclerView.VERTICAL,
                ContextCompat.getColor(context, R.color.base_color_divider)
            )
        )
        recyclerView.addOnItemTouchListener(
            RecyclerItemClickListener(
                context,
                object : OnItemClickListener() {
                    // Builds a confirmation text around "name(ID id)". For example, name "Alpha"
                    // and id "12" give "Alpha(ID 12)". When that title occurs in the formatted
                    // string, its range gets the primary color and bold; when indexOf returns -1,
                    // no span is set.
                    override fun onItemClick(view: View, position: Int) {
                        // A position without an item ends the click without a dialog.
                        val item = adapter.getItem(position) ?: return

                        val title = "${item.name}(ID ${item.id})"
                        val tip = getString(R.string.galratra_create_base_source, title)
                        val groupStart = tip.indexOf(title, 0)
                        val span = SpannableStringBuilder()
                        span.append(tip)
                        if (groupStart != -1) {
                            val color = ContextCompat.getColor(
                                requireContext(),
                                R.color.galratra_primary
                            )
                            span.setSpan(
                                ForegroundColorSpan(color),
                                groupStart, groupStart + title.length,

                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            span.setSpan(
                                android.text.style.StyleSpan(android.graphics.Typeface.BOLD),
                                groupStart, groupStart + title.length,

                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        // The dialog shows a checkable option; its checked state is read in
                        // onItemConfirmed as forceSend.
                        YesNoDialog().apply {
                            iconResId = R.drawable.kit_ic_warning
                            message = span.toString()
                            optionMessageId = R.string.xdk_mobile_rtcm_data
                            optionVisible = true
                            yesCallback = { onItemConfirmed(it, item) }
                        }.showDialog(activity?.supportFragmentManager)
                    }
                    // Reads the option, the station id (or "0" when id is null) and the RTK stats,
                    // then replaces the apply task inside the lock. Holding the lock means two
                    // quick confirmations cannot both see the old task and then both store their
                    // own.
                    private fun onItemConfirmed(dialog: YesNoDialog, item: StationItem) {
                        // the dialog option chooses transmission over bluetooth
                        val forceSend = dialog.optionChecked
                        val stationId = item.id ?: "0"
                        val rtkPosition = RtkHolder.device.stats
                        val latitude = rtkPosition.maxValue
                        val longitude = rtkPosition.minValue
                        synchronized(stationSwitcher) {
                            // Cancels the previous apply task only while it is still running, so a
                            // finished task is simply replaced.
                            stationSwitcher.sendTask?.apply {
                                if (isRunning())
                                {
                                    cancel()
                                }
                            }
                            // Logs which transfer mode was chosen before the task starts.
                            if (forceSend) {
                                SharedRtkHolder.rtkController?.logInfo(
                                    getStringSafe(R.string.galratra_bluetooth_transmit)
                                )
                            } else {
                                SharedRtkHolder.rtkController?.logInfo(
                                    getStringSafe(R.string.galratra_0320_2)
                                )
                            }
                            val task = LambdaSingleTask(HighApplyTask(
                                forceSend,
                                stationId,
                                latitude,
                                longitude
                            ))
                            // Both outcome handlers post their UI work through runOnUiThread.
                            task.onError { onApplyFailed(it) }
                            task.onSuccess { onApplySucceeded(forceSend, item) }
                            task.start()
                            // The new task is stored after start, while the lock is still held, so
                            // the next confirmation finds and can cancel it.
                            stationSwitcher.sendTask = task
                        }
                    }
                    // Only logs a failure; the dialog stays open so another station can be chosen.
                    private fun onApplyFailed(error: Throwable) {
                        activity?.runOnUiThread {
                            SharedRtkHolder.rtkController?.logInfo(getString(R.string.galratra_setting_failed))
                        }
                    }
                    // Dismisses the dialog and logs success on the UI thread, then changes the
                    // subscription on the calling thread. With forceSend, lastReceivedTime becomes
                    // the numeric station id or 0 when the id is missing or not a number, for
                    // example "12" gives 12 and "A1" gives 0, then the forwarder starts. Without
                    // forceSend it is stopped.
                    private fun onApplySucceeded(forceSend: Boolean, item: StationItem) {
                        activity?.runOnUiThread {
                            dismiss()
                            SharedRtkHolder.rtkController?.logInfo(getString(R.string.galratra_setting_succeed))
                        }
                        if (forceSend) {
                            val forwarder = RtkHolder.subscription
                            forwarder.lastReceivedTime = item.id?.toLongOrNull() ?: 0L
                            forwarder.start()
                        } else {
                            RtkHolder.subscription.stop()
                        }
                    }
                    // Reads through ResUtils.resources instead of the fragment, so it does not
                    // depend on the fragment still being attached; any exception gives "[String
                    // Error]".
                    private fun getStringSafe(resId: Int): String {
                        return try {
                            ResUtils.resources.getString(resId)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            "[String Error]"
                        }
                    }
                })
        )
        recyclerView.adapter = adapter
        // Custom header texts for the pull, refreshing and release states of the refresh layout.
        val holder = BGANormalRefreshViewHolder(context, false)
        holder.setPullDownRefreshText(getString(R.string.galratra_drop_down_search_cloud_station))
        holder.setRefreshingText(getString(R.string.galratra_searching_cloud_station))
        holder.setReleaseRefreshText(getString(R.string.galratra_search_completed))
        (getViewById(R.id.refresh_layout) as BGARefreshLayout).setRefreshViewHolder(holder)
        (getViewById(R.id.refresh_layout) as BGARefreshLayout).setDelegate( object : BGARefreshLayout.BGARefreshLayoutDelegate {
                // Returning false turns off load-more; only pull-down refresh is supported.
                override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout?): Boolean {
                    return false
                }

                // Pull-down refresh runs the same load as onResume, cancelling one already in
                // progress.
                override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout?) {
                    loadStations()
                }
            }
        )
    }

    /**
     * Drops cached views so a later view hierarchy is not served views from the destroyed one.
     */
    override fun clearViews() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    /**
     * Binds StationItem rows; items are replaced in bulk by the load success callback.
     */
    class BaseStationAdapter : BaseListAdapter<RecyclerView.ViewHolder, StationItem?>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.galratra_item_basestation, parent, false)
            return StationViewHolder(v)
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, index: Int) {
            val holder = viewHolder as StationViewHolder
            // Binds only indexes inside the current item count; any other index leaves the row as
            // it was.
            if (index > -1 && index < itemCount) {
                val item = getItem(index)
                // Shows "NO ID" for a missing id, otherwise "ID " plus the id.
                holder.idView.text = if (item!!.id == null) "NO ID" else "ID " + item.id
                holder.nameView.text = item.name ?: ""
                val c = holder.itemView.context
                val res = c.resources
                holder.altitudeView.text =
                    res.getString(R.string.galratra_altitude) +
                            NumberFormats.formatWhole(
                                item.altitude
                            ) + "m"
                // Distances below 1000 are formatted whole with "m". From 1000 up they are divided
                // by 1000 first, so 2500.0 is passed as 2.5 and followed by "km".
                if (item.distance < 1000.0) {
                    holder.distanceView.text =
                        res.getString(R.string.distance) + NumberFormats.formatWhole(
                            item.distance
                        ) + "m"
                } else {
                    holder.distanceView.text = res.getString(R.string.distance) + NumberFormats.formatWhole(
                        item.distance / 1000.0
                    ) + "km"
                }
                // The radio view is hidden for every row.
                holder.radioView.visibility = View.INVISIBLE
                // Cloud stations get a visible, selected badge. Every item built in loadStations
                // has fromCloud set to true.
                if (item.fromCloud) {
                    holder.cloudView.isSelected = true
                    holder.cloudView.visibility = View.VISIBLE
                } else {
                    holder.cloudView.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Looks up each row view once, when the holder is created.
     */
    class StationViewHolder(itemView: View) : SimpleViewHolder(itemView) {
        val idView: TextView = itemView.findViewById(R.id.tv_id)
        val nameView: TextView = itemView.findViewById(R.id.tv_name)
        val distanceView: TextView = itemView.findViewById(R.id.tv_distance)
        val altitudeView: TextView = itemView.findViewById(R.id.tv_altitude)
        val cloudView: TextView = itemView.findViewById(R.id.tv_cloud)
        val radioView: TextView = itemView.findViewById(R.id.item_radio)
    }

    /**
     * Mutable row model filled in loadStations; id is the string form of the cloud station_id.
     */
    class StationItem {
        var id: String? = null
        var name: String? = null
        var latitude = 0.0
        var longitude = 0.0
        var altitude = 0.0
        var distance = 0.0
        var fromCloud = false
    }
}
