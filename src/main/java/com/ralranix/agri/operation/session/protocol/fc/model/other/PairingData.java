/*
 * Encodes a pairing request as one byte each of remote address, local address and channel, in that
 * order; the chained setters change fields before encoding.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.other;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class PairingData implements BufferSerializable {

    private int localAddress;
    private int remoteAddress;
    private int channel;

    public PairingData(int localAddress, int remoteAddress, int channel) {
        this.localAddress = localAddress;
        this.remoteAddress = remoteAddress;
        this.channel = channel;
    }

    @Override
    public byte[] getBuffer() {
        // Four bytes are allocated and three written, so the last byte stays zero.
        int n = 4;
        byte[] buffer = new byte[n];
        int p = 0;
        // Only the low 8 bits of each value are kept, so 300 becomes 44.
        buffer[p++] = (byte) remoteAddress;
        buffer[p++] = (byte) localAddress;
        buffer[p++] = (byte) channel;
        return buffer;
    }

    /**
     * Each setter returns this so calls can be chained before getBuffer.
     */
    public PairingData setChannel(int channel) {
        this.channel = channel;
        return this;
    }

    public PairingData setLocalAddress(int localAddress) {
        this.localAddress = localAddress;
        return this;
    }

    public PairingData setRemoteAddress(int remoteAddress) {
        this.remoteAddress = remoteAddress;
        return this;
    }
}
