/*
 * Works with Unix timestamps counted in seconds: reads the current time, tests whether a span has
 * passed, and formats a date.
 */
package app.rover.buffer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public final class TimeUtils {
    public static final TimeUtils INSTANCE = null;

    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    public static final boolean isExpired(long timestamp, long duration) {
        // True once the elapsed seconds reach duration: timestamp 100 with duration 60 is expired
        // at 160.
        return nowSeconds() - timestamp >= duration;
    }

    public static final long nowSeconds() {
        // The GMT zone does not change getTimeInMillis, which is epoch milliseconds; dividing by
        // 1000 drops the fraction.
        Calendar calendar = (Calendar) new GregorianCalendar(TimeZone.getTimeZone("GMT"));
        return calendar.getTimeInMillis() / 1000;
    }

    public static final String formatDate(long unixTimestamp) {
        // Seconds are scaled to milliseconds; the formatter uses the default locale and the JVM's
        // default time zone.
        String format = dateFormat.format(Long.valueOf(unixTimestamp * 1000));
        return format;
    }
}
