// Stand-in for MPAndroidChart's AxisBase (com.github.mikephil.charting.components), a library that no
// registry serves. Written from the tree's callers: an axis' line, grid lines, step and range.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class AxisBase extends ComponentBase {
    public int mGridColor = Color.GRAY;
    public boolean mDrawGridLines = true;
    public boolean mDrawAxisLine = true;
    public float mGranularity = 1f;
    public boolean mCustomAxisMin;
    public float mAxisMinimum;
    public float mAxisMaximum;
    public float mAxisRange;

    /** The smallest step between two labels or grid lines. */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }
}
