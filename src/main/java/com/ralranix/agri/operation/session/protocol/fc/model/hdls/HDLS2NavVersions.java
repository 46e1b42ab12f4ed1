/*
 * Decodes a navigation module's version reply by skipping the first byte, then reading two
 * unsigned ints, software then hardware, into longs. This keeps values above Integer.MAX_VALUE
 * positive. toString renders both values through Version.formatPacked rather than as raw numbers.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.hdls;

import app.rover.buffer.ByteReader;
import app.rover.buffer.Version;
import app.util.TextUtils2;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

public final class HDLS2NavVersions
        implements BufferDeserializable {
    private long software;
    private long hardware;

    public final long getHardware() {
        return hardware;
    }

    public final long getSoftware() {
        return software;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        ByteReader bc = new ByteReader(buffer);
        // The leading byte is not stored; software must be read before hardware to match the reply
        // order.
        bc.advance(1);
        software = bc.getUnsignedInt();
        hardware = bc.getUnsignedInt();
    }

    public final void setHardware(long hardware) {
        this.hardware = hardware;
    }

    public final void setSoftware(long software) {
        this.software = software;
    }

    @Override
    public String toString() {
        StringBuilder sb = TextUtils2.startBuilder("(software=")
                .append(Version.formatPacked(this.software))
                .append(", hardware=")
                .append(Version.formatPacked(this.hardware))
                ;
        return sb.toString();
    }
}
