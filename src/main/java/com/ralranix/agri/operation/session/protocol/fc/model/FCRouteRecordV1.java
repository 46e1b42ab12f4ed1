/*
 * Version 1 route record holding task, land and user ids. getBytes writes version 1, three skipped
 * bytes and the three ids as unsigned 32-bit values into a 32-byte block. setBytes reads that
 * layout back.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import app.rover.buffer.ByteReader;

public class FCRouteRecordV1 extends FCRouteRecord {
    private int versionCode = 1;
    private long taskId;
    private long landId;
    private long userId;
    private int landType;

    public FCRouteRecordV1() {
    }

    public FCRouteRecordV1(byte[] data) {
        setBytes(data);
    }

    @Override
    public byte[] getBytes() {
        // 1 + 3 + 3 × 4 = 16 bytes are written, so bytes 16 to 31 stay zero.
        ByteReader reader = new ByteReader(32);
        reader.writeUnsignedByte(versionCode);
        reader.skipBytes(3);
        reader.writeUnsignedInt(taskId);
        reader.writeUnsignedInt(landId);
        reader.writeUnsignedInt(userId);
        return reader.buffer;
    }

    public long getLandId() {
        return landId;
    }

    public long getTaskId() {
        return taskId;
    }

    public long getUserId() {
        return userId;
    }

    @Override
    public int getVersionCode() {
        return versionCode;
    }

    @Override
    public void setBytes(byte[] data) {
        ByteReader reader = new ByteReader(data);
        int ver = reader.readUnsignedByte();
        // Bytes carrying any other version leave all ids untouched, so new FCRouteRecordV1(data)
        // then keeps zeros.
        if (versionCode == ver) {
            reader.skipBytes(3);
            taskId = reader.readUnsignedInt();
            landId = reader.readUnsignedInt();
            userId = reader.readUnsignedInt();
        }
    }

    public FCRouteRecordV1 setLandId(long landId) {
        this.landId = landId;
        return this;
    }

    public FCRouteRecordV1 setTaskId(long taskId) {
        this.taskId = taskId;
        return this;
    }

    /**
     * Unlike the two setters above, this one returns nothing, so it cannot be chained.
     */
    public void setUserId(long userId) {
        this.userId = userId;
    }
}
