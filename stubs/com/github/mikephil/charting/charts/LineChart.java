// Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting.charts), a library that no
// registry serves. Written from the tree's callers: a view that draws its line data sets over a grid
// background, with the axes' grid lines and labels and the value labels switched on or off, or a
// "no data" text while it has no entries.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends View {
    private LineData data;
    private final ComponentBase legend = new ComponentBase();
    private final ComponentBase description = new ComponentBase();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String noDataText = "No chart data available.";
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean drawBorders;
    private boolean drawMarkers = true;
    private boolean highlightPerTapEnabled = true;
    private boolean touchEnabled = true;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        if (data != null) data.notifyDataChanged();
        invalidate();
    }

    public ComponentBase getLegend() {
        return legend;
    }

    public ComponentBase getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setDrawMarkers(boolean enabled) {
        drawMarkers = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /** The data changed: take its new bounds on the next draw. */
    public void notifyDataSetChanged() {
        if (data != null) data.notifyDataChanged();
        invalidate();
    }

    /** The chart shows all of its entries, so x is always in view: it only redraws. */
    public void moveViewToX(float x) {
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchEnabled && super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        if (data == null || data.getEntryCount() == 0) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(12 * density);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float pad = 8 * density;
        RectF area = new RectF(pad, pad, getWidth() - pad, getHeight() - pad);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(gridBackgroundColor);
        canvas.drawRect(area, paint);
        float xMin = data.getXMin(), xMax = data.getXMax();
        float yMin = axisLeft.isAxisMinCustom() ? axisLeft.getAxisMinimum() : data.getYMin(), yMax = data.getYMax();
        if (xMax <= xMin) xMax = xMin + 1;
        if (yMax <= yMin) yMax = yMin + 1;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setTextSize(9 * density);
        if (axisLeft.isEnabled()) {
            for (int i = 0; i <= 4; i++) {
                float v = yMin + (yMax - yMin) * i / 4, y = area.bottom - (v - yMin) / (yMax - yMin) * area.height();
                if (axisLeft.isDrawGridLinesEnabled()) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(axisLeft.getGridColor());
                    paint.setStrokeWidth(axisLeft.getGridLineWidth() * density);
                    canvas.drawLine(area.left, y, area.right, y, paint);
                }
                if (axisLeft.isDrawLabelsEnabled()) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(Color.DKGRAY);
                    paint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(String.format(java.util.Locale.ROOT, "%.1f", v), area.left + 2, y - 2, paint);
                }
            }
        }
        if (xAxis.isEnabled()) {
            float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? area.bottom : area.top + paint.getTextSize();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.DKGRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i <= 4 && xAxis.isDrawLabelsEnabled(); i++) {
                float v = xMin + (xMax - xMin) * i / 4;
                canvas.drawText(String.format(java.util.Locale.ROOT, "%.0f", v), area.left + area.width() * i / 4, y - 2, paint);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        if (drawBorders) {
            paint.setColor(Color.BLACK);
            canvas.drawRect(area, paint);
        }
        for (int s = 0; s < data.getDataSetCount(); s++) {
            ILineDataSet set = data.getDataSetByIndex(s);
            if (set instanceof LineDataSet && set.getEntryCount() > 0)
                drawLine(canvas, (LineDataSet) set, area, xMin, xMax, yMin, yMax, density);
        }
        if (legend.isEnabled() && data.getDataSetByIndex(0) instanceof LineDataSet) {
            String label = ((LineDataSet) data.getDataSetByIndex(0)).getLabel();
            if (label != null && !label.isEmpty()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.DKGRAY);
                paint.setTextAlign(Paint.Align.LEFT);
                paint.setTextSize(10 * density);
                canvas.drawText(label, area.left, getHeight() - 2, paint);
            }
        }
    }

    private void drawLine(Canvas canvas, LineDataSet set, RectF area, float xMin, float xMax, float yMin, float yMax, float density) {
        int n = set.getEntryCount();
        float[] xs = new float[n], ys = new float[n];
        for (int i = 0; i < n; i++) {
            Entry e = set.getEntryForIndex(i);
            xs[i] = area.left + (e.getX() - xMin) / (xMax - xMin) * area.width();
            ys[i] = area.bottom - (e.getY() - yMin) / (yMax - yMin) * area.height();
        }
        Path path = new Path();
        path.moveTo(xs[0], ys[0]);
        for (int i = 1; i < n; i++) {
            if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float mid = (xs[i - 1] + xs[i]) / 2;
                path.cubicTo(mid, ys[i - 1], mid, ys[i], xs[i], ys[i]);
            } else {
                path.lineTo(xs[i], ys[i]);
            }
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            fill.lineTo(xs[n - 1], area.bottom);
            fill.lineTo(xs[0], area.bottom);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor());
            paint.setAlpha(85);
            canvas.drawPath(fill, paint);
            paint.setAlpha(255);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(set.getLineWidth() * density);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < n; i++) {
            if (set.isDrawCirclesEnabled()) canvas.drawCircle(xs[i], ys[i], 4 * density, paint);
            if (data.isDrawValues()) {
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(9 * density);
                canvas.drawText(String.valueOf(set.getEntryForIndex(i).getY()), xs[i], ys[i] - 6 * density, paint);
            }
        }
    }
}
