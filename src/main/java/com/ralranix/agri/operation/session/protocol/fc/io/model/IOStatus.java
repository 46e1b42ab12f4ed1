/*
 * Decodes an IO module status reply of 104 bytes by reading fields in sequence through ByteReader.
 * Each read moves the cursor, so the order of statements fixes every field's offset. The reply
 * holds mode bytes, an error code, and supply and per-channel voltage, current and temperature
 * readings as unsigned 32-bit values. These are followed by four groups of four 16-bit IO readings
 * and four control bytes.
 */
package com.ralranix.agri.operation.session.protocol.fc.io.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

import java.util.Arrays;

public class IOStatus implements BufferDeserializable {
    public int SystemMode;
    public int SystemStatus;
    public int OutputMode;
    public int Resvers;
    /**
     * Unsigned 32-bit readings are kept in long so that values above Integer.MAX_VALUE stay
     * positive.
     */
    public long ErrorCode;
    public long PowerVoltage;
    public long PowerCurrent;
    public long[] OutPutVoltage = new long[4];
    public long[] OutPutCurrent = new long[4];
    public long[] Temp = new long[2];
    public long OutPutVoltage5v;
    public int[] reserve0 = new int[4];
    public int[] IoOutput = new int[4];
    public int[] IoInput = new int[4];
    public int[] IoInputDuty = new int[4];
    public int[] IoInputPeriod = new int[4];
    public int[] reserve = new int[12];
    public int powerCtrlMode;
    public int pwmCtrlMode;
    public int powerStatus;
    public int ioAdvanced;
    public long Resvers1;

    @Override
    public void setBuffer(byte[] buffer) {
        ByteReader byteReader = new ByteReader(buffer);

        this.SystemMode = byteReader.readUnsignedByte();
        this.SystemStatus = byteReader.readUnsignedByte();
        this.OutputMode = byteReader.readUnsignedByte();

        // Byte 3 is skipped, so ErrorCode starts at offset 4.
        byteReader.advance(1);
        this.ErrorCode = byteReader.readUnsignedInt();
        this.PowerVoltage = byteReader.readUnsignedInt();
        this.PowerCurrent = byteReader.readUnsignedInt();
        // Offsets 16 to 31 hold the four output voltages, 32 to 47 the currents and 48 to 55 the
        // two temperatures.
        for (int i = 0; i < 4; ++i) {
            this.OutPutVoltage[i] = byteReader.readUnsignedInt();
        }
        for (int i = 0; i < 4; ++i) {
            this.OutPutCurrent[i] = byteReader.readUnsignedInt();
        }
        for (int i = 0; i < 2; ++i) {
            this.Temp[i] = byteReader.readUnsignedInt();
        }
        this.OutPutVoltage5v = byteReader.readUnsignedInt();

        // Bytes 60 to 63 are skipped, and the four IO groups that follow occupy offsets 64 to 95.
        byteReader.advance(4);

        // Each group has one 16-bit value per channel, read as unsigned in the range 0 to 65535.
        for (int i = 0; i < 4; ++i) {
            this.IoOutput[i] = byteReader.readUnsignedShort();
        }
        for (int i = 0; i < 4; ++i) {
            this.IoInput[i] = byteReader.readUnsignedShort();
        }
        for (int i = 0; i < 4; ++i) {
            this.IoInputDuty[i] = byteReader.readUnsignedShort();
        }
        for (int i = 0; i < 4; ++i) {
            this.IoInputPeriod[i] = byteReader.readUnsignedShort();
        }

        // Bytes 96 to 99 are skipped, placing the four control bytes at offsets 100 to 103.
        byteReader.advance(4);
        this.powerCtrlMode = byteReader.readUnsignedByte();
        this.pwmCtrlMode = byteReader.readUnsignedByte();
        this.powerStatus = byteReader.readUnsignedByte();
        this.ioAdvanced = byteReader.readUnsignedByte();
    }

    @Override
    public String toString() {
        return "IOStatus{" +
                "SystemMode=" + SystemMode +
                ", SystemStatus=" + SystemStatus +
                ", OutputMode=" + OutputMode +
                ", Resvers=" + Resvers +
                ", ErrorCode=" + ErrorCode +
                ", PowerVoltage=" + PowerVoltage +
                ", PowerCurrent=" + PowerCurrent +
                ", OutPutVoltage=" + Arrays.toString(OutPutVoltage) +
                ", OutPutCurrent=" + Arrays.toString(OutPutCurrent) +
                ", Temp=" + Arrays.toString(Temp) +
                ", OutPutVoltage5v=" + OutPutVoltage5v +
                ", powerCtrlMode=" + powerCtrlMode +
                ", pwmCtrlMode=" + pwmCtrlMode +
                ", powerStatus=" + powerStatus +
                ", ioAdvanced=" + ioAdvanced +
                ", Resvers1=" + Resvers1 +
                ", IoOutput=" + Arrays.toString(this.IoOutput) +
                ", IoInput=" + Arrays.toString(this.IoInput) +
                ", IoInputDuty=" + Arrays.toString(this.IoInputDuty) +
                ", IoInputPeriod=" + Arrays.toString(IoInputPeriod) +
                '}';
    }
}
