/*
 * Extracts a 12-byte device id from the start of a received buffer.
 */
package com.ralranix.agri.operation.session.protocol.rc.model;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

public final class RCDeviceInfo implements BufferDeserializable {

    private byte[] deviceId = new byte[12];

    public final byte[] getDeviceId() {
        return this.deviceId;
    }

    public void setBuffer(byte[] buffer) {
        // Shorter buffers are ignored and the previous id stays; longer ones contribute only their
        // first 12 bytes, copied into a new array.
        if (buffer.length < 12) {
            return;
        }

        byte[] bytes = new byte[12];
        System.arraycopy(buffer, 0, bytes, 0, 12);
        deviceId = bytes;
    }

    public final void setDeviceId(byte[] deviceId) {
        this.deviceId = deviceId;
    }
}
