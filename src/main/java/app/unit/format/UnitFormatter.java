/*
 * Holds the volume and area units in effect, both typed AreaUnit. Both fields are public and are
 * replaced together by update.
 */
package app.unit.format;

import app.unit.AreaUnit;
import app.unit.AreaUnits;
import app.unit.VolumeUnits;
import kotlin.jvm.internal.Intrinsics;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public final class UnitFormatter {
    public AreaUnit volumeUnit;
    public AreaUnit areaUnit;

    public UnitFormatter(AreaUnit volumeUnit, AreaUnit areaUnit) {
        // Both units must be non-null, or construction throws.
        Intrinsics.checkNotNullParameter(volumeUnit, "volumeUnit");
        Intrinsics.checkNotNullParameter(areaUnit, "areaUnit");
        NumberFormat numberInstance = DecimalFormat.getNumberInstance();
        Intrinsics.checkNotNullExpressionValue(numberInstance, "DecimalFormat.getNumberInstance()");
        AreaUnit defaultVolumeUnit = VolumeUnits.getDefault();
        AreaUnit defaultAreaUnit = AreaUnits.getDefault();
        Intrinsics.checkNotNullParameter(volumeUnit, "volumeUnit");
        Intrinsics.checkNotNullParameter(areaUnit, "areaUnit");
        this.volumeUnit = volumeUnit;
        this.areaUnit = areaUnit;
    }

    /** Takes the units again, e.g. after the user changed the default units. */
    public void update(AreaUnit volumeUnit, AreaUnit areaUnit) {
        // Unlike the constructor, no null check is made here, so a null unit is stored as given.
        this.volumeUnit = volumeUnit;
        this.areaUnit = areaUnit;
    }
}
