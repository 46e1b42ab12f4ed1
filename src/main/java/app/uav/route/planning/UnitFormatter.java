/*
 * Turns stored values into text and numbers in the user's default units for speed, length, area
 * and yield. A static block fills three shared number formats, with 0, 1 and 2 maximum fraction
 * digits and no grouping, then creates one instance of each nested formatter. Every conversion
 * reads the current default unit at call time, so a unit change takes effect on the next call.
 * Yield switches between kilograms and grams depending on whether the default area unit is
 * hectare.
 */
package app.uav.route.planning;

import java.text.NumberFormat;

import app.unit.AreaUnit;
import app.unit.AreaUnits;
import app.unit.LengthUnits;
import app.unit.SpeedUnits;
import app.unit.VolumeUnits;
import kotlin.jvm.internal.Intrinsics;

public final class UnitFormatter {
    public static final UnitFormatter INSTANCE = new UnitFormatter();
    /**
     * The index equals the maximum number of fraction digits. These formats use the default locale
     * in effect when the class is loaded.
     */
    public static final NumberFormat [] FORMATS = new NumberFormat[3];
    public static final SpeedFormatter SPEED;
    public static final LengthFormatter LENGTH;
    public static final AreaFormatter AREA;
    public static final YieldFormatter YIELD;

    static {
        for (int i = 0; i < 3; i++) {
            NumberFormat nf = NumberFormat.getNumberInstance();
            nf.setGroupingUsed(false);
            nf.setMaximumFractionDigits(i);
            FORMATS[i] = nf;
        }
        SPEED = new SpeedFormatter();
        LENGTH = new LengthFormatter();
        AREA = new AreaFormatter();
        YIELD = new YieldFormatter();
    }

    public static final class LengthFormatter {
        public final String getLengthUnitSymbol() {
            String symbol = LengthUnits.getDefault().symbol;
            return symbol;
        }

        public static final class LengthValue {
            public final double length;
            public LengthValue(double length) {
                this.length = length;
            }
            @Override
            public String toString() {
                // The conversion multiplies: a length of 2 with a scale factor of 3 is formatted
                // as 6.
                AreaUnit unit = LengthUnits.getDefault();
                // default-argument call: mask 4 leaves the boolean option at its default
                return NumberFormatter.format2(NumberFormatter.INSTANCE,length * unit.scaleFactor, 1, false, 4);
            }
        }
    }

    public static final class SpeedFormatter {
        public final String getSpeedUnitSymbol() {
            String symbol = SpeedUnits.getDefault().symbol;
            return symbol;
        }
        public static final class SpeedValue {
            public final double speed;
            /**
             * appendUnit starts false, so toString returns the bare number unless the field is
             * set.
             */
            public boolean appendUnit;
            public SpeedValue(double speed) {
                this.speed = speed;
            }
            @Override
            public String toString() {
                // Builds its own one-decimal format on each call, so it follows the locale current
                // at that moment. For example, speed 5 at factor 3.6 gives 18, and 1.25 at factor
                // 1 gives 1.2 under half-even rounding.
                AreaUnit unit = SpeedUnits.getDefault();
                NumberFormat nf = NumberFormat.getNumberInstance();
                nf.setGroupingUsed(false);
                nf.setMaximumFractionDigits(1);
                String localString = nf.format(unit.scaleFactor * speed);
                if (appendUnit) {
                    return localString + unit.symbol;
                }
                return localString;
            }
        }
    }

    public static final class AreaFormatter {

        /** An area in square metres, in the chosen area unit with its symbol. */
        public static String format(Number value) {
            return AreaUnits.getDefault().formatScaled(value);
        }

        public final String getAreaUnitSymbol() {
            // The label is volume over area, built from the two current default symbols joined by
            // a slash.
            AreaUnit volumeUnit = VolumeUnits.getDefault();
            AreaUnit areaUnit = AreaUnits.getDefault();
            return volumeUnit.symbol + "/" + areaUnit.symbol;
        }

