/*
 * Holds a four-byte address in reversed byte order. It is built either from a raw array or by
 * fromHex, which pairs hex characters into bytes and hands them to the constructor. Equality and
 * hashing work on the stored bytes, so an instance matches an Ipv4Address, a byte array or a
 * string that carries the same reversed content.
 */
package app.net.address;

import kotlin.text.StringsKt;

import java.util.Arrays;
import java.util.Locale;
import app.util.ByteConverter;

/** 基于 byte[] 类型的地址 */
public final class HexAddress {

    public final byte[] data;

    /**
     * Needs at least four input bytes, or an ArrayIndexOutOfBoundsException is thrown; only
     * indexes 0 to 3 are read and any extra bytes are ignored.
     */
    public HexAddress(byte[] data) {
        this.data = new byte[4];
        // 按相反的字节顺序保存
        this.data[0] = data[3];
        this.data[1] = data[2];
        this.data[2] = data[1];
        this.data[3] = data[0];
    }

    public static HexAddress fromHex(String text)
            throws IllegalAccessException {
        byte[] bytes = null;
        if ("".equals(text)) { //空字符串无法转换
            bytes = null;
        } else {
            text = text.toUpperCase(Locale.getDefault());
            // Each two characters make one byte, so an odd-length string drops its last character;
            // "C0A80001" gives C0 A8 00 01, which the constructor stores as 01 00 A8 C0.
            int len = text.length() / 2;
            char[] hexChars = text.toCharArray();
            bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) (ByteConverter.hexCharToInt(hexChars[i * 2]) << 4 | ByteConverter.hexCharToInt(hexChars[i * 2 + 1]));
            }
        }
        if( null == bytes ){
            throw new IllegalAccessException("convert hexstring to bytes fail");
        }
        return new HexAddress(bytes);
    }

    @Override
    public boolean equals(Object other) {
        try {
            if (other instanceof HexAddress) {
                return Arrays.equals(data, ((HexAddress) other).data);
            }
            if (other instanceof Ipv4Address) {
                return Arrays.equals(data, ((Ipv4Address) other).bytes);
            }
            if (other instanceof String) {
                return StringsKt.equals(toString(), other.toString(),true);
            }
            if (other instanceof byte[]) {
                return Arrays.equals(data, (byte[]) other);
            }
        } catch (IllegalArgumentException ignore) {
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }

    @Override
    public String toString() {
        String s = ByteConverter.toHexString(data);
        return s != null ? s : "";
    }
}
