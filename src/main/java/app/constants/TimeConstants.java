package app.constants;

public final class TimeConstants {

    public static final long millisPerDay;

    public static final TimeConstants INSTANCE;

    static {
        INSTANCE = null;
        // 86,400,000 ms. The product is computed in int and stays below Integer.MAX_VALUE, so it
        // is exact before widening to long.
        millisPerDay = 1000 * 60 * 60 * 24;
    }
}
