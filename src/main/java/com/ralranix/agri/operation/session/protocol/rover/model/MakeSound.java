/*
 * Builds the two-byte sound command (id 0x20, voice id) and turns the reply's status byte into
 * result. Voice 3 is sent unless setVoice is called first.
 */
package com.ralranix.agri.operation.session.protocol.rover.model;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public final class MakeSound implements BufferDeserializable, BufferSerializable {

    // Voice IDs
    public static final int TEST = 1;
    public static final int I_AM_HERE = 2;
    public static final int XAG = 3;
    public static final Companion Companion = new Companion();

    /**
     * -1 marks "no reply parsed yet", since the masked status in setBuffer is always 0..255.
     */
    private int result = -1;
    private int voice = 3;//语音ID

    public MakeSound() {
    }

    @Override
    public byte[] getBuffer() {
        byte[] bytes = new byte[2];
        int offset = 0;
        bytes[offset++] = 0x20;
        // Only the low 8 bits of the voice id are sent.
        bytes[offset++] = (byte) this.voice;
        return bytes;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        // byte 0 is the command id
        int offset = 1;
        // The mask keeps the byte unsigned: a status byte of 0x80 gives 128. A reply shorter than
        // two bytes throws.
        result = (short) buffer[offset] & 0xFF;
    }

    public final int getResult() {
        return this.result;
    }

    public final void setResult(int result) {
        this.result = result;
    }


    public final int getVoice() {
        return this.voice;
    }

    public final void setVoice(int voice) {
        this.voice = voice;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ClearBreakPoint(").append("result=").append(this.result).append(')');
        return sb.toString();
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
