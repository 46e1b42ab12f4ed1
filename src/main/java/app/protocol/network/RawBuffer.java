/*
 * Holds an incoming payload undecoded; setBuffer keeps the caller's array itself rather than a
 * copy, so later writes to it show in buffer and in toString.
 */
package app.protocol.network;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import app.util.ByteConverter;

/**
 * 基本数据包
 */
public class RawBuffer implements BufferDeserializable {
    public byte[] buffer;

    @Override
    public void setBuffer(byte[] buffer) {
        this.buffer = buffer;
    }

    @Override
    public String toString() {
        return new StringBuilder("RawBuffer{buffer=").append(ByteConverter.toHexString(buffer)).append('}').toString();
    }
}
