/*
 * Groups the battery serial protocol types. SPPP builds an outgoing frame of two fixed header
 * bytes, command, length, parameters and a CRC16. It then escapes 0x7e and 0x7d and wraps the
 * result in 0x7e delimiters. SPPPResult reverses the escaping on a received frame and extracts the
 * command and parameter bytes. UID carries a 12-byte identifier both ways, and Counter decodes a
 * 52-byte block of battery counters.
 */
package com.ralranix.agri.operation.session.protocol.fc.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

import java.util.ArrayList;
import java.util.List;

public class BatteryProto {
    public static class UID implements BufferSerializable, BufferDeserializable {
        /**
         * Holds the caller's array itself, so later changes to that array show through getBuffer.
         */
        private byte[] uid;

        @Override
        public void setBuffer(byte[] buffer) {
            // A null buffer fails on the length read with NullPointerException, and any length
            // other than 12 throws RuntimeException.
            if (buffer.length != 12)
                throw new RuntimeException("invalid cloumns");
            uid = buffer;
        }

        public UID(byte[] buffer) {
            if (buffer.length != 12)
                throw new RuntimeException("invalid cloumns");
            uid = buffer;
        }

        @Override
        public byte[] getBuffer() {
            return uid;
        }

    }

    public static class SPPPResult<T> implements BufferDeserializable {

        public int command;

        public byte[] raw;
        public byte[] params;


        @Override
        public void setBuffer(byte[] buffer) {
            // raw keeps the escaped bytes as received, delimiters included.
            raw = buffer;
            int index = 0;
            List<Byte> arrays = new ArrayList<>();

            // Escaped pairs are unescaped: 7d 5e becomes 7e and 7d 5d becomes 7d, and the extra
            // ++index skips the second byte of a pair. For example, 7e 20 7d 5e becomes 7e 20 7e.
            // The last byte has no partner and is copied as is.
            for (; index < buffer.length; ) {
                int max_index = index + 1;
                if (max_index < buffer.length) {
                    byte b1 = buffer[index], b2 = buffer[max_index];
                    if (b1 == 0x7d && b2 == 0x5e) {
                        arrays.add((byte) 0x7e);
                        ++index;
                    } else if (b1 == 0x7d && b2 == 0x5d) {
                        arrays.add((byte) 0x7d);
                        ++index;
                    } else
                        arrays.add((byte) buffer[index]);
                    ++index;
                } else {
                    arrays.add((byte) buffer[index]);
                    ++index;
                }

            }

            buffer = new byte[arrays.size()];
            for (int i = 0; i < arrays.size(); i++) {
                buffer[i] = arrays.get(i);
            }
            // header bytes that follow the leading 0x7e frame delimiter
            index = 1;
            // The decoded frame needs at least five bytes here, or these reads throw
            // ArrayIndexOutOfBoundsException.
            byte delimeter = buffer[index++];
            byte delimeter2 = buffer[index++];
            // Masking with 0xff yields the command and size as 0 to 255 rather than negative byte
            // values.
            this.command = (short) (0xff & (short) buffer[index++]);
            short size = (short) (0xff & (short) buffer[index++]);
            // A full frame is the leading delimiter, four header bytes, size parameter bytes, two
            // CRC bytes and the trailing delimiter, so size + 8 bytes. For size 3 the decoded
            // frame must be 11 bytes. When size is zero or the length differs, params is left
            // unchanged.
            if (size > 0 && (size + 8) == buffer.length) {
                this.params = new byte[size];

                byte[] temp = new byte[arrays.size()];
                for (int i = 0; i < arrays.size(); i++) {
                    temp[i] = arrays.get(i);
                }
                // Parameters start at offset 5, right after the delimiter, the two header bytes,
                // the command and the size.
                System.arraycopy(temp, 5, this.params, 0, size);
            }

        }
    }

    public static class SPPP implements BufferSerializable {

        private final int command;
        private final byte[] params;

        public SPPP(int command, byte[] params) {
            this.command = command;
            this.params = params;
        }

        /**
         * Computes a 16-bit CRC over len bytes starting at first. Each byte is fed through the
         * 16-entry table as its low nibble and then its high nibble, starting from 0xAAAA, and the
         * final value is complemented.
         */
        public int CRC16(byte[] pBuffer, int first, int len) {
            int crc = 0xAAAA;
            byte nextval;
            int ta;
            short tb;
            int[] crc_ta = {0x0000, 0x1081, 0x2102, 0x3183, 0x4204, 0x5285, 0x6306, 0x7387, 0x8408, 0x9489, 0xA50A,
                    0xB58B, 0xC60C, 0xD68D, 0xE70E, 0xF78F};

            int i = first;
            while (i < first + len) {
                nextval = pBuffer[i];
                ta = (nextval ^ crc) & 0xF;
                tb = (short) ((crc >> 4) & 0xfff);
                crc = crc_ta[ta] ^ tb;
                // For a negative byte the arithmetic shift fills the top with ones, but & 0xF
                // keeps only the original high nibble; for 0xF3 it yields 0xF.
                ta = ((nextval >> 4) ^ crc) & 0xF;
                tb = (short) ((crc >> 4) & 0xfff);
                crc = crc_ta[ta] ^ tb;
                i++;
            }
            crc = (~crc) & 0xffff;

            return crc;
        }

