package app.rc.session;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.link.emu.EmuEndPoint;
import app.link.emu.EmuLink;
import app.link.emu.EmuLinkOption;
import app.protocol.network.SocketConfig;
import app.rover.buffer.Crc;

import com.ralranix.agri.operation.session.exception.CommandTimeoutException;
import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.session.protocol.dls.DLSMessagePack;
import com.ralranix.agri.operation.session.protocol.xlinkhs.XLinkHSMessagePack;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A command made by CommandManager goes through WiFiSession and EmuLink as a UDP frame to a device on loopback. */
@RunWith(RobolectricTestRunner.class)
public class WiFiSessionTest {
    private final SocketConfig fc = new SocketConfig("10.0.0.2");
    private DatagramSocket device;
    private WiFiSession session;
    private final List<byte[]> frames = new ArrayList<>();

    @Before
    public void open() throws Exception {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        device = new DatagramSocket(0, loopback);
        device.setSoTimeout(1000);
        EmuLinkOption option = new EmuLinkOption();
        option.local = new EmuEndPoint(loopback, 0);
        option.remote = new EmuEndPoint(loopback, device.getLocalPort());
        session = new WiFiSession(new EmuLink(option), new WiFiSession.SessionOption());
        session.initialize();
    }

    @After
    public void close() {
        session.close();
        device.close();
    }

    /** Receives frames until the link is quiet; answers the frame numbered answerAt (from 1) with a DLS reply on channel 0x06. */
    private Thread deviceAnswering(int answerAt) {
        Thread thread = new Thread(() -> {
            byte[] buffer = new byte[2048];
            while (true) {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                try {
                    device.receive(packet);
                } catch (SocketTimeoutException e) {
                    return;
                } catch (Exception e) {
                    return;
                }
                frames.add(Arrays.copyOf(packet.getData(), packet.getLength()));
                if (frames.size() == answerAt) {
                    DLSMessagePack dls = new DLSMessagePack();
                    dls.setType(2);
                    dls.setPayload(new byte[]{0x06, 0, 1});
                    XLinkHSMessagePack reply = new XLinkHSMessagePack();
                    reply.setAddress(fc.getPayload());
                    reply.setPayload(dls.getBuffer());
                    byte[] bytes = reply.getBuffer();
                    try {
                        device.send(new DatagramPacket(bytes, bytes.length, packet.getSocketAddress()));
                    } catch (Exception e) {
                        return;
                    }
                }
            }
        });
        thread.start();
        return thread;
    }

    @Test
    public void commandGoesOutAsDlsFrameInsideXLinkHsFrame() throws Exception {
        Thread thread = deviceAnswering(1);
        Boolean result = session.newRequest(CommandManager.INSTANCE.getFcCommand().setPair(7, 0))
                .target(fc).timeout(500).retry(0).execute().getResult();
        thread.join();

        assertEquals(Boolean.TRUE, result);
        byte[] frame = frames.get(0);
        assertEquals(44 + 20 + 4 + 2, frame.length);
        assertArrayEquals(new byte[]{(byte) 0x80, 0, 26, 0}, Arrays.copyOfRange(frame, 0, 4));
        assertArrayEquals(fc.getPayload(), Arrays.copyOfRange(frame, 4, 8));
        // DLS: prefix 0x444C, type 2, priority 4, the session's sequence 99
        assertArrayEquals(new byte[]{0x4C, 0x44, 2, 0, 4, 99}, Arrays.copyOfRange(frame, 44, 50));
        // [CommandID 0x06, 9 for no @Module] + the two @U8 arguments
        assertArrayEquals(new byte[]{0x06, 0x09, 7, 0}, Arrays.copyOfRange(frame, 64, 68));
        assertArrayEquals(Crc.crc16(frame, 0, 68), Arrays.copyOfRange(frame, 68, 70));
    }

    @Test
    public void requestRetriesAfterALostFrameAndFailsWithItsTimeoutWhenNothingAnswers() throws Exception {
        Thread thread = deviceAnswering(2);
        Boolean result = session.newRequest(CommandManager.INSTANCE.getFcCommand().setPair(2, 0))
                .target(fc).timeout(300).retry(2).execute().getResult();
        thread.join();
        assertEquals(Boolean.TRUE, result);
        assertEquals(2, frames.size());
        assertArrayEquals(frames.get(0), frames.get(1));

        frames.clear();
        thread = deviceAnswering(0);
        long start = System.currentTimeMillis();
        try {
            session.newRequest(CommandManager.INSTANCE.getFcCommand().setPair(3, 0))
                    .target(fc).timeout(100).retry(2).execute().getResult();
            fail("no reply, yet a result");
        } catch (Exception e) {
            assertTrue(e instanceof CommandTimeoutException);
        }
        thread.join();
        assertEquals(3, frames.size());
        assertTrue(System.currentTimeMillis() - start >= 300);
    }
}
