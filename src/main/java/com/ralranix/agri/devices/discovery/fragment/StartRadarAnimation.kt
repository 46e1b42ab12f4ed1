/*
 * Switches the discovery dialog from pull-to-refresh to its radar view: it ends the refresh
 * indicator, shows the radar container and restarts the radar animation on its image. The dialog's
 * view must exist, because requireView() throws otherwise.
 */
package com.ralranix.agri.devices.discovery.fragment

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.devices.R
import app.devices.pairing.AddDeviceDiscoveryDialog
import cn.bingoogolapple.refreshlayout.BGARefreshLayout

class StartRadarAnimation(private val dialog: AddDeviceDiscoveryDialog) : () -> Unit {
    override fun invoke() {
        with(dialog) {
            (requireView().findViewById<View>(R.id.refresh_layout) as BGARefreshLayout).endRefreshing()
            (requireView().findViewById<View>(R.id.vg_radar) as FrameLayout).visibility = View.VISIBLE
            (requireView().findViewById<View>(R.id.iv_radar) as ImageView).apply {
                clearAnimation()
                startAnimation(radarAnimation)
            }
        }
    }
}
