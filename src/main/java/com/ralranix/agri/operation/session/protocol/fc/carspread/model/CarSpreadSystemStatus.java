/*
 * Decodes a spreader status reply into public fields, read strictly in wire order through one
 * ByteReader. Each two-element array is filled from adjacent fields, element 0 before element 1.
 * The layout covers 48 bytes, and toString dumps every field.
 */
package com.ralranix.agri.operation.session.protocol.fc.carspread.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

import java.util.Arrays;

public class CarSpreadSystemStatus implements BufferDeserializable {
    public int  SystemMode;  //系统模式
    public int  SystemStatus;  //系统状态
    public int MaterialStatus; //料箱重量档位
    public int  MaterialPercent; //料箱剩余百分比
    public int[] TransportRate = new int[2];  //输送转数等级 huos_gear_t
    public int[]  TransportSpeed = new int[2];   //输送转速 单位：RPM
    public int[]  TransportCurrent = new int[2];  //输送电流 单位：mA
    public int[]  SeparatorSpeed = new int[2];   //风机转速 单位：RPM
    public int[]  SeparatorCurrent = new int[2]; //风机电流 单位：mA
    public int[]  TransportStatus = new int[2]; //输送状态 huos_status_t
    public int[]  SeparatorStatus = new int[2]; //风机状态 huos_status_t
    public int[] MaterialFallingStatus = new int[2]; //投料状态 huos_fall_status_t
    public int TransportTotal;   //输送累计时间，精度0.1，单位：小时
    /**
     * Held as longs so that each unsigned 32-bit word can keep values above Integer.MAX_VALUE.
     */
    public long[] ErrorCode = new long[4];            //错误码，bit位表示错误


    @Override
    public void setBuffer(byte[] bytes) {
        // Each call overwrites every field. The arrays are refilled in place, so references taken
        // earlier see the new values.
        ByteReader reader = new ByteReader(bytes);
        // Offsets 0-3 are single unsigned bytes: mode, status, material level and remaining
        // percent.
        SystemMode =reader.readUnsignedByte();
        SystemStatus = reader.readUnsignedByte();
        MaterialStatus = reader.readUnsignedByte();
        MaterialPercent = reader.readUnsignedByte();
        // Offsets 4-23 hold ten unsigned 16-bit values: transport rates at 4, transport speeds at
        // 8, transport currents at 12, separator speeds at 16 and separator currents at 20.
        TransportRate[0] = reader.readUnsignedShort();
        TransportRate[1] = reader.readUnsignedShort();

        TransportSpeed[0] = reader.readUnsignedShort();
        TransportSpeed[1] = reader.readUnsignedShort();
        TransportCurrent[0] = reader.readUnsignedShort();
        TransportCurrent[1] = reader.readUnsignedShort();


        SeparatorSpeed[0] = reader.readUnsignedShort();
        SeparatorSpeed[1] = reader.readUnsignedShort();
        SeparatorCurrent[0] = reader.readUnsignedShort();
        SeparatorCurrent[1] = reader.readUnsignedShort();
        // Offsets 24-29 return to single bytes, two each for transport, separator and falling
        // status.
        TransportStatus[0] = reader.readUnsignedByte();
        TransportStatus[1] = reader.readUnsignedByte();
        SeparatorStatus[0] = reader.readUnsignedByte();
        SeparatorStatus[1] = reader.readUnsignedByte();
        MaterialFallingStatus[0] = reader.readUnsignedByte();
        MaterialFallingStatus[1] = reader.readUnsignedByte();

        // TransportTotal sits at offsets 30-31, so a raw 125 means 12.5 hours.
        TransportTotal = reader.readUnsignedShort();
        // The four 32-bit error words take offsets 32-47, which gives 128 flag bits in all.
        ErrorCode[0] = reader.readUnsignedInt();
        ErrorCode[1] = reader.readUnsignedInt();
        ErrorCode[2] = reader.readUnsignedInt();
        ErrorCode[3] = reader.readUnsignedInt();
    }

    @Override
    public String toString() {
        return "CarSpreadSystemStatus{" +
                "SystemMode=" + SystemMode +
                ",SystemStatus=" + SystemStatus +
                ",MaterialStatus" + MaterialStatus +
                ",MaterialPercent" + MaterialPercent +
                ",TransportRate=" + Arrays.toString(TransportRate)+
                ",TransportSpeed" + Arrays.toString(TransportSpeed)+
                ",TransportCurrent" + Arrays.toString(TransportCurrent)+
                ",SeparatorSpeed" + Arrays.toString(SeparatorSpeed)+
                ",SeparatorCurrent" + Arrays.toString(SeparatorCurrent)+
                ",TransportStatus" + Arrays.toString(TransportStatus)+
                ",SeparatorStatus" + Arrays.toString(SeparatorStatus)+
                ",MaterialFallingStatus" + Arrays.toString(MaterialFallingStatus)+
                ",TransportTotal" + TransportTotal+
                ",ErrorCode" + Arrays.toString(ErrorCode)+
                '}';
    }
}
