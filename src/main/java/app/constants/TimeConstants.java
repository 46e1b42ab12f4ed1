package app.constants;

public final class TimeConstants {

    public static final long millisPerDay;

    /** How long a saved start and go-home guide point of a UAV and land stays valid: one day. */
    public static final long guidePointValidTime = 1000L * 60 * 60 * 24;

    public static final TimeConstants INSTANCE;

    static {
        INSTANCE = null;
        // 86,400,000 ms. The product is computed in int and stays below Integer.MAX_VALUE, so it
        // is exact before widening to long.
        millisPerDay = 1000 * 60 * 60 * 24;
    }
}
