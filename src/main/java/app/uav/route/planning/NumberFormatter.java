/*
 * Formats numbers with a chosen number of fraction digits, using two cached sets of seven
 * default-locale NumberFormats indexed 0 to 6, both with grouping off. One set allows up to that
 * many fraction digits and the other always prints exactly that many. format2 clamps the requested
 * digits into range and picks from one of the sets.
 */
package app.uav.route.planning;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import kotlin.jvm.internal.Intrinsics;

public final class NumberFormatter {

  /**
   * Index i allows at most i fraction digits, so index 2 formats 1.5 as 1.5.
   */
  public static NumberFormat[] fractionFormats;
  /**
   * Index i prints exactly i fraction digits, so index 2 formats 1.5 as 1.50.
   */
  public static NumberFormat[] fixedFractionFormats;

  public static final NumberFormatter INSTANCE = new NumberFormatter();

  static {
    fractionFormats = new NumberFormat[7];
    int index3 = 0;
    int length3 = 7;
    for (index3 = 0; index3 < length3; ++index3) {
      NumberFormat format3 = DecimalFormat.getNumberInstance();
      Intrinsics.checkNotNullExpressionValue(format3, "it");
      format3.setGroupingUsed(false);
      format3.setMaximumFractionDigits(index3);
      Intrinsics.checkNotNullExpressionValue(format3, "DecimalFormat.getNumberI\u2026nDigits = i\n            }");
      fractionFormats[index3] = format3;
    }

    fixedFractionFormats = new NumberFormat[7];
    index3 = 0;
    length3 = 7;
    for (index3 = 0; index3 < length3; ++index3) {
      NumberFormat format3 = DecimalFormat.getNumberInstance();
      Intrinsics.checkNotNullExpressionValue(format3, "it");
      format3.setGroupingUsed(false);
      format3.setMaximumFractionDigits(index3);
      format3.setMinimumFractionDigits(index3);
      Intrinsics.checkNotNullExpressionValue(format3, "DecimalFormat.getNumberI\u2026nDigits = i\n            }");
      fixedFractionFormats[index3] = format3;
    }
  }

  public static String format2(NumberFormatter formatter, Number number, int fractionDigits, boolean fixFractionDigit, int defaultsMask) {
    // Mask bit 2 resets fractionDigits to 1, and bit 4 resets fixFractionDigit to false.
    if ((defaultsMask & 2) != 0) {
      fractionDigits = 1;
    }

    if ((defaultsMask & 4) != 0) {
      fixFractionDigit = false;
    }
    Intrinsics.checkNotNullParameter(number, "number");
    String result;
    int tmpIndex = fractionDigits;
    // Out-of-range requests are clamped: 9 uses index 6 and -3 uses index 0.
    if (tmpIndex > 6) {
      tmpIndex = 6;
    }

    if (tmpIndex < 0) {
      tmpIndex = 0;
    }

    // With 3.14159, mask 2 and true, this gives 3.1 in a locale that uses a dot.
    if (fixFractionDigit) {
      result = fixedFractionFormats[tmpIndex].format(number);
      Intrinsics.checkNotNullExpressionValue(result, "fixedFractionFormats[index].format(number)");
    } else {
      result = fractionFormats[tmpIndex].format(number);
      Intrinsics.checkNotNullExpressionValue(result, "fractionFormats[index].format(number)");
    }
    return result;
  }
}
