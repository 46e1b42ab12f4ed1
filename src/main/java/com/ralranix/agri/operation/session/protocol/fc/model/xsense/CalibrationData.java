/*
 * Packs a calibration request and unpacks a calibration reply for the same message type, and the
 * two directions use separate fields. getBuffer writes need_calibration and calibrate_accuracy
 * into an 8-byte little-endian frame. setBuffer fills the public reply fields current_img_num,
 * Calib_status and calibrate_error from a received frame of at least 8 bytes.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.xsense;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class CalibrationData implements BufferSerializable, BufferDeserializable{
    private int need_calibration;
    private int calibrate_accuracy;

    public int getCalibrate_accuracy() {
        return calibrate_accuracy;
    }

    public int getNeed_calibration() {
        return need_calibration;
    }

    public CalibrationData(int need_calibration, int calibrate_accuracy) {
        this.need_calibration = need_calibration;
        this.calibrate_accuracy = calibrate_accuracy;
    }

    public CalibrationData setCalibrate_accuracy(int _calibrate_accuracy) {
        calibrate_accuracy = _calibrate_accuracy;
        return this;
    }

    public CalibrationData setNeed_calibration(int _need_calibration) {
        need_calibration = _need_calibration;
        return this;
    }


    @Override
    public byte[] getBuffer() {
        byte[] buffer = new byte[8];
        int index = 0;
        // Byte 0 takes the low 8 bits of need_calibration. The bare index++ below leaves byte 1
        // zero, so calibrate_accuracy lands in bytes 2 and 3, low byte first, and bytes 4 to 7
        // stay zero.
        buffer[index++] = (byte)need_calibration;
        index++;
        buffer[index++] = (byte)calibrate_accuracy;
        buffer[index++] = (byte)(calibrate_accuracy>>8);

        return buffer;
    }

    /*
        current_img_num, Calib_status, calibrate_error
      */
    public int current_img_num;//1byte
    public int Calib_status;//1byte
    public int calibrate_error;//2b
    @Override
    public void setBuffer(byte[] bytes) {
        if(null==bytes){
            return;
        }
        // A null or short frame returns early and keeps whatever values the reply fields held
        // before.
        if(bytes.length<8){
            return;
        }
        int index=0;
        current_img_num=(short)((short)bytes[index++]&0xff);//0  1byte current_img_num
        Calib_status=(short)((short)bytes[index++]&0xff);//1  1byte Calib_status
        // Unsigned little-endian 16-bit value, never negative: bytes 0x34, 0x12 give 0x1234 =
        // 4660.
        calibrate_error=(bytes[index++]&0xff)|((bytes[index++]&0xff)<<8);
    }


}
