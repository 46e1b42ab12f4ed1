/*
 * Encodes wp_current_status as a two-byte little-endian request payload. Values above 65535 lose
 * their upper bits, so 258 becomes {0x02, 0x01} and 65536 becomes {0x00, 0x00}.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.surcamera.v2;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class GetSurCameraStatusData implements BufferSerializable {
    /*
    * wp_current_status = 0; range:0-65535
    * */
    private int wp_current_status;

    @Override
    public byte[] getBuffer() {
        byte[] data = new byte[2];
        int pos = 0;
        data[pos++] = (byte) (wp_current_status);
        data[pos++] = (byte) (wp_current_status >> 8);
        return data;
    }

    public int getWp_current_status() {
        return wp_current_status;
    }

    public GetSurCameraStatusData setWp_current_status(int wp_current_status) {
        this.wp_current_status = wp_current_status;
        return this;
    }
}
