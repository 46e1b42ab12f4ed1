/*
 * Decodes a 48-byte flight status frame into GetFCData.Result, a bean with a getter and a setter
 * for each field; the outer class only groups it. setBuffer reads every field strictly in
 * sequence, so the order of those reads fixes each byte offset. An all-or-nothing length check
 * keeps a short frame from mixing old and new values. The setters let other code fill or change
 * fields without a frame.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

/**
 * 飞控的数据
 */
public final class GetFCData {

    /**
     * One Result can be reused across frames: each accepted frame overwrites every field it
     * decodes, and a rejected frame changes none of them.
     */
    public static final class Result implements BufferDeserializable {
        /* flightTime: 飞行时间, 单位s
         * RCType: 1:xav 遥控器, 3：超级眼 遥控器
         * RCRSSI: 信号强度
         * FlightMode: 飞行模式 0:手动, 1:姿控, 2:gps 3: 返航 4:自动1 5:自动2 6:自动3 (自动以上视为自动模式)
         * FlightStatus: 飞行状态
         * DiffAge: dgps 信号延时
         * HeadingAccuracy: 航向信号精度 2:单点,－差分,＋浮点解,↑差分差测向,@4 P
         * SensorState: 传感器状态(故障状态) 0: 正常 0－7: 第 0－7 个传感器错误
         * StationID: 电台ID(0-3)
         * SatelliteNumber: 卫星星历个数
         * SatelliteAccuracy: 卫星精度
         * HomeLongitude: 本地坐标系原点经度 单位：°*1e7
         * HomeLatitude: 本地坐标系原点纬度 单位：°*1e7
         * Longitude: 当前位置点经度 单位：°*1e7
         * Latitude: 当前位置点纬度 单位：°*1e7
         * Height: GPS 高度, 单位：mm
         * Heading: 航向, *10
         * GroundSpeed: 地速, 单位mm/s
         * DownSpeed: 下沉速度
         * Voltage: 动力电池电压
         * AbsoluteHeight: 绝对高度
         * FixMode: 定位模式:
         * 0：单点定位 1：伪距差分 2：浮点解 3:固定解 4:RTK 浮点 5:逆差分浮点 6:逆差分定点 7:OmniStar 8:RTK 0ASAR
         * SonarEnabled: 是否安装了激光雷达 0: 没有 1: 有
         */
        private long FlightTime;
        /**
         * Fields read from single unsigned bytes are short so that they fit: 0xFF becomes 255,
         * which a Java byte cannot hold.
         */
        private short RCType;
        private short RCRSSI;
        private short FlightMode;
        private short FlightStatus;
        private short DiffAge;
        private short HeadingAccuracy;
        private short SensorState;
        private short StationID;
        private int SatelliteNumber;
        private int SatelliteAccuracy;
        /**
         * xV and yV are not read from the frame; only setXV and setYV change them.
         */
        private int xV;
        private int yV;
        /**
         * Coordinates are signed degrees × 1e7, so 1135000000 means 113.5°. The int range of about
         * ±214.7° covers ±180.
         */
        private int HomeLongitude;
        private int HomeLatitude;
        private int Longitude;
        private int Latitude;
        private int Height;
        /**
         * Heading is in tenths of a degree, so 1234 means 123.4°.
         */
        private int Heading;
        private int GroundSpeed;
        private int DownSpeed;
        private int Voltage;
        private int AbsoluteHeight;
        private short FixMode;
        private short SonarEnabled;

        /**
         * Getters return the raw stored values with no unit scaling; divide Longitude by 1e7, or
         * Heading by 10, to get degrees.
         */
        public final int getAbsoluteHeight() {
            return this.AbsoluteHeight;
        }

        public final short getDiffAge() {
            return this.DiffAge;
        }

        public final int getDownSpeed() {
            return this.DownSpeed;
        }

        public final short getFixMode() {
            return this.FixMode;
        }

        public final short getFlightMode() {
            return this.FlightMode;
        }

