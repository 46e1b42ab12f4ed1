/*
 * Serializes and parses a pairing record: a channel, a 12-byte id, device and mobile addresses, a
 * mesh id and a list of prioritized link keys. getBuffer writes a fixed header followed by one
 * entry per LinkInfo, and setBuffer reads the same layout back, so the two methods must change
 * together. The successful flag is not part of the byte layout and is set only through its setter.
 */
package com.ralranix.agri.operation.session.protocol.dls;

import app.rover.buffer.ByteReader;
import app.rover.buffer.ByteWriter;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.ByteConverter;

public final class DLSPairingInfo implements BufferSerializable, BufferDeserializable {
    private int channel;
    private List<LinkInfo> linkInfos = new ArrayList();
    /**
     * These default sizes match the byte counts setBuffer reads; getBuffer writes whatever arrays
     * are set, so a replacement array of another length shifts every later field.
     */
    private byte[] id = new byte[12];
    private byte[] deviceAddress = new byte[4];
    private byte[] mobileAddress = new byte[4];
    private byte[] meshId = new byte[4];
    private boolean successful;

    public static final class LinkInfo {
        /**
         * Two-element key: getBuffer reads indexes 0 and 1, and setBuffer writes into this array
         * through getLinkKey.
         */
        private long[] linkKey = new long[2];
        private int priority;

        public final long[] getLinkKey() {
            return this.linkKey;
        }

        public final int getPriority() {
            return this.priority;
        }

        public final void setLinkKey(long[] linkKey) {
            this.linkKey = linkKey;
        }

        public final void setPriority(int priority) {
            this.priority = priority;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("(priority=");
            builder.append(this.priority);
            builder.append(", linkKey=");
            String arrays = Arrays.toString(this.linkKey);
            builder.append(arrays);
            builder.append(')');
            return builder.toString();
        }
    }

    @Override // com.ralranix.agri.operation.session.protocol.BufferSerializable
    public byte[] getBuffer() {
        ByteWriter byteWriter = new ByteWriter();
        // 61183 is 0xEEFF, a 2-byte marker that setBuffer skips rather than checks.
        byteWriter.putShort(61183);
        byteWriter.putByte(this.channel);
        // The entry count goes before the entries so that a reader knows how many times to loop;
        // with the 2-byte marker, the channel and the 24 bytes of id and addresses, the fixed
        // header is 28 bytes.
        byteWriter.putByte(this.linkInfos.size());
        byteWriter.putBytes(this.id);
        byteWriter.putBytes(this.deviceAddress);
        byteWriter.putBytes(this.mobileAddress);
        byteWriter.putBytes(this.meshId);
        for (LinkInfo linkInfo : this.linkInfos) {
            byteWriter.putByte(linkInfo.getPriority());
            // three reserved zero bytes
            for (int i = 0; i < 3; i++) {
                byteWriter.bytes.add(Byte.valueOf((byte) 0));
            }
            // Each key half is written with putUnsignedInt, matching readUnsignedInt in setBuffer.
            byteWriter.putUnsignedInt(linkInfo.getLinkKey()[0]);
            byteWriter.putUnsignedInt(linkInfo.getLinkKey()[1]);
        }
        byte[] byteArray = byteWriter.toByteArray();
        return byteArray;
    }

    public final int getChannel() {
        return this.channel;
    }

    public final byte[] getDeviceAddress() {
        return this.deviceAddress;
    }

    public final byte[] getId() {
        return this.id;
    }

    public final List<LinkInfo> getLinkInfos() {
        return this.linkInfos;
    }

    public final byte[] getMeshId() {
        return this.meshId;
    }

    public final byte[] getMobileAddress() {
        return this.mobileAddress;
    }

    public final boolean getSuccessful() {
        return this.successful;
    }

    @Override // com.ralranix.agri.operation.session.protocol.BufferDeserializable
    public void setBuffer(byte[] buffer) {
        ByteReader byteReader = new ByteReader(buffer);
        byteReader.skipBytes(2);
        this.channel = byteReader.readUnsignedByte();
        // The count is read before the fixed fields but used only after them, because the entries
        // follow the 24 bytes of id and addresses.
        int count = byteReader.readUnsignedByte();
        byte[] bytes = byteReader.readBytes(12);
        // The arrays returned by the reader replace the default arrays held in these fields.
        this.id = bytes;
        byte[] bytes2 = byteReader.readBytes(4);
        this.deviceAddress = bytes2;
        byte[] bytes3 = byteReader.readBytes(4);
        this.mobileAddress = bytes3;
        byte[] bytes4 = byteReader.readBytes(4);
        this.meshId = bytes4;
        int i = 0;
        // Entries are appended to the current linkInfos, so parsing into an instance that already
        // holds entries keeps the old ones ahead of the new ones.
        while (i < count) {
            LinkInfo linkInfo = new LinkInfo();
            linkInfo.setPriority(byteReader.readUnsignedByte());
            // Skips the three reserved bytes that getBuffer writes as zeros.
            byteReader.skipBytes(3);
            linkInfo.getLinkKey()[0] = byteReader.readUnsignedInt();
            linkInfo.getLinkKey()[1] = byteReader.readUnsignedInt();
            this.linkInfos.add(linkInfo);
            i++;
        }
    }

    public final void setChannel(int channel) {
        this.channel = channel;
    }

    public final void setDeviceAddress(byte[] deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public final void setId(byte[] id) {
        this.id = id;
    }

    public final void setLinkInfos(List<LinkInfo> linkInfos) {
        this.linkInfos = linkInfos;
    }

    public final void setMeshId(byte[] meshId) {
        this.meshId = meshId;
    }

    public final void setMobileAddress(byte[] mobileAddress) {
        this.mobileAddress = mobileAddress;
    }

    public final void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    @Override
    public String toString() {
        // Byte arrays print as hex through ByteConverter, while link infos use LinkInfo.toString.
        StringBuilder builder = new StringBuilder("DLSPairingInfo(channel=");
        builder.append(this.channel);
        builder.append(", id=");
        builder.append(ByteConverter.toHexString(this.id));
        builder.append(", deviceAddress=");
        builder.append(ByteConverter.toHexString(this.deviceAddress));
        builder.append(", mobileAddress=");
        builder.append(ByteConverter.toHexString(this.mobileAddress));
        builder.append(", meshId=");
        builder.append(ByteConverter.toHexString(this.meshId));
        builder.append(", linkInfos=");
        builder.append(this.linkInfos);
        builder.append(')');
        return builder.toString();
    }
}
