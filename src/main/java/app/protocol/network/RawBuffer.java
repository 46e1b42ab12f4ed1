package app.protocol.network;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import k0.a0.u;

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
        return new StringBuilder("RawBuffer{buffer=").append(u.e2(buffer)).append('}').toString();
    }
}
