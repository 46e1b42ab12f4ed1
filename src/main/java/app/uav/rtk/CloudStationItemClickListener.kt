package app.uav.rtk

import android.view.View
import b.h.a.c.a.b_2
import b.h.a.c.a.d
import com.ralranix.agri.operation.uav.p.component.uav.detail.gnss.CloudStationDialog
import com.xaircraft.support.geo.LatLng

class CloudStationItemClickListener(val dialog: CloudStationDialog?):
    b_2.c {
    override fun a(
        adapter: b_2<Any, d>,
        view: View?,
        position: Int
    ) {
        // A position with no item is ignored.
        val current = (adapter as CloudStationDialog.RTKStationAdapter).n(position)
        if (current != null) {
            adapter.toggleSelected(position)
            // The map moves only when the toggle leaves the row selected. Deselecting keeps the
            // current target. dialog must not be null here.
            if (adapter.selectedItems[position]) {
                dialog!!.apply {
                    val latLng = map.targetPosition()
                    latLng.update(LatLng(current.lat, current.lng))
                }
            }
        }
    }
}
