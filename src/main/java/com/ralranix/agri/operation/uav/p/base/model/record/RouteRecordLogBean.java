/*
 * Holds one logged snapshot of flight state as a mutable bean. The outer class carries position,
 * altitude, heading, several int status codes, route index and status, a done-area value, a sonar
 * flag and two long time values. Nested beans group battery, progress, spray and user-operation
 * values, and a separate spreader bean has the same shape as the spray bean with fan arrays. Each
 * field has a getter and setter that store and return the value unchanged, with no validation or
 * derived values. Only ProgressInfo.toString computes anything.
 */
package com.ralranix.agri.operation.uav.p.base.model.record;

import java.util.ArrayList;
import java.util.List;

public final class RouteRecordLogBean {
  /**
   * Every primitive field here reads 0 (false for sonar_enabled) until its setter runs, so a
   * stored zero can't be told apart from a value that was never set.
   */
  private double alt;

  /**
   * battery, progress, spray and user_operation all start null and are filled only through their
   * setters, so callers of these getters must handle null.
   */
  private BatteryInfo battery;

  private double done_area_size;

  private int fc_sensor_status;

  private int fc_status;

  private int fix_mode;

  private int flight_mode;

  /**
   * gps_utc and timestamp are two independent long values. Nothing here relates or converts one to
   * the other, so each must be set on its own.
   */
  private long gps_utc;

  private double heading;

  private double lat;

  private double lng;

  private ProgressInfo progress;

  private int route_index;

  private int route_status;

  private int rtk_diff;

  private boolean sonar_enabled;

  private SprayInfo spray;

  private long timestamp;

  private UserOperation user_operation;

  public final double getAlt() {
    return this.alt;
  }

