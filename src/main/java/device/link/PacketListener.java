package device.link;

public interface PacketListener {
   void onReceive(byte[] payload, Object endpoint);

   /** A raw register read (0x82) from the app's port: the register's bytes, zeros where nothing holds it. */
   default byte[] readRegister(int register, int length, int port) {
      return new byte[length];
   }
}
