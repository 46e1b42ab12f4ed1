/*
 * Decodes the summary of a global plan by hand from the start of the array: an unsigned 32-bit
 * little-endian timestamp followed by the path count and the page count as 16-bit little-endian
 * values.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.xsense;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

public class GlobalPlanInfoResult implements BufferDeserializable {

    public long path_timestamp;
    public int path_number;
    public int path_page_count;

    @Override
    public void setBuffer(byte[] bytes) {
        int index = 0;
        int temp0 = (int) bytes[index++];
        long b = 0xFFL & (long) temp0;
        // Shifts of 2*4, 4*4 and 6*4 are 8, 16 and 24 bits, so bytes 0 to 3 build an unsigned
        // 32-bit value held in a long. Bytes FF FF FF FF give 4294967295 rather than -1.
        b |= (0xFFL & (long) (int) bytes[index++]) << 2 * 4;
        b |= (0xFFL & (long) (int) bytes[index++]) << 4 * 4;
        this.path_timestamp = b | ((0xFFL & (long) bytes[index++]) << 6 * 4);
        this.path_number = (bytes[index++] & 0xff) | ((bytes[index++] & 0xff) << 8);
        this.path_page_count = (bytes[index++] & 0xff) | ((bytes[index++] & 0xff) << 8);
    }



    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{path_timestamp=").append(this.path_timestamp).append(", path_number=").append(this.path_number).append(", path_page_count=").append(this.path_page_count).append('}');
        return sb.toString();
    }
}
