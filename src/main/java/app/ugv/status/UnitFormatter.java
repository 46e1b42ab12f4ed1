/*
 * Formats readings as text with a unit suffix. Current, temperature and voltage go through
 * NumberFormats.formatOneDecimal and percentage through formatWhole, each followed by A, ℃, V or
 * %.
 */
package app.ugv.status;

import app.util.NumberFormats;

public final class UnitFormatter extends FormatterBase {

    public static String formatCurrent(double current) {
        StringBuilder sb = new StringBuilder();
        sb.append(NumberFormats.formatOneDecimal(current));
        sb.append("A");
        return sb.toString();
    }

    public static String formatPercent(double percent) {
        StringBuilder sb = new StringBuilder();
        // Percent alone uses the whole-number formatter; the other three use one decimal.
        sb.append(NumberFormats.formatWhole(percent));
        sb.append("%");
        return sb.toString();
    }

    public static String formatTemperature(double temperature) {
        StringBuilder sb = new StringBuilder();
        sb.append(NumberFormats.formatOneDecimal(temperature));
        // The suffix is the single ℃ character, not a degree sign followed by C.
        sb.append("℃");
        return sb.toString();
    }

    public static String formatVoltage(double voltage) {
        StringBuilder sb = new StringBuilder();
        sb.append(NumberFormats.formatOneDecimal(voltage));
        sb.append("V");
        return sb.toString();
    }
}
