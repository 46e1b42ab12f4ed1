/*
 * Groups the request and reply for a PWM value: Param encodes the value to send and Result decodes
 * the value returned, both as two bytes with the low byte first.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.other;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

public class ExpressPWM {
    public static class Result implements BufferDeserializable {
        public int pwm;

        @Override
        public void setBuffer(byte[] bytes) {
            // Under two bytes the previous pwm value is kept.
            if(bytes.length < 2) {
                return;
            }
            int p = 0;
            // Unsigned 16-bit: bytes 0xDC then 0x05 give 0x05DC, which is 1500.
            this.pwm = (bytes[p++] & 255) | ((bytes[p++] & 255) << 8);
        }


        @Override
        public String toString() {
            return new StringBuilder().append("Result{").append("pwm=").append(pwm).append('}').toString();
        }
    }

    public static class Param implements BufferSerializable {

        public int pwm;
        public Param(int pwm) {
            this.pwm = pwm;
        }

        @Override
        public byte[] getBuffer() {
            byte[] buffer = new byte[2];
            int p = 0;
            // Only the low 16 bits are sent, so 70000 goes out as 4464.
            buffer[p++] = (byte)pwm;
            buffer[p++] = (byte)(pwm>>8);
            return buffer;
        }
    }
}
