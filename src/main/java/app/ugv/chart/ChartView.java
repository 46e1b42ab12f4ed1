/*
 * Draws a line chart of integer samples with AChartEngine inside a container view. attach must run
 * first: it builds a dataset with one series, a renderer with colors, margins and fixed axes, and
 * a GraphicalView that it adds to the container. updateData then refills that same series and
 * repaints, so both methods share series and graphicalView. The y range is read from yMin and yMax
 * only inside attach, so they must be set before it.
 */
package app.ugv.chart;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.res.ResourcesCompat;

import app.common.ResUtils;
import app.resources2.ColorIds;
import org.achartengine.ChartFactory;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.achartengine.GraphicalView;
import org.achartengine.chart.LineChart;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public final class ChartView {

    public XYMultipleSeriesDataset dataset;
    public XYSeries series;
    public XYMultipleSeriesRenderer renderer;

    /**
     * Lower and upper y-axis bounds, 0 to 24 unless changed; attach copies them into the renderer,
     * so later writes do not affect a chart that is already attached.
     */
    public int yMin;
    public int yMax = 24;

    public GraphicalView graphicalView;
    public ViewGroup chartContainer;

    public final void attach(View view, int containerId) {
        Intrinsics.checkNotNullParameter(view, "view");

        dataset = new XYMultipleSeriesDataset();
        dataset.addSeries(
                series = new XYSeries("chart")
        );

        // Colors come from the shared ResUtils.resources, which must be set before attach; if it
        // is null the call throws before anything is added to the container.
        Resources resources = ResUtils.resources;
        if (resources == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resources");
        }
        final int colorBg = ResourcesCompat.getColor(resources, ColorIds.r_ugv_background, null);
        final int colorLine = ResourcesCompat.getColor(resources, ColorIds.r_ugv_primary, null);

        renderer = new XYMultipleSeriesRenderer();
        renderer.setAntialiasing(true);

        renderer.setMarginsColor(colorBg);
        // AChartEngine margins are top, left, bottom, right; the 50-pixel left margin leaves room
        // for the right-aligned y labels.
        renderer.setMargins(new int[] {20, 50, 10, 10});

        renderer.setXTitle("");
        renderer.setYTitle("");

        renderer.setYLabelsPadding(8);

        renderer.setPanEnabled(false);
        renderer.setZoomEnabled(false);
        renderer.setYLabelsAlign(Paint.Align.RIGHT);
        renderer.setAxisTitleTextSize(20);
        renderer.setLabelsTextSize(16);
        renderer.setShowLegend(false);
        renderer.setPointSize(3f);
        renderer.setYAxisMin(yMin);
        renderer.setYAxisMax(yMax);
        // The x range stays 0 to 50 whatever updateData receives, and with pan and zoom off it
        // cannot be changed by touch either.
        renderer.setXAxisMin(0);
        renderer.setXAxisMax(50d);
        renderer.setShowGrid(true);

        XYSeriesRenderer lineRenderer = new XYSeriesRenderer();
        lineRenderer.setColor(colorLine);
        lineRenderer.setPointStyle(PointStyle.CIRCLE);
        lineRenderer.setFillPoints(true);
        lineRenderer.setDisplayChartValues(false);
        renderer.addSeriesRenderer(lineRenderer);

        // Throws if the dataset and renderer do not hold matching series counts; here both hold
        // exactly one.
        ChartFactory.checkParameters(dataset, renderer);
        final LineChart lineChart;
        lineChart = new LineChart(dataset, renderer);

        final Context context = view.getContext();
        graphicalView = new GraphicalView(context, lineChart);
        // A missing containerId makes checkNotNull throw. Each call to attach adds one more
        // GraphicalView that fills the container.
        chartContainer = view.findViewById(containerId);
        Intrinsics.checkNotNull(chartContainer);
        chartContainer.addView(graphicalView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * 更新图表的数据
     *
     * @param data 图表的数据
     */
    public final void updateData(List<Integer> data) {
        // Before attach the data is dropped silently. X values are list indices 0..size-1; a null
        // element throws at intValue. The series model changes, and graphicalView is repainted.
        Intrinsics.checkNotNullParameter(data, "data");
        if (series != null) {
            Intrinsics.checkNotNull(series);
            // Clearing first drops every point from an earlier, longer list; for example [3, 5]
            // leaves only (0, 3) and (1, 5).
            series.clear();
            final int size = data.size();
            for (int i = 0; i < size; i++) {
                Intrinsics.checkNotNull(series);
                series.add(i, data.get(i).intValue());
            }
            if (graphicalView != null) {
                graphicalView.repaint();
            }
        }
    }
}
