/*
 * Builds the route configuration command and reads its reply. Fluent setters fill the fields,
 * getBuffer packs them into 78 bytes, and setBuffer overwrites wayStep with the value in the
 * reply's first two bytes. Because wayStep is shared, reading a reply changes what a later
 * getBuffer sends.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.surcamera.v2;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class SurCameraRouteConfig implements BufferSerializable, BufferDeserializable {
    private int openCameraPointIndex;
    private int closeCameraPointIndex;
    private byte[] taskID = new byte[24];
    public int wayStep;
    private int cameraType;
    private byte[] projectName = new byte[48];

    @Override
    public byte[] getBuffer() {
        // Layout: byte 0 is the open index and byte 1 the close index, bytes 2-25 the task id,
        // bytes 26-27 cameraType and 28-29 wayStep (both little-endian), and bytes 30-77 the
        // project name.
        byte[] data = new byte[78];
        int pos = 0;
        // Only the low byte of each point index is sent, so 257 becomes 1.
        data[pos++] = (byte) openCameraPointIndex;
        data[pos++] = (byte) closeCameraPointIndex;
        // The task id and project name must together hold at most 72 bytes to fit. The default 24
        // and 48 bytes fill the buffer exactly.
        for (byte id : taskID) {
            data[pos++] = id;
        }
        data[pos++] = (byte) cameraType;
        data[pos++] = (byte) (cameraType >> 8);
        data[pos++] = (byte) wayStep;
        data[pos++] = (byte) (wayStep >> 8);
        for (byte projectName : projectName) {
            data[pos++] = projectName;
        }
        return data;
    }

    public int getCameraType() {
        return cameraType;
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

    public byte[] getTaskID() {
        return taskID;
    }



    public int getWayStep() {
        return wayStep;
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
        // Reads an unsigned 16-bit little-endian value, 0 to 65535. Null or empty data keeps the
        // current wayStep.
        this.wayStep = (short)(data[pos++] & 0xFF) | ((short)(data[pos++] & 0xFF) << 8);
    }


    public SurCameraRouteConfig setCameraType(int cameraType) {
        this.cameraType = cameraType;
        return this;
    }

    public SurCameraRouteConfig setCloseCameraPointIndex(int closeCameraPointIndex) {
        this.closeCameraPointIndex = closeCameraPointIndex;
        return this;
    }

    public SurCameraRouteConfig setOpenCameraPointIndex(int openCameraPointIndex) {
        this.openCameraPointIndex = openCameraPointIndex;
        return this;
    }

    public SurCameraRouteConfig setProjectName(byte[] projectName) {
        this.projectName = projectName;
        return this;
    }

    public SurCameraRouteConfig setTaskID(byte[] taskID) {
        this.taskID = taskID;
        return this;
    }

    public SurCameraRouteConfig setWayStep(int wayStep) {
        this.wayStep = wayStep;
        return this;
    }
}
