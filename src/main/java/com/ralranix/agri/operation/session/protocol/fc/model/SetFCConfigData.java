/*
 * Carries a shorter flight-controller configuration: four float gains and integer settings, all
 * given to the constructor and changeable through chainable setters. getBuffer writes the gains
 * and settings up to safeVoltageL2 into a 28-byte ByteReader buffer. The order is four floats,
 * then four unsigned shorts, then two unsigned bytes.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

/**
 * The fields are private, so the constructor and the setters are the only ways to change them.
 */
public class SetFCConfigData implements BufferSerializable {
    private float rollGain;
    private float pitchGain;
    private float yawGain;
    private float heightGain;
    private int aircraftType;
    private int safetyType;
    private int safetyHeight;
    private int escType;
    private int safeVoltageL1;
    private int safeVoltageL2;
    private int hasError;

    /**
     * Every value must be supplied, because no no-argument constructor is declared.
     */
    public SetFCConfigData(float rollGain, float pitchGain, float yawGain, float heightGain, int aircraftType, int safetyType, int safetyHeight, int escType, int safeVoltageL1, int safeVoltageL2, int hasError) {
        this.rollGain = rollGain;
        this.pitchGain = pitchGain;
        this.yawGain = yawGain;
        this.heightGain = heightGain;
        this.aircraftType = aircraftType;
        this.safetyType = safetyType;
        this.safetyHeight = safetyHeight;
        this.escType = escType;
        this.safeVoltageL1 = safeVoltageL1;
        this.safeVoltageL2 = safeVoltageL2;
        this.hasError = hasError;
    }

    /**
     * The setters return this, as in cfg.aircraftType(2).escType(1). They only change the stored
     * value, and nothing is serialized until getBuffer is called.
     */
    public SetFCConfigData aircraftType(int aircraftType) {
        this.aircraftType = aircraftType;
        return this;
    }

    public SetFCConfigData escType(int escType) {
        this.escType = escType;
        return this;
    }

    @Override
    public byte[] getBuffer() {
        // The layout puts the gains at offsets 0 to 15 and aircraftType, safetyType, safetyHeight
        // and escType as unsigned shorts at 16 to 23. The two voltages follow at offsets 24 and
        // 25.
        ByteReader byteWritter = new ByteReader(28);
        byteWritter.writeFloat(this.rollGain);
        byteWritter.writeFloat(this.pitchGain);
        byteWritter.writeFloat(this.yawGain);
        byteWritter.writeFloat(this.heightGain);
        byteWritter.writeUnsignedShortValue(this.aircraftType);
        byteWritter.writeUnsignedShortValue(this.safetyType);
        byteWritter.writeUnsignedShortValue(this.safetyHeight);
        byteWritter.writeUnsignedShortValue(this.escType);
        byteWritter.writeUnsignedByte(this.safeVoltageL1);
        byteWritter.writeUnsignedByte(this.safeVoltageL2);
        return byteWritter.buffer;
    }

    public SetFCConfigData hasError(int hasError) {
        this.hasError = hasError;
        return this;
    }

    public SetFCConfigData heightGain(float heightGain) {
        this.heightGain = heightGain;
        return this;
    }

    public SetFCConfigData pitchGain(float pitchGain) {
        this.pitchGain = pitchGain;
        return this;
    }

    public SetFCConfigData rollGain(float rollGain) {
        this.rollGain = rollGain;
        return this;
    }

    public SetFCConfigData safeVoltageL1(int safeVoltageL1) {
        this.safeVoltageL1 = safeVoltageL1;
        return this;
    }

    public SetFCConfigData safeVoltageL2(int safeVoltageL2) {
        this.safeVoltageL2 = safeVoltageL2;
        return this;
    }

    public SetFCConfigData safetyHeight(int safetyHeight) {
        this.safetyHeight = safetyHeight;
        return this;
    }

    public SetFCConfigData safetyType(int safetyType) {
        this.safetyType = safetyType;
        return this;
    }

    public SetFCConfigData yawGain(float yawGain) {
        this.yawGain = yawGain;
        return this;
    }
}
