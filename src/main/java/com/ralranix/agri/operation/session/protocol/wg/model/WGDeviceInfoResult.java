/*
 * Holds a device information record exchanged as a fixed 48-byte block. setBuffer reads the fields
 * in wire order from a buffer of at least 48 bytes, and getDataBuffer writes them in that same
 * order to rebuild the block, so both methods must change together whenever the layout changes.
 */
package com.ralranix.agri.operation.session.protocol.wg.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

import java.util.Arrays;

public class WGDeviceInfoResult implements BufferDeserializable {

    /**
     * 48 = 12 DeviceId bytes + 2×4 version bytes + 1+1+2 release date bytes + 5×4 module bytes + 4
     * single status bytes.
     */
    public final int DataBufferSize = 48;

    public byte[] DeviceId;//设备ID
    /**
     * Unsigned 32-bit wire values are kept in long so that the full range 0 to 4294967295 fits
     * without turning negative.
     */
    public long SoftwareVersion;
    public long HardwareVersion;
    public int ReleaseDay;
    public int ReleaseMonth;
    public int ReleaseYear;
    public long ModuleRadioVersion;
    public long ModuleXfdtVersion;
    public long ModuleRadioChannel;
    public long ModuleRadioLocalAddress;
    public long ModuleRadioDestinationAddress;
    public int ModuleRadioNetWorkType;
    public int UsbChargeStatus;
    public int battery;            //电池电量
    public int GpsStatus;          //GPS状态


    /**
     * Packs the fields in the order setBuffer reads them, then takes 48 bytes back out; DeviceId
     * must be exactly 12 bytes for every later field to land at the offset setBuffer expects.
     */
    public byte[] getDataBuffer() {
        ByteReader dataBuffer = new ByteReader(DataBufferSize);
        dataBuffer.writeBytes(DeviceId);
        dataBuffer.writeUnsignedInt(SoftwareVersion);
        dataBuffer.writeUnsignedInt(HardwareVersion);
        dataBuffer.writeUnsignedByte(ReleaseDay);
        dataBuffer.writeUnsignedByte(ReleaseMonth);
        // The year takes two bytes, range 0 to 65535, while day and month take one each.
        dataBuffer.writeUnsignedShortValue(ReleaseYear);
        dataBuffer.writeUnsignedInt(ModuleRadioVersion);
        dataBuffer.writeUnsignedInt(ModuleXfdtVersion);
        dataBuffer.writeUnsignedInt(ModuleRadioChannel);
        dataBuffer.writeUnsignedInt(ModuleRadioLocalAddress);
        dataBuffer.writeUnsignedInt(ModuleRadioDestinationAddress);
        dataBuffer.writeUnsignedByte(ModuleRadioNetWorkType);
        dataBuffer.writeUnsignedByte(UsbChargeStatus);
        dataBuffer.writeUnsignedByte(battery);
        dataBuffer.writeUnsignedByte(GpsStatus);
        return dataBuffer.readBytes(DataBufferSize);
    }

    @Override
    public void setBuffer(byte[] buffer) {

        // Null or short input returns quietly and leaves every field at its previous value; bytes
        // past the first 48 are ignored.
        if (buffer == null || buffer.length < DataBufferSize) {
            return;
        }
        ByteReader dataBuffer = new ByteReader(buffer);
        // DeviceId fills offsets 0 to 11, the versions 12 to 19, the release date 20 to 23, the
        // five module values 24 to 43 and the four status bytes 44 to 47.
        DeviceId = dataBuffer.readBytes(12);
        SoftwareVersion = dataBuffer.readUnsignedInt();
        HardwareVersion = dataBuffer.readUnsignedInt();
        ReleaseDay = dataBuffer.readUnsignedByte();
        ReleaseMonth = dataBuffer.readUnsignedByte();
        ReleaseYear = dataBuffer.readUnsignedShort();
        ModuleRadioVersion = dataBuffer.readUnsignedInt();
        ModuleXfdtVersion = dataBuffer.readUnsignedInt();
        ModuleRadioChannel = dataBuffer.readUnsignedInt();
        ModuleRadioLocalAddress = dataBuffer.readUnsignedInt();
        ModuleRadioDestinationAddress = dataBuffer.readUnsignedInt();
        ModuleRadioNetWorkType = dataBuffer.readUnsignedByte();
        UsbChargeStatus = dataBuffer.readUnsignedByte();
        battery = dataBuffer.readUnsignedByte();
        GpsStatus = dataBuffer.readUnsignedByte();
    }

    @Override
    public String toString() {
        // Prints the release date as year, month, day, the reverse of the wire order.
        return "WGDeviceInfoResult{" +
                "DeviceId=" + Arrays.toString(DeviceId) +
                ", SoftwareVersion=" + SoftwareVersion +
                ", HardwareVersion=" + HardwareVersion +
                ", ReleaseYear=" + ReleaseYear +
                ", ReleaseMonth=" + ReleaseMonth +
                ", ReleaseDay=" + ReleaseDay +
                ", ModuleRadioVersion=" + ModuleRadioVersion +
                ", ModuleXfdtVersion=" + ModuleXfdtVersion +
                ", ModuleRadioChannel=" + ModuleRadioChannel +
                ", ModuleRadioLocalAddress=" + ModuleRadioLocalAddress +
                ", ModuleRadioDestinationAddress=" + ModuleRadioDestinationAddress +
                ", ModuleRadioNetWorkType=" + ModuleRadioNetWorkType +
                ", UsbChargeStatus=" + UsbChargeStatus +
                ", battery=" + battery +
                ", GpsStatus=" + GpsStatus +
                '}';
    }
}
