package device.link;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralranix.agri.operation.session.protocol.dls.DLSMessagePack;
import com.ralranix.agri.operation.session.protocol.dls.DLSPairingInfo;
import com.ralranix.agri.operation.session.protocol.xlinkhs.XLinkHSMessagePack;
import com.ralranix.agri.operation.session.session.WiFiSessionPackXRTKCommandXlinkhs1;
import com.xa.xdk.emu.core.LinkException;

import app.rpc.RpcRequest;
import app.protocol.network.SocketConfig;
import app.session.core.Addressable;
import app.util.ByteConverter;

public class Device2 {
   public final LinkProvider context;
   public final Device2.Profile profile;
   /** Its address before any pairing. */
   private Addressable ownAddress;
   /** The app key that its last pairing set; none before one, when it takes a frame with any key. */
   public long[] linkKey;
   /** Where it keeps its pairing over the emulator's restarts, as a device keeps it: the preferences of the app that starts it. */
   private SharedPreferences kept;

   public Device2(LinkProvider context, Device2.Profile profile) {
      this.context = context;
      this.profile = profile;
   }

   public String handleRpc(RpcRequest rpc) {
      return null;
   }

   public void onPayload(byte[] payload, Addressable endpoint) throws LinkException {
   }

   /** At the emulator's start: the address and app key of its last pairing that the app keeps, else its own address and no key. */
   public final void restorePairing(Context context) {
      if (ownAddress == null) ownAddress = profile.address;
      kept = context.getSharedPreferences("emulator_pairings", Context.MODE_PRIVATE);
      String[] pairing = kept.getString(String.valueOf(profile.id), "").split(" ");
      profile.address = pairing.length < 3 ? ownAddress : new SocketConfig(pairing[0]);
      linkKey = pairing.length < 3 ? null : new long[] {Long.parseLong(pairing[1]), Long.parseLong(pairing[2])};
   }

   /** Whether it takes a DLS frame that carries the key: any key before a pairing, after one the app key that it set. */
   public final boolean takesKey(long[] key) {
      return linkKey == null || (key[0] == linkKey[0] && key[1] == linkKey[1]);
   }

   /** Its id as its find reports it. */
   public String pairingId() {
      return profile.deviceId;
   }

   /**
    * Answers a pairing (a DLS pack of type 16, 32 or 48) that names its id and is sent to its address, or gives it its
    * own (the aircraft's, sent to all): it takes the address and the app key that the pairing gives, each key's second
    * word its own (its profile id), keeps them, and answers with its keys. A pairing for another device goes unanswered.
    * Returns whether the data was a pairing.
    */
   public final boolean answerPairing(byte[] data, Addressable endpoint) throws LinkException {
      if (data.length <= 20 || ByteConverter.getUInt16(data, 0) != 17484 || (ByteConverter.getUInt16(data, 2) & 0x30) == 0) return false;
      DLSMessagePack pack = new DLSMessagePack();
      pack.setBuffer(data);
      DLSPairingInfo info = new DLSPairingInfo();
      info.setBuffer(pack.getPayload());
      SocketConfig given = new SocketConfig(info.getDeviceAddress());
      if (!ByteConverter.toHexString(info.getId(), "").equalsIgnoreCase(pairingId())
            || !(endpoint.equals(profile.address) || given.equals(profile.address))) return true;
      for (DLSPairingInfo.LinkInfo block : info.getLinkInfos()) {
         block.getLinkKey()[1] = profile.id;
         if (block.getPriority() == 4) linkKey = block.getLinkKey();
      }
      profile.address = given;
      if (kept != null) kept.edit().putString(String.valueOf(profile.id), given + " " + linkKey[0] + " " + linkKey[1]).apply();
      pack.setPayload(info.getBuffer());
      XLinkHSMessagePack reply = new XLinkHSMessagePack();
      new WiFiSessionPackXRTKCommandXlinkhs1(endpoint).invoke(reply);
      reply.setPayload(pack.getBuffer());
      context.getLink().send(reply.getBuffer(), endpoint);
      return true;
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
