// Stand-in for MPAndroidChart's XAxis (com.github.mikephil.charting.components), a library that no
// registry serves. Written from the tree's callers: the x axis and where its labels are drawn.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
