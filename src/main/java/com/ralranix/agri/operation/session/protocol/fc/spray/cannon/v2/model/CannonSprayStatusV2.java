/*
 * Decodes the second-generation spray status report into header fields, four error codes and two
 * per-channel SprayData records. setBuffer reads one ByteReader in strict sequence. It reads a
 * 24-byte header (four status bytes, the 4-byte container residual, then four 4-byte error codes)
 * and then two identical 28-byte channel blocks, 80 bytes in all. Each channel block carries fan
 * and atomizer temperatures as signed bytes, with padding bytes around them. The SprayData objects
 * are created once and overwritten in place.
 */
package com.ralranix.agri.operation.session.protocol.fc.spray.cannon.v2.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

import java.util.Arrays;

public class CannonSprayStatusV2 implements BufferDeserializable {
    public int SystemMode;//系统模式
    public int SystemStatus;//系统状态
    public int ExceptionStatus;//异常状态
    public int ContainerStatus;
    public long ContainerResidual;
    /**
     * Filled from offsets 8 to 23, one unsigned 4-byte value per slot. The loop bound of 4 must
     * match the array length.
     */
    public long[] ErrorCode = new long[4];//1:雾化片频率和占空比不匹配  2:泵无流量  3:电机报警
    public SprayData SprayData[] = new SprayData[]{
            new SprayData(), new SprayData()
    };

    @Override
    public void setBuffer(byte[] buffer) {
        ByteReader dataBuffer = new ByteReader(buffer);
        SystemMode = dataBuffer.readUnsignedByte();
        SystemStatus = dataBuffer.readUnsignedByte();
        ExceptionStatus = dataBuffer.readUnsignedByte();
        ContainerStatus = dataBuffer.readUnsignedByte();
        // The residual follows directly at offset 4, with no padding after the four status bytes.
        ContainerResidual = dataBuffer.readUnsignedInt();
        for (int i = 0; i < 4; i++) {
            ErrorCode[i] = dataBuffer.readUnsignedInt();
        }

        SprayData data = SprayData[0];
        data.PumpFlow = dataBuffer.readUnsignedShort();
        data.PumpRate = dataBuffer.readUnsignedShort();
        data.PumpSpeed = dataBuffer.readUnsignedShort();
        data.PumpCurrent = dataBuffer.readUnsignedShort();
        data.FanSpeed = dataBuffer.readUnsignedShort();
        data.FanCurrent = dataBuffer.readUnsignedShort();
        // Fan temperature is a signed byte. The three padding bytes after it place AtomizerSpeed
        // at offset 16 within the block.
        data.FanTemp = dataBuffer.readByte();
        dataBuffer.advance(3);
        data.AtomizerSpeed = dataBuffer.readUnsignedInt();
        data.AtomizerCurrent = dataBuffer.readUnsignedShort();
        // Atomizer temperature is also signed. The skipped byte after it puts the three status
        // bytes at block offsets 24 to 26.
        data.AtomizerTemp = dataBuffer.readByte();
        dataBuffer.advance(1);
        data.PumpStatus = dataBuffer.readUnsignedByte();
        data.AtomizerStatus = dataBuffer.readUnsignedByte();
        data.FanStatus = dataBuffer.readUnsignedByte();
        // A final padding byte makes the block 28 bytes, so the second channel starts at offset
        // 52.
        dataBuffer.advance(1);

        data = SprayData[1];
        data.PumpFlow = dataBuffer.readUnsignedShort();
        data.PumpRate = dataBuffer.readUnsignedShort();
        data.PumpSpeed = dataBuffer.readUnsignedShort();
        data.PumpCurrent = dataBuffer.readUnsignedShort();
        data.FanSpeed = dataBuffer.readUnsignedShort();
        data.FanCurrent = dataBuffer.readUnsignedShort();
        data.FanTemp = dataBuffer.readByte();
        dataBuffer.advance(3);
        data.AtomizerSpeed = dataBuffer.readUnsignedInt();
        data.AtomizerCurrent = dataBuffer.readUnsignedShort();
        data.AtomizerTemp = dataBuffer.readByte();
        dataBuffer.advance(1);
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
                ", ContainerResidual=" + ContainerResidual +
                ", SprayData=" + Arrays.toString(SprayData) +
                '}';
    }

    public static class SprayData {
        public int PumpFlow;// [ mL/min ]
        public int PumpRate;//药泵速度等级(1档-6档)
        public int PumpSpeed;
        public int PumpCurrent; //药泵电流 [ 0.001A ]
        public int FanSpeed;
        public int FanCurrent;
        public int FanTemp;
        public long AtomizerSpeed;//雾化器转速 [ r/min ]
        public int AtomizerCurrent;//雾化器电流 [ 0.001A ]
        public int AtomizerTemp;
        public int PumpStatus;//喷洒状态
        public int AtomizerStatus;//雾化片状态
        public int FanStatus;
        /**
         * Not read. Its wire byte is skipped, so it stays 0.
         */
        public int Reserved;

        @Override
        public String toString() {
            return "SprayData{" +
                    "PumpFlow=" + PumpFlow +
                    ", PumpRate=" + PumpRate +
                    ", PumpSpeed=" + PumpSpeed +
                    ", PumpCurrent=" + PumpCurrent +
                    ", FanSpeed=" + FanSpeed +
                    ", FanCurrent=" + FanCurrent +
                    ", AtomizerSpeed=" + AtomizerSpeed +
                    ", AtomizerCurrent=" + AtomizerCurrent +
                    ", PumpStatus=" + PumpStatus +
                    ", AtomizerStatus=" + AtomizerStatus +
                    ", FanStatus=" + FanStatus +
                    ", Reserved=" + Reserved +
                    '}';
        }
    }
}
