/*
 * Decodes a six-byte camera status reply into three unsigned little-endian 16-bit values, in
 * order: camera status, image count and router modules. Null or empty data leaves the previous
 * values.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.surcamera.v1;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

public class SurCameraStatusResult implements BufferDeserializable {
    public int cameraStatus;//相机状态
    public int imageCount;//相机采集图片个数
    public int routerModules;

    @Override
    public void setBuffer(byte[] data) {
        if (data == null) {
            return;
        }
        if (data.length <= 0) {
            return;
        }
        int pos = 0;
        // Each pair is read low byte first, so 0x05, 0x00 yields 5.
        this.cameraStatus = (short)(data[pos++] & 0xFF) | ((short)(data[pos++] & 0xFF) << 8);
        this.imageCount = (short)(data[pos++] & 0xFF) | ((short)(data[pos++] & 0xFF) << 8);
        this.routerModules = (short)(data[pos++] & 0xFF) | ((short)(data[pos++] & 0xFF) << 8);
    }

    @Override
    public String toString() {
        return "routerModules=" + routerModules + ", Image Count=" + imageCount + ",CameraStatus=" + cameraStatus;
    }
}
