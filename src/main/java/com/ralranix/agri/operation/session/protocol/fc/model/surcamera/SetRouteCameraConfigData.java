package com.ralranix.agri.operation.session.protocol.fc.model.surcamera;

import com.ralranix.agri.operation.session.protocol.BufferSerializable;

/**
 * 设置相机配置
 */
public class SetRouteCameraConfigData implements BufferSerializable {
    //打开相机的航点序号
    public int openCameraPointIndex;

    //关闭相机的航点序号
    public int closeCameraPointIndex;

    /**
     * 项目id
     */
    public byte[] taskID = new byte[24];

    /**
     * 项目名称
     */
    public byte[] projectName = new byte[48];

    /**byte 2
     */
    public int cameraType;


    /**byte 2
     * 连拍步长
     */
    public int wayStep;


    /**byte 2
     * 照片数量
     */
    public int photoNumber;

    /**byte 1
     * PPK
     */
    public int ppkFlag;
    //传输方式
    public int transmissionType;
    public int splitType;

    public int todo;

    @Override
    public byte[] getBuffer() {
        // The terms follow the write order, and their sum is 85. The project name therefore
        // occupies offsets 37 to 84.
        int length = 1 + 1 + 24 + 2 + 2 + 2 + 1 + 1 + 1 + 2 + 48;
        byte[] buffer = new byte[length];
        int index = 0;

        // Each index is cut to its low 8 bits, so a waypoint index above 255 wraps, and 256 is
        // sent as 0.
        buffer[index++] = (byte) openCameraPointIndex;
        buffer[index++] = (byte) closeCameraPointIndex;

        // taskID is copied by its own length, so it must stay 24 bytes or every later offset
        // shifts.
        for (int i = 0; i < taskID.length; i++) {
            buffer[index++] = taskID[i];
        }

        // cameraType takes offsets 26 and 27, wayStep 28 and 29, and photoNumber 30 and 31, each
        // written low byte first.
        buffer[index++] = (byte) cameraType;
        buffer[index++] = (byte) (cameraType >> 8);
        buffer[index++] = (byte) wayStep;
        buffer[index++] = (byte) (wayStep >> 8);
        buffer[index++] = (byte) photoNumber;
        buffer[index++] = (byte) (photoNumber >> 8);

        // The three flags take offsets 32, 33 and 34, one byte each.
        buffer[index++] = (byte) ppkFlag;
        buffer[index++] = (byte) transmissionType;
        buffer[index++] = (byte) splitType;

        buffer[index++] = (byte) todo;
        buffer[index++] = (byte) (todo >> 8);

        // The name is written last, so a projectName other than 48 bytes changes the tail; a
        // longer array would run past the 85-byte buffer.
        for (int i = 0; i < projectName.length; i++) {
            buffer[index++] = projectName[i];
        }

        return buffer;
    }
}
