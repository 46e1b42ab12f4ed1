/*
 * Holds a year, month, day, hour and minute and converts them to and from a little-endian byte
 * layout: two bytes of year, then one byte each for the other fields. sizeof sets the length of
 * the buffer that getBuffer allocates, and setBuffer reads the fields back in the same order.
 */
package com.ralranix.agri.operation.session.protocol.fc.spray.v3.model;

public class Time {
    public int Year;
    public int Month;
    public int Day;
    public int Hour;
    public int Minute;

    public Time(int year, int month, int day, int hour, int minute) {
        Year = year;
        Month = month;
        Day = day;
        Hour = hour;
        Minute = minute;
    }

    public Time() {

    }

    public static int sizeof() {
        return 8;
    }

    public byte[] getBuffer() {
        // sizeof returns 8 while six bytes are written, so the last two bytes stay zero.
        byte[] buff = new byte[sizeof()];
        int pos = 0;
        buff[pos++] = (byte) Year;
        buff[pos++] = (byte) (Year >> 8);
        buff[pos++] = (byte) Month;
        buff[pos++] = (byte) Day;
        buff[pos++] = (byte) Hour;
        buff[pos++] = (byte) Minute;
        return buff;
    }

    /**
     * There is no length check here, so a buffer shorter than six bytes throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setBuffer(byte[] buffer) {
        int pos = 0;
        // The year is rebuilt low byte first, so bytes 0x01, 0x02 give Year 513.
        Year = (short) (buffer[pos++] & 0xff);
        Year |= (short) (buffer[pos++] & 0xff) << 8;
        Month = (short) (buffer[pos++] & 0xff);
        Day = (short) (buffer[pos++] & 0xff);
        Hour = (short) (buffer[pos++] & 0xff);
        Minute = (short) (buffer[pos++] & 0xff);
    }
}
