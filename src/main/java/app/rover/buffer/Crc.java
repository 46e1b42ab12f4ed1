package app.rover.buffer;

/**
 * CRC-16 of the link frames (reflected polynomial 0xA001, start 0xFFFF), returned low byte first.
 */
public final class Crc {

    private Crc() {
    }

    public static byte[] crc16(byte[] data, int offset, int length) {
        int crc = 0xFFFF;
        for (int i = offset; i < offset + length; i++) {
            crc ^= data[i] & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
        return new byte[]{(byte) crc, (byte) (crc >>> 8)};
    }

    public static byte[] calculate(byte[] data, int offset, int length) {
        return crc16(data, offset, length);
    }
}
