package com.ralranix.agri.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A time in seconds since the epoch as text, in one of the TimeStyle patterns, in the device's
 * time zone and locale.
 */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    public static String formatTime(long seconds, TimeStyle style) {
        return new SimpleDateFormat(style.getTimeStyle(), Locale.getDefault()).format(new Date(seconds * 1000L));
    }

    /** The date with hours and minutes (STYLE1). */
    public static String formatTime(long seconds) {
        return formatTime(seconds, TimeStyle.STYLE1);
    }
}
