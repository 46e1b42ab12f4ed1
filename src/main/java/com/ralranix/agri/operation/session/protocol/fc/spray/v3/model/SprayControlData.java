/*
 * Common base for the spray mode payloads, which convert their fields to bytes and back;
 * checkBuffer is the shared guard that subclasses call before decoding.
 */
package com.ralranix.agri.operation.session.protocol.fc.spray.v3.model;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public abstract class SprayControlData implements BufferSerializable, BufferDeserializable {
    /**
     * Throws IllegalArgumentException when the buffer is null or shorter than length; longer
     * buffers pass.
     */
    public static void checkBuffer(byte[] bytes, int length) throws IllegalArgumentException {
        if (bytes == null) {
            throw new IllegalArgumentException("buffer is null");
        } else if (bytes.length < length) {
            throw new IllegalArgumentException("buffer size is invalid");
        }
    }
}
