/*
 * Reads one RC frame from a byte queue: the 'CR' prefix, a six-byte header holding a 16-bit data
 * length, then the data. A CRC-16 over the sequence byte, message-type byte and data is checked
 * against header bytes 6 and 7. On a mismatch, every byte of the frame except the leading 'C' is
 * pushed back to the front of the queue before throwing, so the stream resumes one byte past the
 * rejected start. A valid frame is copied, checked again and returned as an RCPack with sequence,
 * type and payload.
 */
package app.rc.protocol;

import app.net.session.ByteQueue;
import app.rover.buffer.Crc;
import app.session.core.Packet;
import app.session.core.PacketQueue;

import com.ralranix.agri.operation.session.exception.CommandParseException;
import com.ralranix.agri.operation.session.protocol.rc.RCPack;

import java.util.ArrayList;
import java.util.List;

import app.util.ByteConverter;

public final class RcPackParser implements PacketQueue {

    /**
     * Shared by every call to take and overwritten each time. Its 4096 bytes cap a frame's data at
     * 4088 bytes after the 8-byte header.
     */
    private final byte[] recvBuffer = new byte[4096];

    @Override
    public Packet take(ChannelListener queue) throws InterruptedException {
        // The listener must be a ByteQueue, otherwise this cast throws ClassCastException.
        ByteQueue byteQueue = (ByteQueue) queue;
        int b0 = ((int) byteQueue.take()) & 0xff;
        // A wrong prefix byte has already been taken from the queue and is not put back.
        if (b0 != 'C') {
            throw new CommandParseException("Invalid RC prefix[0] " + ByteConverter.intToHex(b0));
        }

        int b1 = ((int) byteQueue.take()) & 0xff;
        if (b1 != 'R') {
            throw new CommandParseException("Invalid RC prefix[1] " + ByteConverter.intToHex(b1));
        }

        recvBuffer[0] = (byte) 'C';
        recvBuffer[1] = (byte) 'R';
        recvBuffer[2] = byteQueue.take();
        recvBuffer[3] = byteQueue.take();
        recvBuffer[4] = byteQueue.take();
        recvBuffer[5] = byteQueue.take();
        recvBuffer[6] = byteQueue.take();
        recvBuffer[7] = byteQueue.take();


        // Header bytes 2 and 3 hold the data length. The bound keeps header plus data inside
        // recvBuffer, so 4088 is the largest accepted length.
        Integer length = ByteConverter.readInt16(recvBuffer, 2);
        if (length == null || length < 0 || length > recvBuffer.length - 8) {
            throw new CommandParseException("Invalid RC data length " + length);
        }
        byte[] data = new byte[length];
        for (int i = 0; i < length; i++) {
            recvBuffer[i + 8] = byteQueue.take();
            data[i] = recvBuffer[i + 8];
        }

        // Bytes 4 and 5 are the sequence and message type. The CRC covers them and the data, but
        // not the prefix, length or CRC bytes.
        byte sequence = (byte) ((recvBuffer[4] & 0xFF));
        byte messageType = (byte) ((recvBuffer[5] & 0xFF));

        List<Byte> crcTmpBuf = new ArrayList<>();
        crcTmpBuf.add(sequence);
        crcTmpBuf.add(messageType);

        for (int j = 0; j < data.length; j++) {
            crcTmpBuf.add(data[j]);
        }

        byte[] crcTmp = new byte[crcTmpBuf.size()];
        for (int i = 0; i < crcTmpBuf.size(); i++) {
            crcTmp[i] = crcTmpBuf.get(i);
        }

        byte[] crc = Crc.crc16(crcTmp, 0, crcTmp.length);// crc do not care dataPrefix

        int frameSize = 8 + length;
        if (recvBuffer[6] != crc[0] || recvBuffer[7] != crc[1]) {
            System.out.println("restore queue: add " + (frameSize - 1) + " bytes");
            // Pushing from the end backwards restores the original order with 'R' in front. With
            // data length 2, frameSize is 10 and indices 9 down to 1 are pushed, nine bytes in
            // all.
            for (int j = frameSize - 1; j >= 1; j--) {
                byteQueue.pushFront(recvBuffer[j]);
            }
            throw new RuntimeException("invalid checksum, expect=" + ByteConverter.toHexString(recvBuffer, 6, 2, " ") + ", actual=" + ByteConverter.toHexString(crc));
        }

        byte[] ret = new byte[frameSize];
        System.arraycopy(recvBuffer, 0, ret, 0, frameSize);

        // decode the copied frame into a pack, validating it once more
        RCPack pack = new RCPack();
        if (frameSize < 8) {
            throw new IllegalArgumentException("invalid buffer size=" + frameSize);
        }
        // The length is reread from the copy, and a null read is treated as no data.
        Integer packLength = ByteConverter.readInt16(ret, 2);
        int dataColumns;
        if (packLength != null) {
            dataColumns = packLength;
        } else {
            dataColumns = 0;
        }
        if (dataColumns < 0) {
            throw new IllegalArgumentException("invalid buffer(data cloumns)=" + dataColumns);
        }
        int packSequence = ret[4] & 0xff;
        int packType = ret[5] & 0xff;
        byte[] packData = null;
        byte[] expectedCrc = {ret[6], ret[7]};
        // A zero length leaves the payload null rather than an empty array.
        if (dataColumns > 0) {
            packData = new byte[dataColumns];
            System.arraycopy(ret, 8, packData, 0, dataColumns);
        }
        List<Byte> packCrcBuf = new ArrayList<>();
        packCrcBuf.add((byte) packSequence);
        packCrcBuf.add((byte) packType);
        if (packData != null) {
            for (int j = 0; j < packData.length; j++) {
                packCrcBuf.add(packData[j]);
            }
        }
        byte[] packCrcTmp = new byte[packCrcBuf.size()];
        for (int i = 0; i < packCrcBuf.size(); i++) {
            packCrcTmp[i] = packCrcBuf.get(i);
        }
        byte[] actualCrc = Crc.crc16(packCrcTmp, 0, packCrcTmp.length);
        if (expectedCrc[0] != actualCrc[0] || expectedCrc[1] != actualCrc[1]) {
            throw new RuntimeException("invalid checksum, expect=" + ByteConverter.toHexString(expectedCrc) + ", actual=" + ByteConverter.toHexString(actualCrc));
        }
        // Sequence and type were masked above, so they are stored as unsigned values from 0 to
        // 255.
        pack.setSequence(packSequence);
        pack.setMessageType(packType);
        pack.setPayload(packData);
        return pack;
    }
}
