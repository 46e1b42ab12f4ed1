/*
 * Holds fixed-pattern DecimalFormat instances as static fields, each wrapped by a format method
 * and a short f alias that delegates to it.
 */
package app.util;

import java.text.DecimalFormat;

public class NumberFormats {


    /**
     * DecimalFormat rounds half-even by default, so 2.5 formats as 2 and 3.5 as 4, and it uses the
     * default locale's decimal separator.
     */
    public final static DecimalFormat wholeFormat = new DecimalFormat("0");
    public final static DecimalFormat oneDecimalFormat = new DecimalFormat("0.0");
    public final static DecimalFormat twoDecimalFormat = new DecimalFormat("0.00");
    public final static DecimalFormat threeDecimalFormat = new DecimalFormat("0.000");
    public final static DecimalFormat sevenDecimalFormat;
    public final static DecimalFormat nineDecimalFormat;

    static {
        new DecimalFormat("0.00000");
        sevenDecimalFormat = new DecimalFormat("0.0000000");
        nineDecimalFormat = new DecimalFormat("0.000000000");
        new DecimalFormat("0.##");
    }


    public static String formatWhole(double number) {
        return wholeFormat.format(number);
    }

    /**
     * Pattern 0.0 always shows one decimal: 3 gives 3.0, and 0.25 gives 0.2 under half-even.
     */
    public static String formatOneDecimal(double number) {
        return oneDecimalFormat.format(number);
    }

    public static String formatTwoDecimals(double number) {
        return twoDecimalFormat.format(number);
    }

    public static String formatThreeDecimals(double number) {
        return threeDecimalFormat.format(number);
    }

    public static String formatSevenDecimals(double number) {
        return sevenDecimalFormat.format(number);
    }

    /**
     * Short aliases for the methods above; f7 keeps seven decimals, so 1.23456789 gives 1.2345679.
     */
    public static String f0(double number) { return formatWhole(number); }
    public static String f1(double number) { return formatOneDecimal(number); }
    public static String f2(double number) { return formatTwoDecimals(number); }
    public static String f3(double number) { return formatThreeDecimals(number); }
    public static String f7(double number) { return formatSevenDecimals(number); }

}
