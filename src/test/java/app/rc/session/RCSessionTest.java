package app.rc.session;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import app.net.session.AbstractSession;
import app.protocol.network.SocketConfig;
import app.rover.buffer.Crc;
import app.session.core.Packet;

import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.session.protocol.dls.DLSMessagePack;
import com.ralranix.agri.operation.session.protocol.rc.RCPack;
import com.ralranix.agri.operation.session.protocol.xlinkhs.XLinkHSMessagePack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Over the USB RC link a command travels as an RC pack of type 2 around its XLinkHS frame, and the reply comes back the same way. */
@RunWith(RobolectricTestRunner.class)
public class RCSessionTest {

    /** Stands where the USB link is: every RC pack sent is answered by the FC reply [0x06, 0, 1]. */
    static final class AnsweringLink extends AbstractSession {
        final List<byte[]> sent = new ArrayList<>();
        boolean open;

        @Override public void open() { open = true; }
        @Override public void close() { open = false; }
        @Override public boolean isOpen() { return open; }

        @Override
        public void send(Packet pack) {
            sent.add(pack.getBuffer());
            DLSMessagePack dls = new DLSMessagePack();
            dls.setType(2);
            dls.setPayload(new byte[]{0x06, 0, 1});
            XLinkHSMessagePack xlink = new XLinkHSMessagePack();
            xlink.setPayload(dls.getBuffer());
            RCPack reply = new RCPack();
            reply.setMessageType(2);
            reply.setPayload(xlink.getBuffer());
            send(reply, null);
        }
    }

    @Test
    public void commandGoesOutInAnRcPackAndItsReplyIsTheResult() throws Exception {
        AnsweringLink link = new AnsweringLink();
        RCSession session = new RCSession(link, new RCSession.SessionOption());
        session.initialize();
        try {
            Boolean result = session.newRequest(CommandManager.INSTANCE.getFcCommand().setPair(7, 0))
                    .target(new SocketConfig("10.0.0.2")).timeout(300).retry(0).execute().getResult();

            assertEquals(Boolean.TRUE, result);
            byte[] pack = link.sent.get(0);
            int length = (pack[2] & 0xff) | (pack[3] & 0xff) << 8;
            assertEquals(pack.length - 8, length);
            assertArrayEquals(new byte[]{'C', 'R'}, Arrays.copyOfRange(pack, 0, 2));
            // sequence 99, type 2 (an XLinkHS frame), CRC over sequence, type and payload
            assertArrayEquals(new byte[]{99, 2}, Arrays.copyOfRange(pack, 4, 6));
            byte[] covered = new byte[length + 2];
            System.arraycopy(pack, 4, covered, 0, 2);
            System.arraycopy(pack, 8, covered, 2, length);
            assertArrayEquals(Crc.crc16(covered, 0, covered.length), Arrays.copyOfRange(pack, 6, 8));
            byte[] frame = Arrays.copyOfRange(pack, 8, pack.length);
            assertEquals((byte) 0x80, frame[0]);
            assertArrayEquals(new byte[]{0x06, 0x09, 7, 0}, Arrays.copyOfRange(frame, 64, 68));
        } finally {
            session.close();
        }
    }

    @Test
    public void eachRcCommandPackTakesTheNextSequence() {
        AnsweringLink link = new AnsweringLink();
        RCSession session = new RCSession(link, new RCSession.SessionOption());
        session.initialize();
        try {
            session.sendNoWait(CommandManager.INSTANCE.getRcCommand().getFlightOptions(), null);
            session.sendNoWait(CommandManager.INSTANCE.getRcCommand().getFlightOptions(), null);

            // byte 4 of an RC pack is its sequence; type 1 marks an RC command
            assertEquals(1, link.sent.get(0)[5]);
            assertNotEquals(link.sent.get(0)[4], link.sent.get(1)[4]);
        } finally {
            session.close();
        }
    }
}
