/*
 * Decodes a status frame that extends the older layout with temperature, pressure and humidity,
 * placed between the indicator colour and the system mode. setBuffer reads every field in one
 * forward pass. It then prints the whole raw buffer to standard output when any pump or atomizer
 * status is non-zero. toString lists container and system state first, then the flow, speed,
 * current and environment readings. Fields and the four-element arrays persist between calls and
 * are overwritten in place.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.spray.v5;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

import java.util.Arrays;

import app.util.ByteConverter;

public class SprayStatusResult implements BufferDeserializable {

    public int PumpFlow;
    public int PumpRate;
    public int FlowmeterFlow;
    public int FlowmeterRate;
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

    /**
     * These three environment readings exist only in this layout; each is read as an unsigned
     * 32-bit value and cast to int.
     */
    public int Temperature;
    public int Pressure;
    public int Humidity;

    @Override
    public void setBuffer(byte[] buffer) {
        ByteReader byteReader = new ByteReader(buffer);
        // Up to IndicatorColor the offsets match the older frame: flows and rates at 0-7, the
        // speed and current blocks at 8-39, residual at 40-41, then brightness at 42 and colour at
        // 43.
        PumpFlow = byteReader.readUnsignedShort();
        PumpRate = byteReader.readUnsignedShort();
        FlowmeterFlow = byteReader.readUnsignedShort();
        FlowmeterRate = byteReader.readUnsignedShort();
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
        ContainerResidual = byteReader.readUnsignedShort();
        SearchlightBrightness = byteReader.readUnsignedByte();
        IndicatorColor = byteReader.readUnsignedByte();
        // Temperature, pressure and humidity occupy bytes 44-47, 48-51 and 52-55. The cast to int
        // wraps values above 2147483647 to negatives, so 4294967295 becomes -1.
        Temperature = (int) byteReader.readUnsignedInt();
        Pressure = (int) byteReader.readUnsignedInt();
        Humidity = (int) byteReader.readUnsignedInt();
        // SystemMode lands at byte 56, twelve bytes later than in the older frame, and every field
        // after it is shifted by the same amount.
        SystemMode = byteReader.readUnsignedByte();
        // Bytes 57-58 are skipped without being stored.
        byteReader.skipBytes(2);
        // The status bytes run from 59 to 63, pump statuses take 64-67 and atomizer statuses take
        // 68-71, so a full frame is 72 bytes.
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

        // dump the raw buffer when any pump or atomizer reports a non-zero status
        boolean error = false;
        // Statuses are unsigned bytes from 0 to 255, so > 0 means non-zero. The loop stops at the
        // first hit; PumpStatus [0, 0, 3, 0] sets error at index 2.
        for (int i = 0; i < 4; i++) {
            if (PumpStatus[i] > 0 || AtomizerStatus[i] > 0) {
                error = true;
                break;
            }
        }
        if (error) {
            // The print happens during parsing, so every frame with a non-zero channel status
            // writes one line.
            System.out.println("spray buffer: " + ByteConverter.bytesToString(buffer));
        }
    }

    @Override
    public String toString() {
        // Container, exception and system fields come first here, unlike the field order of the
        // frame.
        final StringBuilder sb = new StringBuilder("{");
        sb.append("ContainerResidual=").append(ContainerResidual);
        sb.append(", ContainerStatus=").append(ContainerStatus);
        sb.append(", ExceptionStatus=").append(ExceptionStatus);
        sb.append(", SystemStatus=").append(SystemStatus);
        sb.append(", SystemMode=").append(SystemMode);

        sb.append("，PumpFlow=").append(PumpFlow);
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
        sb.append(", SearchlightBrightness=").append(SearchlightBrightness);
        sb.append(", IndicatorColor=").append(IndicatorColor);

        sb.append(", Temperature=").append(Temperature);
        sb.append(", Pressure=").append(Pressure);
        sb.append(", Humidity=").append(Humidity);

        sb.append(", FlowmeterStatus=").append(FlowmeterStatus);
        sb.append(", IndicatorStatus=").append(IndicatorStatus);
        sb.append(", PumpStatus=");
        sb.append(Arrays.toString(PumpStatus));
        sb.append(", AtomizerStatus=").append(Arrays.toString(AtomizerStatus));
        sb.append('}');
        return sb.toString();
    }
}
