/*
 * A command that parses its result through BaseResultParser and also serializes as a packet.
 * getBuffer writes a zero byte, the low byte of toFrom and then data, so the defaults give {0x00,
 * 0x09}, and data must stay non-null.
 */
package app.protocol.rover;

import app.session.core.Packet;
import app.session.protocol.BaseResultParser;

import java.util.Arrays;

public class FcCommand<RESULT> extends BaseResultParser<RESULT> implements Packet {
    public int toFrom = 9;
    public byte[] data = new byte[0];

    @Override
    public byte[] getBuffer() {
        int bodyLength = this.data.length;
        byte[] buffer = new byte[bodyLength + 2];
        buffer[0] = 0;
        buffer[1] = (byte) (this.toFrom & 0xff);
        if (bodyLength > 0) {
            System.arraycopy(data, 0, buffer, 2, bodyLength);
        }
        return buffer;
    }

    @Override
    public String toString() {
        // cmd, moduleType and moduleIndex shown here are fixed literals, not fields.
        return "FCCommand("
                + "cmd=" + 0
                + ", toFrom=" + this.toFrom
                + ", data=" + Arrays.toString(this.data)
                + "" + 0
                + ", moduleType=" + 1
                + ", moduleIndex=" + 1 + ")";
    }
}
