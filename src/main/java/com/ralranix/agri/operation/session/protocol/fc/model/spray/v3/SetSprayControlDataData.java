/*
 * Builds a payload of the system mode byte followed by whatever bytes the supplied control data
 * serializes to, so the payload length depends on T.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.spray.v3;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;
import com.ralranix.agri.operation.session.protocol.fc.spray.v3.model.SprayControlData;

public class SetSprayControlDataData<T extends SprayControlData> implements BufferSerializable {
    private int SystemMode;
    private T ControlData;

    public SetSprayControlDataData(int systemMode, T controlData) {
        SystemMode = systemMode;
        ControlData = controlData;
    }

    public SetSprayControlDataData<T> setControlData(T controlData) {
        ControlData = controlData;
        return this;
    }

    public SetSprayControlDataData<T> setSystemMode(int systemMode) {
        SystemMode = systemMode;
        return this;
    }

    @Override
    public byte[] getBuffer() {
        // ControlData must be set. If its buffer is null it is treated as empty, which gives a
        // 1-byte payload holding just the mode.
        byte[] data = ControlData.getBuffer();
        if (data == null) data = new byte[0];
        // One extra byte is added in front for the mode, so 6 data bytes give a 7-byte payload.
        byte[] bytes = new byte[(data.length + 1)];
        int offset = 0;
        bytes[offset++] = (byte) SystemMode;
        for (byte b : data) {
            bytes[offset++] = b;
        }
        return bytes;
    }
}
