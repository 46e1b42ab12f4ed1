/*
 * Param encodes an update announcement, the total byte size and the number of packages, into a
 * fixed 6-byte little-endian buffer for sending.
 */
package com.ralranix.agri.operation.session.protocol.boot.model;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public final class UpdateInfo {
    public static final class Param implements BufferSerializable {
        private long size;
        private int totalPackages;

        public Param(long size, int totalPackages) {
            this.size = size;
            this.totalPackages = totalPackages;
        }

        @Override // com.ralranix.agri.operation.session.protocol.BufferSerializable
        public byte[] getBuffer() {
            // little-endian: 4 bytes size, then 2 bytes package count
            byte[] buffer = new byte[6];
            // Only the low 32 bits of size are written; for example, 70000 (0x11170) gives the
            // bytes 70 11 01 00.
            long size = this.size;
            buffer[0] = (byte) (int) size;
            buffer[1] = (byte) (int) (size >> 8);
            buffer[2] = (byte) (int) (size >> 16);
            buffer[3] = (byte) (int) (size >> 24);
            // Only the low 16 bits count: 300 (0x12C) gives 2C 01, so the full buffer for these
            // two values is 70 11 01 00 2C 01.
            int totalPackages = this.totalPackages;
            buffer[4] = (byte) totalPackages;
            buffer[5] = (byte) (totalPackages >> 8);
            return buffer;
        }

        public final long getSize() {
            return this.size;
        }

        public final int getTotalPackages() {
            return this.totalPackages;
        }

        public final void setSize(long size) {
            this.size = size;
        }

        public final void setTotalPackages(int totalPackages) {
            this.totalPackages = totalPackages;
        }
    }
}
