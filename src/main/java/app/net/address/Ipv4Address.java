/*
 * Parses and holds an IPv4 address as four bytes stored last octet first, and returns them as the
 * payload of an Addressable. The dotted constructor and the eight-hex-character constructor both
 * build a reversed array and pass it to setBytes, which checks the size and copies it into the
 * field. toString reads the field from index 3 down to restore dotted order.
 */
package app.net.address;

import app.session.core.Addressable;

import java.util.Arrays;

/**
 * IPv4 地址实现类
 */
public class Ipv4Address implements Addressable {

    public byte[] bytes = new byte[4];

    public Ipv4Address(String address) {
        if (address == null){
            throw new IllegalArgumentException("Address string is null");
        }
        if ( address.contains(".")){    // 如果是 A.B.C.D 类型
            String[] seg = address.split("\\.");
            if (seg.length != 4) {
                throw new IllegalArgumentException(address + "is illegal format");
            }
            // A segment that is not a decimal number throws NumberFormatException; values above
            // 255 are not rejected but wrap in the byte cast, so 256 becomes 0.
            byte[] be = new byte[]{ (byte) Integer.parseInt( seg[3], 10 ),
                    (byte) Integer.parseInt( seg[2], 10 ),
                    (byte) Integer.parseInt( seg[1], 10 ),
                    (byte) Integer.parseInt( seg[0], 10 )};
            setBytes(be);
        } else {    // 否则为 8 个字符的形式，每两位一段

            int length = address.length();
            if ( length != 8 ) {
                throw new IllegalArgumentException(address + "is illegal format");
            }

            byte[] be = new byte[]{
                    (byte) Integer.parseInt( address.substring(6, length), 16 ),
                    (byte) Integer.parseInt( address.substring(4,length-2), 16 ),
                    (byte) Integer.parseInt( address.substring(2,length-4), 16 ),
                    (byte) Integer.parseInt( address.substring(0,length-6), 16 )
            };
            setBytes(be);
        }
    }

    public Ipv4Address(byte[] buffer) {
        setBytes(buffer);
    }

    public final void setBytes(byte[] buffer) {
        if (buffer == null)
            throw new IllegalArgumentException("Address is null");
        if (buffer.length != 4)
            throw new IllegalArgumentException("Illegal address size");

        bytes[0] = buffer[0];
        bytes[1] = buffer[1];
        bytes[2] = buffer[2];
        bytes[3] = buffer[3];
    }

    @Override
    public byte[] getPayload() {
        // Returns the field itself, so changes made by the caller alter this address and its hash.
        return bytes;
    }

    @Override
    public boolean equals(Object other) {
        try {
            if (other instanceof Ipv4Address) {
                return Arrays.equals(bytes, ((Ipv4Address) other).bytes);
            }
            if (other instanceof String) {
                return toString().equalsIgnoreCase(other.toString());
            }
            if (other instanceof byte[]) {
                return Arrays.equals(bytes, (byte[]) other);
            }
        } catch ( IllegalArgumentException ignore) { }
        return false;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @Override
    public String toString() {
        StringBuilder address = new StringBuilder();
        address.append(this.bytes[3] & 0xFF).append('.');
        address.append(this.bytes[2] & 0xFF).append('.');
        address.append(this.bytes[1] & 0xFF).append('.');
        address.append(this.bytes[0] & 0xFF);
        return address.toString();
    }
}
