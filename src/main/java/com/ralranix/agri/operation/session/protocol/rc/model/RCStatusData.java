/*
 * Decodes the remote controller's status report into plain fields. setBuffer reads twelve
 * single-byte values, then a 4-byte air address, then two unsigned int link-key words when the
 * buffer is at least 24 bytes long. Every value comes from one ByteReader in wire order. The
 * object only decodes, and its getters hand out the stored arrays themselves, so a caller that
 * changes a returned array changes this object.
 */
package com.ralranix.agri.operation.session.protocol.rc.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

import java.util.Arrays;

public final class RCStatusData implements BufferDeserializable {
  private int control_status;

  private int charge_status;

  private int spray_status;

  private int ultrasonic_status;

  private int heat_status;

  private int battery_power;

  private int voice_level;

  private int joystick_mode;

  private int temperature;

  private int radio_rssi;

  private int heat_switch;

  private int link_status;

  /**
   * Replaced by the reader's array on every decode, so the constructor's 4-byte array only serves
   * until the first setBuffer.
   */
  private byte[] air_address;

  /**
   * Filled in place rather than replaced, so it must have at least two elements. A shorter array
   * set through setRc_linkkey makes setBuffer throw for a 24-byte buffer.
   */
  private long[] rc_linkkey;

  public final int getControl_status() {
    return this.control_status;
  }

  public final void setControl_status(int control_status) {
    this.control_status = control_status;
  }

  public final int getCharge_status() {
    return this.charge_status;
  }

  public final void setCharge_status(int charge_status) {
    this.charge_status = charge_status;
  }

  public final int getSpray_status() {
    return this.spray_status;
  }

  public final void setSpray_status(int spray_status) {
    this.spray_status = spray_status;
  }

  public final int getUltrasonic_status() {
    return this.ultrasonic_status;
  }

  public final void setUltrasonic_status(int ultrasonic_status) {
    this.ultrasonic_status = ultrasonic_status;
  }

  public final int getHeat_status() {
    return this.heat_status;
  }

  public final void setHeat_status(int heat_status) {
    this.heat_status = heat_status;
  }

  public final int getBattery_power() {
    return this.battery_power;
  }

  public final void setBattery_power(int battery_power) {
    this.battery_power = battery_power;
  }

  public final int getVoice_level() {
    return this.voice_level;
  }

  public final void setVoice_level(int voice_level) {
    this.voice_level = voice_level;
  }

  public final int getJoystick_mode() {
    return this.joystick_mode;
  }

  public final void setJoystick_mode(int joystick_mode) {
    this.joystick_mode = joystick_mode;
  }

  public final int getTemperature() {
    return this.temperature;
  }

  public final void setTemperature(int temperature) {
    this.temperature = temperature;
  }

  public final int getRadio_rssi() {
    return this.radio_rssi;
  }

  public final void setRadio_rssi(int radio_rssi) {
    this.radio_rssi = radio_rssi;
  }

  public final int getHeat_switch() {
    return this.heat_switch;
  }

  public final void setHeat_switch(int heat_switch) {
    this.heat_switch = heat_switch;
  }

  public final int getLink_status() {
    return this.link_status;
  }

  public final void setLink_status(int link_status) {
    this.link_status = link_status;
  }

  public final byte[] getAir_address() {
    return this.air_address;
  }

  public final void setAir_address(byte[] air_address) {
    this.air_address = air_address;
  }

  public final long[] getRc_linkkey() {
    return this.rc_linkkey;
  }

  public final void setRc_linkkey(long[] rc_linkkey) {
    this.rc_linkkey = rc_linkkey;
  }

  @Override
  public void setBuffer(byte[] buffer) {
    ByteReader bufferConverter = new ByteReader(buffer);
    // The twelve one-byte fields occupy offsets 0 to 11, the address 12 to 15 and the link key 16
    // to 23. Changing the order of these reads moves every field after it.
    this.control_status = bufferConverter.getUnsignedByteValue();
    this.charge_status = bufferConverter.getUnsignedByteValue();
    this.spray_status = bufferConverter.getUnsignedByteValue();
    this.ultrasonic_status = bufferConverter.getUnsignedByteValue();
    this.heat_status = bufferConverter.getUnsignedByteValue();
    this.battery_power = bufferConverter.getUnsignedByteValue();
    this.voice_level = bufferConverter.getUnsignedByteValue();
    this.joystick_mode = bufferConverter.getUnsignedByteValue();
    // temperature is signed
    this.temperature = bufferConverter.getByteValue();
    this.radio_rssi = bufferConverter.getUnsignedByteValue();
    this.heat_switch = bufferConverter.getUnsignedByteValue();
    this.link_status = bufferConverter.getUnsignedByteValue();
    byte[] address = bufferConverter.getBytes(4);
    // Going through the setter swaps the stored reference each time, so an address array obtained
    // earlier keeps the old bytes.
    this.setAir_address(address);
    // link key is only present in the longer 24-byte layout
    if (buffer.length >= 24) {
      this.rc_linkkey[0] = bufferConverter.getUnsignedIntValue();
      this.rc_linkkey[1] = bufferConverter.getUnsignedIntValue();
    }
  }

  @Override
  public String toString() {
    return "RCStatusData(control_status=" + this.control_status + ", charge_status=" + this.charge_status + ", spray_status=" + this.spray_status + ", ultrasonic_status=" + this.ultrasonic_status + ", heat_status=" + this.heat_status + ", battery_power=" + this.battery_power + ", voice_level=" + this.voice_level + ", joystick_mode=" + this.joystick_mode + ", temperature=" + this.temperature + ", radio_rssi=" + this.radio_rssi + ", heat_switch=" + this.heat_switch + ", link_status=" + this.link_status + ", air_address=" + Arrays.toString(this.air_address) + ')';
  }

  /**
   * Sized for the 4-byte address and for the two link-key words that setBuffer writes into.
   */
  public RCStatusData() {
    this.air_address = new byte[4];
    this.rc_linkkey = new long[2];
  }
}
