/*
 * Turns one complete XLinkHS byte array into a packet, choosing the packet kind from the first
 * byte read as unsigned. Byte 128 is handed to XLinkHSMessagePack.parse, 129 becomes a read frame
 * and 130 a write frame. Both frames are filled from a fixed eight-byte header: a flag byte, a
 * 16-bit column count at offsets 2 and 3, and a four-byte address at offsets 4 to 7. Any other
 * first byte yields null.
 */
package app.protocol.network;

import app.session.core.Packet;
import com.ralranix.agri.operation.session.protocol.xlinkhs.XLinkHSMessagePack;
import app.util.ByteConverter;

public class XLinkHSBufferParser {
    /**
     * No length check is made, so a buffer shorter than eight bytes for types 129 or 130 throws
     * ArrayIndexOutOfBoundsException.
     */
    public Packet parse(byte[] buffer) {
        // Masking with 0xff keeps values above 127 positive, so a leading byte of (byte) 0x81
        // compares as 129.
        int type = buffer[0] & 0xff;
        if (type == 128) {
            return XLinkHSMessagePack.parse(buffer);
        } else if (type == 129) {
            XLinkHSReadFrame readFrame = new XLinkHSReadFrame();
            readFrame.isSave = buffer[1] == 1;
            int cloumns = ByteConverter.getUInt16(buffer, 2);
            readFrame.cloumns = cloumns;
            readFrame.address[0] = buffer[4];
            readFrame.address[1] = buffer[5];
            readFrame.address[2] = buffer[6];
            readFrame.address[3] = buffer[7];
            // the payload is only taken when the buffer holds exactly the 8 header bytes plus cloumns bytes
            if (cloumns > 0 && buffer.length == cloumns + 8) {
                readFrame.payload = new byte[cloumns];
                System.arraycopy(buffer, 8, readFrame.payload, 0, cloumns);
            }
            return readFrame;
        } else if (type != 130) {
            ByteConverter.intToHex(type);
            return null;
        } else {
            XLinkHSWriteFrame writeFrame = new XLinkHSWriteFrame();
            int cloumns = ByteConverter.getUInt16(buffer, 2);
            writeFrame.cloumns = cloumns;
            writeFrame.address[0] = buffer[4];
            writeFrame.address[1] = buffer[5];
            writeFrame.address[2] = buffer[6];
            writeFrame.address[3] = buffer[7];
            // Unlike the read branch, trailing bytes past cloumns + 8 are accepted and ignored;
            // for example, cloumns 4 with a 14-byte buffer copies bytes 8 to 11. When the check
            // fails, payload keeps its empty default.
            if (cloumns > 0 && buffer.length >= cloumns + 8) {
                writeFrame.payload = new byte[cloumns];
                System.arraycopy(buffer, 8, writeFrame.payload, 0, cloumns);
            }
            return writeFrame;
        }
    }
}
