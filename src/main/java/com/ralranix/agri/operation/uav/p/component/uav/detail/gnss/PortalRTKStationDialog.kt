/*
 * Shows a dialog that lists the RTK base stations near the UAV that share a given code, draws them
 * on an embedded map, and sends a chosen station to the aircraft. onViewCreated wires the map
 * overlays, the list adapter and the click listeners. onResume recentres the map and calls
 * fetchStations, which queries nearby stations, keeps those whose sharecode matches, and feeds the
 * result to both the adapter and the station overlay. applyInternal sends an RTK config command
 * over the current session; on success it notifies the listener and closes the dialog. stationTask
 * holds the single running query, which a new fetch or a pause cancels.
 */
package com.ralranix.agri.operation.uav.p.component.uav.detail.gnss

import com.chad.library.adapter.base.BaseViewHolder as ViewHolder
import android.app.ProgressDialog
import android.graphics.drawable.Drawable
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
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.ResUtils
import app.geo.coordinates.ResourceUtils
import app.map.core.MapController
import app.tilesource.SatelliteTileSource
import app.ui.adapter.SelectionAdapter
import app.ui.base.BackDialog
import app.ui.timer.task.ResourceTask
import app.uav.command.NearbyRtkStationTask
import app.geo.coordinates.kit.KitUtil
import app.uav.maskview.spacing.DividerItemDecoration
import app.uav.model.Uav
import app.uav.resource.ColorRes
import app.uav.resource.LayoutIds
import app.uav.resource.ResourceIds
import app.uav.resource.StringResources
import app.uav.rtk.PortalShareCodeListener
import app.uav.rtk.PortalStationApplyListener
import app.uav.rtk.PortalStationItemClickListener
import app.geo.coordinates.task.ResultTask
import app.util.NumberFormats
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.session.protocol.fc.model.SetRTKConfigData
import com.ralranix.cloud.rtk.model.RTKStation
import com.xaircraft.support.geo.LatLng
import map.factory.MapFactory
import map.factory.MapFactoryHolder
import app.map.overlay3.StationLayer.Station
import map.view.AreaMapView
import map.view.MapClearable as ILocationOverlay
import map.view.GridMapView as IRTKStationOverlay
import app.speech.MessageBus
import app.speech.MessageBusHolder
import support.dialog.R
import app.geo.measure.GeoMath
import app.unit.LengthUnits
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder as RefreshViewHolder
import es.dmoral.toasty.Toasty as StyledToast
import java.util.ArrayList
import java.util.Objects
import uav.session.helper.SessionHelper
import unnamed.RtkStationLocationClickListener

/**
 * The caller must assign uav and shareCode before the dialog starts, because onStart, onResume and
 * onViewCreated read both lateinit fields.
 */
class PortalRTKStationDialog : BackDialog() {

	/**
	 * Called after the aircraft accepts the RTK configuration, just before the dialog dismisses
	 * itself.
	 */
	interface OnApplyListener {

		fun onApplied()
	}

	/**
	 * Built on first access from the shared MapFactory, which throws if the factory was never set;
	 * it also needs an attached context, and onDestroy disposes it.
	 */
	val map: MapController by lazy {
		val factory = Objects.requireNonNull<MapFactory>(MapFactoryHolder.factory, "Map factory was not init")
		val context = requireContext()
		factory.createMapView(context)
	}

	lateinit var mapContainer: FrameLayout
	lateinit var locateMeButton: ImageButton
	lateinit var locateUavButton: ImageButton

	lateinit var uav: Uav
	lateinit var shareCode: String
	/**
	 * The station id drawn as checked in the list; bindItem checks only ids greater than
	 * DEFAULT_INDEX (0), so the default value checks nothing.
	 */
	var selectedStationId = DEFAULT_INDEX
	var listener: OnApplyListener? = null
	/**
	 * Replaced on every fetchStations call and cancelled in onPause.
	 */
	var stationTask: ResourceTask<List<RTKStation>>? = null
	var locationOverlay: ILocationOverlay? = null
	var areaOverlay: AreaMapView? = null
	var stationOverlay: IRTKStationOverlay? = null

	val adapter: StationAdapter by lazy { StationAdapter() }

