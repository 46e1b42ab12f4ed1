/*
 * Decodes a two-byte link status frame, taking status from the first byte and signal strength from
 * the second.
 */
package com.ralranix.agri.mapping.rover.model.rc;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

public final class XLinkStatus implements BufferDeserializable {
    private int rssi;
    private int status;

    public final int getRssi() {
        return this.rssi;
    }

    public final int getStatus() {
        return this.status;
    }

    @Override // com.ralranix.agri.operation.session.protocol.BufferDeserializable
    public void setBuffer(byte[] buffer) {
        // Shorter buffers leave the previous values in place, and bytes past the second are
        // ignored.
        if (buffer.length < 2) {
            return;
        }
        // Masking reads each byte as unsigned, so 0xC8 becomes 200 rather than -56.
        this.status = buffer[0] & 0xff;
        this.rssi = buffer[1] & 0xff;
    }

    public final void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public final void setStatus(int status) {
        this.status = status;
    }
}
