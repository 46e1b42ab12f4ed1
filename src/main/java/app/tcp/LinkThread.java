/*
 * Runs one of two background loops for a TcpLink, chosen by mode. Mode 0 listens on port 1234 and
 * creates one ClientReader per remote host address, which it submits to the link's clientPool, and
 * it makes each newly accepted socket the link's current socket. Mode 1 reads from that current
 * socket and copies the bytes into the matching reader's recvBuffer, where the reader parses them.
 * Both loops read link.opened and link.socket, and TcpLink.close ends them by clearing the flag
 * and closing sockets.
 */
package app.tcp;

import app.net.session.ByteQueue;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;

public final class LinkThread implements Runnable {
   public final int mode;

   /**
    * Cast to TcpLink in both branches, so any other object makes run fail with ClassCastException.
    */
   public final Object target;

   public LinkThread(int mode, Object target) {
      this.mode =mode;
      this.target = target;
   }

   @Override
   public final void run() {
      int mode = this.mode;
      if (mode != 0) {
         if (mode != 1) {
            throw null;
         }

         // Receive loop: reads from the current socket and feeds the sender's reader.
         Exception ex;
         byte[] buffer;
         try {
            // Allocated once and reused, so each read takes at most 65536 bytes.
            buffer = new byte[65536];

            while(true) {
               try {
                  TcpLink link = (TcpLink)this.target;
                  // Checked before every read, so once close clears the flag, the loop ends after
                  // its current read or sleep returns.
                  if (!link.opened) {
                     return;
                  }

                  Socket socket = link.socket;
                  if (socket != null) {
                     try {
                        InputStream is = socket.getInputStream();
                        // Blocks until data, end of stream (-1) or an error; TcpLink.close closes
                        // the socket to unblock it.
                        int len = is.read(buffer, 0, 65536);
                        if (len < 0) {
                           socket.close();
                           // The accept loop may already have installed a newer socket, which must
                           // not be cleared.
                           if (link.socket == socket) {
                              link.socket = null;
                           }
                        } else if (len > 0) {
                           int index = 0;
                           InetAddress addr = socket.getInetAddress();
                           link.log("Recv " + len + " bytes from " + addr);
                           Map<String, TcpLink.ClientReader> clients = link.clients;
                           String hostAddress = addr.getHostAddress();
                           // Looked up by the same host-address string the accept loop uses; bytes
                           // from a host with no reader are dropped.
                           TcpLink.ClientReader client = clients.get(hostAddress);
                           ByteQueue buf;
                           if (client != null) {
                              for(buf = client.recvBuffer; index < len; ++index) {
                                 buf.put(buffer[index]);
                              }
                           }
                        }
                     } catch (Exception readError) {
                        link.logMessage("**** Recv Thread Error *****");
                        readError.printStackTrace();

                        // After a read error the socket is closed and cleared, so the loop waits
                        // for the next accepted connection.
                        try {
                           socket.close();
                        } catch (Exception closeError) {
                           link.logMessage(String.valueOf(closeError.getMessage()));
                        }

                        if (link.socket == socket) {
                           link.socket = null;
                        }
                     }
                  } else {
                     // Polls every 500 ms until a socket exists; an interrupt from close throws
                     // here and ends the loop.
                     Thread.sleep(500L);
                  }
               } catch (Exception loopError) {
                  ex = loopError;
                  break;
               }
            }
         } catch (Exception setupError) {
            ex = setupError;
         }

         // Interruption is the normal shutdown path, so only other errors print a stack trace.
         if (!(ex instanceof InterruptedException)) {
            ex.printStackTrace();
         }

         ((TcpLink)this.target).logMessage("**** Recv Thread Error *****");
         ((TcpLink)this.target).logMessage(String.valueOf(ex.getMessage()));
         return;
      } else {
         // Accept loop: the newest connection becomes the link's socket.
         try {
            ServerSocket server = new ServerSocket(1234);
            TcpLink link = (TcpLink)this.target;
            // Kept on the link so close can close it, which makes a blocked accept throw.
            link.serverSocket = server;
            link.log("Server start: port=" + ((TcpLink)this.target).config.port);

            while(((TcpLink)this.target).opened) {
               try {
                  Socket socket = server.accept();
                  // Urgent bytes sent by the peer are delivered inline, so the receive loop reads
                  // them as ordinary data.
                  socket.setOOBInline(true);
                  InetAddress addr = socket.getInetAddress();
                  link.log("Accept: " + addr.getHostAddress());
                  InetAddress clientAddress = socket.getInetAddress();
                  String clientKey = clientAddress.getHostAddress();
                  // A reconnect from a known host keeps the existing reader and its buffer.
                  if (!link.clients.containsKey(clientKey)) {
                     InetAddress readerAddress = socket.getInetAddress();
                     TcpLink.ClientReader reader = link.new ClientReader(readerAddress);
                     Map<String, TcpLink.ClientReader> clients = link.clients;
                     clients.put(clientKey, reader);
                     link.clientPool.submit((Runnable)reader);
                  }

                  try {
                     Socket oldSocket = link.socket;
                     // Closing the replaced socket makes the receive loop's pending read fail;
                     // because link.socket has changed by then, that loop leaves the new socket in
                     // place.
                     if (oldSocket != null && !oldSocket.equals(socket)) {
                        link.socket = socket;
                        link.log("Change Socket: " + socket.getInetAddress());
                        link.log("Close Old Socket: " + oldSocket.getInetAddress());
                        oldSocket.close();
                     }
                  } catch (Exception ex) {
                     ex.printStackTrace();
                  }

                  // Also covers the first connection, when no socket existed yet.
                  link.socket = socket;
               } catch (Exception ex) {
                  link.logMessage("**** Accept Error *****");
                  link.logMessage(String.valueOf(ex.getMessage()));
                  ex.printStackTrace();
               }
            }

            return;
         } catch (Exception ex) {
            ((TcpLink)this.target).logMessage("**** Accept Thread Error *****");
            ((TcpLink)this.target).logMessage(String.valueOf(ex.getMessage()));
            ex.printStackTrace();
         }
      }
   }

}
