/*
 * Holds the mode-4 control values (dosage, fan speed, span) and converts them to and from a fixed
 * 8-byte record. getBuffer and setBuffer share one layout, low byte first: dosage in bytes 0-1,
 * fan speed in bytes 2-3 and span in byte 4. Bytes 5-7 are zero on output and ignored on input.
 */
package com.ralranix.agri.operation.session.protocol.fc.spread.v2.model;

import kotlin.jvm.internal.Intrinsics;

public final class SpreadMode4ControlData extends SpreadModeControlData {
    private int dosage;
    private int fanSpeed;
    private int span;

    @Override // com.ralranix.agri.operation.session.protocol.BufferSerializable
    public byte[] getBuffer() {
        byte[] data = new byte[8];
        int dosageValue = this.dosage;
        int i = 0 + 1;
        // Dosage 500 (0x01F4) is written as 0xF4, then 0x01; values above 65535 lose their upper
        // bits.
        data[0] = (byte) dosageValue;
        int j = i + 1;
        data[i] = (byte) (dosageValue >> 8);
        int fanSpeedValue = this.fanSpeed;
        int k = j + 1;
        data[j] = (byte) fanSpeedValue;
        data[k] = (byte) (fanSpeedValue >> 8);
        data[k + 1] = (byte) this.span;
        return data;
    }

    public final int getDosage() {
        return this.dosage;
    }

    public final int getFanSpeed() {
        return this.fanSpeed;
    }

    public final int getSpan() {
        return this.span;
    }

    @Override // com.ralranix.agri.operation.session.protocol.BufferDeserializable
    public void setBuffer(byte[] buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        // Rejects a null buffer or one under 8 bytes with IllegalArgumentException; a longer
        // buffer is accepted and its extra bytes are ignored.
        SpreadModeControlData.Companion.checkBuffer(buffer, 8);
        int i = 0 + 1;
        int dosageLow = buffer[0] & 0xff;
        int j = i+1;
        // Masking each byte with 0xff makes the decoded values unsigned: 0 to 65535 for dosage and
        // fan speed, and 0 to 255 for span.
        dosage = dosageLow | (buffer[i] & 0xff) << 8;
        int k = j+1;
        int fanSpeedLow = buffer[j] & 0xff;
        fanSpeed = fanSpeedLow | (buffer[k] & 0xff) << 8;
        span = (short) ((short) buffer[k + 1] & 0xff);
    }

    public final void setDosage(int dosage) {
        this.dosage = dosage;
    }

    public final void setFanSpeed(int fanSpeed) {
        this.fanSpeed = fanSpeed;
    }

    public final void setSpan(int span) {
        this.span = span;
    }
}
