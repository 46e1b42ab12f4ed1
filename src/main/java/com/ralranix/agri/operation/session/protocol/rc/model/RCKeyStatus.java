/*
 * Models one remote-controller key event as a key code and a press status, each carried in one
 * byte. setBuffer decodes the two-byte form into the fields, getBuffer encodes the fields back
 * into it, and toString uses the nested Companion to turn both codes into names. The KEY_
 * constants cover codes 0 to 19 and the STATUS_ constants cover 0 to 3. Any other value is still
 * stored and only shows up as unknown when printed.
 */
package com.ralranix.agri.operation.session.protocol.rc.model;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public final class RCKeyStatus implements BufferSerializable, BufferDeserializable {
  /**
   * Key codes run 0 through 19 without gaps, and getKeyString has a branch for every one of them.
   */
  public static final int KEY_YAW_R = 0;

  public static final int KEY_YAW_L = 1;

  public static final int KEY_SPRAY_UP = 2;

  public static final int KEY_SPRAY_DOWN = 3;

  public static final int KEY_FORWARD = 4;

  public static final int KEY_BACKWARD = 5;

  public static final int KEY_LEFT = 6;

  public static final int KEY_RIGHT = 7;

  public static final int KEY_TALK = 8;

  public static final int KEY_RETURN = 9;

  public static final int KEY_A = 10;

  public static final int KEY_B = 11;

  public static final int KEY_AB = 12;

  public static final int KEY_MID = 13;

  public static final int KEY_VELOCITY_UP = 14;

  public static final int KEY_VELOCITY_DOWN = 15;

  public static final int KEY_VELOCITY = 16;

  public static final int KEY_SPRAY = 17;

  public static final int KEY_THROTTLE_UP = 18;

  public static final int KEY_THROTTLE_DOWN = 19;

  /**
   * Press statuses run 0 through 3, matched one for one by getStatusString.
   */
  public static final int STATUS_NORMAL = 0;

  public static final int STATUS_PRESSED = 1;

  public static final int STATUS_LONG_PRESSED = 2;

  public static final int STATUS_DOUBLE_PRESSED = 3;

  public static final Companion Companion = new Companion();

  private int key;

  private int status;

  public final int getKey() {
    return this.key;
  }

  public final int getStatus() {
    return this.status;
  }

  @Override
  public void setBuffer(byte[] buffer) {
    // Requires at least two bytes, else an ArrayIndexOutOfBoundsException is thrown, and bytes
    // past the second are ignored. Masking with 0xff keeps each value in 0 to 255, so a wire byte
    // 0xFF becomes 255 rather than -1.
    this.key = buffer[0] & 0xff;
    this.status = buffer[1] & 0xff;
  }

  @Override
  public String toString() {
    return "RCKeyStatus(key=" + Companion.getKeyString(this.key) + ", status=" + Companion.getStatusString(this.status) + ')';
  }

  public final void setKey(int key) {
    this.key = key;
  }

  public final void setStatus(int status) {
    this.status = status;
  }

  @Override
  public byte[] getBuffer() {
    // one byte key, one byte status
    byte[] bytes = new byte[2];
    // The cast keeps only the low 8 bits, so the constructor's -1 goes out as 0xFF and comes back
    // through setBuffer as 255, not -1.
    bytes[0] = (byte) this.key;
    bytes[1] = (byte) this.status;
    return bytes;
  }

  public RCKeyStatus() {
    // -1 matches no KEY_ or STATUS_ constant, so an object that was never filled prints as
    // UNKNOWN_KEY(-1) and UNKNOWN_STATUS(-1).
    this.key = -1;
    this.status = -1;
  }

  public static final class Companion {
    private Companion() {
    }

    /**
     * Tests the code against each known value in turn. The order of the tests does not matter
     * because every branch checks a distinct value. Anything else, such as 42, gives
     * UNKNOWN_KEY(42).
     */
    public final String getKeyString(int key) {
      String string;
      if (key == 19) {
        string = "THROTTLE_DOWN ";
      } else if (key == 18) {
        string = "THROTTLE_UP ";
      } else if (key == 2) {
        string = "SPRAY_UP";
      } else if (key == 3) {
        string = "SPRAY_DOWN";
      } else if (key == 14) {
        string = "VELOCITY_UP ";
      } else if (key == 15) {
        string = "VELOCITY_DOWN ";
      } else if (key == 16) {
        string = "VELOCITY ";
      } else if (key == 17) {
        string = "SPRAY ";
      } else if (key == 13) {
        string = "MID ";
      } else if (key == 12) {
        string = "AB";
      } else if (key == 10) {
        string = "A";
      } else if (key == 11) {
        string = "B";
      } else if (key == 4) {
        string = "FORWARD";
      } else if (key == 6) {
        string = "LEFT";
      } else if (key == 7) {
        string = "RIGHT";
      } else if (key == 5) {
        string = "BACKWARD";
      } else if (key == 9) {
        string = "RETURN";
      } else if (key == 8) {
        string = "TALK";
      } else if (key == 0) {
        string = "YAW_R";
      } else if (key == 1) {
        string = "YAW_L";
      } else {
        string = "UNKNOWN_KEY(" + key + ')';
      }
      return string;
    }

    /**
     * Maps 0 to 3 to their names, and any other value, including -1, is echoed inside
     * UNKNOWN_STATUS(...).
     */
    public final String getStatusString(int status) {
      String string;
      if (status == 0) {
        string = "NORMAL";
      } else if (status == 1) {
        string = "PRESSED";
      } else if (status == 2) {
        string = "LONG_PRESSED";
      } else if (status == 3) {
        string = "DOUBLE_PRESSED";
      } else {
        string = "UNKNOWN_STATUS(" + status + ')';
      }
      return string;
    }
  }

}
