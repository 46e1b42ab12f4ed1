/*
 * Describes one waypoint as a mutable bean: latitude and longitude, height with a height type,
 * heading with a head type, speed, an int spray setting, a type code, four generic int parameters,
 * three reference fields, and spiral settings tied to a guid string. Each field has a plain getter
 * and setter with no validation, conversion or cross-field rule. No setter checks that the spiral
 * values, reference fields or parameters fit the type code, and every numeric field reads 0 until
 * set.
 */
package com.ralranix.agri.operation.uav.p.base.model.record;

public final class WayPointBean {
  private int head_type;
  
  /**
   * heading is an int here, while RouteRecordLogBean keeps heading as a double. Copying a logged
   * heading into a waypoint with a plain (int) cast drops the fraction, so 89.7 becomes 89.
   */
  private int heading;
  
  private double height;
  
  private int height_type;
  
  private double lat;
  
  private double lng;
  
  /**
   * param0 to param3 are four untyped int slots whose meaning is not fixed by this class; each is
   * set and read on its own.
   */
  private int param0;
  
  private int param1;
  
  private int param2;
  
  private int param3;
  
  /**
   * ref_altitude, ref_index and ref_type are stored independently, so setting one never updates or
   * clears the others.
   */
  private double ref_altitude;
  
  private int ref_index;
  
  private int ref_type;
  
  private double speed;
  
  private double spiral_distance_above_top;
  
  /**
   * spiral_guid is the only reference-type field in this bean. It starts null, while the numeric
   * spiral fields start at 0.0.
   */
  private String spiral_guid;
  
  private double spiral_radius;
  
  /**
   * spiral_round is a double, so fractional values are kept exactly as given rather than rounded
   * to whole turns.
   */
  private double spiral_round;
  
  private double spiral_speed;
  
  /**
   * spray is a single int code here, whereas RouteRecordLogBean.getSpray returns a SprayInfo
   * object, so the two cannot be assigned to each other directly.
   */
  private int spray;
  
  private int type;
  
  public final int getHead_type() {
    return this.head_type;
  }
  
  public final int getHeading() {
    return this.heading;
  }
  
  public final double getHeight() {
    return this.height;
  }
  
  public final int getHeight_type() {
    return this.height_type;
  }
  
  public final double getLat() {
    return this.lat;
  }
  
  public final double getLng() {
    return this.lng;
  }
  
  public final int getParam0() {
    return this.param0;
  }
  
  public final int getParam1() {
    return this.param1;
  }
  
  public final int getParam2() {
    return this.param2;
  }
  
  public final int getParam3() {
    return this.param3;
  }
  
  public final double getRef_altitude() {
    return this.ref_altitude;
  }
  
  public final int getRef_index() {
    return this.ref_index;
  }
  
  public final int getRef_type() {
    return this.ref_type;
  }
  
  public final double getSpeed() {
    return this.speed;
  }
  
  public final double getSpiral_distance_above_top() {
    return this.spiral_distance_above_top;
  }
  
  public final String getSpiral_guid() {
    return this.spiral_guid;
  }
  
  public final double getSpiral_radius() {
    return this.spiral_radius;
  }
  
  public final double getSpiral_round() {
    return this.spiral_round;
  }
  
  public final double getSpiral_speed() {
    return this.spiral_speed;
  }
  
  public final int getSpray() {
    return this.spray;
  }
  
  public final int getType() {
    return this.type;
  }
  
  public final void setHead_type(int head_type) {
    this.head_type = head_type;
  }
  
  public final void setHeading(int heading) {
    this.heading = heading;
  }
  
  public final void setHeight(double height) {
    this.height = height;
  }
  
  public final void setHeight_type(int height_type) {
    this.height_type = height_type;
  }
  
  public final void setLat(double lat) {
    this.lat = lat;
  }
  
  public final void setLng(double lng) {
    this.lng = lng;
  }
  
  public final void setParam0(int param0) {
    this.param0 = param0;
  }
  
  public final void setParam1(int param1) {
    this.param1 = param1;
  }
  
  public final void setParam2(int param2) {
    this.param2 = param2;
  }
  
  public final void setParam3(int param3) {
    this.param3 = param3;
  }
  
  public final void setRef_altitude(double ref_altitude) {
    this.ref_altitude = ref_altitude;
  }
  
  public final void setRef_index(int ref_index) {
    this.ref_index = ref_index;
  }
  
  public final void setRef_type(int ref_type) {
    this.ref_type = ref_type;
  }
  
  public final void setSpeed(double speed) {
    this.speed = speed;
  }
  
  public final void setSpiral_distance_above_top(double spiral_distance_above_top) {
    this.spiral_distance_above_top = spiral_distance_above_top;
  }
  
  public final void setSpiral_guid(String spiral_guid) {
    this.spiral_guid = spiral_guid;
  }
  
  public final void setSpiral_radius(double spiral_radius) {
    this.spiral_radius = spiral_radius;
  }
  
  public final void setSpiral_round(double spiral_round) {
    this.spiral_round = spiral_round;
  }
  
  public final void setSpiral_speed(double spiral_speed) {
    this.spiral_speed = spiral_speed;
  }
  
  public final void setSpray(int spray) {
    this.spray = spray;
  }
  
  public final void setType(int type) {
    this.type = type;
  }
}
