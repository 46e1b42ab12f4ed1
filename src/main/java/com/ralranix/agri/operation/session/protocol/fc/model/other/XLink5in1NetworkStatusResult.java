/*
 * Decodes status for three network slots, each read as two unsigned values followed by three more,
 * with one byte skipped between slots. One reader cursor runs across all three groups, so the
 * skips keep the later slots aligned.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.other;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

public class XLink5in1NetworkStatusResult implements BufferDeserializable {

    public int mcc0;
    public int mnc0;
    public int rssi0;
    public int mode0;
    public int net_status0;
    public int mcc1;
    public int mnc1;
    public int rssi1;
    public int mode1;
    public int net_status1;
    public int mcc2;
    public int mnc2;
    public int rssi2;
    public int mode2;
    public int net_status2;

    @Override
    public void setBuffer(byte[] bytes) {
        if (bytes == null) {
            return;
        }
        // Null or under 24 bytes leaves all fields unchanged.
        if (bytes.length < 24) {
            return;
        }
        ByteReader reader = new ByteReader(bytes);
        mcc0 = reader.readUnsignedShort();
        mnc0 = reader.readUnsignedShort();
        rssi0 = reader.readInt();
        mode0 = reader.readInt();
        net_status0 = reader.readInt();
        // Skips the byte separating slot 0 from slot 1; removing it would shift every later field.
        reader.skipBytes(1);

        mcc1 = reader.readUnsignedShort();
        mnc1 = reader.readUnsignedShort();
        rssi1 = reader.readInt();
        mode1 = reader.readInt();
        net_status1 = reader.readInt();
        reader.skipBytes(1);

        // The last slot has no trailing skip.
        mcc2 = reader.readUnsignedShort();
        mnc2 = reader.readUnsignedShort();
        rssi2 = reader.readInt();
        mode2 = reader.readInt();
        net_status2 = reader.readInt();
    }

}
