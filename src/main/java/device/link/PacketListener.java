package device.link;

public interface PacketListener {
   void onReceive(byte[] payload, Object endpoint);
}
