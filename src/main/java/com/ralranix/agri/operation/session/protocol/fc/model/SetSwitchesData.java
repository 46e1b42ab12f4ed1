/*
 * Holds a switch bitmask, with bit 0 for sonar and bit 1 for rc, and sends it as a single byte.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class SetSwitchesData implements BufferSerializable {

    private int flags;

    private boolean sonar;
    private boolean rc;

    public SetSwitchesData(int flags) {
        this.flags = flags;
    }

    public SetSwitchesData(boolean sonar, boolean rc) {
        // Passing true for both sonar and rc gives 0b011 = 3.
        this.flags = (sonar ? 0b001 : 0b000)
                | (rc    ? 0b010 : 0b000);
    }

    @Override
    public byte[] getBuffer() {
        // Only the low 8 bits of flags are sent.
        return new byte[]{(byte) flags};
    }

    public SetSwitchesData setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    public SetSwitchesData setRc(boolean rc) {
        this.rc = rc;
        // Sets or clears only bit 1, so flags 0b011 followed by setRc(false) becomes 0b001.
        this.flags = rc ? (flags | 0b010) : (flags & ~0b010);
        return this;
    }

    public SetSwitchesData setSonar(boolean sonar) {
        this.sonar = sonar;
        this.flags = sonar ? (flags | 0b001) : (flags & ~0b001);
        return this;
    }
}
