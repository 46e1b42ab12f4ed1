/*
 * Builds and parses the payloads of one product-profile command family, in which every request
 * starts with a sub command byte and every reply echoes that byte, then carries a status byte.
 * Param classes produce outgoing arrays through getBuffer, and Result classes fill themselves from
 * a reply through setBuffer. Each setBuffer calls Companion.checkSubCmd first, so a reply for
 * another sub command raises IllegalArgumentException before any field changes. Reading and
 * writing the profile use matching field layouts, except that the write carries no 12-byte id.
 * Setting the name or the custom data uses its own shorter 36-byte request.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

import app.util.ByteConverter;

import kotlin.collections.ArraysKt;
import kotlin.text.Charsets;

/**
 * Holds only constants and nested types; nested classes and callers reach the private constants
 * through the Companion getters.
 */
public final class ProductInfo {

    /**
     * Status byte values a reply carries at index 1; only STATUS_OK makes GetProductInfoResult
     * parse the profile payload.
     */
    private static final int STATUS_OK = 0;
    public static final Companion Companion = new Companion();
    /**
     * Sub command codes written as byte 0 of a request and expected back as byte 0 of the matching
     * reply.
     */
    private static final int SUB_CMD_GET_PROFILE = 1;
    private static final int SUB_CMD_SET_PROFILE = 2;
    private static final int SUB_CMD_SET_NAME = 3;
    private static final int SUB_CMD_SET_CUSTOM = 4;
    public static final int SUB_CMD_INIT_PROFILE = 5;
    private static final int STATUS_ERROR = 1;
    private static final int STATUS_ONFLY = 2;


    public static final class GetProductInfoParam implements BufferSerializable {
        @Override
        public byte[] getBuffer() {
            // Four bytes: the GET_PROFILE code at index 0 and three zero bytes, because Java
            // zero-fills new arrays.
            byte[] buffer = new byte[4];
            buffer[0] = (byte) ProductInfo.Companion.getSUB_CMD_GET_PROFILE();
            return buffer;
        }
    }

    /**
     * Arrays start zero-filled at their wire sizes and the size fields at zero, so toString prints
     * empty text before any reply; setBuffer replaces the arrays with the ones it reads.
     */
    public static final class GetProductInfoResult implements BufferDeserializable {
        private int edition;
        private byte[] id = new byte[12];
        private int model;

        private byte[] name = new byte[32];
        private int nameSize;

        private byte[] productName = new byte[16];
        private int productNameSize;

        private int region;
        private int series;

        private byte[] sn = new byte[16];
        private int snSize;

        private int status;

        private long updateTime;
        private byte[] custom = new byte[32];

        public final byte[] getCustom() {
            return this.custom;
        }

        public final int getEdition() {
            return this.edition;
        }

        public final byte[] getId() {
            return this.id;
        }

        public final int getModel() {
            return this.model;
        }

        public final byte[] getName() {
            return this.name;
        }

        public final int getNameSize() {
            return this.nameSize;
        }

        public final byte[] getProductName() {
            return this.productName;
        }

        public final int getProductNameSize() {
            return this.productNameSize;
        }

        public final int getRegion() {
            return this.region;
        }

        public final int getSeries() {
            return this.series;
        }

        public final byte[] getSn() {
            return this.sn;
        }

        public final int getSnSize() {
            return this.snSize;
        }

        public final int getStatus() {
            return this.status;
        }

        public final long getUpdateTime() {
            return this.updateTime;
        }

        @Override
        public void setBuffer(byte[] buffer) {
            ByteReader reader = new ByteReader(buffer);
            // Rejects a reply to a different sub command before any field is touched.
            ProductInfo.Companion.checkSubCmd(ProductInfo.Companion.getSUB_CMD_GET_PROFILE(), reader.readUnsignedByte());
            this.status = reader.readUnsignedByte();
            // Two bytes after the status are skipped, so the payload begins at offset 4.
            reader.advance(2);
            // On a non-OK status only status changes, and every other field keeps its earlier
            // value, which is zero or zero-filled on a new object.
            if (this.status == ProductInfo.Companion.getSTATUS_OK()) {
                // Payload from offset 4: id 4-15, series, model, region and edition as unsigned
                // shorts at 16-23, three size bytes 24-26, a pad byte 27, sn 28-43, productName
                // 44-59, name 60-91, custom 92-123, updateTime 124-127, so an OK reply spans 128
                // bytes.
                byte[] bytes = reader.readBytes(12);
                this.id = bytes;
                this.series = reader.readUnsignedShort();
                this.model = reader.readUnsignedShort();
                this.region = reader.readUnsignedShort();
                this.edition = reader.readUnsignedShort();
                // These give how many leading bytes of sn, productName and name hold text; the
                // rest of each slot is padding, and toString relies on them to cut the strings.
                this.snSize = reader.readUnsignedByte();
                this.productNameSize = reader.readUnsignedByte();
                this.nameSize = reader.readUnsignedByte();
                reader.advance(1);
                byte[] bytes2 = reader.readBytes(16);
                this.sn = bytes2;
                byte[] bytes3 = reader.readBytes(16);
                this.productName = bytes3;
                byte[] bytes4 = reader.readBytes(32);
                this.name = bytes4;
                byte[] bytes5 = reader.readBytes(32);
                this.custom = bytes5;
                this.updateTime = reader.readUnsignedInt();
            }
        }

