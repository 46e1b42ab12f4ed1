package device.link;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public final class UdpSender {
   public boolean open;
   public final UdpSender.SenderOptions options;
   public DatagramSocket socket;

   public UdpSender(SenderOptions option) {
      this.options = option;
   }

   public final void send(byte[] buffer, int offset, int length) {
      DatagramSocket tmpSocket = this.socket;
      if (tmpSocket == null) {
         // socket 未打开
         return;
      }
      byte[] data = new byte[length];
      System.arraycopy(buffer, offset, data, 0, length);
      DatagramPacket pkt = new DatagramPacket(data, length);
      pkt.setData(data, 0, length);
      pkt.setAddress(this.options.host);
      pkt.setPort(this.options.port);

      try {
         tmpSocket.send(pkt);
      } catch (IOException e) {
         e.printStackTrace();
      }
   }

   // 不声明地抛出受检异常（如 UnknownHostException）
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   public static final class SenderOptions {
      public InetAddress host;
      public int port;
      public int remotePort;

      public SenderOptions() {
         try {
            InetAddress localhost = InetAddress.getByName("127.0.0.1");
            this.host = localhost;
            this.port = 7700;
            // 查询结果未使用
            InetAddress.getByName("127.0.0.1");
            this.remotePort = 7800;
         } catch (Throwable thrown) {
            throw rethrow(thrown);
         }
      }
   }
}
