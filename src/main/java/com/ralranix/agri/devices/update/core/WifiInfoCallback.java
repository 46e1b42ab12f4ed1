/*
 * Points the firmware manager's cloud session at the current Wi-Fi network when WiFiMonitor
 * reports a change. Both handlers act only when FirmwareUpdateManager.cloudClient exists and its
 * link is a WifiLink, and otherwise do nothing. The hotspot handler lets an UnknownHostException
 * reach its caller, while the station handler also sets the link's local address and catches any
 * failure. Disconnection leaves the link options as they were.
 */
package com.ralranix.agri.devices.update.core;

import app.devices.update.FirmwareUpdateManager;
import app.tcp.WifiLink;
import app.tcp.WifiLinkOption;
import app.session.core.Link;
import app.session.core.Session;

import com.xa.xdk.common.WiFiMonitor;

import java.net.InetAddress;
import java.net.UnknownHostException;

public final class WifiInfoCallback implements WiFiMonitor.Listener {
    @Override
    public void onApEnabled(WiFiMonitor.WiFiAPInfo info) throws UnknownHostException {
        Session session = FirmwareUpdateManager.cloudClient;
        Link link = session != null ? session.getLink() : null;
        if(link instanceof WifiLink) {
            WifiLinkOption opt = ((WifiLink)link).option;
            // In hotspot mode the remote address becomes info.getIp() rather than a gateway; if
            // this first lookup throws, neither option changes, but if the second throws, only the
            // broadcast address has been set.
            InetAddress address = InetAddress.getByName(info.getBroadcast());
            opt.setBroadcastAddress(address);
            address = InetAddress.getByName(info.getIp());
            opt.setRemoteAddress(address);
        }
    }

    @Override
    public void onWifiConnected(WiFiMonitor.WiFiInfo info) {

        // Here the remote address becomes the gateway and the local address becomes info.getIp(). A
        // failed lookup is only printed, and any options already set stay changed.
        try {
            Session session = FirmwareUpdateManager.cloudClient;
            Link link = session != null ? session.getLink() : null;

            if(link instanceof WifiLink) {
                WifiLinkOption opt = ((WifiLink)link).option;
                InetAddress address = InetAddress.getByName(info.getBroadcast());

                opt.setBroadcastAddress(address);
                address = InetAddress.getByName(info.getGateway());
                opt.setRemoteAddress(address);
                ((WifiLink)link).localAddress = InetAddress.getByName(info.getIp());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDisconnected() {}
}
