/*
 * Holds the mode-5 control values and maps them to and from an 8-byte record, low byte first.
 * Dosage is 32 bits in bytes 0-3 and fan speed is 16 bits in bytes 4-5, with bytes 6-7 left zero.
 * Dosage is kept as a long so that the full unsigned 32-bit range survives decoding.
 */
package com.ralranix.agri.operation.session.protocol.fc.spread.v2.model;

import kotlin.jvm.internal.Intrinsics;

public final class SpreadMode5ControlData extends SpreadModeControlData {
    private long dosage;
    private int fanSpeed;

    @Override // com.ralranix.agri.operation.session.protocol.BufferSerializable
    public byte[] getBuffer() {
        byte[] data = new byte[8];
        long dosageValue = this.dosage;
        int i = 0 + 1;
        // Only the low 32 bits of dosage are written, so 10000 becomes 0x10, 0x27, 0x00, 0x00.
        data[0] = (byte) dosageValue;
        int j = i + 1;
        data[i] = (byte) (dosageValue >> 8);
        int k = j + 1;
        data[j] = (byte) (dosageValue >> 16);
        int n = k + 1;
        data[k] = (byte) (dosageValue >> 24);
        int fanSpeedValue = this.fanSpeed;
        data[n] = (byte) fanSpeedValue;
        data[n + 1] = (byte) (fanSpeedValue >> 8);
        return data;
    }

    public final long getDosage() {
        return this.dosage;
    }

    public final int getFanSpeed() {
        return this.fanSpeed;
    }

    @Override // com.ralranix.agri.operation.session.protocol.BufferDeserializable
    public void setBuffer(byte[] buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        SpreadModeControlData.Companion.checkBuffer(buffer, 8);
        int i = 0+1;
        int dosageLow = buffer[0] & 0xff;
        int j = i+1;
        int k = j+1;
        int n = k+1;
        // The 0xffL masks keep each shifted byte non-negative in long arithmetic. Four 0xFF bytes
        // therefore decode to 4294967295 instead of a negative number.
        dosage = (dosageLow | ((buffer[i] & 0xffL) << 8) | ((buffer[j] & 0xffL) << 16) | ((buffer[k] & 0xffL) << 24));
        int fanSpeedLow = buffer[n] & 0xff;
        fanSpeed = (fanSpeedLow | ((buffer[n + 1] & 0xff) << 8));
    }

    public final void setDosage(long dosage) {
        this.dosage = dosage;
    }

    public final void setFanSpeed(int fanSpeed) {
        this.fanSpeed = fanSpeed;
    }

    /**
     * Produces text such as "dosage =10000,fanSpeed =300".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("dosage =");
        sb.append(this.dosage);
        sb.append(",");
        sb.append("fanSpeed =");
        sb.append(this.fanSpeed);
        return sb.toString();
    }
}
