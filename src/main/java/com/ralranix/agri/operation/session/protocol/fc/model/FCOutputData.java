/*
 * Decodes a motion frame into eleven 16-bit readings and builds a one-byte outbound frame holding
 * 2. setBuffer skips byte 0 and then reads angular rates, accelerations, angles, heading and
 * vibration in a fixed order, so the read order alone sets each field's offset.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

/**
 * 飞控输出数据
 */
public class FCOutputData implements BufferSerializable, BufferDeserializable {
    public int Type;
    public int RollRate; //横滚角x轴角速率，单位：度/秒
    public int PitchRate; //俯仰角y轴角速率，单位：度/秒
    public int YawRate; //航向角z轴角速率，单位：度/秒
    public int AccelX; //x轴加速度，单位：m/s2
    public int AccelY; //y轴加速度，单位：m/s2
    public int AccelZ; //z轴加速度，单位：m/s2
    public int RollAngle; //横滚角，单位：度
    public int PitchAngle; //俯仰角，单位：度
    public int YawAngle; //航向角，单位：度
    public int HeadingAngle; //航向绝对角，单位：度
    public int Vibration; //震动幅度，单位：g

    @Override
    public void setBuffer(byte[] data) {
        if (data == null) {
            return;
        }
        // 23 is one skipped byte plus 11 fields of two bytes each; a null or shorter frame returns
        // before any field changes.
        if (data.length < 23) {
            return;
        }
        ByteReader reader = new ByteReader(data);
        // Byte 0 is discarded; Type is not taken from it and keeps its own value.
        reader.skipBytes(1);
        // Each readShort yields a Java short, -32768..32767, and moves two bytes, so RollRate is
        // bytes 1–2, PitchRate is bytes 3–4, and so on up to Vibration at bytes 21–22.
        RollRate = reader.readShort();
        PitchRate = reader.readShort();
        YawRate = reader.readShort();
        AccelX = reader.readShort();
        AccelY = reader.readShort();
        AccelZ = reader.readShort();
        RollAngle = reader.readShort();
        PitchAngle = reader.readShort();
        YawAngle = reader.readShort();
        HeadingAngle = reader.readShort();
        Vibration = reader.readShort();
    }

    @Override
    public String toString() {
        return "FCOutputData{" +
                "Type=" + Type +
                ", RollRate=" + RollRate +
                ", PitchRate=" + PitchRate +
                ", YawRate=" + YawRate +
                ", AccelX=" + AccelX +
                ", AccelY=" + AccelY +
                ", AccelZ=" + AccelZ +
                ", RollAngle=" + RollAngle +
                ", PitchAngle=" + PitchAngle +
                ", YawAngle=" + YawAngle +
                ", HeadingAngle=" + HeadingAngle +
                ", Vibration=" + Vibration +
                '}';
    }

    @Override
    public byte[] getBuffer() {
        byte[] buffer = new byte[1];
        int i = 0;
        buffer[i++] = 2;
        return buffer;
    }
}
