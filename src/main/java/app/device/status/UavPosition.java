package app.device.status;

/**
 * The flight-controller telemetry of a device (its "controller" status): position, heights, heading,
 * GNSS fix and flight state, as decoded from the FC data frame (FCDataResult) by
 * DeviceStatusUpdater.updateFlightData and StatusSyncer.applyFcDataResult; the UAV data looper adds
 * the altitude and flight state (0x19), the tap-and-go state and target, the home and go-home points (FC_HOME)
 * and the terrain-follow mode, and the rover loopers keep the current sub-task action in it.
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
    public double altitude;
    public int flightState;
    public int tapAndGoStatus;
    public int tapAndGoIndex;
    public double tapAndGoLatitude;
    public double tapAndGoLongitude;
    public double homeLatitude;
    public double homeLongitude;
    /** The go-home point that FC_HOME carries beside the take-off point (home); the position above stays the FC data frame's. */
    public double goHomeLatitude;
    public double goHomeLongitude;
    public long homeTime;
    /** The home point's state, which the UAV data looper reads (1: set; nothing fills it yet). */
    public int homeState;
    /** The aircraft's tilt in degrees, which the take-off check reads (below 2.5: level; nothing fills it yet). */
    public double tilt;
    public int tfMode;
    /** The camera gimbal's pan that tap-and-go keeps when it takes the attitude over (the FC data frame carries none; nothing fills it yet). */
    public double gimbalPan;
    /** The vehicle's drive state as the R-UGV drive sheet reads it (1 to 7; nothing fills it yet). */
    public int sprayMode;
    /** The flight controller's error code as the UAV FC checks (app.uav.problem.FcStatus) read it; the FC data frame carries none, so nothing fills it yet. */
    public int errorCode;
    /** The RTK fix that route planning prefers for the aircraft's start when set (the FC data frame carries none; nothing fills it yet). */
    public double rtkLatitude;
    public double rtkLongitude;
}
