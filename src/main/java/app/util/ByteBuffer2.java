/*
 * Serializes primitives into a fixed-size byte array and parses them back. Every read and write
 * uses data at position and then advances it by the value's width, so both sides must use the same
 * order and widths. A call past the end of the array throws ArrayIndexOutOfBoundsException.
 */
package app.util;

// Little-endian reads and writes at a moving position in a byte array
public class ByteBuffer2 {

    public byte[] data;
    public int position;

    public ByteBuffer2(int size) {
        data = new byte[size];
        position = 0;
    }

    /**
     * Returns the whole backing array, including bytes past position.
     */
    public byte[] buffer() {
        return data;
    }

    /**
     * Wraps the given array without copying, so writes here change the caller's array.
     */
    public ByteBuffer2(byte[] bytes) {
        data = bytes;
        position = 0;
    }

    public byte[] readBytes(int length) {
        byte[] readBytes = new byte[length];
        // If the copy would run past the end, arraycopy throws before position moves.
        System.arraycopy(data, position, readBytes, 0, length);
        position += length;
        return readBytes;
    }

    public double readDouble() {
        return Double.longBitsToDouble(readLong());
    }

    public float readFloat() {
        // Bytes 00 00 80 3F assemble to 0x3F800000, which is 1.0f.
        return Float.intBitsToFloat(
                (data[position++] & 0xFF) |
                        ((data[position++] & 0xFF) << 8) |
                        ((data[position++] & 0xFF) << 16) |
                        ((data[position++] & 0xFF) << 24));
    }

    public long readLong() {
        // Each byte is widened to long before shifting, since an int shift by 32 or more wraps
        // around and would lose the high bytes.
        return (long) (data[position++] & 0xFF) |
                ((long) (data[position++] & 0xFF) << 8) |
                ((long) (data[position++] & 0xFF) << 16) |
                ((long) (data[position++] & 0xFF) << 24) |
                ((long) (data[position++] & 0xFF) << 32) |
                ((long) (data[position++] & 0xFF) << 40) |
                ((long) (data[position++] & 0xFF) << 48) |
                ((long) (data[position++] & 0xFF) << 56);
    }

    public int readUnsignedShort() {
        // Masking with 0xFF stops sign extension: bytes FF 01 give 511, not a negative value.
        return (data[position++] & 0xFF) |
                ((data[position++] & 0xFF) << 8);
    }

    /**
     * Returned as long so FF FF FF FF reads as 4294967295.
     */
    public long readUnsignedInt() {
        return (long) (data[position++] & 0xFF) |
                ((long) (data[position++] & 0xFF) << 8) |
                ((long) (data[position++] & 0xFF) << 16) |
                ((long) (data[position++] & 0xFF) << 24);
    }

    public short readByte() {
        return (short) (data[position++] & 0xFF);
    }

    public ByteBuffer2 skip(int length) {
        // Not checked; a skip past the end only fails on the next access.
        position += length;
        return this;
    }

    public ByteBuffer2 writeBytes(byte[] bytes) {

        for (int i = 0; i < bytes.length; i++) {
            data[position++] = bytes[i];
        }
        return this;
    }

    /** Writes the 64 bits low byte first, matching readLong. */
    public ByteBuffer2 writeLong(long value) {
        // writeUnsignedInt keeps the low 32 bits; the unsigned shift then brings the high 32 bits
        // down for the second four bytes.
        writeUnsignedInt(value);
        writeUnsignedInt(value >>> 32);
        return this;
    }

    public ByteBuffer2 writeDouble(double value) {
        long longValue = Double.doubleToLongBits(value);
        data[position++] = (byte) (longValue);
        data[position++] = (byte) (longValue >> 8);
        data[position++] = (byte) (longValue >> 16);
        data[position++] = (byte) (longValue >> 24);
        data[position++] = (byte) (longValue >> 32);
        data[position++] = (byte) (longValue >> 40);
        data[position++] = (byte) (longValue >> 48);
        data[position++] = (byte) (longValue >> 56);

        return this;
    }

    public ByteBuffer2 writeFloat(float value) {
        // The int is widened to long, but only its low four bytes are written, so sign extension
        // does not matter.
        writeUnsignedInt(Float.floatToIntBits(value));
        return this;
    }

    public ByteBuffer2 writeShort(int value) {
        // Keeps the low 16 bits, low byte first: 0x1234 writes 34 12, and 70000 keeps only 0x1170.
        data[position++] = (byte) value;
        data[position++] = (byte) (value >> 8);
        return this;
    }

    public ByteBuffer2 writeInt(int value) {
        data[position++] = (byte) value;
        data[position++] = (byte) (value >> 8);
        data[position++] = (byte) (value >> 16);
        data[position++] = (byte) (value >> 24);
        return this;
    }

    public ByteBuffer2 writeByte(int value) {
        // Only the low 8 bits survive: 300 writes 0x2C.
        data[position++] = (byte) value;
        return this;
    }

    public ByteBuffer2 writeUnsignedShort(int value) {
        data[position++] = (byte) value;
        data[position++] = (byte) (value >> 8);
        return this;
    }

    public ByteBuffer2 writeUnsignedInt(long value) {
        data[position++] = (byte) value;
        data[position++] = (byte) (value >> 8);
        data[position++] = (byte) (value >> 16);
        data[position++] = (byte) (value >> 24);
        return this;
    }

    public ByteBuffer2 writeUnsignedByte(int value) {
        return writeRawByte(value);
    }

    public ByteBuffer2 writeRawByte(int value) {
        data[position++] = (byte) value;
        return this;
    }
}
