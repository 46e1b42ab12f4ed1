/*
 * Holds a minimum and maximum dosage in stored units and gives them in the user's local unit. The
 * local getters convert through the shared UnitConfig.dosageUnit, then round the minimum up and
 * the maximum down to multiples of 10, so the shown range lies inside the stored one.
 */
package com.ralranix.agri.operation.uav.p.component.route.model.build;

import app.config.UnitConfig;

public final class DosageRange {
    private double maxDosage;
    private double minDosage;

    private double localMinDosage;
    private double localMaxDosage;

    /**
     * Values above 10 are pushed up to a multiple of 10, e.g. 23 becomes ceil(2.3) * 10 =
     * 30. Values of 10 or less are returned unchanged.
     */
    public final double roundUpMin(double minDosage) {
        if (minDosage > 10) {
            return (int) (Math.ceil(minDosage / 10d) * 10);
        }
        return minDosage;
    }

    /**
     * Values above 10 drop to a multiple of 10, so 47 gives floor(4.7) * 10 = 40; 10 or less are
     * returned unchanged.
     */
    public final double roundDownMax(double maxDosage) {
        if (maxDosage > 10) {
            return (int) (Math.floor(maxDosage / 10d) * 10);
        }
        return maxDosage;
    }

    public final double getLocalMaxDosage() {
        UnitConfig unitConfig = UnitConfig.INSTANCE;
        // Local values of 23 and 47 show as 30 and 40; 41 and 49 show as 50 and 40, so the shown
        // minimum is above the maximum.
        return roundDownMax(UnitConfig.dosageUnit.toLocal(this.maxDosage));
    }

    public final double getLocalMinDosage() {
        UnitConfig unitConfig = UnitConfig.INSTANCE;
        return roundUpMin(UnitConfig.dosageUnit.toLocal(this.minDosage));
    }

    public final double getMaxDosage() {
        return this.maxDosage;
    }

    public final double getMinDosage() {
        return this.minDosage;
    }

    public final void setMaxDosage(double maxDosage) {
        this.maxDosage = maxDosage;
    }

    public final void setMinDosage(double minDosage) {
        this.minDosage = minDosage;
    }
}
