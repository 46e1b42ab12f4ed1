/*
 * Shows a non-cancelable dialog with a map and a pull-to-refresh list of cloud RTK base stations
 * near the UAV, and lets the user apply one to the UAV. onViewCreated wires the list, the refresh
 * layout and three map overlays: UAV area, location and station grids. onResume recenters the map
 * and calls loadStations, which queries stations, cleans their names and feeds both the adapter
 * and the station overlay. onPause cancels the pending query and onDestroy disposes the map. uav
 * must be assigned before the dialog starts, because the lifecycle methods read it without a
 * check.
 */
package com.ralranix.agri.operation.uav.p.component.uav.detail.gnss

import android.app.ProgressDialog
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.ResUtils
import app.geo.coordinates.ResourceUtils
import app.geo.coordinates.kit.KitUtil
import app.map.core.MapController
import map.factory.MapFactoryHolder
import app.map.overlay3.StationLayer
import app.tilesource.SatelliteTileSource
import app.uav.command.NearbyRtkStationTask
import app.uav.command.SetRtkConfigTask
import app.uav.maskview.spacing.DividerItemDecoration
import app.uav.model.Uav
import app.uav.rtk.CloudStationApplyCallback
import app.uav.rtk.CloudStationItemClickListener
import app.uav.rtk.CloudStationRefreshListener
import app.uav.rtk.RtkFailureCallback
import app.ui.adapter.SelectionAdapter
import app.ui.base.BackDialog
import app.ui.timer.task.ResourceTask
import app.util.formatOneDecimal
import app.util.formatWhole
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.google.gson.JsonParseException
import com.ralranix.agri.operation.uav.p.R
import com.ralranix.cloud.rtk.model.RTKStation
import com.xaircraft.support.geo.LatLng
import java.net.UnknownHostException
import map.view.AreaMapView
import map.view.MapClearable as ILocationOverlay
import map.view.GridMapView as IRTKStationOverlay
import app.geo.measure.GeoMath
import app.unit.LengthUnits
import unnamed.CloudStationLocationClickListener

import es.dmoral.toasty.Toasty
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder
import com.chad.library.adapter.base.BaseViewHolder
class CloudStationDialog : BackDialog() {

    /**
     * Must be set before the dialog is shown. onViewCreated, onStart, onResume and every row bind
     * read it directly.
     */
    lateinit var uav: Uav

    /**
     * Built on the first getMap call, which is in onViewCreated. It throws if MapFactoryHolder has
     * no factory yet.
     */
    private val mapLazy by lazy {
        (MapFactoryHolder.factory ?: throw NullPointerException("Map factory was not init"))
            .createMapView(requireContext())
    }

    private lateinit var mapContainer: FrameLayout
    private lateinit var locateMeButton: ImageButton
    private lateinit var locateUavButton: ImageButton

    private val adapterLazy by lazy { RTKStationAdapter() }

    /**
     * Id of the station whose check mark is shown. Any value of 0 or below marks no row, because
     * bindItem only checks rows when this is above 0.
     */
    var selectedStationId = 0

    var uavOverlay: AreaMapView? = null
    private var stationOverlay: IRTKStationOverlay? = null
    private var locationOverlay: ILocationOverlay? = null

    /**
     * The running nearby-station query, kept so that loadStations and onPause can cancel it.
     */
    private var stationRequest: ResourceTask<List<RTKStation>>? = null

