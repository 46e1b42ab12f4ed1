/*
 * Decodes a remote controller status frame into twelve one-byte readings (control, charge, spray,
 * ultrasonic and heat states, battery, voice level, joystick mode, temperature, radio signal, heat
 * switch and link state), followed by a 4-byte air address. setBuffer overwrites every field from
 * the frame in a fixed order. The setters let callers set values directly, and toString prints
 * them in wire order for logs.
 */
package com.ralranix.agri.mapping.rover.model.rc;

import app.util.ByteBuffer2;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

import java.util.Arrays;

public final class RCStatus implements BufferDeserializable {
    /**
     * Fields are declared alphabetically; the byte order on the wire is the order in which
     * setBuffer reads them, not this one.
     */
    private int battery_power;
    private int charge_status;
    private int control_status;
    private int heat_status;
    private int heat_switch;
    private int joystick_mode;
    private int link_status;
    private int radio_rssi;
    private int spray_status;
    private int temperature;
    private int ultrasonic_status;
    private int voice_level;
    /**
     * Starts as four zero bytes and is replaced by the array readBytes returns on each decode.
     */
    private byte[] air_address = new byte[4];

    /**
     * Returns the stored array itself, so writes into it by the caller change this object.
     */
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

    @Override // com.ralranix.agri.operation.session.protocol.BufferDeserializable
    public void setBuffer(byte[] buffer) {
        // The frame is read from its start: twelve single bytes at offsets 0 to 11, then the air
        // address at offsets 12 to 15, for 16 bytes in all.
        ByteBuffer2 byteReader = new ByteBuffer2(buffer);
        this.control_status = byteReader.readByte();
        this.charge_status = byteReader.readByte();
        this.spray_status = byteReader.readByte();
        this.ultrasonic_status = byteReader.readByte();
        this.heat_status = byteReader.readByte();
        this.battery_power = byteReader.readByte();
        this.voice_level = byteReader.readByte();
        this.joystick_mode = byteReader.readByte();
        // temperature is a signed byte
        this.temperature = (byte) (byteReader.data[byteReader.position++] & 0xff);
        this.radio_rssi = byteReader.readByte();
        this.heat_switch = byteReader.readByte();
        this.link_status = byteReader.readByte();
        byte[] bytes = byteReader.readBytes(4);
        // Replaces the field's array rather than copying into it, so arrays handed out earlier by
        // getAir_address keep the old bytes.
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

    /**
     * Takes the value as given; decoded values from setBuffer lie in -128 to 127, but this setter
     * accepts any int.
     */
    public final void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public final void setUltrasonic_status(int ultrasonic_status) {
        this.ultrasonic_status = ultrasonic_status;
    }

    public final void setVoice_level(int voice_level) {
        this.voice_level = voice_level;
    }

    @Override // java.lang.Object
    public String toString() {
        // Prints fields in the same order setBuffer reads them. air_address goes through
        // Arrays.toString as signed decimals, so 0xC0 shows as -64.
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
