/*
 * Decodes a 28-byte inspection report: a status byte, three reserved bytes, four pump and four
 * atomizer currents as 2-byte values, then pump and flowmeter flow as 4-byte integers. toString
 * formats the result as text.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.spray.v3;

import app.rover.buffer.ByteReader;
import app.util.TextUtils2;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

public class SprayInspectionDataResult implements BufferDeserializable {
    public short Status;
    public int[] PumpCurrent = new int[4];
    public int[] AtomizerCurrent = new int[4];
    public int PumpFlow;
    public int FlowmeterFlow;

    @Override
    public void setBuffer(byte[] bytes) {
        ByteReader reader = new ByteReader(bytes);
        Status = reader.readUnsignedByte();
        reader.skipBytes(3);
        // The current arrays are filled in place, so each call to setBuffer overwrites the earlier
        // values in the same arrays.
        for (int i = 0; i < 4; i++) {
            PumpCurrent[i] = reader.readUnsignedShort();
        }
        for (int i = 0; i < 4; i++) {
            AtomizerCurrent[i] = reader.readUnsignedShort();
        }
        PumpFlow = reader.readInt();
        FlowmeterFlow = reader.readInt();
    }

    @Override
    public String toString() {
        StringBuilder builder = TextUtils2.startBuilder("Result{Status=");
        builder.append(Status);
        builder.append(", PumpCurrent=");
        builder.append(java.util.Arrays.toString(PumpCurrent)).append(", AtomizerCurrent=");
        builder.append(java.util.Arrays.toString(AtomizerCurrent)).append(", PumpFlow=");
        builder.append(PumpFlow);
        builder.append(", FlowmeterFlow=");
        // The flowmeter flow and the closing brace are added in one call, whose result is returned
        // as the finished text.
        return TextUtils2.appendIntAndChar(builder, FlowmeterFlow, '}');
    }
}
