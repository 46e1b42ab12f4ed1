// Stand-in for MPAndroidChart's ComponentBase (com.github.mikephil.charting.components), a library that
// no registry serves. Written from the tree's callers: a part of the chart that can be switched off.
package com.github.mikephil.charting.components;

public class ComponentBase {
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
