/*
 * Decodes two small replies about spreading: a maximum/minimum range and a single dosage figure.
 * Both read unsigned 16-bit values low byte first and check only that the buffer is non-null. A
 * buffer that is too short therefore throws ArrayIndexOutOfBoundsException.
 */
package com.ralranix.agri.operation.session.protocol.fc.spread.v2.model;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

import kotlin.jvm.internal.Intrinsics;

public final class SpreadScope {

    public static final class Result implements BufferDeserializable {

        private int ScopeMax;
        private int ScopeMin;

        public final int getScopeMax() {
            return this.ScopeMax;
        }

        public final int getScopeMin() {
            return this.ScopeMin;
        }

        @Override // com.ralranix.agri.operation.session.protocol.BufferDeserializable
        public void setBuffer(byte[] buffer) {
            Intrinsics.checkNotNullParameter(buffer, "buffer");
            int i = 0+1;
            int maxLow = buffer[0] & 0xff;
            // Max comes from bytes 0-1 and min from bytes 2-3, so 0xE8, 0x03, 0x64, 0x00 give max
            // 1000 and min 100.
            this.ScopeMax = (maxLow | ((buffer[i] & 0xff) << 8));
            int j = i+1;
            int minLow = buffer[j] & 0xff;
            int k = j+1;
            this.ScopeMin = (minLow | ((buffer[k] & 0xff) << 8));
        }

        public final void setScopeMax(int scopeMax) {
            this.ScopeMax = scopeMax;
        }

        public final void setScopeMin(int scopeMin) {
            this.ScopeMin = scopeMin;
        }
    }

    public static final class Groove implements BufferDeserializable {
        private int singleDosage;

        public final int getSingleDosage() {
            return this.singleDosage;
        }

        @Override // com.ralranix.agri.operation.session.protocol.BufferDeserializable
        public void setBuffer(byte[] buffer) {
            Intrinsics.checkNotNullParameter(buffer, "buffer");
            int low = buffer[0] & 0xff;
            // Only bytes 0-1 are read, so 0x2C, 0x01 gives 300; any later bytes are ignored.
            this.singleDosage = (low | ((buffer[0+1] & 0xff) << 8));
        }

        public final void setSingleDosage(int singleDosage) {
            this.singleDosage = singleDosage;
        }
    }
}
