/*
 * Decodes a ten-byte camera status reply. It holds the status, image count and router modules plus
 * firmware, camera type, received file count and remaining memory. Null or empty data leaves every
 * field unchanged.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.surcamera.v2;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

public class SurCameraStatusResult implements BufferDeserializable {
    public int cameraStatus;//相机状态
    public int imageCount;
    public int routerModules;
    public int camera_fw_version;
    public int cameraType;
    public int recv_file_num;
    public int MeMory_capacity;//云台剩余内存量

    @Override
    public void setBuffer(byte[] data) {
        if (data == null) {
            return;
        }
        if (data.length <= 0) {
            return;
        }
        int pos = 0;
        // Offsets: bytes 0-1 status, 2-3 image count, 4 router modules, 5 firmware, 6 camera type,
        // 7 received files, 8-9 memory. The 16-bit pairs are little-endian.
        this.cameraStatus = (short)(data[pos++] & 0xFF) | ((short)(data[pos++] & 0xFF) << 8);
        this.imageCount = (short)(data[pos++] & 0xFF) | ((short)(data[pos++] & 0xFF) << 8);
        // Single-byte fields are unsigned, 0 to 255, so 0x80 reads as 128.
        this.routerModules = 0x00FF & ((short)(data[pos++] & 0xFF));
        this.camera_fw_version = 0x00FF & ((short)(data[pos++] & 0xFF));
        this.cameraType = 0x00FF & ((short)(data[pos++] & 0xFF));
        this.recv_file_num = 0x00FF & ((short)(data[pos++] & 0xFF));
        this.MeMory_capacity = (short)(data[pos++] & 0xFF) | ((short)(data[pos++] & 0xFF) << 8);
    }

    @Override
    public String toString() {
        return "Result{" +
                "cameraStatus=" + cameraStatus +
                ", imageCount=" + imageCount +
                ", routerModules=" + routerModules +
                ", camera_fw_version=" + camera_fw_version +
                ", cameraType=" + cameraType +
                ", recv_file_num=" + recv_file_num +
                ", MeMory_capacity=" + MeMory_capacity +
                '}';
    }
}
