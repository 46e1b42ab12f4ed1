package com.ralranix.agri.operation.session.protocol.fc.model.surcamera;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

public class CameraStatusResult implements BufferDeserializable {
    /**
     * 相机状态
     */
    public int cameraStatus;
    /**
     * 图片数量
     */
    public int imageCount;
    /**
     * router模块在位状态
     */
    public int routerModules;
    /**
     * 相机 FW version
     */
    public int camera_fw_version;
    /**
     * 相机型号
     */
    public int cameraType;
    /**
     * 已经接收的文件数量
     */
    public int recv_file_num;
    /**
     * 存储空间大小
     */
    public int MeMory_capacity;

    /**
     * 像素表征值
     */
    public int pixel;

    public int lat;

    public int lng;

    public int todo;


    /**
     * Returns true only when status, type, image count and router modules are all zero, whatever
     * the other fields hold; the result is a boxed Boolean.
     */
    public Boolean checkZeros() {
        if (cameraStatus == 0 && cameraType == 0 && imageCount == 0 && routerModules == 0) {
            return true;
        }
        return false;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        if (buffer == null) {
            return;
        }
        if (buffer.length <= 0) {
            return;
        }
        // Replies longer than 22 bytes are ignored entirely, so every field keeps its previous
        // value.
        if (buffer.length > 22) {
            return;
        }
        // Field widths follow the reader's method names: two 2-byte, four 1-byte, then one 2-byte
        // value, giving a 10-byte base block.
        ByteReader reader = new ByteReader(buffer);
        cameraStatus = reader.readUnsignedShort();
        imageCount = reader.readUnsignedShort();
        routerModules = reader.readUnsignedByte();
        camera_fw_version = reader.readUnsignedByte();
        cameraType = reader.readUnsignedByte();
        recv_file_num = reader.readUnsignedByte();
        MeMory_capacity = reader.readUnsignedShort();
        // The extended block adds 2 + 4 + 4 + 2 = 12 bytes, and 10 + 12 = 22. At any other
        // accepted length these four fields keep their earlier values.
        if (buffer.length == 22) {
            pixel = reader.readUnsignedShort();
            lat = reader.readInt32();
            lng = reader.readInt32();
            todo = reader.readUnsignedShort();
        }
    }

    @Override
    public String toString() {
        return "CameraStatusResult{" +
                "cameraStatus=" + cameraStatus +
                ", imageCount=" + imageCount +
                ", routerModules=" + routerModules +
                ", camera_fw_version=" + camera_fw_version +
                ", cameraType=" + cameraType +
                ", recv_file_num=" + recv_file_num +
                ", MeMory_capacity=" + MeMory_capacity +
                ", pixel=" + pixel +
                ", lat=" + lat +
                ", lng=" + lng +
                ", todo=" + todo +
                '}';
    }
}
