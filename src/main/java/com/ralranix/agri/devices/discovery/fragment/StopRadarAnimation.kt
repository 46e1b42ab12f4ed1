/*
 * Undoes the radar display by hiding the radar container and clearing the image's animation, and
 * leaves the refresh layout as it is. Like the start action, it needs the dialog's view to exist.
 */
package com.ralranix.agri.devices.discovery.fragment

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.devices.R
import app.devices.pairing.AddDeviceDiscoveryDialog

class StopRadarAnimation(private val dialog: AddDeviceDiscoveryDialog) : () -> Unit {
    override fun invoke() {
        with(dialog) {
            (requireView().findViewById<View>(R.id.vg_radar) as FrameLayout).visibility = View.GONE
            (requireView().findViewById<View>(R.id.iv_radar) as ImageView).clearAnimation()
        }
    }
}
