/*
 * One unit of measure, identified by id, symbol and display name. scaleFactor is how many of this
 * unit make one base unit, and the length, speed and volume registries reuse the class as well.
 * formatScaled multiplies a base-unit value by scaleFactor and passes it to format. format falls
 * back to a lazily built number format with no grouping and at most one decimal.
 */
package app.unit;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class AreaUnit {
    public String id;
    public String symbol;
    public String unitName;
    public double scaleFactor;
    public double standardizationFactor;
    public NumberFormat format;
    public AreaUnit(String id, String symbol, String unitName, double conversionFactor) {
        this.id = id;
        this.symbol = symbol;
        this.unitName = unitName;
        this.scaleFactor = conversionFactor;
        // Base units per one of this unit: mu's 0.0015 gives about 666.67 m². A factor of 0 gives
        // Infinity.
        this.standardizationFactor = 1.0 / (conversionFactor);  // 比例的倒数
        this.format = null;
    }

    /** 格式化并附加单位 */
    public String format(Number value) {
        return formatWithFlags(value, null, 1);
    }
    /** 格式化；flags 第1位附加单位，第2位在单位前加空格 */
    public String formatWithFlags(Number value, NumberFormat format_, int flags) {
        NumberFormat format = format_;
        if (format_ == null) {
            // Built on first use with the default locale's separators and reused afterwards; a
            // caller-supplied format bypasses it.
            if (this.format == null) {
                this.format = DecimalFormat.getNumberInstance();
                this.format.setGroupingUsed(false);
                this.format.setMaximumFractionDigits(1);
            }
            format = this.format;
        }
        // For 1.5, flags 3 gives "1.5 " plus the symbol and flags 1 gives "1.5" plus the symbol.
        // Flags 0 or 2 give "1.5" alone, because bit 2 is only checked when bit 1 is set.
        if ((flags & 1) == 1) {
            if ((flags & 2) == 2) {
                return format.format(value) + ' ' + symbol;
            }
            else {
                return format.format(value) + symbol;
            }
        }
        else {
            return format.format(value);
        }
    }
    /** 将标准单位的值换算为本单位并格式化 */
    public String formatScaled(Number value) {
        // Example: 1000 m² times mu's 0.0015 becomes 1.5, printed with the mu symbol.
        return format(value.doubleValue() * this.scaleFactor);
    }


    @Override
    public String toString() {
        return "Unit{"
                + "Id='" + id + '\''
                + ", Symbol='" + symbol + '\''
                + ", Name='" + unitName + '\''
                + ", ScaleFactor=" + scaleFactor
                + ", StandardizationFactor=" + standardizationFactor
                + '}';
    }

    /** How many of this unit make one base unit (scaleFactor): a base value times it is in this unit. */
    public double getFactor() {
        return scaleFactor;
    }

    public double getRatio() {
        return scaleFactor;
    }

    public String getKey() {
        return id;
    }

    public String getLabel() {
        return unitName;
    }

    public String formatFromStandard(Number value) {
        return formatScaled(value);
    }
}
