/*
 * Serves both directions of a record checkpoint exchange. getBuffer sends taskId and the project
 * name, while setBuffer fills recordStatus and recordPointCount from the reply, so the fields
 * written and the fields read never overlap.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.surcamera.v1;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class SurCameraRecordCheckPoint implements BufferSerializable, BufferDeserializable {
    private int taskId;
    /**
     * Defaults to 52 zero bytes. setProjectName replaces the array, and the length of the outgoing
     * buffer follows the new array's length.
     */
    private byte[] projectName = new byte[52];
    public int recordStatus;
    public long recordPointCount;

    @Override
    public byte[] getBuffer() {
        // The buffer is two taskId bytes plus the name, 54 bytes by default. taskId goes
        // little-endian, so 258 becomes 0x02, 0x01.
        byte[] data = new byte[projectName.length + 2];
        int pos = 0;
        data[pos++] = (byte) taskId;
        data[pos++] = (byte) (taskId >> 8);
        for (int i = 0; i < projectName.length; ++i, ++pos) {
            data[pos] = projectName[i];
        }
        return data;
    }

    public byte[] getProjectName() {
        return projectName;
    }

    public int getTaskId() {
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
        // Bytes 0-1 give the status. Bytes 2-5 form an unsigned 32-bit little-endian count held in
        // a long, from 0 to 4294967295.
        this.recordPointCount = (long)(data[pos++] & 0xFF) |
                ((long)(data[pos++] & 0xFF) << 8) |
                ((long)(data[pos++] & 0xFF) << 16) |
                ((long)(data[pos++] & 0xFF) << 24);
    }

    public SurCameraRecordCheckPoint setProjectName(byte[] projectName) {
        this.projectName = projectName;
        return this;
    }

    public SurCameraRecordCheckPoint setTaskId(int taskId) {
        this.taskId = taskId;
        return this;
    }
}
