package device.link;

import static org.junit.Assert.assertArrayEquals;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The emulator hub answers the app's register frames on loopback. */
public class SessionLoopbackTest {
    private final Session hub = new Session();
    private DatagramSocket app;

    @Before
    public void open() throws Exception {
        UdpLink.LinkOptions options = new UdpLink.LinkOptions();
        options.port = 0;
        hub.open2(options);
        app = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
        app.setSoTimeout(3000);
    }

    @After
    public void close() {
        app.close();
        hub.close2();
    }

    private byte[] exchange(byte[] frame) throws Exception {
        app.send(new DatagramPacket(frame, frame.length, InetAddress.getByName("127.0.0.1"), hub.udpLink.socket.getLocalPort()));
        DatagramPacket reply = new DatagramPacket(new byte[256], 256);
        app.receive(reply);
        return Arrays.copyOf(reply.getData(), reply.getLength());
    }

    @Test
    public void registerReadGetsHeaderAndRequestedZeroBytes() throws Exception {
        byte[] read = {(byte) 0x82, 0, 4, 0, 36, 0, 0, 0};
        assertArrayEquals(new byte[]{(byte) 0x82, 0, 4, 0, 36, 0, 0, 0, 0, 0, 0, 0}, exchange(read));
    }

    @Test
    public void registerWriteIsAcknowledgedWithItsHeader() throws Exception {
        byte[] write = {(byte) 0x81, 0, 4, 0, 16, 0, 0, 0, 0, 0, 0, 0};
        assertArrayEquals(new byte[]{(byte) 0x81, 0, 4, 0, 16, 0, 0, 0}, exchange(write));
    }
}
