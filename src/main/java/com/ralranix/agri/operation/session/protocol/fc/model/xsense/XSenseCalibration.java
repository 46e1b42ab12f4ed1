/*
 * Groups the request and the reply of a calibration exchange as two nested classes. Param carries
 * a single command value, whose named values are the constants STOP 0, START 1, STATUS 2 and
 * START_AUTO 5, and packs it into an 8-byte frame. Result reads the image count, the status and a
 * 16-bit error code back out of a reply of at least 8 bytes.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.xsense;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public final class XSenseCalibration {

  // 标定参数类
  public static final class Param implements BufferSerializable {

    /**
     * Exposes the command constants through getters on the single Companion instance, and the
     * private constructor keeps that instance the only one. START_AUTO is also public directly,
     * while the other three constants are reachable only through these getters.
     */
    public static final class Companion {

      private Companion() {
      }

      public final int getSTART() {
        return START;
      }

      public final int getSTART_AUTO() {
        return START_AUTO;
      }

      public final int getSTATUS() {
        return STATUS;
      }

      public final int getSTOP() {
        return STOP;
      }
    }

    private static final int STOP = 0;
    public static final Companion Companion = new Companion();
    private static final int START = 1;
    private static final int STATUS = 2;
    public static final int START_AUTO = 5;
    private int need_calibration;

    public Param(int need_calibration) {
      this.need_calibration = need_calibration;
    }

    @Override
    public byte[] getBuffer() {
      byte[] buffer = new byte[8];
      int index = 0;
      // Only byte 0 is written, with the low 8 bits of need_calibration, and bytes 1 to 7 stay
      // zero.
      buffer[index++] = (byte) this.need_calibration;

      return buffer;
    }

    public final int getNeed_calibration() {
      return this.need_calibration;
    }

    public final void setNeed_calibration(int need_calibration) {
      this.need_calibration = need_calibration;
    }
  }

  public static final class Result implements BufferDeserializable {

    private int Calib_status;
    private int calibrate_error;
    private int current_img_num;

    public final int getCalib_status() {
      return Calib_status;
    }

    public final int getCalibrate_error() {
      return calibrate_error;
    }

    public final int getCurrent_img_num() {
      return current_img_num;
    }

    /**
     * Uses the same layout as CalibrationData.setBuffer: byte 0 is the image count, byte 1 the
     * status, and bytes 2 and 3 an unsigned little-endian error code. The array must not be null
     * because its length is read first, and an array of fewer than 8 bytes leaves all three fields
     * unchanged.
     */
    public void setBuffer(byte[] buffer) {
      if ((int)buffer.length < 8) {
        return;
      } else {
        int index=0;
        this.current_img_num=(short)((short)buffer[index++]&0xff);
        this.Calib_status=(short)((short)buffer[index++]&0xff);
        this.calibrate_error=(buffer[index++]&0xff)|((buffer[index++]&0xff)<<8);
      }
    }

    public final void setCalib_status(int calib_status) {
      this.Calib_status = calib_status;
    }

    public final void setCalibrate_error(int calibrate_error) {
      this.calibrate_error = calibrate_error;
    }

    public final void setCurrent_img_num(int current_img_num) {
      this.current_img_num = current_img_num;
    }
  }
}
