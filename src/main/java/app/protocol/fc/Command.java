/*
 * Flight-controller command packet: getBuffer writes errorCode and commandId as two header bytes,
 * followed by the payload.
 */
package app.protocol.fc;

import app.session.core.Packet;
import app.session.protocol.BaseResultParser;

public class Command<RESULT> extends BaseResultParser<RESULT> implements Packet {
    public int flagBits;
    public boolean responseFlag;
    public int errorCode;
    public int commandId;
    public int moduleIndex;
    public int version = 1;
    public int subVersion = 1;
    public byte[] payload = new byte[0];

    public Command() {
        // Computed once from flagBits and responseFlag as they stand at construction, with 0x80
        // set when responseFlag is true; getBuffer reads only errorCode, so setting those two
        // fields later leaves the header unchanged.
        this.errorCode = flagBits | (responseFlag ? 0x80 : 0);
        this.commandId = 9;
    }

    @Override
    public byte[] getBuffer() {
        int payloadLen = payload.length;
        byte[] buffer = new byte[payloadLen + 2];
        buffer[0] = (byte) (errorCode & 0xff);
        buffer[1] = (byte) (commandId & 0xff);
        if (payloadLen > 0) {
            System.arraycopy(payload, 0, buffer, 2, payloadLen);
        }
        return buffer;
    }

    @Override
    public String toString() {
        return "Command(errorCode=" + Integer.toHexString(errorCode) + Integer.toHexString(commandId) + ")";
    }
}
