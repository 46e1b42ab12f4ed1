/*
 * Builds a fixed 58-byte route configuration command from fluent setters. Each setter returns this
 * so calls can be chained, and getBuffer packs the stored values in a fixed field order.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.surcamera.v1;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class SetSurCameraRouteConfigData implements BufferSerializable {
    private int openCameraPointIndex;
    private int closeCameraPointIndex;
    private int taskId;
    private int wayStep;
    private byte[] projectName;

    @Override
    public byte[] getBuffer() {
        // Layout: byte 0 is the open point index and byte 1 the close point index. Bytes 2-3 hold
        // taskId and bytes 4-5 wayStep, both little-endian, and bytes 6-57 hold the project name.
        byte[] data = new byte[58];
        int pos = 0;
        // Only the low byte of each point index is kept, so index 300 is sent as 44.
        data[pos++] = (byte) openCameraPointIndex;
        data[pos++] = (byte) closeCameraPointIndex;
        // taskId 513 (0x0201) is written as 0x01 then 0x02, and bits above 16 are dropped.
        data[pos++] = (byte) taskId;
        data[pos++] = (byte) (taskId >> 8);
        data[pos++] = (byte) wayStep;
        data[pos++] = (byte) (wayStep >> 8);
        // projectName must be set before getBuffer and hold at most 52 bytes. A shorter name
        // leaves the trailing bytes zero.
        for (int i = 0; i < projectName.length; ++i, ++pos) {
            data[pos] = projectName[i];
        }
        return data;
    }

    public int getCloseCameraPointIndex() {
        return closeCameraPointIndex;
    }

    public int getOpenCameraPointIndex() {
        return openCameraPointIndex;
    }

    public byte[] getProjectName() {
        return projectName;
    }

    public int getTaskId() {
        return taskId;
    }

    public int getWayStep() {
        return wayStep;
    }

    public SetSurCameraRouteConfigData setCloseCameraPointIndex(int closeCameraPointIndex) {
        this.closeCameraPointIndex = closeCameraPointIndex;
        return this;
    }

    public SetSurCameraRouteConfigData setOpenCameraPointIndex(int openCameraPointIndex) {
        this.openCameraPointIndex = openCameraPointIndex;
        return this;
    }

    public SetSurCameraRouteConfigData setProjectName(byte[] projectName) {
        this.projectName = projectName;
        return this;
    }

    public SetSurCameraRouteConfigData setTaskId(int taskId) {
        this.taskId = taskId;
        return this;
    }

    public SetSurCameraRouteConfigData setWayStep(int wayStep) {
        this.wayStep = wayStep;
        return this;
    }
}
