/*
 * Serializes manual cannon spray settings into a 41-byte frame: a leading value of 1, then two
 * 20-byte blocks built from configs[0] and configs[1]. Each block holds three setting bytes, one
 * skipped byte, seven two-byte values from PumpRate to YawRate, and two more skipped bytes.
 */
package com.ralranix.agri.operation.session.protocol.fc.spray.cannon.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

import java.util.Arrays;

public class CannonManualConfig implements BufferSerializable {

    public static class Config {
        public int Enable;
        public int AtomizerSpeedLevel;
        public int FanPercent;
        public int Reserved0;
        public int PumpRate;
        public int PitchStartAngle;
        public int PitchEndAngle;
        public int PitchRate;
        public int YawStartAngle;
        public int YawEndAngle;
        public int YawRate;
        public int Reserved1;

        @Override
        public String toString() {
            return "Config{" +
                    "Enable=" + Enable +
                    ", AtomizerSpeedLevel=" + AtomizerSpeedLevel +
                    ", FanPercent=" + FanPercent +
                    ", Reserved0=" + Reserved0 +
                    ", PumpRate=" + PumpRate +
                    ", PitchStartAngle=" + PitchStartAngle +
                    ", PitchEndAngle=" + PitchEndAngle +
                    ", PitchTime=" + PitchRate +
                    ", YawStartAngle=" + YawStartAngle +
                    ", YawEndAngle=" + YawEndAngle +
                    ", YawTime=" + YawRate +
                    ", Reserved1=" + Reserved1 +
                    '}';
        }
    }

    /**
     * Exactly two non-null entries are required, because getBuffer indexes configs[0] and
     * configs[1] without checks.
     */
    public Config[] configs = new Config[]{new Config(), new Config()};

    @Override
    public byte[] getBuffer() {
        // The size is 1 + 2 × (3 + 1 + 14 + 2), which is 1 + 2 × 20 = 41.
        ByteReader byteReader = new ByteReader(41);
        byteReader.writeUnsignedByte(1);
        // 固定写入左右两组配置
        for (int i = 0; i < 2; i++) {
            Config config = configs[i];
            byteReader.writeUnsignedByte(config.Enable);
            byteReader.writeUnsignedByte(config.AtomizerSpeedLevel);
            byteReader.writeUnsignedByte(config.FanPercent);
            // The position moves past this byte without writing Reserved0, so that field never
            // reaches the frame.
            byteReader.advance(1);
            byteReader.writeUnsignedShortValue(config.PumpRate);
            byteReader.writeUnsignedShortValue(config.PitchStartAngle);
            byteReader.writeUnsignedShortValue(config.PitchEndAngle);
            byteReader.writeUnsignedShortValue(config.PitchRate);
            byteReader.writeUnsignedShortValue(config.YawStartAngle);
            byteReader.writeUnsignedShortValue(config.YawEndAngle);
            byteReader.writeUnsignedShortValue(config.YawRate);
            // Reserved1 is likewise not written, and those two bytes keep whatever the new buffer
            // holds. Skipping them keeps the second block starting at offset 21.
            byteReader.advance(2);
        }
        return byteReader.buffer;
    }

    @Override
    public String toString() {
        return "CannonManualConfig{" +
                "configs=" + Arrays.toString(configs) +
                '}';
    }
}