	override fun onCreateView(
			inflater: LayoutInflater,
			container: ViewGroup?,
			savedInstanceState: Bundle?
	): View? {
		// The base dialog builds the outer view; the layout is inflated into its contentFrame, and
		// the outer view is what is returned.
		val view = super.onCreateView(inflater, container, savedInstanceState)
		contentView = inflater.inflate(LayoutIds.p_uav_dialog_gnss_cloud_connection, contentFrame)
		setNavVisible(false)
		return view
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		mapContainer = view.findViewById(ResourceIds.map_container)
		locateMeButton = view.findViewById(ResourceIds.btn_locate_me)
		locateUavButton = view.findViewById(ResourceIds.btn_locate_uav)
		// If a lookup fails, each pull-to-refresh text falls back to a placeholder; pull gestures
		// are delegated to PortalShareCodeListener.
		view.findViewById<BGARefreshLayout>(ResourceIds.refresh_layout).apply {
			setRefreshViewHolder(RefreshViewHolder(view.context, false).apply {
				setPullDownRefreshText(try {
					ResUtils.resources.getString(StringResources.p_uav_common_pull_down)
				} catch (e: Exception) {
					e.printStackTrace()
					"[String Error]"
				})
				setRefreshingText(try {
					ResUtils.resources.getString(StringResources.p_uav_common_pull_down_refreshing)
				} catch (e: Exception) {
					e.printStackTrace()
					"[String Error]"
				})
				setReleaseRefreshText(try {
					ResUtils.resources.getString(StringResources.p_uav_common_pull_down_ok)
				} catch (e: Exception) {
					e.printStackTrace()
					"[String Error]"
				})
			})
			setDelegate(PortalShareCodeListener(this@PortalRTKStationDialog))
		}
		view.findViewById<RecyclerView>(ResourceIds.rv_stations).apply {
			layoutManager = LinearLayoutManager(this@PortalRTKStationDialog.context)
			addItemDecoration(DividerItemDecoration(view.context, LinearLayoutManager.VERTICAL, ResourcesCompat.getColor(this@PortalRTKStationDialog.resources, ColorRes.p_uav_divider, null)))
			itemAnimator = null
			adapter = this@PortalRTKStationDialog.adapter
		}
		map.zoomController.zoomTo(15.0)

		val factory = Objects.requireNonNull<MapFactory>(MapFactoryHolder.factory, "Map factory was not init")
		areaOverlay = factory.createPresenter(map, AreaMapView::class.java)
		// The overlay draws the UAV's area and is registered under a key built from that area's
		// id.
		areaOverlay?.apply { showArea(uav) }?.also { overlay ->
			map.overlayManager.add(overlay, "OVERLAY_UAV_" + overlay.area.id)
		}

		locationOverlay = factory.createPresenter(map, ILocationOverlay::class.java)
		// Cleared before it is registered, so no earlier location marker stays on the map.
		locationOverlay?.clear()
		locationOverlay?.also { overlay ->
			map.overlayManager.add(overlay, ILocationOverlay::class.java.simpleName)
		}

		stationOverlay = factory.createPresenter<IRTKStationOverlay>(map, IRTKStationOverlay::class.java)
		stationOverlay?.also { overlay ->
			map.overlayManager.add(overlay, IRTKStationOverlay::class.java.simpleName)
		}

		map.setMarkerListener(SatelliteTileSource())
		// Inserted at index 0, so the map is drawn beneath any existing children of mapContainer.
		mapContainer.addView(map.view, 0)

		adapter.setOnItemClickListener(PortalStationItemClickListener(this@PortalRTKStationDialog))
		adapter.setOnItemChildClickListener(PortalStationApplyListener(this@PortalRTKStationDialog))

		// Both locate buttons use the same listener class and differ only in the first argument, 0
		// versus 1.
		locateMeButton.setOnClickListener(RtkStationLocationClickListener(DEFAULT_INDEX, this@PortalRTKStationDialog))
		locateUavButton.setOnClickListener(RtkStationLocationClickListener(1, this@PortalRTKStationDialog))
	}

	override fun onDestroy() {
		super.onDestroy()
		map.dispose()
	}

	override fun onPause() {
		super.onPause()
		// Stops the pending station query while the dialog is not in the foreground.
		stationTask?.cancel()
	}

	override fun onResume() {
		super.onResume()
		// Recentres on the UAV half a second after resuming, while the station fetch below starts
		// immediately.
		Handler().postDelayed({
			map.zoomController.moveTo(uav.location)
		}, 500L)
		fetchStations(shareCode)
	}

	override fun onStart() {
		super.onStart()
		areaOverlay?.showArea(uav)
		// With fewer than 6 satellites (for example 5), a warning toast is shown and the current
		// list is left as it is; with 6 or more, the list is cleared until fresh results arrive.
		if (uav.flightMode.satelliteNumber < 6) {
			KitUtil.showLongToastRes(StringResources.p_uav_gnss_cloud_base_search_fail_1)
		} else {
			adapter.setNewData(null)
		}
	}

