/*
 * Holds one log entry in the server record format. It carries position, heading and altitude,
 * flight and sensor state codes, route index and status, area done, two timestamps, and nested
 * battery, progress, spray and user-operation groups. The submit service fills it with Gson from
 * each stored log string and sends a list of entries inside a RouteRecordLogPackBean. Each getter
 * and setter touches one field with no checks, so values pass through unchanged. The nested types
 * give their array and list fields non-null defaults in constructors, and Gson runs those
 * constructors before filling fields.
 */
package com.ralranix.agri.operation.ugv.r.mission.record.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务器记录格式
 */
public final class TaskRecordLogBean {

    /**
     * Primitives default to 0 or false and the four nested objects to null, so an entry missing a
     * key deserializes with those values instead of failing.
     */
    private double alt;
    /**
     * Holds the power summary, which in turn carries the list of individual Battery objects.
     */
    private BatteryInfo battery;
    private double done_area_size;
    private int fc_sensor_status;
    private int fc_status;
    private int fix_mode;
    private int flight_mode;
    /**
     * gps_utc and timestamp are both longs and are kept as given, with no unit conversion in this
     * class.
     */
    private long gps_utc;
    private double heading;
    private double lat;
    private double lng;
    private TaskRecordLogBean.ProgressInfo progress;
    private int route_index;
    private int route_status;
    private int rtk_diff;
    private boolean sonar_enabled;
    private TaskRecordLogBean.SprayInfo spray;
    private long timestamp;
    private TaskRecordLogBean.UserOperation user_operation;

    public final double getAlt() {
        return this.alt;
    }

    /**
     * Returns the stored reference, so changes made through it alter this entry.
     */
    public final TaskRecordLogBean.BatteryInfo getBattery() {
        return this.battery;
    }

    public final double getDone_area_size() {
        return this.done_area_size;
    }

    public final int getFc_sensor_status() {
        return this.fc_sensor_status;
    }

    public final int getFc_status() {
        return this.fc_status;
    }

    public final int getFix_mode() {
        return this.fix_mode;
    }

    public final int getFlight_mode() {
        return this.flight_mode;
    }

    public final long getGps_utc() {
        return this.gps_utc;
    }

    public final double getHeading() {
        return this.heading;
    }

    public final double getLat() {
        return this.lat;
    }

    public final double getLng() {
        return this.lng;
    }

    public final TaskRecordLogBean.ProgressInfo getProgress() {
        return this.progress;
    }

    public final int getRoute_index() {
        return this.route_index;
    }

    public final int getRoute_status() {
        return this.route_status;
    }

    public final int getRtk_diff() {
        return this.rtk_diff;
    }

    public final boolean getSonar_enabled() {
        return this.sonar_enabled;
    }

