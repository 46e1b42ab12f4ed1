/*
 * Decodes an optical flow and sonar status report through one ByteReader cursor and then derives
 * three version values from fields already read. The read order differs from the declaration
 * order: sonar_num comes right after squal, and sonar_power sits between frame_rate_hz and
 * sonar_mean. toString prints only the flow fields, not the sonar or version values.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.other;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

public class OpticalFlowResult implements BufferDeserializable {

    public int flag;
    public int led_state;
    public int squal;
    public int delt_x;
    public int delt_y;
    public int shutter_time_us;
    public int frame_rate_hz;
    public int sonar_power;

    public int sonar_num;
    public int sonar_mean;
    public int sonar_energy;

    public int ver1;
    public int ver2;
    public int ver3;


    @Override
    public void setBuffer(byte[] bytes) {
        if (bytes == null) {
            return;
        }
        // Null or under 16 bytes leaves every field unchanged.
        if (bytes.length < 16) {
            return;
        }
        ByteReader reader = new ByteReader(bytes);

        flag = reader.readInt();
        led_state = reader.readInt();
        squal = reader.readInt();
        sonar_num = reader.readInt();
        // The two motion values are read signed so they can be negative, unlike the two unsigned
        // timing values after them.
        delt_x = reader.readShort();
        delt_y = reader.readShort();
        shutter_time_us = reader.readUnsignedShort();
        frame_rate_hz = reader.readUnsignedShort();
        sonar_power = reader.readInt();
        sonar_mean = reader.readInt();
        sonar_energy = reader.readUnsignedShort();

        // The version values reuse sonar fields read above, so they change whenever those reads
        // move.
        ver1 = sonar_num;
        ver2 = sonar_energy;
        // sonar_mean is cut to 16 bits and placed above sonar_power, e.g. mean 2 and power 5 give
        // (2 << 8) + 5 = 517.
        ver3 = ((short)sonar_mean << 8) + sonar_power;
    }

    @Override
    public String toString() {
        return new StringBuilder().append("{")
                .append("flag=").append(flag)
                .append(", led_state=").append(led_state)
                .append(", squal=").append(squal)
                .append(", delt_x=").append(delt_x)
                .append(", delt_y=").append(delt_y)
                .append(", shutter_time_us=").append(shutter_time_us)
                .append(", frame_rate_hz=").append(frame_rate_hz)
                .append('}').toString();
    }
}
