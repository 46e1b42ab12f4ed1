/*
 * Decodes the reply listing the radar modules in use. A header carries a sub-command and a module
 * count, and one fixed-size record follows for each module; each record becomes a RadarModule
 * appended to radarModules. The count byte drives the loop, so radarNumber and the list size match
 * after one call on a fresh object. RadarModule is a plain holder with getters and setters, and
 * both toString methods dump every field. The Companion classes have private constructors and no
 * members, and the static fields hold their only instances.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.hdls;

import app.rover.buffer.ByteReader;
import app.util.TextUtils2;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

import java.util.ArrayList;
import java.util.List;

import app.util.ByteConverter;

/**
 * 查询当前使用的雷达模块数量以及雷达模块信息 报文：
 */
public final class HDLS2RadarModuleInfo
        implements BufferDeserializable {
    public static final int STATUS_ERR_0 = 0;
    public static final int STATUS_ERR_1 = 0;
    public static final int STATUS_ERR_2 = 0;
    public static final int STATUS_ERR_3 = 0;
    public static final int STATUS_ERR_4 = 0;
    public static final int STATUS_OFFLINE = 0;
    /**
     * These are module-level states for this message; RadarModule defines its own status codes,
     * and setBuffer stores the raw status byte without mapping it to either set.
     */
    public static final int STATUS_ONLINE = 1;
    public static final int STATUS_UPDATING = 2;
    public static final Companion Companion = new Companion();
    /**
     * The list starts empty and setBuffer only appends, so decoding twice into one instance keeps
     * the first call's modules ahead of the second call's.
     */
    private List<RadarModule> radarModules = new ArrayList<>();
    private int subCmd;
    private int radarNumber;

    public final List<RadarModule> getRadarModules() {
        return this.radarModules;
    }

    public final int getRadarNumber() {
        return this.radarNumber;
    }

    public final int getSubCmd() {
        return this.subCmd;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        ByteReader bc = new ByteReader(buffer);
        subCmd = bc.getUnsignedByte();
        radarNumber = bc.getUnsignedByte();
        // radarNumber is a single unsigned byte, so at most 255 records follow; the three bytes
        // after it are skipped and not stored.
        bc.advance(3);
        int count = radarNumber;
        for (int i = 0; i < count; i++) {
            RadarModule radarModule = new RadarModule();
            // Each record is read in this exact order: 12-byte ID, type, index, number, hardware
            // version, software version, data size, timeout, CanID and status. Changing the order
            // shifts every later field and every later module.
            byte[] moduleId = bc.getBytes(12);
            radarModule.setModuleId(moduleId);
            radarModule.setModuleType(bc.getUnsignedByte());
            radarModule.setModuleIndex(bc.getUnsignedByte());
            radarModule.setModuleNo(bc.getUnsignedByte());
            radarModule.setHardwareVersion(bc.getUnsignedInt());
            radarModule.setSoftwareVersion(bc.getUnsignedInt());
            radarModule.setDataSize(bc.getUnsignedShort());
            radarModule.setModuleTimeout(bc.getUnsignedShort());
            radarModule.setCanID(bc.getUnsignedByte());
            radarModule.setStatus(bc.getUnsignedByte());
            this.radarModules.add(radarModule);
        }

    }

    public final void setRadarModules(List<RadarModule> radarModules) {
        // Replaces the list reference outright and leaves radarNumber as it was, so after this
        // call the two can disagree.
        this.radarModules = radarModules;
    }

    public final void setRadarNumber(int radarNumber) {
        this.radarNumber = radarNumber;
    }

    public final void setSubCmd(int subCmd) {
        this.subCmd = subCmd;
    }

    @Override
    public String toString() {
        StringBuilder sb = TextUtils2.startBuilder("(subCmd=")
                .append(this.subCmd)
                .append(", radarNumber=")
                .append(this.radarNumber)
                .append(", radars=")
                .append(this.radarModules)
                .append(')');
        return sb.toString();
    }

    public static final class RadarModule {
        public static final Companion Companion = new Companion();
        /**
         * These are status codes 0 to 3 defined for a module record; setStatus accepts any int and
         * does not check against them.
         */
        public static final int STATUS_NEED_UPGRADE = 3;
        public static final int STATUS_NO_REGISTER = 0;
        public static final int STATUS_REGISTER = 1;
        public static final int STATUS_UPGRADING = 2;
        private int CanID;
        private int DataSize;
        private long HardwareVersion;
        /**
         * The default is a 12-byte array; setModuleId replaces it with whatever array is passed,
         * and getModuleId returns that same array, so changes a caller makes to it show up here.
         */
        private byte[] ModuleId = new byte[12];
        private int ModuleIndex;
        private int ModuleNo;
        private int ModuleTimeout;
        private int ModuleType;
        private long SoftwareVersion;
        private int Status;

        public final int getCanID() {
            return this.CanID;
        }

        public final int getDataSize() {
            return this.DataSize;
        }

        public final long getHardwareVersion() {
            return this.HardwareVersion;
        }

        public final byte[] getModuleId() {
            return this.ModuleId;
        }

        public final int getModuleIndex() {
            return this.ModuleIndex;
        }

        public final int getModuleNo() {
            return this.ModuleNo;
        }

        public final int getModuleTimeout() {
            return this.ModuleTimeout;
        }

        public final int getModuleType() {
            return this.ModuleType;
        }

        public final long getSoftwareVersion() {
            return this.SoftwareVersion;
        }

        public final int getStatus() {
            return this.Status;
        }

        public final void setCanID(int canId) {
            this.CanID = canId;
        }

        public final void setDataSize(int dataSize) {
            this.DataSize = dataSize;
        }

        public final void setHardwareVersion(long hardwareVersion) {
            this.HardwareVersion = hardwareVersion;
        }

        public final void setModuleId(byte[] moduleId) {
            this.ModuleId = moduleId;
        }

        public final void setModuleIndex(int moduleIndex) {
            this.ModuleIndex = moduleIndex;
        }

        public final void setModuleNo(int moduleNo) {
            this.ModuleNo = moduleNo;
        }

        public final void setModuleTimeout(int moduleTimeout) {
            this.ModuleTimeout = moduleTimeout;
        }

        public final void setModuleType(int moduleType) {
            this.ModuleType = moduleType;
        }

        public final void setSoftwareVersion(long softwareVersion) {
            this.SoftwareVersion = softwareVersion;
        }

        public final void setStatus(int status) {
            this.Status = status;
        }

        @Override
        public String toString() {
            StringBuilder sb = TextUtils2.startBuilder("(ModuleId=");
            // Arrays.toString prints the ID bytes as signed decimals, so a byte 0xFF appears as
            // -1.
            String str = java.util.Arrays.toString(this.ModuleId);
            sb.append(str).append(", ");
            sb.append("ModuleType=");
            sb.append(this.ModuleType).append(", ").append("ModuleIndex=");
            sb.append(this.ModuleIndex).append(", ").append("ModuleNo=");
            // Version fields are printed as raw numbers here, not through a version formatter.
            sb.append(this.ModuleNo).append(", ").append("HardwareVersion=");
            sb.append(this.HardwareVersion).append(", ");
            sb.append("SoftwareVersion=");
            sb.append(this.SoftwareVersion).append(", ");
            sb.append("DataSize=");
            sb.append(this.DataSize).append(", ").append("ModuleTimeout=");
            sb.append(this.ModuleTimeout).append(", ").append("CanID=");
            sb.append(this.CanID).append(", ").append("Status=");
            // The last field is handed to TextUtils2.closeField together with the closing
            // parenthesis.
            return TextUtils2.closeField(sb, this.Status, ')');
        }

        public static final class Companion {
            private Companion() {
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
