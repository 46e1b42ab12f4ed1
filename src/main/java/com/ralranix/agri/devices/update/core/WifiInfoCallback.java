package com.ralranix.agri.devices.update.core;

import app.agri.core.modules.devices.update.SessionManager;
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
        Session session = SessionManager.session;
        Link link = session != null ? session.getLink() : null;
        if(link instanceof WifiLink) {
            WifiLinkOption opt = ((WifiLink)link).option;
            InetAddress address = InetAddress.getByName(info.broadcast);
            opt.setBroadcastAddress(address);
            address = InetAddress.getByName(info.ip);
            opt.setRemoteAddress(address);
        }
    }

    @Override
    public void onWifiConnected(WiFiMonitor.WiFiInfo info) {

        // Here the remote address becomes the gateway and the local address becomes info.ip. A
        // failed lookup is only printed, and any options already set stay changed.
        try {
            Session session = SessionManager.session;
            Link link = session != null ? session.getLink() : null;

            if(link instanceof WifiLink) {
                WifiLinkOption opt = ((WifiLink)link).option;
                InetAddress address = InetAddress.getByName(info.broadcast);

                opt.setBroadcastAddress(address);
                address = InetAddress.getByName(info.gateway);
                opt.setRemoteAddress(address);
                ((WifiLink)link).localInetAddress = InetAddress.getByName(info.ip);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDisconnected() {}
}
