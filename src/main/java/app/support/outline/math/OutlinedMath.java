package app.support.outline.math;

/**
 * Unit scaling for values sent to a device: a value is multiplied into the device's unit and
 * rounded there, as RouteUploadTask sends seconds as milliseconds, metres as tenths and doses in
 * thousandths.
 */
public final class OutlinedMath {

    private OutlinedMath() {
    }

    /**
     * Multiplies value by factor, rounds to a whole number of that unit, then takes it from divisor
     * units to multiplier units: scale(1000, 1000, 1.2345, 1000) is 1235.
     */
    public static double scale(double factor, double divisor, double value, double multiplier) {
        return Math.round(value * factor) / divisor * multiplier;
    }
}
