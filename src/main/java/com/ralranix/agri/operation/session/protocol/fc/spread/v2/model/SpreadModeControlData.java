/*
 * Shared base for the per-mode control payloads, which must both produce and accept byte buffers.
 * It supplies a length guard that subclasses call at the start of setBuffer. The guard can be
 * reached statically or through the Companion instance.
 */
package com.ralranix.agri.operation.session.protocol.fc.spread.v2.model;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class SpreadModeControlData implements BufferSerializable, BufferDeserializable {
    public static final Companion Companion = new Companion(null);

    public static final void checkBuffer(byte[] buffer, int size) throws IllegalArgumentException {
        Companion.checkBuffer(buffer, size);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Throws IllegalArgumentException when buffer is null or shorter than size; a buffer of
         * equal or greater length passes unchanged.
         */
        public final void checkBuffer(byte[] buffer, int size) throws IllegalArgumentException {
            if (buffer == null) {
                throw new IllegalArgumentException("buffer is null".toString());
            } else if (buffer.length < size) {
                throw new IllegalArgumentException("buffer size is invalid".toString());
            }
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
