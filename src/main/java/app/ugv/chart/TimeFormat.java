/*
 * Formats a duration in whole seconds as zero-padded hours, minutes and seconds joined with
 * caller-supplied unit strings, leaving out leading units that are zero.
 */
package app.ugv.chart;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TimeFormat {

    public static final TimeFormat companion = null;

    static {
        new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
    }

    public static final String formatDuration(
            long duration,
            String hourUnit,
            String minuteUnit,
            String secondUnit
    ) {
        Intrinsics.checkNotNullParameter(hourUnit, "hourUnit");
        Intrinsics.checkNotNullParameter(minuteUnit, "minuteUnit");
        Intrinsics.checkNotNullParameter(secondUnit, "secondUnit");
        // second holds whole hours and nextSecond the remainder; for example 3725 gives 1 hour,
        // then 125 splits into 2 minutes and 5 seconds, returned as 01, 02 and 05 with their
        // units.
        long second = duration / 3600;
        long nextSecond = duration - second * 3600;
        long minute = nextSecond / 60;
        nextSecond -= minute * 60;
        if (second > 0) {
            return StringsKt.padStart(String.valueOf(second), 2, '0') + hourUnit
                    + StringsKt.padStart(String.valueOf(minute), 2, '0') + minuteUnit
                    + StringsKt.padStart(String.valueOf(nextSecond), 2, '0') + secondUnit;
        }
        if (minute > 0) {
            return StringsKt.padStart(String.valueOf(minute), 2, '0') + minuteUnit
                    + StringsKt.padStart(String.valueOf(nextSecond), 2, '0') + secondUnit;
        }
        // seconds alone are padded with spaces
        return StringsKt.padStart(String.valueOf(nextSecond), 2, ' ') + secondUnit;
    }
}
