/*
 * Looks up attached USB hardware through the system UsbManager. One method returns a device that
 * matches both the vendor ID and the product ID. The other returns the first accessory in the
 * accessory list.
 */
package app.usb.info

import android.content.Context
import android.hardware.usb.UsbAccessory
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager

object UsbDeviceUtils {
    fun findUsbDevice(context: Context, vid: Int, pid: Int): UsbDevice? {
        val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
        val deviceList = usbManager.deviceList
        if (deviceList != null) {
            if (deviceList.isEmpty()) {
                return null
            }
            val entries = deviceList.entries
            // If several devices share the same IDs, the map's iteration order decides which one
            // is returned.
            for ((_, usbDevice) in entries) {
                if (usbDevice != null && usbDevice.vendorId == vid && usbDevice.productId == pid) {
                    return usbDevice
                }
            }
        }
        return null
    }

    fun findFirstAccessory(context: Context): UsbAccessory? {
        val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
        val accessoryList = usbManager.accessoryList
        if (accessoryList != null) {
            if (accessoryList.isEmpty()) {
                return null
            }
            // The result is null when the accessory list is null or empty.
            return accessoryList[0]
        }
        return null
    }
}
