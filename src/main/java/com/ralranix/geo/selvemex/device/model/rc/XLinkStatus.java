package com.ralranix.geo.selvemex.device.model.rc;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

/**
 * Decodes a two-byte link report into status and rssi.
 */
public final class XLinkStatus implements BufferDeserializable {
    private int status;
    private int rssi;

    public final int getRssi() {
        return this.rssi;
    }

    public final int getStatus() {
        return this.status;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        // Buffers shorter than 2 bytes are ignored and leave the previous values, and bytes past
        // index 1 are never read.
        if (buffer.length < 2) {
            return;
        }
        // Masking with 0xFF reads the byte unsigned, in 0 to 255, so 0xC8 gives 200 rather than
        // -56.
        this.status = buffer[0] & 0xFF;
        this.rssi = buffer[1] & 0xFF;
    }

    public final void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public final void setStatus(int status) {
        this.status = status;
    }
}
