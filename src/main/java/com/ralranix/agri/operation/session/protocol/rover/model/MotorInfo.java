/*
 * Requests motor telemetry with a fixed two-byte command and decodes the reply into a list of
 * Motor records. The reply carries a command id, then a count byte, then that many 20-byte
 * records. getMotors returns the live list that setBuffer appends to.
 */
package com.ralranix.agri.operation.session.protocol.rover.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

import java.util.ArrayList;
import java.util.List;

public final class MotorInfo implements BufferDeserializable, BufferSerializable {

    private int num;
    /**
     * Holds the records from the reply. setBuffer adds to this list and never clears it.
     */
    private List<Motor> motors;

    public MotorInfo() {
        this.motors = new ArrayList<>();
    }


    @Override
    public byte[] getBuffer() {
        byte[] bytes = new byte[2];
        int index = 0;
        // The request is command id 0x05 followed by a single zero byte.
        bytes[index++] = (byte) 0x05;
        bytes[index++] = (byte) 0x00;
        return bytes;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        ByteReader byteReader = new ByteReader(buffer);
        byteReader.advance(1);
        // The count comes from byte 1, right after the skipped command id.
        num = byteReader.readUnsignedByte();
        // With a count of zero the list is left exactly as it was.
        if (num == 0) {
            return;
        }
        // Each record takes 20 bytes: four single bytes, four signed 16-bit values, one unsigned
        // 16-bit fault word and 6 skipped bytes. A count of 3 therefore needs 2 + 3*20 = 62 bytes.
        for (int i = 0; i < num; i++) {
            Motor motor = new Motor();
            motor.setID(byteReader.readUnsignedByte());
            motor.setMode(byteReader.readUnsignedByte());
            motor.setStatus(byteReader.readUnsignedByte());
            motor.setVolt(byteReader.readUnsignedByte());
            // Current, speed and both temperatures are read signed, so a raw 0xFFF6 comes out as
            // -10.
            motor.setCurr(byteReader.readShort());
            motor.setSpeed(byteReader.readShort());
            motor.setMotorTemp(byteReader.readShort());
            motor.setBoardTemp(byteReader.readShort());
            motor.setMC_Fault(byteReader.readUnsignedShort());
            // Skips the last six bytes of the record so the next motor starts on its 20-byte
            // boundary.
            byteReader.advance(6);
            motors.add(motor);
        }
    }

    public final int getNum() {
        return num;
    }

    public final void setNum(int num) {
        this.num = num;
    }

    public final List<Motor> getMotors() {
        return motors;
    }

    public final void setMotors(List<Motor> motors) {
        this.motors = motors;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RUGVMotorInfo(").append("num=")
                .append(this.num).append(", motors=").append(this.motors).append(')');
        return sb.toString();
    }

    public static final class Motor {

        private int ID;
        private int Mode;
        private int Status;
        private int Volt;
        private int Curr;
        private int Speed;
        private int MotorTemp;
        private int BoardTemp;
        private int MC_Fault;

        public Motor() {
        }

        public final int getID() {
            return ID;
        }

        public final void setID(int id) {
            ID = id;
        }

        public final int getMode() {
            return Mode;
        }

        public final void setMode(int mode) {
            Mode = mode;
        }

        public final int getStatus() {
            return Status;
        }

        public final void setStatus(int status) {
            Status = status;
        }

        public final int getVolt() {
            return Volt;
        }

        public final void setVolt(int volt) {
            Volt = volt;
        }

        public final int getCurr() {
            return Curr;
        }

        public final void setCurr(int curr) {
            Curr = curr;
        }

        public final int getSpeed() {
            return Speed;
        }

        public final void setSpeed(int speed) {
            Speed = speed;
        }

        public final int getMotorTemp() {
            return MotorTemp;
        }

        public final void setMotorTemp(int motorTemp) {
            MotorTemp = motorTemp;
        }

        public final int getBoardTemp() {
            return BoardTemp;
        }

        public final void setBoardTemp(int boardTemp) {
            BoardTemp = boardTemp;
        }

        public final int getMC_Fault() {
            return MC_Fault;
        }

        public final void setMC_Fault(int mcFault) {
            MC_Fault = mcFault;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Motor(").append("ID=").append(ID).append(", Mode=").append(Mode).append(", Status=")
                    .append(Status).append(", Volt=").append(Volt).append(", Curr=").append(Curr)
                    .append(", Speed=").append(Speed).append(", MotorTemp=").append(MotorTemp)
                    .append(", BoardTemp=").append(BoardTemp).append(", MC_Fault=").append(MC_Fault).append(')');
            return sb.toString();
        }
    }
}
