/*
 * Responds to USB events: an attached accessory starts an upgrade through the session manager, and
 * other USB events vibrate the device.
 */
package app.usb

import android.content.Context
import android.os.Vibrator
import app.registry.ModuleRegistry
import app.usb.info.UsbConnectionInfo
import com.ralranix.agri.operation.usb.UsbActionReceiver

internal class UsbAlertReceiver(private val appContext: Context) : UsbActionReceiver.UsbEventListener {
    override fun onAccessoryAttached(usb: UsbConnectionInfo) {
        ModuleRegistry.getSessionManager().startUpgrade(appContext)
    }

    override fun onUsbEvent(usb: UsbConnectionInfo) {
        val  vb = appContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // The pattern waits 100 ms, vibrates for 200 ms, and -1 plays it once without repeating.
        vb.vibrate(longArrayOf(100,200),-1)
    }


}
