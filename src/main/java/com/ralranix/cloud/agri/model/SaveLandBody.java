/*
 * Holds a list of LandBean bounds and a version that starts at 4. bounds starts as an empty
 * ArrayList that callers may append to or replace through setBounds.
 */
package com.ralranix.cloud.agri.model;

import java.util.ArrayList;
import java.util.List;

public final class SaveLandBody {

    private int version = 4;
    private List<LandBean> bounds = new ArrayList<>();

    public final int getVersion() {
        return this.version;
    }

    public final void setVersion(int version) {
        this.version = version;
    }

    public final List<LandBean> getBounds() {
        return this.bounds;
    }

    public final void setBounds(List<LandBean> bounds) {
        this.bounds = bounds;
    }
}