	fun fetchStations(code: String) {
		// Ends any running pull-to-refresh spinner and cancels the previous query, so that only
		// the newest task is kept in stationTask.
		requireView().findViewById<BGARefreshLayout>(ResourceIds.refresh_layout).endRefreshing()
		stationTask?.cancel()

		val position = uav.flightMode
		val task = NearbyRtkStationTask(position.latitude, position.longitude, 2).apply {
			setOnSuccess({ stations ->
				if (!isAdded || stations == null) {
					return@setOnSuccess
				}
				val filteredStations = ArrayList<RTKStation>()
				for (station in stations) {
					// Keeps only stations whose sharecode equals the requested code; a null
					// sharecode never matches.
					if (station.sharecode != null && station.sharecode == code) {
						"${station.name.trimEnd { it == '\u0000' }}".also {
							station.name = it
						}
						filteredStations.add(station)
					}
				}
				if (isAdded) {
					adapter.setNewData(filteredStations)
					try {
						val stationGrids = filteredStations.map {
							Station().apply {
								number = it.station_id
								name = it.name
								latitude = it.lat
								longitude = it.lng
								// The same 50000 figure is the distance limit that bindItem marks
								// as out of range.
								radius = 50000.0
								type = 1
							}
						}
						stationOverlay?.showGrids(stationGrids)
					} catch (e: Exception) {
						e.printStackTrace()
						val message = StringBuilder().append(try {
							ResUtils.resources.getString(StringResources.p_uav_gnss_cloud_base_search_fail)
						} catch (e: Exception) {
							e.printStackTrace()
							"[String Error]"
						}).append(", ").append(e.message).toString()
						StyledToast.normal(Objects.requireNonNull(KitUtil.application, "KitUtil must preDeploy!"), message, 2000).show()
					}
				}
			})
			setOnError({ error ->
				if (isAdded && error != null) {
					val message = try {
						ResUtils.resources.getString(StringResources.p_uav_0228_287)
					} catch (e: Exception) {
						e.printStackTrace()
						"[String Error]"
					}
					StyledToast.normal(Objects.requireNonNull(KitUtil.application, "KitUtil must preDeploy!"), message, 2000).show()
					if (isAdded) {
					}
				}
			})
			execute()
		}
		// Stored after execute() so that the next fetch or onPause can cancel it.
		stationTask = task
	}

	/**
	 * Shows an indeterminate progress dialog while the command runs; account and password are null
	 * for public stations.
	 */
	fun applyInternal(devId: String, stationId: Int, account: String?, password: String?) {
		val dialog = ProgressDialog(activity)
		dialog.setMessage(try {
			ResUtils.resources.getString(StringResources.p_uav_gnss_rtk_channel_setting_processing)
		} catch (e: Exception) {
			e.printStackTrace()
			"[String Error]"
		})
		dialog.isIndeterminate = true
		dialog.show()
		val task: ResultTask<Boolean?> = object : ResultTask<Boolean?>() {
			// Runs the request synchronously: it sends the config with FLAGS_ALL, SOURCE_PORTAL,
			// the station id and dev id to the UAV's current point, with timeout 500 and retry 5.
			// A missing session and a null result both give false.
			override fun fetchData(): Boolean? {
				val session = SessionHelper.currentSession()
				var executed = false
				if (session != null) {
					val target = uav.currentPoint
					val result = session.newRequest(CommandManager.instance.gpsCommand.setRtkConfig(SetRTKConfigData(SetRTKConfigData.FLAGS_ALL, SetRTKConfigData.SOURCE_PORTAL, stationId, devId, account, password))).to(target).timeout(500).retry(5).execute().await() as Boolean?
					executed = result ?: false
				}
				return executed
			}
		}
		task.setOnSuccess({ executed ->
			if (executed != true) {
				dialog.dismiss()
				KitUtil.showLongToastRes(StringResources.p_uav_gnss_detail_rtk_failure)
				return@setOnSuccess
			}
			// The confirmation runs only if the fragment is still attached; after it the listener
			// is told and the dialog closes itself.
			runWhenAdded(ApplySuccessAction)
			dialog.dismiss()
			listener?.onApplied()
			dismiss()
		})
		task.setOnError({ error ->
			if (isAdded) {
				val message = try {
					ResUtils.resources.getString(StringResources.p_uav_gnss_detail_rtk_failure)
				} catch (e: Exception) {
					e.printStackTrace()
					"[String Error]"
				}
				StyledToast.normal(Objects.requireNonNull(KitUtil.application, "KitUtil must preDeploy!"), message, 500).show()
				(MessageBusHolder.getEngine() as MessageBus).speak(message)
			}
			dialog.dismiss()
		})
		task.execute()
	}

