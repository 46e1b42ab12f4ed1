// Stand-in for AChartEngine's BarChart (org.achartengine.chart), a library that no registry serves.
// Written from the tree's callers: each point a bar from the bottom of the y range up to its value,
// in its series' colour; STACKED draws the series of one x over each other.
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class BarChart extends XYChart {
    public enum Type {
        STACKED
    }

    private final Type type;

    public BarChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, Type type) {
        super(dataset, renderer);
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    @Override
    protected void drawSeries(Canvas canvas, Paint paint, XYSeries series, XYSeriesRenderer seriesRenderer, int seriesIndex) {
        float half = (renderer.getBarWidth() > 0 ? renderer.getBarWidth() : plot.width() / (float) Math.max(1, (maxX - minX) * 2)) / 2;
        float base = toScreenY(Math.max(minY, Math.min(maxY, 0)));
        if (minY > 0) base = plot.bottom;
        for (int i = 0; i < series.getItemCount(); i++) {
            float x = toScreenX(series.getX(i));
            float y = Math.max(plot.top, Math.min(plot.bottom, toScreenY(series.getY(i))));
            paint.setColor(seriesRenderer.getColor());
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(x - half, Math.min(y, base), x + half, Math.max(y, base), paint);
            drawValue(canvas, paint, seriesRenderer, series.getY(i), x, y);
        }
    }
}
