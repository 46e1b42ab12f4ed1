/*
 * Shows pairing progress in a DevicePairingProgressDialog's cached countdown view as whole seconds
 * plus the devices_seconds string, so 4999 ms shows as 4.
 */
package com.ralranix.agri.devices.discovery.fragment

import app.devices.discovery.fragment.DevicePairingProgressDialog
import android.widget.TextView
import com.ralranix.agri.devices.R

class DevicePairingProgressDialogCountdown(val dialog: DevicePairingProgressDialog): (Int) -> Unit {
    override fun invoke(millis: Int) {
        val countdown = dialog.getCachedView(R.id.tv_countdown) as TextView
        countdown.text = StringBuilder().append(millis / 1000).append(dialog.getString(R.string.devices_seconds)).toString();
    }
}
