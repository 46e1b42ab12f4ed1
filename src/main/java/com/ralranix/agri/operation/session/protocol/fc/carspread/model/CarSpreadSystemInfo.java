/*
 * Decodes the identity of five modules from one reply into the fixed modules array. The modules
 * are read in array order, each from 24 bytes in the same layout, so a full reply is 120 bytes.
 * The Module objects are reused across calls, and only their fields are overwritten.
 */
package com.ralranix.agri.operation.session.protocol.fc.carspread.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

import java.util.Arrays;

public class CarSpreadSystemInfo implements BufferDeserializable {
    /**
     * Holds exactly five entries, created up front so setBuffer can assign fields without null
     * checks.
     */
    public Module[] modules = new Module[]{new Module(), new Module(), new Module(), new Module(), new Module()};

    public static class Module {
        /**
         * Replaced on each decode by the array that readBytes returns. toString prints its values
         * as a list of numbers.
         */
        public byte[] ID = new byte[12];
        public int Type;
        /**
         * Not filled by setBuffer, which skips the two bytes after Type instead.
         */
        public int[] Reserved = new int[2];
        public long HardwareVersion;
        public long SoftwareVersion;

        @Override
        public String toString() {
            return "Module{" + "ID=" + Arrays.toString(ID) + ",Type=" + Type + ", Reserved=" + Arrays.toString(Reserved) + ", HardwareVersion=" + HardwareVersion + ", SoftwareVersion=" + SoftwareVersion + '}';
        }
    }

    @Override
    public void setBuffer(byte[] bytes) {
        ByteReader reader = new ByteReader(bytes);
        // Module layout: ID at 0-11, Type at 12-13, two skipped bytes, hardware version at 16-19
        // and software version at 20-23. Each version is read unsigned into a long.
        modules[0].ID = reader.readBytes(12);
        modules[0].Type = reader.readUnsignedShort();
        reader.advance(2);

        modules[0].HardwareVersion = reader.readUnsignedInt();
        modules[0].SoftwareVersion = reader.readUnsignedInt();


        modules[1].ID = reader.readBytes(12);
        modules[1].Type = reader.readUnsignedShort();
        reader.advance(2);

        modules[1].HardwareVersion = reader.readUnsignedInt();
        modules[1].SoftwareVersion = reader.readUnsignedInt();


        modules[2].ID = reader.readBytes(12);
        modules[2].Type = reader.readUnsignedShort();
        reader.advance(2);

        modules[2].HardwareVersion = reader.readUnsignedInt();
        modules[2].SoftwareVersion = reader.readUnsignedInt();


        modules[3].ID = reader.readBytes(12);
        modules[3].Type = reader.readUnsignedShort();
        reader.advance(2);

        modules[3].HardwareVersion = reader.readUnsignedInt();
        modules[3].SoftwareVersion = reader.readUnsignedInt();


        modules[4].ID = reader.readBytes(12);
        modules[4].Type = reader.readUnsignedShort();
        reader.advance(2);

        modules[4].HardwareVersion = reader.readUnsignedInt();
        modules[4].SoftwareVersion = reader.readUnsignedInt();
    }

    @Override
    public String toString() {
        return "CarSpreadSystemInfo{" + "modules=" + Arrays.toString(modules) + '}';
    }
}
