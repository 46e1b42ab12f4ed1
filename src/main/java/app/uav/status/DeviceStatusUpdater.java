/*
 * Copies decoded protocol records into the telemetry and position objects held by a Uav, applying
 * fixed scale factors along the way. Each method returns early on null input, casts the Aircraft
 * argument to Uav (so a non-Uav throws ClassCastException), and stamps the update time after all
 * fields are written.
 */
package app.uav.status;

import app.device.monitor.Aircraft;
import app.device.status.DeviceStatus2;
import app.device.status.UavPosition;
import app.uav.model.Uav;

import com.ralranix.agri.operation.session.protocol.fc.model.BatteryStatus;
import com.ralranix.agri.operation.session.protocol.fc.model.FCDataResult;

/**
 * 将协议数据回写到 Uav 实体。
 */
public final class DeviceStatusUpdater {

    private DeviceStatusUpdater() {}

    /** 写入 BatteryStatus 数据 */
    public static void updateBattery(BatteryStatus info, Aircraft device) {
        if (info == null) return;
        DeviceStatus2 t = ((Uav) device).getTelemetry();
        t.state = info.batteryType;
        // The raw value is scaled by 1/10, e.g. 125 is stored as 12.5.
        t.temperature = info.voltage / 10.0D;
        t.modelCode = info.version;
        int code = info.version;
        int flightMode = 2;
        // Bits 6–7 of version pick the mode, e.g. version 69 gives (69 >> 6) & 3 = 1, so mode 3;
        // the bit value 3 has no case and keeps the default 2.
        switch (code >> 6 & 3) {
            case 0: flightMode = 2; break;
            case 1: flightMode = 3; break;
            case 2: flightMode = 4; break;
        }
        t.mode = flightMode;
        t.startTime = info.designCapacity;
        t.lastUpdate = info.realCapacity;
        t.uptime = info.status;
        t.flags = info.current;
        t.timestamp = info.remainTime;
        // 电芯温度数组
        System.arraycopy(info.cellTemps, 0, t.faultCodes, 0, info.cellTemps.length);
        t.errorCount = info.pcbTemp;
        // 电芯电压数组
        System.arraycopy(info.cellVoltage, 0, t.cellVoltages, 0, info.cellVoltage.length);
        t.voltage = info.soc / 10.0D;
        t.warningCount = info.cycleTimes;
        t.setUpdateAt(System.currentTimeMillis());
    }

    /** 写入 FCDataResult 数据 */
    public static void updateFlightData(FCDataResult info, Aircraft device) {
        if (info == null) return;
        UavPosition g = ((Uav) device).getFlightMode();
        g.fixMode = info.FixMode;
        g.diffAge = info.DiffAge;
        // DiffAge is narrowed to short and written back below, overriding the first assignment, so
        // 70000 ends up stored as 4464.
        short diffAge = (short) info.DiffAge;
        // The mask keeps only the low 15 bits, so a StationID of 0x8005 is stored as 5.
        g.stationId = 32767 & info.StationID;
        g.satelliteNumber = info.SatelliteNumber;
        g.satelliteAccuracy = info.SatelliteAccuracy;
        g.sensorState = info.SensorState;
        g.flightStatus = info.FlightStatus;
        g.flightMode = info.FlightMode;
        g.flightTime = info.FlightTime;
        // Coordinates are scaled by 1e-7 (301234567 becomes 30.1234567), heights and ground speed
        // by 0.01, and heading values by 0.1.
        g.latitude = (double) info.Latitude * 1.0E-7D;
        g.longitude = (double) info.Longitude * 1.0E-7D;
        g.height = (double) info.Height * 0.01D;
        g.absoluteHeight = (double) info.AbsoluteHeight * 0.01D;
        g.sonarEnabled = 1 == info.SonarEnabled;
        g.heading = (double) info.Heading * 0.1D;
        g.groundSpeed = (double) info.GroundSpeed * 0.01D;
        g.diffAge = diffAge;
        g.headingAccuracy = (double) info.HeadingAccuracy * 0.1D;
        g.setUpdateAt(System.currentTimeMillis());
    }
}
