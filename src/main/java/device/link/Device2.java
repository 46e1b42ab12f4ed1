package device.link;

import com.xa.xdk.emu.core.LinkException;

import app.rpc.RpcRequest;
import app.protocol.network.SocketConfig;
import app.session.core.Addressable;
import app.util.ByteConverter;

public class Device2 {
   public final LinkProvider context;
   public final Device2.Profile profile;
   /** The address and app key that its pairing set. */
   public final DevicePairing pairing = new DevicePairing(this);

   public Device2(LinkProvider context, Device2.Profile profile) {
      this.context = context;
      this.profile = profile;
   }

   public String handleRpc(RpcRequest rpc) {
      return null;
   }

   public void onPayload(byte[] payload, Addressable endpoint) throws LinkException {
   }

   /** The local port of the program's device link, the controller's; the screens' own links take any other. */
   public static final int PROGRAM_PORT = 5354;

   /**
    * A raw register read (0x82: no device address, the radio at the other end of the app's link answers it) from the
    * app's port: the register's bytes, or null where it is not that radio or holds no such register. The program's
    * link reaches the controller's radio; a screen's own link (the hotspot's) the station that joined it.
    */
   public byte[] readRegister(int register, int length, int port) {
      return null;
   }

   /** Its id as its find reports it. */
   public String pairingId() {
      return profile.deviceId;
   }

   public static final class Profile {
      public final int id;
      public String deviceId;
      public String sn;
      public String deviceName;
      public String productName;
      public int series;
      public int model;
      public Addressable address;

      public Profile(int id) {
         this.id = id;
         byte[] bDevId = new byte[12];
         bDevId[0] = (byte)id;
         String tmpDevId = ByteConverter.toHexString(bDevId, 0, bDevId.length, "");   // 根据id生成deviceId
         this.deviceId = tmpDevId;
         this.sn = "UNKNOWN";
         this.deviceName = "EmulatorDevice";
         this.productName = "UNKNOWN";
         this.address = new SocketConfig("10.0.0.0");
      }

      @Override
      public String toString() {
         // region 和 edition 固定为 0
         return "Profile(id=" + this.id + ", deviceId='" + this.deviceId + "', sn='" + this.sn + "', deviceName='" + this.deviceName + "', productName='" + this.productName + "', series=" + this.series + ", model=" + this.model + ", region=" + 0 + ", edition=" + 0 + ", address=" + this.address + ')';
      }

      public final void setAddress(Addressable address) {
         this.address = address;
      }

      public final void setDeviceName(String deviceName) {
         this.deviceName = deviceName;
      }

      public final void setProductName(String productName) {
         this.productName = productName;
      }

      public final void setSn(String sn) {
         this.sn = sn;
      }
   }
}
