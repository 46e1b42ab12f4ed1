/*
 * Frames a spread control command as one mode byte followed by the bytes of a mode-specific
 * control payload. The type parameter ties the payload to SpreadModeControlData, and getBuffer
 * joins the two in that order.
 */
package com.ralranix.agri.operation.session.protocol.fc.spread.v2.model;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

import kotlin.jvm.internal.Intrinsics;

public final class SetSpreadControlData<T extends SpreadModeControlData> implements BufferSerializable {

    private final int systemMode;
    private final T controlData;

    public SetSpreadControlData(int systemMode, T controlData) {
        Intrinsics.checkNotNullParameter(controlData, "controlData");
        this.systemMode = systemMode;
        this.controlData = controlData;
    }

    @Override // com.ralranix.agri.operation.session.protocol.BufferSerializable
    public byte[] getBuffer() {
        // A payload that yields null is sent as an empty body, so the frame is then just the mode
        // byte.
        byte[] buffer = this.controlData.getBuffer();
        if (buffer == null) {
            buffer = new byte[0];
        }
        // Only the low 8 bits of systemMode fit in byte 0. Mode 5 with an 8-byte payload gives 9
        // bytes: 0x05, then the payload.
        byte[] data = new byte[buffer.length + 1];
        int mode = this.systemMode;
        int i = 0 + 1;
        data[0] = (byte) mode;
        for (byte b : buffer) {
            data[i] = b;
            i++;
        }
        return data;
    }

    public final T getControlData() {
        return this.controlData;
    }

    public final int getSystemMode() {
        return this.systemMode;
    }
}
