/*
 * Decodes a fixed-layout spray status frame into public fields by reading a byte array from front
 * to back in one setBuffer call. toString renders those fields as text. The reads are strictly
 * sequential, so each field's position depends on the width of every read before it; by those
 * widths a complete frame spans 60 bytes. Fields keep whatever the last setBuffer call left in
 * them, and the four-element arrays are allocated once and then overwritten in place.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.spray.v3;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

import java.util.Arrays;

public class SprayStatusResult implements BufferDeserializable {

    public int PumpFlow;
    public int PumpRate;
    public int FlowmeterFlow;
    public int FlowmeterRate;
    /**
     * Each of the four per-channel arrays is indexed 0 to 3 and filled in place by setBuffer, so
     * its length of 4 must match the loop bounds there.
     */
    public int[] PumpSpeed = new int[4];
    public int[] AtomizerSpeed = new int[4];
    public int[] PumpCurrent = new int[4];
    public int[] AtomizerCurrent = new int[4];
    public int ContainerResidual;
    public int SearchlightBrightness;
    public int IndicatorColor;
    public int SystemMode;
    public int SystemStatus;
    public int ExceptionStatus;
    public int FlowmeterStatus;
    public int ContainerStatus;
    public int IndicatorStatus;
    public int[] PumpStatus = new int[4];
    public int[] AtomizerStatus = new int[4];

    @Override
    public void setBuffer(byte[] buffer) {
        // The reader starts at offset 0, and each read advances it by the width it reads: two
        // bytes for an unsigned short, one for an unsigned byte.
        ByteReader byteReader = new ByteReader(buffer);
        PumpFlow = byteReader.readUnsignedShort();
        PumpRate = byteReader.readUnsignedShort();
        FlowmeterFlow = byteReader.readUnsignedShort();
        FlowmeterRate = byteReader.readUnsignedShort();
        // The four flow and rate shorts occupy bytes 0-7, so PumpSpeed starts at byte 8; the speed
        // and current blocks take eight bytes each and fill bytes 8-39.
        for (int i = 0; i < 4; i++) {
            PumpSpeed[i] = byteReader.readUnsignedShort();
        }
        for (int i = 0; i < 4; i++) {
            AtomizerSpeed[i] = byteReader.readUnsignedShort();
        }
        for (int i = 0; i < 4; i++) {
            PumpCurrent[i] = byteReader.readUnsignedShort();
        }
        for (int i = 0; i < 4; i++) {
            AtomizerCurrent[i] = byteReader.readUnsignedShort();
        }
        // ContainerResidual sits at bytes 40-41, followed by single bytes for brightness, colour
        // and mode at 42, 43 and 44.
        ContainerResidual = byteReader.readUnsignedShort();
        SearchlightBrightness = byteReader.readUnsignedByte();
        IndicatorColor = byteReader.readUnsignedByte();
        SystemMode = byteReader.readUnsignedByte();
        // Bytes 45 and 46 are stepped over without being stored; dropping this skip would shift
        // every status field after it by two bytes.
        byteReader.skipBytes(2);
        // The five status bytes run from 47 to 51, pump statuses take 52-55 and atomizer statuses
        // take 56-59, which ends the frame at byte 60.
        SystemStatus = byteReader.readUnsignedByte();
        ExceptionStatus = byteReader.readUnsignedByte();
        FlowmeterStatus = byteReader.readUnsignedByte();
        ContainerStatus = byteReader.readUnsignedByte();
        IndicatorStatus = byteReader.readUnsignedByte();
        for (int i = 0; i < 4; i++) {
            PumpStatus[i] = byteReader.readUnsignedByte();
        }
        for (int i = 0; i < 4; i++) {
            AtomizerStatus[i] = byteReader.readUnsignedByte();
        }
    }

    @Override
    public String toString() {
        // The arrays print through Arrays.toString, so a freshly created object shows
        // PumpSpeed=[0, 0, 0, 0].
        final StringBuilder sb = new StringBuilder("Result{");
        sb.append("PumpFlow=").append(PumpFlow);
        sb.append(", PumpRate=").append(PumpRate);
        sb.append(", FlowmeterFlow=").append(FlowmeterFlow);
        sb.append(", FlowmeterRate=").append(FlowmeterRate);
        sb.append(", PumpSpeed=");
        sb.append(Arrays.toString(PumpSpeed));
        sb.append(", AtomizerSpeed=");
        sb.append(Arrays.toString(AtomizerSpeed));
        sb.append(", PumpCurrent=");
        sb.append(Arrays.toString(PumpCurrent));
        sb.append(", AtomizerCurrent=");
        sb.append(Arrays.toString(AtomizerCurrent));
        sb.append(", ContainerResidual=").append(ContainerResidual);
        sb.append(", SearchlightBrightness=").append(SearchlightBrightness);
        sb.append(", IndicatorColor=").append(IndicatorColor);
        sb.append(", SystemMode=").append(SystemMode);
        sb.append(", SystemStatus=").append(SystemStatus);
        sb.append(", FlowmeterStatus=").append(FlowmeterStatus);
        sb.append(", ContainerStatus=").append(ContainerStatus);
        sb.append(", IndicatorStatus=").append(IndicatorStatus);
        sb.append(", PumpStatus=");
        sb.append(Arrays.toString(PumpStatus));
        sb.append(", AtomizerStatus=").append(Arrays.toString(AtomizerStatus));
        sb.append('}');
        return sb.toString();
    }
}
