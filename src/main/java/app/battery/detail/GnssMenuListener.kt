/*
 * Routes menu choices on the GNSS detail screen by comparing each item's title with localized
 * strings. The remote choice opens a CloudStationDialog bound to the fragment's model, the local
 * choice calls gotoUseLocalRalreTo, and any other title does nothing.
 */
package app.battery.detail

import app.common.ResUtils
import app.menu.MenuDialogFragment.OnMenuItemSelectedListener
import app.menu.MenuItem
import app.resources2.StringResources
import com.ralranix.agri.operation.ugv.r.common.rtk.CloudStationDialog
import com.ralranix.agri.operation.ugv.r.device.module.DetailFragmentGNSS

class GnssMenuListener(val gnssFragment: DetailFragmentGNSS) : OnMenuItemSelectedListener {

    override fun onItemSelected(menuItem: MenuItem) {
        when {
            // Items are matched by title text, not by id, and the first matching branch wins.
            menuItem.title == gnssFragment.getString(StringResources.r_ugv_detail_gnss_btn_ralreto_remote) -> {
                val device = gnssFragment.model
                val dialog = CloudStationDialog().apply {
                    setTitle2(ResUtils.getString(StringResources.r_ugv_gnss_detail_btn_search_net))
                    ugvController = device
                    applyCallback = CloudStationCallback(gnssFragment, device)
                }
                try {
                    // The !! throws if the fragment has no fragment manager. Only an
                    // IllegalStateException raised by show is caught here.
                    dialog.show(gnssFragment.fragmentManager!!, "DIALOG")
                } catch (e: IllegalStateException) {
                    // ignored: the dialog cannot be shown in the current state
                }
            }
            menuItem.title == gnssFragment.getString(StringResources.r_ugv_detail_gnss_btn_ralreto_local) -> {
                gnssFragment.gotoUseLocalRalreTo()
            }
        }
    }
}
