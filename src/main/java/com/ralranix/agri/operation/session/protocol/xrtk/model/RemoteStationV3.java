package com.ralranix.agri.operation.session.protocol.xrtk.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

import app.util.ByteConverter;

/**
 * A 28-byte record read but never written here: longitude, latitude and altitude as doubles, a
 * 16-bit station id, then Rssi and Nrf_Channel as one byte each.
 */
public class RemoteStationV3 implements BufferDeserializable {
    public double Longitude;
    public double Latitude;
    public double Altitude;
    public int station_id;
    public int Rssi;
    public int Nrf_Channel;

    public RemoteStationV3() {
    }

    @Override
    public void setBuffer(byte[] data) {
        ByteConverter.requireLength(data, 28);
        ByteReader buffer = new ByteReader(data);
        this.Longitude = buffer.readDouble();
        this.Latitude = buffer.readDouble();
        this.Altitude = buffer.readDouble();
        this.station_id = buffer.readUint16();
        this.Rssi = buffer.readUint8();
        this.Nrf_Channel = buffer.readUint8();
    }

    @Override
    public String toString() {
        return "RemoteStationV3{，Longitude:" + this.Longitude + "，Latitude:" + this.Latitude + "，Altitude:" + this.Altitude + "，pos_mode:" + this.station_id + "，Req_type:" + this.Rssi + "，remote_station_id:" + this.Nrf_Channel + "}";
    }
}
