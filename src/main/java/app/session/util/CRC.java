package app.session.util;

/**
 * CRC-16 lookup table for the most-significant-bit-first update that its callers run
 * ({@code crc = table[(crc >> 8 ^ b) & 0xff] ^ crc << 8}): polynomial 0x1021 (CCITT).
 */
public final class CRC {
    public static final int[] table = new int[256];

    static {
        for (int i = 0; i < 256; i++) {
            int crc = i << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
            table[i] = crc & 0xFFFF;
        }
    }

    private CRC() {
    }
}
