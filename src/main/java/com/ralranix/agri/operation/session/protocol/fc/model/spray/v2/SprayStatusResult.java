/*
 * Decodes a spray status report into flow and rate totals, per-channel arrays for eight pumps and
 * eight atomizers, and the overall spray and container state. setBuffer fills the preallocated
 * arrays in place, so the same instance can be refilled from each new report. toString renders
 * every field as text.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.spray.v2;

import app.rover.buffer.ByteReader;
import app.util.TextUtils2;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

import java.util.Arrays;

public class SprayStatusResult implements BufferDeserializable {
    public int[] pumpSpeed = new int[8];
    public int[] atomizerSpeed = new int[8];
    public int[] pumpCurrent = new int[8];
    public int[] atomizerCurrent = new int[8];
    public int[] pumpStatus = new int[8];
    public int[] atomizerStatus = new int[8];
    public int currentFlow;
    public int currentRate;
    public int flowMeterFlow;
    public int flowMeterRate;
    public int sprayStatus;
    public int containerStatus;
    public int capacity;

    @Override
    public void setBuffer(byte[] bytes) {
        if(bytes == null)return;
        // 92 is the sum of the reads: four 2-byte totals (8 bytes), four arrays of eight 2-byte
        // values (64), two status bytes plus a 2-byte capacity (4), and two arrays of eight single
        // bytes (16). Null or shorter input returns with the old values kept, and any bytes after
        // the first 92 are ignored.
        if(bytes.length < 92)return;
        ByteReader reader = new ByteReader(bytes);
        currentFlow = reader.readUnsignedShort();
        currentRate = reader.readUnsignedShort();
        flowMeterFlow = reader.readUnsignedShort();
        flowMeterRate = reader.readUnsignedShort();
        for (int i = 0; i < 8; i++) {
            pumpSpeed[i] = reader.readUnsignedShort();
        }
        for (int i = 0; i < 8; i++) {
            atomizerSpeed[i] = reader.readUnsignedShort();
        }
        for (int i = 0; i < 8; i++) {
            pumpCurrent[i] = reader.readUnsignedShort();
        }
        for (int i = 0; i < 8; i++) {
            atomizerCurrent[i] = reader.readUnsignedShort();
        }
        // The two status bytes and the capacity come after the current arrays and before the
        // per-channel status arrays. That is why the status arrays are read last even though they
        // are declared earlier.
        sprayStatus = reader.readUnsignedByte();
        containerStatus = reader.readUnsignedByte();
        capacity = reader.readUnsignedShort();
        for (int i = 0; i < 8; i++) {
            pumpStatus[i] = reader.readUnsignedByte();
        }
        for (int i = 0; i < 8; i++) {
            atomizerStatus[i] = reader.readUnsignedByte();
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = TextUtils2.startBuilder("Result{currentFlow=");
        builder.append(currentFlow);
        builder.append(", currentRate=").append(currentRate);
        builder.append(", flowMeterFlow=").append(flowMeterFlow);
        builder.append(", flowMeterRate=").append(flowMeterRate);
        builder.append(", pumpSpeed=");
        builder.append(java.util.Arrays.toString(pumpSpeed)).append(", atomizerSpeed=");
        builder.append(java.util.Arrays.toString(atomizerSpeed)).append(", pumpCurrent=");
        builder.append(java.util.Arrays.toString(pumpCurrent)).append(", atomizerCurrent=");
        builder.append(java.util.Arrays.toString(atomizerCurrent)).append(", sprayStatus=");
        builder.append(sprayStatus);
        builder.append(", containerStatus=").append(containerStatus);
        builder.append(", capacity=").append(capacity);
        builder.append(", pumpStatus=");
        builder.append(java.util.Arrays.toString(pumpStatus)).append(", atomizerStatus=");
        builder.append(Arrays.toString(atomizerStatus)).append('}');
        return builder.toString();
    }
}
