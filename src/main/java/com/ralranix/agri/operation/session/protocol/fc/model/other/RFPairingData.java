/*
 * Holds radio pairing data: a 12-byte device id, 4-byte air and ground addresses and a channel, in
 * a fixed 24-byte frame. getBuffer writes device id, air address, ground address, then channel,
 * and setBuffer reads the same order back, so the two methods must change together. The
 * constructor takes the ground address before the air address, the reverse of the wire order.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.other;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

import app.util.ByteConverter;

/**
 * 对频
 */
public class RFPairingData implements BufferSerializable, BufferDeserializable {

    public byte[] deviceId;
    public byte[] gndAddress;
    public byte[] airAddress;
    public int channel;

    public RFPairingData() {
    }

    public RFPairingData(byte[] deviceId, byte[] gndAddress, byte[] airAddress, int channel) {
        this.deviceId = deviceId;
        this.gndAddress = gndAddress;
        this.airAddress = airAddress;
        this.channel = channel;
    }

    @Override
    public byte[] getBuffer() {
        // With arrays of 12, 4 and 4 bytes the channel lands at offset 20 and the last three bytes
        // stay zero; the arrays together can hold at most 23 bytes or the writes run past the end
        // and throw.
        int n = 24;
        byte[] buffer = new byte[n];
        int p = 0;

        // A null array is skipped and the next field moves up into its place, so the frame only
        // matches setBuffer's layout when all three arrays are set at their expected sizes.
        if (deviceId != null) {
            for (byte v : deviceId) {
                buffer[p++] = v;
            }
        }
        if (airAddress != null) {
            for (byte v : airAddress) {
                buffer[p++] = v;
            }
        }
        if (gndAddress != null) {
            for (byte v : gndAddress) {
                buffer[p++] = v;
            }
        }

        // Only the low 8 bits of channel are written.
        buffer[p++] = (byte) channel;
        return buffer;
    }

    @Override
    public void setBuffer(byte[] bytes) {
        if (bytes == null) {
            return;
        }
        // Only an exact 24-byte frame is decoded; any other length leaves all fields unchanged.
        if (bytes.length != 24) {
            return;
        }
        int p = 0;
        // Fresh arrays are assigned, so arrays passed to the constructor are replaced, not written
        // into.
        byte[] deviceIdBytes = new byte[12];
        System.arraycopy(bytes, 0, deviceIdBytes, 0, 12);
        p += 12;
        deviceId = deviceIdBytes;

        byte[] airAddressBytes = new byte[4];
        System.arraycopy(bytes, p, airAddressBytes, 0, 4);
        p += 4;
        airAddress = airAddressBytes;

        byte[] gndAddressBytes = new byte[4];
        System.arraycopy(bytes, p, gndAddressBytes, 0, 4);
        p += 4;
        gndAddress = gndAddressBytes;

        // Channel is byte 20 read as 0 to 255; bytes 21 to 23 are not read.
        channel = (short) ((short) bytes[p++] & 255);
    }

    @Override
    public String toString() {
        return new StringBuilder().append("Result{")
                .append("deviceId=").append(ByteConverter.toHexString(deviceId))
                .append(", gndAddress=").append(ByteConverter.toHexString(gndAddress))
                .append(", airAddress=").append(ByteConverter.toHexString(airAddress))
                .append(", channel=").append(channel)
                .append('}')
                .toString();
    }
}
