package com.ralranix.agri.operation.session.protocol.xrtk.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

import app.util.ByteConverter;

public class DeviceInfo implements BufferDeserializable {
    public static final int MODULE_XRTK2_2G = 2;
    public static final int MODULE_XRTK3 = 3;
    public static final int MODULE_XRTK2_4G = 4;
    public static final int FIX_THREE_GATEWAYS = 5;
    public static final int MOVE_THREE_GATEWAYS = 6;
    public byte[] dev_id;
    public int dev_model;
    public byte[] IMEI;
    public byte[] ICCID;
    public byte[] GPSVersion;
    public long HardwareVersion;
    public long SoftWareVersion;
    public long BootVersion;
    public long NRFVersion;
    public long NRFHardwareVersion;
    public long _4GVersion;
    public byte[] SN;
    public byte[] IMEI2;
    public byte[] IMEI3;
    public byte[] ICCID2;
    public byte[] ICCID3;
    public int AreaCode;
    public int HardwareStatus;

    public DeviceInfo() {
    }

    @Override
    public void setBuffer(byte[] data) {
        // Only 100 bytes are checked, which covers everything through NRFHardwareVersion, ending
        // at offset 100.
        ByteConverter.requireLength(data, 100);
        ByteReader buffer = new ByteReader(data);
        this.dev_id = buffer.readBytes(12);
        this.dev_model = buffer.readUint8();
        this.IMEI = buffer.readBytes(16);
        this.ICCID = buffer.readBytes(20);
        this.GPSVersion = buffer.readBytes(15);
        this.HardwareVersion = buffer.readUint32();
        this.SoftWareVersion = buffer.readUint32();
        this.BootVersion = buffer.readUint32();
        this.NRFVersion = buffer.readUint32();
        this._4GVersion = buffer.readUint32();
        this.SN = buffer.readBytes(12);
        // On the wire this comes after SN, not after _4GVersion as the fields are declared.
        this.NRFHardwareVersion = buffer.readUint32();
        this.IMEI2 = buffer.readBytes(16);
        this.IMEI3 = buffer.readBytes(16);
        this.ICCID2 = buffer.readBytes(20);
        this.ICCID3 = buffer.readBytes(20);
        // ICCID3 ends at offset 172. The two trailing bytes are read only when the payload is
        // longer; otherwise both fields keep their previous values.
        if (data.length > 172) {
            this.AreaCode = buffer.readUint8();
            this.HardwareStatus = buffer.readUint8();
        }
    }
}
