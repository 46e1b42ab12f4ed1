/*
 * Draws a vertical distance gauge: a UAV icon near the bottom and a scale with ticks on both
 * sides, labelled from maxDistance at the top down to 0. When showIndicator is set, one short
 * coloured bar per value in distances is placed along the scale. onDraw lays out the icon, the
 * bars and the scale. getTrackLength gives the scale's pixel height rounded to whole steps, and
 * getDesiredWidth sizes the view in onMeasure to fit the bars, ticks and labels. onDraw refreshes
 * the shared totalBarsWidth from the current distances, and the tick columns are placed around it.
 */
package com.ralranix.agri.operation.uav.p.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.util.TextUtils2;
import app.uav.resource.DrawableIds;

import java.text.NumberFormat;

public class XSenseMapDiagramView extends View {
    /**
     * Number of scale intervals. Every fifth boundary gets a long tick and a label, so with 20
     * steps the labels read 20, 15, 10, 5 and 0 m.
     */
    public int scaleSteps;
    public Paint barPaint;
    public Paint textPaint;
    public int lineColor;
    public int tickLength;
    public int barWidth;
    public int barSpacing;
    /**
     * Starts at 60, but onDraw overwrites it whenever distances is non-empty. A value of 0 makes
     * the tick layout assume 80 pixels of bars.
     */
    public int totalBarsWidth;
    public int bottomMargin;
    /**
     * onDraw adds this to the icon's top and onMeasure subtracts it from the wrap height. The
     * default -40 lifts the icon 40 pixels and adds 40 to the height.
     */
    public int indicatorOffset;
    public float[] distances;
    /**
     * Value at the top of the scale. Larger values are not drawn; the rest become a ratio clamped
     * to 0..1.
     */
    public float maxDistance;
    public boolean showIndicator;
    /**
     * onDraw, onMeasure, getTrackLength and getDesiredWidth all read this without a null check.
     */
    public Drawable uavIcon;
    public NumberFormat numberFormat;

