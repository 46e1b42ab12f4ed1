/*
 * Decodes a fuse-box status reply into the nested FuseBox holder. getBuffer supplies only a
 * one-byte request. setBuffer skips the reply's leading command id and fills the one FuseBox this
 * object owns, field by field in wire order. getFuseBox returns that same instance every time, so
 * a later setBuffer call overwrites values a caller may still hold.
 */
package com.ralranix.agri.operation.session.protocol.rover.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public final class FuseBoxInfo implements BufferDeserializable,
        BufferSerializable {
    public static final long FLAG_FUSE_BOX_STATUS_PULL_OUT = 0x1;
    public static final long FLAG_FUSE_BOX_STATUS_OVER_CURRENT = 0x2;
    public static final long FLAG_FUSE_BOX_STATUS_OFFLINE = 0x3;
    public static final long FLAG_FUSE_BOX_STATUS_UNREGISTER = 0x4;
    public static final Companion Companion = new Companion();
    /**
     * Created once and never replaced; setBuffer mutates this instance in place instead of
     * building a new one.
     */
    private final FuseBox fuseBox = new FuseBox();

    public FuseBoxInfo() {
    }

    public final FuseBox getFuseBox() {
        return fuseBox;
    }

    @Override
    public byte[] getBuffer() {
        // The request carries the command id 0x0C and no parameters.
        byte[] bytes = new byte[]{0xc};
        return bytes;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        // Fields are read strictly in wire order: status and revision as single bytes, three
        // 16-bit values, two 32-bit values, then the current readings. With the default eight
        // current slots the reply must hold 1+1+1+2+2+2+4+4+16 = 33 bytes.
        ByteReader byteReader = new ByteReader(buffer);
        // Byte 0 is the command id, so decoding starts at byte 1.
        byteReader.advance(1);
        fuseBox.setStatus(byteReader.readUnsignedByte());
        fuseBox.setRev(byteReader.readUnsignedByte());
        fuseBox.setWireError(byteReader.readUnsignedShort());
        fuseBox.setOverCurError(byteReader.readUnsignedShort());
        fuseBox.setVoltage(byteReader.readUnsignedShort());
        fuseBox.setErr(byteReader.readUnsignedInt());
        fuseBox.setWarnning(byteReader.readUnsignedInt());
        // The loop count follows the array's length, so an array swapped in through setCurrent
        // changes how many 16-bit values are consumed; the default eight slots read 16 bytes.
        for (int i = 0; i < fuseBox.getCurrent().length; ++i) {
            fuseBox.getCurrent()[i] = byteReader.readUnsignedShort();
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("FuseBoxInfo(").append("fuseBox=").append(fuseBox).append(')');
        return sb.toString();
    }

    public static final class FuseBox {
        private int Status;
        private int Rev;
        private int WireError;
        private int OverCurError;
        private int Voltage;

        /**
         * These are long so that an unsigned 32-bit value above 2147483647 stays positive instead
         * of wrapping negative in an int.
         */
        private long Err;
        private long Warnning;
        private int[] Current;

        public FuseBox() {
            // Eight slots, which fixes how many current readings setBuffer reads.
            Current = new int[8];
        }

        public final int getStatus() {
            return Status;
        }

        public final void setStatus(int status) {
            Status = status;
        }

        public final int getRev() {
            return Rev;
        }

        public final void setRev(int rev) {
            Rev = rev;
        }

        public final int getWireError() {
            return WireError;
        }

        public final void setWireError(int wireError) {
            WireError = wireError;
        }

        public final int getOverCurError() {
            return OverCurError;
        }

        public final void setOverCurError(int overCurError) {
            OverCurError = overCurError;
        }

        public final int getVoltage() {
            return Voltage;
        }

        public final void setVoltage(int voltage) {
            Voltage = voltage;
        }

        public final long getErr() {
            return Err;
        }

        public final void setErr(long fuseBoxError) {
            Err = fuseBoxError;
        }

        public final long getWarnning() {
            return Warnning;
        }

        public final void setWarnning(long fuseBoxWarnning) {
            Warnning = fuseBoxWarnning;
        }

        public final int[] getCurrent() {
            return Current;
        }

        public final void setCurrent(int[] current) {
            Current = current;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("FuseBox(").append("Status=").append(Status).append(", Rev=").append(Rev).append(", WireError=")
                    .append(WireError).append(", OverCurError=").append(OverCurError).append(", Voltage=")
                    .append(Voltage).append(", fuseBoxError=").append(Err).append(", fuseBoxWarnning=")
                    .append(Warnning).append(", Current=").append(java.util.Arrays.toString(Current)).append(')');
            return sb.toString();
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
