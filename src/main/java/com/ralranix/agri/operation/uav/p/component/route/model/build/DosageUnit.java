/*
 * Converts dosages between a fixed standard unit pair and a local pair chosen by the user, and
 * formats the results as text. The constructor fixes the standard pair and then sets the local
 * pair, which setUserUnit can replace later. The NumberFormat used for display can also be
 * swapped, and getRoundFormat returns the one in use.
 */
package com.ralranix.agri.operation.uav.p.component.route.model.build;

import app.unit.UnitPair;
import app.unit.AreaUnit;
import app.unit.AreaUnits;
import app.unit.VolumeUnits;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Objects;

/**
 * 记录用户的单位，并进行必要的计算
 */
public final class DosageUnit {
    /**
     * Stored values use the default volume unit per square metre; only the local unit can change.
     */
    private final UnitPair standardUnit;
    /**
     * The default-locale number format from DecimalFormat; formatLocal and formatStandard both use
     * it.
     */
    private NumberFormat formatter = DecimalFormat.getNumberInstance();

    private UnitPair localUnit;

    public DosageUnit(AreaUnit volumeUnit, AreaUnit areaUnit) {
        // stored dosages are per square metre (the panels divide by the chosen area's factor to show them)
        UnitPair unitPair = new UnitPair(VolumeUnits.getDefault(), AreaUnits.squareMeter);
        this.standardUnit = unitPair;
        // Sets localUnit here, so getLocalUnit has a value from construction on.
        setUserUnit(volumeUnit, areaUnit);
    }

    /**
     * 格式化本地单位的用量
     */
    public final String formatLocal(double localDosage) {
        String format = this.formatter.format(localDosage);
        return format;
    }

    /**
     * 显示的时候进行转换
     *
     * 标准单位转换为本地显示单位，然后格式化显示
     */
    public final String formatStandard(double standardDosage) {
        String format = this.formatter.format(toLocal(standardDosage));
        return format;
    }

    /**
     * fromLocal calls convert and toLocal calls convertBack, both on the standard pair with the
     * local pair as target.
     */
    public final double fromLocal(double val) {
        return getStandardUnit().convert(val, getLocalUnit());
    }

    public final double toLocal(double val) {
        return getStandardUnit().convertBack(val, getLocalUnit());
    }

    /**
     * The null check throws NullPointerException rather than returning null; the constructor and
     * setUserUnit always assign a new pair.
     */
    public final UnitPair getLocalUnit() {
        UnitPair userDosageUnit = this.localUnit;
        Objects.requireNonNull(userDosageUnit);
        return userDosageUnit;
    }

    /**
     * A null formatter makes later formatLocal and formatStandard calls throw
     * NullPointerException.
     */
    public final void setFormatter(NumberFormat formatter) {
        this.formatter = formatter;
    }

    public final void setUserUnit(AreaUnit volumeUnit, AreaUnit areaUnit) {
        this.localUnit = new UnitPair(volumeUnit, areaUnit);
    }

    public final UnitPair getStandardUnit() {
        return this.standardUnit;
    }

    public final NumberFormat getRoundFormat() {
        return this.formatter;
    }

    /**
     * Follows the current local pair, so it changes after setUserUnit.
     */
    public final String getSymbol() {
        String symbol = getLocalUnit().getRateSymbol();
        return symbol;
    }
}
