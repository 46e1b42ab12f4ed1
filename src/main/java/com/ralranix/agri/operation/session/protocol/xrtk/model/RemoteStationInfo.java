package com.ralranix.agri.operation.session.protocol.xrtk.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

import app.util.ByteConverter;

/**
 * Writes and reads the same 32-byte layout: three doubles (24 bytes), Voltage and station_id as
 * 16-bit values, then four single bytes. Reordering either method breaks the other.
 */
public class RemoteStationInfo implements BufferSerializable, BufferDeserializable {
    public double Longitude;
    public double Latitude;
    public double Altitude;
    public int Voltage;
    public int station_id;
    public int SatelliteNumber;
    public int SIM_State;
    public int SIM_Rssi;
    public int CoolectType;

    @Override
    public byte[] getBuffer() {
        ByteReader writer = new ByteReader(32);
        writer.writeDouble(this.Longitude);
        writer.writeDouble(this.Latitude);
        writer.writeDouble(this.Altitude);
        // Voltage and station_id are read back as unsigned 16-bit values, and the last four fields
        // as single bytes, so only values within those widths return unchanged.
        writer.writeUint16(this.Voltage);
        writer.writeUint16(this.station_id);
        writer.writeUint8(this.SatelliteNumber);
        writer.writeUint8(this.SIM_State);
        writer.writeUint8(this.SIM_Rssi);
        writer.writeUint8(this.CoolectType);
        return writer.buffer;
    }

    @Override
    public void setBuffer(byte[] data) {
        ByteConverter.requireLength(data, 32);
        ByteReader buffer = new ByteReader(data);
        this.Longitude = buffer.readDouble();
        this.Latitude = buffer.readDouble();
        this.Altitude = buffer.readDouble();
        this.Voltage = buffer.readUint16();
        this.station_id = buffer.readUint16();
        this.SatelliteNumber = buffer.readUint8();
        this.SIM_State = buffer.readUint8();
        this.SIM_Rssi = buffer.readUint8();
        this.CoolectType = buffer.readUint8();
    }

    @Override
    public String toString() {
        return "{，Longitude:" + this.Longitude + "，Latitude:" + this.Latitude + "，Altitude:" +
                this.Altitude + "，Voltage:" + this.Voltage + "，station_id:" + this.station_id +
                "，SatelliteNumber:" + this.SatelliteNumber + "，SIM_State:" + this.SIM_State +
                "，SIM_Rssi:" + this.SIM_Rssi + "，CoolectType:" + this.CoolectType + "}";
    }
}
