package com.ralranix.agri.operation.record.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import app.map.adapter.MapWidget
import app.map.core.MapController
import app.map.overlay.route2.RouteOverlay
import app.record.LayoutIds
import app.record.fragment.BaseDayFragment
import app.resources3.StringResources
import app.resources3.ViewIds
import app.tilesource.SatelliteTileSource
import com.ralranix.agri.operation.record.api.model.DayWorkContractFieldBean
import com.ralranix.agri.operation.record.model.TaskRecord
import com.xaircraft.support.geo.LatLng

/**
 * One work record of a land: its route drawn over the land on the map, under the title that the
 * record list gives (land name and start time) and the device model.
 */
class DayContractFieldRecordFragment : BaseDayFragment() {

    lateinit var field: DayWorkContractFieldBean.Land
    lateinit var taskRecord: TaskRecord
    var eqModel: String? = null
    var title = ""

    private lateinit var map: MapController
    private lateinit var routeOverlay: RouteOverlay

    override fun getLayoutId(): Int = LayoutIds.operation_record_fragment_day_contract_field_record

    override fun initHeader(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        container.findViewById<TextView>(ViewIds.toolbar_title).text = title
        container.findViewById<ImageButton>(ViewIds.toolbar_back).setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        container.findViewById<TextView>(ViewIds.uav_type_tv).text =
            eqModel ?: getString(StringResources.operation_record_unknown_device_type)
        map = MapWidget(container.context)
        container.findViewById<FrameLayout>(ViewIds.fl_map_container).addView(map.view)
        map.setMarkerListener(SatelliteTileSource())
        routeOverlay = RouteOverlay(map)
        routeOverlay.setField(field)
        routeOverlay.setTaskRecords(hashMapOf(taskRecord.guid to taskRecord))
        routeOverlay.setSelected(taskRecord.guid, true)
        taskRecord.route.firstOrNull()?.waypoints?.firstOrNull()?.let {
            routeOverlay.setHomePosition(LatLng(it.lat, it.lng))
        }
        map.overlayManager.add(routeOverlay)
        val bounds = field.bound.map { LatLng(it.lat, it.lng) }
        getKit().postDelayed({ map.zoomController.zoomToBounds(bounds, getUiHelper().dpToPx(10.0f)) }, 100)
    }

    override fun onDestroyView() {
        map.overlayManager.remove(routeOverlay)
        super.onDestroyView()
    }
}
