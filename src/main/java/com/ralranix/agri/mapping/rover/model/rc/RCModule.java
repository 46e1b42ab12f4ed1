/*
 * Decodes a list of module version entries from a byte buffer, one RCModuleBean per fixed-size
 * entry, and exposes the live list through getList and setList.
 */
package com.ralranix.agri.mapping.rover.model.rc;

import app.util.ByteBuffer2;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

import java.util.ArrayList;

public final class RCModule implements BufferDeserializable {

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

    private ArrayList<RCModuleBean> list = new ArrayList<>();

    public final ArrayList<RCModuleBean> getList() {
        return this.list;
    }

    @Override // com.ralranix.agri.operation.session.protocol.BufferDeserializable
    public void setBuffer(byte[] buffer) {
        ByteBuffer2 byteReader = new ByteBuffer2(buffer);
        // each module entry is 9 bytes: type (1) + hardware version (4) + software version (4)
        int count = buffer.length / 9;
        // A buffer under nine bytes leaves the previous list untouched instead of clearing it.
        if (count == 0) {
            return;
        }
        // The list is cleared in place, so any reference obtained earlier from getList sees the
        // new entries too.
        this.list.clear();
        for (int index = 0; index < count; index++) {
            RCModuleBean bean = new RCModuleBean();
            // Each entry is read in wire order: one type byte, then the hardware and software
            // versions as unsigned ints held in long.
            bean.setType(byteReader.readByte());
            bean.setHardwareVersion(byteReader.readUnsignedInt());
            bean.setSoftwareVersion(byteReader.readUnsignedInt());
            this.list.add(bean);
        }
    }

    public final void setList(ArrayList<RCModuleBean> list) {
        this.list = list;
    }
}
