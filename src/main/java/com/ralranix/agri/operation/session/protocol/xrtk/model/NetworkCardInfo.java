package com.ralranix.agri.operation.session.protocol.xrtk.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

import app.util.ByteConverter;

/**
 * Three cards, each an 8-byte record: mcc and mnc as 16-bit values, then rssi, mode, net_status
 * and a reserved byte.
 */
public class NetworkCardInfo implements BufferDeserializable {
    public int mcc0;
    public int mnc0;
    public short rssi0;
    public short mode0;
    public short net_status0;
    public short reserved0;
    public int mcc1;
    public int mnc1;
    public short rssi1;
    public short mode1;
    public short net_status1;
    public short reserved1;
    public int mcc2;
    public int mnc2;
    public short rssi2;
    public short mode2;
    public short net_status2;
    public short reserved2;

    public NetworkCardInfo() {
    }

    @Override
    public void setBuffer(byte[] data) {
        // The payload must be exactly 24 bytes: three records of 8, read in order 0, 1, 2 with no
        // gaps.
        ByteConverter.requireLength(data, 24);
        ByteReader buffer = new ByteReader(data);
        this.mcc0 = buffer.readUint16();
        this.mnc0 = buffer.readUint16();
        this.rssi0 = buffer.readUint8();
        this.mode0 = buffer.readUint8();
        this.net_status0 = buffer.readUint8();
        this.reserved0 = buffer.readUint8();
        this.mcc1 = buffer.readUint16();
        this.mnc1 = buffer.readUint16();
        this.rssi1 = buffer.readUint8();
        this.mode1 = buffer.readUint8();
        this.net_status1 = buffer.readUint8();
        this.reserved1 = buffer.readUint8();
        this.mcc2 = buffer.readUint16();
        this.mnc2 = buffer.readUint16();
        this.rssi2 = buffer.readUint8();
        this.mode2 = buffer.readUint8();
        this.net_status2 = buffer.readUint8();
        this.reserved2 = buffer.readUint8();
    }

    @Override
    public String toString() {
        return "NetworkCardInfo{mcc0=" + this.mcc0 + ", mnc0=" + this.mnc0 + ", rssi0=" + this.rssi0 + ", mode0=" + this.mode0 + ", net_status0=" + this.net_status0 + ", reserved0=" + this.reserved0 + ", mcc1=" + this.mcc1 + ", mnc1=" + this.mnc1 + ", rssi1=" + this.rssi1 + ", mode1=" + this.mode1 + ", net_status1=" + this.net_status1 + ", reserved1=" + this.reserved1 + ", mcc2=" + this.mcc2 + ", mnc2=" + this.mnc2 + ", rssi2=" + this.rssi2 + ", mode2=" + this.mode2 + ", net_status2=" + this.net_status2 + ", reserved2=" + this.reserved2 + '}';
    }
}