    var callback: Callback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = super.onCreateView(inflater, container, savedInstanceState)
        // The dialog layout is inflated into the frame supplied by BackDialog, while the base
        // class's view is what gets returned.
        contentView = inflater.inflate(R.layout.p_uav_dialog_gnss_cloud_connection, contentFrame)
        // Back presses and outside taps do not dismiss the dialog.
        isCancelable = false
        return v
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the map view created for this dialog.
        getMap().dispose()
    }

    override fun onPause() {
        super.onPause()
        // Cancels the pending station query; onResume starts a fresh one through loadStations.
        stationRequest?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Recenters the map on the UAV 500 ms after resuming, through a Handler bound to the
        // calling thread's looper.
        Handler().postDelayed({
            getMap().zoomController.moveTo(uav.location)
        }, 500)
        loadStations()
    }

    fun getMap(): MapController {
        return mapLazy
    }

    fun loadStations() {
        val root = view!!.findViewById<BGARefreshLayout>(R.id.refresh_layout)
        // Stops the pull-down animation at once instead of waiting for the result.
        root.endRefreshing()
        // Only one query runs at a time; the previous one is cancelled before a new one is built
        // from the UAV's flight-mode position.
        stationRequest?.cancel()
        val fm = uav.flightMode
        val task = NearbyRtkStationTask(fm.latitude, fm.longitude, 0, 4)
        task.setOnSuccess {
            // Results that arrive after the dialog is detached, or a null list, are dropped.
            if (isAdded && it != null) {
                for (station in it) {
                    // Strips NUL characters (Char.MIN_VALUE) from names, so "Base" followed by two
                    // NULs becomes "Base".
                    station.setName(station.getName().filterNot { it == Char.MIN_VALUE })
                }
                if (isAdded) {
                    getAdapter().setNewData(it)
                    try {
                        // Each station becomes a map grid with radius 50000, the same value
                        // bindItem uses as its distance limit, and type 1. A failure here only
                        // shows a toast, because the list was already updated.
                        stationOverlay?.showGrids(
                            it.map {
                                StationLayer.Station().apply {
                                    number = it.getStation_id()
                                    name = it.getName()
                                    latitude = it.getLat()
                                    longitude = it.getLng()
                                    radius = 50000.0
                                    type = 1
                                }
                            }
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        val message =
                            "${ResUtils.getString(R.string.p_uav_gnss_cloud_base_search_fail)}, ${e.message}"
                        val application = KitUtil.application
                            ?: throw NullPointerException("KitUtil must preDeploy!")
                        Toasty.error(application, message, 2000).show()
                    }
                }
            }
        }
        task.setOnError {
            if (isAdded && it != null) {
                val builder = StringBuilder()
                builder.append(ResUtils.getString(R.string.p_uav_0228_320)).append(", ")
                // Picks the reason text: unknown host and JSON parse errors get their own strings,
                // and any other error adds its message, or nothing if the message is null.
                when (it) {
                    is UnknownHostException -> {
                        builder.append(ResUtils.getString(R.string.p_uav_0228_321))
                    }

                    is JsonParseException -> {
                        builder.append(ResUtils.getString(R.string.p_uav_0228_322))
                    }

                    else -> {
                        builder.append(it.message ?: "")
                    }
                }
                val application = KitUtil.application
                    ?: throw NullPointerException("KitUtil must preDeploy!")
                Toasty.error(application, builder.toString(), 2000).show()
            }
        }
        task.execute()
        // Stored after execute, so a later loadStations or onPause can cancel this task.
        stationRequest = task
    }

    override fun onStart() {
        super.onStart()
        uavOverlay?.showArea(uav)
        // A fixMode below 6 only produces a warning toast. Otherwise the list is cleared until
        // loadStations, which runs later in onResume, fills it.
        if (uav.flightMode.fixMode < 6) {
            KitUtil.toast(R.string.p_uav_gnss_cloud_base_search_fail_1)
        } else {
            getAdapter().setNewData(null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mapContainer = view.findViewById(R.id.map_container)
        locateMeButton = view.findViewById(R.id.btn_locate_me)
        locateUavButton = view.findViewById(R.id.btn_locate_uav)
        view.findViewById<BGARefreshLayout>(R.id.refresh_layout).run {
            // Pull-down texts for the three refresh states: pulling, refreshing and ready to
            // release.
            val holder = BGANormalRefreshViewHolder(view.context, false)
            holder.setPullDownRefreshText(ResUtils.getString(R.string.p_uav_common_pull_down))
            holder.setRefreshingText(ResUtils.getString(R.string.p_uav_common_pull_down_refreshing))
            holder.setReleaseRefreshText(ResUtils.getString(R.string.p_uav_common_pull_down_ok))
            setRefreshViewHolder(holder)
        }
        view.findViewById<BGARefreshLayout>(R.id.refresh_layout)
            .setDelegate(CloudStationRefreshListener(this))
        view.findViewById<RecyclerView>(R.id.rv_stations).run {
            layoutManager = LinearLayoutManager(
                this@CloudStationDialog.context, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(DividerItemDecoration(view.context, 1,
                ContextCompat.getColor(ResourceUtils.contextRef.get()!!, R.color.p_uav_divider)))
            itemAnimator = null
            adapter = this@CloudStationDialog.getAdapter()
        }

        // uav
        getMap().zoomController.zoomTo(15.0)
        // The UAV area overlay is registered under a key that includes the area id, so each area
        // gets its own overlay entry.
        uavOverlay = (MapFactoryHolder.factory ?: throw NullPointerException("Map factory was not init"))
            .createPresenter(getMap(), AreaMapView::class.java)
        uavOverlay?.showArea(uav)
        uavOverlay?.apply {
            getMap().overlayManager.add(this, "OVERLAY_UAV_${getArea().id}")
        }
        // location
        locationOverlay = (MapFactoryHolder.factory ?: throw NullPointerException("Map factory was not init"))
            .createPresenter(getMap(), ILocationOverlay::class.java)
        // Starts the location overlay empty before registering it under its type's simple name.
        locationOverlay?.clear()
        locationOverlay?.apply {
            getMap().overlayManager.add(this, ILocationOverlay::class.java.simpleName)
        }
        // station
        stationOverlay = (MapFactoryHolder.factory ?: throw NullPointerException("Map factory was not init"))
            .createPresenter(getMap(), IRTKStationOverlay::class.java)
        stationOverlay?.apply {
            getMap().overlayManager.add(this, IRTKStationOverlay::class.java.simpleName)
        }

        getMap().setMarkerListener(SatelliteTileSource())
        // Inserted at index 0, so the map draws beneath any children the layout already placed in
        // the container.
        mapContainer.addView(getMap().getView(), 0)
        // Row taps and apply-button taps go to separate listeners; the apply button is registered
        // in bindItem.
        getAdapter().setOnItemClickListener(CloudStationItemClickListener(this))
        getAdapter().setOnItemChildClickListener(CloudStationChildClickListener(this))
        locateMeButton.setOnClickListener(CloudStationLocationClickListener(0, this))
        locateUavButton.setOnClickListener(CloudStationLocationClickListener(1, this))
    }

    fun getAdapter(): RTKStationAdapter {
        return adapterLazy
    }

    interface Callback {

        fun onDone()
    }

    /**
     * Binds one RTKStation row: type label, distance from the UAV with an alarm colour, altitude,
     * signal range, a check mark for selectedStationId, and the apply button.
     */
    inner class RTKStationAdapter :
        SelectionAdapter<Any?>(R.layout.p_uav_item_gnss_cloud_station) {

        override fun bindItem(vh: BaseViewHolder, item: Any?, selected: Boolean) {
            // Items are typed Any?, but every row must be an RTKStation or this cast throws.
            item as RTKStation
            val stationType = if (item.is_private() == 1) {
                getString(R.string.p_uav_station_type_private)
            } else {
                getString(R.string.p_uav_station_type_public)
            }

            val distanceText: String
            var alarm = false
            // A zero latitude or longitude counts as an unknown position and is shown in red.
            if (item.getLat() == 0.0 || item.getLng() == 0.0) {
                distanceText = ResUtils.getString(R.string.p_uav_gnss_unknown_distance)
                alarm = true
            } else {
                val uavLocation = uav.location
                val stationLocation = LatLng(item.getLat(), item.getLng())
                val distance = GeoMath.distance(uavLocation, stationLocation)
                // Over 50000 the fixed 50 km limit text is shown in red. From 1000 to 50000 the
                // distance is shown in kilometres with one decimal, so 12345.6 becomes about 12.3
                // km. Up to 1000 it is shown in whole metres.
                if (distance > 50000) {
                    alarm = true
                    distanceText =
                        ResUtils.getFormattedString(R.string.p_uav_0228_283, 50)
                } else if (distance > 1000) {
                    distanceText =
                        distance.div(1000.0).formatOneDecimal() + LengthUnits.kilometer.symbol
                } else {
                    distanceText = distance.formatWhole() + LengthUnits.meter.symbol
                }
            }

            // A new tinted checkbox drawable is built for every bind, with bounds set to its
            // minimum size so it can be drawn at once.
            val tint = AppCompatResources.getColorStateList(
                this@CloudStationDialog.context!!, R.color.support_dialog_checkbox_color)
            val checkDrawable = ContextCompat.getDrawable(
                this@CloudStationDialog.context!!, R.drawable.support_dialog_selector_checkbox)!!.let {
                DrawableCompat.wrap(it).apply {
                    DrawableCompat.setTintList(this, tint)
                    setBounds(0, 0, minimumWidth, minimumHeight)
                }
            }

            // A row is checked only when selectedStationId is positive and equals this station's
            // id.
            var isChecked = selectedStationId > 0
            isChecked = isChecked && item.getStation_id() == selectedStationId

            vh.setText(R.id.tv_name, item.getName())
            // The description joins the work-mode text with the station id, for example "<mode>
            // #12".
            vh.setText(R.id.tv_description, "${ResourceUtils.getErrorMessage(
                item.getWork_mode())}  #${item.getStation_id()}")
            vh.setText(R.id.tv_distance, ResUtils.getString(R.string.p_uav_0228_284) + distanceText)
            vh.setTextColor(R.id.tv_distance, if (alarm) {
                ResourceUtils.getColor(R.color.base_color_red)
            } else {
                ResourceUtils.getColor(R.color.p_uav_text_light)
            })
            vh.setText(R.id.tv_altitude, ResUtils.getString(R.string.p_uav_0228_285) + item.getAlt()
                .formatOneDecimal() + LengthUnits.meter.symbol)
            vh.setText(R.id.tv_rssi, ResUtils.getString(R.string.p_uav_0228_286) +
                    ResourceUtils.getRangeName(item.getSim_rssi()))
            vh.setText(R.id.tv_type, stationType)
            vh.getView<ImageView>(R.id.iv_checked).setImageDrawable(checkDrawable)
            vh.getView<View>(R.id.iv_checked).setSelected(isChecked)

            // In BaseViewHolder.setGone the flag means visible, so the apply button shows only on
            // the selected row and is gone elsewhere.
            vh.setGone(R.id.btn_apply, selected)
            // Registers the button as a child click, which routes taps to
            // CloudStationChildClickListener.
            vh.addOnClickListener(R.id.btn_apply)
        }
    }

    companion object {

        const val DEFAULT_INDEX = 0

        /**
         * Shows an indeterminate progress dialog over the target's activity, then runs
         * SetRtkConfigTask for the target's UAV with the station ids and optional credentials.
         * Both result callbacks receive the target and the progress dialog; nothing here closes
         * that dialog.
         */
        fun applyStation(
            target: CloudStationDialog,
            devId: String?,
            stationId: Int,
            account: String?,
            pw: String?
        ) {
            val progress =
                ProgressDialog(target.activity).apply {
                    setMessage(
                        ResUtils.getString(R.string.p_uav_gnss_rtk_channel_setting_processing)
                    )
                    isIndeterminate = true
                    // The progress dialog is shown before the task starts, so it is already on
                    // screen when either callback runs.
                    show()
                }
            val task = SetRtkConfigTask(target.uav, stationId, devId, account, pw)
            task.setOnSuccess(CloudStationApplyCallback(target, progress))
            task.setOnError(RtkFailureCallback(target, progress))
            task.execute()
        }
    }
}
