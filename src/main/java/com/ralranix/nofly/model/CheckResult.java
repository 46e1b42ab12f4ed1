package com.ralranix.nofly.model;

import java.util.List;

/**
 * The answer of a no-fly check: the areas that the point or shape falls in, null or empty when it
 * is clear of them.
 */
public final class CheckResult {
    private final List<NoFlyArea> areas;

    public CheckResult(List<NoFlyArea> areas) {
        this.areas = areas;
    }

    public final List<NoFlyArea> getAreas() {
        return this.areas;
    }

    /** True when no area was hit. */
    public final boolean getSafe() {
        return this.areas == null || this.areas.isEmpty();
    }
}
