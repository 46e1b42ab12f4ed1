// Stand-in for AChartEngine's XY chart base (org.achartengine.chart), a library that no registry
// serves. Written from the tree's chart callers: it lays out the plot inside the renderer's margins,
// fits the axis ranges that the renderer leaves unset to the data, draws grid, axes and labels, and
// has each chart type draw its series.
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.text.DecimalFormat;
import java.util.Map;

public abstract class XYChart {
    protected final XYMultipleSeriesDataset dataset;
    protected final XYMultipleSeriesRenderer renderer;
    protected double minX, maxX, minY, maxY;
    protected RectF plot;

    protected XYChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        this.dataset = dataset;
        this.renderer = renderer;
    }

    public XYMultipleSeriesDataset getDataset() {
        return dataset;
    }

    public XYMultipleSeriesRenderer getRenderer() {
        return renderer;
    }

    /** Draws the chart into the rectangle (x, y, width, height) of the canvas. */
    public void draw(Canvas canvas, int x, int y, int width, int height, Paint paint) {
        paint.setAntiAlias(renderer.isAntialiasing());
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(renderer.getMarginsColor());
        canvas.drawRect(x, y, x + width, y + height, paint);
        int[] m = renderer.getMargins();
        plot = new RectF(x + m[1], y + m[0], x + width - m[3], y + height - m[2]);
        if (renderer.getBackgroundColor() != Color.TRANSPARENT) {
            paint.setColor(renderer.getBackgroundColor());
            canvas.drawRect(plot, paint);
        }
        fitRanges();
        drawGridAndLabels(canvas, paint);
        for (int i = 0; i < dataset.getSeriesCount(); i++) {
            SimpleSeriesRenderer seriesRenderer = renderer.getSeriesRendererAt(i);
            if (seriesRenderer instanceof XYSeriesRenderer)
                drawSeries(canvas, paint, dataset.getSeriesAt(i), (XYSeriesRenderer) seriesRenderer, i);
        }
    }

    protected abstract void drawSeries(Canvas canvas, Paint paint, XYSeries series, XYSeriesRenderer seriesRenderer, int seriesIndex);

    protected float toScreenX(double value) {
        return (float) (plot.left + (value - minX) / (maxX - minX) * plot.width());
    }

    protected float toScreenY(double value) {
        return (float) (plot.bottom - (value - minY) / (maxY - minY) * plot.height());
    }

    private void fitRanges() {
        double dataMinX = Double.MAX_VALUE, dataMaxX = -Double.MAX_VALUE, dataMinY = Double.MAX_VALUE, dataMaxY = -Double.MAX_VALUE;
        for (int i = 0; i < dataset.getSeriesCount(); i++) {
            XYSeries series = dataset.getSeriesAt(i);
            for (int k = 0; k < series.getItemCount(); k++) {
                dataMinX = Math.min(dataMinX, series.getX(k));
                dataMaxX = Math.max(dataMaxX, series.getX(k));
                dataMinY = Math.min(dataMinY, series.getY(k));
                dataMaxY = Math.max(dataMaxY, series.getY(k));
            }
        }
        boolean empty = dataMinX == Double.MAX_VALUE;
        minX = !Double.isNaN(renderer.getXAxisMin()) ? renderer.getXAxisMin() : empty ? 0 : dataMinX;
        maxX = !Double.isNaN(renderer.getXAxisMax()) ? renderer.getXAxisMax() : empty ? 1 : dataMaxX;
        minY = !Double.isNaN(renderer.getYAxisMin()) ? renderer.getYAxisMin() : empty ? 0 : dataMinY;
        maxY = !Double.isNaN(renderer.getYAxisMax()) ? renderer.getYAxisMax() : empty ? 1 : dataMaxY;
        if (maxX <= minX) maxX = minX + 1;
        if (maxY <= minY) maxY = minY + 1;
    }

    private void drawGridAndLabels(Canvas canvas, Paint paint) {
        paint.setTextSize(renderer.getLabelsTextSize());
        paint.setStrokeWidth(1);
        DecimalFormat format = new DecimalFormat("0.##");
        int yCount = renderer.getYLabels();
        for (int i = 0; i <= yCount; i++) {
            double value = minY + (maxY - minY) * i / yCount;
            float sy = toScreenY(value);
            if (renderer.isShowGrid()) {
                paint.setColor(Color.argb(0x40, 0x80, 0x80, 0x80));
                canvas.drawLine(plot.left, sy, plot.right, sy, paint);
            }
            paint.setColor(renderer.getYAxisColor());
            paint.setTextAlign(renderer.getYLabelsAlign());
            float sx = renderer.getYLabelsAlign() == Paint.Align.RIGHT ? plot.left - renderer.getYLabelsPadding()
                    : renderer.getYLabelsAlign() == Paint.Align.LEFT ? plot.left + renderer.getYLabelsPadding() : plot.left;
            canvas.drawText(format.format(value), sx, sy - renderer.getYLabelsVerticalPadding() + paint.getTextSize() / 3, paint);
        }
        paint.setTextAlign(renderer.getXLabelsAlign());
        float labelY = plot.bottom + paint.getTextSize() + 4;
        int xCount = renderer.getXLabels();
        for (int i = 0; i <= xCount && xCount > 0; i++) {
            double value = minX + (maxX - minX) * i / xCount;
            float sx = toScreenX(value);
            if (renderer.isShowGrid()) {
                paint.setColor(Color.argb(0x40, 0x80, 0x80, 0x80));
                canvas.drawLine(sx, plot.top, sx, plot.bottom, paint);
            }
            paint.setColor(renderer.getXAxisColor());
            canvas.drawText(format.format(value), sx, labelY, paint);
        }
        paint.setColor(renderer.getXAxisColor());
        for (Map.Entry<Double, String> label : renderer.getXTextLabels().entrySet())
            if (label.getKey() >= minX && label.getKey() <= maxX)
                canvas.drawText(label.getValue(), toScreenX(label.getKey()), labelY, paint);
        canvas.drawLine(plot.left, plot.bottom, plot.right, plot.bottom, paint);
        paint.setColor(renderer.getYAxisColor());
        canvas.drawLine(plot.left, plot.top, plot.left, plot.bottom, paint);
    }

    /** Draws a series' value above its point, when the series asks for it. */
    protected void drawValue(Canvas canvas, Paint paint, XYSeriesRenderer seriesRenderer, double value, float x, float y) {
        if (!seriesRenderer.isDisplayChartValues()) return;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(seriesRenderer.getColor());
        paint.setTextSize(seriesRenderer.getChartValuesTextSize());
        paint.setTextAlign(seriesRenderer.getChartValuesTextAlign());
        String text = seriesRenderer.getChartValuesFormat() != null ? seriesRenderer.getChartValuesFormat().format(value)
                : new DecimalFormat("0.##").format(value);
        canvas.drawText(text, x, y - 4, paint);
    }
}
