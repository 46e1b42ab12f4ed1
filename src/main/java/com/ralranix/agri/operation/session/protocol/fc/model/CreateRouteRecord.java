/*
 * Serializes a route id and a 32-byte custom block into a fixed 36-byte frame, with the id first
 * and low byte first.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class CreateRouteRecord implements BufferSerializable {
    private int routeId;
    private byte[] custom;//32

    public CreateRouteRecord(int routeId, byte[] custom) {
        this.routeId = routeId;
        this.custom = custom;
    }

    @Override
    public byte[] getBuffer() {
        int i = 0;
        byte[] buffer = new byte[4 + 32];
        // The id is widened to long before shifting, so a negative id keeps its two's-complement
        // bytes; for example 258 goes out as 02 01 00 00.
        long num = routeId;
        buffer[i++] = (byte) num;
        buffer[i++] = (byte) (num >> 8);
        buffer[i++] = (byte) (num >> 16);
        buffer[i++] = (byte) (num >> 24);

        // The custom block is copied only when it is exactly 32 bytes long; otherwise those 32
        // bytes stay zero.
        if (custom != null && custom.length == 32 && custom != null) {
            for (byte item : custom) {
                buffer[i++] = item;
            }
        }


        return buffer;
    }

    /**
     * Setters return this, so they can be chained before getBuffer.
     */
    public CreateRouteRecord routeId(int routeId) {
        this.routeId = routeId;
        return this;
    }

    public CreateRouteRecord custom(byte[] custom) {
        this.custom = custom;
        return this;
    }
}
