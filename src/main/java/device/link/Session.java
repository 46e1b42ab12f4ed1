package device.link;

import com.xa.xdk.emu.core.LinkException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class Session implements LinkProvider, Link {
   public final LinkedHashMap<String, Device> devicesByAddress = new LinkedHashMap<>();
   public final List<Device> devices = new ArrayList<>();
   public UdpLink udpLink = new UdpLink(new UdpLink.LinkOptions());

   public final void close() {
      this.udpLink.close();
   }

   @Override
   public void deliver(byte[] buffer, Object endPoint) throws LinkException {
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

   public final void addDevice(Device device) {
      String addr = device.profile.address.toString();
      this.devicesByAddress.put(addr, device);
      this.devices.add(device);
   }

   @Override
   public Link getLink() {
      return this;
   }
}