	inner class StationAdapter : SelectionAdapter<Any?>(LayoutIds.p_uav_item_gnss_rover_station) {

		/**
		 * Items must be RTKStation, since any other type fails the cast.
		 */
		override fun bindItem(holder: ViewHolder, item: Any?, selected: Boolean) {
			val station = item as RTKStation
			val type: String = if (station.is_private == 1) {
				getString(StringResources.p_uav_station_type_private)
			} else {
				getString(StringResources.p_uav_station_type_public)
			}
			val distanceText: String
			var distanceError = false
			// A latitude or longitude of exactly 0.0 is treated as an unknown position and shown
			// in red.
			if (station.lat == 0.0 || station.lng == 0.0) {
				distanceText = try {
					ResUtils.resources.getString(StringResources.p_uav_gnss_unknown_distance)
				} catch (e: Exception) {
					e.printStackTrace()
					"[String Error]"
				}
				distanceError = true
			} else {
				val distance = GeoMath.distance(uav.location, LatLng(station.lat, station.lng))
				// The distance picks the format. Over 50000 shows the out-of-range text with 50,
				// in red. Over 1000 shows kilometres with one decimal, so 12345 becomes 12.345 and
				// is formatted as about 12.3 km. Anything else shows whole metres.
				if (distance > 50000) {
					distanceError = true
					distanceText = try {
						ResUtils.resources.getString(StringResources.p_uav_0228_283, 50)
					} catch (e: Exception) {
						e.printStackTrace()
						"[String Error]"
					}
				} else if (distance > 1000) {
					distanceText = NumberFormats.formatOneDecimal(distance / 1000.0) + LengthUnits.kilometer.symbol
				} else {
					distanceText = NumberFormats.formatWhole(distance) + LengthUnits.meter.symbol
				}
			}
			// The checkbox drawable is wrapped and tinted with the checkbox colour state list, so
			// its colour follows the selected flag set below; both calls need a non-null context.
			val stateTintList = AppCompatResources.getColorStateList(this@PortalRTKStationDialog.context!!, R.color.support_dialog_checkbox_color)
			val checkDrawable = ContextCompat.getDrawable(this@PortalRTKStationDialog.context!!, R.drawable.support_dialog_selector_checkbox)!!
			val wrapped: Drawable = DrawableCompat.wrap(checkDrawable)
			DrawableCompat.setTintList(wrapped, stateTintList)
			wrapped.setBounds(0, 0, wrapped.minimumWidth, wrapped.minimumHeight)
			holder.setText(ResourceIds.tv_name, station.name)
			holder.setText(ResourceIds.tv_description, ResourceUtils.getErrorMessage(station.work_mode) + "  " + "#" + station.station_id)
			holder.setText(ResourceIds.tv_distance, StringBuilder().append(try {
				ResUtils.resources.getString(StringResources.p_uav_0228_284)
			} catch (e: Exception) {
				e.printStackTrace()
				"[String Error]"
			}).append(distanceText).toString())
			holder.setTextColor(ResourceIds.tv_distance, ResourceUtils.getColor(if (distanceError) ColorRes.base_color_red else ColorRes.p_uav_text_light))
			holder.setText(ResourceIds.tv_altitude, StringBuilder().append(try {
				ResUtils.resources.getString(StringResources.p_uav_0228_285)
			} catch (e: Exception) {
				e.printStackTrace()
				"[String Error]"
			}).append(NumberFormats.formatOneDecimal(station.alt)).append(LengthUnits.meter.symbol).toString())
			holder.setText(ResourceIds.tv_rssi, StringBuilder().append(try {
				ResUtils.resources.getString(StringResources.p_uav_0228_286)
			} catch (e: Exception) {
				e.printStackTrace()
				"[String Error]"
			}).append(ResourceUtils.getRangeName(station.sim_rssi)).toString())
			holder.setText(ResourceIds.tv_type, type)
			holder.getView<ImageView>(ResourceIds.iv_checked).setImageDrawable(wrapped)
			// A row is checked only when selectedStationId is positive and equals this station's
			// id.
			val checked = selectedStationId > DEFAULT_INDEX && station.station_id == selectedStationId
			holder.getView<View>(ResourceIds.iv_checked).setSelected(checked)
			// The apply button is visible only on the row that SelectionAdapter reports as
			// selected, and its clicks go to the child-click listener set in onViewCreated.
			holder.setVisible(ResourceIds.btn_apply, selected)
			holder.setVisible(ResourceIds.tv_local, station.isLocalDevice)
			holder.addOnClickListener(ResourceIds.btn_apply)
		}
	}

	companion object {

		/**
		 * Means that no station is selected, and it is also the argument passed to the locate-me
		 * button listener.
		 */
		const val DEFAULT_INDEX = 0
	}
}
