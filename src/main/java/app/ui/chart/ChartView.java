/*
 * Puts an AChartEngine line chart with one series into a container view and redraws it from
 * integer lists. attachChart builds the dataset, series, renderer and view, and it must run first:
 * until then setData finds no series and does nothing. Colors come from the context held in
 * ResourceUtils.contextRef.
 */
package app.ui.chart;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.geo.coordinates.ResourceUtils;
import app.uav.resource.ColorRes;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.achartengine.GraphicalView;
import org.achartengine.chart.LineChart;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;
import org.achartengine.ChartFactory;

public final class ChartView {

	public XYMultipleSeriesRenderer renderer;
	public GraphicalView chartView;
	public XYSeries series;
	public XYMultipleSeriesDataset dataset;
	/**
	 * Read only inside attachChart, so changing them afterwards leaves the drawn y range
	 * unchanged.
	 */
	public int maxY = 24,minY;
	public ViewGroup container;

	public ChartView() {
	}

	//region Attach chart view
	public void attachChart(View view, int id) {
		Intrinsics.checkNotNullParameter(view, "view");
		XYMultipleSeriesDataset xySet = new XYMultipleSeriesDataset();
		XYSeries series = new XYSeries("chart");
		xySet.addSeries(series);
		dataset = xySet;
		this.series = series;

		WeakReference<Context> bkContextRef = ResourceUtils.contextRef;
		// An unset reference throws UninitializedPropertyAccessException; a cleared one fails the
		// null check two lines below.
		if (bkContextRef == null) {
			Intrinsics.throwUninitializedPropertyAccessException("context");
			throw null;
		}
		Object bkContext = bkContextRef.get();
		Intrinsics.checkNotNull(bkContext);
		int bkColor = androidx.core.content.ContextCompat.getColor((Context) bkContext, ColorRes.p_uav_background);
		WeakReference<Context> lineContextRef = ResourceUtils.contextRef;
		if (lineContextRef == null) {
			Intrinsics.throwUninitializedPropertyAccessException("context");
			throw null;
		}
		Object lineContext = lineContextRef.get();
		Intrinsics.checkNotNull(lineContext);
		int lineColor = androidx.core.content.ContextCompat.getColor((Context) lineContext, ColorRes.p_uav_primary);

		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
		renderer.setAntialiasing(true);
		renderer.setMarginsColor(bkColor);
		// Margins in AChartEngine's order: top, left, bottom, right.
		renderer.setMargins(new int[]{20, 50, 10, 10});
		renderer.setXTitle(""); // x轴单位
		renderer.setYTitle(""); // y轴单位
		renderer.setYLabelsPadding(8F);
		renderer.setPanEnabled(false); // 设置是否允许移动
		renderer.setZoomEnabled(false); // 设置是否允许放大缩小
		renderer.setYLabelsAlign(Paint.Align.RIGHT);
		renderer.setAxisTitleTextSize(20); // 设置轴标题文字的大小
		renderer.setLabelsTextSize(16); // 设置标签字体大小
		renderer.setShowLegend(false); // 设置显示图例
		renderer.setPointSize(3F);

		// The axis ranges are fixed and pan and zoom are off: y runs from minY to maxY (0 to 24 by
		// default) and x from 0 to 50, so points past index 50 or outside the y range are not
		// visible.
		renderer.setYAxisMin(minY); // 纵坐标显示最小值
		renderer.setYAxisMax(maxY); // 纵坐标显示最大值
		renderer.setXAxisMin(0d); // 横坐标显示最小值
		renderer.setXAxisMax(50d); // 横坐标显示最大值
		renderer.setShowGrid(true);
		XYSeriesRenderer r = new XYSeriesRenderer();
		r.setColor(lineColor);
		r.setPointStyle(PointStyle.CIRCLE);
		r.setFillPoints(true);
		r.setDisplayChartValues(false);
		renderer.addSeriesRenderer(r);
		this.renderer = renderer;
		Context context = view.getContext();

		// There is one series and one series renderer, as this check requires.
		ChartFactory.checkParameters(dataset, renderer);
		LineChart chart = new LineChart(dataset, renderer);
		ChartView.this.chartView = new GraphicalView(context, chart);
		// A missing id gives null, and addView then throws; each call adds another chart to the
		// container.
		container = (ViewGroup) view.findViewById(id);
		container.addView(chartView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
	}
	//endregion

	//region Data
	public void setData(List<Integer> data) {
		Intrinsics.checkNotNullParameter(data, "data");
		XYSeries series = ChartView.this.series;
		if (series != null) {
			// Old points are dropped, and each value is plotted at its list index, so [5, 7]
			// becomes (0, 5) and (1, 7).
			series.clear();
			int len = data.size();
			for (int i = 0; i < len; i++) {
				XYSeries series2 = ChartView.this.series;
				Intrinsics.checkNotNull(series2);

				// Unboxing a null element throws NullPointerException.
				int val = data.get(i);
				series2.add(i, val);
			}
			// A repaint is requested only once attachChart has built the view.
			if (chartView != null) {
				chartView.repaint();
			}
		}
	}
	//endregion
}
