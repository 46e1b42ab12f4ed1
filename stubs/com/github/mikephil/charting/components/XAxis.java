// Stand-in for MPAndroidChart's XAxis (com.github.mikephil.charting.components), a library that no
// registry serves. Written from the tree's callers: the x axis and where it is drawn.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition {
        BOTTOM
    }

    public XAxisPosition mPosition = XAxisPosition.BOTTOM;
}