    private int getTrackLength() {
        int n = this.getHeight();
        n -= this.getPaddingTop() + this.uavIcon.getIntrinsicHeight();
        n -= this.getPaddingBottom() + this.bottomMargin;
        int steps = this.scaleSteps;
        // Rounding down to a multiple of scaleSteps gives each step a whole number of pixels.
        // Height 400, no padding, a 100-pixel icon and the 30-pixel margin leave 270, which
        // becomes 260, or 13 pixels per step.
        return steps * (n / steps);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Sample values give the layout editor preview something to draw. They replace distances
        // only in that mode.
        if (this.isInEditMode()) {
            this.distances = new float[]{15.0f, 15.0f, 15.0f, 12.0f, 16.0f, 18.0f, 20.0f, 15.0f};
        }
        int iconLeft = (this.getWidth() - this.uavIcon.getIntrinsicWidth()) / 2;
        // The icon sits centred horizontally, with its bottom at the bottom padding, shifted by
        // indicatorOffset.
        int iconTop = this.getHeight() - this.getPaddingBottom() - this.uavIcon.getIntrinsicHeight() + this.indicatorOffset;
        int iconRight = this.uavIcon.getIntrinsicWidth() + iconLeft;
        int iconBottom = this.uavIcon.getIntrinsicHeight() + iconTop;
        this.uavIcon.setBounds(iconLeft, iconTop, iconRight, iconBottom);
        this.uavIcon.draw(canvas);
        float[] values = this.distances;
        if (values != null && values.length > 0) {
            int count = values.length;
            // Example: the eight preview values with 30-pixel bars and 2-pixel gaps give 8*30 +
            // 7*2 = 254.
            this.totalBarsWidth = this.barWidth * count + this.barSpacing * (count - 1);
            if (this.showIndicator) {
                int trackLength = this.getTrackLength();
                for (int index = 0; index < values.length; ++index) {
                    float distance = values[index];
                    // A skipped value leaves an empty slot rather than shifting later bars,
                    // because each bar's x comes from its index.
                    if (distance > this.maxDistance) continue;
                    float ratio = Math.max(Math.min(distance / this.maxDistance, 1.0f), 0.0f);
                    // The bars are centred as a group on the view's horizontal middle. Each slot
                    // is barWidth + barSpacing wide.
                    int barsLeft = this.getWidth() / 2 - this.totalBarsWidth / 2;
                    int barLeft = (this.barWidth + this.barSpacing) * index + barsLeft;
                    // The 4-pixel bar ends at the offset TextUtils2.scaledOffset returns for the
                    // ratio within the track. The offset is measured from the scale top at
                    // paddingTop + bottomMargin.
                    int barTop = (int)TextUtils2.scaledOffset(1.0f, ratio, trackLength, this.getPaddingTop() + this.bottomMargin) - 4;
                    int barRight = this.barWidth + barLeft;
                    int barBottom = barTop + 4;
                    int color = -869491641;
                    // Three colour bands by ratio: below 0.33, below 0.66, and the initial colour
                    // for the rest.
                    if (ratio < 0.33f) {
                        color = -857341952;
                    } else if (ratio < 0.66f) {
                        color = -855646976;
                    }
                    this.barPaint.setStyle(Paint.Style.FILL);
                    this.barPaint.setColor(color);
                    canvas.drawRect(barLeft, barTop, barRight, barBottom, this.barPaint);
                }
            }
        }
        // The same Paint switches from fill to a 1-pixel stroke for the scale, so its style must
        // be reset after the bar loop.
        this.barPaint.setStyle(Paint.Style.STROKE);
        this.barPaint.setStrokeWidth(1.0f);
        this.barPaint.setColor(this.lineColor);
        this.textPaint.setColor(this.lineColor);
        this.textPaint.setTextSize(20.0f);
        // The integer division is exact because getTrackLength already returns a multiple of
        // scaleSteps.
        float stepHeight = this.getTrackLength() / this.scaleSteps;
        int scaleTop = this.getPaddingTop() + this.bottomMargin;
        // The tick columns frame the bars with a tickLength gap. Width 300 and 62 pixels of bars
        // put the left tick start at 119 - 40 = 79, the left axis at 99 and the right axis at 181
        // + 20 = 201.
        int leftTickStart = (this.totalBarsWidth != 0 ? this.getWidth() - this.totalBarsWidth : this.getWidth() - 80) / 2 - this.tickLength * 2;
        int rightEdge = (this.totalBarsWidth != 0 ? this.getWidth() + this.totalBarsWidth : this.getWidth() + 80) / 2;
        int rightTickStart = rightEdge + this.tickLength;
        int leftAxis = leftTickStart + this.tickLength;
        float topY = scaleTop;
        int bottomY = (int)(this.scaleSteps * stepHeight + topY);
        for (int step = 0; step <= this.scaleSteps; ++step) {
            float y = step * stepHeight + topY;
            // Every fifth step is a major tick, starting with the top one at step 0.
            if (step % 5 == 0) {
                // Major tick with a distance label on both sides
                float leftX = leftTickStart;
                canvas.drawLine(leftX, y, this.tickLength + leftTickStart, y, this.barPaint);
                canvas.drawLine(rightTickStart, y, this.tickLength + rightTickStart, y, this.barPaint);
                // Labels count down from the top: with the defaults, step 5 reads 20/20*15 = 15,
                // formatted with at most one decimal and followed by "m".
                String label = this.numberFormat.format(this.maxDistance / this.scaleSteps * (this.scaleSteps - step)) + "m";
                // The left label ends 4 pixels before its tick, and the right label starts where
                // the right tick ends. Both baselines sit 7 pixels below the line.
                float textX = leftX - this.textPaint.measureText(label) - 4.0f;
                float textY = y + 7.0f;
                canvas.drawText(label, textX, textY, this.textPaint);
                canvas.drawText(label, this.tickLength + rightTickStart, textY, this.textPaint);
            } else {
                // Minor ticks are half length and touch the axis lines drawn at leftAxis and
                // rightTickStart.
                canvas.drawLine(this.tickLength / 2 + leftTickStart, y, this.tickLength + leftTickStart, y, this.barPaint);
                canvas.drawLine(rightTickStart, y, this.tickLength / 2 + rightTickStart, y, this.barPaint);
            }
        }
        float leftAxisX = leftAxis;
        float bottomAxisY = bottomY;
        canvas.drawLine(leftAxisX, topY, leftAxisX, bottomAxisY, this.barPaint);
        float rightAxisX = rightTickStart;
        canvas.drawLine(rightAxisX, topY, rightAxisX, bottomAxisY, this.barPaint);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int mode = View.MeasureSpec.getMode((int)widthMeasureSpec);
        int size = View.MeasureSpec.getSize((int)widthMeasureSpec);
        // Any mode except EXACTLY (0x40000000) uses the desired width. Only under AT_MOST
        // (Integer.MIN_VALUE) is it capped by the spec size.
        if (mode != 0x40000000) {
            width = this.getDesiredWidth();
            if (mode == Integer.MIN_VALUE) {
                width = Math.min(width, size);
            }
        } else {
            width = size;
        }
        mode = View.MeasureSpec.getMode((int)heightMeasureSpec);
        size = View.MeasureSpec.getSize((int)heightMeasureSpec);
        if (mode != 0x40000000) {
            int desired = this.getPaddingTop() + this.uavIcon.getIntrinsicHeight();
            // Example: a 100-pixel icon, no padding and the defaults give 100 + 30 + 40 = 170.
            // getTrackLength then leaves a 40-pixel scale, or 2 pixels per step.
            desired = desired + this.getPaddingBottom() + this.bottomMargin - this.indicatorOffset;
            size = mode == Integer.MIN_VALUE ? Math.min(desired, size) : desired;
        }
        this.setMeasuredDimension(width, size);
    }

