/*
 * Decodes a 16-byte status frame into twelve one-byte status values and a 4-byte address.
 * setBuffer reads the fields strictly in declaration order, so its sequence of reads is the frame
 * layout. The setters and toString only store and print the decoded values and do no range checks.
 */
package com.ralranix.geo.selvemex.device.model.rc;

import app.util.ByteBuffer2;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

import java.util.Arrays;

public final class RCStatus implements BufferDeserializable {
    private int control_status;
    private int charge_status;
    private int spray_status;
    private int ultrasonic_status;
    private int heat_status;
    private int battery_power;
    private int voice_level;
    private int joystick_mode;
    /**
     * After setBuffer this holds a signed value from -128 to 127, unlike the other single-byte
     * fields, which take whatever readByte returns.
     */
    private int temperature;
    private int radio_rssi;
    private int heat_switch;
    private int link_status;
    /**
     * Starts as four zero bytes and is replaced by the array read from offset 12 on each setBuffer
     * call.
     */
    private byte[] air_address = new byte[4];

    public final byte[] getAir_address() {
        return this.air_address;
    }

    public final int getBattery_power() {
        return this.battery_power;
    }

    public final int getCharge_status() {
        return this.charge_status;
    }

    public final int getControl_status() {
        return this.control_status;
    }

    public final int getHeat_status() {
        return this.heat_status;
    }

    public final int getHeat_switch() {
        return this.heat_switch;
    }

    public final int getJoystick_mode() {
        return this.joystick_mode;
    }

    public final int getLink_status() {
        return this.link_status;
    }

    public final int getRadio_rssi() {
        return this.radio_rssi;
    }

    public final int getSpray_status() {
        return this.spray_status;
    }

    public final int getTemperature() {
        return this.temperature;
    }

    public final int getUltrasonic_status() {
        return this.ultrasonic_status;
    }

    public final int getVoice_level() {
        return this.voice_level;
    }


    public final void setAir_address(byte[] air_address) {
        this.air_address = air_address;
    }

    public final void setBattery_power(int battery_power) {
        this.battery_power = battery_power;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        // Offsets are control_status 0, charge_status 1, spray_status 2, ultrasonic_status 3,
        // heat_status 4, battery_power 5, voice_level 6, joystick_mode 7, temperature 8,
        // radio_rssi 9, heat_switch 10, link_status 11 and air_address 12 to 15. Reordering or
        // dropping any read shifts every later field.
        ByteBuffer2 reader = new ByteBuffer2(buffer);
        this.control_status = reader.readByte();
        this.charge_status = reader.readByte();
        this.spray_status = reader.readByte();
        this.ultrasonic_status = reader.readByte();
        this.heat_status = reader.readByte();
        this.battery_power = reader.readByte();
        this.voice_level = reader.readByte();
        this.joystick_mode = reader.readByte();
        // temperature is a signed byte taken straight from the buffer
        this.temperature = (byte) (reader.data[reader.position++] & 0xff);
        this.radio_rssi = reader.readByte();
        this.heat_switch = reader.readByte();
        this.link_status = reader.readByte();
        // The reader's next 4 bytes become air_address. The previous array is dropped, not
        // overwritten, so a caller still holding it sees no change.
        byte[] bytes = reader.readBytes(4);
        this.air_address = bytes;
    }

    public final void setCharge_status(int charge_status) {
        this.charge_status = charge_status;
    }

    public final void setControl_status(int control_status) {
        this.control_status = control_status;
    }

    public final void setHeat_status(int heat_status) {
        this.heat_status = heat_status;
    }

    public final void setHeat_switch(int heat_switch) {
        this.heat_switch = heat_switch;
    }

    public final void setJoystick_mode(int joystick_mode) {
        this.joystick_mode = joystick_mode;
    }

    public final void setLink_status(int link_status) {
        this.link_status = link_status;
    }

    public final void setRadio_rssi(int radio_rssi) {
        this.radio_rssi = radio_rssi;
    }

    public final void setSpray_status(int spray_status) {
        this.spray_status = spray_status;
    }

    public final void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public final void setUltrasonic_status(int ultrasonic_status) {
        this.ultrasonic_status = ultrasonic_status;
    }

    public final void setVoice_level(int voice_level) {
        this.voice_level = voice_level;
    }

    @Override
    public String toString() {
        // air_address is printed with Arrays.toString, so each byte appears as a signed decimal;
        // for example 0xC0 prints as -64.
        StringBuilder builder = new StringBuilder("RCStatus(control_status=");
        builder.append(this.control_status);
        builder.append(", charge_status=");
        builder.append(this.charge_status);
        builder.append(", spray_status=");
        builder.append(this.spray_status);
        builder.append(", ultrasonic_status=");
        builder.append(this.ultrasonic_status);
        builder.append(", heat_status=");
        builder.append(this.heat_status);
        builder.append(", battery_power=");
        builder.append(this.battery_power);
        builder.append(", voice_level=");
        builder.append(this.voice_level);
        builder.append(", joystick_mode=");
        builder.append(this.joystick_mode);
        builder.append(", temperature=");
        builder.append(this.temperature);
        builder.append(", radio_rssi=");
        builder.append(this.radio_rssi);
        builder.append(", heat_switch=");
        builder.append(this.heat_switch);
        builder.append(", link_status=");
        builder.append(this.link_status);
        builder.append(", air_address=");
        builder.append(Arrays.toString(this.air_address));
        builder.append(')');
        return builder.toString();
    }
}
