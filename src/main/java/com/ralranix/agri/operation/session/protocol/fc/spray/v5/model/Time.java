/*
 * Holds a date and a minute as plain integer fields and converts them to a fixed binary record or
 * to epoch milliseconds. setBuffer and getBuffer use the same layout: the year as a 16-bit
 * little-endian value, then month, day, hour and minute as one byte each.
 */
package com.ralranix.agri.operation.session.protocol.fc.spray.v5.model;

import app.util.TextUtils2;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class Time {
    public int Hour;
    public int Minute;
    public int Month;
    public int Year;
    public int Day;

    /**
     * The record is 8 bytes long, but only the first 6 are filled, so getBuffer leaves the last
     * two at zero.
     */
    public static int sizeof() {
        return 8;
    }

    public Time(int iYear, int iMonth, int iDay, int iHour, int iMinute) {
        this.Year = iYear;
        this.Month = iMonth;
        this.Day = iDay;
        this.Hour = iHour;
        this.Minute = iMinute;
    }

    public Time() {
    }

    public long getTimestamp() {
        // Month is stored 1-based and is shifted down for Calendar's 0-based months; seconds and
        // milliseconds come out zero, and the JVM default time zone applies.
        Calendar calendar = new GregorianCalendar(this.Year, this.Month - 1, this.Day, this.Hour, this.Minute);
        return calendar.getTimeInMillis();
    }

    public void setBuffer(byte[] buffer) {
        int index = 0 + 1;
        // Year bytes come low then high: bytes 0x01, 0x02 give 1 + (2 << 8) = 513.
        this.Year = buffer[0] & 0xFF;
        int index2 = index + 1;
        this.Year |= (buffer[index] & 0xFF) << 8;
        int index3 = index2 + 1;
        this.Month = (short) (buffer[index2] & 0xFF);
        int index4 = index3 + 1;
        this.Day = (short) (buffer[index3] & 0xFF);
        int index5 = index4 + 1;
        this.Hour = (short) (buffer[index4] & 0xFF);
        this.Minute = (short) (buffer[index5] & 0xFF);
    }

    public byte[] getBuffer() {
        byte[] arrayOfByte = new byte[sizeof()];
        // The byte casts keep only the low 8 bits of each field (the low 16 for Year), so larger
        // values wrap.
        arrayOfByte[0] = (byte) this.Year;
        arrayOfByte[1] = (byte) (this.Year >> 8);
        arrayOfByte[2] = (byte) this.Month;
        arrayOfByte[3] = (byte) this.Day;
        arrayOfByte[4] = (byte) this.Hour;
        arrayOfByte[5] = (byte) this.Minute;
        return arrayOfByte;
    }

    @Override
    public String toString() {
        StringBuilder localStringBuilder1 = TextUtils2.newBuilder("{");
        localStringBuilder1.append(this.Year);
        localStringBuilder1.append("/");
        localStringBuilder1.append(this.Month);
        localStringBuilder1.append("/");
        localStringBuilder1.append(this.Day);
        localStringBuilder1.append(" ");
        localStringBuilder1.append(this.Hour);
        localStringBuilder1.append(":");
        return TextUtils2.appendAndToString(localStringBuilder1, this.Minute, '}');
    }
}