    /**
     * Width needed for the bars, both tick columns, the labels beside them and the icon.
     */
    private int getDesiredWidth() {
        // The bar width is recomputed from distances here, because totalBarsWidth is only
        // refreshed in onDraw, which runs after measuring.
        int bars = this.totalBarsWidth != 0 ? this.totalBarsWidth : 80;
        float[] values = this.distances;
        if (values != null && values.length > 0) {
            bars = this.barWidth * values.length + this.barSpacing * (values.length - 1);
        }
        // The text size matches the 20 pixels onDraw uses, so the measured label widths match what
        // is drawn.
        this.textPaint.setTextSize(20.0f);
        float labelWidth = 0.0f;
        for (int step = 0; step <= this.scaleSteps; step += 5) {
            String label = this.numberFormat.format(this.maxDistance / this.scaleSteps * (this.scaleSteps - step)) + "m";
            labelWidth = Math.max(labelWidth, this.textPaint.measureText(label));
        }
        // The four tick lengths cover a tick plus a gap on each side, and the 8 covers the two
        // 4-pixel label gaps. The widest label is counted once per side.
        int content = bars + this.tickLength * 4 + 8 + 2 * (int)Math.ceil(labelWidth);
        content = Math.max(content, this.uavIcon.getIntrinsicWidth());
        return content + this.getPaddingLeft() + this.getPaddingRight();
    }

    public void setDistances(float[] distances) {
        this.distances = distances;
        // Only a redraw is requested; the measured width is not recomputed.
        this.invalidate();
    }

    public void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
    }

    public XSenseMapDiagramView(Context context) {
        this(context, null, 0);
    }

    public XSenseMapDiagramView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XSenseMapDiagramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.scaleSteps = 20;
        this.lineColor = -3355444;
        this.tickLength = 20;
        this.barWidth = 30;
        this.barSpacing = 2;
        this.totalBarsWidth = 60;
        this.bottomMargin = 30;
        this.indicatorOffset = -40;
        this.maxDistance = 20.0f;
        this.showIndicator = true;
        this.distances = null;
        this.numberFormat = NumberFormat.getNumberInstance();
        this.uavIcon = ContextCompat.getDrawable(this.getContext(), DrawableIds.p_uav_ic_uav_arms_no_propeller);
        this.barPaint = new Paint();
        this.barPaint.setAntiAlias(true);
        this.textPaint = new Paint();
        this.textPaint.setAntiAlias(true);
        // Labels keep at most one decimal, so 17.5 stays as is and 20 prints without a fraction.
        // 1000 prints without a grouping separator.
        this.numberFormat.setMaximumFractionDigits(1);
        this.numberFormat.setGroupingUsed(false);
    }
}
