/*
 * Picks one of three shared default-locale formats for a Unix time in seconds, by comparing it
 * with local midnight today and with the start of the year.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public final class DateFormats {
    public static final DateFormats instance;
    public static final SimpleDateFormat fullFormat;
    public static final SimpleDateFormat monthDayFormat;
    public static final SimpleDateFormat timeFormat;

    static {
        instance = null;
        fullFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
        monthDayFormat = new SimpleDateFormat("MM/dd HH:mm", Locale.getDefault());
        timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    }

    // Formats Unix seconds: time only for today, month and day for this year, the full date otherwise
    public static final String formatTimestamp(long timestamp) {
        GregorianCalendar calendar = new GregorianCalendar();
        // Fields 12, 10, 11 and 13 are Calendar's MINUTE, HOUR, HOUR_OF_DAY and SECOND;
        // milliseconds remain set, but dividing by 1000 drops them.
        calendar.set(12, 0);
        calendar.set(10, 0);
        calendar.set(11, 0);
        calendar.set(13, 0);
        long current = calendar.getTimeInMillis() / 1000;
        String formatted;
        // The window is 86400 seconds from midnight, so 23:59:59 today still shows as time only.
        if (timestamp >= current && timestamp < 86400 + current) {
            formatted = timeFormat.format(new Date(timestamp * 1000));
            return formatted;
        } else {
            calendar = new GregorianCalendar();
            calendar.clear(Calendar.DAY_OF_MONTH);
            // With MONTH cleared it falls back to January, so this computes midnight on 1 January
            // of this year.
            calendar.clear(Calendar.MONTH);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(12, 0);
            calendar.set(10, 0);
            calendar.set(11, 0);
            calendar.set(13, 0);
            current = calendar.getTimeInMillis() / 1000;
            // No upper bound: a time tomorrow or next year also gets month, day and time.
            if (timestamp >= current) {
                formatted = monthDayFormat.format(new Date(timestamp * 1000));
                return formatted;
            } else {
                formatted = fullFormat.format(new Date(timestamp * 1000));
                return formatted;
            }
        }
    }
}
