/*
 * Serves a TCP session in which this side listens and accepts a single active peer socket. open
 * starts an accept thread and a receive thread, both running LinkThread against this object. Each
 * connected host's ClientReader uses the channel to turn received bytes into packets and passes
 * them on through send with its address codec. send(Packet) writes raw bytes to the current
 * socket, and heartbeat probes it. close clears opened first, then closes sockets and joins
 * threads so that every loop can exit.
 */
package app.tcp;

import app.net.session.AbstractSession;
import app.net.session.ByteQueue;
import app.protocol.network.XLinkHSQueueReader;
import app.rc.protocol.BroadcastPack;
import app.session.core.Packet;
import app.session.core.PacketQueue;

import com.ralranix.agri.operation.session.exception.CommandParseException;
import com.ralranix.agri.operation.session.exception.TCPLinkCloseException;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TcpLink extends AbstractSession {


    public final LinkConfig config;

    /**
     * Loop condition for the accept loop, the receive loop and every ClientReader.
     */
    public boolean opened;
    public ServerSocket serverSocket;
    public Thread acceptThread;
    public Thread receiveThread;
    /**
     * Keyed by the peer's host-address string, and cleared on each open.
     */
    public final HashMap<String, ClientReader> clients;
    public final ExecutorService clientPool;
    // Mode 0 runs the accept loop, mode 1 the receive loop.
    public final Runnable acceptTask = new LinkThread(0, this);
    public final Runnable receiveTask = new LinkThread(1, this);
    public Socket socket;

    public TcpLink(LinkConfig option) {
        super();
        this.config = option;
        this.clients = new HashMap<>();
        this.clientPool = Executors.newCachedThreadPool();
        // This channel is what every ClientReader uses to pull packets out of its buffer.
        this.channel = new XLinkHSQueueReader();
    }

        public final class ClientReader implements Runnable {
            public final BroadcastPack addressCodec;
            public final ByteQueue recvBuffer;

            public ClientReader(InetAddress address) {
                byte[] addressBytes = address.getAddress();
                // Built from the peer's raw address bytes with the arguments 0 and 2, and passed
                // along with every packet this reader produces.
                this.addressCodec = new BroadcastPack(addressBytes,0,2);
                // Filled byte by byte by the receive loop, and drained by the channel.
                this.recvBuffer = new ByteQueue(32768);
            }

            @Override
            public void run() {
                String message;
                while (TcpLink.this.opened) {
                    try {
                        PacketQueue packetQueue = TcpLink.this.channel;
                        if (packetQueue != null) {
                            // Hands this reader's buffer to the channel to get the next packet.
                            Packet packet = packetQueue.take(this.recvBuffer);
                            send(packet, this.addressCodec);
                        } else {
                            Thread.sleep(500L);
                        }
                    } catch (InterruptedException ignored) {
                        break;
                    } catch (CommandParseException ex) {
                        message = ex.getMessage();
                        if (message != null) {
                            TcpLink.this.log(message);
                        } else {
                            ex.printStackTrace();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    public void logMessage(String message) {
        FileLogger.writeLine(message);
    }

    @Override
    public boolean isOpen() {
        Socket socket = this.socket;
        // isConnected stays true after a close, so isClosed and the shutdown flags are checked as
        // well.
        return socket != null && this.opened && !socket.isClosed() && socket.isConnected() && socket.isBound() && !socket.isInputShutdown() && !socket.isOutputShutdown();
    }

    @Override
    public void log(String message) {
        FileLogger.writeLine(message);
    }

    @Override
    public void open() {

        FileLogger.writeLine("Start TCP Communication");
        if (this.opened) {
            log("already opened");
        } else {
            this.opened = true;
            this.clients.clear();
            // A Thread cannot be restarted, so each open wraps the reused tasks in new Thread
            // objects.
            Thread thread = new Thread(this.acceptTask);
            this.acceptThread = thread;
            if (thread != null) {
                thread.start();
            }

            this.receiveThread = new Thread(this.receiveTask);
            if (this.receiveThread != null) {
                thread = this.receiveThread;
                if (thread != null) {
                    thread.start();
                }
            }

        }
    }

    @Override
    public void send(Packet pack) {
        // Sending while closed only logs, whereas a missing or dead socket logs and then rethrows
        // unchecked.
        if (!this.opened) {
            this.log("link is not opened");
        } else {
            try {
                Socket sock = this.socket;
                if (sock == null) {
                    throw (new Exception("link is close"));
                } else {
                    if (!this.isOpen()) {
                        throw (new Exception("link is close"));
                    } else {
                        byte[] raw = pack.getBuffer();
                        OutputStream os = sock.getOutputStream();
                        log("Send " + raw.length + " bytes to " + sock.getRemoteSocketAddress());
                        os.write(raw);
                        os.flush();
                    }
                }
            } catch (Exception ex) {
                this.log("send data fail:" + ex.getMessage());
                throw sneakyThrow(ex);
            }
        }
        return;
    }

    @Override
    public void close() {
        // Cleared first so every loop sees it at its next check.
        this.opened = false;

        try {
            if (this.serverSocket != null) {
                // A blocked accept does not respond to interrupt, so the server socket is closed
                // before the join below.
                this.serverSocket.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            if (this.acceptThread != null) {
                this.acceptThread.interrupt();
            }

            if (this.acceptThread != null) {
                this.acceptThread.join();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            if (this.socket != null) {
                // Closing the socket unblocks the receive thread's read so that its join can
                // return.
                this.socket.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            if (this.receiveThread != null) {
                this.receiveThread.interrupt();
            }

            if (this.receiveThread != null) {
                this.receiveThread.join();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Does nothing while the link is closed; otherwise it throws TCPLinkCloseException when the
     * socket is missing, closed, or half shut down.
     */
    public final void heartbeat() throws TCPLinkCloseException {
            if (this.opened) {
                Socket sock = this.socket;
                if (sock == null) {
                    throw new TCPLinkCloseException();
                } else {
                    if (sock.isClosed() || !sock.isConnected() || sock.isInputShutdown() || sock.isOutputShutdown()) {
                        throw new TCPLinkCloseException();
                    }
                    try {
                        // Sends one urgent byte; a failure signals a broken connection and is
                        // wrapped as the cause.
                        sock.sendUrgentData(0);
                        log("send tcp heartbeat ok");
                    } catch (Exception e) {
                        log("send tcp heartbeat error, "+ e.getMessage());
                        throw new TCPLinkCloseException(e);
                    }
                }
            }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
