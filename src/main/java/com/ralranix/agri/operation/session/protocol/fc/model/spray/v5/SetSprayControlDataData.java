/*
 * Wraps a system mode byte and a typed control-data payload into one outgoing frame, with the mode
 * first and the control bytes appended after it. The control data must be set before getBuffer is
 * called, since getBuffer calls the control data's getBuffer unconditionally.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.spray.v5;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;
import com.ralranix.agri.operation.session.protocol.fc.spray.v5.model.SprayControlData;

public class SetSprayControlDataData<T extends SprayControlData> implements BufferSerializable {
    private int SystemMode;
    private T ControlData;

    @Override
    public byte[] getBuffer() {
        byte[] controlBuffer = ControlData.getBuffer();
        // A null result from the control data is replaced by an empty array, so the frame then
        // holds only the single mode byte.
        if (controlBuffer == null) {
            controlBuffer = new byte[0];
        }
        // The length is one mode byte plus the control bytes; an eight-byte payload gives 1 + 8 =
        // 9.
        byte[] buffer = new byte[1 + controlBuffer.length];
        int index = 0;
        buffer[index++] = (byte) SystemMode;
        for (byte temp : controlBuffer) {
            buffer[index++] = temp;
        }
        return buffer;
    }

    public SetSprayControlDataData() {
    }

    public SetSprayControlDataData(int systemMode, T controlData) {
        SystemMode = systemMode;
        ControlData = controlData;
    }

    public SetSprayControlDataData<T> setSystemMode(int systemMode) {
        SystemMode = systemMode;
        return this;
    }

    public SetSprayControlDataData<T> setControlData(T controlData) {
        ControlData = controlData;
        return this;
    }
}
