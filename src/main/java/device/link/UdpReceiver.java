package device.link;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;

import kotlin.Unit;

public final class UdpReceiver {

   public DatagramSocket socket;
   public Thread thread;
   public volatile boolean running;
   public final Runnable receiveTask;
   public final ReceiverOptions options;
   public PacketListener listener;

   public UdpReceiver(ReceiverOptions option) {
      try {
         this.options = option;
         // 查询结果未使用
         InetAddress.getByName("127.0.0.1");
         this.receiveTask = new Runnable() {
            @Override
            public final void run() {
               try {
                  byte[] buffer = new byte[16384];
                  DatagramPacket packet = new DatagramPacket(buffer, 16384);

                  while (UdpReceiver.this.running) {
                     try {
                        DatagramSocket tmpSocket = UdpReceiver.this.socket;
                        if (tmpSocket == null) {
                           // socket 未打开，等待
                           Thread.sleep(500L);
                           continue;
                        }
                        tmpSocket.receive(packet);
                        int length = packet.getLength();
                        if (length <= 0) {
                           Thread.sleep(50L);
                           continue;
                        }
                        PacketListener tmpListener = UdpReceiver.this.listener;
                        if (tmpListener != null) {
                           // 不传发送方地址
                           tmpListener.onReceive(Arrays.copyOf(buffer, length), Unit.INSTANCE);
                        }
                     } catch (IOException e) {
                        e.printStackTrace();
                     }
                  }
               } catch (Throwable thrown) {
                  throw rethrow(thrown);
               }
            }
         };
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // 不声明地抛出受检异常（如 UnknownHostException、InterruptedException）
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   public static final class ReceiverOptions {
      public InetAddress host;
      public int port;

      public ReceiverOptions() {
         try {
            InetAddress localhost = InetAddress.getByName("127.0.0.1");
            this.host = localhost;
            this.port = 7700;
         } catch (Throwable thrown) {
            throw rethrow(thrown);
         }
      }
   }
}
