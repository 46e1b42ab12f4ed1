package app.rover.buffer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ByteWriterTest {

    @Test
    public void fieldsWrittenLittleEndianReadBackInOrder() {
        byte[] frame = new ByteWriter().putByte(0x80).putShort(0x1234).putInt(-2).putUnsignedInt(0xA1B2C3D4L).toByteArray();

        assertArrayEquals(new byte[]{(byte) 0x80, 0x34, 0x12, (byte) 0xFE, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF,
                (byte) 0xD4, (byte) 0xC3, (byte) 0xB2, (byte) 0xA1}, frame);
        ByteReader reader = new ByteReader(frame);
        assertEquals(0x80, reader.readUnsignedByte());
        assertEquals(0x1234, reader.readUnsignedShort());
        assertEquals(-2, reader.readInt());
        assertEquals(0xA1B2C3D4L, reader.readUnsignedInt());
    }
}
