// Stand-in for AChartEngine's LineChart (org.achartengine.chart), a library that no registry serves.
// Written from the tree's callers: each series as a line in its renderer's colour, with its markers.
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class LineChart extends XYChart {
    public LineChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        super(dataset, renderer);
    }

    @Override
    protected void drawSeries(Canvas canvas, Paint paint, XYSeries series, XYSeriesRenderer seriesRenderer, int seriesIndex) {
        int count = series.getItemCount();
        if (count == 0) return;
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            float x = toScreenX(series.getX(i)), y = toScreenY(series.getY(i));
            if (i == 0) path.moveTo(x, y);
            else path.lineTo(x, y);
        }
        paint.setColor(seriesRenderer.getColor());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        canvas.drawPath(path, paint);
        for (int i = 0; i < count; i++) {
            float x = toScreenX(series.getX(i)), y = toScreenY(series.getY(i));
            if (seriesRenderer.getPointStyle() == PointStyle.CIRCLE) {
                paint.setColor(seriesRenderer.getColor());
                paint.setStyle(seriesRenderer.isFillPoints() ? Paint.Style.FILL : Paint.Style.STROKE);
                canvas.drawCircle(x, y, renderer.getPointSize(), paint);
            }
            drawValue(canvas, paint, seriesRenderer, series.getY(i), x, y);
        }
    }
}
