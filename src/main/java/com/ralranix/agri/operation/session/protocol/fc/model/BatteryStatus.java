/*
 * Decodes a battery status reply whose layout depends on a structure version byte. Buffers with
 * version 13 to 16 use the V2 layout, which has 16 cell voltages, four cell temperatures and a MOS
 * temperature. All others use the V1 layout, which has 12 cells and two temperatures. Both readers
 * share the first 24 bytes and then diverge, and fields a layout does not read keep their values
 * from earlier calls.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

import java.util.Arrays;

public class BatteryStatus implements BufferDeserializable {
    public int moduleStatus;
    public int batteryType;
    public int voltage;
    public int version;
    public int remainTime;
    public long designCapacity;
    public long realCapacity;
    public long status;

    public int current;
    public int[] cellVoltage = new int[16];

    public int soc;
    public int cycleTimes;
    public int[] cellTemps = new int[4];

    public int pcbTemp;
    public int mosTemp;
    public int overDsgCount;


    /**
     * A null buffer, one shorter than 64 bytes, or a V2 one shorter than 80 bytes, is ignored and
     * leaves earlier values in place.
     */
    @Override
    public void setBuffer(byte[] buffer) {
        if (buffer == null)
            return;
        if (buffer.length < 64)
            return;
        // the high byte of the version field selects the layout
        int structVer = Integer.valueOf(0xff & buffer[5]);
        if (structVer >= 13 && structVer <= 16 && buffer.length < 80)
            return;
        if (structVer >= 13 && structVer <= 16)
            onBatteryStructureV2(buffer);
        else
            onBatteryStructureV1(buffer);
    }

    /**
     * V1 reads 62 bytes, which fits within the 64-byte minimum that setBuffer checks. It leaves
     * cellVoltage 12 to 15, cellTemps 2 and 3, mosTemp and overDsgCount untouched.
     */
    private void onBatteryStructureV1(byte[] buffer) {
        ByteReader byteReader = new ByteReader(buffer);

        this.moduleStatus = byteReader.readUnsignedByte();
        this.batteryType = byteReader.readUnsignedByte();
        this.voltage = byteReader.readUnsignedShort();
        this.version = byteReader.readUnsignedShort();
        this.remainTime = byteReader.readUnsignedShort();
        this.designCapacity = byteReader.readUnsignedInt();
        this.realCapacity = byteReader.readUnsignedInt();
        this.status = byteReader.readUnsignedInt();
        // Current is read as a signed 32-bit value, so negative values are kept.
        this.current = byteReader.readInt();

        for (int i = 0; i < 12; ++i) {
            this.cellVoltage[i] = byteReader.readUnsignedShort();
        }

        for (int i = 0; i < 2; ++i) {
            // Temperatures are signed 16-bit reads and may be negative.
            this.cellTemps[i] = byteReader.readShort();
        }
        this.pcbTemp = byteReader.readShort();

        this.soc = byteReader.readUnsignedShort();
        this.cycleTimes = byteReader.readUnsignedShort();

        // These two 16-bit fields at offsets 58 to 61 are read only to move past them.
        byteReader.readShort();
        byteReader.readUnsignedShort();
    }

    /**
     * V2 reads 80 bytes. SOC and cycles come first, then four skipped
     * bytes, current, MOS and PCB temperatures, four cell temperatures and 16 cell voltages.
     */
    private void onBatteryStructureV2(byte[] buffer) {
        ByteReader byteReader = new ByteReader(buffer);

        // Offsets 0 to 23 match the V1 header, so the version sits at offsets 4 to 5 in both
        // layouts.
        this.moduleStatus = byteReader.readUnsignedByte();
        this.batteryType = byteReader.readUnsignedByte();
        this.voltage = byteReader.readUnsignedShort();
        this.version = byteReader.readUnsignedShort();
        this.remainTime = byteReader.readUnsignedShort();
        this.designCapacity = byteReader.readUnsignedInt();
        this.realCapacity = byteReader.readUnsignedInt();
        this.status = byteReader.readUnsignedInt();

        this.soc = byteReader.readUnsignedShort();
        this.cycleTimes = byteReader.readUnsignedShort();
        // Offsets 28 to 31 are skipped, placing current at offset 32.
        byteReader.readUnsignedInt();

        this.current = byteReader.readInt();
        this.mosTemp = byteReader.readShort();
        this.pcbTemp = byteReader.readShort();

        for (int i = 0; i < 4; ++i) {
            this.cellTemps[i] = byteReader.readShort();
        }

        // The sixteen cell voltages occupy offsets 48 to 79.
        for (int i = 0; i < 16; ++i) {
            this.cellVoltage[i] = byteReader.readUnsignedShort();
        }

        byteReader.advance(2);
        this.overDsgCount = byteReader.readUnsignedShort();
    }

    @Override
    public String toString() {
        return "BatteryStatus{" +
                "moduleStatus=" + moduleStatus +
                ", batteryType=" + batteryType +
                ", voltage=" + voltage +
                ", version=" + version +
                ", remainTime=" + remainTime +
                ", designCapacity=" + designCapacity +
                ", realCapacity=" + realCapacity +
                ", status=" + status +
                ", current=" + current +
                ", cellVoltage=" + Arrays.toString(this.cellVoltage) +
                ", soc=" + soc +
                ", cycleTimes=" + cycleTimes +
                ", cellTemps=" + Arrays.toString(this.cellTemps) +
                ", pcbTemp=" + pcbTemp +
                ", mosTemp=" + mosTemp +
                ", overDsgCount=" + overDsgCount +
                '}';
    }
}
