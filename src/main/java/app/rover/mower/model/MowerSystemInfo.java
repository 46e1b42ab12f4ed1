/*
 * Decodes a system-info reply describing five mower modules, each with a 12-byte serial, a type,
 * and hardware and software version numbers. The constructor pre-fills the five-entry modules
 * array so that setBuffer can write straight into modules[0] to modules[4] in order. toString
 * prints every entry through the nested class's own toString.
 */
package app.rover.mower.model;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

import app.rover.buffer.ByteReader;

import java.util.Arrays;

public class MowerSystemInfo implements BufferDeserializable {
    /**
     * The constructor sizes this array to five. setBuffer indexes 0 to 4 directly and would throw
     * ArrayIndexOutOfBoundsException on a shorter array.
     */
    public MowerModuleInfo[] modules;

    public MowerSystemInfo() {
        modules = new MowerModuleInfo[]{
                new MowerModuleInfo(),
                new MowerModuleInfo(),
                new MowerModuleInfo(),
                new MowerModuleInfo(),
                new MowerModuleInfo(),
        };
    }

    @Override
    public void setBuffer(byte[] buffer) {
        // Each module record is 24 bytes: serial 0-11, type 12-13, two skipped bytes 14-15,
        // hardware version 16-19 and software version 20-23. Module k starts at byte 24*k, so the
        // fifth record ends at byte 119 and the reply spans 120 bytes.
        ByteReader byteReader = new ByteReader(buffer);
        MowerModuleInfo item = modules[0];
        // The array returned by readBytes replaces the one the constructor allocated.
        item.serialId = byteReader.readBytes(12);
        item.type = byteReader.readUnsignedShort();
        byteReader.advance(2);
        // The version is stored as a long so the full unsigned 32-bit range fits, which an int
        // could not hold.
        item.hardwareVersion = byteReader.readUnsignedInt();
        item.softwareVersion = byteReader.readUnsignedInt();
        item = modules[1];
        item.serialId = byteReader.readBytes(12);
        item.type = byteReader.readUnsignedShort();
        byteReader.advance(2);
        item.hardwareVersion = byteReader.readUnsignedInt();
        item.softwareVersion = byteReader.readUnsignedInt();
        item = modules[2];
        item.serialId = byteReader.readBytes(12);
        item.type = byteReader.readUnsignedShort();
        byteReader.advance(2);
        item.hardwareVersion = byteReader.readUnsignedInt();
        item.softwareVersion = byteReader.readUnsignedInt();
        item = modules[3];
        item.serialId = byteReader.readBytes(12);
        item.type = byteReader.readUnsignedShort();
        byteReader.advance(2);
        item.hardwareVersion = byteReader.readUnsignedInt();
        item.softwareVersion = byteReader.readUnsignedInt();
        item = modules[4];
        item.serialId = byteReader.readBytes(12);
        item.type = byteReader.readUnsignedShort();
        byteReader.advance(2);
        item.hardwareVersion = byteReader.readUnsignedInt();
        item.softwareVersion = byteReader.readUnsignedInt();
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("MowerSystemInfo{")
                .append("modules:")
                .append(Arrays.toString(modules))
                .append("}")
                .toString();
    }

    /**
     * A plain holder with no decoding of its own; the enclosing setBuffer fills its fields.
     */
    public static class MowerModuleInfo {

        /**
         * Seral number , uint8[12]
         */
        public byte[] serialId;

        /**
         * device type
         */
        public int type;

        /**
         * Hardware version number
         */
        public long hardwareVersion;

        /**
         * Software version number
         */
        public long softwareVersion;

        public MowerModuleInfo() {
            serialId = new byte[12];
        }

        @Override
        public String toString() {
            StringBuilder tempV = new StringBuilder();
            tempV.append("MowerSystemInfo: {");
            tempV.append(", ID: ");
            tempV.append(Arrays.toString(serialId));
            tempV.append(", type: ");
            tempV.append(type);
            tempV.append(", HardwareVersion: ");
            tempV.append(hardwareVersion);
            tempV.append(", SoftwareVersion: ");
            tempV.append(softwareVersion);
            return tempV.toString();
        }
    }
}
