package device.link;

import com.xa.xdk.emu.core.LinkException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class Session implements LinkProvider, Link {
   public final LinkedHashMap<String, Device2> devicesByAddress = new LinkedHashMap<>();
   public final List<Device2> devices = new ArrayList<>();
   public UdpLink udpLink = new UdpLink(new UdpLink.LinkOptions());

   public final void close2() {
      this.udpLink.close();
   }

   public final void open2(UdpLink.LinkOptions options) throws LinkException {
      UdpLink link = new UdpLink(options);
      link.listener = new SessionListener(this);
      try {
         link.open();
      } catch (Exception e) {
         throw new LinkException(e);
      }
      this.udpLink = link;
   }

   @Override
   public void send(byte[] buffer, Object endPoint) throws LinkException {
      UdpLink link = this.udpLink;
      // link 已关闭时丢弃数据
      if (link.running) {
         try {
            link.send(buffer, 0, buffer.length);
         } catch (Exception e) {
            throw new LinkException(e);
         }
      }
   }

   public final void addDevice(Device2 device) {
      String addr = device.profile.address.toString();
      this.devicesByAddress.put(addr, device);
      this.devices.add(device);
   }

   @Override
   public Link getLink() {
      return this;
   }
}
