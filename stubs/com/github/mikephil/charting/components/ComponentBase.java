// Stand-in for MPAndroidChart's ComponentBase (com.github.mikephil.charting.components), a library that
// no registry serves. Written from the tree's callers: a part of the chart that can be switched off.
package com.github.mikephil.charting.components;

public class ComponentBase {
    public boolean mEnabled = true;

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
