/*
 * Writes one int into a new 40-byte command buffer and leaves every other byte zero.
 */
package app.command.buffer;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

/**
 * 使用单个字节的command
 */

public final class SingleByteCommand implements BufferSerializable {
    public int value;

    public SingleByteCommand(int value) {
        this.value = value;
    }

    // 40字节的缓冲区, 数值只占偏移 24 + 3 处的一个字节
    @Override
    public byte[] getBuffer() {
        final byte[] ret = new byte[40];
        // The cast keeps only the low 8 bits, so 300 is stored as 44.
        ret[0 + 24 + 3] = (byte) value;
        return ret;
    }
}
