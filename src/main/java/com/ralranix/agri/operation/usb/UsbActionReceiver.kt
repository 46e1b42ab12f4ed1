/*
 * Turns Android USB broadcast intents into UsbConnectionInfo callbacks for a single listener. Only
 * an accessory attach goes to onAccessoryAttached, while device attach, device detach and
 * accessory detach all go to onUsbEvent. The registered flag is read by unregister(), which does
 * nothing while it is false.
 */
package com.ralranix.agri.operation.usb

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbAccessory
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Parcelable
import app.usb.info.UsbConnectionInfo

class UsbActionReceiver : BroadcastReceiver() {

    interface UsbEventListener {

        fun onAccessoryAttached(connectionInfo: UsbConnectionInfo)

        fun onUsbEvent(connectionInfo: UsbConnectionInfo)

    }

    var listener: UsbEventListener? = null
    /**
     * This class never sets it to true, so whoever registers the receiver must set it, or
     * unregister() returns early.
     */
    var registered: Boolean = false

    // connectionId: 2 for a USB device, 1 for a USB accessory
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent is ignored, and any action not matched below is ignored as well.
        intent ?: return
        when (intent.action) {
            UsbManager.ACTION_USB_DEVICE_ATTACHED -> {
                // The cast throws if the extra is absent, because null cannot be cast to the
                // non-null UsbDevice type.
                val device = intent.getParcelableExtra<Parcelable>(UsbManager.EXTRA_DEVICE) as UsbDevice
                listener?.onUsbEvent(UsbConnectionInfo().apply {
                    this.connectionId = 2
                    this.device = device
                })
            }
            UsbManager.ACTION_USB_DEVICE_DETACHED -> {
                val device = intent.getParcelableExtra<Parcelable>(UsbManager.EXTRA_DEVICE) as UsbDevice
                listener?.onUsbEvent(UsbConnectionInfo().apply {
                    this.connectionId = 2
                    this.device = device
                })
            }
            UsbManager.ACTION_USB_ACCESSORY_ATTACHED -> {
                val accessory = intent.getParcelableExtra<Parcelable>(UsbManager.EXTRA_ACCESSORY) as UsbAccessory
                listener?.onAccessoryAttached(UsbConnectionInfo().apply {
                    this.connectionId = 1
                    this.accessory = accessory
                })
            }
            UsbManager.ACTION_USB_ACCESSORY_DETACHED -> {
                val accessory = intent.getParcelableExtra<Parcelable>(UsbManager.EXTRA_ACCESSORY) as UsbAccessory
                listener?.onUsbEvent(UsbConnectionInfo().apply {
                    this.connectionId = 1
                    this.accessory = accessory
                })
            }
        }

    }

    fun unregister(context: Context) {
        if (registered.not()) {
            return
        }
        try {
            // If this call throws, the exception is swallowed and registered stays true.
            context.unregisterReceiver(this)
            registered = false
        } catch (e: Exception) {

        } finally {
            // This runs whether or not unregistering succeeded, so no later broadcast reaches the
            // old listener.
            listener = null

        }
    }


}
