package com.ralranix.agri.operation.session.protocol;

/**
 * Turns an object into the bytes that a command carries. Its counterpart is BufferDeserializable.
 */
public interface BufferSerializable {
    byte[] getBuffer();
}
