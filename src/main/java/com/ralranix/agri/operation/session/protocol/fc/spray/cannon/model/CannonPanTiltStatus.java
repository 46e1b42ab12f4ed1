/*
 * Decodes a cannon pan-tilt status report for two units, left then right, each read from a 16-byte
 * block, so a full report is 32 bytes. The constructor creates both PanTiltData objects once, and
 * setBuffer overwrites their fields in place. References taken from leftPanTilt or rightPanTilt
 * before a call therefore show the new values after it.
 */
package com.ralranix.agri.operation.session.protocol.fc.spray.cannon.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

import java.util.Arrays;

public class CannonPanTiltStatus implements BufferDeserializable {
    public static class PanTiltData {
        public float PitchAngle;
        public float YawAngle;
        public int PitchCurrent;
        public int YawCurrent;
        public int PitchVoltage;
        public int YawVoltage;
        public int PitchTemp;
        public int YawTemp;
        public int PitchStatus;
        public int YawStatus;
        public int IMUconnectStatus;
        public int IMUInitStatus;
        /**
         * Three slots are allocated here, but setBuffer skips the reserved bytes without storing
         * them.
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

    public PanTiltData leftPanTilt;
    public PanTiltData rightPanTilt;

    public CannonPanTiltStatus() {
        this.leftPanTilt = new PanTiltData();
        this.rightPanTilt = new PanTiltData();
    }

    @Override
    public void setBuffer(byte[] b) {
        ByteReader byteBufferH = new ByteReader(b);
        // Angles are signed 16-bit values stored into floats with no scaling, so a raw -450
        // becomes -450.0.
        leftPanTilt.PitchAngle = byteBufferH.readShort();
        leftPanTilt.YawAngle = byteBufferH.readShort();
        leftPanTilt.PitchCurrent = byteBufferH.readUnsignedShort();
        leftPanTilt.YawCurrent = byteBufferH.readUnsignedShort();
        // Temperatures are signed bytes, so 0xF6 reads as -10, while the status bytes that follow
        // are unsigned.
        leftPanTilt.PitchTemp = byteBufferH.readByte();
        leftPanTilt.YawTemp = byteBufferH.readByte();
        leftPanTilt.PitchStatus = byteBufferH.readUnsignedByte();
        leftPanTilt.YawStatus = byteBufferH.readUnsignedByte();
        // The init status is read before the connect status, which is the reverse of the field
        // declaration order.
        leftPanTilt.IMUInitStatus = byteBufferH.readUnsignedByte();
        leftPanTilt.IMUconnectStatus = byteBufferH.readUnsignedByte();
        // Two bytes are skipped to reach offset 16, where the right unit's block starts.
        byteBufferH.advance(2);
        rightPanTilt.PitchAngle = byteBufferH.readShort();
        rightPanTilt.YawAngle = byteBufferH.readShort();
        rightPanTilt.PitchCurrent = byteBufferH.readUnsignedShort();
        rightPanTilt.YawCurrent = byteBufferH.readUnsignedShort();
        rightPanTilt.PitchTemp = byteBufferH.readByte();
        rightPanTilt.YawTemp = byteBufferH.readByte();
        rightPanTilt.PitchStatus = byteBufferH.readUnsignedByte();
        rightPanTilt.YawStatus = byteBufferH.readUnsignedByte();
        rightPanTilt.IMUInitStatus = byteBufferH.readUnsignedByte();
        rightPanTilt.IMUconnectStatus = byteBufferH.readUnsignedByte();
        // Skipping the final two reserved bytes leaves the read position at 32.
        byteBufferH.advance(2);
    }

    @Override
    public String toString() {
        return "CannonPanTiltStatus{" +
                "leftPanTilt=" + leftPanTilt +
                ", rightPanTilt=" + rightPanTilt +
                '}';
    }

}
