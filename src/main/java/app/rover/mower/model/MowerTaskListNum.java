/*
 * Packs the number of task points into a 4-byte request payload.
 */
package app.rover.mower.model;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class MowerTaskListNum implements BufferSerializable {

    /**
     * Number of task points
     */
    public int taskPointCount;

    @Override
    public byte[] getBuffer() {
        // The count goes low byte first into bytes 0-1 and bytes 2-3 stay zero; 1000 (0x03E8)
        // becomes 0xE8 then 0x03.
        byte[] buffer = new byte[4];
        buffer[0] = (byte) taskPointCount;
        buffer[1] = (byte) (taskPointCount >> 8);
        return buffer;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("MowerTaskListNum={")
                .append(", taskPointCount:")
                .append(taskPointCount)
                .append("}")
                .toString();
    }
}
