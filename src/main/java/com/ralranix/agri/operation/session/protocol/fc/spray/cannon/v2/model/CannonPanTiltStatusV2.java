/*
 * Decodes a status report for two pan-tilt units, left then right, into two preallocated
 * PanTiltData objects that are refilled in place. Each unit takes 20 bytes read in sequence from
 * one ByteReader: two signed angles, four unsigned voltage and current shorts, two signed
 * temperature bytes, four status bytes and two skipped bytes. That makes 40 bytes in all. On the
 * wire, voltages come before currents, unlike the field declaration order, so the reads and not
 * the fields define the layout.
 */
package com.ralranix.agri.operation.session.protocol.fc.spray.cannon.v2.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

import java.util.Arrays;

public class CannonPanTiltStatusV2 implements BufferDeserializable {

    public PanTiltData leftPanTilt = new PanTiltData();
    public PanTiltData rightPanTilt = new PanTiltData();

    @Override
    public void setBuffer(byte[] buffer) {
        ByteReader dataBuffer = new ByteReader(buffer);
        // Angles are read as signed shorts and stored unscaled, so a raw 1234 is held as 1234.0.
        // Applying the 0.01 factor from the field comment is up to whoever uses the value.
        leftPanTilt.PitchAngle = dataBuffer.readShort();
        leftPanTilt.YawAngle = dataBuffer.readShort();
        leftPanTilt.PitchVoltage = dataBuffer.readUnsignedShort();
        leftPanTilt.YawVoltage = dataBuffer.readUnsignedShort();
        leftPanTilt.PitchCurrent = dataBuffer.readUnsignedShort();
        leftPanTilt.YawCurrent = dataBuffer.readUnsignedShort();
        // Temperatures are signed single bytes, so they range from -128 to 127 and readings below
        // zero come through as negatives.
        leftPanTilt.PitchTemp = dataBuffer.readByte();
        leftPanTilt.YawTemp = dataBuffer.readByte();
        leftPanTilt.PitchStatus = dataBuffer.readUnsignedByte();
        leftPanTilt.YawStatus = dataBuffer.readUnsignedByte();
        leftPanTilt.IMUInitStatus = dataBuffer.readUnsignedByte();
        leftPanTilt.IMUconnectStatus = dataBuffer.readUnsignedByte();
        // Two padding bytes end the 20-byte block, so the right unit starts at offset 20.
        dataBuffer.advance(2);//reserved 2

        rightPanTilt.PitchAngle = dataBuffer.readShort();
        rightPanTilt.YawAngle = dataBuffer.readShort();
        rightPanTilt.PitchVoltage = dataBuffer.readUnsignedShort();
        rightPanTilt.YawVoltage = dataBuffer.readUnsignedShort();
        rightPanTilt.PitchCurrent = dataBuffer.readUnsignedShort();
        rightPanTilt.YawCurrent = dataBuffer.readUnsignedShort();
        rightPanTilt.PitchTemp = dataBuffer.readByte();
        rightPanTilt.YawTemp = dataBuffer.readByte();
        rightPanTilt.PitchStatus = dataBuffer.readUnsignedByte();
        rightPanTilt.YawStatus = dataBuffer.readUnsignedByte();
        rightPanTilt.IMUInitStatus = dataBuffer.readUnsignedByte();
        rightPanTilt.IMUconnectStatus = dataBuffer.readUnsignedByte();
        dataBuffer.advance(2);//reserved 2
    }

    @Override
    public String toString() {
        return "CannonPanTiltStatus{" +
                "leftPanTilt=" + leftPanTilt +
                ", rightPanTilt=" + rightPanTilt +
                '}';
    }

    public static class PanTiltData {
        public float PitchAngle;//0.01*
        public float YawAngle;
        public int PitchCurrent;//0.001A
        public int YawCurrent;
        public int PitchTemp;
        public int YawTemp;
        public int PitchVoltage;
        public int YawVoltage;

        public int PitchStatus;//0 驱动器未启动 ； 1 编码器未回零 ；2 云台准备好
        public int YawStatus;
        public int IMUInitStatus;//0 云台未初始化 ；1 云台正在初始化 ；2 云台已经初始化
        public int IMUconnectStatus;//0 云台断开连接 ；1 云台以连接
        /**
         * setBuffer does not fill this. Only two bytes are skipped on the wire and nothing is
         * stored.
         */
        public int[] Reserved = new int[3];

        @Override
        public String toString() {
            return "PanTiltData{" +
                    "PitchAngle=" + PitchAngle +
                    ", YawAngle=" + YawAngle +
                    ", PitchCurrent=" + PitchCurrent +
                    ", YawCurrent=" + YawCurrent +
                    ", PitchTemp=" + PitchTemp +
                    ", YawTemp=" + YawTemp +
                    ", PitchStatus=" + PitchStatus +
                    ", YawStatus=" + YawStatus +
                    ", IMUconnectStatus=" + IMUconnectStatus +
                    ", Reserved=" + Arrays.toString(Reserved) +
                    '}';
        }
    }
}
