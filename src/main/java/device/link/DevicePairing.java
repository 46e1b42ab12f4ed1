package device.link;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralranix.agri.operation.session.protocol.dls.DLSMessagePack;
import com.ralranix.agri.operation.session.protocol.dls.DLSPairingInfo;
import com.ralranix.agri.operation.session.protocol.xlinkhs.XLinkHSMessagePack;
import com.ralranix.agri.operation.session.session.WiFiXRTKXLinkHsInitializer;
import com.xa.xdk.emu.core.LinkException;

import app.protocol.network.SocketConfig;
import app.session.core.Addressable;
import app.util.ByteConverter;

/** An emulated device's pairing: the address and the app key that the app's pairing gave it. */
public final class DevicePairing {
   private final Device2 device;
   /** Its address before any pairing. */
   private Addressable ownAddress;
   /** The app key that its last pairing set; none before one, when it takes a frame with any key. */
   public long[] linkKey;
   /** Where it keeps its pairing over the emulator's restarts, as a device keeps it: the preferences of the app that starts it. */
   private SharedPreferences kept;

   DevicePairing(Device2 device) {
      this.device = device;
   }

   /** At the emulator's start: the address and app key of its last pairing that the app keeps, else its own address and no key. */
   public void restore(Context context) {
      if (ownAddress == null) ownAddress = device.profile.address;
      kept = context.getSharedPreferences("emulator_pairings", Context.MODE_PRIVATE);
      String[] pairing = kept.getString(String.valueOf(device.profile.id), "").split(" ");
      device.profile.address = pairing.length < 3 ? ownAddress : new SocketConfig(pairing[0]);
      linkKey = pairing.length < 3 ? null : new long[] {Long.parseLong(pairing[1]), Long.parseLong(pairing[2])};
   }

   /**
    * Whether it takes a DLS frame that carries the key: any key before a pairing, after one the app key that it set or
    * none (zeros: a frame sent to a plain address, as the network inspector's and the upgrade screens' are).
    */
   public boolean takesKey(long[] key) {
      return linkKey == null || (key[0] == linkKey[0] && key[1] == linkKey[1]) || (key[0] == 0 && key[1] == 0);
   }

   /**
    * Answers a pairing (a DLS pack of type 16, 32 or 48) that names its id and is sent to its address, or gives it its
    * own (the aircraft's, sent to all): it takes the address and the app key that the pairing gives, each key's second
    * word its own (its profile id), keeps them, and answers with its keys. A pairing for another device goes unanswered.
    * Returns whether the data was a pairing.
    */
   public boolean answer(byte[] data, Addressable endpoint) throws LinkException {
      if (data.length <= 20 || ByteConverter.getUInt16(data, 0) != 17484 || (ByteConverter.getUInt16(data, 2) & 0x30) == 0) return false;
      DLSMessagePack pack = new DLSMessagePack();
      pack.setBuffer(data);
      DLSPairingInfo info = new DLSPairingInfo();
      info.setBuffer(pack.getPayload());
      SocketConfig given = new SocketConfig(info.getDeviceAddress());
      if (!ByteConverter.toHexString(info.getId(), "").equalsIgnoreCase(device.pairingId())
            || !(endpoint.equals(device.profile.address) || given.equals(device.profile.address))) return true;
      for (DLSPairingInfo.LinkInfo block : info.getLinkInfos()) {
         block.getLinkKey()[1] = device.profile.id;
         if (block.getPriority() == 4) linkKey = block.getLinkKey();
      }
      device.profile.address = given;
      if (kept != null) kept.edit().putString(String.valueOf(device.profile.id), given + " " + linkKey[0] + " " + linkKey[1]).apply();
      pack.setPayload(info.getBuffer());
      XLinkHSMessagePack reply = new XLinkHSMessagePack();
      new WiFiXRTKXLinkHsInitializer(endpoint).invoke(reply);
      reply.setPayload(pack.getBuffer());
      device.context.getLink().send(reply.getBuffer(), endpoint);
      return true;
   }
}
