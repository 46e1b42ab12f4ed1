/*
 * Builds a byte array of unknown length by appending to a growable list of boxed bytes;
 * toByteArray and buffer both copy the list out.
 */
package app.util;

import java.util.ArrayList;
import java.util.List;

public class ByteWriter {

    public List<Byte> bytes = new ArrayList<>();

    public byte[] toByteArray() {
        byte[] result = new byte[bytes.size()];

        for (int i = 0; i < bytes.size(); i++) {
            result[i] = (byte) bytes.get(i);
        }

        return result;
    }

    // Appends the low four bytes, little-endian
    public byte[] buffer() {
        return toByteArray();
    }

    public ByteWriter putLong(long value) {
        // Only the low 32 bits are appended, low byte first: 0x1122334455 appends 55 44 33 22.
        bytes.add((byte) value);
        bytes.add((byte) (value >> 8));
        bytes.add((byte) (value >> 16));
        bytes.add((byte) (value >> 24));
        return this;
    }

    public ByteWriter putByte(int value) {
        bytes.add((byte) value);
        return this;
    }
}
