/*
 * Centres the portal station map on an RTK station when the user selects it in the portal station
 * list. A tap toggles the row's selection, and the map moves only when the toggle leaves that row
 * selected.
 */
package app.uav.rtk

import android.view.View
import com.ralranix.agri.operation.uav.p.component.uav.detail.gnss.PortalRTKStationDialog
import com.xaircraft.support.geo.LatLng
import com.ralranix.cloud.rtk.model.RTKStation

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
class PortalStationItemClickListener(val dialog: PortalRTKStationDialog?):
    BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View?,
        position: Int
    ) {
        // A position whose item is null does nothing.
        val current = (adapter as PortalRTKStationDialog.StationAdapter).getItem(position) as RTKStation?
        if (current != null) {
            adapter.toggleSelected(position)
            // Example: a first tap on row 2 selects it and moves the map to its lat and lng;
            // tapping row 2 again deselects it and leaves the map unchanged.
            if (adapter.selectedItems[position]) {
                dialog!!.apply {
                    map.zoomController.moveTo(LatLng(current.lat, current.lng))
                }
            }
        }
    }
}
