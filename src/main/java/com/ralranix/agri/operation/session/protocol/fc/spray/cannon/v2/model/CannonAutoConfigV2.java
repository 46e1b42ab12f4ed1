/*
 * Encodes an automatic spray configuration into a fixed 41-byte message. It uses a ByteReader
 * sized to 41 as the writer and returns that reader's backing array. The layout is a leading
 * constant 5, four 1-byte settings, the dosage twice, eight zero bytes, then six 2-byte values for
 * each of the two Config entries, configs[0] first. Each getBuffer call builds a fresh array from
 * the current field values.
 */
package com.ralranix.agri.operation.session.protocol.fc.spray.cannon.v2.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class CannonAutoConfigV2 implements BufferSerializable {
    public Config[] configs = new Config[]{
            new Config(), new Config()
    };

    public int Mode;//喷雾模式 1 byte  0 0x00 非自动喷雾 1 0x01 匀速喷雾 2 0x02 两级速度喷洒 3 0x03 三级速度喷洒
    public int Span;//喷雾间隔 [ S ] 1 byte
    public int AtomizerSpeedLevel;//雾化片速度等级 0x00 - 0x65 1 byte
    public int FanPercent;//风机风量 [ % ] 1 byte
    //用量: [ 2 byte] [ mL / hm2Kg ]
    public int Dosage;

    @Override
    public byte[] getBuffer() {
        ByteReader buffer = new ByteReader(41);
        int value;
        //[1 byte] 帧数
        buffer.writeUnsignedByte(5);
        value = Mode;
        buffer.writeUnsignedByte(value);

        // Span is scaled by ten before sending, so a 3 s interval goes out as 30. The product must
        // fit the single unsigned byte, which means Span can be at most 25.
        value = Span * 10;
        buffer.writeUnsignedByte(value);

        value = AtomizerSpeedLevel;
        buffer.writeUnsignedByte(value);

        value = FanPercent;
        buffer.writeUnsignedByte(value);

        value = Dosage;
        // The same Dosage value fills two consecutive 2-byte slots, at offsets 5 to 8.
        buffer.writeUnsignedShortValue(value);
        buffer.writeUnsignedShortValue(value);
        // reserved
        for (int i = 0; i < 4; i++) {
            buffer.writeUnsignedByte(0);
        }
        for (int i = 0; i < 4; i++) {
            buffer.writeUnsignedByte(0);
        }
        // configs[0] occupies offsets 17 to 28 and configs[1] offsets 29 to 40, ending exactly at
        // the 41-byte size. Adding a field means enlarging the allocation.
        Config cnf = configs[0];
        buffer.writeUnsignedShortValue(cnf.PitchStartAngle);
        buffer.writeUnsignedShortValue(cnf.PitchEndAngle);
        buffer.writeUnsignedShortValue(cnf.PitchRate);

        buffer.writeUnsignedShortValue(cnf.YawStartAngle);
        buffer.writeUnsignedShortValue(cnf.YawEndAngle);
        buffer.writeUnsignedShortValue(cnf.YawRate);

        cnf = configs[1];
        buffer.writeUnsignedShortValue(cnf.PitchStartAngle);
        buffer.writeUnsignedShortValue(cnf.PitchEndAngle);
        buffer.writeUnsignedShortValue(cnf.PitchRate);

        buffer.writeUnsignedShortValue(cnf.YawStartAngle);
        buffer.writeUnsignedShortValue(cnf.YawEndAngle);
        buffer.writeUnsignedShortValue(cnf.YawRate);

        return buffer.buffer;
    }

    public static class Config {
        public int PitchStartAngle;//俯仰起始角
        public int PitchEndAngle;//俯仰结束角
        public int PitchRate;//转动角速度 俯仰和偏航共用一个速度
        public int YawStartAngle;//偏航起始角
        public int YawEndAngle;//偏航结束角
        public int YawRate;//转动角速度 俯仰和偏航共用一个速度

        @Override
        public String toString() {
            return "Config{" +
                    ", PitchStartAngle=" + PitchStartAngle +
                    ", PitchEndAngle=" + PitchEndAngle +
                    ", PitchRate=" + PitchRate +
                    ", YawStartAngle=" + YawStartAngle +
                    ", YawEndAngle=" + YawEndAngle +
                    ", YawRate=" + YawRate +
                    '}';
        }
    }
}
