/*
 * Watches Wi-Fi and hotspot broadcasts through one shared receiver and passes them to a single
 * global listener. register replaces any earlier registration, then subscribes the receiver to the
 * station connection, Wi-Fi state and hotspot state actions. unregister detaches the receiver and
 * clears the listener. On a station connection the receiver reads DHCP data, turns each packed
 * address into dotted text and sends it as WiFiInfo. Enabling the hotspot sends WiFiAPInfo, and
 * losing the station or disabling the hotspot both call onDisconnected.
 */
package com.xa.xdk.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import java.net.NetworkInterface
import java.net.UnknownHostException

object WiFiMonitor {

    data class WiFiInfo(
        var ssid: String = "",
        var ip: String = "",
        var mask: String = "",
        var gateway: String = "",
        var broadcast: String = ""
    )

    data class WiFiAPInfo(
        var interfaceName: String = "",
        var ip: String = "",
        var broadcast: String = ""
    )

    /**
     * Read by the receiver on every broadcast. While it is null, events are dropped silently.
     */
    var listener: Listener? = null
    private val receiver = NetworkConnectChangedReceiver()

    fun register(context: Context, listener: Listener) {

        // Unregistering first keeps a repeated register from adding the same receiver twice. If
        // the receiver was never registered, the thrown exception is swallowed.
        unregister(context)
        this.listener = listener

        val filter = IntentFilter()
        filter.addAction("android.net.wifi.WIFI_AP_STATE_CHANGED")
        filter.addAction("android.net.wifi.STATE_CHANGE")
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED")
        try {
            context.registerReceiver(receiver, filter)
        } catch (e: Exception) {
            // On failure the receiver is left unregistered and the listener is cleared.
            unregister(context)
        }
    }

    fun unregister(context: Context) {
        try {
            context.unregisterReceiver(receiver)
        } catch (ex: Exception) {
        }
        listener = null
    }

    class NetworkConnectChangedReceiver : BroadcastReceiver() {
        /**
         * Takes the lowest byte as the first octet, so the packed value 0x0501A8C0 becomes
         * 192.168.1.5. Each shifted byte is masked with 0xFF, so a negative input still gives
         * octets from 0 to 255.
         */
        private fun intToIp(i: Int): String {
            return ((i and 0xFF).toString() + "." + (i shr 8 and 0xFF) + "." +
                    (i shr 16 and 0xFF) + "." + (i shr 24 and 0xFF))
        }

        override fun onReceive(context: Context, intent: Intent) {

            if (intent.action == "android.net.wifi.STATE_CHANGE") {
                // If the intent has no networkInfo extra, nothing is reported.
                val info = intent.getParcelableExtra<NetworkInfo>("networkInfo")
                info?.let {
                    if (it.isConnected) {
                        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                        val dhcpInfo = wifiManager.dhcpInfo
                        val wifiInfo = wifiManager.connectionInfo
                        val ssid = wifiInfo.ssid
                        val ip = intToIp(dhcpInfo.ipAddress)
                        val mask = intToIp(dhcpInfo.netmask)
                        val gateWay = intToIp(dhcpInfo.gateway)
                        val broadcast = intToIp(dhcpInfo.ipAddress and dhcpInfo.netmask or dhcpInfo.netmask.inv())
                        val info = WiFiInfo(ssid, ip, mask, gateWay, broadcast)
                        listener?.onWifiConnected(info)

                    } else {
                        listener?.onDisconnected()
                    }
                }
            } else {
                when (intent.action) {
                    "android.net.wifi.WIFI_AP_STATE_CHANGED" -> {
                        // A missing extra reads as 0, which matches neither branch, so no callback
                        // runs.
                        val intExtra1 = intent.getIntExtra("wifi_state", 0)
                        val message = "WIFI_AP_STATE_CHANGED, state=$intExtra1, intent=$intent"
                        // 13: hotspot enabled, 11: hotspot disabled
                        if (intExtra1 == 13) {
                            val intf = NetworkInterface.getByName("name")
                            listener?.onApEnabled(WiFiAPInfo("wlan0", "192.168.43.255", "192.168.43.255"))
                        } else if (intExtra1 == 11) {
                            listener?.onDisconnected()
                        }
                    }
                    else -> {
                        // WIFI_STATE_CHANGED and any other action end here without calling the
                        // listener.
                        val message = ">> $intent"
                    }
                }
            }
        }
    }


    interface Listener {

        @Throws(UnknownHostException::class)
        fun onWifiConnected(wifiInfo: WiFiInfo)
        /**
         * Called both for a lost station connection and for a disabled hotspot.
         */
        fun onDisconnected()

        @Throws(UnknownHostException::class)
        fun onApEnabled(wifiInfo: WiFiAPInfo)
    }
}
