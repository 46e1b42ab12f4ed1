/*
 * Holds the manual mowing settings and packs them into a fixed 8-byte request payload.
 */
package app.rover.mower.model;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class MowerManualControlConfig implements BufferSerializable {
    /**
     * mowing mode
     */
    public int mode;

    /**
     * height
     */
    public int height;

    /**
     * mowSpeed is sent as a single byte, so only its low 8 bits survive; 260 goes out as 4.
     */
    public int mowSpeed;

    @Override
    public byte[] getBuffer() {
        // Only bytes 0 to 3 are filled and bytes 4 to 7 stay zero. A height of 513 (0x0201) lands
        // as 0x01 in byte 1 and 0x02 in byte 2.
        byte[] buffer = new byte[8];
        // mode as one byte, height as little-endian uint16, mowing speed as one byte
        buffer[0] = (byte) mode;
        buffer[1] = (byte) height;
        buffer[2] = (byte) (height >> 8);
        buffer[3] = (byte) mowSpeed;
        return buffer;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("MowerManualControlConfig={")
                .append("mode:")
                .append(mode)
                .append(", height:")
                .append(height)
                .append(", mowSpeed:")
                .append(mowSpeed)
                .append("}")
                .toString();
    }

}