    public final TaskRecordLogBean.SprayInfo getSpray() {
        return this.spray;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final TaskRecordLogBean.UserOperation getUser_operation() {
        return this.user_operation;
    }

    /**
     * Setters store the argument as is, with no range or null check.
     */
    public final void setAlt( double alt) {
        this.alt = alt;
    }

    public final void setBattery( TaskRecordLogBean.BatteryInfo battery) {
        this.battery = battery;
    }

    public final void setDone_area_size( double done_area_size) {
        this.done_area_size = done_area_size;
    }

    public final void setFc_sensor_status( int fc_sensor_status) {
        this.fc_sensor_status = fc_sensor_status;
    }

    public final void setFc_status( int fc_status) {
        this.fc_status = fc_status;
    }

    public final void setFix_mode( int fix_mode) {
        this.fix_mode = fix_mode;
    }

    public final void setFlight_mode( int flight_mode) {
        this.flight_mode = flight_mode;
    }

    public final void setGps_utc( long gps_utc) {
        this.gps_utc = gps_utc;
    }

    public final void setHeading( double heading) {
        this.heading = heading;
    }

    public final void setLat( double lat) {
        this.lat = lat;
    }

    public final void setLng( double lng) {
        this.lng = lng;
    }

    public final void setProgress( TaskRecordLogBean.ProgressInfo progress) {
        this.progress = progress;
    }

    public final void setRoute_index( int route_index) {
        this.route_index = route_index;
    }

    public final void setRoute_status( int route_status) {
        this.route_status = route_status;
    }

    public final void setRtk_diff( int rtk_diff) {
        this.rtk_diff = rtk_diff;
    }

    public final void setSonar_enabled( boolean sonar_enabled) {
        this.sonar_enabled = sonar_enabled;
    }

    public final void setSpray( TaskRecordLogBean.SprayInfo spray) {
        this.spray = spray;
    }

    public final void setTimestamp( long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setUser_operation( TaskRecordLogBean.UserOperation user_operation) {
        this.user_operation = user_operation;
    }

    /**
     * Pairs an operation id with its time; both stay 0 when the JSON omits them.
     */
    public static final class UserOperation {
        private int id;
        private long time;

        public final int getId() {
            return this.id;
        }

        public final long getTime() {
            return this.time;
        }

        public final void setId( int id) {
            this.id = id;
        }

        public final void setTime( long time) {
            this.time = time;
        }
    }

    /**
     * Spray system state: scalar status codes and readings plus per-unit pump and atomizer arrays.
     */
    public static final class SprayInfo {
        private int[] atomizer_status;
        private int container_status;
        private int flow;
        private int flowmeter_status;
        private int indicator_status;
        private int mode;
        private int[] pump_status;
        private int recovery_status;
        private int residual;
        private int system_status;

        /**
         * Gson runs this constructor before filling fields. JSON without the arrays therefore
         * leaves four zeros in each, while JSON that has them replaces the array at whatever
         * length it carries.
         */
        public SprayInfo() {
            super();
            this.pump_status = new int[4];
            this.atomizer_status = new int[4];
        }

        /**
         * Returns the live array, not a copy, so writing into it changes this object.
         */
        public final int[] getAtomizer_status() {
            return this.atomizer_status;
        }

        public final int getContainer_status() {
            return this.container_status;
        }

        public final int getFlow() {
            return this.flow;
        }

        public final int getFlowmeter_status() {
            return this.flowmeter_status;
        }

        public final int getIndicator_status() {
            return this.indicator_status;
        }

        public final int getMode() {
            return this.mode;
        }

        public final int[] getPump_status() {
            return this.pump_status;
        }

        public final int getRecovery_status() {
            return this.recovery_status;
        }

        public final int getResidual() {
            return this.residual;
        }

        public final int getSystem_status() {
            return this.system_status;
        }

        /**
         * Has no length check, so after this call the array may hold any number of entries rather
         * than the four the constructor creates.
         */
        public final void setAtomizer_status( int[] atomizer_status) {
            this.atomizer_status = atomizer_status;
        }

        public final void setContainer_status( int container_status) {
            this.container_status = container_status;
        }

        public final void setFlow( int flow) {
            this.flow = flow;
        }

        public final void setFlowmeter_status( int flowmeter_status) {
            this.flowmeter_status = flowmeter_status;
        }

        public final void setIndicator_status( int indicator_status) {
            this.indicator_status = indicator_status;
        }

        public final void setMode( int mode) {
            this.mode = mode;
        }

        public final void setPump_status( int[] pump_status) {
            this.pump_status = pump_status;
        }

        public final void setRecovery_status( int recovery_status) {
            this.recovery_status = recovery_status;
        }

        public final void setResidual( int residual) {
            this.residual = residual;
        }

        public final void setSystem_status( int system_status) {
            this.system_status = system_status;
        }
    }

    /**
     * Spread system state, shaped like SprayInfo but with per-fan speed and status arrays and one
     * motor status.
     */
    public static final class SpreadInfo {
        private int[] fan_speeds;
        private int[] fan_status;
        private int flow;
        private int mode;
        private int motor_status;
        private int residual;
        private int system_status;

        /**
         * Follows the same default rule as SprayInfo with eight-element arrays: absent keys keep
         * eight zeros, and present ones replace the whole array.
         */
        public SpreadInfo() {
            super();
            this.fan_status = new int[8];
            this.fan_speeds = new int[8];
        }

        public final int[] getFan_speeds() {
            return this.fan_speeds;
        }

        public final int[] getFan_status() {
            return this.fan_status;
        }

        public final int getFlow() {
            return this.flow;
        }

        public final int getMode() {
            return this.mode;
        }

        public final int getMotor_status() {
            return this.motor_status;
        }

        public final int getResidual() {
            return this.residual;
        }

        public final int getSystem_status() {
            return this.system_status;
        }

        /**
         * Stored as given, so its length may differ from fan_status.
         */
        public final void setFan_speeds( int[] fan_speeds) {
            this.fan_speeds = fan_speeds;
        }

        public final void setFan_status( int[] fan_status) {
            this.fan_status = fan_status;
        }

        public final void setFlow( int flow) {
            this.flow = flow;
        }

        public final void setMode( int mode) {
            this.mode = mode;
        }

        public final void setMotor_status( int motor_status) {
            this.motor_status = motor_status;
        }

        public final void setResidual( int residual) {
            this.residual = residual;
        }

        public final void setSystem_status( int system_status) {
            this.system_status = system_status;
        }
    }

    /**
     * One battery's identity and readings. dev_id is the only reference field and defaults to
     * null; the rest default to 0.
     */
    public static final class Battery {
        private int capacity;
        private int cycle;
        private String dev_id;
        private double soc;
        private int version;

        public final int getCapacity() {
            return this.capacity;
        }

        public final int getCycle() {
            return this.cycle;
        }

        public final String getDev_id() {
            return this.dev_id;
        }

        public final double getSoc() {
            return this.soc;
        }

        public final int getVersion() {
            return this.version;
        }

        public final void setCapacity( int capacity) {
            this.capacity = capacity;
        }

        public final void setCycle( int cycle) {
            this.cycle = cycle;
        }

        public final void setDev_id( String dev_id) {
            this.dev_id = dev_id;
        }

        public final void setSoc( double soc) {
            this.soc = soc;
        }

        public final void setVersion( int version) {
            this.version = version;
        }
    }

    /**
     * Power summary: model and type codes, overall soc and status, plus the list of individual
     * batteries.
     */
    public static final class BatteryInfo {
        private List<TaskRecordLogBean.Battery> batters;
        private int mod_state;
        private int model;
        private int power_type;
        private double soc;
        /**
         * status is a long while the other codes are ints, so it accepts JSON numbers beyond int
         * range.
         */
        private long status;
        private int type;

        /**
         * Starts with an empty list, so an entry without a batters key still yields a list rather
         * than null. An explicit null in the JSON can still set it to null.
         */
        public BatteryInfo() {
            super();
            this.batters = new ArrayList<>();
        }

        public final List<TaskRecordLogBean.Battery> getBatters() {
            return this.batters;
        }

        public final int getMod_state() {
            return this.mod_state;
        }

        public final int getModel() {
            return this.model;
        }

        public final int getPower_type() {
            return this.power_type;
        }

        /**
         * This soc is the summary value; each Battery in batters carries its own.
         */
        public final double getSoc() {
            return this.soc;
        }

        public final long getStatus() {
            return this.status;
        }

        public final int getType() {
            return this.type;
        }

        /**
         * Stores the caller's list itself, so later changes to that list show up here.
         */
        public final void setBatters( List<TaskRecordLogBean.Battery> based) {
            this.batters = based;
        }

        public final void setMod_state( int mod_state) {
            this.mod_state = mod_state;
        }

        public final void setModel( int model) {
            this.model = model;
        }

        public final void setPower_type( int power_type) {
            this.power_type = power_type;
        }

        public final void setSoc( double soc) {
            this.soc = soc;
        }

        public final void setStatus( long status) {
            this.status = status;
        }

        public final void setType( int type) {
            this.type = type;
        }
    }

    /**
     * Progress figures: current area, count and length beside their totals, plus a list of
     * indexes.
     */
    public static final class ProgressInfo {
        private double area_size;
        private int count;
        private List<Integer> indexes;
        private double length;
        private double total_area_size;
        private int total_count;
        private double total_length;

        public ProgressInfo() {
            super();
            // indexes is non-null after construction and becomes null only through the setter or a
            // JSON null.
            this.indexes = new ArrayList<>();
        }

        public final double getArea_size() {
            return this.area_size;
        }

        public final int getCount() {
            return this.count;
        }

        public final List<Integer> getIndexes() {
            return this.indexes;
        }

        public final double getLength() {
            return this.length;
        }

        public final double getTotal_area_size() {
            return this.total_area_size;
        }

        public final int getTotal_count() {
            return this.total_count;
        }

        public final double getTotal_length() {
            return this.total_length;
        }

        public final void setArea_size( double area_size) {
            this.area_size = area_size;
        }

        public final void setCount( int count) {
            this.count = count;
        }

        public final void setIndexes( List<Integer> ints) {
            this.indexes = ints;
        }

        public final void setLength( double length) {
            this.length = length;
        }

        public final void setTotal_area_size( double total_area_size) {
            this.total_area_size = total_area_size;
        }

        public final void setTotal_count( int total_count) {
            this.total_count = total_count;
        }

        public final void setTotal_length( double total_length) {
            this.total_length = total_length;
        }

        /**
         * Lists all seven fields for logging; Gson does not use it when serializing.
         */
        @Override
        public String toString() {
            return "ProgressInfo{"
                + "area_size=" + this.area_size
                + ", cloumns=" + this.length
                + ", count=" + this.count
                + ", indexes=" + this.indexes
                + ", total_area_size=" + this.total_area_size
                + ", total_length=" + this.total_length
                + ", total_count=" + this.total_count
                + '}';
        }
    }
}