        public final short getFlightStatus() {
            return this.FlightStatus;
        }

        public final long getFlightTime() {
            return this.FlightTime;
        }

        public final int getGroundSpeed() {
            return this.GroundSpeed;
        }

        public final int getHeading() {
            return this.Heading;
        }

        public final short getHeadingAccuracy() {
            return this.HeadingAccuracy;
        }

        public final int getHeight() {
            return this.Height;
        }

        public final int getHomeLatitude() {
            return this.HomeLatitude;
        }

        public final int getHomeLongitude() {
            return this.HomeLongitude;
        }

        public final int getLatitude() {
            return this.Latitude;
        }

        public final int getLongitude() {
            return this.Longitude;
        }

        public final short getRCRSSI() {
            return this.RCRSSI;
        }

        public final short getRCType() {
            return this.RCType;
        }

        public final int getSatelliteAccuracy() {
            return this.SatelliteAccuracy;
        }

        public final int getSatelliteNumber() {
            return this.SatelliteNumber;
        }

        public final short getSensorState() {
            return this.SensorState;
        }

        public final short getSonarEnabled() {
            return this.SonarEnabled;
        }

        public final short getStationID() {
            return this.StationID;
        }

        public final int getVoltage() {
            return this.Voltage;
        }

        public final int getXV() {
            return this.xV;
        }

        public final int getYV() {
            return this.yV;
        }

        /**
         * A height set here is replaced by the next frame of 48 bytes or more.
         */
        public final void setAbsoluteHeight(int absoluteHeight) {
            this.AbsoluteHeight = absoluteHeight;
        }

        @Override
        public void setBuffer(byte[] data) {
            // 48 is the sum of the reads below. Shorter frames are ignored whole, and bytes past
            // index 47 are never read.
            if (data.length < 48) {
                return;
            }
            ByteReader reader = new ByteReader(data);
            // Bytes 0–3 hold an unsigned 32-bit time, so it needs a long: 0xFFFFFFFF reads as
            // 4294967295 seconds.
            FlightTime = reader.readUnsignedInt();
            RCType = reader.readUnsignedByte();
            // RCRSSI at byte 5 and FlightStatus at byte 7 are read signed, -128..127, so 0xC4
            // gives -60 rather than 196. RCType at byte 4 and the other single bytes are read
            // unsigned.
            RCRSSI = (short) reader.readByte();
            FlightMode = reader.readUnsignedByte();
            FlightStatus = (short) reader.readByte();
            DiffAge = reader.readUnsignedByte();
            HeadingAccuracy = reader.readUnsignedByte();
            // SensorState takes bytes 10–11 and StationID takes bytes 12–13. Both are signed
            // shorts, so 0xFFFF reads as -1.
            SensorState = reader.readShort();
            StationID = reader.readShort();
            // Satellite count and accuracy are single unsigned bytes at 14 and 15, stored in ints.
            SatelliteNumber = reader.readUnsignedByte();
            SatelliteAccuracy = reader.readUnsignedByte();
            // Five signed 32-bit ints fill bytes 16–35: home longitude, home latitude, longitude,
            // latitude, and Height in mm.
            HomeLongitude = reader.readInt();
            HomeLatitude = reader.readInt();
            Longitude = reader.readInt();
            Latitude = reader.readInt();
            Height = reader.readInt();
            // Heading, GroundSpeed and DownSpeed are signed shorts at bytes 36–41, so GroundSpeed
            // in mm/s tops out at 32767, about 32.8 m/s.
            Heading = reader.readShort();
            GroundSpeed = reader.readShort();
            DownSpeed = reader.readShort();
            // Voltage and AbsoluteHeight are unsigned shorts at bytes 42–45, each in the range
            // 0..65535.
            Voltage = reader.readUnsignedShort();
            AbsoluteHeight = reader.readUnsignedShort();
            // FixMode and SonarEnabled take the last two bytes, 46 and 47, which complete the 48
            // bytes checked above.
            FixMode = reader.readUnsignedByte();
            SonarEnabled = reader.readUnsignedByte();
        }