        public final void setCustom(byte[] custom) {
            this.custom = custom;
        }

        public final void setEdition(int edition) {
            this.edition = edition;
        }

        public final void setId(byte[] id) {
            this.id = id;
        }

        public final void setModel(int model) {
            this.model = model;
        }

        public final void setName(byte[] name) {
            this.name = name;
        }

        public final void setNameSize(int nameSize) {
            this.nameSize = nameSize;
        }

        public final void setProductName(byte[] productName) {
            this.productName = productName;
        }

        public final void setProductNameSize(int productNameSize) {
            this.productNameSize = productNameSize;
        }

        public final void setRegion(int region) {
            this.region = region;
        }

        public final void setSeries(int series) {
            this.series = series;
        }

        public final void setSn(byte[] sn) {
            this.sn = sn;
        }

        public final void setSnSize(int snSize) {
            this.snSize = snSize;
        }

        public final void setStatus(int status) {
            this.status = status;
        }

        public final void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        @Override
        public String toString() {
            // Decodes sn, productName and name as UTF-8 over only their first snSize,
            // productNameSize and nameSize bytes, so each size must not exceed its array length or
            // the String constructor throws IndexOutOfBoundsException; id and custom are shown as
            // hex instead.
            StringBuilder sb = new StringBuilder("(status=");
            sb.append(this.status).append(", ").append("id=");
            sb.append(ByteConverter.toHexString(this.id, ""));
            sb.append(", ");
            sb.append("series=");
            sb.append(this.series).append(", ").append("model=");
            sb.append(this.model).append(", ").append("region=");
            sb.append(this.region).append(", ").append("edition=");
            sb.append(this.edition).append(", ").append("snSize=");
            sb.append(this.snSize).append(", ").append("productNameSize=");
            sb.append(this.productNameSize).append(", ").append("nameSize=");
            sb.append(this.nameSize).append(", ").append("sn=");
            sb.append(new String(this.sn, 0, this.snSize, Charsets.UTF_8)).append(", ").append("productName=");
            sb.append(new String(this.productName, 0, this.productNameSize, Charsets.UTF_8));
            sb.append(", ");
            sb.append("name=");
            sb.append(new String(this.name, 0, this.nameSize, Charsets.UTF_8));
            sb.append(", ");
            sb.append("custom=");
            sb.append(ByteConverter.toHexString(this.custom));
            sb.append(", ");
            sb.append("updateTime=");
            return sb.append(this.updateTime).append(')').toString();
        }
    }

    /**
     * Write side of the profile: the same fields as GetProductInfoResult minus id and status, plus
     * a subCmd that defaults to SET_PROFILE.
     */
    public static final class SetProductInfoParam implements BufferSerializable {

        private int edition;
        private int model;

        private byte[] name = new byte[32];
        private int nameSize;

        private byte[] productName = new byte[16];
        private int productNameSize;

        private int region;
        private int series;

        private byte[] sn = new byte[16];
        private int snSize;
        /**
         * Becomes byte 0 of the request; setSubCmd replaces only this byte, and the rest of the
         * layout stays the same.
         */
        private int subCmd = ProductInfo.Companion.getSUB_CMD_SET_PROFILE();

        private long updateTime;
        private byte[] custom = new byte[32];

        @Override
        public byte[] getBuffer() {
            // 116 bytes fit the layout exactly: 4 header bytes, 8 for the four shorts, 3 size
            // bytes plus 1 pad, 16 + 16 + 32 + 32 array bytes and a 4-byte updateTime; the total
            // holds only while the arrays keep their initial lengths.
            ByteReader writer = new ByteReader(116);
            writer.writeUnsignedByte(this.subCmd);
            // Three reserved bytes follow the sub command; no id comes next, so the shorts start
            // at offset 4 instead of 16 as in the read layout.
            writer.advance(3);
            writer.writeUnsignedShortValue(this.series);
            writer.writeUnsignedShortValue(this.model);
            writer.writeUnsignedShortValue(this.region);
            writer.writeUnsignedShortValue(this.edition);
            // Nothing here derives the sizes from the arrays, so callers must keep each size in
            // step with the text they place in the matching array.
            writer.writeUnsignedByte(this.snSize);
            writer.writeUnsignedByte(this.productNameSize);
            writer.writeUnsignedByte(this.nameSize);
            writer.advance(1);
            // Each array is written in full, so a replacement array of another length shifts every
            // later field; the default arrays are already zero-filled to their slot sizes.
            writer.writeBytes(this.sn);
            writer.writeBytes(this.productName);
            writer.writeBytes(this.name);
            writer.writeBytes(this.custom);
            writer.writeUnsignedInt(this.updateTime);
            byte[] buffer = writer.buffer;
            return buffer;
        }

