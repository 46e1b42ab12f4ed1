/*
 * Decodes an inspection reply holding a status byte, four pump currents, four atomizer currents,
 * and pump and flowmeter flow values, all read in one forward pass.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.spray.v5;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

import java.util.Arrays;

public class SprayInspectionDataResult implements BufferDeserializable {

    public short Status;
    public int[] PumpCurrent = new int[4];
    public int[] AtomizerCurrent = new int[4];
    public int PumpFlow;
    public int FlowmeterFlow;

    @Override
    public void setBuffer(byte[] buffer) {
        ByteReader reader = new ByteReader(buffer);
        Status = reader.readUnsignedByte();
        // advance(3) steps past the three bytes after the status, so the currents start at offset
        // 4.
        reader.advance(3);
        // The currents are unsigned 16-bit values: pumps at bytes 4-11, atomizers at bytes 12-19.
        for (int i = 0; i < 4; i++) {
            PumpCurrent[i] = reader.readUnsignedShort();
        }
        for (int i = 0; i < 4; i++) {
            AtomizerCurrent[i] = reader.readUnsignedShort();
        }
        // The two flows are read with readInt at bytes 20-23 and 24-27, so the full reply is 28
        // bytes.
        PumpFlow = reader.readInt();
        FlowmeterFlow = reader.readInt();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Result{");
        sb.append("Status=").append(Status);
        sb.append(", PumpCurrent=");
        sb.append(Arrays.toString(PumpCurrent));
        sb.append(", AtomizerCurrent=");
        sb.append(Arrays.toString(AtomizerCurrent));
        sb.append(", PumpFlow=").append(PumpFlow);
        sb.append(", FlowmeterFlow=").append(FlowmeterFlow);
        sb.append('}');
        return sb.toString();
    }
}