  public final BatteryInfo getBattery() {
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

  public final ProgressInfo getProgress() {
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

  public final SprayInfo getSpray() {
    return this.spray;
  }

  public final long getTimestamp() {
    return this.timestamp;
  }

  public final UserOperation getUser_operation() {
    return this.user_operation;
  }

  public final void setAlt(double alt) {
    this.alt = alt;
  }

  public final void setBattery(BatteryInfo battery) {
    this.battery = battery;
  }

  public final void setDone_area_size(double done_area_size) {
    this.done_area_size = done_area_size;
  }

  public final void setFc_sensor_status(int fc_sensor_status) {
    this.fc_sensor_status = fc_sensor_status;
  }

  public final void setFc_status(int fc_status) {
    this.fc_status = fc_status;
  }

  public final void setFix_mode(int fix_mode) {
    this.fix_mode = fix_mode;
  }

  public final void setFlight_mode(int flight_mode) {
    this.flight_mode = flight_mode;
  }

  public final void setGps_utc(long gps_utc) {
    this.gps_utc = gps_utc;
  }

  public final void setHeading(double heading) {
    this.heading = heading;
  }

  public final void setLat(double lat) {
    this.lat = lat;
  }

  public final void setLng(double lng) {
    this.lng = lng;
  }

  public final void setProgress(ProgressInfo progress) {
    this.progress = progress;
  }

  public final void setRoute_index(int route_index) {
    this.route_index = route_index;
  }

  public final void setRoute_status(int route_status) {
    this.route_status = route_status;
  }

  public final void setRtk_diff(int rtk_diff) {
    this.rtk_diff = rtk_diff;
  }

  public final void setSonar_enabled(boolean sonar_enabled) {
    this.sonar_enabled = sonar_enabled;
  }

  public final void setSpray(SprayInfo spray) {
    this.spray = spray;
  }

  public final void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public final void setUser_operation(UserOperation user_operation) {
    this.user_operation = user_operation;
  }

  /**
   * status is a long while the other battery codes are int, so narrowing it to int would lose the
   * high bits of values above Integer.MAX_VALUE.
   */
  public static final class BatteryInfo {
    private int mod_state;

    private int model;

    private double soc;

    private long status;

    private int type;

    public final int getMod_state() {
      return this.mod_state;
    }

    public final int getModel() {
      return this.model;
    }

    public final double getSoc() {
      return this.soc;
    }

    public final long getStatus() {
      return this.status;
    }

    public final int getType() {
      return this.type;
    }

    public final void setMod_state(int mod_state) {
      this.mod_state = mod_state;
    }

    public final void setModel(int model) {
      this.model = model;
    }

    public final void setSoc(double soc) {
      this.soc = soc;
    }

    public final void setStatus(long status) {
      this.status = status;
    }

    public final void setType(int type) {
      this.type = type;
    }
  }

  /**
   * Each current figure (count, length, area_size) sits beside a total_ counterpart, but nothing
   * here computes a ratio between them. Any caller dividing by a total must guard against the
   * default 0.
   */
  public static final class ProgressInfo {
    private double area_size;

    private int count;

    private List<Integer> indexes;

    private double length;

    private double total_area_size;

    private int total_count;

    private double total_length;

    /**
     * Starts indexes as an empty ArrayList, so a fresh ProgressInfo returns an empty list rather
     * than null. setIndexes can still replace it with null.
     */
    public ProgressInfo() {
      this.indexes = new ArrayList<Integer>();
    }

    public final double getArea_size() {
      return this.area_size;
    }

    public final int getCount() {
      return this.count;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes this bean's state.
     */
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

    public final void setArea_size(double area_size) {
      this.area_size = area_size;
    }

    public final void setCount(int count) {
      this.count = count;
    }

    /**
     * Keeps the caller's list by reference and accepts null. Later changes to that list show
     * through getIndexes.
     */
    public final void setIndexes(List<Integer> indexes) {
      this.indexes = indexes;
    }

    public final void setLength(double length) {
      this.length = length;
    }

    public final void setTotal_area_size(double total_area_size) {
      this.total_area_size = total_area_size;
    }

    public final void setTotal_count(int total_count) {
      this.total_count = total_count;
    }

    public final void setTotal_length(double total_length) {
      this.total_length = total_length;
    }

    /**
     * Prints the fields in a fixed order that differs from declaration order, and labels length as
     * cloumns. For example, area_size 1.5, length 20.0, count 2, indexes [3, 4] and zeros
     * elsewhere give ProgressInfo{area_size=1.5, cloumns=20.0, count=2, indexes=[3, 4],
     * total_area_size=0.0, total_length=0.0, total_count=0}.
     */
    @Override
    public String toString() {
      StringBuilder stringBuilder = new StringBuilder("ProgressInfo{area_size=");
      stringBuilder.append(this.area_size);
      stringBuilder.append(", cloumns=");
      stringBuilder.append(this.length);
      stringBuilder.append(", count=");
      stringBuilder.append(this.count);
      stringBuilder.append(", indexes=");
      // Appends the list's own toString, so an empty list prints as [] and a null list as null
      // without throwing.
      stringBuilder.append(this.indexes);
      stringBuilder.append(", total_area_size=");
      stringBuilder.append(this.total_area_size);
      stringBuilder.append(", total_length=");
      stringBuilder.append(this.total_length);
      stringBuilder.append(", total_count=");
      stringBuilder.append(this.total_count);
      stringBuilder.append('}');
      return stringBuilder.toString();
    }
  }

  /**
   * Spray values; the two arrays hold per-unit status codes, while the other fields are single int
   * codes.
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
     * Allocates pump_status and atomizer_status as four zeroed ints each, so a new SprayInfo
     * returns arrays rather than null until a setter replaces them.
     */
    public SprayInfo() {
      this.pump_status = new int[4];
      this.atomizer_status = new int[4];
    }

    /**
     * Returns the internal array, not a copy, so writing into it alters this bean; the same holds
     * for getPump_status.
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
     * Stores the passed array by reference without checking its length or null. Once it is called,
     * code reading the array must not assume four entries; setPump_status behaves the same way.
     */
    public final void setAtomizer_status(int[] atomizer_status) {
      this.atomizer_status = atomizer_status;
    }

    public final void setContainer_status(int container_status) {
      this.container_status = container_status;
    }

    public final void setFlow(int flow) {
      this.flow = flow;
    }

    public final void setFlowmeter_status(int flowmeter_status) {
      this.flowmeter_status = flowmeter_status;
    }

    public final void setIndicator_status(int indicator_status) {
      this.indicator_status = indicator_status;
    }

    public final void setMode(int mode) {
      this.mode = mode;
    }

    public final void setPump_status(int[] pump_status) {
      this.pump_status = pump_status;
    }

    public final void setRecovery_status(int recovery_status) {
      this.recovery_status = recovery_status;
    }

    public final void setResidual(int residual) {
      this.residual = residual;
    }

    public final void setSystem_status(int system_status) {
      this.system_status = system_status;
    }
  }

  /**
   * Same scalar layout as SprayInfo, but with two fan arrays instead of pump and atomizer arrays,
   * and motor_status in place of the other status codes.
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
     * Both fan arrays start with eight zeroed entries. Their setters accept any length, and their
     * getters return the live arrays, so loops should use the array's length rather than 8.
     */
    public SpreadInfo() {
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

    public final void setFan_speeds(int[] fan_speeds) {
      this.fan_speeds = fan_speeds;
    }

    public final void setFan_status(int[] fan_status) {
      this.fan_status = fan_status;
    }

    public final void setFlow(int flow) {
      this.flow = flow;
    }

    public final void setMode(int mode) {
      this.mode = mode;
    }

    public final void setMotor_status(int motor_status) {
      this.motor_status = motor_status;
    }

    public final void setResidual(int residual) {
      this.residual = residual;
    }

    public final void setSystem_status(int system_status) {
      this.system_status = system_status;
    }
  }

  /**
   * Pairs an int id with a long time. Both read 0 until set, and neither setter checks its value.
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

    public final void setId(int id) {
      this.id = id;
    }

    public final void setTime(long time) {
      this.time = time;
    }
  }
}