        public final byte[] getCustom() {
            return this.custom;
        }

        public final int getEdition() {
            return this.edition;
        }

        public final int getModel() {
            return this.model;
        }

        public final byte[] getName() {
            return this.name;
        }

        public final int getNameSize() {
            return this.nameSize;
        }

        public final byte[] getProductName() {
            return this.productName;
        }

        public final int getProductNameSize() {
            return this.productNameSize;
        }

        public final int getRegion() {
            return this.region;
        }

        public final int getSeries() {
            return this.series;
        }

        public final byte[] getSn() {
            return this.sn;
        }

        public final int getSnSize() {
            return this.snSize;
        }

        public final int getSubCmd() {
            return this.subCmd;
        }

        public final long getUpdateTime() {
            return this.updateTime;
        }

        public final void setCustom(byte[] custom) {
            this.custom = custom;
        }

        public final void setEdition(int edition) {
            this.edition = edition;
        }

        public final void setModel(int model) {
            this.model = model;
        }

        public final void setName(byte[] name) {
            this.name = name;
        }

        public final void setNameSize(int nameSize) {
            this.nameSize = nameSize;
        }

        public final void setProductName(byte[] productName) {
            this.productName = productName;
        }

        public final void setProductNameSize(int productNameSize) {
            this.productNameSize = productNameSize;
        }

        public final void setRegion(int region) {
            this.region = region;
        }

        public final void setSeries(int series) {
            this.series = series;
        }

        public final void setSn(byte[] sn) {
            this.sn = sn;
        }

        public final void setSnSize(int snSize) {
            this.snSize = snSize;
        }

        public final void setSubCmd(int subCmd) {
            this.subCmd = subCmd;
        }

