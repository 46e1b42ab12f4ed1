/*
 * Holds the automatic mowing settings and packs them into a fixed 8-byte request payload.
 */
package app.rover.mower.model;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class MowerAutoControlConfig implements BufferSerializable {

    public int mowSpeed;

    public int height;
    @Override
    public byte[] getBuffer() {
        // Bytes 3 to 7 stay zero. A height of 300 (0x012C) gives bytes 0x2C then 0x01, and the
        // casts drop any bits of height above 16 or of mowSpeed above 8.
        byte[] buffer = new byte[8];
        // height as little-endian uint16, mowing speed as one byte
        buffer[0] = (byte) height;
        buffer[1] = (byte) (height >> 8);
        buffer[2] = (byte) mowSpeed;
        return buffer;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("MowerAutoControlConfig={")
                .append(", height:")
                .append(height)
                .append(", mow_speed:")
                .append(mowSpeed)
                .append("}")
                .toString();
    }

}
