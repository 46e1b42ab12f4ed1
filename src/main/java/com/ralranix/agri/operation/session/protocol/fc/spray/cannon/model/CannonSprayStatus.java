/*
 * Decodes a spray status report into scalar system fields plus two per-channel SprayData records.
 * setBuffer reads one ByteReader strictly in sequence, with no lookups by offset. It reads a
 * 12-byte header (five status bytes, three skipped bytes, then the container residual as a 4-byte
 * value) and then two identical 28-byte channel blocks, 68 bytes in all. The SprayData objects are
 * created with the instance and overwritten in place on each call. Because the wire order is
 * fixed, reordering any read shifts every later field.
 */
package com.ralranix.agri.operation.session.protocol.fc.spray.cannon.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

import java.util.Arrays;

public class CannonSprayStatus implements BufferDeserializable {
    public int SystemMode;//系统模式
    public int SystemStatus;//系统状态
    public int ExceptionStatus;//异常状态
    public int ContainerStatus;
    public int PowerStatus;
    /**
     * setBuffer never writes this. The header bytes at offsets 5 to 7 are skipped instead, so it
     * prints as zeros.
     */
    public short[] Reserved = new short[3];
    public long ContainerResidual;
    /**
     * Index 0 takes the block at offset 12 and index 1 the block at offset 40. setBuffer relies on
     * exactly two elements.
     */
    public SprayData[] SprayData = new SprayData[]{
            new SprayData(), new SprayData()
    };

    @Override
    public void setBuffer(byte[] buffer) {
        ByteReader dataBuffer = new ByteReader(buffer);
        SystemMode = dataBuffer.readUnsignedByte();
        SystemStatus = dataBuffer.readUnsignedByte();
        ExceptionStatus = dataBuffer.readUnsignedByte();
        ContainerStatus = dataBuffer.readUnsignedByte();
        PowerStatus = dataBuffer.readUnsignedByte();
        // Steps over offsets 5 to 7 so that ContainerResidual starts at offset 8.
        dataBuffer.advance(3);
        ContainerResidual = dataBuffer.readUnsignedInt();

        SprayData data = SprayData[0];
        data.PumpFlow = dataBuffer.readUnsignedShort();
        data.PumpRate = dataBuffer.readUnsignedShort();
        data.PumpSpeed = dataBuffer.readUnsignedShort();
        data.PumpCurrent = dataBuffer.readUnsignedShort();
        // FanSpeed is read as two consecutive shorts, into index 0 and then index 1, matching the
        // order in the field's comment.
        data.FanSpeed[0] = dataBuffer.readUnsignedShort();
        data.FanSpeed[1] = dataBuffer.readUnsignedShort();
        data.FanVoltage = dataBuffer.readUnsignedShort();
        data.FanCurrent = dataBuffer.readUnsignedShort();
        // AtomizerSpeed is the only 4-byte field in the block, which is why it goes into a long.
        data.AtomizerSpeed = dataBuffer.readUnsignedInt();
        data.AtomizerVoltage = dataBuffer.readUnsignedShort();
        data.AtomizerCurrent = dataBuffer.readUnsignedShort();
        data.PumpStatus = dataBuffer.readUnsignedByte();
        data.AtomizerStatus = dataBuffer.readUnsignedByte();
        data.FanStatus = dataBuffer.readUnsignedByte();
        // One padding byte closes the 28-byte block. The 8 shorts (16 bytes), the 4-byte speed, 2
        // more shorts (4 bytes) and 3 status bytes come to 27.
        dataBuffer.advance(1);

        // Second channel, with the same layout, starting at offset 40.
        data = SprayData[1];
        data.PumpFlow = dataBuffer.readUnsignedShort();
        data.PumpRate = dataBuffer.readUnsignedShort();
        data.PumpSpeed = dataBuffer.readUnsignedShort();
        data.PumpCurrent = dataBuffer.readUnsignedShort();
        data.FanSpeed[0] = dataBuffer.readUnsignedShort();
        data.FanSpeed[1] = dataBuffer.readUnsignedShort();
        data.FanVoltage = dataBuffer.readUnsignedShort();
        data.FanCurrent = dataBuffer.readUnsignedShort();
        data.AtomizerSpeed = dataBuffer.readUnsignedInt();
        data.AtomizerVoltage = dataBuffer.readUnsignedShort();
        data.AtomizerCurrent = dataBuffer.readUnsignedShort();
        data.PumpStatus = dataBuffer.readUnsignedByte();
        data.AtomizerStatus = dataBuffer.readUnsignedByte();
        data.FanStatus = dataBuffer.readUnsignedByte();
        dataBuffer.advance(1);
    }

    @Override
    public String toString() {
        return "CannonSprayStatus{" +
                "SystemMode=" + SystemMode +
                ", SystemStatus=" + SystemStatus +
                ", ExceptionStatus=" + ExceptionStatus +
                ", ContainerStatus=" + ContainerStatus +
                ", PowerStatus=" + PowerStatus +
                ", Reserved=" + Arrays.toString(Reserved) +
                ", ContainerResidual=" + ContainerResidual +
                ", SprayData=" + Arrays.toString(SprayData) +
                '}';
    }

    public static class SprayData {

        public int PumpFlow;// [ mL/min ]
        public int PumpRate;//药泵速度等级(1档-6档)
        public int PumpSpeed;
        /**
         * Raw milliamp count, so a reading of 1500 means 1.5 A.
         */
        public int PumpCurrent; //药泵电流 [ 0.001A ]
        public int[] FanSpeed = new int[]{//风机转速 [ r/min ]
                0, 0
        };//进风口，出风口
        public int FanVoltage;//风机电压 [ 0.001v ]
        public int FanCurrent;//风机电流 [ 0.001A ]
        public long AtomizerSpeed;//雾化器转速 [ r/min ]
        public int AtomizerVoltage;//雾化器电压  [ 0.001v ]
        public int AtomizerCurrent;//雾化器电流 [ 0.001A ]
        public int PumpStatus;//喷洒状态
        public int AtomizerStatus;//雾化片状态
        public int FanStatus;
        /**
         * Not read. The matching byte on the wire is skipped, so this stays 0.
         */
        public int Reserved;

        @Override
        public String toString() {
            return "SprayData{" +
                    "PumpFlow=" + PumpFlow +
                    ", PumpRate=" + PumpRate +
                    ", PumpSpeed=" + PumpSpeed +
                    ", PumpCurrent=" + PumpCurrent +
                    ", FanSpeed=" + Arrays.toString(FanSpeed) +
                    ", FanVoltage=" + FanVoltage +
                    ", FanCurrent=" + FanCurrent +
                    ", AtomizerSpeed=" + AtomizerSpeed +
                    ", AtomizerVoltage=" + AtomizerVoltage +
                    ", AtomizerCurrent=" + AtomizerCurrent +
                    ", PumpStatus=" + PumpStatus +
                    ", AtomizerStatus=" + AtomizerStatus +
                    ", FanStatus=" + FanStatus +
                    ", Reserved=" + Reserved +
                    '}';
        }
    }
}
