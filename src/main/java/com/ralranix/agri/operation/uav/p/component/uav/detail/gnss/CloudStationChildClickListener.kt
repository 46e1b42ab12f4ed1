/*
 * Handles the apply button in a station row: private stations first ask for credentials in a login
 * dialog, and public ones are applied at once through CloudStationDialog.applyStation.
 */
package com.ralranix.agri.operation.uav.p.component.uav.detail.gnss

import android.view.View
import app.uav.detail.info.LoginDialog
import com.ralranix.agri.operation.uav.p.R
import com.ralranix.cloud.rtk.model.RTKStation

import com.chad.library.adapter.base.BaseQuickAdapter
class CloudStationChildClickListener(
    private val dialog: CloudStationDialog,
) : BaseQuickAdapter.OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Taps on any other child view of the row are ignored.
        if (view!!.id != R.id.btn_apply) {
            return
        }
        // A null item at the position ends the handler. The cast throws if the adapter is not the
        // dialog's RTKStationAdapter.
        val station = (adapter as CloudStationDialog.RTKStationAdapter).getItem(position) as RTKStation?
            ?: return
        if (station.is_private() == 1) {
            LoginDialog().also { loginDialog ->
                loginDialog.setTitle2(dialog.getString(R.string.p_uav_password_input_hint))
                // The two values entered in the login dialog are passed on as account and
                // password.
                loginDialog.onSubmit = { value1, value2 ->
                    CloudStationDialog.applyStation(dialog, station.getDev_id(),
                        station.getStation_id(), value1, value2)
                }
                loginDialog.show(dialog.parentFragmentManager, "input_dialog")
            }
        } else {
            CloudStationDialog.applyStation(dialog, station.getDev_id(), station.getStation_id(),
                null, null)
        }
    }
}
