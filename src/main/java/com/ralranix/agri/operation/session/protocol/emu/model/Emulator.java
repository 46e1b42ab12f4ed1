/*
 * Builds the byte payload for an emulator command: a 16-bit command code, two zero bytes, then an
 * optional parameter block. The setters return this so a caller can chain command(...).params(...)
 * before calling getBuffer, which reads the current fields on each call.
 */
package com.ralranix.agri.operation.session.protocol.emu.model;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class Emulator implements BufferSerializable{

    private int command;
    private byte[] params;

    public Emulator(int command, byte[] params) {
        this.command = command;
        this.params = params;
    }

    public Emulator command(int command) {
        this.command = command;
        return this;
    }

    public Emulator params(byte[] params) {
        this.params = params;
        return this;
    }

    @Override
    public byte[] getBuffer() {
        int paramsLen = params != null && params.length > 0 ? params.length : 0;
        // A null or empty params array gives a 4-byte buffer that holds only the header.
        byte[] arr = new byte[4 + paramsLen];
        int index = 0;
        // The command goes low byte first, so 0x0102 gives 0x02 then 0x01, and bits above 16 are
        // dropped.
        arr[index++] = (byte) (command);
        arr[index++] = (byte) (command >> 8);
        // Bytes 2 and 3 stay zero, so parameters always start at offset 4.
        index += 2;
        if (paramsLen > 0 && params != null) {
            byte[] temp = params;
            int len = temp.length;
            for (int i = 0; i < len; i++) {
                arr[index++] = temp[i];
            }
        }
        return arr;
    }
}
