// Stand-in for AChartEngine's PointStyle (org.achartengine.chart), a library that no registry serves:
// the marker that a line chart draws at each point.
package org.achartengine.chart;

public enum PointStyle {
    CIRCLE
}
