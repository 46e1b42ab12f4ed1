/*
 * Immutable set of spray parameters: all six values are fixed once in the constructor and read
 * back through matching getters.
 */
package com.ralranix.agri.operation.record.model;

public final class SprayOption {
    private final double dosage;
    private final double spray_width;
    private final int atomlevel;//喷洒等级
    private final int strategy;
    private final boolean open_all;
    private final boolean enabled;//是否开启喷洒

    /**
     * Each argument goes straight into the field of the same name without any check or conversion,
     * so zero or negative dosage or width values pass through unchanged.
     */
    public SprayOption(double dosage, double spray_width, int atomlevel, int strategy,
        boolean open_all, boolean enabled) {
        this.dosage = dosage;
        this.spray_width = spray_width;
        this.atomlevel = atomlevel;
        this.strategy = strategy;
        this.open_all = open_all;
        this.enabled = enabled;
    }

    public final int getAtomlevel() {
        return this.atomlevel;
    }

    public final double getDosage() {
        return this.dosage;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final boolean getOpen_all() {
        return this.open_all;
    }

    public final double getSpray_width() {
        return this.spray_width;
    }

    public final int getStrategy() {
        return this.strategy;
    }
}