        public final double toUnitValue(double value) {
            AreaUnit areaUnit = AreaUnits.getDefault();
            // Area conversion divides by the scale factor: with factor 10000, a value of 20000
            // becomes 2.
            double value2 = value / areaUnit.scaleFactor;
            return value2;
        }
    }

    public static final class YieldFormatter {

        public final String getYieldUnitLabel() {
            AreaUnit areaUnit = AreaUnits.getDefault();
            // The unit name, not the symbol, decides the mass unit: hectare gets kg, and every
            // other area unit gets g.
            String massUnit = Intrinsics.areEqual(areaUnit.unitName, AreaUnits.hectare.unitName) ? "kg" : "g";
            String string = massUnit + "/" + areaUnit.symbol;
            return string;
        }

        public final String getYieldMassUnit() {
            AreaUnit areaUnit = AreaUnits.getDefault();
            String str = Intrinsics.areEqual(areaUnit.unitName, AreaUnits.hectare.unitName) ? "kg" : "g";
            return str;
        }

        public final double toDisplayYield(double baseValueG) {
            AreaUnit areaUnit = AreaUnits.getDefault();
            if (Intrinsics.areEqual(areaUnit.unitName, AreaUnits.hectare.unitName)) {
                // Kilogram path: 5,000,000 at factor 10000 gives 500, then 0.5.
                double paramKg = baseValueG / areaUnit.scaleFactor / 1000.0;
                return paramKg;
            } else {
                double paramG = baseValueG / areaUnit.scaleFactor;
                return paramG;
            }
        }

        public final double toBaseYield(double displayValue) {
            AreaUnit areaUnit = AreaUnits.getDefault();
            if (Intrinsics.areEqual(areaUnit.unitName, AreaUnits.hectare.unitName)) {
                // Inverse of toDisplayYield for the same unit: 0.5 at factor 10000 gives
                // 5,000,000.
                double g = displayValue * 1000.0 * areaUnit.scaleFactor;
                return g;
            } else {
                double g = displayValue * areaUnit.scaleFactor;
                return g;
            }
        }

        public static final class YieldValue {
            /**
             * decimals and showUnit start as 0 and false. Both are public and not final, so they
             * can be changed after construction.
             */
            public int decimals;
            public boolean showUnit;
            public final double value;
            public YieldValue(double value) {
                this.value = value;
            }

            /**
             * Repeats the toDisplayYield conversion inline and picks the matching unit label. The
             * decimals parameter, not the field, chooses the format.
             */
            public final String format(int decimals) {
                AreaUnit areaUnit = AreaUnits.getDefault();

                double displayValue;
                String yieldUnit;
                if (Intrinsics.areEqual(areaUnit.unitName, AreaUnits.hectare.unitName)) {
                    displayValue = value / areaUnit.scaleFactor / 1000.0;
                    yieldUnit = "kg";
                } else {
                    displayValue = value / areaUnit.scaleFactor;
                    yieldUnit = "g";
                }

                String unitStr = yieldUnit + "/" + areaUnit.symbol;
                // decimals is clamped to the available formats
                String valueStr = UnitFormatter.FORMATS[Math.max(Math.min(decimals, UnitFormatter.FORMATS.length - 1),0)].format(displayValue);
                if (showUnit) {
                    return valueStr + unitStr;
                }
                return valueStr;
            }

            /**
             * For non-hectare units the decimals field is passed through, so a field of 3 is
             * clamped to two digits by format.
             */
            @Override
            public String toString() {
                AreaUnit areaUnit = AreaUnits.getDefault();

                // hectare values are always shown with one decimal
                int places = this.decimals;
                if (Intrinsics.areEqual(areaUnit.unitName, AreaUnits.hectare.unitName)) {
                    // This applies to this call only; the decimals field keeps its configured
                    // value.
                    places = 1;
                }
                return format(places);
            }
        }
    }
}
