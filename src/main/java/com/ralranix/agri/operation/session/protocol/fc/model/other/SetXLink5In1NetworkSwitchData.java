/*
 * Encodes a two-byte network switch command: the network selector, then the control value.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.other;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class SetXLink5In1NetworkSwitchData implements BufferSerializable {


    private final int network;
    private final int control;

    public SetXLink5In1NetworkSwitchData(int network, int control) {
        this.network = network;
        this.control = control;
    }

    /**
     * The boolean form maps true to 1 and false to 0.
     */
    public SetXLink5In1NetworkSwitchData(int network, boolean control) {
        this.network = network;
        this.control = control ? 1 : 0;
    }

    @Override
    public byte[] getBuffer() {
        byte[] buffer = new byte[2];

        int p =0;
        // Each value is cut to its low byte.
        buffer[p++] = (byte)(network);
        buffer[p++] = (byte)(control);

        return buffer;
    }
}
