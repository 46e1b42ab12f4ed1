/*
 * Reacts to the apply button inside a portal station row. A station marked as the local device is
 * applied at once through the dialog's applyInternal. Any other station first asks for
 * confirmation in a YesNoDialog, whose yes action is an ApplyStationAction built from the station
 * dialog and the station.
 */
package app.uav.rtk

import android.view.View
import app.common.ResUtils
import app.common.ResUtils.getString as string
import app.uav.resource.DrawableIds
import app.uav.resource.ResourceIds
import app.uav.resource.StringResources
import com.ralranix.agri.base.widget.dialog.YesNoDialog
import com.ralranix.agri.operation.uav.p.component.uav.detail.gnss.ApplyStationAction as PortalApplyCallback
import com.ralranix.cloud.rtk.model.RTKStation
import com.ralranix.agri.operation.uav.p.component.uav.detail.gnss.PortalRTKStationDialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
class PortalStationApplyListener(val dialog: PortalRTKStationDialog?):
    BaseQuickAdapter.OnItemChildClickListener {

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int
    ) {
        // Clicks on other child views of the row are ignored.
        if (view.id == ResourceIds.btn_apply) {
            val current = (adapter as PortalRTKStationDialog.StationAdapter).getItem(position) as RTKStation?
            if (current != null) {
                if (current.isLocalDevice) {
                    // For a local station the two trailing arguments are passed as null.
                    dialog!!.applyInternal(current.dev_id, current.station_id, null, null)
                } else {
                    // This local variable shadows the listener's dialog property, so the station
                    // dialog is reached as this.dialog below.
                    val dialog = YesNoDialog()
                    dialog.setTitle(string(StringResources.p_uav_gnss_detail_btn_search_net))
                    dialog.iconResId = DrawableIds.base_ic_status_warning_large
                    // The message is formatted with the station's name and then its station_id.
                    dialog.setMessage(ResUtils.getFormattedString(StringResources.p_uav_0228_288, current.name, current.station_id))
                    dialog.yesCallback = PortalApplyCallback(this.dialog!!, current)
                    // The confirmation is shown on the station dialog's parent fragment manager,
                    // so that dialog must be attached at this point.
                    dialog.showDialog(this.dialog!!.parentFragmentManager)
                }
            }
        }
    }
}
