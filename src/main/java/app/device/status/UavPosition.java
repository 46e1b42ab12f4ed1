package app.device.status;

/**
 * The flight-controller telemetry of a device (its "controller" status): position, heights, heading,
 * GNSS fix and flight state, as decoded from the FC data frame (FCDataResult) by
 * DeviceStatusUpdater.updateFlightData and StatusSyncer.applyFcDataResult; the rover loopers keep the
 * current sub-task action in it.
 */
public final class UavPosition extends TimestampedStatus {
    public int fixMode;
    public int diffAge;
    public int stationId;
    public int satelliteNumber;
    public int satelliteAccuracy;
    public int sensorState;
    public int flightStatus;
    public int flightMode;
    public long flightTime;
    public double latitude;
    public double longitude;
    public double height;
    public double absoluteHeight;
    public boolean sonarEnabled;
    public double heading;
    public double groundSpeed;
    public double headingAccuracy;
    public int action;
}
