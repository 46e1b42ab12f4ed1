package app.units;

import app.unit.LengthUnits;

/**
 * Formats a height or altitude given in metres in the length unit that the user chose, with its
 * symbol.
 */
public final class AltitudeFormatter {

    private AltitudeFormatter() {
    }

    public static String format(Number metres) {
        return LengthUnits.getDefault().formatScaled(metres);
    }
}
