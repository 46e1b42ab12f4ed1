/*
 * Keeps the RTK session's Wi-Fi link pointed at the current network. When the device's hotspot
 * turns on or the device joins Wi-Fi, it updates the link's broadcast and remote addresses.
 * Nothing changes when there is no session or when its link is not a WifiLink.
 */
package com.ralranix.agri.mapping.ui.activity

import app.tcp.WifiLink
import app.land.session.RtkListenerHub
import com.xa.xdk.common.WiFiMonitor
import java.net.InetAddress

class WiFiListener : WiFiMonitor.Listener {
    override fun onDisconnected() {
    }

    override fun onApEnabled(info: WiFiMonitor.WiFiAPInfo) {
        val session = RtkListenerHub.EMPTY.session
        val g = session?.link
        if (g is WifiLink) {
            val n = g.option
            n.setBroadcastAddress(InetAddress.getByName(info.broadcast))
            // In hotspot mode, the remote address is set to the hotspot's own IP.
            n.setRemoteAddress(InetAddress.getByName(info.ip))
        }
    }

    override fun onWifiConnected(info: WiFiMonitor.WiFiInfo) {
        // Any exception, such as an address that InetAddress.getByName cannot resolve, is printed
        // and otherwise ignored, so updates made before the failure remain.
        try {
            val session = RtkListenerHub.EMPTY.session
            val g = session?.link
            if (g is WifiLink) {
                val n = g.option
                n.setBroadcastAddress(InetAddress.getByName(info.broadcast))
                // On a joined network, the remote address is the gateway, and the local address
                // becomes the device's IP.
                n.setRemoteAddress(InetAddress.getByName(info.gateway))
                g.localAddress = InetAddress.getByName(info.ip)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
