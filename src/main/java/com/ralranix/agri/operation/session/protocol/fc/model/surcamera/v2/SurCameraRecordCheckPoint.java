/*
 * Handles a record checkpoint exchange that uses byte-array identifiers. getBuffer sends the task
 * id and project name as raw bytes, and setBuffer fills recordStatus and recordPointCount from the
 * reply. The two directions share no fields.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.surcamera.v2;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class SurCameraRecordCheckPoint implements BufferSerializable, BufferDeserializable {
    private byte[] taskId = new byte[24];
    private byte[] projectName = new byte[48];
    public int recordStatus;
    public long recordPointCount;

    @Override
    public byte[] getBuffer() {
        // 72 bytes fit the default 24-byte task id followed by the 48-byte project name. Arrays
        // passed to the setters must together stay within 72 bytes, and any shortfall stays zero.
        byte[] data = new byte[72];
        int pos = 0;

        for (byte datum : taskId) {
            data[pos++] = datum;
        }

        for (byte projectName : projectName) {
            data[pos++] = projectName;
        }

        return data;
    }

    public byte[] getProjectName() {
        return projectName;
    }

    public byte[] getTaskId() {
        return taskId;
    }

    @Override
    public void setBuffer(byte[] data) {
        if (data == null) {
            return;
        }
        if (data.length <= 0) {
            return;
        }
        int pos = 0;
        this.recordStatus = (short)(data[pos++] & 0xFF) | ((short)(data[pos++] & 0xFF) << 8);
        // Bytes 2-5 give an unsigned 32-bit little-endian count, so 0x10, 0x27, 0x00, 0x00 reads
        // as 10000.
        this.recordPointCount = (long)(data[pos++] & 0xFF) |
                ((long)(data[pos++] & 0xFF) << 8) |
                ((long)(data[pos++] & 0xFF) << 16) |
                ((long)(data[pos++] & 0xFF) << 24);
    }

    public SurCameraRecordCheckPoint setProjectName(byte[] projectName) {
        this.projectName = projectName;
        return this;
    }

    public SurCameraRecordCheckPoint setTaskId(byte[] taskId) {
        this.taskId = taskId;
        return this;
    }
}
