/*
 * Holds the check-update request parameters and turns them into a 9-byte payload with no frame
 * header. Param is immutable: the constructor sets its three values once, and they are only read
 * afterwards.
 */
package com.ralranix.agri.operation.session.protocol.rc.model;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CheckUpdate {

    /**
     * 检查升级
     */
    public static final class Param implements BufferSerializable {

        public static final Companion Companion = new Companion(null);
        public static final int TYPE_DLS = 2;
        public static final int TYPE_KEY = 6;
        public static final int TYPE_RC = 1;
        private final long firmwareSize;
        private final int type;
        private final long softwareVersion;

        public Param(int type, long firmwareSize, long softwareVersion) {
            this.type = type;
            this.firmwareSize = firmwareSize;
            this.softwareVersion = softwareVersion;
        }

        /**
         * Writes type as one byte, then the low 32 bits of firmwareSize and of softwareVersion,
         * each low byte first; higher bits are dropped. For TYPE_RC and a firmwareSize of 70000
         * (0x011170), the first five bytes are 01 70 11 01 00.
         */
        public byte[] getBuffer() {
            byte[] bc = new byte[9];
            int index = 0;
            bc[index++] = (byte) type;
            bc[index++] = (byte) (this.firmwareSize >> 0);
            bc[index++] = (byte) (this.firmwareSize >> 8);
            bc[index++] = (byte) (this.firmwareSize >> 16);
            bc[index++] = (byte) (this.firmwareSize >> 24);
            bc[index++] = (byte) (this.softwareVersion >> 0);
            bc[index++] = (byte) (this.softwareVersion >> 8);
            bc[index++] = (byte) (this.softwareVersion >> 16);
            bc[index++] = (byte) (this.softwareVersion >> 24);
            return bc;
        }

        public final long getFirmwareSize() {
            return this.firmwareSize;
        }

        public final long getSoftwareVersion() {
            return this.softwareVersion;
        }

        public final int getType() {
            return this.type;
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }
        }
    }
}
