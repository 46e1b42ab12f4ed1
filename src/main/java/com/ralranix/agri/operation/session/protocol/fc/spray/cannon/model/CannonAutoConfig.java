/*
 * Serializes the automatic cannon spray settings into a 37-byte frame. It starts with a 5-byte
 * header: a fixed leading value of 5, then direction, span and dosage. Two 16-byte blocks follow,
 * one per Config in configs. Only the sending direction exists here, and toString is for logging.
 */
package com.ralranix.agri.operation.session.protocol.fc.spray.cannon.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

import java.util.Arrays;

public class CannonAutoConfig implements BufferSerializable {
    public static class Config {
        public int Reserved0;
        public int AtomizerSpeedLevel;
        public int FanPercent;
        public int Reserved1;
        public int PitchStartAngle;
        public int PitchEndAngle;
        public int PitchTime;
        public int YawStartAngle;
        public int YawEndAngle;
        public int YawTime;

        @Override
        public String toString() {
            return "Config{" +
                    "Reserved0=" + Reserved0 +
                    ", AtomizerSpeedLevel=" + AtomizerSpeedLevel +
                    ", FanPercent=" + FanPercent +
                    ", Reserved1=" + Reserved1 +
                    ", PitchStartAngle=" + PitchStartAngle +
                    ", PitchEndAngle=" + PitchEndAngle +
                    ", PitchTime=" + PitchTime +
                    ", YawStartAngle=" + YawStartAngle +
                    ", YawEndAngle=" + YawEndAngle +
                    ", YawTime=" + YawTime +
                    '}';
        }
    }

    public int Direction;
    public float Span;
    public int Dosage;
    /**
     * Both entries are created up front because getBuffer reads configs[0] and configs[1]
     * directly. Replacing either with null, or using a shorter array, makes getBuffer throw.
     */
    public Config[] configs = new Config[]{new Config(), new Config()};

    @Override
    public byte[] getBuffer() {
        // The size is 1 + 1 + 1 + 2 header bytes plus 2 × (4 single bytes + 6 two-byte values),
        // which is 5 + 32 = 37.
        ByteReader b = new ByteReader(37);
        b.writeUnsignedByte(5);
        b.writeUnsignedByte(Direction);
        // Span is sent in tenths and truncated, so 1.5 becomes 15 and 1.57 also becomes 15.
        b.writeUnsignedByte((int) (Span * 10));
        b.writeUnsignedShortValue(Dosage);
        // 固定写入左右两组配置
        for (int i = 0; i < 2; i++) {
            Config config = configs[i];
            b.writeUnsignedByte(config.Reserved0);
            b.writeUnsignedByte(config.AtomizerSpeedLevel);
            b.writeUnsignedByte(config.FanPercent);
            b.writeUnsignedByte(config.Reserved1);
            b.writeUnsignedShortValue(config.PitchStartAngle);
            b.writeUnsignedShortValue(config.PitchEndAngle);
            b.writeUnsignedShortValue(config.PitchTime);
            b.writeUnsignedShortValue(config.YawStartAngle);
            b.writeUnsignedShortValue(config.YawEndAngle);
            b.writeUnsignedShortValue(config.YawTime);
        }
        // The whole backing array is returned, so the fields must be written in exactly this order
        // for each to keep its offset.
        return b.buffer;
    }

    @Override
    public String toString() {
        return "CannonAutoConfig{" +
                "Direction=" + Direction +
                ", Span=" + Span +
                ", Dosage=" + Dosage +
                ", configs=" + Arrays.toString(configs) +
                '}';
    }
}
