/*
 * Decodes the mower status reply into right/left pairs for mowing speed, mowing current, board and
 * motor temperature, mowing fault, lift current and lift fault. It also decodes a height and a
 * heat fault value. setBuffer reads the fields strictly in wire order with a ByteReader, right
 * side before left for each pair, and toString renders them for logs.
 */
package app.rover.mower.model;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;

import app.rover.buffer.ByteReader;

public class MowerStatus implements BufferDeserializable {
    public int mowSpeedRight;
    public int mowSpeedLeft;

    public int mowCurrentRight;
    public int mowCurrentLeft;

    public int boardTempRight;
    public int boardTempLeft;
    public int motorTempRight;
    public int motorTempLeft;
    public int mowFaultRight;
    public int mowFaultLeft;
    public int height;
    public int liftCurrentRight;
    public int liftCurrentLeft;
    public int liftFaultRight;
    public int liftFaultLeft;
    public int heatFault;

    @Override
    public void setBuffer(byte[] buffer) {
        // The byte offsets are: speeds 0-3, mowing currents 4-7, board temperatures 8-9, motor
        // temperatures 10-11, mowing faults 12-15, height 16-17, lift currents 18-19, lift faults
        // 20-23 and heat fault 24. The final advance skips bytes 25-31, so one status covers 32
        // bytes.
        ByteReader reader = new ByteReader(buffer);
        mowSpeedRight = reader.readUnsignedShort();
        mowSpeedLeft = reader.readUnsignedShort();

        mowCurrentRight = reader.readUnsignedShort();
        mowCurrentLeft = reader.readUnsignedShort();

        // The four temperatures are the only fields read with readByte rather than an unsigned
        // read.
        boardTempRight = reader.readByte();
        boardTempLeft = reader.readByte();

        motorTempRight = reader.readByte();
        motorTempLeft = reader.readByte();

        mowFaultRight = reader.readUnsignedShort();
        mowFaultLeft = reader.readUnsignedShort();

        height = reader.readUnsignedShort();

        liftCurrentRight = reader.readUnsignedByte();
        liftCurrentLeft = reader.readUnsignedByte();

        liftFaultRight = reader.readUnsignedShort();
        liftFaultLeft = reader.readUnsignedShort();
        heatFault = reader.readUnsignedByte();
        // The seven trailing bytes are skipped without being stored. Reordering any read above
        // would shift every later field.
        reader.advance(7);
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("MowerStatus = {")
                .append("mow_speed_R: ")
                .append(mowSpeedRight)
                .append(", mow_speed_L: ")
                .append(mowSpeedLeft)
                .append(", mow_current_R: ")
                .append(mowCurrentRight)
                .append(", mow_current_L: ")
                .append(mowCurrentLeft)
                .append(", boardtemp_R: ")
                .append(boardTempRight)
                .append(", boardtemp_L: ")
                .append(boardTempLeft)
                .append(", motortemp_R: ")
                .append(motorTempRight)
                .append(", motortemp_L: ")
                .append(motorTempLeft)
                .append(", mow_fault_R: ")
                .append(mowFaultRight)
                .append(", mow_fault_L: ")
                .append(mowFaultLeft)
                .append(", height: ")
                .append(height)
                .append(", lift_current_L: ")
                .append(liftCurrentLeft)
                .append(", lift_current_R: ")
                .append(liftCurrentRight)
                .append(", lift_fault_R: ")
                .append(liftFaultRight)
                .append(", lift_fault_L: ")
                .append(liftFaultLeft)
                .append(", heat_fault: ")
                .append(heatFault)
                .append("}")
                .toString();
    }

}