        @Override
        public byte[] getBuffer() {
            int length = 0;
            if (this.params != null) {
                length += params.length;
            }
            // The extra six bytes cover the two header bytes, the command, the length and the two
            // CRC bytes.
            byte[] buffer = new byte[length + 6];
            int i = 0;
            buffer[i++] = 0x20;
            buffer[i++] = 0x0f;
            buffer[i++] = (byte) this.command;
            // Only the low 8 bits of the parameter length fit in this byte.
            buffer[i++] = (byte) length;
            if (this.params != null && this.params.length > 0) {

                if (this.params != null) {
                    for (byte b : this.params) {
                        buffer[i++] = b;
                    }
                }
            }
            // The CRC covers every byte before the two CRC slots and is stored low byte first.
            int crc16 = CRC16(buffer, 0, buffer.length - 2);
            buffer[i++] = (byte) (crc16 & 0xFF);
            buffer[i++] = (byte) (crc16 >> 8 & 0xFF);


            // Escaping runs after the CRC, so the checksum covers unescaped bytes. Any 0x7e or
            // 0x7d inside becomes a two-byte pair, so only the outer delimiters appear as raw
            // 0x7e. For command 1 with no parameters the result is 8 bytes unless a CRC byte needs
            // escaping.
            List<Byte> xbuffer = new ArrayList<>();
            xbuffer.add((byte) 0x7e);
            for (byte b : buffer) {
                if ((0xff & b) == 0x7e) {
                    xbuffer.add((byte) 0x7d);
                    xbuffer.add((byte) 0x5e);
                } else if ((0xff & b) == 0x7d) {
                    xbuffer.add((byte) 0x7d);
                    xbuffer.add((byte) 0x5d);
                } else
                    xbuffer.add(b);
            }
            xbuffer.add((byte) 0x7e);

            buffer = new byte[xbuffer.size()];
            for (i = 0; i < xbuffer.size(); i++) {
                buffer[i] = xbuffer.get(i);
            }
            return buffer;
        }
    }

    public static class Counter implements BufferDeserializable {
        public int Version;
        public int Cycles;

        public long[] RealError = new long[2];
        public int LowSOC;

        public int FaultLock;
        public int ForcedLanding;
        public int DsgOverCurrent;
        public int ChgOverCurrent;
        public int BatOverTemperature;
        public int OverTempChg;
        public int OverTempDsg;
        public int UnderTempChg;
        public int UnderTempDsg;

        public int[] CellOverVoltage = new int[3];
        public int[] CellUnderVoltage = new int[3];
        public int[] CellError = new int[3];
        public int Reboot;

        @Override
        public void setBuffer(byte[] bytes) {
            ByteReader byteReader = new ByteReader(bytes);

            this.Version = byteReader.readUnsignedShort();
            this.Cycles = byteReader.readUnsignedShort();
            this.RealError[0] = byteReader.readUnsignedInt();
            this.RealError[1] = byteReader.readUnsignedInt();
            this.LowSOC = byteReader.readUnsignedShort();

            this.FaultLock = byteReader.readUnsignedShort();
            this.ForcedLanding = byteReader.readUnsignedShort();
            this.DsgOverCurrent = byteReader.readUnsignedShort();
            this.ChgOverCurrent = byteReader.readUnsignedShort();
            this.BatOverTemperature = byteReader.readUnsignedShort();
            this.OverTempChg = byteReader.readUnsignedShort();
            this.OverTempDsg = byteReader.readUnsignedShort();
            this.UnderTempChg = byteReader.readUnsignedShort();
            this.UnderTempDsg = byteReader.readUnsignedShort();
            this.CellOverVoltage[0] = byteReader.readUnsignedShort();
            this.CellOverVoltage[1] = byteReader.readUnsignedShort();
            this.CellOverVoltage[2] = byteReader.readUnsignedShort();
            this.CellUnderVoltage[0] = byteReader.readUnsignedShort();
            this.CellUnderVoltage[1] = byteReader.readUnsignedShort();
            this.CellUnderVoltage[2] = byteReader.readUnsignedShort();
            this.CellError[0] = byteReader.readUnsignedShort();
            this.CellError[1] = byteReader.readUnsignedShort();
            this.CellError[2] = byteReader.readUnsignedShort();

            this.Reboot = byteReader.readUnsignedShort();
        }
    }
}
