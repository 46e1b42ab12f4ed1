/*
 * Builds one packet by pulling bytes one at a time from a ByteQueue in wire order, so the order of
 * take() calls is the frame layout itself. The first byte selects that layout: 129 gives a read
 * frame header, and 130 gives a write frame header followed by cloumns payload bytes. 128 gives a
 * message pack whose little-endian length field, minus two, sizes its payload. Any other start
 * byte raises a RuntimeException.
 */
package app.protocol.network;

import app.net.session.ByteQueue;
import app.session.core.Packet;
import app.session.core.PacketQueue;
import com.ralranix.agri.operation.session.protocol.xlinkhs.XLinkHSMessagePack;
import app.util.ByteConverter;

public final class XLinkHSQueueReader implements PacketQueue {
    @Override // app.session.core.PacketQueue
    public Packet take(PacketQueue.ChannelListener channelListener) throws InterruptedException {
        // The listener must actually be a ByteQueue, or the cast throws ClassCastException.
        ByteQueue byteQueue = (ByteQueue) channelListener;
        int startType = byteQueue.take() & 0xff;
        // i indexes whichever payload loop runs, and skipIndex counts skipped message bytes; each
        // is used by one branch only.
        int i = 0;
        int skipIndex = 2;
        if (startType != 128) {
            if (startType != 130) {
                if (startType != 129) {
                    throw new RuntimeException("INVALID START TYPE " + ByteConverter.intToHex(startType));
                }
                XLinkHSReadFrame xLinkHSReadFrame = new XLinkHSReadFrame();
                short saveFlag = byteQueue.take();
                boolean isSave = false;
                if (saveFlag == 1) {
                    isSave = true;
                }
                xLinkHSReadFrame.isSave = isSave;
                // The two count bytes are read into a new array in arrival order and decoded by
                // getUInt16, the same call XLinkHSBufferParser makes on offsets 2 and 3.
                xLinkHSReadFrame.cloumns = ByteConverter.getUInt16(new byte[]{byteQueue.take(), byteQueue.take()}, 0);
                xLinkHSReadFrame.address[0] = byteQueue.take();
                xLinkHSReadFrame.address[1] = byteQueue.take();
                xLinkHSReadFrame.address[2] = byteQueue.take();
                xLinkHSReadFrame.address[3] = byteQueue.take();
                return xLinkHSReadFrame;
            }
            XLinkHSWriteFrame xLinkHSWriteFrame = new XLinkHSWriteFrame();
            // The second header byte is read and dropped so that the count is taken from the right
            // position.
            byteQueue.take();
            xLinkHSWriteFrame.cloumns = ByteConverter.getUInt16(new byte[]{byteQueue.take(), byteQueue.take()}, 0);
            xLinkHSWriteFrame.address[0] = byteQueue.take();
            xLinkHSWriteFrame.address[1] = byteQueue.take();
            xLinkHSWriteFrame.address[2] = byteQueue.take();
            xLinkHSWriteFrame.address[3] = byteQueue.take();
            int cloumns = xLinkHSWriteFrame.cloumns;
            if (cloumns > 0) {
                xLinkHSWriteFrame.payload = new byte[cloumns];
                while (i < cloumns) {
                    xLinkHSWriteFrame.payload[i] = byteQueue.take();
                    i++;
                }
            }
            return xLinkHSWriteFrame;
        }
        XLinkHSMessagePack xLinkHSMessagePack = new XLinkHSMessagePack();
        // The byte after the start byte is discarded before the length field is read.
        byteQueue.take();
        // Length is little-endian, low byte first, minus two: bytes 0x0A 0x00 give 10 - 2 = 8
        // payload bytes, while a length of 0 or 1 makes min negative.
        int min = ((byteQueue.take() & 0xff) | ((byteQueue.take() & 0xff) << 8)) - 2;
        xLinkHSMessagePack.getAddress()[0] = byteQueue.take();
        xLinkHSMessagePack.getAddress()[1] = byteQueue.take();
        xLinkHSMessagePack.getAddress()[2] = byteQueue.take();
        xLinkHSMessagePack.getAddress()[3] = byteQueue.take();
        if (min >= 0) {
            xLinkHSMessagePack.setDataType(byteQueue.take() & 0xff);
            xLinkHSMessagePack.setDataType(xLinkHSMessagePack.getDataType() | ((byteQueue.take() & 0xff) << 8));
            xLinkHSMessagePack.setChannel(byteQueue.take() & 0xff);
            xLinkHSMessagePack.setSubType(byteQueue.take() & 0xff);
            xLinkHSMessagePack.setAckFlag(byteQueue.take() & 0xff);
            // Skips bytes until skipIndex reaches 33; starting from 2, that is 31 bytes, after the
            // five already read for data type, channel, sub type and ack flag.
            while (true) {
                if (skipIndex >= 33) {
                    break;
                }
                byteQueue.take();
                skipIndex++;
            }
            // An empty payload is set first, so a length field of exactly 2 (min 0) leaves a
            // non-null, zero-length payload.
            xLinkHSMessagePack.setPayload(new byte[0]);
            if (min > 0) {
                byte[] payload = new byte[min];
                while (i < min) {
                    payload[i] = byteQueue.take();
                    i++;
                }
                xLinkHSMessagePack.setPayload(payload);
            }
            // Two trailing bytes close each message and are taken here so the next read starts on
            // a fresh frame; with min 8, a message spans 1+1+2+4+5+31+8+2 = 54 bytes.
            byteQueue.take();
            byteQueue.take();
            return xLinkHSMessagePack;
        }
        // Reached only when min is negative, after the first eight bytes have already been taken
        // from the queue.
        throw new IllegalArgumentException("invalid buffer(data cloumns)=" + min);
    }
}
