/*
 * Decodes a reply of 20 bytes or more into altitude, flight state and sonar flag, reading only the
 * first six bytes; a null or shorter buffer leaves the fields as they were.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

public class Command0x19 implements BufferDeserializable {
    public int Altitude;
    public int FlightState;
    public int SonarEnabled;

    @Override
    public void setBuffer(byte[] buffer) {
        if (buffer == null) {
            return;
        }
        if (buffer.length < 20) {
            return;
        }
        int index = 0;
        // The four bytes are combined low byte first into a signed int, so 10 27 00 00 gives 10000
        // and FF FF FF FF gives -1.
        this.Altitude = buffer[index++] & 0xFF
                | (buffer[index++] & 0xFF) << 8
                | (buffer[index++] & 0xFF) << 16
                | (buffer[index++] & 0xFF) << 24;
        FlightState = 0xff & buffer[index++];
        SonarEnabled = 0xff & buffer[index++];

    }

    @Override
    public String toString() {
        return "Command0x19{" +
                "Altitude=" + Altitude +
                ", FlightState=" + FlightState +
                ", SonarEnabled=" + SonarEnabled +
                '}';
    }
}
