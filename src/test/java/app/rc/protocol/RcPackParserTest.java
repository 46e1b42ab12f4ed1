package app.rc.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.net.session.ByteQueue;

import com.ralranix.agri.operation.session.protocol.rc.RCPack;

import org.junit.Test;

public class RcPackParserTest {

    private static RCPack pack(int sequence, byte[] payload) {
        RCPack pack = new RCPack();
        pack.setSequence(sequence);
        pack.setMessageType(1);
        pack.setPayload(payload);
        return pack;
    }

    @Test
    public void packWithWrongCrcIsDroppedAndParserResynchronises() throws InterruptedException {
        byte[] corrupt = pack(4, new byte[]{0x20, 0x11}).getBuffer();
        corrupt[6] ^= (byte) 0xFF;
        byte[] good = pack(5, new byte[]{0x09, 0x01, 0x02}).getBuffer();
        ByteQueue queue = new ByteQueue(256);
        for (byte b : corrupt) {
            queue.put(b);
        }
        for (byte b : good) {
            queue.put(b);
        }

        RcPackParser parser = new RcPackParser();
        RCPack parsed = null;
        int dropped = 0;
        while (parsed == null && dropped < 64) {
            try {
                parsed = (RCPack) parser.take(queue);
            } catch (RuntimeException e) {
                dropped++;
            }
        }

        assertNotNull(parsed);
        assertTrue(dropped > 1);
        assertEquals(5, parsed.getSequence());
        assertEquals(1, parsed.getMessageType());
        assertArrayEquals(new byte[]{0x09, 0x01, 0x02}, parsed.getPayload());
    }
}