        /**
         * Setters store values with no range check. For example, setFixMode accepts any short,
         * though a frame only yields 0..255.
         */
        public final void setDiffAge(short diffAge) {
            this.DiffAge = diffAge;
        }

        public final void setDownSpeed(int downSpeed) {
            this.DownSpeed = downSpeed;
        }

        public final void setFixMode(short fixMode) {
            this.FixMode = fixMode;
        }

        public final void setFlightMode(short flightMode) {
            this.FlightMode = flightMode;
        }

        public final void setFlightStatus(short flightStatus) {
            this.FlightStatus = flightStatus;
        }

        /**
         * The parameter is a long, so values beyond the unsigned 32-bit range a frame can carry
         * are accepted too.
         */
        public final void setFlightTime(long flightTime) {
            this.FlightTime = flightTime;
        }

        public final void setGroundSpeed(int groundSpeed) {
            this.GroundSpeed = groundSpeed;
        }

        public final void setHeading(int heading) {
            this.Heading = heading;
        }

        public final void setHeadingAccuracy(short headingAccuracy) {
            this.HeadingAccuracy = headingAccuracy;
        }

        public final void setHeight(int height) {
            this.Height = height;
        }

        public final void setHomeLatitude(int homeLatitude) {
            this.HomeLatitude = homeLatitude;
        }

        public final void setHomeLongitude(int homeLongitude) {
            this.HomeLongitude = homeLongitude;
        }

        public final void setLatitude(int latitude) {
            this.Latitude = latitude;
        }

        public final void setLongitude(int longitude) {
            this.Longitude = longitude;
        }

        public final void setRCRSSI(short rcRssi) {
            this.RCRSSI = rcRssi;
        }

        public final void setRCType(short rcType) {
            this.RCType = rcType;
        }

        public final void setSatelliteAccuracy(int satelliteAccuracy) {
            this.SatelliteAccuracy = satelliteAccuracy;
        }

        public final void setSatelliteNumber(int satelliteNumber) {
            this.SatelliteNumber = satelliteNumber;
        }

        public final void setSensorState(short sensorState) {
            this.SensorState = sensorState;
        }

        public final void setSonarEnabled(short sonarEnabled) {
            this.SonarEnabled = sonarEnabled;
        }

        public final void setStationID(short stationId) {
            this.StationID = stationId;
        }

        /**
         * A frame only yields 0..65535 here, but this setter also accepts negative or larger ints.
         */
        public final void setVoltage(int voltage) {
            this.Voltage = voltage;
        }

        public final void setXV(int xV) {
            this.xV = xV;
        }

        public final void setYV(int yV) {
            this.yV = yV;
        }

        @Override
        public String toString() {
            // Prints the decoded fields as stored, without unit scaling; xV and yV are not
            // included.
            return "Result{FlightTime=" + this.FlightTime + ", RCType=" + this.RCType + ", RCRSSI=" + this.RCRSSI
                    + ", FlightMode=" + this.FlightMode + ", FlightStatus=" + this.FlightStatus + ", DiffAge=" + this.DiffAge
                    + ", HeadingAccuracy=" + this.HeadingAccuracy + ", SensorState=" + this.SensorState + ", StationID="
                    + this.StationID + ", SatelliteNumber=" + this.SatelliteNumber + ", SatelliteAccuracy=" + this.SatelliteAccuracy
                    + ", HomeLongitude=" + this.HomeLongitude + ", HomeLatitude=" + this.HomeLatitude + ", Longitude=" + this.Longitude
                    + ", Latitude=" + this.Latitude + ", Height=" + this.Height + ", Heading=" + this.Heading + ", GroundSpeed=" + this.GroundSpeed
                    + ", DownSpeed=" + this.DownSpeed + ", Voltage=" + this.Voltage + ", AbsoluteHeight="
                    + this.AbsoluteHeight + ", FixMode=" + this.FixMode + ", SonarEnabled=" + this.SonarEnabled + "}";
        }
    }
}
