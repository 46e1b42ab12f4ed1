package com.ralranix.agri.operation.session.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.protocol.fc.Command;
import app.rover.buffer.ByteWriter;
import app.rover.buffer.Crc;

import com.ralranix.agri.operation.session.protocol.dls.DLSMessagePack;
import com.ralranix.agri.operation.session.protocol.fc.model.WayPointResult;
import com.ralranix.agri.operation.session.protocol.xlinkhs.XLinkHSMessagePack;

import java.util.Arrays;

import org.junit.Test;

public class CommandManagerTest {

    @Test
    public void fcCommandEncodesIdModuleAndPackedArguments() {
        // no @Module: [id, 9] + one byte per @U8
        assertArrayEquals(new byte[]{0x06, 0x09, 0x06, 0x00}, CommandManager.INSTANCE.getFcCommand().setPair(6, 0).getBuffer());
        // @Module(10): (10 << 3) + 1 = 81
        assertArrayEquals(new byte[]{53, 81, 3}, CommandManager.INSTANCE.getCannonCommand().selectChannel(3).getBuffer());
        // @U16 is little-endian
        assertArrayEquals(new byte[]{0x16, 0x09, 0x02, 0x01}, CommandManager.INSTANCE.getFcCommand().setModuleEnabled(0x0102).getBuffer());
    }

    @Test
    public void commandTravelsInDlsInsideXLinkHsFrameWithCrc() {
        Command<Boolean> command = CommandManager.INSTANCE.getFcCommand().setPair(7, 0);
        DLSMessagePack dls = new DLSMessagePack();
        dls.setType(2);
        dls.setPriority(4);
        dls.setPayload(command.getBuffer());
        XLinkHSMessagePack xlink = new XLinkHSMessagePack();
        xlink.setAddress(new byte[]{10, 0, 0, 2});
        xlink.setPayload(dls.getBuffer());

        byte[] frame = xlink.getBuffer();

        assertEquals(44 + 20 + 4 + 2, frame.length);
        assertEquals((byte) 0x80, frame[0]);
        assertEquals(20 + 4 + 2, frame[2]);
        assertArrayEquals(new byte[]{10, 0, 0, 2}, Arrays.copyOfRange(frame, 4, 8));
        assertArrayEquals(new byte[]{0x4C, 0x44, 2, 0, 4}, Arrays.copyOfRange(frame, 44, 49));
        assertArrayEquals(new byte[]{0x06, 0x09, 7, 0}, Arrays.copyOfRange(frame, 64, 68));
        assertArrayEquals(Crc.crc16(frame, 0, frame.length - 2), Arrays.copyOfRange(frame, 68, 70));
        assertArrayEquals(dls.getBuffer(), XLinkHSMessagePack.Companion.parse(frame).getPayload());
    }

    @Test
    public void booleanReplyIsTrueOnlyForLeadingOne() {
        Command<Boolean> command = CommandManager.INSTANCE.getFcCommand().setPair(2, 0);
        assertTrue(command.onResult(new byte[]{1, 0}));
        assertEquals(Boolean.FALSE, command.onResult(new byte[]{2}));
    }

    @Test
    public void replyFrameDecodesIntoItsModel() {
        byte[] point = new ByteWriter().putInt(1134567890).putInt(301234567).putShort(150)
                .putByte(5).putByte(1).putByte(2).putBytes(new byte[3]).toByteArray();
        DLSMessagePack dls = new DLSMessagePack();
        dls.setType(2);
        dls.setPayload(new ByteWriter().putByte(0x0a).putByte(0).putBytes(point).toByteArray());
        XLinkHSMessagePack xlink = new XLinkHSMessagePack();
        xlink.setPayload(dls.getBuffer());

        DLSMessagePack received = new DLSMessagePack();
        received.setBuffer(XLinkHSMessagePack.Companion.parse(xlink.getBuffer()).getPayload());
        byte[] data = Arrays.copyOfRange(received.getPayload(), 2, received.getPayload().length);
        WayPointResult result = CommandManager.INSTANCE.getFcCommand().getWayPoint(3).onResult(data);

        assertEquals(0x0a, received.getPayload()[0]);
        assertEquals(1134567890, result.longitude);
        assertEquals(301234567, result.latitude);
        assertEquals(150, result.height);
        assertEquals(5, result.speed);
        assertEquals(2, result.headType);
    }
}
