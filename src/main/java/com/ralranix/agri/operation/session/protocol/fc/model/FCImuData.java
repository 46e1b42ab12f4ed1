/*
 * Requests and decodes a raw sensor snapshot for three inertial units: getBuffer() returns a fixed
 * four-byte request, and setBuffer() fills the public arrays from the reply in place.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

import java.util.Arrays;

public class FCImuData implements BufferSerializable, BufferDeserializable {
    public int cmd;//指令编号
    public int result;//结果
    public int[] Imu1Gyro = new int[3];
    public int[] Imu2Gyro = new int[3];
    public int[] Imu3Gyro = new int[3];
    public int[] Imu1Accel = new int[3];
    public int[] Imu2Accel = new int[3];
    public int[] Imu3Accel = new int[3];
    public int[] GyroState = new int[3];
    public int[] AccelState = new int[3];
    /**
     * setBuffer() never sets this, so it stays 0 unless a caller assigns it.
     */
    public long UpdateAt = 0;// 更新时间戳

    @Override
    public byte[] getBuffer() {
        // The request is the command byte 0x04 followed by three zero bytes.
        return new byte[]{
                0x04,
                0x00,
                0x00,
                0x00,
        };
    }

    @Override
    public void setBuffer(byte[] buffer) {
        if (buffer == null) return;
        // A null reply or one under 36 bytes is ignored without error, and every field keeps its
        // earlier value.
        if (buffer.length < 36) return;
        ByteReader bc = new ByteReader(buffer);
        cmd = bc.readUnsignedByte();//指令编号
        result = bc.readUnsignedByte();//结果
        bc.skipBytes(2);//保留
        // Six groups of three readShort values follow the 4-byte header: gyro for units 1 to 3,
        // then accel for units 1 to 3. Each array is overwritten in place, so references taken
        // earlier see the new values.
        for (int i = 0; i < 3; ++i)
            Imu1Gyro[i] = bc.readShort();
        for (int i = 0; i < 3; ++i)
            Imu2Gyro[i] = bc.readShort();
        for (int i = 0; i < 3; ++i)
            Imu3Gyro[i] = bc.readShort();
        for (int i = 0; i < 3; ++i)
            Imu1Accel[i] = bc.readShort();
        for (int i = 0; i < 3; ++i)
            Imu2Accel[i] = bc.readShort();
        for (int i = 0; i < 3; ++i)
            Imu3Accel[i] = bc.readShort();
        for (int i = 0; i < 3; ++i)
            GyroState[i] = bc.readUnsignedByte();
        // One byte between the two state triplets is skipped.
        bc.skipBytes(1);
        for (int i = 0; i < 3; ++i)
            AccelState[i] = bc.readUnsignedByte();
    }

    @Override
    public String toString() {
        // Leaves out cmd, result and UpdateAt.
        return "{" +
                "Imu1Gyro=" + Arrays.toString(Imu1Gyro) +
                ", Imu2Gyro=" + Arrays.toString(Imu2Gyro) +
                ", Imu3Gyro=" + Arrays.toString(Imu3Gyro) +
                ", Imu1Accel=" + Arrays.toString(Imu1Accel) +
                ", Imu2Accel=" + Arrays.toString(Imu2Accel) +
                ", Imu3Accel=" + Arrays.toString(Imu3Accel) +
                ", GyroState=" + Arrays.toString(GyroState) +
                ", AccelState=" + Arrays.toString(AccelState) +
                '}';
    }
}
