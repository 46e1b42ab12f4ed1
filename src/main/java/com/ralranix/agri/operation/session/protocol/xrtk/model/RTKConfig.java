package com.ralranix.agri.operation.session.protocol.xrtk.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

import app.util.ByteConverter;

/**
 * Uses the same 28-byte layout in both directions, so getBuffer output round-trips through
 * setBuffer. The layout is pos_mode and Req_type as one byte each, a 16-bit station id, then
 * longitude, latitude and altitude as doubles.
 */
public class RTKConfig implements BufferSerializable, BufferDeserializable {
    public static final int TYPE_AUXILIARY = 0x00;
    public static final int TYPE_CORSE = 0x10;
    /**
     * Each source constant is a distinct bit.
     */
    public static final int FIX_SOURCE = 0x01;
    public static final int MOVE_SOURCE = 0x02;
    public static final int QIANXUN_SOURCE = 0x04;
    public static final int CORS_SOURCE = 0x08;
    public static final int HIGH_ACCURACY = 1;
    public static final int MANUAL_INPUT = 2;
    public static final int LOW_ACCURACY = 3;
    public int pos_mode;
    public int Req_type;
    public int remote_station_id;
    public double Longitude;
    public double Latitude;
    public double Altitude;

    @Override
    public byte[] getBuffer() {
        ByteReader buffer = new ByteReader(28);
        buffer.writeUint8(this.pos_mode);
        buffer.writeUint8(this.Req_type);
        buffer.writeUint16(this.remote_station_id);
        buffer.writeDouble(this.Longitude);
        buffer.writeDouble(this.Latitude);
        buffer.writeDouble(this.Altitude);
        return buffer.buffer;
    }

    @Override
    public void setBuffer(byte[] data) {
        ByteConverter.requireLength(data, 28);
        ByteReader buffer = new ByteReader(data);
        this.pos_mode = buffer.readUint8();
        this.Req_type = buffer.readUint8();
        this.remote_station_id = buffer.readUint16();
        this.Longitude = buffer.readDouble();
        this.Latitude = buffer.readDouble();
        this.Altitude = buffer.readDouble();
    }

    @Override
    public String toString() {
        return "XTRTKConfig{，pos_mode:" + this.pos_mode + "，Req_type:" + this.Req_type +
                "，remote_station_id:" + this.remote_station_id + "，Longitude:" + this.Longitude +
                "，Latitude:" + this.Latitude + "，Altitude:" + this.Altitude + "}";
    }
}
