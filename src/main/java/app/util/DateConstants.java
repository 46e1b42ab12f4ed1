/*
 * Sets the single constant defaultValue to 0 when the class loads.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateConstants {

    public static final int defaultValue;

    static {
        defaultValue = 0;
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    }
}
