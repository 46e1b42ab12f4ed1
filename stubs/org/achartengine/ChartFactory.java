// Stand-in for AChartEngine's ChartFactory (org.achartengine), a library that no registry serves.
// Written from the tree's callers: it checks that a dataset and its renderer match, and makes the
// view of a bar chart.
package org.achartengine;

import android.content.Context;

import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public final class ChartFactory {
    private ChartFactory() {
    }

    public static GraphicalView getBarChartView(Context context, XYMultipleSeriesDataset dataset,
                                                XYMultipleSeriesRenderer renderer, BarChart.Type type) {
        checkParameters(dataset, renderer);
        return new GraphicalView(context, new BarChart(dataset, renderer, type));
    }

    /** Each series needs its renderer: both must be given and hold as many series. */
    public static void checkParameters(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        if (dataset == null || renderer == null || dataset.getSeriesCount() != renderer.getSeriesRendererCount())
            throw new IllegalArgumentException("a chart needs a dataset and a renderer with one series renderer for each series");
    }
}
