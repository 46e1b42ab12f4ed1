/*
 * Decodes one page of the module list. After a 2-byte page header come fixed 24-byte records, and
 * each becomes a ModuleInfo added to modules. getMemberString formats an object's public fields by
 * reflection, and ModuleInfo's toString relies on it.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.util.ByteConverter;

public class ModulesResult implements BufferDeserializable {

    /**
     * 页码
     */
    public int pageIndex;
    /**
     * 页数
     */
    public int pageCount;
    /***
     * 所有模块状态
     */
    public List<ModuleInfo> modules=new ArrayList<>();

    /**
     * Each record is 24 bytes: four single bytes, two 4-byte versions and a 12-byte id.
     */
    public static class ModuleInfo {
        /**
         * 模块类型
         */
        public int type;
        /**
         * 模块序号
         */
        public int index;
        /**
         * 模块硬件端口号?
         */
        public int port;
        /**
         * 模块状态，每位对应一个事件
         */
        public int status;
        /**
         * 硬件版本
         */
        public long hardwareVersion;
        /**
         * 固件版本
         */
        public long firmwareVersion;
        /**
         * 模块身份id
         */
        public byte[] id;

        public static String getVersionString(long firmwareVersion) {
            // Shift binds tighter than &, so this is (v >> 24) & 0xff; for 0x01020003 the result
            // is "1.2.3".
            long major = firmwareVersion >> 6 * 4 & 0xff;
            long minor = firmwareVersion >> 4 * 4 & 0xff;
            long build = firmwareVersion & 0xffff;
            return major + "." + minor + "." + build;
        }

        @Override
        public String toString() {
            return getMemberString(this);
        }
    }

    @Override
    public void setBuffer(byte[] buffer) {
        if (buffer == null) {
            return;
        }
        // The list is cleared only after these checks, so a null or 1-byte buffer keeps the
        // previous page's modules.
        if (buffer.length < 2) {
            return;
        }
        modules.clear();
        ByteReader byteReader = new ByteReader(buffer);
        pageIndex = byteReader.readUnsignedByte();
        pageCount = byteReader.readUnsignedByte();
        // Whole records only: a 50-byte buffer gives (48)/24 = 2 modules, and a 49-byte buffer
        // gives 1 module with its leftover bytes ignored.
        int count = (buffer.length - 2) / 24;
        for (int i = 0; i < count; i++) {
            ModuleInfo moduleInfo = new ModuleInfo();
            moduleInfo.type = byteReader.readUnsignedByte();
            moduleInfo.index = byteReader.readUnsignedByte();
            // The port is read signed, unlike the other single-byte fields, so values above 127
            // come out negative.
            moduleInfo.port = byteReader.readByte();
            moduleInfo.status = byteReader.readUnsignedByte();
            moduleInfo.hardwareVersion = byteReader.readUnsignedInt();
            moduleInfo.firmwareVersion = byteReader.readUnsignedInt();
            moduleInfo.id = byteReader.readBytes(12);
            modules.add(moduleInfo);
        }
    }

    /**
     * The module list is left out; each ModuleInfo prints itself via getMemberString.
     */
    @Override
    public String toString() {
        return "ModulesResult{" +
                "pageIndex=" + pageIndex +
                ", pageCount=" + pageCount +
                '}';
    }

    /**
     * Writes name=value pairs for the public fields, separated by ", ". getFields does not
     * guarantee any order, so the field order in the output may vary.
     */
    public static String getMemberString(Object ins)  {
        StringBuilder s = new StringBuilder();
        Class objectClass = ins.getClass();
        Field[] classFields = objectClass.getFields();
        for (int ii=0; ii<classFields.length; ii++){
            Field ff = classFields[ii];
            try {
                // byte[] fields are rendered with ByteConverter. All other values go through
                // StringBuilder.append, so a null value prints as "null".
                if (ff.getGenericType().equals(byte[].class) ) {
                    s.append(ff.getName()).append("=").append(ByteConverter.bytesToString((byte[]) ff.get(ins)));
                }else{
                    s.append(ff.getName()).append("=").append(ff.get(ins));
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            if(ii<classFields.length-1){
                s.append(", ");
            }
        }
        return s.toString();
    }
}
