/*
 * Decodes a flight-controller status frame into public fields and builds a one-byte outbound
 * frame. setBuffer reads by position with an index it moves by hand. It takes TFMode from byte 8
 * of any frame of 16 bytes or more, and SelfCheckStatus from byte 32 only when the frame is longer
 * than 32 bytes. A rejected frame changes nothing, so the fields keep the values from the last
 * frame that was accepted. toString prints every field under the label Result.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

/**
 * 飞行器状态
 */
public class FCOutput1Data implements BufferSerializable, BufferDeserializable {
    public int FlightTime; // 当前飞行时间，单位：s
    public int FlightMode; //当前飞行模式，0：手动，1：姿控，2：GPS，3：返航，4：自动以上
    public int TFFlag; //1：打开，0：关闭
    public int TakeoffState; //*1:准备起飞 2:起飞中（电机旋转未上升）3:火炮校准中 4:上升中 5:航线暂停 6:航线中 7:爬升暂停中 8:爬升中 9:命令起飞中
    public int TFMode; //1:普通地形跟随 2:逐航点地形跟随
    public int PowerVoltage; //动力电池电压，单位：V
    public int FCVoltage; //飞控电池电压，单位：V
    public int PowerCurrent; //动力电池电流，单位：A
    public int FCCurrent; //飞控电池电流，单位：A
    public int ImuXTemperature; //X轴加计陀螺仪温度，单位：℃
    public int ImuYTemperature; //Y轴加计陀螺仪温度，单位：℃
    public int ImuZTemperature; //Z轴加计陀螺仪温度，单位：℃
    public int AutopilotStatus; //未赋值
    public int SelfCheckStatus; //*1-31位依次表示：GPS组件错误/整机组件错误/GPS前视/GPS后视/IMU1/IMU2/磁罗盘1/磁罗盘2/升力效率/测风零偏/IMU零偏/
    // * 磁罗盘零偏/气压计/惯导校准/IMU温度/收集经纬度高度范围/避障雷达/超声波/动力电池/
    // *飞控电池/电机通信/电调通信/燃油表/遥控/两个电池差异/地形传感器/任务数据
    public int SensorStatus; //未赋值
    public int FlightState; //飞行器运行状态，0：空闲，1：起飞中，2：作业中，3：返航中
    public int EngineState; //2*电机启停状态，0：关闭，1：打开
    public int SystemStatus; //*1-31位依次表示：陀螺/加表/磁罗/航姿/光流/变压/功率模块/电调阻塞/电调断联/
    // * 六轴飞控温度/两个电池差异/最大油量/航线文件/基站时间/故障保护/功率模块组/磁罗拟合/
    // *保留/保留/机身碰撞检测/任务执行中/400MBox/底层采集气压信息/发送升力效率/发送电机增益/电池数量设置/地磁检测
    public int CurrentFlightMileage; //本次飞行里程，单位：m
    public int FlightMileage; //飞行距离，单位：π
    public int TotalFlightMileage; //总飞行公里数，单位：公里
    public int TotalFlightTime; //总飞行时间，单位：分


    @Override
    public void setBuffer(byte[] data) {
        // A null frame returns at once, with no field changed and nothing thrown.
        if (data == null) {
            return;
        }
        // A frame of 0 to 15 bytes is dropped the same way; from 16 bytes on, TFMode is always
        // read.
        if (data.length < 16) {
            return;
        }
        int i = 0;
        // The index skips 1 byte and then 7 more, landing on index 8. TFMode takes that byte as
        // 0..255, so 0xFF gives 255, not -1, and the index is left at 9.
        i = i + 1;
        i = i + 7;
        TFMode = data[i++] & 0xff;
        // Only frames longer than 32 bytes carry SelfCheckStatus. The index moves from 9 by 23 to
        // byte 32. It is stored from one unsigned byte, so it only holds 0..255.
        if (data.length > 32) {
            i = i + 23;
            SelfCheckStatus = data[i++] & 0xff;
        }
    }

    @Override
    public String toString() {
        return "Result{" +
                "FlightTime=" + FlightTime +
                ", FlightMode=" + FlightMode +
                ", TFFlag=" + TFFlag +
                ", TakeoffState=" + TakeoffState +
                ", TFMode=" + TFMode +
                ", PowerVoltage=" + PowerVoltage +
                ", FCVoltage=" + FCVoltage +
                ", PowerCurrent=" + PowerCurrent +
                ", FCCurrent=" + FCCurrent +
                ", ImuXTemperature=" + ImuXTemperature +
                ", ImuYTemperature=" + ImuYTemperature +
                ", ImuZTemperature=" + ImuZTemperature +
                ", AutopilotStatus=" + AutopilotStatus +
                ", SelfCheckStatus=" + SelfCheckStatus +
                ", SensorStatus=" + SensorStatus +
                ", FlightState=" + FlightState +
                ", EngineState=" + EngineState +
                ", SystemStatus=" + SystemStatus +
                ", CurrentFlightMileage=" + CurrentFlightMileage +
                ", FlightMileage=" + FlightMileage +
                ", TotalFlightMileage=" + TotalFlightMileage +
                ", TotalFlightTime=" + TotalFlightTime +
                '}';
    }

    @Override
    public byte[] getBuffer() {
        // Returns a new one-byte array holding 1. No field of this object is written into it, so
        // it is not the reverse of setBuffer. Each call builds its own array, so callers can keep
        // or change the result.
        byte[] buffer = new byte[1];
        int i = 0;
        buffer[i++] = 1;
        return buffer;
    }
}
