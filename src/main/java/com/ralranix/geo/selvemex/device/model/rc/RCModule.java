/*
 * Decodes a run of fixed-size module records from a byte buffer into RCModuleBean objects kept in
 * list. Each record carries a type and hardware and software version numbers. Apart from
 * setBuffer, list changes only through setList, which swaps in the caller's list.
 */
package com.ralranix.geo.selvemex.device.model.rc;

import app.util.ByteBuffer2;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

import java.util.ArrayList;

public final class RCModule implements BufferDeserializable {
    private ArrayList<RCModuleBean> list = new ArrayList<>();

    public static final class RCModuleBean {
        private long hardwareVersion;
        private long softwareVersion;
        private int type;

        public final long getHardwareVersion() {
            return this.hardwareVersion;
        }

        public final long getSoftwareVersion() {
            return this.softwareVersion;
        }

        public final int getType() {
            return this.type;
        }

        public final void setHardwareVersion(long hardwareVersion) {
            this.hardwareVersion = hardwareVersion;
        }

        public final void setSoftwareVersion(long softwareVersion) {
            this.softwareVersion = softwareVersion;
        }

        public final void setType(int type) {
            this.type = type;
        }
    }

    public final ArrayList<RCModuleBean> getList() {
        return this.list;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        ByteBuffer2 reader = new ByteBuffer2(buffer);
        // each record is 9 bytes: type (1), hardware version (4), software version (4)
        int length = buffer.length / 9;
        // A buffer shorter than 9 bytes, including an empty one, leaves the previous list in place
        // instead of clearing it.
        if (length == 0) {
            return;
        }
        // Clearing before the loop means the list holds only records from this buffer and does not
        // pile up across calls.
        this.list.clear();
        for (int i = 0; i < length; i++) {
            RCModuleBean bean = new RCModuleBean();
            bean.setType(reader.readByte());
            bean.setHardwareVersion(reader.readUnsignedInt());
            bean.setSoftwareVersion(reader.readUnsignedInt());
            this.list.add(bean);
        }
    }

    public final void setList(ArrayList<RCModuleBean> list) {
        this.list = list;
    }
}
