/*
 * Parses a route execution record of at least 40 bytes into custom data, start and end GPS times,
 * start and end voltages, point indexes and a status code matching the STATUS_ constants. The
 * constructor allocates custom and both times so toString works before any reply arrives. Each
 * parse builds new GPSTime objects instead of updating the old ones.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

import java.util.Arrays;

public class RouteDataResult implements BufferDeserializable {
    public byte[] custom;
    public GPSTime startTime;
    public GPSTime endTime;
    public int startVoltage;
    public int endVoltage;
    public int startPoint;
    public int endPoint;
    public int currentPoint;
    public int status;


    public static final int STATUS_IDLE = 0;//空闲状态.
    public static final int STATUS_NO_RUN = 1;//航线数据被配置,第二次没有被执行 A.
    public static final int STATUS_RUNNING = 2;//航线执行正常,非暂停状态  B.
    public static final int STATUS_PAUSED = 3;//飞控暂停航线  C.
    public static final int STATUS_STOPPED = 4;//航线执行正常结束  D.
    public static final int STATUS_COMPLETED = 5;//从没有完成航线的数据中，被读取过，且飞控没有新配置航线数据 E.
    public static final int STATUS_FAILURE = 6;//全部失败错误状态  F

    public RouteDataResult() {
        custom = new byte[16];
        startTime = new GPSTime();
        endTime = new GPSTime();
    }

    @Override
    public void setBuffer(byte[] buffer) {
        if (buffer == null) return;
        // Layout: custom 0-15, start ITow 16-19 and Week 20-21 then 2 padding bytes, end ITow
        // 24-27 and Week 28-29 then 2 padding bytes, voltages 32-33 and 34-35, then startPoint,
        // endPoint, currentPoint and status at 36-39; bytes past 40 are ignored.
        if (buffer.length < 40) return;
        ByteReader br = new ByteReader(buffer);
        custom = br.readBytes(16);
        startTime = new GPSTime();
        startTime.ITow = br.readUnsignedInt();
        startTime.Week = br.readUnsignedShort();
        br.skipBytes(2);
        endTime = new GPSTime();
        endTime.ITow = br.readUnsignedInt();
        endTime.Week = br.readUnsignedShort();
        br.skipBytes(2);
        startVoltage = br.readUnsignedShort();
        endVoltage = br.readUnsignedShort();
        startPoint = br.readUnsignedByte();
        endPoint = br.readUnsignedByte();
        currentPoint = br.readUnsignedByte();
        status = br.readUnsignedByte();
    }

    @Override
    public String toString() {
        return "RouteDataResult{" +
                "taskInfo=" + Arrays.toString(custom) +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", startVoltage=" + startVoltage +
                ", endVoltage=" + endVoltage +
                ", startPoint=" + startPoint +
                ", endPoint=" + endPoint +
                ", currentPoint=" + currentPoint +
                ", status=" + status + '}';
    }

    /**
     * An inner, non-static class, so each instance needs an enclosing RouteDataResult and is
     * created inside its constructor and setBuffer.
     */
    public class GPSTime {
        public long ITow;
        public int Week;
    }
}
