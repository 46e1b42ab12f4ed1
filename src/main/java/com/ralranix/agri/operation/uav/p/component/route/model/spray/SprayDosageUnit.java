/*
 * Converts and formats spray dosages between a fixed standard rate of milliliters per square meter
 * and a user-chosen UnitPair. The constructor requires a non-null user unit and routes it through
 * setUserUnit, which also builds the formatter. Conversion, symbol lookup and formatting then
 * share the userUnit and roundFormat state.
 */
package com.ralranix.agri.operation.uav.p.component.route.model.spray;

import app.unit.AreaUnits;
import app.unit.UnitPair;
import app.unit.VolumeUnits;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import kotlin.jvm.internal.Intrinsics;

public final class SprayDosageUnit {
    private NumberFormat roundFormat;
    private final UnitPair standardUnit;
    private UnitPair userUnit;

    public SprayDosageUnit(UnitPair measureUnit) {
        Intrinsics.checkNotNullParameter(measureUnit, "userUnit");
        // Only the user side can change after construction; the standard side stays fixed.
        this.standardUnit = new UnitPair(VolumeUnits.milliliter, AreaUnits.squareMeter);
        setUserUnit(measureUnit);
    }

    /**
     * Takes a dosage in the standard unit, as formatStandardToUser shows, and delegates to
     * UnitPair.convertBack with the user pair as the second argument. Throws if userUnit has been
     * set to null.
     */
    public final double convert(double d) {
        UnitPair measureUnit = this.standardUnit;
        UnitPair measureUnit2 = this.userUnit;
        Intrinsics.checkNotNull(measureUnit2);
        return measureUnit.convertBack(d, measureUnit2);
    }

    /**
     * Converts in the opposite direction to convert, delegating to UnitPair.convert with the same
     * two pairs; it also throws if userUnit is null.
     */
    public final double convertFromUserDosage(double d) {
        UnitPair measureUnit = this.standardUnit;
        UnitPair measureUnit2 = this.userUnit;
        Intrinsics.checkNotNull(measureUnit2);
        return measureUnit.convert(d, measureUnit2);
    }

    /**
     * Rounds to a whole number with no grouping separators, so 1234.6 becomes "1235".
     */
    public final String format(double d) {
        NumberFormat numberFormat = this.roundFormat;
        Intrinsics.checkNotNull(numberFormat);
        String format = numberFormat.format(d);
        Intrinsics.checkNotNullExpressionValue(format, "roundFormat!!.format(userDosage)");
        return format;
    }

    public final String formatStandardToUser(double d) {
        NumberFormat numberFormat = this.roundFormat;
        Intrinsics.checkNotNull(numberFormat);
        String format = numberFormat.format(convert(d));
        Intrinsics.checkNotNullExpressionValue(format, "roundFormat!!.format(convert(standardDosage))");
        return format;
    }

    public final NumberFormat getRoundFormat() {
        return this.roundFormat;
    }

    public final UnitPair getStandardUnit() {
        return this.standardUnit;
    }

    /**
     * Returns the rate symbol of the user pair, so it changes whenever setUserUnit is called.
     */
    public final String getSymbol() {
        UnitPair measureUnit = this.userUnit;
        Intrinsics.checkNotNull(measureUnit);
        String c = measureUnit.getRateSymbol();
        Intrinsics.checkNotNullExpressionValue(c, "userUnit!!.symbol");
        return c;
    }

    public final UnitPair getUserUnit() {
        return this.userUnit;
    }

    /**
     * A null unit is accepted here, but convert, convertFromUserDosage and getSymbol then throw.
     * Each call replaces roundFormat with a fresh default-locale instance, so changes made to an
     * object previously returned by getRoundFormat are lost.
     */
    public final void setUserUnit(UnitPair measureUnit) {
        this.userUnit = measureUnit;
        NumberFormat numberInstance = DecimalFormat.getNumberInstance();
        this.roundFormat = numberInstance;
        Intrinsics.checkNotNull(numberInstance);
        numberInstance.setGroupingUsed(false);
        NumberFormat numberFormat = this.roundFormat;
        Intrinsics.checkNotNull(numberFormat);
        numberFormat.setMaximumFractionDigits(0);
    }
}
