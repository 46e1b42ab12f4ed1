/*
 * Requests an inertial status report with a fixed four-byte frame and decodes the reply into the
 * public fields. setBuffer() reads the reply front to back in one fixed order, so each field's
 * offset is the sum of the sizes read before it. Moving or resizing any read shifts every later
 * field.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class FCInsStatusData implements BufferSerializable, BufferDeserializable {
    public int cmd;                   //指令编号
    public int result;                //结果
    public int sensorState;
    public int UseGPSState;
    public int Source;                //数据源
    public int GyroTestState;         //陀螺仪自检状态
    public int AccelTestState;        //加速度计自检状态
    public int GyroRoll;              //Roll方向角速度
    public int GyroPitch;             //Pitch方向角速度
    public int GyroYaw;               //Yaw方向角速度
    public int AccelX;               //X加速度
    public int AccelY;               //Y加速度
    public int AccelZ;               //Z加速度
    public int AccelMod;              //加速度模长
    public int ImuTemperature;        //IMU温度
    public int TempState;             //IMU 温度状态
    public int InitState;             //IMU 初始化状态
    public int IMUState;              //IMU 状态
    public int IMUUseIndex;           //使用的IMU索引

    @Override
    public byte[] getBuffer() {

        // The request is the command byte 0x01 followed by three zero bytes.
        return new byte[]{
                0x01,
                0x00,
                0x00,
                0x00,
        };
    }

    @Override
    public void setBuffer(byte[] buffer) {
        if (buffer == null) return;
        // A null reply or one under 36 bytes is ignored, and every field keeps its last value. The
        // reads below cover offsets 0 to 28, so bytes after that are not read.
        if (buffer.length < 36) return;
        ByteReader bc = new ByteReader(buffer);
        cmd = bc.readUnsignedByte();          //指令编号
        result = bc.readUnsignedByte();       //结果
        bc.skipBytes(2);                      //保留
        // sensorState is two bytes at offset 4, read unsigned.
        sensorState = bc.readUnsignedShort();
        UseGPSState = bc.readUnsignedByte();
        Source = bc.readUnsignedByte();       //数据源
        GyroTestState = bc.readUnsignedByte();//陀螺仪自检状态
        AccelTestState = bc.readUnsignedByte();//加速度计自检状态
        // Six signed 16-bit readings start at offset 10: three angular rates, then X, Y and Z
        // acceleration.
        GyroRoll = bc.readShort();            //Roll方向角速度
        GyroPitch = bc.readShort();           //Pitch方向角速度
        GyroYaw = bc.readShort();             //Yaw方向角速度
        AccelX = bc.readShort();              //X加速度
        AccelY = bc.readShort();              //Y加速度
        AccelZ = bc.readShort();              //Z加速度
        // The acceleration magnitude is read unsigned at offset 22, unlike the signed components
        // before it.
        AccelMod = bc.readUnsignedShort();    //加速度模长
        // Offset 24; readByte keeps the sign, so a raw 0xF6 gives -10.
        ImuTemperature = bc.readByte();       //IMU温度，signed数据
        TempState = bc.readUnsignedByte();    //IMU 温度状态
        InitState = bc.readUnsignedByte();    //IMU 初始化状态
        IMUState = bc.readUnsignedByte();     //IMU 状态
        // The last byte read, at offset 28.
        IMUUseIndex = bc.readUnsignedByte();  //使用的IMU索引
    }

    @Override
    public String toString() {
        return "FCInsStatusData{" +
                "cmd=" + cmd +
                ", result=" + result +
                ", sensorState=" + sensorState +
                ", UseGPSState=" + UseGPSState +
                ", Source=" + Source +
                ", GyroTestState=" + GyroTestState +
                ", AccelTestState=" + AccelTestState +
                ", GyroRoll=" + GyroRoll +
                ", GyroPitch=" + GyroPitch +
                ", GyroYaw=" + GyroYaw +
                ", AccelX=" + AccelX +
                ", AccelY=" + AccelY +
                ", AccelZ=" + AccelZ +
                ", AccelMod=" + AccelMod +
                ", ImuTemperature=" + ImuTemperature +
                ", TempState=" + TempState +
                ", InitState=" + InitState +
                ", IMUState=" + IMUState +
                ", IMUUseIndex=" + IMUUseIndex +
                '}';
    }
}
