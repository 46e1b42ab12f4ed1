/*
 * Builds the two-byte status query carrying wp_current_status as a little-endian 16-bit value.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.surcamera;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class GetCameraStatusData implements BufferSerializable {

    public int wp_current_status;

    @Override
    public byte[] getBuffer() {
        int length = 2;
        byte[] buffer = new byte[length];
        int index = 0;

        // Low byte first: a value of 0x0102 is sent as 0x02, 0x01.
        buffer[index++] = (byte) wp_current_status;
        buffer[index++] = (byte) (wp_current_status >> 8);

        return buffer;
    }
}
