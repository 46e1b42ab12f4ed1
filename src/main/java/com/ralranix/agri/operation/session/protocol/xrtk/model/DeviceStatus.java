package com.ralranix.agri.operation.session.protocol.xrtk.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

import java.util.Arrays;

import app.util.ByteConverter;

/**
 * Status frame with a base block and two optional tails. A shorter payload leaves the tail fields
 * as they were, so a reused instance keeps values from an earlier, longer frame.
 */
public class DeviceStatus implements BufferDeserializable {
    public static final int STATUS_CODE_OK = 200;
    public static final int STATUS_CODE_NOT_FOUND = 404;
    public static final int STATUS_CODE_NOT_NO_RESPONSE = 0;
    public static final int STATUS_CODE_OUT_OF_REACH = 800;
    public static final int STATUS_CODE_OFFLINE = 801;
    public static final int STATUS_CODE_RTCM_ABNORMAL = 802;
    public static int SOLAR_TYPE = 18;
    public static int SMART_TYPE = 16;
    public long Module_Init_State;
    public int Bat_Type;
    public int Status;
    public int Voltage;
    public int Current;
    public int Temp;
    public int[] Vol = new int[12];
    public int Fix_mode;
    public int SatelliteNumber;
    public double Longitude;
    public double Latitude;
    public double Altitude;
    public float PosAccuracy;
    public float HgtAccuracy;
    public float Undulation;
    public long ITOW;
    public int Week;
    public int Diff_Age;
    public int Src_Station_id;
    public int Source;
    public int SIM_State;
    public int SIM_Rssi;
    public int NRF_Rssi;
    public int MCU_State;
    public int NRF_RTCM_State;
    public int SIM_RTCM_State;
    public int BT_RTCM_State;
    public int OEM6_RTCM_State;
    public int CoolectType;
    public int Progress;
    public int WorkMode;
    public int StatusCode;
    public long Start_ITOW;
    public long Start_Week;
    public int Start_Voltage;
    public float PosDev;
    public float HgtDev;
    public int SourceType;
    public int SourceStaId;
    public short SecFix_mode;
    public short BroadcastStatus;
    public int StationId;
    public short snr_1;

    public DeviceStatus() {
    }

    @Override
    public void setBuffer(byte[] data) {
        // The base block is 95 bytes and ends with Progress: 12 bytes of header, 24 of Vol, 2
        // counts, 24 of position doubles, 12 of floats, 10 of time and station fields, and 11
        // single-byte states.
        ByteConverter.requireLength(data, 95);
        ByteReader buffer = new ByteReader(data);
        this.Module_Init_State = buffer.readUint32();
        this.Bat_Type = buffer.readUint8();
        this.Status = buffer.readUint8();
        this.Voltage = buffer.readUint16();
        // Current and Temp are read signed, while Voltage and the Vol cells are unsigned.
        this.Current = buffer.readInt16();
        this.Temp = buffer.readInt16();

        int i;
        // The length of Vol sets how many 16-bit cells are read, so changing it moves every later
        // field.
        for (i = 0; i < this.Vol.length; ++i) {
            this.Vol[i] = buffer.readUint16();
        }

        this.Fix_mode = buffer.readUint8();
        this.SatelliteNumber = buffer.readUint8();
        this.Longitude = buffer.readDouble();
        this.Latitude = buffer.readDouble();
        this.Altitude = buffer.readDouble();
        this.PosAccuracy = buffer.readFloat();
        this.HgtAccuracy = buffer.readFloat();
        this.Undulation = buffer.readFloat();
        this.ITOW = buffer.readUint32();
        this.Week = buffer.readUint16();
        this.Diff_Age = buffer.readUint16();
        this.Src_Station_id = buffer.readUint16();
        this.Source = buffer.readUint8();
        this.SIM_State = buffer.readUint8();
        this.SIM_Rssi = buffer.readUint8();
        this.NRF_Rssi = buffer.readUint8();
        this.MCU_State = buffer.readUint8();
        this.NRF_RTCM_State = buffer.readUint8();
        this.SIM_RTCM_State = buffer.readUint8();
        this.BT_RTCM_State = buffer.readUint8();
        this.OEM6_RTCM_State = buffer.readUint8();
        this.CoolectType = buffer.readUint8();
        this.Progress = buffer.readUint8();
        // The first tail runs from offset 95 to 106: WorkMode, StatusCode, Start_ITOW, Start_Week
        // and Start_Voltage.
        if (data.length > 95) {
            this.WorkMode = buffer.readUint8();
            this.StatusCode = buffer.readUint16();
            this.Start_ITOW = buffer.readUint32();
            this.Start_Week = buffer.readUint16();
            this.Start_Voltage = buffer.readUint16();
            // The second tail starts at offset 106 and takes 17 bytes, ending at 123. It is read
            // only when the payload exceeds 130 bytes.
            if (data.length > 130) {
                this.PosDev = buffer.readFloat();
                this.HgtDev = buffer.readFloat();
                this.SourceType = buffer.readUint16();
                this.SourceStaId = buffer.readUint16();
                this.SecFix_mode = buffer.readUint8();
                this.BroadcastStatus = buffer.readUint8();
                this.StationId = buffer.readUint16();
                this.snr_1 = buffer.readUint8();
            }
        }

    }

    @Override
    public String toString() {
        return "DeviceStatusV3{Module_Init_State=" + this.Module_Init_State + ", Bat_Type=" + this.Bat_Type + ", Status=" + this.Status + ", Voltage=" + this.Voltage + ", Current=" + this.Current + ", Temp=" + this.Temp + ", Vol=" + Arrays.toString(this.Vol) + ", Fix_mode=" + this.Fix_mode + ", SatelliteNumber=" + this.SatelliteNumber + ", Longitude=" + this.Longitude + ", Latitude=" + this.Latitude + ", Altitude=" + this.Altitude + ", PosAccuracy=" + this.PosAccuracy + ", HgtAccuracy=" + this.HgtAccuracy + ", Undulation=" + this.Undulation + ", ITOW=" + this.ITOW + ", Week=" + this.Week + ", Diff_Age=" + this.Diff_Age + ", Src_Station_id=" + this.Src_Station_id + ", Source=" + this.Source + ", SIM_State=" + this.SIM_State + ", SIM_Rssi=" + this.SIM_Rssi + ", NRF_Rssi=" + this.NRF_Rssi + ", MCU_State=" + this.MCU_State + ", NRF_RTCM_State=" + this.NRF_RTCM_State + ", SIM_RTCM_State=" + this.SIM_RTCM_State + ", BT_RTCM_State=" + this.BT_RTCM_State + ", OEM6_RTCM_State=" + this.OEM6_RTCM_State + ", CoolectType=" + this.CoolectType + ", Progress=" + this.Progress + ", WorkMode=" + this.WorkMode + ", Start_ITOW=" + this.Start_ITOW + ", Start_Week=" + this.Start_Week + ", Start_Voltage=" + this.Start_Voltage + ", StatusCode=" + this.StatusCode + ", PosDev=" + this.PosDev + ", HgtDev=" + this.HgtDev + ", SourceType=" + this.SourceType + ", SourceStaId=" + this.SourceStaId + ", SecFix_mode=" + this.SecFix_mode + ", BroadcastStatus=" + this.BroadcastStatus + ", StationId=" + this.StationId + ", snr_1=" + this.snr_1 + '}';
    }
}
