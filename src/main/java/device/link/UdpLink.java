package device.link;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import app.protocol.network.SocketConfig;
import app.session.core.Addressable;

public final class UdpLink {
   // 回复的目标地址，每收到一个包头完整且前缀可识别的包就更新
   public InetAddress remoteAddress;
   public int remotePort;
   public DatagramSocket socket;
   public Thread thread;
   public volatile boolean running;
   public final Runnable receiveTask;
   public final LinkOptions options;
   public PacketListener listener;


   public UdpLink(LinkOptions option) {
      try {
         this.options = option;
         InetAddress localhost = InetAddress.getByName("127.0.0.1");
         this.remoteAddress = localhost;
         this.remotePort = 5354;
         // 初始化接受响应线程
         this.receiveTask = new Runnable() {
            @Override
            public final void run() {
               try {
                  byte[] msgKey = new byte[4];
                  byte[] buffer = new byte[16384];
                  DatagramPacket packet = new DatagramPacket(buffer, 16384);

                  while (true) {
                     UdpLink tmpthis = UdpLink.this;
                     if (!tmpthis.running) {
                        return;
                     }

                     try {
                        DatagramSocket tmpSocket = tmpthis.socket;
                        if (tmpSocket == null) {
                           // socket 未打开，等待
                           Thread.sleep(500L);
                        } else {
                           tmpSocket.receive(packet);
                           int length = packet.getLength();
                           if (length <= 0) {
                              Thread.sleep(50L);
                           } else {
                              int first = buffer[0] & 255;
                              if (length < 8 || first < 128 || first > 130) {
                                 // 包头不完整或前缀未知，忽略
                                 continue;
                              }
                              UdpLink.this.remoteAddress = packet.getAddress();
                              UdpLink.this.remotePort = packet.getPort();

                              if (first == 128) {
                                 msgKey[0] = (byte)((short)buffer[4] & 255);
                                 msgKey[1] = (byte)((short)buffer[5] & 255);
                                 msgKey[2] = (byte)((short)buffer[6] & 255);
                                 msgKey[3] = (byte)((short)buffer[7] & 255);
                                 byte[] payload = new byte[length];
                                 System.arraycopy(buffer, 0, payload, 0, payload.length);
                                 UdpLink.this.onReceive(payload, new SocketConfig(msgKey));
                              } else if (first == 129) {
                                 // 回复相同的包头
                                 short szblen = (short)((short)buffer[1] & 255);
                                 int section = (buffer[3] & 255) << 8 | buffer[2] & 255;
                                 long conn = (long)buffer[4] & 255L | ((long)buffer[5] & 255L) << 8 | ((long)buffer[6] & 255L) << 16 | ((long)buffer[7] & 255L) << 24;
                                 byte[] header = new byte[8];
                                 header[0] = (byte)129;
                                 header[1] = (byte)szblen;
                                 header[2] = (byte)section;
                                 header[3] = (byte)(section >> 8);
                                 header[4] = (byte)(int)conn;
                                 header[5] = (byte)(int)(conn >> 8);
                                 header[6] = (byte)(int)(conn >> 16);
                                 header[7] = (byte)(int)(conn >> 24);
                                 UdpLink.this.send(header, 0, 8);
                              } else if (first == 130) {
                                 // 回复包头加 section 个字节：设备持有的寄存器值，其余为零
                                 short szblen = (short)((short)buffer[1] & 255);
                                 int section = buffer[2] & 255 | (buffer[3] & 255) << 8;
                                 long conn = (long)buffer[4] & 255L | ((long)buffer[5] & 255L) << 8 | ((long)buffer[6] & 255L) << 16 | ((long)buffer[7] & 255L) << 24;
                                 int total = section + 8;
                                 byte[] header = new byte[total];
                                 header[0] = (byte)130;
                                 header[1] = (byte)szblen;
                                 header[2] = (byte)section;
                                 header[3] = (byte)(section >> 8);
                                 header[4] = (byte)(int)conn;
                                 header[5] = (byte)(int)(conn >> 8);
                                 header[6] = (byte)(int)(conn >> 16);
                                 header[7] = (byte)(int)(conn >> 24);
                                 byte[] data = UdpLink.this.listener != null ? UdpLink.this.listener.readRegister((int)conn, section, UdpLink.this.remotePort) : new byte[section];

                                 for (int i = 0; i < section; ++i) {
                                    header[8 + i] = data[i];
                                 }

                                 UdpLink.this.send(header, 0, total);
                              }
                              // 其他前缀忽略
                           }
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

   private final void onReceive(byte[] payload, Addressable endpoint) {
      PacketListener tmpListener = this.listener;
      if (tmpListener != null) {
         tmpListener.onReceive(payload, endpoint);
      }

   }

   public final void open() throws IOException {
      this.socket = new DatagramSocket(this.options.port, this.options.host);
      this.running = true;
      this.thread = new Thread(this.receiveTask);
      this.thread.start();
   }

   protected final void close() {
      this.running = false;
      DatagramSocket tmpSocket = this.socket;
      if (tmpSocket != null) {
         tmpSocket.close();
         this.socket = null;
      }

      if (this.thread != null) {
         this.thread.interrupt();

         try {
            this.thread.join();
         } catch (InterruptedException e) {
            e.printStackTrace();
         }

         this.thread = null;
      }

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
      pkt.setAddress(this.remoteAddress);
      pkt.setPort(this.remotePort);

      try {
         tmpSocket.send(pkt);
      } catch (IOException e) {
         e.printStackTrace();
      }
   }

   // 不声明地抛出受检异常（如 UnknownHostException、InterruptedException）
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   public static final class LinkOptions {
      public InetAddress host;
      public int port;

      public LinkOptions() {
         try {
            InetAddress localhost = InetAddress.getByName("127.0.0.1");
            this.host = localhost;
            this.port = 6700;
         } catch (Throwable thrown) {
            throw rethrow(thrown);
         }
      }
   }
}
