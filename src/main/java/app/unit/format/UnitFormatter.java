package app.unit.format;

import units.AreaUnit;
import units.AreaUnits;
import units.VolumeUnits;
import o0.i.b.Intrinsics;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public final class UnitFormatter {

    /**
     * Both units go through the same checks twice, once here and again after the default units are
     * read.
     */
    public UnitFormatter(AreaUnit volumeUnit, AreaUnit areaUnit) {
        Intrinsics.e(volumeUnit, "volumeUnit");
        Intrinsics.e(areaUnit, "areaUnit");
        // With no locale argument, getNumberInstance uses the device's default locale for grouping
        // and decimal separators.
        NumberFormat numberInstance = DecimalFormat.getNumberInstance();
        Intrinsics.d(numberInstance, "DecimalFormat.getNumberInstance()");
        AreaUnit defaultVolumeUnit = VolumeUnits.DEFAULT;
        AreaUnit defaultAreaUnit = AreaUnits.DEFAULT;
        Intrinsics.e(volumeUnit, "volumeUnit");
        Intrinsics.e(areaUnit, "areaUnit");
    }
}
