/*
 * Contract for types that fill their own fields by parsing a received byte array.
 */
package com.ralranix.agri.operation.session.protocol;

public interface BufferDeserializable {
    void setBuffer(byte[] buffer);
}