        public final void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }
    }

    public static final class SetProductInfoResult implements BufferDeserializable {
        private int status;

        public final int getStatus() {
            return this.status;
        }

        @Override
        public void setBuffer(byte[] buffer) {
            // Reads only bytes 0 and 1: byte 0 must echo SET_PROFILE and byte 1 becomes status;
            // the & 255 mask turns a signed Java byte into 0-255, so 0xFF gives 255 rather than
            // -1, and a buffer shorter than two bytes throws ArrayIndexOutOfBoundsException.
            ProductInfo.Companion.checkSubCmd(ProductInfo.Companion.getSUB_CMD_SET_PROFILE(), (short) ((short) buffer[0] & (short) 255));
            this.status = (short) ((short) buffer[0 + 1] & (short) 255);
        }

        public final void setStatus(int status) {
            this.status = status;
        }
    }

    public static final class SetDeviceNameParam implements BufferSerializable {
        private byte[] nameBuffer;
        private int nameSize;

        /**
         * Copies the bytes into a fixed 32-byte slot whose tail stays zero and records the real
         * length; longer input throws IllegalArgumentException, and an empty array gives nameSize
         * 0.
         */
        public SetDeviceNameParam(byte[] nameBytes) {
            this.nameBuffer = new byte[32];
            if (nameBytes.length <= 32) {
                ArraysKt.copyInto(nameBytes, this.nameBuffer, 0, 0, nameBytes.length);
                this.nameSize = nameBytes.length;
                return;
            }
            throw new IllegalArgumentException(new StringBuilder("Invalid name size ").append(nameBytes.length).toString());
        }

        @Override
        public byte[] getBuffer() {
            // 36 bytes are a 4-byte header plus the 32-byte name slot, so the copy loop below ends
            // exactly at index 35.
            byte[] buffer = new byte[36];
            int i = 0;
            buffer[0] = (byte) ProductInfo.Companion.getSUB_CMD_SET_NAME();
            // sub command, two reserved bytes, then the name length
            int index = (0 + 1) + 2;
            buffer[index] = (byte) this.nameSize;
            index++;
            byte[] nameBuffer = this.nameBuffer;
            if (nameBuffer != null) {
                int length = nameBuffer.length;
                // Copies all 32 slot bytes, including the zero padding past nameSize, into indexes
                // 4 to 35.
                while (i < length) {
                    buffer[index] = nameBuffer[i];
                    i++;
                    index++;
                }
            }
            return buffer;
        }

        /**
         * The 32 limit counts UTF-8 bytes, not characters: a name of 11 three-byte characters
         * encodes to 33 bytes and is rejected.
         */
        public SetDeviceNameParam(String name) {
            this(name.getBytes(Charsets.UTF_8));
        }
    }

    public static final class SetDeviceNameResult implements BufferDeserializable {
        private int status;
        private String name = "";

        public final String getName() {
            return this.name;
        }

        public final int getStatus() {
            return this.status;
        }

        @Override
        public void setBuffer(byte[] buffer) {
            // The same two-byte reply check, expecting SET_NAME; setBuffer leaves name as it was,
            // empty unless setName was called.
            ProductInfo.Companion.checkSubCmd(ProductInfo.Companion.getSUB_CMD_SET_NAME(), (short) ((short) buffer[0] & (short) 255));
            this.status = (short) ((short) buffer[0 + 1] & (short) 255);
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setStatus(int status) {
            this.status = status;
        }
    }

    public static final class SetCustomParam implements BufferSerializable {
        private byte[] customBuffer;

        /**
         * Same 32-byte slot rule as SetDeviceNameParam, but no length is kept, so the receiver
         * always gets all 32 bytes with zero padding.
         */
        public SetCustomParam(byte[] customBytes) {
            this.customBuffer = new byte[32];
            if (customBytes.length <= 32) {
                ArraysKt.copyInto(customBytes, this.customBuffer, 0, 0, customBytes.length);
                return;
            }
            throw new IllegalArgumentException(new StringBuilder("Invalid name size ").append(customBytes.length).toString());
        }

        @Override
        public byte[] getBuffer() {
            // 36 bytes: the 4-byte header plus the custom slot at 4-35, with no length byte,
            // unlike the name request.
            byte[] buffer = new byte[36];
            int i = 0;
            buffer[0] = (byte) ProductInfo.Companion.getSUB_CMD_SET_CUSTOM();
            // sub command followed by three reserved bytes
            int index = (0 + 1) + 3;
            byte[] customBuffer = this.customBuffer;
            if (customBuffer != null) {
                int length = customBuffer.length;
                while (i < length) {
                    buffer[index] = customBuffer[i];
                    i++;
                    index++;
                }
            }
            return buffer;
        }

        /**
         * The string is encoded as UTF-8 before the size check, so the limit counts bytes.
         */
        public SetCustomParam(String name) {
            this(name.getBytes(Charsets.UTF_8));
        }
    }

    public static final class SetCustomResult implements BufferDeserializable {
        private int status;

        public final int getStatus() {
            return this.status;
        }

        @Override
        public void setBuffer(byte[] buffer) {
            // Expects SET_CUSTOM echoed at byte 0 and takes status from byte 1, as the other short
            // replies do.
            ProductInfo.Companion.checkSubCmd(ProductInfo.Companion.getSUB_CMD_SET_CUSTOM(), (short) ((short) buffer[0] & (short) 255));
            this.status = (short) ((short) buffer[0 + 1] & (short) 255);
        }

        public final void setStatus(int status) {
            this.status = status;
        }
    }


    /**
     * Holds the constant getters and the shared check; the private constructor leaves the static
     * ProductInfo.Companion field as the only instance.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Guard that each Result class calls first in setBuffer; a mismatch throws
         * IllegalArgumentException that names the received code, so no field of the caller has
         * changed yet.
         */
        public final void checkSubCmd(int expectCmd, int actualCmd) {
            if (!(expectCmd == actualCmd)) {
                throw new IllegalArgumentException("Invalid command " + actualCmd);
            }
        }

        public final int getSTATUS_ERROR() {
            return ProductInfo.STATUS_ERROR;
        }

        public final int getSTATUS_OK() {
            return ProductInfo.STATUS_OK;
        }

        public final int getSTATUS_ONFLY() {
            return ProductInfo.STATUS_ONFLY;
        }

        public final int getSUB_CMD_GET_PROFILE() {
            return ProductInfo.SUB_CMD_GET_PROFILE;
        }

        public final int getSUB_CMD_INIT_PROFILE() {
            return ProductInfo.SUB_CMD_INIT_PROFILE;
        }

        public final int getSUB_CMD_SET_CUSTOM() {
            return ProductInfo.SUB_CMD_SET_CUSTOM;
        }

        public final int getSUB_CMD_SET_NAME() {
            return ProductInfo.SUB_CMD_SET_NAME;
        }

        public final int getSUB_CMD_SET_PROFILE() {
            return ProductInfo.SUB_CMD_SET_PROFILE;
        }

    }
}
