/*
 * Handles USB attach and detach broadcasts for devices and accessories, reading the UsbDevice or
 * UsbAccessory carried in the intent.
 */
package com.ralranix.agri.operation.uav.p.base.util.usb

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbAccessory
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager

class UsbActionReceiver: BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {

        // A null intent ends handling at once.
        intent?: return

        // Actions other than these four leave the when without effect.
        when (intent.action) {
            UsbManager.ACTION_USB_DEVICE_ATTACHED -> {
                // The !! throws a NullPointerException when EXTRA_DEVICE is absent; the accessory
                // branches behave the same way for EXTRA_ACCESSORY.
                val device = intent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)!!
            }

            UsbManager.ACTION_USB_DEVICE_DETACHED -> {
                val device = intent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)!!
            }

            UsbManager.ACTION_USB_ACCESSORY_ATTACHED -> {
                val accessory = intent.getParcelableExtra<UsbAccessory>(UsbManager.EXTRA_ACCESSORY)!!
            }

            UsbManager.ACTION_USB_ACCESSORY_DETACHED -> {
                val accessory = intent.getParcelableExtra<UsbAccessory>(UsbManager.EXTRA_ACCESSORY)!!
            }
        }
    }
}
