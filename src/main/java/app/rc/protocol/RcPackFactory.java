/*
 * Picks a frame type from the first byte of a raw buffer and fills its fields from fixed offsets.
 * A 0x5A byte gives a BootFrame with a 7-byte header, and 0x81 gives an XLinkHSReadFrame with an
 * 8-byte header. Any other first byte gives null.
 */
package app.rc.protocol;

import app.protocol.boot.BootFrame;
import app.protocol.network.XLinkHSReadFrame;
import app.session.core.Packet;

import app.util.ByteConverter;

public class RcPackFactory {
    public Packet parse(byte[] buffer) {
        // Masking with 0xff makes the byte unsigned, so 0x81 matches its case instead of becoming
        // a negative short.
        short prefix = (short) (((short) buffer[0]) & 0xff);
        switch (prefix) {
            case 0x5A: {
                BootFrame frame = new BootFrame();
                frame.frameType = (short) (((short) buffer[0]) & 0xff);
                // The buffer must hold at least seven bytes, and bytes 1 to 3 are not read for
                // this frame type.
                frame.priority = (short) (((short) buffer[4]) & 0xff);
                frame.sequence = (short) (((short) buffer[5]) & 0xff);
                frame.flags = (short) (((short) buffer[6]) & 0xff);
                // everything after the 7-byte header is payload
                if (buffer.length - 7 > 0) {
                    int payloadSize = buffer.length - 7;
                    byte[] payload = new byte[payloadSize];
                    System.arraycopy(buffer, 7, payload, 0, payloadSize);
                    frame.payload = payload;
                }
                return frame;
            }
            case 0x81: {
                XLinkHSReadFrame frame = new XLinkHSReadFrame();
                frame.isSave = buffer[1] == 1;
                Integer length = ByteConverter.readInt16(buffer, 2);
                int dataLength = length;
                frame.cloumns = dataLength;
                // Writes into the frame's own address array, which must already hold at least four
                // bytes.
                byte[] address = frame.address;
                address[0] = buffer[4];
                address[1] = buffer[5];
                address[2] = buffer[6];
                address[3] = buffer[7];
                // The payload is copied only when the declared length is positive and matches the
                // buffer exactly. For example, length 4 needs a 12-byte buffer. In every other
                // case the payload stays unset.
                if (dataLength > 0 && buffer.length == dataLength + 8) {
                    frame.payload = new byte[dataLength];
                    System.arraycopy(buffer, 8, frame.payload, 0, dataLength);
                }
                return frame;
            }
            default:{
                return null;
            }
        }
    }
}
