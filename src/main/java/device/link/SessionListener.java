package device.link;

import app.session.core.Addressable;

public final class SessionListener implements PacketListener {
   public final Session session;

   public SessionListener(Session session) {
      this.session = session;
   }

   @Override
   public void onReceive(byte[] payload, Object endpoint) {
      try {
         for(Device2 device : this.session.devices) {
            try {
               if (endpoint instanceof Addressable) {
                  device.onPayload(payload, (Addressable)endpoint);
               }
            } catch (Exception e) {
               String msg = "ERROR: device.onReceived(), " + device.profile.deviceName;
               System.out.println(msg);
               e.printStackTrace();
            }
         }
      } catch (Exception ex) {
         ex.printStackTrace();
         String msg = "Session receive exception, " + ex;
         System.out.println(msg);
      }

   }

   /** The first device that holds the register gives its bytes. */
   @Override
   public byte[] readRegister(int register, int length, int port) {
      for (Device2 device : this.session.devices) {
         byte[] value = device.readRegister(register, length, port);
         if (value != null) return value;
      }
      return new byte[length];
   }
}
