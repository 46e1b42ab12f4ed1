/*
 * Keeps the current Wi-Fi link's addresses in step with Wi-Fi state changes. When the access point
 * is enabled or a Wi-Fi network connects, it takes the session from LinkHolder. If that session's
 * link is a WifiLink, it updates the link option's broadcast and remote addresses. In access-point
 * mode the remote address is the AP info's IP; as a client it is the gateway. Disconnects are
 * ignored.
 */
package app.devices.listener;

import app.rc.link.LinkHolder;
import app.session.core.Link;
import app.session.core.Session;
import app.tcp.WifiLink;
import app.tcp.WifiLinkOption;

import com.xa.xdk.common.WiFiMonitor;

import java.net.InetAddress;
import java.net.UnknownHostException;

public final class NetworkInfoListener implements WiFiMonitor.Listener {
   @Override
   public void onApEnabled(WiFiMonitor.WiFiAPInfo info) throws UnknownHostException {
      Session session = LinkHolder.getLink();
      Link link = null;
      // With no session, or a link that is not a WifiLink, nothing is changed.
      if (session != null) {
         link = session.getLink();
      }
      if (link instanceof WifiLink) {
         WifiLink wifiLink = (WifiLink) link;
         WifiLinkOption wifiLinkOption = wifiLink.option;
         // getByName throws UnknownHostException when a string cannot be resolved. If the second
         // lookup fails, the broadcast address has already been updated but the remote address has
         // not.
         InetAddress byName = InetAddress.getByName(info.getBroadcast());
         wifiLinkOption.setBroadcastAddress(byName);
         WifiLinkOption wifiLinkOption2 = wifiLink.option;
         InetAddress byName2 = InetAddress.getByName(info.getIp());
         wifiLinkOption2.setRemoteAddress(byName2);
      }
   }

   @Override
   public void onDisconnected() {
   }

   @Override
   public void onWifiConnected(WiFiMonitor.WiFiInfo info) throws UnknownHostException {
      Session session = LinkHolder.getLink();
      Link link = null;
      if (session != null) {
         link = session.getLink();
      }
      if (link instanceof WifiLink) {
         WifiLink wifiLink = (WifiLink) link;
         WifiLinkOption wifiLinkOption = wifiLink.option;
         InetAddress byName = InetAddress.getByName(info.getBroadcast());
         wifiLinkOption.setBroadcastAddress(byName);
         WifiLinkOption wifiLinkOption2 = wifiLink.option;
         // Unlike the access-point case, the remote address here is the gateway rather than the
         // reported IP.
         InetAddress byName2 = InetAddress.getByName(info.getGateway());
         wifiLinkOption2.setRemoteAddress(byName2);
      }
   }
}
