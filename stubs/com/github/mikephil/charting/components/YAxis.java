// Stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting.components), a library that no
// registry serves. Written from the tree's callers: the value axis of one side of the chart.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
