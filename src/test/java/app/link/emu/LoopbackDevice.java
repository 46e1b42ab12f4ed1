package app.link.emu;

import app.rc.session.WiFiSession;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.util.Arrays;
import java.util.function.Function;

/**
 * A device on 127.0.0.1 that the app's WiFiSession reaches through EmuLink: each datagram the app sends
 * goes to answer, and its reply (none when null) goes back.
 */
public final class LoopbackDevice implements AutoCloseable {
    public final WiFiSession session;
    private final DatagramSocket socket;
    private final Thread thread;
    private volatile SocketAddress app;

    public LoopbackDevice(Function<byte[], byte[]> answer) throws Exception {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        socket = new DatagramSocket(0, loopback);
        EmuLinkOption option = new EmuLinkOption();
        option.local = new EmuEndPoint(loopback, 0);
        option.remote = new EmuEndPoint(loopback, socket.getLocalPort());
        session = new WiFiSession(new EmuLink(option), new WiFiSession.SessionOption());
        session.initialize();
        thread = new Thread(() -> {
            byte[] buffer = new byte[4096];
            while (true) {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                try {
                    socket.receive(packet);
                    app = packet.getSocketAddress();
                    byte[] reply = answer.apply(Arrays.copyOf(packet.getData(), packet.getLength()));
                    if (reply != null) send(reply);
                } catch (Exception e) {
                    return;
                }
            }
        });
        thread.start();
    }

    /** Sends bytes to the app unasked, as a device that announces itself does. */
    public void send(byte[] bytes) throws java.io.IOException {
        socket.send(new DatagramPacket(bytes, bytes.length, app));
    }

    public boolean isClosed() {
        return socket.isClosed();
    }

    @Override
    public void close() throws InterruptedException {
        session.close();
        socket.close();
        thread.join();
    }
}
